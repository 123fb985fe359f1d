// Stand-in for AndEngine's IParticleInitializer: marker type; particles are not simulated.
package org.andengine.entity.particle.initializer;

/**
 * Declares no methods, unlike AndEngine's onInitializeParticle.
 */
public interface IParticleInitializer<T> {
}
