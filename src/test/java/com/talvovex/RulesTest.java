/*
 * Checks game rules with RunLevelTest helpers on a Host, comparing what the screen shows with the
 * values stored in GamePrefs. Stars come from the share of a level's points collected, and the
 * best score and rank only ever rise on replays. Lives are spent from the level, then from the
 * extra pool, then lead to the failed overlay and the shop prompt. A hazard box shows again after
 * each restart.
 */
package com.talvovex;

import static com.talvovex.RunLevelTest.jumpAt;
import static com.talvovex.RunLevelTest.levelSelect;
import static com.talvovex.RunLevelTest.play;
import static com.talvovex.RunLevelTest.runnerX;
import static com.talvovex.RunLevelTest.shown;
import static com.talvovex.RunLevelTest.tapLevel;
import static com.talvovex.RunLevelTest.tapScreen;
import static com.talvovex.RunLevelTest.tile;
import static com.talvovex.RunLevelTest.waitForLevel;
import static com.talvovex.RunLevelTest.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.entity.Hazard;
import com.talvovex.scene.DialogHelper;
import com.talvovex.scene.LevelScene;
import com.talvovex.scene.LevelSelectScene;
import com.talvovex.scene.GuideScreen;
import com.talvovex.scene.ResultScreen;
import com.talvovex.scene.ShopScene;

/** The rules under jobs 10-14: stars, best score and rank, lives, and obstacles on a restart. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** Plays level 1 (350 points of fruit), jumping until the runner reaches jumpUntil; returns the stars shown. */
	private static int playFirstLevel(Host host, float jumpUntil, int minScore, int maxScore) {
		// The run's points are measured as the rise in the total, so the starting total is read
		// before the first tap.
		int total = GamePrefs.getTotalPoints();
		tapScreen(host);
		// Keeps tapping until a child scene covers the level or the runner reaches jumpUntil; with
		// jumpUntil 0 the loop never runs, so only the first tap is sent.
		while (!host.rootScene().hasChildScene() && runnerX(host) < jumpUntil) {
			tapScreen(host);
		}
		waitForTop(host, DialogHelper.class);
		int score = GamePrefs.getTotalPoints() - total;
		assertTrue(score + " in [" + minScore + ", " + maxScore + "]", score >= minScore && score <= maxScore
				&& host.texts().contains(String.valueOf(score)));
		// The star count is the tile index of the big-stars sprite on the second scene of the
		// stack.
		int stars = tile(host.scenes().get(1), GameTextures.bigStars);
		host.tap("noButton");
		host.waitSeconds(0.5);
		host.tap("levelSelectButton");
		waitForTop(host, LevelSelectScene.class);
		return stars;
	}

	private static void replayFirstLevel(Host host) {
		tapLevel(host, 0);
		host.waitSeconds(0.5);
		assertTrue(host.texts().contains("Play again?"));
		host.tap("yesButton");
		waitForLevel(host);
	}

	private static float volume(Music music) throws ReflectiveOperationException {
		// Reads AndEngine's private mVolume field by reflection.
		Field volume = Music.class.getDeclaredField("mVolume");
		volume.setAccessible(true);
		return volume.getFloat(music);
	}

	@Test
	public void starsFollowTheShareOfFruitAndTheBestScoreAndRankOnlyRise() throws ReflectiveOperationException {
		Host host = levelSelect(0);
		tapLevel(host, 0);
		waitForTop(host, GuideScreen.class);
		host.tap("nextButton");
		waitForLevel(host);
		// 175 is 0.5 × 350, and 279 is the largest whole score below 0.8 × 350 = 280.
		assertEquals("0.5 <= score / 350 < 0.8", 2, playFirstLevel(host, 1000, 175, 279));
		assertEquals(2, GamePrefs.getLevelRank(0));
		host.waitSeconds(5);
		// After 5 s both level tracks must be back at volume 1.
		assertEquals("the win's duck ends on the level's track", 1, volume(AudioManager.springMusic), 0);
		assertEquals(1, volume(AudioManager.winterMusic), 0);

		replayFirstLevel(host);
		assertEquals("all fruit", 3, playFirstLevel(host, 0, 350, 350));
		assertEquals(350, GamePrefs.getHighScores()[0]);
		assertEquals(3, GamePrefs.getLevelRank(0));

		replayFirstLevel(host);
		// Any score from 0 to 174 is below half and gives 1 star, while the stored best of 350 and
		// rank 3 stay as they were.
		assertEquals("score / 350 < 0.5", 1, playFirstLevel(host, 3000, 0, 174));
		assertEquals(350, GamePrefs.getHighScores()[0]);
		assertEquals(350, GamePrefs.getLevelScore(0));
		assertEquals(3, GamePrefs.getLevelRank(0));
		// The first stageButton on level select shows the kept rank as 3 small stars.
		Host.Button first = host.buttons().stream().filter(b -> b.name.equals("stageButton")).findFirst().get();
		assertEquals(3, tile(first.sprite, GameTextures.smallStars));
	}

	@Test
	public void livesComeFromTheLevelThenThePoolThenTheFailedOverlayAndTheShopPromptUntilUnlimitedOrReset() {
		Host host = levelSelect(1);
		play(host, 1);
		tapScreen(host);
		// Lives read "level+extra": each death takes one from the level's own 3 while the single
		// extra stays, and every restart puts the runner at x 800.
		for (String lives : new String[] { "2+1", "1+1", "0+1" }) {
			host.waitUntil(lives + " lives", 10, () -> host.texts().contains(lives));
			host.waitSeconds(0.1);
			assertEquals("restarts at the checkpoint at 600", 800, runnerX(host), 0);
			assertEquals(1, GamePrefs.getExtraLives());
			tapScreen(host);
		}
		// Lives are stored per level: level 1 is down to 0 while level 2 still holds 3.
		assertEquals("the level's own lives are saved", 0, GamePrefs.getBasicLives(1));
		assertEquals(3, GamePrefs.getBasicLives(2));
		waitForTop(host, ResultScreen.class);
		// With the level's lives gone, the next death spends the extra one and the result screen
		// follows.
		assertEquals(0, GamePrefs.getExtraLives());

		host.tap("levelSelectButton");
		waitForTop(host, DialogHelper.class); // out of lives and points
		host.tap("okButton");
		waitForTop(host, LevelSelectScene.class);
		tapLevel(host, 1);
		host.waitSeconds(0.5);
		assertTrue(shown(host), shown(host).contains("Can not play! | You do not have enough lives to play this level."));
		host.tap("yesButton");
		waitForTop(host, ShopScene.class);

		host.back();
		waitForTop(host, LevelSelectScene.class);
		// Unlimited is set straight in GamePrefs, after which a death restarts the level without
		// spending either count.
		GamePrefs.setUnlimited(true);
		tapLevel(host, 1);
		host.waitSeconds(0.5);
		host.tap("yesButton"); // play again?
		waitForLevel(host);
		assertTrue(host.texts().contains("infinity"));
		tapScreen(host);
		host.waitSeconds(5);
		assertEquals("died and restarted", 800, runnerX(host), 0);
		assertEquals(1, host.scenes().size());
		assertEquals(0, GamePrefs.getExtraLives());
		assertEquals(0, GamePrefs.getBasicLives(1));

		host.back();
		host.waitSeconds(0.5);
		host.tap("yesButton");
		waitForTop(host, DialogHelper.class); // out of lives and points again
		host.tap("okButton");
		host.waitSeconds(0.5);
		// The best is read before the reset to show that the reset keeps it.
		int best = GamePrefs.getHighScores()[1];
		host.tap("resetButton");
		host.waitSeconds(0.5);
		host.tap("yesButton");
		host.waitSeconds(1);
		assertEquals("clearProgress clears the level's lives and score", 3, GamePrefs.getBasicLives(1));
		assertEquals(0, GamePrefs.getLevelScore(1));
		assertTrue("and keeps its best", best > 0 && GamePrefs.getHighScores()[1] == best);
	}

	@Test
	public void aBoxHitCostsALifeAndTheBoxIsBackAfterTheRestart() {
		Host host = levelSelect(1);
		play(host, 1);
		// The root scene's first child is taken as the world, and the loop keeps the last Hazard
		// among its children.
		IEntity world = host.rootScene().getChildByIndex(0);
		Hazard box = null;
		for (int i = 0; i < world.getChildCount(); i++) {
			if (world.getChildByIndex(i) instanceof Hazard) {
				box = (Hazard) world.getChildByIndex(i);
			}
		}
		// Two box hits cost two lives, 3 to 2 then 1, and each restart shows the box again.
		for (String lives : new String[] { "2+1", "1+1" }) {
			tapScreen(host);
			jumpAt(host, 1050); // over the pit, then into the box at 1700
			host.waitUntil(lives + " lives", 10, () -> host.texts().contains(lives));
			host.waitSeconds(0.1);
			assertEquals(800, runnerX(host), 0);
			assertTrue("the box is back", box.isVisible() && box.getChildByIndex(1).isVisible()); // child 0: the hitbox
		}
		assertTrue(host.topScene() instanceof LevelScene);
	}
}
