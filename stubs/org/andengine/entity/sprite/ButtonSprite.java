// Stand-in for AndEngine's ButtonSprite: frames 0 normal, 1 pressed, 2 disabled (frame 0 when the
// region lacks one); a down shows pressed, an up inside after it clicks, a disabled button never does.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
	public interface OnClickListener {
		void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY);
	}

	private boolean mEnabled = true, mPressed;
	private OnClickListener mOnClickListener;

	public ButtonSprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(x, y, textureRegion, vbom);
	}

	public ButtonSprite(float x, float y, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vbom) {
		super(x, y, tiledTextureRegion, vbom);
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		// Enabling always clears the pressed state here, whereas AndEngine's setEnabled(true) only
		// leaves the disabled state, so a pressed button there stays pressed.
		mPressed = false;
		showState();
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	private void showState() {
		int frame = !mEnabled ? 2 : mPressed ? 1 : 0;
		setCurrentTileIndex(frame < getTileCount() ? frame : 0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchAreaLocalX, float touchAreaLocalY) {
		boolean inside = touchAreaLocalX >= 0 && touchAreaLocalX <= mWidth && touchAreaLocalY >= 0
				&& touchAreaLocalY <= mHeight;
		boolean click = false;
		if (!mEnabled) {
			mPressed = false;
		} else if (event.isActionDown()) {
			mPressed = true;
		} else if (event.isActionCancel() || event.isActionOutside() || !inside) {
			mPressed = false;
		} else if (event.isActionUp()) {
			click = mPressed;
			mPressed = false;
		}
		showState();
		if (click && mOnClickListener != null) {
			mOnClickListener.onClick(this, touchAreaLocalX, touchAreaLocalY);
		}
		return true;
	}
}
