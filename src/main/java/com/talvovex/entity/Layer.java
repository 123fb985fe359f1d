/*
 * Holds three shared drawing layers, two of them effect subclasses, each wrapping a container
 * entity. attachTo moves a layer under a new parent and empties it, and resetAll drops every
 * layer's parent and player.
 */
package com.talvovex.entity;

import org.andengine.entity.Entity;

public class Layer {
	public static final Layer DEFAULT_LAYER = new Layer();
	public static final Layer FRONT_LAYER = new RainEffect();
	public static final Layer BACK_LAYER = new DustEffect();

	public static void resetAll() {
		DEFAULT_LAYER.clear();
		FRONT_LAYER.clear();
		BACK_LAYER.clear();
	}

	protected Entity parentEntity = null;
	protected PlayerSprite attachedPlayer = null;
	protected Entity container = new Entity();

	public void attachTo(Entity parentEntity, PlayerSprite player) {
		this.parentEntity = parentEntity;
		this.attachedPlayer = player;
		// An entity can have only one parent, so the container leaves its old one before being
		// attached again.
		if (container.hasParent())
			container.detachSelf();
		this.parentEntity.attachChild(container);
		container.reset();
		container.detachChildren();
	}

	public void clear() {
		container = new Entity();
		parentEntity = null;
		attachedPlayer = null;
	}
}
