// Stand-in for AndEngine's RectangleParticleEmitter: the spawn area, unused since nothing spawns.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	/**
	 * Arguments are ignored, unlike AndEngine's, which stores them.
	 */
	public RectangleParticleEmitter(float centerX, float centerY, float width, float height) {
	}
}
