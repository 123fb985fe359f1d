// Stand-in for AndEngine's BitmapTexture: decodes the image to learn its real size; a missing or
// unreadable image is an IOException. Nothing is uploaded.
package org.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture extends Texture {
	/**
	 * The options argument is ignored here; AndEngine's BitmapTexture applies it when it uploads
	 * the image.
	 */
	public BitmapTexture(TextureManager textureManager, IInputStreamOpener opener, TextureOptions options)
			throws IOException {
		super(0, 0);
		Bitmap bitmap;
		try (InputStream in = opener.open()) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			throw new IOException("Unreadable image");
		}
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
		bitmap.recycle();
	}
}
