/*
 * A button that plays a click sound on touch-down and can flash black before its click is
 * delivered. Every click listener is wrapped in PulseClickListener, which reads pulseOnPress and
 * pulsing; PulseResumeCallback clears pulsing when the delay ends. Build it after
 * AudioManager.init, because the default click sound is read from there.
 */
package com.talvovex.core;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class PulseButtonSprite extends ButtonSprite
{

	protected static final int pulseCount = 2;
	protected static final float pulseInDuration = .1f;
	protected static final float pulseOutDuration = .1f;
	protected static final Color pressColor = Color.BLACK;

	protected Sound clickSound;
	protected boolean pulseOnPress;
	/**
	 * True from the start of a flash until PulseResumeCallback delivers the delayed click.
	 */
	protected boolean pulsing;

	public PulseButtonSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		initState();
	}

	public PulseButtonSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		initState();
	}

	private void initState()
	{
		clickSound = AudioManager.touchSound;
		pulseOnPress = false;
		pulsing = false;
	}

	public void setClickSound(Sound pClickSound)
	{
		clickSound = pClickSound;
	}

	public void setPulseOnPress(boolean pPulseOnPress)
	{
		pulseOnPress = pPulseOnPress;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY)
	{
		// A null click sound skips both the sound and the colour reset.
		if (pSceneTouchEvent.isActionDown() && isEnabled() && clickSound != null)
		{
			if (pulseOnPress)
			{
				// A press resets the colour to white and stops any running flash, so flashColor,
				// which reads the colour when called, starts from white and returns to it.
				this.setColor(Color.WHITE);
				this.clearEntityModifiers();
			}
			AudioManager.playSound(clickSound);
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void setOnClickListener(OnClickListener pOnClickListener)
	{
		// Every listener is wrapped, including those set by EntityUtils.createBackButton.
		super.setOnClickListener(new PulseClickListener(this, pOnClickListener));
	}
}
