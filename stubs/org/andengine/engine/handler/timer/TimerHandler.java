// Stand-in for AndEngine's TimerHandler: fires its callback once, on the first tick where the
// accumulated time reaches the timer's seconds, and never again.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mTriggered;

	public TimerHandler(float timerSeconds, ITimerCallback callback) {
		mTimerSeconds = timerSeconds;
		mCallback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// AndEngine's auto-reset option and reset() are missing here.
		if (mTriggered) {
			return;
		}
		mElapsed += secondsElapsed;
		if (mElapsed >= mTimerSeconds) {
			mTriggered = true;
			mCallback.onTimePassed(this);
		}
	}
}
