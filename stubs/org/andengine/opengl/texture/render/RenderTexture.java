// Stand-in for AndEngine's RenderTexture: nothing is rendered, so a capture is a blank bitmap of
// the texture's size.
package org.andengine.opengl.texture.render;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;

public class RenderTexture extends Texture {
	public RenderTexture(TextureManager textureManager, int width, int height) {
		super(width, height);
	}

	public void init(GLState glState) {
		load();
	}

	public void begin(GLState glState) {
	}

	public void end(GLState glState) {
	}

	/**
	 * This returns a blank bitmap; AndEngine's RenderTexture reads the rendered pixels back
	 * instead.
	 */
	public Bitmap getBitmap(GLState glState) {
		return Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
	}
}
