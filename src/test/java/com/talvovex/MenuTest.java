/*
 * Tests the game's main menu through Host: the launch from logo to menu, the music and sound
 * toggles kept across launches, the high score screen and its share capture, and the about text's
 * scrolling. It also covers the links out, the ads banner and interstitial, music on pause and
 * resume, and the back key during transitions and on child scenes. The helpers menu, open and
 * backTo are shared. Each waits up to 2 s for the wanted scene to be on top, then 0.5 s more so
 * its entrance ends before the next input.
 */
package com.talvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.scene.HighScoreScreen;
import com.talvovex.scene.LevelSelectScene;
import com.talvovex.scene.MenuScene;
import com.talvovex.scene.ScrollPanelScreen;
import com.talvovex.scene.ShopScene;
import com.talvovex.scene.WheelScene;
import com.talvovex.treasurehunter.R;

/** Jobs 1-6, 15 and 16 of the main menu, and the back-key dispatch of SceneManager. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** Starts the game and waits until the menu has finished its entrance. */
	static Host menu() {
		Host host = Host.game();
		host.waitUntil("the menu", 2, () -> host.topScene() instanceof MenuScene);
		host.waitSeconds(0.5);
		return host;
	}

	/** Taps a button and waits for the screen it opens to finish its entrance. */
	static void open(Host host, String button, Class<? extends Scene> screen) {
		host.tap(button);
		host.waitUntil(screen.getSimpleName(), 2, () -> screen.isInstance(host.topScene()));
		host.waitSeconds(0.5);
	}

	static void backTo(Host host, Class<? extends Scene> screen) {
		host.back();
		host.waitUntil(screen.getSimpleName(), 2, () -> screen.isInstance(host.topScene()));
		host.waitSeconds(0.5);
	}

	@Test
	public void launchShowsTheLogoThenLoadsAndOpensTheMenuWithMusic() {
		// The old objects show whether loading has happened: the same ones remain while the logo
		// shows, and new ones replace them once the menu is up.
		Object oldTextures = GameTextures.playButton;
		Object oldMusic = AudioManager.menuMusic;
		Host host = Host.game();
		// At 0.4 s only a plain Scene with the 720-wide logo sprite is up; 0.3 s later the menu
		// must be on top.
		host.waitSeconds(0.4);
		assertEquals("the logo", Scene.class, host.topScene().getClass());
		assertEquals(720f, ((Sprite) host.topScene().getChildByIndex(0)).getWidth(), 0);
		assertSame(oldTextures, GameTextures.playButton);

		host.waitSeconds(0.3);
		assertTrue(host.screen(), host.topScene() instanceof MenuScene);
		assertNotSame(oldTextures, GameTextures.playButton);
		assertNotSame(oldMusic, AudioManager.menuMusic);
		assertTrue(AudioManager.menuMusic.isPlaying());
		// The menu has 7 shown touch areas.
		assertEquals(7, host.buttons().size());
	}

	@Test
	public void musicAndSoundTogglesAreKeptAcrossLaunches() {
		Host host = menu();
		host.tap("musicToggle");
		host.tap("soundToggle");
		assertFalse(Host.musicPlaying());
		assertFalse(GamePrefs.isMusicEnabled());
		assertFalse(GamePrefs.isSoundEnabled());
		// The activity is destroyed and a new Host is launched, so the toggle states must come
		// back from GamePrefs. Tile 1 shows off and tile 0 shows on, as the later asserts check.
		host.controller.pause().stop().destroy();

		Host again = menu();
		assertFalse(Host.musicPlaying());
		assertTrue(again.screen(), again.button("musicToggle").toString().endsWith("tile 1"));
		assertTrue(again.button("soundToggle").toString().endsWith("tile 1"));

		again.tap("musicToggle");
		again.tap("soundToggle");
		assertTrue(Host.musicPlaying());
		assertTrue(GamePrefs.isMusicEnabled());
		assertTrue(GamePrefs.isSoundEnabled());
		assertTrue(again.button("musicToggle").toString().endsWith("tile 0"));
	}

	@Test
	public void highScoresShowEachLevelAndTheEndlessBestAndBothBacksReturnToAWorkingMenu() {
		Host host = menu();
		// Levels 0 and 13 and the endless run get stored scores; each place without one shows
		// "--", and 18 of them are expected.
		GamePrefs.saveHighScore(0, 1200);
		GamePrefs.saveHighScore(13, 560);
		GamePrefs.saveEndlessHighScore(4321);

		open(host, "highscoresButton", HighScoreScreen.class);
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.containsAll(List.of("1200", "560", "4321")));
		assertEquals(18, Collections.frequency(texts, "--"));

		// Both the screen's own back button and the back key must return to a menu that can still
		// open other screens.
		host.tap("backButton");
		host.waitUntil("the menu", 2, () -> host.topScene() instanceof MenuScene);
		host.waitSeconds(0.5);
		open(host, "highscoresButton", HighScoreScreen.class);
		backTo(host, MenuScene.class);
		open(host, "aboutButton", ScrollPanelScreen.class);
	}

	@Test
	public void shareFromHighScoresWritesTheCaptureAndOffersIt() {
		Host host = menu();
		open(host, "highscoresButton", HighScoreScreen.class);
		// Called once to take in files already present, so the next call reports only the capture.
		host.newFiles();

		host.tap("shareButton");
		// Right after the tap every touch area is hidden while the capture is taken.
		assertTrue("buttons hide for the capture", host.buttons().isEmpty());
		host.waitSeconds(0.6);
		assertEquals(List.of("field_runner_0.png"), host.newFiles());
		Bitmap image = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "field_runner_0.png").getPath());
		assertEquals(720, image.getWidth());
		assertEquals(480, image.getHeight());
		Intent chooser = host.startedActivities().get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("/field_runner_0.png"));
		// Once the capture has been offered, the two touch areas are shown again.
		assertEquals(2, host.buttons().size());

		host.tap("shareButton");
		host.waitSeconds(0.6);
		// Each capture takes the next free index: field_runner_0, then _1, then _2.
		assertEquals(List.of("field_runner_1.png"), host.newFiles());

		// A second tap on the hidden button before the first capture is shared.
		host.tap(648, 394);
		host.waitSeconds(0.2);
		host.tap(648, 394);
		// Two taps give only one new file, and a Failed alert follows.
		host.waitSeconds(1);
		assertEquals(List.of("field_runner_2.png"), host.newFiles());
		assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void aFailedCaptureSaysSo() {
		Host host = menu();
		open(host, "highscoresButton", HighScoreScreen.class);
		// The storage already holds a folder where the capture would go, so the file can't be written.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "field_runner_0.png").mkdirs());

		host.tap("shareButton");
		host.waitSeconds(0.6);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(host.screen(), dialog);
		assertEquals("Failed", shadowOf(dialog).getTitle());
		// After the failure no chooser is started, and the two touch areas are back.
		assertTrue(host.startedActivities().isEmpty());
		assertEquals("buttons are back", 2, host.buttons().size());
	}

	@Test
	public void aboutTextScrollsByItselfAndFollowsADrag() {
		Host host = menu();
		open(host, "aboutButton", ScrollPanelScreen.class);
		// The about region's texture Y is the scroll position; it rises by about 50 in 1 s of
		// scrolling on its own.
		float start = GameTextures.aboutText.getTextureY();
		host.waitSeconds(1);
		assertEquals(start + 50, GameTextures.aboutText.getTextureY(), 3);

		float before = GameTextures.aboutText.getTextureY();
		host.touch(MotionEvent.ACTION_DOWN, 360, 250);
		// Dragging from y 250 to 220 moves the text by those 30 only while the finger is held.
		// After release, 0.5 s of self-scroll adds about 25 more, giving 55.
		host.touch(MotionEvent.ACTION_MOVE, 360, 220);
		host.waitSeconds(0.5);
		assertEquals("moved by the finger only", before + 30, GameTextures.aboutText.getTextureY(), 1);
		host.touch(MotionEvent.ACTION_UP, 360, 220);
		host.waitSeconds(0.5);
		assertEquals(before + 55, GameTextures.aboutText.getTextureY(), 3);

		backTo(host, MenuScene.class);
		// Leaving the about screen pops it, so only the menu is left on the stack.
		assertEquals(1, host.scenes().size());
	}

	@Test
	public void moreGamesOpensTheStudioPage() {
		Host host = menu();
		host.tap("moreGamesButton");
		Intent intent = host.startedActivities().get(0);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(GameConfig.WEBSITE_URL), intent.getData());
	}

	@Test
	public void backKeyOnTheMenuShowsTheInterstitialAndTheBannerSitsAtTheBottom() {
		Host host = menu();
		// The banner must be visible and held at the bottom centre by its RelativeLayout rules.
		View banner = host.activity.findViewById(R.id.divmobads);
		assertEquals(View.VISIBLE, banner.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertNull(Host.dialog());

		// Back on the menu opens the popup, not an AlertDialog, and the menu stays on top.
		host.back();
		assertNotNull(Host.dialog());
		assertFalse(Host.dialog() instanceof AlertDialog);
		assertTrue(host.topScene() instanceof MenuScene);
	}

	@Test
	public void leavingTheAppPausesTheMusicAndReturningResumesItUnlessSwitchedOff() {
		Host host = menu();
		host.pause();
		assertFalse(Host.musicPlaying());
		host.resume();
		assertTrue(Host.musicPlaying());

		// With music switched off, a resume must not start it again.
		host.tap("musicToggle");
		host.pause();
		host.resume();
		assertFalse(Host.musicPlaying());
		assertTrue(host.topScene() instanceof MenuScene);
	}

	@Test
	public void backDuringATransitionDoesNothingAndBackOnAChildClosesOnlyTheChild() {
		Host host = menu();
		host.tap("playButton");
		// Back pressed during the transition is ignored: level select still arrives, and no
		// interstitial shows.
		host.back();
		host.waitSeconds(1);
		assertTrue(host.screen(), host.topScene() instanceof LevelSelectScene);
		assertNull("no interstitial", Host.dialog());
		backTo(host, MenuScene.class);

		host.tap("aboutButton");
		host.back();
		host.waitSeconds(1);
		assertTrue("opening, so back was ignored", host.topScene() instanceof ScrollPanelScreen);
		backTo(host, MenuScene.class);
		assertNull(Host.dialog());

		// The total is set to 0 before the shop is opened.
		GamePrefs.setTotalPoints(0);
		open(host, "rateButton", ShopScene.class);
		open(host, "minigameButton", WheelScene.class);
		backTo(host, ShopScene.class);
		// Back from the wheel closes only the wheel, leaving menu and shop; a second back leaves
		// only the menu.
		assertEquals(2, host.scenes().size());
		backTo(host, MenuScene.class);
		assertEquals(1, host.scenes().size());
		assertNull(Host.dialog());
	}
}
