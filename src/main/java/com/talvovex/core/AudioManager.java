/*
 * Loads every sound effect and the three looping music tracks from the sfx assets once, then plays
 * them according to the sound and music settings in GamePrefs. One track at a time is held in
 * currentMusic. playMusic pauses the old track and hands the new one to setMusicPlaying, which
 * resumes or pauses it to match the music setting. duckMusic lowers the volume for a while through
 * a timer on the engine. init must run before any sound or track field is read, because they stay
 * null until loadSounds fills them.
 */
package com.talvovex.core;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.activity.BaseGameActivity;

public class AudioManager
{
	private static SoundManager soundManager;
	private static MusicManager musicManager;
	public static Music menuMusic;
	public static Music springMusic;
	public static Music winterMusic;
	public static Sound touchSound;
	public static Sound jumpSound;
	public static Sound landingSound;
	public static Sound landedSound;
	public static Sound fallSound;
	public static Sound fallBackSound;
	public static Sound burnedSound;
	public static Sound eatenSound;
	public static Sound zombieSound;
	public static Sound hitSound;
	public static Sound winSound;
	public static Sound coinSound;
	public static Sound diamondSound;
	public static Sound treasureSound;
	public static Sound magnetSound;
	public static Sound checkpointSound;

	/**
	 * The track playMusic last selected; it stays selected while paused, so turning music back on
	 * can resume it.
	 */
	static Music currentMusic;
	private static Context context;

	/**
	 * Does nothing unless a track is playing, so no timer is registered then.
	 * RestoreVolumeCallback later sets the ducked track's volume to 1, not the volume from before
	 * the duck.
	 */
	public static void duckMusic(float pVolume, float pDuration)
	{
		if (currentMusic == null)
		{
			return;
		}
		if (!currentMusic.isPlaying())
		{
			return;
		}
		currentMusic.setVolume(pVolume);
		// The callback keeps this track rather than currentMusic, so after pDuration seconds it
		// acts on this one even if playMusic has switched tracks meanwhile.
		GameConfig.GAME_ACTIVITY.getEngine().registerUpdateHandler(
				new TimerHandler(pDuration, new RestoreVolumeCallback(currentMusic)));
	}

	public static void playMusic(Music music)
	{
		if (currentMusic != null && currentMusic.isPlaying())
		{
			// Only a playing track needs pausing; an old track that is already paused is left as
			// it is.
			currentMusic.pause();
		}
		currentMusic = music;
		// Selecting a track while music is off leaves it paused, ready for setMusicPlaying(true).
		setMusicPlaying(GamePrefs.isMusicEnabled());
	}

	public static void playSound(Sound pSound)
	{
		// Checks the cached setting in GamePrefs, so a muted game never touches pSound.
		if (!GamePrefs.isSoundEnabled())
		{
			return;
		}
		pSound.play();
	}

	public static void init(BaseGameActivity activity)
	{
		context = activity.getApplicationContext();
		soundManager = activity.getSoundManager();
		// Both managers must be set before loadSounds, which passes them to every factory call.
		musicManager = activity.getMusicManager();

		loadSounds();
	}

	public static void setMusicPlaying(boolean isPlaying)
	{
		if (currentMusic == null)
		{
			return;
		}
		// A released track can no longer be resumed or paused, so it is ignored.
		if (currentMusic.isReleased())
		{
			return;
		}
		if (isPlaying)
		{
			if (!currentMusic.isPlaying())
			{
				currentMusic.resume();
			}
		}
		else
		{
			if (currentMusic.isPlaying())
			{
				currentMusic.pause();
			}
		}
	}

	private static void loadSounds()
	{
		// Assets load in order; a missing one fails the start, as a missing texture does.
		try
		{
			touchSound = SoundFactory.createSoundFromAsset(soundManager, context, "sfx/touch.ogg");
			jumpSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_jump.ogg");
			landingSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_landing.ogg");
			landedSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_landed.ogg");
			fallSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_fall.ogg");
			fallBackSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_fallback.ogg");
			burnedSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_burned.ogg");
			eatenSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_eaten.ogg");
			zombieSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_zombie.ogg");
			hitSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_hit.ogg");
			winSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/player_win.ogg");
			coinSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/coin_eaten.ogg");
			diamondSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/diamond_eaten.ogg");
			treasureSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/treasure_eaten.ogg");
			magnetSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/magnet_eaten.ogg");
			checkpointSound = SoundFactory.createSoundFromAsset(soundManager, context,
					"sfx/checkpoint.ogg");
			// No track is selected until the first playMusic call, so setMusicPlaying and
			// duckMusic do nothing before then.
			currentMusic = null;
			menuMusic = MusicFactory.createMusicFromAsset(musicManager, context,
					"sfx/menu_background.ogg");
			menuMusic.setLooping(true);
			springMusic = MusicFactory.createMusicFromAsset(musicManager, context,
					"sfx/spring_background.ogg");
			springMusic.setLooping(true);
			winterMusic = MusicFactory.createMusicFromAsset(musicManager, context,
					"sfx/winter_background.ogg");
			winterMusic.setLooping(true);
		}
		catch (final IOException e)
		{
			// Only the exception's text goes into the new exception, so startup stops with that
			// message.
			throw new RuntimeException(e.toString());
		}
	}

}
