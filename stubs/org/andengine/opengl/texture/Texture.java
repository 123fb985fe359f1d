// Stand-in for AndEngine's Texture base: keeps size and loaded state, uploads nothing.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected int mWidth;
	protected int mHeight;
	private boolean mLoaded;

	protected Texture(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	@Override public int getWidth() { return mWidth; }
	@Override public int getHeight() { return mHeight; }
	/**
	 * This only sets a flag; AndEngine's Texture.load hands the texture to its TextureManager so
	 * it gets uploaded to GL.
	 */
	@Override public void load() { mLoaded = true; }
	@Override public void unload() { mLoaded = false; }
	public boolean isLoaded() { return mLoaded; }
}
