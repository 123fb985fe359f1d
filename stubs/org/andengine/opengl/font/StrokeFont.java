// Stand-in for AndEngine's StrokeFont: a Font whose outline settings are accepted but not drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class StrokeFont extends Font {
	public StrokeFont(FontManager fontManager, ITexture texture, Typeface typeface, float size,
			boolean antiAlias, int color, float strokeWidth, int strokeColor, boolean strokeOnly) {
		// strokeWidth, strokeColor and strokeOnly are dropped here; AndEngine's StrokeFont uses
		// them to draw glyph outlines.
		super(fontManager, texture, typeface, size, antiAlias, color);
	}
}
