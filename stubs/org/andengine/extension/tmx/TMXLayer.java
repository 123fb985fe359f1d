// Stand-in for AndEngine's TMXLayer: a movable entity holding a tile layer's global tile ids and
// properties; tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final String mName;
	private final int mColumns;
	private final int mRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final int[] mGlobalTileIDs;
	private final TMXProperties<TMXLayerProperty> mProperties;
	private int mIgnoreGlobalTileID;

	TMXLayer(String name, int columns, int rows, int tileWidth, int tileHeight, int[] globalTileIDs,
			TMXProperties<TMXLayerProperty> properties) {
		mName = name;
		mColumns = columns;
		mRows = rows;
		mTileWidth = tileWidth;
		mTileHeight = tileHeight;
		mGlobalTileIDs = globalTileIDs;
		mProperties = properties;
	}

	public String getName() { return mName; }
	public int getTileColumns() { return mColumns; }
	public int getTileRows() { return mRows; }
	public float getWidth() { return mColumns * mTileWidth; }
	public float getHeight() { return mRows * mTileHeight; }
	public int getGlobalTileID(int column, int row) { return mGlobalTileIDs[row * mColumns + column]; }
	public TMXProperties<TMXLayerProperty> getTMXLayerProperties() { return mProperties; }

	// Tiles with this id are left out when the layer is drawn (here: nothing is drawn).
	public void setIgnoreGlobalTileID(int globalTileID) { mIgnoreGlobalTileID = globalTileID; }
	public int getIgnoreGlobalTileID() { return mIgnoreGlobalTileID; }

	// On the device this builds the vertex buffer; here there is nothing to build.
	public void submit() {
	}
}
