// Stand-in for AndEngine's TSXLoader: reads a .tsx tile set from assets with the platform's pull
// parser and loads its image (relative to the .tsx) as a texture. Also holds the small XML tree
// that TMXLoader reuses.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.extension.tmx.util.exception.TSXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses the whole .tsx into a Node tree in one pass, then builds the tile set from the root's
 * tile size and its image child's texture, which is loaded at once.
 */
public class TSXLoader {
	private final AssetManager mAssets;
	private final TextureManager mTextureManager;
	private final TextureOptions mOptions;

	public TSXLoader(AssetManager assets, TextureManager textureManager, TextureOptions options) {
		mAssets = assets;
		mTextureManager = textureManager;
		mOptions = options;
	}

	public TMXTileSet loadFromAsset(int firstGlobalTileID, String path) throws TSXLoadException {
		try {
			return tileSet(read(mAssets.open(path)), firstGlobalTileID, folder(path));
		} catch (Exception e) {
			throw new TSXLoadException("Could not load tile set " + path, e);
		}
	}

	TMXTileSet tileSet(Node tileSet, int firstGlobalTileID, String folder) throws IOException {
		String image = resolve(folder, tileSet.child("image").attr("source"));
		BitmapTexture texture = new BitmapTexture(mTextureManager, () -> mAssets.open(image), mOptions);
		texture.load();
		return new TMXTileSet(firstGlobalTileID, tileSet.intAttr("tilewidth"), tileSet.intAttr("tileheight"),
				texture);
	}

	/**
	 * "maps/set.tsx" gives "maps/", and a path with no slash gives "" because lastIndexOf's -1
	 * plus 1 is 0.
	 */
	static String folder(String path) { return path.substring(0, path.lastIndexOf('/') + 1); }
	static String resolve(String folder, String path) { return Paths.get(folder + path).normalize().toString(); }

	static Node read(InputStream stream) throws IOException, XmlPullParserException {
		try (InputStream in = stream) {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, null);
			ArrayDeque<Node> open = new ArrayDeque<>();
			Node root = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					Node node = new Node(parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					if (open.isEmpty()) {
						root = node;
					} else {
						open.peek().children.add(node);
					}
					open.push(node);
				} else if (event == XmlPullParser.END_TAG) {
					open.pop();
				} else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
					open.peek().text.append(parser.getText());
				}
			}
			if (root == null) {
				throw new IOException("No XML element");
			}
			return root;
		}
	}

	// One XML element: name, attributes, child elements in file order, and text.
	static final class Node {
		final String name;
		final HashMap<String, String> attributes = new HashMap<>();
		final ArrayList<Node> children = new ArrayList<>();
		final StringBuilder text = new StringBuilder();

		Node(String name) {
			this.name = name;
		}

		String attr(String key) { return attributes.get(key); }

		// Missing is 0; Tiled may write fractional pixels, which are truncated.
		int intAttr(String key) {
			String value = attributes.get(key);
			return value == null ? 0 : (int) Float.parseFloat(value);
		}

		Node child(String childName) {
			for (Node child : children) {
				if (child.name.equals(childName)) {
					return child;
				}
			}
			return null;
		}
	}
}
