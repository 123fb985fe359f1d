// Stand-in for AndEngine's RotationModifier: rotation (degrees) from -> to.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(float duration, float from, float to, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, from, to, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setRotation(value);
	}
}
