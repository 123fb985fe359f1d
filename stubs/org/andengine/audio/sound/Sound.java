// Stand-in for AndEngine's Sound: plays nothing (no audio device); a loaded sound is never released.
package org.andengine.audio.sound;

public class Sound {
	/**
	 * This does nothing, whereas AndEngine's Sound plays through a SoundPool.
	 */
	public void play() {
	}

	public boolean isReleased() { return false; }
}
