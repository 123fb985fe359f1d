// Stand-in for AndEngine's EaseCubicIn: p^3.
package org.andengine.util.modifier.ease;

/**
 * Halfway, p 0.5 gives 0.125.
 */
public class EaseCubicIn implements IEaseFunction {
	private static final EaseCubicIn INSTANCE = new EaseCubicIn();

	private EaseCubicIn() {
	}

	public static EaseCubicIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float p = secondsElapsed / duration;
		return p * p * p;
	}
}
