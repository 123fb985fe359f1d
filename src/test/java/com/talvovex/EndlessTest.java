/*
 * Plays the endless run end to end on the game, with helpers from RunLevelTest for taps and waits
 * on one shared Host. A run starts from level select and the runner dies without jumping. The test
 * then compares the shown score with the stored best and the running total in GamePrefs, plays
 * again to see the best kept, and finally leaves a run through the back key's confirmation.
 */
package com.talvovex;

import static com.talvovex.RunLevelTest.levelSelect;
import static com.talvovex.RunLevelTest.runnerX;
import static com.talvovex.RunLevelTest.shown;
import static com.talvovex.RunLevelTest.tapScreen;
import static com.talvovex.RunLevelTest.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.scene.EndlessGameScene;
import com.talvovex.scene.LevelCompleteScene;
import com.talvovex.scene.LevelSelectScene;
import com.talvovex.scene.SplashScene;

/** Job 14, the endless run. */
@RunWith(RobolectricTestRunner.class)
public class EndlessTest {

	/**
	 * After the tap and 0.45 s, either the splash or the run itself must be on top; the test then
	 * waits up to 10 s for the run, plus 0.2 s so it is under way before input.
	 */
	private static void startEndless(Host host) {
		host.tap("endlessButton");
		// Once level select has left, the splash covers the wait unless the maps are loaded already.
		host.waitSeconds(0.45);
		assertTrue(host.screen(), host.topScene() instanceof SplashScene || host.topScene() instanceof EndlessGameScene);
		host.waitUntil("the endless run", 10, () -> host.topScene() instanceof EndlessGameScene);
		host.waitSeconds(0.2);
	}

	/** Runs without jumping until the pit of the third segment (e_3 after e_1/e_2 and the cave). */
	private static void runToDeath(Host host) {
		tapScreen(host);
		host.waitUntil("the run's score", 30, () -> host.topScene() instanceof LevelCompleteScene);
		// The runner must have passed x = 2080 + 1800 = 3880 before dying, otherwise the death
		// came too early.
		assertTrue("died past two segments: " + runnerX(host), runnerX(host) > 2080 + 1800);
		host.waitSeconds(0.5);
	}

	/** The score on the overlay, its only text. */
	private static int shownScore(Host host) {
		// Returns the first Text child of the top scene parsed as an int. A non-numeric text
		// throws NumberFormatException, and a scene without any Text fails with the screen dump.
		for (int i = 0; i < host.topScene().getChildCount(); i++) {
			if (host.topScene().getChildByIndex(i) instanceof Text text) {
				return Integer.parseInt(text.getText().toString());
			}
		}
		throw new AssertionError(host.screen());
	}

	/** The parallax layers the run's background draws. */
	private static int backgroundLayers(Scene scene) throws ReflectiveOperationException {
		// Reads AndEngine's private mParallaxEntities list by reflection; the cast assumes the
		// root scene's background is a ParallaxBackground.
		Field entities = ParallaxBackground.class.getDeclaredField("mParallaxEntities");
		entities.setAccessible(true);
		return ((List<?>) entities.get(scene.getBackground())).size();
	}

	@Test
	public void endlessRunLoadsBehindASplashAndDeathShowsTheScoreKeepsTheBestAndAddsToTheTotal() throws ReflectiveOperationException {
		Host host = levelSelect(0);
		// The total starts at 1000 so each run's score can be checked as an exact addition to it.
		GamePrefs.setTotalPoints(1000);
		startEndless(host);
		assertTrue(host.texts().containsAll(List.of("Endless", "0")));

		runToDeath(host);
		assertEquals("only the current zone's background", GameConfig.CURRENT_LEVEL.getZone().getRegions().length,
				backgroundLayers(host.rootScene()));
		int score = shownScore(host);
		assertTrue(score > 0);
		assertEquals(score, GamePrefs.getEndlessHighScore());
		assertEquals(1000 + score, GamePrefs.getTotalPoints());

		Scene run = host.rootScene();
		// Setting the stored best 500 above this run's score lets the second run show that a lower
		// score never replaces it.
		GamePrefs.saveEndlessHighScore(score + 500);
		host.tap("playAgainButton");
		host.waitUntil("a new run", 2, () -> host.topScene() instanceof EndlessGameScene && host.rootScene() != run);
		runToDeath(host);
		assertEquals("the best is kept", score + 500, GamePrefs.getEndlessHighScore());
		// The second run's shown score is added on top of 1000 plus the first run's score.
		assertEquals(1000 + score + shownScore(host), GamePrefs.getTotalPoints());

		host.tap("levelSelectButton");
		waitForTop(host, LevelSelectScene.class);
		startEndless(host);
		host.back();
		host.waitSeconds(0.5);
		assertTrue(shown(host), shown(host).contains("Back | You will lost earning points. Are you sure?"));
		host.tap("yesButton");
		waitForTop(host, LevelSelectScene.class);
	}
}
