// Stand-in for AndEngine's EaseCubicInOut: cubic in for the first half, cubic out for the second.
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	private EaseCubicInOut() {
	}

	public static EaseCubicInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float p = secondsElapsed / duration;
		if (p < 0.5f) {
			return 4 * p * p * p;
		}
		float q = p - 1;
		return 1 + 4 * q * q * q;
	}
}
