// Stand-in for AndEngine's IEaseFunction: maps elapsed/duration to a progress value.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction LINEAR = (elapsed, duration) -> elapsed / duration;

	float getPercentage(float secondsElapsed, float duration);
}
