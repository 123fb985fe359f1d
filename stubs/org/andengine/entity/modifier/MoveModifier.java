// Stand-in for AndEngine's MoveModifier: x and y from -> to, through the entity's public setPosition.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, null, null);
		mFromX = fromX;
		mToX = toX;
		mFromY = fromY;
		mToY = toY;
	}

	@Override
	protected void onApply(IEntity item, float percentage) {
		item.setPosition(mFromX + (mToX - mFromX) * percentage, mFromY + (mToY - mFromY) * percentage);
	}
}
