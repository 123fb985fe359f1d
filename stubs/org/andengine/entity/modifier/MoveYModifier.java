// Stand-in for AndEngine's MoveYModifier: y from -> to, through the entity's public setY.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(float duration, float from, float to, IEaseFunction easeFunction) {
		this(duration, from, to, null, easeFunction);
	}

	public MoveYModifier(float duration, float from, float to, IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, from, to, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float value) {
		item.setY(value);
	}
}
