// Stand-in for AndEngine's SpriteParticleSystem: an entity that spawns no particles (they are
// visual only); initializers and modifiers are accepted and ignored.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
	private boolean mSpawnEnabled = true;

	/**
	 * Every argument is ignored and nothing ever spawns, unlike AndEngine, which emits up to
	 * maxParticles sprites.
	 */
	public SpriteParticleSystem(RectangleParticleEmitter emitter, float rateMin, float rateMax, int maxParticles,
			ITextureRegion region, VertexBufferObjectManager vbom) {
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> initializer) {
	}

	public void addParticleModifier(IParticleModifier<Sprite> modifier) {
	}

	public void setParticlesSpawnEnabled(boolean enabled) { mSpawnEnabled = enabled; }
	public boolean isParticlesSpawnEnabled() { return mSpawnEnabled; }
}
