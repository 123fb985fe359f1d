// Stand-in for AndEngine's IFont: the text metrics Text needs (no glyphs are drawn).
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	float measureText(CharSequence text);
}
