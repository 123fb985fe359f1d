/*
 * Static coordinator of scene changes. init must be called with the Engine before setScene or
 * clearChildScene, since both register a TimerHandler on it. Leaving a scene or a child scene
 * pauses it, strips its modifiers, touch areas and update handlers, asks for its exit duration
 * (which starts its exit animation), sets transitioning, and defers the real change to a
 * SceneSwitchTimer or ClearChildSceneTimer that fires after that delay. Child scenes form a chain
 * that getCurrentScene, back handling and goBack walk, and back presses are swallowed while
 * transitioning is set.
 */
package com.talvovex.scene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.core.GameConfig;

/**
 * This class is responsible for managing transitions between scenes.
 */
public class SceneManager {
	// ============================================================
	// Fields
	// ============================================================

	static Engine engine;
	/**
	 * Root of the scene chain; the scene the player sees may be a child further down.
	 */
	static GameScene currentScene;
	static boolean transitioning;

	// ============================================================
	// Public methods
	// ============================================================

	public static GameScene getCurrentScene() {
		// Returns the deepest child rather than the root, and null before the first scene switch.
		return currentScene != null ? getTopScene(currentScene) : null;
	}

	public static void setScene(GameScene scene) {
		float duration = 0f;
		if (currentScene != null) {

			// A child overlay is dropped at once, without its own exit animation, before the
			// outgoing scene animates.
			if (currentScene.hasChildScene()) {
				currentScene.clearChildScene();
			}
			currentScene.onPause();

			// Clearing must come before getExitDuration, because scenes such as WheelScene
			// register their exit modifier on themselves inside that call.
			currentScene.clearEntityModifiers();
			currentScene.clearTouchAreas();
			currentScene.clearUpdateHandlers();

			duration = currentScene.getExitDuration();

			// This flag is set only when there is an outgoing scene, so the very first setScene
			// call does not block back presses.
			transitioning = true;
		}

		// A zero or negative duration is raised to 0.01 s, so the switch still always runs through
		// a timer on the update thread.
		if (duration <= 0) {
			duration = 0.01f;
		}

		engine.registerUpdateHandler(new TimerHandler(duration,
				new SceneSwitchTimer(scene)));
	}

	public static void showChildScene(GameScene parent, GameScene child) {
		showChildScene(parent, child, true, true);
	}

	public static void showChildScene(GameScene parent, GameScene child,
			boolean modal) {
		showChildScene(parent, child, true, modal);
	}

	/**
	 * If the parent already shows a child, that child plays its exit first and the new one is
	 * shown from the callback; otherwise it is shown immediately. Note that ChildSceneShower takes
	 * modal before resetCamera.
	 */
	public static void showChildScene(GameScene parent, GameScene child,
			boolean resetCamera, boolean modal) {
		if (parent == null || child == null) {
			return;
		}

		Runnable runnable = new ChildSceneShower(parent, child, modal, resetCamera);

		if (parent.hasChildScene()) {
			clearChildScene(parent, runnable);
		} else {
			runnable.run();
		}
	}

	/**
	 * Does nothing when the scene is null or has no child, and in that case the callback never
	 * runs.
	 */
	public static void clearChildScene(GameScene scene, Runnable callback) {
		if (scene == null || !scene.hasChildScene()) {
			return;
		}

		// The cast requires every child scene to be a GameScene.
		final GameScene child = (GameScene) scene.getChildScene();

		child.onPause();

		child.clearEntityModifiers();
		child.clearTouchAreas();
		child.clearUpdateHandlers();

		float duration = child.getExitDuration();

		transitioning = true;

		if (duration <= 0) {
			duration = 0.01f;
		}

		engine.registerUpdateHandler(new TimerHandler(duration,
				new ClearChildSceneTimer(scene, callback)));
	}

	/**
	 * Resets all static state; it must run before any transition.
	 */
	public static void init(Engine e) {
		engine = e;
		currentScene = null;
		transitioning = false;
	}

	public static void goBack() {
		if (currentScene != null) {
			// This closes the deepest child. For example, with root, A and B chained,
			// getTopParentScene returns A and B is closed; with no child at all it returns null
			// and nothing happens.
			GameScene topParent = getTopParentScene(currentScene);
			closeChildScene(topParent);
		}
	}

	public static void pauseCurrentScene() {
		if (currentScene != null) {
			currentScene.onPause();
		}
	}

	public static void closeChildScene(GameScene scene) {
		SceneManager.clearChildScene(scene, null);
	}

	// ============================================================
	// Private Methods
	// ============================================================
	static void resetCamera(Object last) {
		// The camera is reset only when no previous scene is given: it returns to the design
		// rectangle with no rotation.
		if (last == null) {
			Camera camera = GameConfig.MAIN_CAMERA;
			camera.set(0, 0, GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
			camera.setRotation(0f);
		}
	}

	public static void resumeCurrentScene() {
		if (currentScene != null) {
			currentScene.onResume();
		}
	}

	/**
	 * Follows the child links until it reaches a scene that has no child.
	 */
	private static GameScene getTopScene(GameScene scene) {
		return scene.hasChildScene() ? getTopScene((GameScene) scene
				.getChildScene()) : scene;
	}

	// ============================================================
	// Utility Methods
	// ============================================================
	public static boolean handleBackPressed() {
		// Returning true marks the press as handled, so it is ignored while a transition is in
		// progress.
		if (transitioning) {
			return true;
		} else {
			return currentScene != null ? dispatchBackPressed(currentScene) : false;
		}
	}

	private static boolean dispatchBackPressed(GameScene scene) {
		// The deepest child is asked first; because of the short-circuit ||, a parent's
		// onBackPressed runs only when its child returns false.
		return scene.hasChildScene() ? dispatchBackPressed((GameScene) scene
				.getChildScene()) || scene.onBackPressed() : scene.onBackPressed();
	}

	private static GameScene getTopParentScene(GameScene scene) {
		// A scene without a child recurses on null and so ends with null.
		if (scene == null) {
			return null;
		} else if (scene.hasChildScene() && !scene.getChildScene().hasChildScene()) {
			return scene;
		} else {
			return getTopParentScene((GameScene) scene.getChildScene());
		}
	}
}
