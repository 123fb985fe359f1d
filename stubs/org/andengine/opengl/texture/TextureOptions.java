// Stand-in for AndEngine's TextureOptions: named filtering presets, with no effect here.
package org.andengine.opengl.texture;

public final class TextureOptions {
	/**
	 * These presets carry no GL filter or wrap settings, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
