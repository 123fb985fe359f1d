// Stand-in for AndEngine's MusicFactory: checks that the asset opens (IOException if missing).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {
	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String path)
			throws IOException {
		// The musicManager argument is ignored, whereas AndEngine's factory registers the new
		// music with it.
		context.getAssets().open(path).close();
		return new Music();
	}
}
