// Stand-in for AndEngine's EaseCubicOut: 1 + (p - 1)^3.
package org.andengine.util.modifier.ease;

/**
 * Halfway, q is -0.5, giving 0.875.
 */
public class EaseCubicOut implements IEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	private EaseCubicOut() {
	}

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float q = secondsElapsed / duration - 1;
		return 1 + q * q * q;
	}
}
