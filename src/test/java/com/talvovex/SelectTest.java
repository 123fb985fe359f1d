/*
 * Checks level select (the grid of twenty levels and two hidden ones, the reset confirmation and
 * the out-of-lives notice) by writing GamePrefs first and then opening or reopening the scene from
 * the menu. lastUnlocked is zero-based: with 9, levels 1 to 10 are open.
 */
package com.talvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.scene.LevelSelectScene;
import com.talvovex.scene.MenuScene;

/** Job 9, level select: the grid, the hidden levels, reset and the out-of-lives notice. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {

	private static List<Host.Button> buttons(Host host, String name) {
		// The buttons keep the order host.buttons() returns, and the tests rely on it to index
		// levels.
		return host.buttons().stream().filter(button -> button.name.equals(name)).collect(Collectors.toList());
	}

	private static void reopen(Host host) {
		// Going back to the menu and opening level select again rebuilds the grid from the new
		// prefs.
		MenuTest.backTo(host, MenuScene.class);
		MenuTest.open(host, "playButton", LevelSelectScene.class);
	}

	@Test
	public void gridShowsTwentyLevelsWithNumbersAndStarsAndHiddenLevelsOpenAt10And20() {
		Host host = MenuTest.menu();
		GamePrefs.setLastUnlockedLevel(9);
		GamePrefs.saveLevelRank(0, 3);
		GamePrefs.saveLevelRank(4, 1);
		MenuTest.open(host, "playButton", LevelSelectScene.class);

		List<Host.Button> levels = buttons(host, "stageButton");
		assertEquals(20, levels.size());
		for (int i = 0; i < 20; i++) {
			Host.Button level = levels.get(i);
			// Indexes 0 to 9 are open, which is lastUnlocked plus one levels.
			assertEquals("level " + (i + 1), i <= 9, level.enabled());
			if (i <= 9) {
				// An open button's first child is its number sprite and its second is its star
				// sprite; a locked button has no children.
				TiledSprite number = (TiledSprite) level.sprite.getChildByIndex(0);
				TiledSprite stars = (TiledSprite) level.sprite.getChildByIndex(1);
				assertEquals(GameTextures.stagesNumber, number.getTextureRegion());
				assertEquals(i, number.getCurrentTileIndex());
				assertEquals(GameTextures.smallStars, stars.getTextureRegion());
				// The star tile equals the saved rank: 3 for level 1, 1 for level 5 and 0
				// elsewhere.
				assertEquals(i == 0 ? 3 : i == 4 ? 1 : 0, stars.getCurrentTileIndex());
			} else {
				assertEquals(0, level.sprite.getChildCount());
			}
		}
		// The two hidden levels are both closed at 9. The first opens at 10 and the second at 20.
		assertEquals(List.of(false, false), buttons(host, "hiddenStageButton").stream().map(Host.Button::enabled).toList());

		host.tap(levels.get(10).centerX(), levels.get(10).centerY());
		host.waitSeconds(0.5);
		// A tap on a locked level opens no scene.
		assertEquals("a locked level does nothing", 1, host.scenes().size());

		GamePrefs.setLastUnlockedLevel(10);
		reopen(host);
		assertTrue(buttons(host, "stageButton").get(10).enabled());
		assertEquals(List.of(true, false), buttons(host, "hiddenStageButton").stream().map(Host.Button::enabled).toList());

		GamePrefs.setLastUnlockedLevel(20);
		reopen(host);
		assertEquals(List.of(true, true), buttons(host, "hiddenStageButton").stream().map(Host.Button::enabled).toList());

		MenuTest.backTo(host, MenuScene.class);
	}

	@Test
	public void resetClearsProgressOnlyAfterAConfirm() {
		Host host = MenuTest.menu();
		GamePrefs.setLastUnlockedLevel(5);
		GamePrefs.setTotalPoints(2000);
		GamePrefs.setExtraLives(4);
		GamePrefs.setUnlimited(true);
		GamePrefs.saveLevelRank(0, 2);
		GamePrefs.saveHighScore(0, 900);
		MenuTest.open(host, "playButton", LevelSelectScene.class);

		host.tap("resetButton");
		host.waitSeconds(0.5);
		assertTrue(host.texts().contains("Reset levels"));
		host.tap("noButton");
		host.waitSeconds(0.5);
		// Answering no closes the dialog and changes no pref.
		assertEquals(1, host.scenes().size());
		assertEquals(5, GamePrefs.getLastUnlockedLevel());
		assertEquals(2000, GamePrefs.getTotalPoints());

		host.tap("resetButton");
		host.waitSeconds(0.5);
		host.tap("yesButton");
		host.waitSeconds(1);
		assertEquals(0, GamePrefs.getLastUnlockedLevel());
		assertEquals(0, GamePrefs.getTotalPoints());
		// A reset leaves one extra life, not zero, and only the first level enabled.
		assertEquals(1, GamePrefs.getExtraLives());
		assertFalse(GamePrefs.isUnlimited());
		assertEquals(0, GamePrefs.getLevelRank(0));
		// The reset clears ranks, points, lives and unlimited, but high scores survive it.
		assertEquals("high scores are kept", 900, GamePrefs.getHighScores()[0]);
		assertEquals(1, buttons(host, "stageButton").stream().filter(Host.Button::enabled).count());
	}

	@Test
	public void outOfLivesAndPointsShowsTheResetNoticeOnce() {
		Host host = MenuTest.menu();
		GamePrefs.setExtraLives(0);
		// 1499 is one short of the 1500 that WheelTest shows a wheel spin costs, and extra lives
		// are at 0.
		GamePrefs.setTotalPoints(1499);
		host.tap("playButton");
		host.waitSeconds(1.5);
		assertTrue(host.screen(), host.texts().contains("Reset level"));

		host.tap("okButton");
		host.waitSeconds(0.5);
		// After okButton, only level select remains.
		assertEquals(1, host.scenes().size());
		assertTrue(host.topScene() instanceof LevelSelectScene);
	}
}
