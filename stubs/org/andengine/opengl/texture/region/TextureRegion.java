// Stand-in for AndEngine's TextureRegion: a movable pixel window onto a texture (it may start
// outside the texture, e.g. at a negative y).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private float mY;
	private final float mWidth;
	private float mHeight;

	// Only the window's y is kept: nothing is drawn, and only y moves.
	public TextureRegion(ITexture texture, float y, float width, float height) {
		mTexture = texture;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	@Override public float getTextureY() { return mY; }
	@Override public void setTextureY(float y) { mY = y; }
	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	@Override public void setTextureHeight(float height) { mHeight = height; }
	@Override public ITexture getTexture() { return mTexture; }
}
