/*
 * Drives one activity under Robolectric for the tests: it sends touches, the back key and
 * lifecycle calls, and advances the main Looper in 1/60 s frames. It reads the game's AndEngine
 * scene stack, touch areas and texts through static game state (GameConfig.GAME_ACTIVITY,
 * GameTextures, AudioManager), as well as Android dialogs, started intents and newly written
 * files. screen gathers all of that into one text dump that tests use in assertion messages.
 * Because screen pops started intents and records new files, calling it changes what a later
 * startedActivities or newFiles returns.
 */
package com.talvovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.listapp.MainActivity;
import com.talvovex.treasurehunter.TreasureHunterActivity;

/**
 * The host's part only: starts an activity through its manifest, sends it Android input (touches,
 * back key, lifecycle), lets time pass on the main Looper, and reads what is on screen.
 */
public class Host {
	public final ActivityController<? extends Activity> controller;
	public final Activity activity;
	/**
	 * Names already seen in external storage; newFiles adds to this set, so each file is reported
	 * only once.
	 */
	private final Set<String> files = new HashSet<>();
	/**
	 * Time of the last ACTION_DOWN, reused by later MOVE and UP events so they belong to the same
	 * gesture.
	 */
	private long downTime;

	private Host(ActivityController<? extends Activity> controller) {
		this.controller = controller;
		// setup() takes the activity through its start-up lifecycle; only then are the files
		// already in storage recorded as known.
		this.activity = controller.setup().get();
		files.addAll(listFiles());
	}

	public static Host game() {
		return new Host(Robolectric.buildActivity(TreasureHunterActivity.class));
	}

	public static Host demo() {
		return new Host(Robolectric.buildActivity(MainActivity.class));
	}

	// ---------------------------------------------------------------- input

	public void touch(int action, float x, float y) {
		// Events are stamped with the Looper's uptime clock, which waitSeconds advances, so
		// gesture timing follows game time.
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// Idling after the dispatch runs whatever the touch posted to the main Looper before this
		// method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Press and release at camera (screen) coordinates. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// 0.05 s rounds to 3 frames between the press and the release.
		waitSeconds(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back() {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void pause() {
		controller.pause();
	}

	public void resume() {
		controller.resume();
	}

	/**
	 * Game time on the main Looper, in frames of 1/60 s. While one of the game's own loader threads
	 * runs, the same real time passes for it.
	 */
	public void waitSeconds(double seconds) {
		// Frames are rounded, so 0.45 s gives 27 frames and 0.05 s gives 3.
		long frames = Math.round(seconds * 60);
		for (long frame = 1; frame <= frames; frame++) {
			// The clock counts whole milliseconds: steps of 16 or 17 ms keep 60 frames a second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame * 1000 / 60 - (frame - 1) * 1000 / 60));
			// The loader threads run on real time rather than the shadow clock, so each frame also
			// sleeps 17 ms of wall time while one is alive.
			if (loaderRunning()) {
				try {
					Thread.sleep(17);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	/** Waits in steps of 0.1 s until the condition holds; fails after maxSeconds. */
	public void waitUntil(String what, double maxSeconds, BooleanSupplier condition) {
		// The condition is checked before each wait, so a condition that already holds returns
		// without waiting; otherwise the timeout fires about maxSeconds plus 0.1 s in.
		for (double t = 0; !condition.getAsBoolean(); t += 0.1) {
			if (t > maxSeconds) {
				throw new AssertionError("timed out waiting for " + what + "\n" + screen());
			}
			waitSeconds(0.1);
		}
	}

	private static boolean loaderRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			String name = thread.getClass().getSimpleName();
			// Matches the simple class name of the thread's own class, so only threads of classes
			// named exactly DelayThread or MapLoaderThread count.
			if (thread.isAlive() && (name.equals("DelayThread") || name.equals("MapLoaderThread"))) {
				return true;
			}
		}
		return false;
	}

	/** Presses a button of the Android dialog on screen (AlertDialog or the ads popup). */
	public void pressDialogButton(String which) {
		// Uses the latest dialog Robolectric recorded; a dismissed one counts as no dialog at all.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			throw new IllegalStateException("no dialog on screen");
		}
		if (dialog instanceof AlertDialog) {
			// On an AlertDialog, "no" presses the negative button and every other word (yes, ok)
			// presses the positive one. On the popup, "close" presses btnClose and any other word
			// presses btnBanner.
			int button = which.equals("no") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE;
			((AlertDialog) dialog).getButton(button).performClick();
		} else {
			dialog.findViewById(which.equals("close") ? com.talvovex.treasurehunter.R.id.btnClose
					: com.talvovex.treasurehunter.R.id.btnBanner).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---------------------------------------------------------------- reading the screen

	public Scene rootScene() {
		// Null until the game activity has set GameConfig.GAME_ACTIVITY, which is always the case
		// for the demo.
		return GameConfig.GAME_ACTIVITY == null ? null : GameConfig.GAME_ACTIVITY.getEngine().getScene();
	}

	/** The scene stack, root first. */
	public List<Scene> scenes() {
		List<Scene> scenes = new ArrayList<>();
		// Follows child-scene links down from the engine's scene, so an empty list means there is
		// no game scene.
		for (Scene s = rootScene(); s != null; s = s.getChildScene()) {
			scenes.add(s);
		}
		return scenes;
	}

	public Scene topScene() {
		List<Scene> scenes = scenes();
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/** Visible texts of the whole stack, in drawing order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (Scene scene : scenes()) {
			collectTexts(scene, texts);
		}
		return texts;
	}

	private static void collectTexts(IEntity entity, List<String> texts) {
		// An invisible entity hides its whole subtree, so the recursion stops there.
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Text) {
			texts.add(((Text) entity).getText().toString());
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collectTexts(entity.getChildByIndex(i), texts);
		}
	}

	/** A visible touch area of the top scene: buttons and toggles. */
	public static class Button {
		public final String name;
		public final Sprite sprite;
		public final float x, y, width, height;

		/**
		 * A snapshot of the sprite: its scene bounds are read once, taking entries 0 and 1 as one
		 * corner and entries 2 and 3 as the opposite corner.
		 */
		Button(String name, Sprite sprite) {
			this.name = name;
			this.sprite = sprite;
			float[] bounds = sprite.getSceneBounds();
			x = bounds[0];
			y = bounds[1];
			width = bounds[2] - bounds[0];
			height = bounds[3] - bounds[1];
		}

		public boolean enabled() {
			// Areas that are not ButtonSprites, such as the toggles, always count as enabled.
			return !(sprite instanceof ButtonSprite) || ((ButtonSprite) sprite).isEnabled();
		}

		public float centerX() {
			return x + width / 2;
		}

		public float centerY() {
			return y + height / 2;
		}

		@Override
		public String toString() {
			// Anything that is not a ButtonSprite is cast to TiledSprite and reports its tile,
			// e.g. "musicToggle at (x, y) size wxh tile 1".
			String state = sprite instanceof ButtonSprite ? (enabled() ? "enabled" : "disabled")
					: "tile " + ((TiledSprite) sprite).getCurrentTileIndex();
			return String.format("%s at (%.0f, %.0f) size %.0fx%.0f %s", name, x, y, width, height, state);
		}
	}

	public List<Button> buttons() {
		List<Button> buttons = new ArrayList<>();
		Scene top = topScene();
		if (top == null) {
			return buttons;
		}
		// Names are looked up by the very region object a sprite draws; a region not found in
		// GameTextures falls back to the sprite's class name.
		Map<Object, String> names = regionNames();
		for (Scene.ITouchArea area : top.getTouchAreas()) {
			if (area instanceof Sprite && shown((Sprite) area)) {
				Sprite sprite = (Sprite) area;
				String name = names.getOrDefault(sprite.getTextureRegion(), sprite.getClass().getSimpleName());
				buttons.add(new Button(name, sprite));
			}
		}
		return buttons;
	}

	/** The first visible button drawn with the named GameTextures region, e.g. "playButton". */
	public Button button(String name) {
		// Returns the first match in the order the top scene registered its touch areas.
		for (Button button : buttons()) {
			if (button.name.equals(name)) {
				return button;
			}
		}
		throw new IllegalStateException("no button " + name + " on " + buttons());
	}

	public void tap(String buttonName) {
		Button button = button(buttonName);
		tap(button.centerX(), button.centerY());
	}

	private static boolean shown(Entity entity) {
		// Shown only if the entity and every ancestor are visible; each parent is cast to Entity.
		for (IEntity e = entity; e != null; e = ((Entity) e).getParent()) {
			if (!e.isVisible()) {
				return false;
			}
		}
		return true;
	}

	private static Map<Object, String> regionNames() {
		// IdentityHashMap keys on object identity, so only the exact region objects held by
		// GameTextures match. Array fields give one name per element with its index appended, and
		// a later field holding the same object overwrites the earlier name.
		Map<Object, String> names = new IdentityHashMap<>();
		try {
			for (Field field : GameTextures.class.getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Object value = field.get(null);
				if (value instanceof Object[]) {
					Object[] array = (Object[]) value;
					for (int i = 0; i < array.length; i++) {
						names.put(array[i], field.getName() + "[" + i + "]");
					}
				} else if (value != null) {
					names.put(value, field.getName());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return names;
	}

	public static boolean musicPlaying() {
		// Only these three tracks are checked; any that are still null are skipped.
		for (Music music : new Music[] { AudioManager.menuMusic, AudioManager.springMusic, AudioManager.winterMusic }) {
			if (music != null && music.isPlaying()) {
				return true;
			}
		}
		return false;
	}

	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public List<Intent> startedActivities() {
		List<Intent> intents = new ArrayList<>();
		// getNextStartedActivity removes each intent it returns, so every started activity is
		// reported once.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			intents.add(intent);
		}
		return intents;
	}

	/** Files written to external storage since the last call. */
	public List<String> newFiles() {
		List<String> added = new ArrayList<>();
		for (String name : listFiles()) {
			// Set.add returns false for names seen before, so only new names are reported, and
			// they are then remembered.
			if (files.add(name)) {
				added.add(name);
			}
		}
		return added;
	}

	private static List<String> listFiles() {
		List<String> names = new ArrayList<>();
		// list() returns null when the directory can't be listed, which is treated as empty.
		String[] list = Environment.getExternalStorageDirectory().list();
		if (list != null) {
			for (String name : list) {
				names.add(name);
			}
		}
		return names;
	}

	/** What a person would see, as text. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		List<Scene> scenes = scenes();
		if (!scenes.isEmpty()) {
			List<String> stack = new ArrayList<>();
			// The stack is listed top first, e.g. "WheelScene over ShopScene over MenuScene".
			for (int i = scenes.size() - 1; i >= 0; i--) {
				stack.add(scenes.get(i).getClass().getSimpleName());
			}
			out.append("scene: ").append(String.join(" over ", stack)).append('\n');
			for (String text : texts()) {
				out.append("  text: ").append(text.replace("\n", " / ")).append('\n');
			}
			for (Button button : buttons()) {
				out.append("  button: ").append(button).append('\n');
			}
			out.append("music: ").append(musicPlaying() ? "playing" : "off").append('\n');
		} else if (!(activity instanceof TreasureHunterActivity)) {
			out.append("activity: ").append(activity.getTitle()).append('\n');
			for (View view : views(activity.findViewById(android.R.id.content))) {
				if (view instanceof ImageButton && view.isShown()) {
					out.append("  banner button at the bottom (house ad)\n");
				}
			}
		}
		Dialog dialog = dialog();
		if (dialog instanceof AlertDialog) {
			out.append("dialog: ").append(shadowOf((AlertDialog) dialog).getTitle()).append(" - ")
					.append(shadowOf((AlertDialog) dialog).getMessage()).append(" [buttons:");
			for (int b : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
				android.widget.Button button = ((AlertDialog) dialog).getButton(b);
				if (button != null && button.isShown()) {
					out.append(' ').append(button.getText());
				}
			}
			out.append("]\n");
		} else if (dialog != null) {
			out.append("popup: house ad banner [buttons: banner, close]\n");
		}
		// Popping started intents here means that a later startedActivities call sees none of
		// them.
		for (Intent intent : startedActivities()) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			out.append("started: ").append(intent.getAction());
			if (intent.getData() != null) {
				out.append(' ').append(intent.getData());
			}
			if (inner != null) {
				out.append(" (").append(inner.getType()).append(' ')
						.append((Object) inner.getParcelableExtra(Intent.EXTRA_STREAM)).append(')');
			}
			out.append('\n');
		}
		for (String file : newFiles()) {
			out.append("file written: ").append(new File(Environment.getExternalStorageDirectory(), file)).append('\n');
		}
		return out.toString();
	}

	private static List<View> views(View root) {
		List<View> views = new ArrayList<>();
		views.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				views.addAll(views(((ViewGroup) root).getChildAt(i)));
			}
		}
		return views;
	}
}
