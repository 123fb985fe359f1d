// Stand-in for AndEngine's ColorModifier: red, green and blue from -> to (alpha is left alone);
// the colour values are read when the modifier is built.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class ColorModifier extends EntityModifier {
	private final float mFromRed, mFromGreen, mFromBlue, mToRed, mToGreen, mToBlue;

	public ColorModifier(float duration, Color from, Color to) {
		super(duration, null, null);
		mFromRed = from.getRed();
		mFromGreen = from.getGreen();
		mFromBlue = from.getBlue();
		mToRed = to.getRed();
		mToGreen = to.getGreen();
		mToBlue = to.getBlue();
	}

	@Override
	protected void onApply(IEntity item, float p) {
		item.setColor(mFromRed + (mToRed - mFromRed) * p, mFromGreen + (mToGreen - mFromGreen) * p,
				mFromBlue + (mToBlue - mFromBlue) * p);
	}
}
