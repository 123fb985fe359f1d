// Stand-in for AndEngine's Music: plays no audio but keeps the player state (playing, paused,
// looping, volume, released).
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private boolean mReleased;
	private float mVolume = 1;

	public void play() {
		if (!mReleased) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public void resume() { play(); }

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isPlaying() { return mPlaying; }
	public boolean isPaused() { return mPaused; }
	public boolean isReleased() { return mReleased; }
	public void setLooping(boolean looping) { mLooping = looping; }
	public boolean isLooping() { return mLooping; }
	public void setVolume(float volume) { mVolume = volume; }
	public float getVolume() { return mVolume; }
}
