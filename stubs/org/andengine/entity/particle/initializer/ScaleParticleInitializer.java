// Stand-in for AndEngine's ScaleParticleInitializer: takes its settings; no particle is simulated.
package org.andengine.entity.particle.initializer;

public class ScaleParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Ignored here; AndEngine's sets each particle's scale.
	 */
	public ScaleParticleInitializer(float min, float max) {
	}
}
