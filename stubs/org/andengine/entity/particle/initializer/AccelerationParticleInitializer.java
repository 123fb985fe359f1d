// Stand-in for AndEngine's AccelerationParticleInitializer:
// takes its settings; no particle is simulated.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Ignored here; AndEngine's sets each particle's acceleration.
	 */
	public AccelerationParticleInitializer(float ax, float ay) {
	}
}
