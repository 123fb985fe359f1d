// Stand-in for AndEngine's ITiledTextureRegion: equal frames cut from one texture area.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int tileIndex);
}
