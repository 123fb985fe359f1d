// Stand-in for AndEngine's TMXTiledMap: map size, tile sets, layers and object groups in file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final int mColumns;
	private final int mRows;
	private final int mTileWidth;
	private final int mTileHeight;
	final ArrayList<TMXTileSet> mTileSets = new ArrayList<>();
	final ArrayList<TMXLayer> mLayers = new ArrayList<>();
	final ArrayList<TMXObjectGroup> mObjectGroups = new ArrayList<>();

	TMXTiledMap(int columns, int rows, int tileWidth, int tileHeight) {
		mColumns = columns;
		mRows = rows;
		mTileWidth = tileWidth;
		mTileHeight = tileHeight;
	}

	public int getTileColumns() { return mColumns; }
	public int getTileWidth() { return mTileWidth; }
	public ArrayList<TMXLayer> getTMXLayers() { return mLayers; }
	public ArrayList<TMXObjectGroup> getTMXObjectGroups() { return mObjectGroups; }
}
