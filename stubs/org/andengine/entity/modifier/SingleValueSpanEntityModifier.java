// Stand-in for AndEngine's SingleValueSpanEntityModifier: one value from -> to (absolute values).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private float mFrom, mTo;

	protected SingleValueSpanEntityModifier(float duration, float from, float to, IEntityModifierListener listener,
			IEaseFunction easeFunction) {
		super(duration, listener, easeFunction);
		mFrom = from;
		mTo = to;
	}

	/** Re-arms this modifier with new values so it can be registered again. */
	public void reset(float duration, float from, float to) {
		mDuration = duration;
		mFrom = from;
		mTo = to;
		reset();
	}

	@Override
	protected void onApply(IEntity item, float percentage) {
		onSetValue(item, mFrom + (mTo - mFrom) * percentage);
	}

	protected abstract void onSetValue(IEntity item, float value);
}
