// Stand-in for AndEngine's TMXLayer: a movable entity with a tile layer's pixel width and
// properties; tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final float mWidth;
	private final TMXProperties<TMXLayerProperty> mProperties;
	private int mIgnoreGlobalTileID;

	TMXLayer(float width, TMXProperties<TMXLayerProperty> properties) {
		mWidth = width;
		mProperties = properties;
	}

	public float getWidth() { return mWidth; }
	public TMXProperties<TMXLayerProperty> getTMXLayerProperties() { return mProperties; }

	// Tiles with this id are left out when the layer is drawn (here: nothing is drawn).
	public void setIgnoreGlobalTileID(int globalTileID) { mIgnoreGlobalTileID = globalTileID; }

	// On the device this builds the vertex buffer; here there is nothing to build.
	public void submit() {
	}
}
