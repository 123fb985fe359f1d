// Stand-in for AndEngine's ScaleParticleModifier: takes its settings; no particle is simulated.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	/**
	 * Ignored here; AndEngine's rescales particles over time.
	 */
	public ScaleParticleModifier(float fromTime, float toTime, float fromScale, float toScale) {
	}
}
