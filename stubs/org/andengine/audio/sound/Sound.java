// Stand-in for AndEngine's Sound: plays nothing, but counts plays and knows if it was released.
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;
	private boolean mReleased;

	public void play() {
		if (!mReleased) {
			mPlayCount++;
		}
	}

	public int getPlayCount() { return mPlayCount; }
	public void release() { mReleased = true; }
	public boolean isReleased() { return mReleased; }
}
