// Stand-in for AndEngine's ExpireParticleInitializer: takes its settings; no particle is simulated.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Ignored here; AndEngine's sets each particle's expiry time.
	 */
	public ExpireParticleInitializer(float lifetime) {
	}
}
