/*
 * Opens the gfx/logo.png asset from the application's assets, so that a BitmapTexture can read the
 * splash logo. Each call returns a fresh stream, so the texture may open it more than once. A read
 * failure surfaces as an IOException, which onCreateScene turns into an unchecked exception.
 */
package com.talvovex.treasurehunter;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

class LogoStreamOpener implements IInputStreamOpener {

	final TreasureHunterActivity activity;

	LogoStreamOpener(TreasureHunterActivity activity) {
		this.activity = activity;
	}

	@Override
	public InputStream open() throws IOException {
		return activity.getApplication().getAssets()
				.open("gfx/logo.png");
	}

}
