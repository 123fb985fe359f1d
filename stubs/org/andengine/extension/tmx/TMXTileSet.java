// Stand-in for AndEngine's TMXTileSet: tile size and the tile sheet's texture (never drawn).
package org.andengine.extension.tmx;

import org.andengine.opengl.texture.ITexture;

/**
 * Unlike AndEngine's TMXTileSet, no per-tile texture regions or tile properties exist here.
 */
public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ITexture mTexture;

	TMXTileSet(int firstGlobalTileID, int tileWidth, int tileHeight, ITexture texture) {
		mFirstGlobalTileID = firstGlobalTileID;
		mTileWidth = tileWidth;
		mTileHeight = tileHeight;
		mTexture = texture;
	}

	public int getFirstGlobalTileID() { return mFirstGlobalTileID; }
	public int getTileWidth() { return mTileWidth; }
	public int getTileHeight() { return mTileHeight; }
	public ITexture getTexture() { return mTexture; }
}
