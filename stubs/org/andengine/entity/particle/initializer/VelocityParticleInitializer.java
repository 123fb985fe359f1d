// Stand-in for AndEngine's VelocityParticleInitializer:
// takes its settings; no particle is simulated.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Ignored here; AndEngine's sets each particle's velocity.
	 */
	public VelocityParticleInitializer(float minX, float maxX, float minY, float maxY) {
	}
}
