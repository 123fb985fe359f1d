// Stand-in for AndEngine's IParticleModifier: marker type; particles are not simulated.
package org.andengine.entity.particle.modifier;

/**
 * Declares no methods, unlike AndEngine's onUpdateParticle.
 */
public interface IParticleModifier<T> {
}
