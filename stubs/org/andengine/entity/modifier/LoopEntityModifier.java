// Stand-in for AndEngine's LoopEntityModifier: repeats a modifier forever or a number of times.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(IEntityModifier modifier) {
		this(modifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier modifier, int loopCount) {
		mModifier = modifier;
		mLoopCount = loopCount;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		float left = secondsElapsed;
		while (!isFinished()) {
			left -= mModifier.onUpdate(left, item);
			if (!mModifier.isFinished()) {
				break;
			}
			mLoopsDone++;
			if (isFinished()) {
				break;
			}
			mModifier.reset();
			if (mModifier.getDuration() <= 0) {
				break;
			}
		}
		return secondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return mLoopCount != LOOP_CONTINUOUS && mLoopsDone >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoopsDone = 0;
		mModifier.reset();
	}

	@Override
	public float getDuration() {
		return mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : mModifier.getDuration() * mLoopCount;
	}
}
