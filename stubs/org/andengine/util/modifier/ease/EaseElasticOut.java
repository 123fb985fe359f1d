// Stand-in for AndEngine's EaseElasticOut: overshoots and settles (period 0.3, amplitude 1).
package org.andengine.util.modifier.ease;

/**
 * At p 0.075 the sine is zero, giving exactly 1.
 */
public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float p = secondsElapsed / duration;
		if (p <= 0) {
			return 0;
		}
		if (p >= 1) {
			return 1;
		}
		return (float) (1 + Math.pow(2, -10 * p) * Math.sin((p - 0.075) * 2 * Math.PI / 0.3));
	}
}
