// Stand-in for AndEngine's DelayModifier: only takes time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float duration) {
		super(duration, null, null);
	}

	@Override
	protected void onApply(IEntity item, float percentage) {
	}
}
