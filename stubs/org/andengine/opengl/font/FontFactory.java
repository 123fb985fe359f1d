// Stand-in for AndEngine's FontFactory: loads the typeface from assets; a missing font asset
// throws a RuntimeException.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
	public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assets,
			String path, float size, boolean antiAlias, int color) {
		return new Font(fontManager, texture, typeface(assets, path), size, antiAlias, color);
	}

	public static StrokeFont createStrokeFromAsset(FontManager fontManager, ITexture texture,
			AssetManager assets, String path, float size, boolean antiAlias, int color, float strokeWidth,
			int strokeColor, boolean strokeOnly) {
		// The path is opened exactly as given; AndEngine's FontFactory puts its asset base path in
		// front of it first.
		return new StrokeFont(fontManager, texture, typeface(assets, path), size, antiAlias, color, strokeWidth,
				strokeColor, strokeOnly);
	}

	private static Typeface typeface(AssetManager assets, String path) {
		try {
			assets.open(path).close();
		} catch (IOException e) {
			throw new RuntimeException("Font asset not found: " + path, e);
		}
		return Typeface.createFromAsset(assets, path);
	}
}
