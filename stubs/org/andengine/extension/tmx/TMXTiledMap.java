// Stand-in for AndEngine's TMXTiledMap: map width in tiles, tile width, layers and object groups in
// file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final int mColumns;
	private final int mTileWidth;
	final ArrayList<TMXLayer> mLayers = new ArrayList<>();
	final ArrayList<TMXObjectGroup> mObjectGroups = new ArrayList<>();

	TMXTiledMap(int columns, int tileWidth) {
		mColumns = columns;
		mTileWidth = tileWidth;
	}

	public int getTileColumns() { return mColumns; }
	public int getTileWidth() { return mTileWidth; }
	public ArrayList<TMXLayer> getTMXLayers() { return mLayers; }
	public ArrayList<TMXObjectGroup> getTMXObjectGroups() { return mObjectGroups; }
}
