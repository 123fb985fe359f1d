// Stand-in for AndEngine's SoundFactory: checks that the asset opens (IOException if missing).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String path)
			throws IOException {
		// The soundManager argument is ignored, whereas AndEngine's factory loads the sound into
		// that manager's SoundPool.
		context.getAssets().open(path).close();
		return new Sound();
	}
}
