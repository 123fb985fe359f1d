/*
 * Models a collectible map item whose kind picks its sprite, idle animation, collect effect and
 * sound. FruitPool.obtain builds or reuses a fruit, and setup reads points, energy and magnet
 * duration from map properties before starting a randomly delayed idle animation. Collecting
 * disables the fruit at once and schedules a StartAnimCallback on it. A listener on that effect
 * then calls reset, which hides and freezes the fruit and hands it back to its pool's per-kind
 * FIFO list.
 */
package com.talvovex.entity;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.core.Link;
import com.talvovex.core.Linkable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class Fruit extends BoundedEntity implements Linkable {

	public static final int DEFAULT_POINTS = 10;
	/**
	 * Counts every enum value, ERROR included, so it is one more than the number of real kinds.
	 */
	public static final int TYPE_COUNT = FruitType.values().length;
	
	private static final Random RANDOM = new Random();


	public static enum FruitType {

		ERROR(-1),
		COIN(0),
		STRAWBERRY(1),
		BANANA(2),
		MANGO(3),
		APPLE(4),
		MAGNET(5),
		;

		private int code;
		private Sound sound;

		private FruitType(int code) {
			this.code = code;
			this.sound = null;
		}

		/**
		 * Maps a numeric code to its kind; any code other than 0 to 5 yields ERROR.
		 */
		public static FruitType fromCode(int code) {
			FruitType type = ERROR;
			switch (code) {
			case 0:
				type = COIN;
				break;
			case 1:
				type = STRAWBERRY;
				break;
			case 2:
				type = BANANA;
				break;
			case 3:
				type = MANGO;
				break;
			case 4:
				type = APPLE;
				break;
			case 5:
				type = MAGNET;
				break;
			}
			return type;
		}

		/**
		 * Accepts the numeric code as text or the kind's name, ignoring case, so "2" and "Banana"
		 * both give BANANA; null or anything else gives ERROR.
		 */
		public static FruitType fromName(String name) {
			FruitType type = ERROR;
			if (name == null) {
				type = ERROR;
			} else if (name.equalsIgnoreCase("0")
					|| name.equalsIgnoreCase("coin")) {
				type = COIN;
			} else if (name.equalsIgnoreCase("1")
					|| name.equalsIgnoreCase("strawberry")) {
				type = STRAWBERRY;
			} else if (name.equalsIgnoreCase("2")
					|| name.equalsIgnoreCase("banana")) {
				type = BANANA;
			} else if (name.equalsIgnoreCase("3")
					|| name.equalsIgnoreCase("mango")) {
				type = MANGO;
			} else if (name.equalsIgnoreCase("4")
					|| name.equalsIgnoreCase("apple")) {
				type = APPLE;
			} else if (name.equalsIgnoreCase("5")
					|| name.equalsIgnoreCase("magnet")) {
				type = MAGNET;
			}
			return type;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Fetches the sound lazily from AudioManager and fetches it again once the cached one is
		 * released; banana, mango and apple share one sound, and ERROR falls back to the coin
		 * sound.
		 */
		public Sound getSound() {
			if (sound == null || sound.isReleased()) {
				switch (this) {
				case COIN:
					sound = AudioManager.coinSound;
					break;
				case STRAWBERRY:
					sound = AudioManager.treasureSound;
					break;
				case BANANA:
				case MANGO:
				case APPLE:
					sound = AudioManager.diamondSound;
					break;
				case MAGNET:
					sound = AudioManager.magnetSound;
					break;
				default:
					sound = AudioManager.coinSound;
					break;
				}
			}
			return sound;
		}
	}

	AnimatedSprite sprite;

	private Link link;
	private FruitData spawnData;

	/**
	 * Both modifiers belong to one fruit and are restarted with new values on each collect instead
	 * of being reallocated; the move's RecycleListener resets the fruit when the move finishes.
	 */
	AlphaModifier fadeModifier = new AlphaModifier(0.5f, 1, 0);
	MoveYModifier moveModifier = new MoveYModifier(
			0.5f, 0, 0, 
			new RecycleListener(this), EaseCubicOut.getInstance());

	FruitType type;
	private int points;
	private int energy;
	private float startX;
	private float startY;
	float magnetDuration;

	public Fruit(FruitType type, float x, float y,
			VertexBufferObjectManager vbo,
			TMXProperties<TMXObjectProperty> properties) {
		super(x, y, vbo);
		this.type = type;

		// The hitbox is a 30 by 30 square centred on the entity's position, whatever the sprite
		// size.
		float hitboxHalfWidth = 15f;
		float hitboxHalfHeight = 15f;
		hitbox.setPosition(-hitboxHalfWidth, -hitboxHalfHeight);
		hitbox.setSize(hitboxHalfWidth * 2, hitboxHalfHeight * 2);

		// Negative offsets place the sprite up and left of the entity origin; for ERROR the 30 by
		// 30 icon at -15 is exactly centred.
		switch (type) {
		case ERROR:
			sprite = new AnimatedSprite(-15f, -15f, GameTextures.errorIcon, vbo);
			sprite.setSize(30f, 30f);
			break;
		case COIN:
			sprite = new AnimatedSprite(
					-16f,
					-16f,
					GameTextures.itemAnimations[FruitType.COIN.getCode()], vbo);
			break;
		case STRAWBERRY:
		case BANANA:
		case MANGO:
		case APPLE:
			sprite = new AnimatedSprite(
					-50f,
					-50f,
					GameTextures.itemAnimations[type.getCode()], vbo);
			break;
		case MAGNET:
			sprite = new AnimatedSprite(
					-24f,
					-24f,
					GameTextures.itemAnimations[FruitType.MAGNET.getCode()], vbo);
			break;
		}

		startX = sprite.getX();
		startY = sprite.getY();

		sprite.setCullingEnabled(true);
		this.attachChild(sprite);

		this.setup(x, y, properties);
	}

	@Override
	public Link getLink() {
		return link;
	}

	public void setup(float x, float y,
			TMXProperties<TMXObjectProperty> properties) {
		this.setRawPosition(x, y);

		// Defaults are restored first because a recycled fruit keeps the values from its previous
		// spawn.
		points = DEFAULT_POINTS;
		energy = 0;
		magnetDuration = 10f;

		for (TMXObjectProperty property : properties) {
			if (property.getName().equalsIgnoreCase("point")) {
				try {
					points = Integer.parseInt(property.getValue());
				} catch (Exception e) {

				}
			} else if (property.getName().equalsIgnoreCase("energy")) {
				try {
					energy = Integer.parseInt(property.getValue());
				} catch (Exception e) {

				}
			} else if (property.getName().equalsIgnoreCase("magnet_duration")) {
				// Any magnet_duration property zeroes points, and only a point property read after
				// it restores them, so property order matters.
				points = 0;
				try {
					this.magnetDuration = Float.parseFloat(property.getValue());
				} catch (Exception e) {

				}
			} 
		}

		// Undoes the fade, shrink and rise left by a previous collect before the fruit is shown
		// again.
		sprite.setAlpha(1f);
		sprite.setScale(1f);
		sprite.setPosition(this.startX, this.startY);

		startAnimation();
	}

	@Override
	public void setLink(Link link) {
		this.link = link;
	}

	public void setSpawnData(FruitData data) {
		this.spawnData = data;
	}

	public void collect(final PlayerSprite player) {
		this.collectAfter(player, 0f);
	}

	/**
	 * Disabling first makes isActive false at once, so the fruit cannot be collected twice while
	 * the delay runs.
	 */
	public void collectAfter(final PlayerSprite player, float delay) {
		setEnabled(false);
		
		// A zero or negative delay becomes 0.01 s, so the effect still runs through the timer;
		// collect passes 0 and gets 0.01.
		if (delay <= 0) {
			delay = 0.01f;
		}
		
		registerUpdateHandler(new TimerHandler(delay, new StartAnimCallback(this, player)));
	}

	@Override
	public void reset() {
		// This guard makes reset idempotent: a fruit that is already parked is not handed to its
		// link a second time, which would put it in the pool twice.
		if (isIgnoreUpdate()) {
			return;
		}
		setEnabled(false);
		setVisible(false);
		setIgnoreUpdate(true);
		setChildrenVisible(false);
		setChildrenIgnoreUpdate(true);
		if (link != null) {
			link.attach(this);
		} 
	}

	public FruitType getType() {
		return type;
	}

	public int getPoints() {
		return points;
	}

	public int getEnergy() {
		return energy;
	}

	public boolean hasEnergy() {
		return energy > 0;
	}

	public boolean isActive() {
		return isEnabled();
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void startAnimation() {
		this.setEnabled(true);
		sprite.stopAnimation(0);
		switch (type) {
		// Each idle animation starts after a random delay in [0, 1) seconds so neighbouring fruits
		// do not animate in step; ERROR gets no idle animation.
		case COIN:
			sprite.registerUpdateHandler(new TimerHandler(RANDOM.nextFloat(),
					new BlinkCallback(this)));
			break;
		case STRAWBERRY:
		case BANANA:
		case MANGO:
		case APPLE:
			sprite.registerUpdateHandler(new TimerHandler(RANDOM.nextFloat(),
				new WobbleCallback(this)));
			break;
		case MAGNET:
			sprite.registerUpdateHandler(new TimerHandler(RANDOM.nextFloat(),
					new PulseCallback(this)));
			break;
		}
	}

	public FruitData getSpawnData() {
		return spawnData;
	}

	/**
	 * A spawn record of a map object, kept so a fruit can be obtained again with the same type,
	 * position and properties.
	 */
	public static class FruitData {

		private FruitType type;
		private float x;
		private float y;
		private TMXProperties<TMXObjectProperty> properties;

		private boolean used;

		public FruitData(FruitType type, float x, float y,
				TMXProperties<TMXObjectProperty> properties) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.properties = properties;
			this.used = false;
		}

		public FruitType getType() {
			return type;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public TMXProperties<TMXObjectProperty> getProperties() {
			return properties;
		}

		public void markUsed() {
			used = true;
		}

		public boolean isUsed() {
			return used;
		}
	}

	/**
	 * Keeps one FIFO list of parked fruits per kind: obtain takes from the head and attach appends
	 * to the tail.
	 */
	public static class FruitPool implements Link {
		// Pooling all types of items
		private HashMap<FruitType, LinkedList<Fruit>> poolsByType;

		public FruitPool() {
			poolsByType = new HashMap<FruitType, LinkedList<Fruit>>();
		}

		public Fruit obtain(FruitData data) {
			return obtain(data.type, data.x, data.y, data.properties);
		}

		public synchronized Fruit obtain(FruitType type, float x, float y,
				TMXProperties<TMXObjectProperty> properties) {
			LinkedList<Fruit> list = poolsByType.get(type);
			if (list == null) {
				list = new LinkedList<Fruit>();
				poolsByType.put(type, list);
			}
			Fruit fruit = null;
			if (list.size() > 0) {
				fruit = list.removeFirst();
				// Reuse reverses what reset did: setup restores stats, sprite state and the idle
				// animation, then visibility and updates are switched back on.
				fruit.setup(x, y, properties);
				fruit.setVisible(true);
				fruit.setIgnoreUpdate(false);
				fruit.setChildrenVisible(true);
				fruit.setChildrenIgnoreUpdate(false);
			}
			if (fruit == null) {
				// Only freshly built fruits get this pool as their link; recycled ones already
				// have it.
				fruit = new Fruit(type, x, y, GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager(), properties);
				fruit.setLink(this);
			}
			return fruit;
		}

		@Override
		public void start() {
			for (LinkedList<Fruit> list : poolsByType.values()) {
				list.clear();
			}
		}

		@Override
		public synchronized void attach(Linkable entity) {
			// Only fruits linked to this pool are accepted; anything else is silently ignored.
			if (entity.getLink() != this || !(entity instanceof Fruit)) {
				return;
			}
			Fruit fruit = (Fruit) entity;
			LinkedList<Fruit> list = poolsByType.get(fruit.getType());
			if (list == null) {
				list = new LinkedList<Fruit>();
				poolsByType.put(fruit.getType(), list);
			}
			list.addLast(fruit);
		}
	}

	
}
