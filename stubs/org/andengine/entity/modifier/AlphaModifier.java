// Stand-in for AndEngine's AlphaModifier: alpha from -> to.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(float duration, float from, float to) {
		this(duration, from, to, null, null);
	}

	public AlphaModifier(float duration, float from, float to, IEaseFunction easeFunction) {
		this(duration, from, to, null, easeFunction);
	}

	public AlphaModifier(float duration, float from, float to, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, from, to, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setAlpha(value);
	}
}
