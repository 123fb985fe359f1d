// Stand-in for AndEngine's TMXLoader: reads a .tmx map from assets with the platform's pull parser.
// Tile data is not read (nothing is drawn); a set single tile set replaces the map's own <tileset>s.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.function.BiFunction;

import org.andengine.extension.tmx.TSXLoader.Node;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TMXLoader {
	private final AssetManager mAssets;
	private final TSXLoader mTSXLoader;
	private TMXTileSet mSingleTileSet;

	public TMXLoader(AssetManager assets, TextureManager textureManager, TextureOptions options,
			VertexBufferObjectManager vbom) {
		mAssets = assets;
		mTSXLoader = new TSXLoader(assets, textureManager, options);
	}

	public void setSingleTileSet(TMXTileSet tileSet) { mSingleTileSet = tileSet; }

	public TMXTiledMap loadFromAsset(String path) throws TMXLoadException {
		try {
			return load(TSXLoader.read(mAssets.open(path)), TSXLoader.folder(path));
		} catch (Exception e) {
			throw new TMXLoadException("Could not load map " + path, e);
		}
	}

	TMXTiledMap load(Node root, String folder) throws Exception {
		if (!root.name.equals("map")) {
			throw new IOException("Not a TMX map");
		}
		TMXTiledMap map = new TMXTiledMap(root.intAttr("width"), root.intAttr("height"), root.intAttr("tilewidth"),
				root.intAttr("tileheight"));
		if (mSingleTileSet != null) {
			map.mTileSets.add(mSingleTileSet);
		}
		for (Node node : root.children) {
			if (node.name.equals("tileset") && mSingleTileSet == null) {
				int firstGlobalTileID = node.intAttr("firstgid");
				String source = node.attr("source");
				map.mTileSets.add(source == null ? mTSXLoader.tileSet(node, firstGlobalTileID, folder)
						: mTSXLoader.loadFromAsset(firstGlobalTileID, TSXLoader.resolve(folder, source)));
			} else if (node.name.equals("layer")) {
				map.mLayers.add(layer(node, map));
			} else if (node.name.equals("objectgroup")) {
				TMXObjectGroup group = new TMXObjectGroup(node.attr("name"));
				for (Node object : node.children) {
					if (object.name.equals("object")) {
						group.getTMXObjects().add(new TMXObject(object.attr("name"), object.intAttr("x"),
								object.intAttr("y"), object.intAttr("width"), object.intAttr("height"),
								properties(object, TMXObjectProperty::new)));
					}
				}
				map.mObjectGroups.add(group);
			}
		}
		return map;
	}

	private static TMXLayer layer(Node node, TMXTiledMap map) {
		return new TMXLayer(node.intAttr("width") * map.getTileWidth(), properties(node, TMXLayerProperty::new));
	}

	private static <T extends TMXProperty> TMXProperties<T> properties(Node owner,
			BiFunction<String, String, T> create) {
		TMXProperties<T> result = new TMXProperties<>();
		Node properties = owner.child("properties");
		if (properties != null) {
			for (Node property : properties.children) {
				String value = property.attr("value");
				result.add(create.apply(property.attr("name"), value != null ? value : property.text.toString()));
			}
		}
		return result;
	}
}
