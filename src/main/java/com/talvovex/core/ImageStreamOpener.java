/*
 * Opens a file from the app's assets by path whenever a stream is requested, using the context
 * GameTextures.init stored.
 */
package com.talvovex.core;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

class ImageStreamOpener implements IInputStreamOpener {
	private final String path;

	ImageStreamOpener(String path) {
		this.path = path;
	}

	@Override
	public InputStream open() throws IOException {
		return GameTextures.appContext.getAssets().open(path);
	}
}
