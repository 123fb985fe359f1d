/*
 * Stores settings and game progress in one private SharedPreferences file, with one key per value
 * and, for per-level values, one key per level index. init must run first, since every method uses
 * the prefs and editor it sets up. Each setter commits at once, and getters return a default for
 * keys never written. Only the sound setting is also cached in a field. clearProgress wipes
 * progress but keeps the settings and the high scores.
 */
package com.talvovex.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.ui.activity.BaseGameActivity;

public final class GamePrefs
{
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	/**
	 * Copy of IS_SOUND, read at init and kept in step by setSoundEnabled; playSound checks it on
	 * every call without a preferences lookup.
	 */
	private static boolean soundEnabled;

	public static int getBasicLives(int level)
	{
		// The lives saveBasicLives stored for the level; 3 before any is stored.
		return prefs.getInt("BASIC_LIVES_AT_" + level, 3);
	}

	public static void saveHighScore(int level, int highscore)
	{
		// level must lie in 0 to GameConfig.LEVELS.length - 1, the size of the array getHighScores
		// builds.
		int oldHighscore = getHighScores()[level];
		// Only a strictly higher score is stored; an equal one leaves the key as it is.
		if (highscore > oldHighscore)
		{
			editor.putInt("HIGHSCORES_" + level, highscore);
			editor.commit();
		}
	}

	public static void init(BaseGameActivity activity)
	{
		prefs = activity.getApplication().getSharedPreferences("DIV_MOB_FIELD_RUNNER",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		soundEnabled = prefs.getBoolean("IS_SOUND", true);
	}

	public static void setSoundEnabled(boolean isSoundEnabled)
	{
		editor.putBoolean("IS_SOUND", isSoundEnabled);
		editor.commit();
		soundEnabled = isSoundEnabled;
	}

	public static boolean isSoundEnabled()
	{
		return soundEnabled;
	}

	public static int getLevelScore(int level)
	{
		return prefs.getInt("LEVEL_SCORE_" + level, 0);
	}

	public static void saveBasicLives(int level, int basicLives)
	{
		editor.putInt("BASIC_LIVES_AT_" + level, basicLives);
		editor.commit();
	}

	public static void setMusicEnabled(boolean musicEnabled)
	{
		editor.putBoolean("IS_MUSIC", musicEnabled);
		editor.commit();
	}

	public static boolean isMusicEnabled()
	{
		return prefs.getBoolean("IS_MUSIC", true);
	}

	public static int getThemeIndex()
	{
		return prefs.getInt("THEME_INDEX", 0);
	}

	public static int getLevelRank(int level)
	{
		return prefs.getInt("LEVEL_RANK_" + level, 0);
	}

	public static void saveLevelScore(int level, int levelScore)
	{
		editor.putInt("LEVEL_SCORE_" + level, levelScore);
		editor.commit();
	}

	public static void setUnlimited(boolean unlimited)
	{
		editor.putBoolean("UNLIMITED", unlimited);
		editor.commit();
	}

	public static int getHiddenLevelRank(int level)
	{
		return prefs.getInt("HIDDEN_LEVEL_RANK_" + level, 0);
	}

	public static void setAdsEnabled(boolean isEnabled)
	{
		editor.putBoolean("ADS_ENABLE", isEnabled);
		editor.commit();
	}

	public static boolean saveLevelRank(int level, int newRank)
	{
		int oldRank = getLevelRank(level);
		// Returns true only when the stored rank rises, for example 2 over 1; 2 over 2 returns
		// false and writes nothing.
		if (newRank > oldRank)
		{
			editor.putInt("LEVEL_RANK_" + level, newRank);
			editor.commit();
			return true;
		}
		return false;
	}

	public static int[] getHighScores()
	{
		int[] result = new int[GameConfig.LEVELS.length];
		for (int i = 0; i < result.length; ++i)
		{
			result[i] = prefs.getInt("HIGHSCORES_" + i, 0);
		}
		return result;
	}

	public static int getEndlessHighScore()
	{
		return prefs.getInt("ENDLESS_HIGHSCORE", 0);
	}

	public static void setThemeIndex(int themeIndex)
	{
		editor.putInt("THEME_INDEX", themeIndex);
		editor.commit();
	}

	public static boolean saveHiddenLevelRank(int level, int newRank)
	{
		int oldRank = getHiddenLevelRank(level);
		if (newRank > oldRank)
		{
			editor.putInt("HIDDEN_LEVEL_RANK_" + level, newRank);
			editor.commit();
			return true;
		}
		return false;
	}

	public static int getReserved()
	{
		return 0;
	}

	public static void saveEndlessHighScore(int newScore)
	{
		// Unlike the per-level high scores, this writes without comparing, so a lower score
		// replaces a higher one.
		editor.putInt("ENDLESS_HIGHSCORE", newScore);
		editor.commit();
	}

	public static int getLastUnlockedLevel()
	{
		return prefs.getInt("LASTEST_UNLOCKED_LEVEL_INDEX", 0);
	}

	public static void setCharacterIndex(int characterIndex)
	{
		editor.putInt("CHARACTER_INDEX", characterIndex);
		editor.commit();
	}

	public static int getTotalPoints()
	{
		return prefs.getInt("TOTAL_POINT", 0);
	}

	public static void setLastUnlockedLevel(int lastUnlockedLevel)
	{
		editor.putInt("LASTEST_UNLOCKED_LEVEL_INDEX", lastUnlockedLevel);
		editor.commit();
	}

	public static int getExtraLives()
	{
		// Defaults to 1, so after clearProgress removes the key the player has one extra life
		// again.
		return prefs.getInt("EXTRA_LIVES", 1);
	}

	public static void setTotalPoints(int totalPoints)
	{
		editor.putInt("TOTAL_POINT", totalPoints);
		editor.commit();
	}

	public static void setExtraLives(int extraLives)
	{
		editor.putInt("EXTRA_LIVES", extraLives);
		editor.commit();
	}

	public static boolean isUnlimited()
	{
		return prefs.getBoolean("UNLIMITED", false);
	}

	public static int getCaptureId()
	{
		return prefs.getInt("CAPTURE_ID", 0);
	}

	public static void setCaptureId(int captureId)
	{
		editor.putInt("CAPTURE_ID", captureId);
		editor.commit();
	}

	public static boolean isAdsEnabled()
	{
		return prefs.getBoolean("ADS_ENABLE", true);
	}

	/**
	 * Keys left untouched are IS_SOUND, IS_MUSIC, THEME_INDEX, ADS_ENABLE, CAPTURE_ID, the
	 * HIGHSCORES_ entries and ENDLESS_HIGHSCORE. The removals stay pending in the editor until the
	 * single commit at the end.
	 */
	public static void clearProgress()
	{
		editor.remove("CHARACTER_INDEX");
		editor.remove("LASTEST_UNLOCKED_LEVEL_INDEX");
		editor.remove("TOTAL_POINT");
		editor.remove("EXTRA_LIVES");
		editor.remove("UNLIMITED");
		for (int i = 0; i < GameConfig.LEVELS.length; i++)
		{
			editor.remove("BASIC_LIVES_AT_" + i);
			editor.remove("LEVEL_SCORE_" + i);
			editor.remove("LEVEL_RANK_" + i);
		}
		for (int i = 0; i < GameConfig.HIDDEN_LEVELS.length; i++)
		{
			editor.remove("HIDDEN_LEVEL_RANK_" + i);
		}
		editor.commit();
	}

	public static int nextCaptureId()
	{
		// Returns the stored id and stores the next one, so the first call returns 0 and the
		// second returns 1.
		int id = getCaptureId();
		setCaptureId(id + 1);
		return id;
	}
}
