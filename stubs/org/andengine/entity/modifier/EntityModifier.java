// Stand-in for AndEngine's span entity modifiers: runs for a duration, applying an eased progress;
// tells its listener on start and on finish, and leaves the final value.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	protected float mDuration;
	private float mElapsed;
	private boolean mStarted, mFinished;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;

	protected EntityModifier(float duration, IEntityModifierListener listener, IEaseFunction easeFunction) {
		mDuration = duration;
		mListener = listener;
		mEaseFunction = easeFunction == null ? IEaseFunction.LINEAR : easeFunction;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(item);
			if (mListener != null) {
				mListener.onModifierStarted(this, item);
			}
		}
		float remaining = mDuration - mElapsed;
		float used = Math.min(secondsElapsed, remaining);
		mElapsed = secondsElapsed >= remaining ? mDuration : mElapsed + secondsElapsed;
		onApply(item, mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mElapsed, mDuration));
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, item);
			}
		}
		return Math.max(0, used);
	}

	protected void onStarted(IEntity item) {
	}

	/** percentage: the eased progress, 0 at the start and 1 at the end. */
	protected abstract void onApply(IEntity item, float percentage);
}
