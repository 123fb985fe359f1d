// Stand-in for AndEngine's MusicManager: opaque, only passed to MusicFactory.
package org.andengine.audio.music;

/**
 * This class is empty, whereas AndEngine's MusicManager tracks loaded music for volume and
 * release.
 */
public class MusicManager {
}
