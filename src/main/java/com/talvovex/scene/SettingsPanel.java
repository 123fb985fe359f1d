/*
 * Builds a pause overlay from a half-transparent shade and a centred resume button that this panel
 * listens to itself; a button click and the back key both leave through SceneManager.goBack.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;

/**
 * Pause overlay over a level: the resume button and the back key close it, and the level's onEnter
 * then shows its pause button again.
 */
public class SettingsPanel extends GameScene implements ButtonSprite.OnClickListener {

	public SettingsPanel() {
		setBackgroundEnabled(false);

		VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();
		Sprite shade = new Sprite(0, 0, GameTextures.blackBackground, vbo);
		shade.setAlpha(0.5f);
		attachChild(shade);

		ITextureRegion region = GameTextures.resumeButton;
		// Centres the button on a fixed 720x480 area, so a 200x100 region lands at (260, 190).
		PulseButtonSprite resumeButton = new PulseButtonSprite((720 - region.getWidth()) / 2,
				(480 - region.getHeight()) / 2, region, vbo);
		resumeButton.setOnClickListener(this);
		attachChild(resumeButton);
		// Without registration the scene would not pass touches to the button, and it could never
		// click.
		registerTouchArea(resumeButton);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		SceneManager.goBack();
	}

	@Override
	public boolean onBackPressed() {
		SceneManager.goBack();
		// Returning true reports the back key as handled.
		return true;
	}
}
