// Stand-in for AndEngine's MoveByModifier: moves by (dx, dy) relative to wherever the entity is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
	private final float mDeltaX, mDeltaY;
	private float mApplied;

	public MoveByModifier(float duration, float deltaX, float deltaY) {
		super(duration, null, null);
		mDeltaX = deltaX;
		mDeltaY = deltaY;
	}

	@Override
	protected void onStarted(IEntity item) {
		mApplied = 0;
	}

	@Override
	protected void onApply(IEntity item, float percentage) {
		float step = percentage - mApplied;
		mApplied = percentage;
		item.setPosition(item.getX() + mDeltaX * step, item.getY() + mDeltaY * step);
	}
}
