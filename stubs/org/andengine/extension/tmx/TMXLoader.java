// Stand-in for AndEngine's TMXLoader: reads a .tmx map from assets with the platform's pull parser.
// Tiles are not drawn, so neither the tile data nor the map's own <tileset>s are read; the game
// always gives the map its preloaded tile set.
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
	private TMXTileSet mSingleTileSet;

	/**
	 * Keeps only the asset manager; AndEngine's loader also uses the other arguments to build
	 * textures and layers.
	 */
	public TMXLoader(AssetManager assets, TextureManager textureManager, TextureOptions options,
			VertexBufferObjectManager vbom) {
		mAssets = assets;
	}

	public void setSingleTileSet(TMXTileSet tileSet) { mSingleTileSet = tileSet; }

	public TMXTiledMap loadFromAsset(String path) throws TMXLoadException {
		try {
			return load(TSXLoader.read(mAssets.open(path)));
		} catch (Exception e) {
			throw new TMXLoadException("Could not load map " + path, e);
		}
	}

	private static TMXTiledMap load(Node root) throws Exception {
		if (!root.name.equals("map")) {
			throw new IOException("Not a TMX map");
		}
		TMXTiledMap map = new TMXTiledMap(root.intAttr("width"), root.intAttr("tilewidth"));
		for (Node node : root.children) {
			if (node.name.equals("layer")) {
				map.mLayers.add(layer(node, map));
			} else if (node.name.equals("objectgroup")) {
				TMXObjectGroup group = new TMXObjectGroup();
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
