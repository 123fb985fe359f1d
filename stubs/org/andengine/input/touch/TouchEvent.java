// Stand-in for AndEngine's TouchEvent: an action and a position in scene coordinates.
package org.andengine.input.touch;

/**
 * Unlike AndEngine's pooled TouchEvent, built directly and carrying no pointer id or MotionEvent.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_OUTSIDE = 4;

	private final int mAction;
	private final float mX, mY;

	public TouchEvent(int action, float x, float y) {
		mAction = action;
		mX = x;
		mY = y;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == ACTION_CANCEL;
	}

	public boolean isActionOutside() {
		return mAction == ACTION_OUTSIDE;
	}
}
