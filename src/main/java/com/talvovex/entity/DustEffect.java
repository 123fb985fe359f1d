/*
 * Spawns a continuous stream of particles, drawn with one frame of the snow texture, into whatever
 * entity this layer is attached to. attachTo builds a fresh SpriteParticleSystem, keeps it in
 * particleSystem and attaches it to the parent. clear stops that system from spawning and drops
 * the reference before the Layer cleanup runs.
 */
package com.talvovex.entity;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;

public class DustEffect extends Layer {
	/**
	 * Null before the first attachTo and again after clear.
	 */
	protected SpriteParticleSystem particleSystem;

	public DustEffect() {
		super();
	}

	@Override
	public void clear() {
		if (particleSystem != null) {
            // Spawning stops but the system stays attached, so particles already alive run out
            // their lifetime.
            particleSystem.setParticlesSpawnEnabled(false);
			particleSystem = null;
		}
		super.clear();
	}

	/**
	 * Each attach builds a new system. Any earlier one still attached is detached first, or it
	 * would keep spawning in the old parent entity.
	 */
	@Override
	public void attachTo(Entity parentEntity, PlayerSprite player) {
		super.attachTo(parentEntity, player);
		if (particleSystem != null) {
			if (particleSystem.hasParent()) {
                particleSystem.detachSelf();
			}
		}

		// The emitter is centred at (DESIGN_WIDTH, -300) and is 1 wide and 720 tall, which makes
		// it a vertical line at that x running from y -660 to 60.
		RectangleParticleEmitter emitter = new RectangleParticleEmitter(GameConfig.DESIGN_WIDTH,
                -300, 1, 720);

		// Spawns 10 to 20 particles per second with at most 30 alive. At 20 per second a 2 s life
		// would need 40 live particles, so the cap is what limits it.
		particleSystem = new SpriteParticleSystem(emitter, 10f,
                20f, 30, GameTextures.effectSnows.getTextureRegion(2),
                GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager());

        particleSystem.addParticleInitializer(new ExpireParticleInitializer<>(
                2f));
        particleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<>(-60,
                    100));
        // Particles start moving toward negative x and positive y, and the acceleration keeps
        // pushing them the same way.
        particleSystem
                .addParticleInitializer(new VelocityParticleInitializer<>(-340, -100,
                    0, 300));

        particleSystem
                .addParticleInitializer(new AlphaParticleInitializer<>(0.5f, 1f));
        particleSystem.addParticleInitializer(new ScaleParticleInitializer<>(0.2f,
                1f));

        // From 1 s to 2 s of life each particle is scaled from 1 down to 0.2, so it shrinks over
        // the second half of its 2 s life.
        particleSystem.addParticleModifier(new ScaleParticleModifier<>(1, 2, 1, 0.2f));

        parentEntity.attachChild(particleSystem);
	}

}
