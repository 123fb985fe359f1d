// Stand-in for AndEngine's MoveXModifier: x from -> to, through the entity's public setX.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {
	public MoveXModifier(float duration, float from, float to, IEaseFunction easeFunction) {
		this(duration, from, to, null, easeFunction);
	}

	public MoveXModifier(float duration, float from, float to, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, from, to, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setX(value);
	}
}
