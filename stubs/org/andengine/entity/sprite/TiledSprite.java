// Stand-in for AndEngine's TiledSprite: shows one frame of a tiled region (frames row-major); an
// index outside the frames fails.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(float x, float y, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vbom) {
		super(x, y, tiledTextureRegion, vbom);
	}

	/** A plain region counts as a single frame. */
	TiledSprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(x, y, textureRegion, vbom);
	}

	public int getTileCount() {
		return mTextureRegion instanceof ITiledTextureRegion tiled ? tiled.getTileCount() : 1;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int tileIndex) {
		if (tileIndex < 0 || tileIndex >= getTileCount()) {
			throw new ArrayIndexOutOfBoundsException("Tile " + tileIndex + " of " + getTileCount());
		}
		mCurrentTileIndex = tileIndex;
	}
}
