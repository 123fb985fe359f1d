// Stand-in for AndEngine's Scene: the root entity of what the engine updates, draws and touches.
// It updates its background and child scene, and routes touches to the child scene first, then
// to its registered touch areas (hit-tested in scene space through every parent transform).
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float sceneX, float sceneY);

		float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

		boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY);
	}

	private IBackground mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<>();
	private boolean mTouchAreaBindingOnActionDown;
	/**
	 * One binding serves every pointer, unlike AndEngine's Scene, which binds per pointer ID.
	 */
	private ITouchArea mBoundTouchArea;

	public Scene() {
	}

	public IBackground getBackground() {
		return mBackground;
	}

	public void setBackground(IBackground background) {
		mBackground = background;
	}

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void setBackgroundEnabled(boolean enabled) {
		mBackgroundEnabled = enabled;
	}

	// Child scenes


	public void setChildScene(Scene child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
		mChildScene = child;
		mChildSceneModalDraw = modalDraw;
		mChildSceneModalUpdate = modalUpdate;
		mChildSceneModalTouch = modalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	// Touch areas

	public void registerTouchArea(ITouchArea area) {
		mTouchAreas.add(area);
	}

	public boolean unregisterTouchArea(ITouchArea area) {
		return mTouchAreas.remove(area);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public List<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	/** While on, the area that consumed an ACTION_DOWN gets the following moves and the up. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
		mTouchAreaBindingOnActionDown = enabled;
	}

	// Update, draw, touch

	/**
	 * The background, update handlers, modifiers and children run unless a child scene was set
	 * with modalUpdate; the child scene is updated after them.
	 */
	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			if (mBackground != null) {
				mBackground.onUpdate(secondsElapsed);
			}
			super.onManagedUpdate(secondsElapsed);
		}
		child = mChildScene;
		if (child != null) {
			child.onUpdate(secondsElapsed);
		}
	}

	@Override
	protected void onManagedDraw(GLState glState, Camera camera) {
		Scene child = mChildScene;
		if (child == null || !mChildSceneModalDraw) {
			if (mBackgroundEnabled && mBackground != null) {
				mBackground.onDraw(glState, camera);
			}
			super.onManagedDraw(glState, camera);
		}
		if (child != null) {
			child.onDraw(glState, camera);
		}
	}

	/** Returns true when the child scene or one of the touch areas consumed the event. */
	public boolean onSceneTouchEvent(TouchEvent event) {
		Scene child = mChildScene;
		if (child != null) {
			if (child.onSceneTouchEvent(event)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}
		ITouchArea bound = mBoundTouchArea;
		if (event.isActionDown() || event.isActionUp() || event.isActionCancel()) {
			mBoundTouchArea = null;
		}
		if (bound != null && !event.isActionDown() && mTouchAreas.contains(bound)) {
			return deliver(bound, event);
		}
		Object[] areas = mTouchAreas.toArray();
		for (int i = areas.length - 1; i >= 0; i--) {
			ITouchArea area = (ITouchArea) areas[i];
			if (area.contains(event.getX(), event.getY()) && deliver(area, event)) {
				if (mTouchAreaBindingOnActionDown && event.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		// Unlike AndEngine's Scene, no scene touch listener gets an event that no area took.
		return false;
	}

	private static boolean deliver(ITouchArea area, TouchEvent event) {
		float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
		// A null conversion yields NaN local coordinates, a case AndEngine's Scene lacks.
		return local == null ? area.onAreaTouched(event, Float.NaN, Float.NaN)
				: area.onAreaTouched(event, local[0], local[1]);
	}
}
