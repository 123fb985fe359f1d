// Stand-in for AndEngine's AudioOptions: whether the activity creates sound and music managers.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsSound, mNeedsMusic;

	public boolean needsSound() {
		return mNeedsSound;
	}

	public AudioOptions setNeedsSound(boolean needsSound) {
		mNeedsSound = needsSound;
		return this;
	}

	public boolean needsMusic() {
		return mNeedsMusic;
	}

	public AudioOptions setNeedsMusic(boolean needsMusic) {
		mNeedsMusic = needsMusic;
		return this;
	}
}
