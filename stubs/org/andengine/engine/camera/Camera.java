// Stand-in for AndEngine's Camera: the visible scene rectangle and the render surface's pixel size.
package org.andengine.engine.camera;

public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;
	private float mRotation;
	private int mSurfaceWidth, mSurfaceHeight;

	public Camera(float x, float y, float width, float height) {
		set(x, y, x + width, y + height);
	}

	public void set(float xMin, float yMin, float xMax, float yMax) {
		mXMin = xMin;
		mYMin = yMin;
		mXMax = xMax;
		mYMax = yMax;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getXMax() {
		return mXMax;
	}

	public float getYMin() {
		return mYMin;
	}

	public void setYMin(float yMin) {
		mYMin = yMin;
	}

	public float getYMax() {
		return mYMax;
	}

	public void setYMax(float yMax) {
		mYMax = yMax;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}

	public float getCenterX() {
		return (mXMin + mXMax) / 2;
	}

	public float getCenterY() {
		return (mYMin + mYMax) / 2;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	/** Set by the render view when it is laid out. */
	public void setSurfaceSize(int width, int height) {
		mSurfaceWidth = width;
		mSurfaceHeight = height;
	}

	/** The render view's width in pixels, or the camera width while the view has no size yet. */
	public int getSurfaceWidth() {
		return mSurfaceWidth > 0 ? mSurfaceWidth : Math.round(getWidth());
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight > 0 ? mSurfaceHeight : Math.round(getHeight());
	}

	/**
	 * Empty in this stub, unlike AndEngine's Camera, which updates its HUD and its chased entity
	 * here.
	 */
	public void onUpdate(float secondsElapsed) {
	}
}
