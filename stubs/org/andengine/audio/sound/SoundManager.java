// Stand-in for AndEngine's SoundManager: opaque, only passed to SoundFactory.
package org.andengine.audio.sound;

/**
 * This class is empty, whereas AndEngine's SoundManager owns the SoundPool that sounds play
 * through.
 */
public class SoundManager {
}
