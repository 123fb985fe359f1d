// Stand-in for AndEngine's Text: no glyphs are drawn; the capacity and the size of the current
// text (widest line x line count, from the font's metrics) are real.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText = "";

	/** The capacity is the initial text's length. */
	public Text(float x, float y, IFont font, CharSequence text, VertexBufferObjectManager vbom) {
		this(x, y, font, text, text.length(), vbom);
	}

	public Text(float x, float y, IFont font, CharSequence text, int charactersMaximum,
			VertexBufferObjectManager vbom) {
		super(x, y, 0, 0, vbom);
		mFont = font;
		mCharactersMaximum = charactersMaximum;
		setText(text);
	}

	public IFont getFont() {
		return mFont;
	}

	public int getCharactersMaximum() {
		return mCharactersMaximum;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence text) throws OutOfCharactersException {
		if (text.length() > mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + mCharactersMaximum + "' required: '"
					+ text.length() + "'.");
		}
		mText = text;
		String[] lines = text.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, mFont.measureText(line));
		}
		setSize(width, lines.length * mFont.getLineHeight());
	}
}
