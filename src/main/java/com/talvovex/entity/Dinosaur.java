/*
 * Models an enemy that waits at its spawn point until the player comes near, then moves under a
 * small state machine. The constructor reads an optional distance property, copies speeds from
 * GameConfig.CURRENT_LEVEL, and sizes the hitbox and sprite per DinoType. It ends with
 * resetToStart, so every instance starts idle and with collisions disabled. checkTrigger starts
 * the run and later kills it; jump, fall, land and the like set the state, and onManagedUpdate
 * turns state and velocity into movement.
 */
package com.talvovex.entity;

import com.talvovex.core.FloatClamp;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Dinosaur extends BoundedEntity {
	// ===========================================================
	// Constants
	// ===========================================================
	public static enum DinoType {
		ERROR(-1), DINO0(0), DINO1(1), DINO2(2);

		/**
		 * Only ids 0, 1 and 2 map to a dinosaur; any other id yields ERROR.
		 */
		public static DinoType fromId(int id) {
			switch (id) {
			case 0:
				return DINO0;
			case 1:
				return DINO1;
			case 2:
				return DINO2;
			default:
				return ERROR;
			}
		}

		/**
		 * Matching ignores case and accepts the bare digit or the prefixed name, so "Dino1" and
		 * "1" both give DINO1; null or anything else gives ERROR.
		 */
		public static DinoType fromName(String name) {
			if (name == null) {
				return ERROR;
			} else if (name.equalsIgnoreCase("0")
					|| name.equalsIgnoreCase("dino0")) {
				return DINO0;
			} else if (name.equalsIgnoreCase("1")
					|| name.equalsIgnoreCase("dino1")) {
				return DINO1;
			} else if (name.equalsIgnoreCase("2")
					|| name.equalsIgnoreCase("dino2")) {
				return DINO2;
			} else {
				return ERROR;
			}
		}

		/**
		 * Used as the index into GameTextures.dynamicEnemyAnimations; ERROR's -1 is never indexed,
		 * because its case loads errorIcon instead.
		 */
		private int value;

		private DinoType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	};

	public static enum DinoState {
		ERROR, IDLE, RUN, JUMP, LANDING, FALL, FALL_BACK
	};

	public static final int JUMP_LIMIT = 4;

	// ===========================================================
	// Fields
	// ===========================================================

	// common field
	private AnimatedSprite animatedSprite;
	private float runSpeed;
	private float jumpSpeed;
	private float gravity;
	private float fallSpeed;
	private float velocityX;
	private float velocityY;
	private float distance = 0;

	private DinoType dinoType;
	private DinoState state;

	private float startX;
	private float startY;

	private boolean running;
	private boolean landed;
	private boolean dead;

	// ===========================================================
	// Constructors
	// ===========================================================
	public Dinosaur(float pX, float pY, VertexBufferObjectManager pVBOM,
			DinoType dinoType, TMXProperties<TMXObjectProperty> pTMXProperties) {
		super(pX, pY, pVBOM);

		// read scriptable properties of the dinosaur
		for (TMXObjectProperty pTMXObjectProperty : pTMXProperties) {
			String name = pTMXObjectProperty.getName();
			if (name.equalsIgnoreCase("distance")) {
				distance = Integer.parseInt(pTMXObjectProperty.getValue());
			} else if (name.equalsIgnoreCase("")) {

			}
		}

		this.dinoType = dinoType;
		startX = pX;
		startY = pY;
		running = false;
		landed = false;
		dead = false;

		state = DinoState.IDLE;

		runSpeed = GameConfig.CURRENT_LEVEL.getRunSpeed();
		jumpSpeed = GameConfig.CURRENT_LEVEL.getJumpSpeed();
		gravity = GameConfig.CURRENT_LEVEL.getGravity();
		fallSpeed = GameConfig.CURRENT_LEVEL.getFallSpeed();

		// Only the ERROR case keeps these defaults. Because getY adds the hitbox y, a raw y of 300
		// reads back as 290 here, or 270 for DINO0.
		hitbox.setPosition(0, -10);
		hitbox.setSize(10, 10);

		hitbox.setCullingEnabled(true);

		switch (dinoType) {
		case ERROR:
			animatedSprite = new AnimatedSprite(0, 0, GameTextures.errorIcon,
					pVBOM);
			animatedSprite.setSize(10, 10);
			break;
		case DINO0:
			animatedSprite = new AnimatedSprite(-20, -48,
					GameTextures.dynamicEnemyAnimations[DinoType.DINO0
							.getValue()], pVBOM);
			hitbox.setPosition(0, -30);
			hitbox.setSize(60, 30);
			break;
		case DINO1:
			animatedSprite = new AnimatedSprite(-30, -75,
					GameTextures.dynamicEnemyAnimations[DinoType.DINO1
							.getValue()], pVBOM);
			hitbox.setPosition(0, -55);
			hitbox.setSize(30, 55);
			break;
		case DINO2:
			animatedSprite = new AnimatedSprite(-30, -75,
					GameTextures.dynamicEnemyAnimations[DinoType.DINO2
							.getValue()], pVBOM);
			hitbox.setPosition(0, -55);
			hitbox.setSize(30, 55);
			break;
		}

		animatedSprite.setCullingEnabled(true);
		attachChild(animatedSprite);

		resetToStart();

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public DinoType getDinoType() {
		return dinoType;
	}

	/**
	 * The run starts once the player's right edge, plus the world layer's absolute x, plus distance,
	 * passes this x: 100 + 40 + 500 + 200 = 840 > 800. Once running, the entity dies when that
	 * edge minus 300 passes its own right edge.
	 */
	public void checkTrigger(PlayerSprite playerSprite, Entity worldLayer) {
		if (!dead) {
			if (!running
					&& playerSprite.getX() + playerSprite.getHitboxWidth()
							+ Math.abs(worldLayer.getX()) + distance > this.getX()) {
				startRun();
			} else if (running && playerSprite.getX()
					+ playerSprite.getHitboxWidth() + Math.abs(worldLayer.getX())
					- 300 > this.getX() + this.getHitboxWidth()) {
				die();
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isLanded() {
		return landed;
	}

	public boolean isDead() {
		return dead;
	}

	public void startRun() {
		running = true;
		// Collisions turn on only here, so before the trigger the hitbox never collides.
		animatedSprite.animate(100);
		setEnabled(true);
	}

	public void die() {
		dead = true;
		animatedSprite.stopAnimation();
		setEnabled(false);
		// With IDLE, the next update zeroes both velocities, so a dead dinosaur stays put although
		// dead keeps the update branch active.
		state = DinoState.IDLE;
	}

	public void land() {
		landed = true;
		state = DinoState.LANDING;
		// Only DINO1 and DINO2 hide their sprite on landing; resetToStart shows it again.
		switch (dinoType) {
		case ERROR:
		case DINO0:

			break;
		case DINO1:
		case DINO2:
			animatedSprite.setVisible(false);
		}
	}

	public void jump() {
		// Gravity is then added each frame, and JUMP flips to LANDING once velocityY turns
		// positive: jumpSpeed -300 with gravity 600 flips after 0.5 scaled seconds.
		velocityY = jumpSpeed;
		state = DinoState.JUMP;
	}

	public void startLanding() {
		state = DinoState.LANDING;
	}

	public void startRunLeft() {
		velocityX = -runSpeed;
		state = DinoState.RUN;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Frame time is capped through FloatClamp.clampMax and scaled by CURRENT_SCALE, so all
		// speeds are per scaled second.
		float scaledSecondsElapsed = FloatClamp.clampMax(pSecondsElapsed)
				* GameConfig.CURRENT_SCALE;

		if (running || dead) {
			switch (state) {
			case IDLE:
				velocityX = 0;
				velocityY = 0;
				break;
			case RUN:
				if (getX() < 0) {
					state = DinoState.IDLE;
				}
				break;
			case FALL:
				// This acceleration stacks on the initial fallSpeed set by fall(), and the fall
				// stops once y reaches DESIGN_HEIGHT.
				velocityY += fallSpeed * scaledSecondsElapsed;
				if (getY() >= GameConfig.DESIGN_HEIGHT) {
					state = DinoState.IDLE;
				}
				break;
			case LANDING:
				velocityY += gravity * scaledSecondsElapsed;
				break;
			case JUMP:
				velocityY += gravity * scaledSecondsElapsed;
				if (velocityY > 0) {
					state = DinoState.LANDING;
				}
				break;
			// FALL_BACK lands here and keeps its velocity, which fallBack has zeroed, so it stays
			// still.
			default:
				break;
			}
			// Velocity changes before position. getX and setX both include the hitbox offset, so
			// it cancels and the raw position moves by exactly velocity times scaled time.
			setX(getX() + velocityX * scaledSecondsElapsed);
			setY(getY() + velocityY * scaledSecondsElapsed);
		}
	}

	public void fall() {
		velocityX = 0;
		velocityY = fallSpeed;
		state = DinoState.FALL;
	}

	public void fallBack() {
		animatedSprite.stopAnimation();
		velocityX = 0;
		velocityY = 0;
		state = DinoState.FALL_BACK;
	}

	/**
	 * setLocalPosition writes the raw position, so the constructor's coordinates come back
	 * unshifted by the hitbox offset.
	 */
	public void resetToStart() {
		velocityX = 0;
		velocityY = 0;
		running = false;
		landed = false;
		dead = false;
		animatedSprite.stopAnimation();
		animatedSprite.setVisible(true);
		state = DinoState.IDLE;
		setEnabled(false);
		setLocalPosition(startX, startY);
	}
}
