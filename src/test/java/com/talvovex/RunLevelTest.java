/*
 * Drives the game through whole levels under Robolectric and checks both what the screen shows and
 * what GamePrefs stored. A Host taps, presses back, pauses and lets simulated seconds pass. The
 * static helpers build on one another: levelSelect opens level select with progress preset, play
 * taps a level and waits out the splash, and jumpAt waits until the runner reaches a world x and
 * then taps. Every position is read through runnerX. The @After hook turns billing back off,
 * because one test turns it on.
 */
package com.talvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.robotmedia.billing.BillingController;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.scene.DialogHelper;
import com.talvovex.scene.EndingScene;
import com.talvovex.scene.LevelResultScene;
import com.talvovex.scene.LevelScene;
import com.talvovex.scene.LevelSelectScene;
import com.talvovex.scene.GuideScreen;
import com.talvovex.scene.ResultScreen;
import com.talvovex.scene.SettingsPanel;
import com.talvovex.scene.ShopScene;
import com.talvovex.scene.SplashScene;

/** Jobs 10-13: playing a level, winning it, losing all lives and finishing the last level. */
@RunWith(RobolectricTestRunner.class)
public class RunLevelTest {

	@After
	public void unpaid() {
		// The billing flag is a static field in BillingController, so it outlives a test. Without
		// this reset, every test that runs after the unlimited-lives purchase would still find
		// billing supported.
		BillingController.setBillingSupported(false);
	}

	/** Waits frame by frame (a splash may last only a few frames). */
	static void waitFrames(Host host, String what, double maxSeconds, BooleanSupplier condition) {
		// The condition is checked before each 1/60 s step, so a state that lasts only a frame or
		// two is still caught. With maxSeconds 3, about 180 steps pass before the AssertionError,
		// and that error carries host.screen().
		for (double t = 0; !condition.getAsBoolean(); t += 1 / 60.0) {
			if (t > maxSeconds) {
				throw new AssertionError("timed out waiting for " + what + "\n" + host.screen());
			}
			host.waitSeconds(1 / 60.0);
		}
	}

	/** The runner's right edge in world x: his screen x 200 plus how far the world has scrolled. */
	static float runnerX(Host host) {
		// The world scrolls by moving the root scene's first child left. For example, a child at x
		// -600 gives 200 + 600 = 800.
		return 200 - host.rootScene().getChildByIndex(0).getX();
	}

	/** A press while running jumps; the first tap's release starts the run. */
	static void tapScreen(Host host) {
		host.tap(400, 200);
	}

	static void jumpAt(Host host, float x) {
		// The runner must reach x within 15 s. The x values the tests pass sit about 100 before
		// each obstacle named in their comments.
		waitFrames(host, "the runner at " + x, 15, () -> runnerX(host) >= x);
		tapScreen(host);
	}

	static void waitForLevel(Host host) {
		// The splash must be seen within 3 s before the level counts. If the level comes up
		// without a splash, this fails.
		waitFrames(host, "the splash", 3, () -> host.topScene() instanceof SplashScene);
		host.waitUntil("the level", 3, () -> host.topScene() instanceof LevelScene);
	}

	/** Starts the game with levels up to lastUnlocked open and shows level select. */
	static Host levelSelect(int lastUnlocked) {
		Host host = MenuTest.menu();
		// The pref is set before the grid opens, because SelectTest shows that the grid reflects a
		// changed pref only after it is reopened.
		GamePrefs.setLastUnlockedLevel(lastUnlocked);
		MenuTest.open(host, "playButton", LevelSelectScene.class);
		return host;
	}

	static void play(Host host, int index) {
		tapLevel(host, index);
		waitForLevel(host);
	}

	/** All visible texts as one line. */
	static String shown(Host host) {
		return String.join(" | ", host.texts()).replace('\n', ' ');
	}

	static void tapLevel(Host host, int index) {
		// The index is zero-based over the stageButton buttons in the order host.buttons() gives
		// them; an index of 20 or more throws.
		Host.Button level = host.buttons().stream().filter(b -> b.name.equals("stageButton")).toList().get(index);
		host.tap(level.centerX(), level.centerY());
	}

	static void waitForTop(Host host, Class<? extends Scene> screen) {
		// The check uses isInstance, so subclasses of screen also satisfy the wait.
		host.waitUntil(screen.getSimpleName(), 10, () -> screen.isInstance(host.topScene()));
		host.waitSeconds(0.5);
	}

	/** The tile shown by the first TiledSprite drawn with region under entity. */
	static int tile(IEntity entity, ITextureRegion region) {
		// Only direct children are searched, and the region is matched by identity, not equality.
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (child instanceof TiledSprite && ((TiledSprite) child).getTextureRegion() == region) {
				return ((TiledSprite) child).getCurrentTileIndex();
			}
		}
		throw new AssertionError("no tiled sprite of that region");
	}

	@Test
	public void firstLevelShowsTheGuideThenRunsWithPauseAndABackKeyThatAsks() {
		Host host = MenuTest.menu();
		MenuTest.open(host, "playButton", LevelSelectScene.class);
		// The first level with untouched prefs puts a GuideScreen in front of the level, and
		// nextButton dismisses it.
		tapLevel(host, 0);
		waitForTop(host, GuideScreen.class);
		host.tap("nextButton");
		waitForLevel(host);
		assertTrue(host.screen(), host.texts().containsAll(List.of("Mission", "1", "0", "beginner")));

		tapScreen(host);
		host.waitSeconds(1.5);
		float x = runnerX(host);
		// The run starts at 200, so 1.5 s at 300 px/s gives 650. The 550 to 700 window leaves room
		// for start-up and frame steps.
		assertTrue("runs at 300 px/s: " + x, x > 550 && x < 700);
		// The score label read "0" a moment ago, so its absence shows that fruit was scored during
		// the run.
		assertFalse("fruit scores", host.texts().contains("0"));

		host.tap("pauseButton");
		waitForTop(host, SettingsPanel.class);
		x = runnerX(host);
		host.waitSeconds(1);
		// A delta of 0 means not a single frame moved the runner while the panel was up.
		assertEquals("paused", x, runnerX(host), 0);
		host.tap("resumeButton");
		waitForTop(host, LevelScene.class);
		assertTrue(runnerX(host) > x);

		host.pause();
		x = runnerX(host);
		host.waitSeconds(1);
		assertEquals("stopped in the background", x, runnerX(host), 0);
		host.resume();
		// Coming back from the background lands on the pause panel rather than on the running
		// level.
		waitForTop(host, SettingsPanel.class);
		host.tap("resumeButton");
		waitForTop(host, LevelScene.class);

		host.back();
		host.waitSeconds(0.5);
		assertTrue(shown(host), shown(host).contains("Back | You are now leaving the starting level. Are you sure?"));
		host.tap("noButton");
		waitForTop(host, LevelScene.class);
		host.back();
		host.waitSeconds(0.5);
		host.tap("yesButton");
		waitForTop(host, LevelSelectScene.class);
		// Confirming the exit leaves level select as the only scene.
		assertEquals(1, host.scenes().size());
	}

	@Test
	public void winningALevelShowsTheResultUnlocksTheNextAndOffersTheShopOnce() {
		// lastUnlocked 3 opens levels 1 to 4, and index 3 is the fourth of them. The 500 preset
		// points let the test check that the score is added to the total rather than replacing it.
		Host host = levelSelect(3);
		GamePrefs.setTotalPoints(500);
		play(host, 3);
		assertTrue(host.texts().contains("3+1"));
		tapScreen(host);
		jumpAt(host, 520); // box at 620
		jumpAt(host, 1500); // plant at 1620
		jumpAt(host, 2010); // pit at 2080-2240
		waitForTop(host, DialogHelper.class);

		// The result scene sits at index 1, under the dialog that waitForTop found on top.
		Scene result = host.scenes().get(1);
		assertTrue(result instanceof LevelResultScene);
		int score = GamePrefs.getLevelScore(3);
		assertTrue(host.screen(), score > 0 && host.texts().contains(String.valueOf(score)));
		assertTrue(host.texts().contains("Extra Lives: 1"));
		// The big-star tile index equals the rank stored for the level, here 3.
		assertEquals(3, tile(result, GameTextures.bigStars));
		assertEquals(3, GamePrefs.getLevelRank(3));
		assertEquals(4, GamePrefs.getLastUnlockedLevel());
		assertEquals(500 + score, GamePrefs.getTotalPoints());
		assertTrue("low lives offer", host.texts().contains("Extra lives is low"));

		host.tap("noButton");
		waitForTop(host, LevelResultScene.class);
		host.tap("shopButton");
		waitForTop(host, ShopScene.class);
		assertTrue(host.texts().contains("Total Point: " + (500 + score)));
		host.back();
		waitForTop(host, LevelResultScene.class);
		// The low-lives offer is dismissed once with noButton and does not appear again after the
		// shop visit.
		assertFalse("offered once", host.texts().contains("Extra lives is low"));

		host.tap("nextButton");
		waitForLevel(host);
		assertTrue(host.texts().contains("5"));
		host.back();
		host.waitSeconds(0.5);
		host.tap("yesButton");
		waitForTop(host, LevelSelectScene.class);
		Host.Button fifth = host.buttons().stream().filter(b -> b.name.equals("stageButton")).toList().get(4);
		assertTrue(fifth.enabled());
		// The number tile of a level button is its zero-based index, so the fifth level shows tile
		// 4.
		assertEquals(4, tile(fifth.sprite, GameTextures.stagesNumber));
	}

	@Test
	public void losingAllLivesShowsTheFailedOverlayAndBuyingUnlimitedPlaysOn() {
		// A supported billing flag lets the infinityLivesButton purchase go through.
		BillingController.setBillingSupported(true);
		Host host = levelSelect(1);
		GamePrefs.saveBasicLives(1, 1);
		GamePrefs.setExtraLives(0);
		play(host, 1);
		// The label "1+0" shows one life and zero extra lives.
		assertTrue(host.screen(), host.texts().contains("1+0"));
		// The run starts without a jump, so the runner dies on the level's first hazard and the
		// result overlay appears.
		tapScreen(host);
		waitForTop(host, ResultScreen.class);
		assertTrue(host.screen(), host.texts().contains("50"));
		assertTrue(host.texts().contains("Total Point: 50"));

		host.tap("infinityLivesButton");
		waitForTop(host, LevelScene.class);
		assertTrue(host.screen(), host.texts().contains("infinity"));
		tapScreen(host);
		host.waitSeconds(5);
		// With unlimited lives, a death restarts the level in place instead of adding an overlay,
		// so the scene count stays at 1.
		assertEquals("died and restarted without the overlay", 1, host.scenes().size());
		// 800 means a scroll of 600; the extra lives themselves stay at 0.
		assertEquals(800, runnerX(host), 0);
		assertEquals(0, GamePrefs.getExtraLives());
	}

	@Test
	public void finishingTheLastLevelShowsTheEndingThenAsksToShareOrReplay() {
		// Index 19 is the twentieth and last level.
		Host host = levelSelect(19);
		play(host, 19);
		tapScreen(host);
		jumpAt(host, 520); // pit at 600-760
		host.waitUntil("a dino's bite", 10, () -> host.texts().contains("2+1"));
		host.waitSeconds(0.1);
		// The world scrolled back to the checkpoint, so runnerX reads 200 + 1160 = 1360 exactly.
		assertEquals("restarts at the checkpoint at 1160", 1360, runnerX(host), 0);
		tapScreen(host);
		jumpAt(host, 1730); // the dino runs at the player from 2080
		jumpAt(host, 2450); // hole at 2600
		host.waitUntil("the ending", 10, () -> host.rootScene() instanceof EndingScene);
		// The ending shows first, and the share question appears only after a delay.
		assertFalse(host.texts().contains("Share your ending screen"));
		host.waitUntil("the question", 10, () -> host.texts().contains("Share your ending screen"));
		assertEquals(20, GamePrefs.getLastUnlockedLevel());

		host.tap("noButton");
		waitForTop(host, LevelResultScene.class);
		assertTrue(host.rootScene() instanceof EndingScene);
		// The result screen of the last level offers no next level.
		assertFalse(host.buttons().stream().anyMatch(b -> b.name.equals("nextButton")));
	}
}
