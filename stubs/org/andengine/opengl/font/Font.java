// Stand-in for AndEngine's Font: metrics come from android.graphics.Paint with the asset's
// typeface; when the host's Paint does not scale with the size, a fixed per-size estimate is used.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private static final String PROBE = "0123456789";
	private final float mSize;
	private final Paint mPaint = new Paint();
	private final boolean mPaintMeasures;
	private final float mLineHeight;
	private boolean mLoaded;

	public Font(FontManager fontManager, ITexture texture, Typeface typeface, float size, boolean antiAlias,
			int color) {
		mSize = size;
		mPaint.setTypeface(typeface);
		mPaint.setAntiAlias(antiAlias);
		mPaint.setColor(color);
		mPaint.setTextSize(size * 2);
		float twice = mPaint.measureText(PROBE);
		mPaint.setTextSize(size);
		float once = mPaint.measureText(PROBE);
		mPaintMeasures = once > 0 && twice > once * 1.5f;
		float height = mPaintMeasures ? mPaint.descent() - mPaint.ascent() : 0;
		mLineHeight = (float) Math.ceil(height > 0 ? height : size * 1.2f);
	}

	/**
	 * Only a flag is set here, and the fontManager and texture arguments go unused; in AndEngine,
	 * loading a Font hands it to its FontManager so its glyphs are drawn into that texture.
	 */
	public void load() { mLoaded = true; }
	public boolean isLoaded() { return mLoaded; }
	@Override public float getLineHeight() { return mLineHeight; }

	@Override
	public float measureText(CharSequence text) {
		if (mPaintMeasures) {
			return mPaint.measureText(text, 0, text.length());
		}
		return text.length() * mSize * 0.6f;
	}
}
