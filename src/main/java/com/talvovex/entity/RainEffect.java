/*
 * Spawns a dense, fast particle stream, drawn with the first rain texture frame, into whatever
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

public class RainEffect extends Layer {
	/**
	 * Null before the first attachTo and again after clear.
	 */
	protected SpriteParticleSystem particleSystem;

	public RainEffect() {
		super();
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

		// The emitter is centred at (650, -200) and is DESIGN_WIDTH wide and 10 tall, which makes
		// it a thin horizontal strip covering 650 plus or minus half the design width.
		RectangleParticleEmitter emitter = new RectangleParticleEmitter(
                650, -200, GameConfig.DESIGN_WIDTH, 10);

		// Spawns 80 to 120 particles per second with at most 120 alive. With a 1 s life, 120 per
		// second keeps exactly the cap alive.
		particleSystem = new SpriteParticleSystem(emitter, 10f,
                80f, 120, GameTextures.effectRains.getTextureRegion(0),
                GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager());

        particleSystem.addParticleInitializer(new ExpireParticleInitializer<>(
                1f));
        particleSystem
                .addParticleInitializer(new AccelerationParticleInitializer<>(-60,
                    200));
        // Vertical speeds of 200 to 700, plus an acceleration of 200, make the drops fall much
        // faster than their sideways drift of -340 to -100.
        particleSystem
                .addParticleInitializer(new VelocityParticleInitializer<>(-340, -100,
                    200, 700));

        particleSystem
                .addParticleInitializer(new AlphaParticleInitializer<>(0.5f, 1f));
        particleSystem.addParticleInitializer(new ScaleParticleInitializer<>(0.2f,
                1f));

        particleSystem.addParticleModifier(new ScaleParticleModifier<>(1, 2, 1, 0.2f));

        parentEntity.attachChild(particleSystem);
	}

	@Override
	public void clear() {
		if (particleSystem != null) {
            // Spawning stops without detaching, so live drops finish their 1 s life.
            particleSystem.setParticlesSpawnEnabled(false);
			particleSystem = null;
		}
		super.clear();
	}

}
