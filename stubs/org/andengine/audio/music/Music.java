// Stand-in for AndEngine's Music: plays no audio but keeps the player state (playing, looping,
// volume); a loaded track is never released.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void resume() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	/**
	 * This is always false, whereas AndEngine's Music reports true once release() has been called.
	 */
	public boolean isReleased() { return false; }
	public void setLooping(boolean looping) { mLooping = looping; }
	public void setVolume(float volume) { mVolume = volume; }
}
