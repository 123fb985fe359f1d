// Stand-in for AndEngine's AlphaParticleInitializer: takes its settings; no particle is simulated.
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Ignored here; AndEngine's sets each particle's alpha.
	 */
	public AlphaParticleInitializer(float min, float max) {
	}
}
