// Stand-in for AndEngine's TiledTextureRegion: cols x rows equal frames numbered row-major; the
// region's own size and window are those of frame 0.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mFrames;

	public TiledTextureRegion(ITextureRegion... frames) { mFrames = frames; }

	public static TiledTextureRegion create(ITexture texture, int x, int y, int width, int height, int columns,
			int rows) {
		ITextureRegion[] frames = new ITextureRegion[columns * rows];
		float w = (float) width / columns;
		float h = (float) height / rows;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				frames[r * columns + c] = new TextureRegion(texture, y + r * h, w, h);
			}
		}
		return new TiledTextureRegion(frames);
	}

	@Override public int getTileCount() { return mFrames.length; }
	@Override public ITextureRegion getTextureRegion(int tileIndex) { return mFrames[tileIndex]; }
	/**
	 * These always use frame 0, since no current tile index exists here; AndEngine's
	 * TiledTextureRegion forwards these calls to its current tile.
	 */
	@Override public float getTextureY() { return mFrames[0].getTextureY(); }
	@Override public void setTextureY(float y) { mFrames[0].setTextureY(y); }
	@Override public float getWidth() { return mFrames[0].getWidth(); }
	@Override public float getHeight() { return mFrames[0].getHeight(); }
	@Override public void setTextureHeight(float height) { mFrames[0].setTextureHeight(height); }
	@Override public ITexture getTexture() { return mFrames[0].getTexture(); }
}
