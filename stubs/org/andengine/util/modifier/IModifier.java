// Stand-in for AndEngine's IModifier: something that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to secondsElapsed and returns the seconds actually used. */
	float onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	void reset();

	float getDuration();
}
