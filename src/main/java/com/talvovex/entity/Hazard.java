/*
 * A stationary map hazard built from a TMX object. The constructor picks a sprite and hitbox by
 * HazardType, reads an optional trigger distance, and then calls resetState to set the idle look.
 * Each frame, checkTrigger compares the player's scrolled right edge with the hazard's x: it calls
 * trigger once the player comes within distance, and finish once the player is 300 units past the
 * hazard, which ends further checks. playHitEffect plays a reaction for each type through the
 * HideOnFinish or RecycleOnFinish listeners.
 */
package com.talvovex.entity;

import com.talvovex.core.GameTextures;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Hazard extends BoundedEntity {

	public static final int MAX_COUNT = 5;
	
	/**
	 * For FIRE through HOLE, the index is also that type's slot in
	 * GameTextures.staticEnemyAnimations; ERROR uses its own icon instead.
	 */
	public static enum HazardType {
		ERROR(-1), FIRE(0), PLANT(1), BOX(2), TRAP(3), HOLE(4);
		
		private int index;
		
		private HazardType(int index) {
			this.index = index;
		}
		
		/**
		 * Any int outside 0 to 4, including -1, gives ERROR.
		 */
		public static HazardType fromIndex(int index) {
			HazardType t;
			switch (index) {
			case 0:
				t = FIRE;
				break;
			case 1:
				t = PLANT;
				break;
			case 2:
				t = BOX;
				break;
			case 3:
				t = TRAP;
				break;
			case 4:
				t = HOLE;
				break;
			default: 
				t = ERROR;
				break;
			}
			return t;
		}

		/**
		 * Takes either the digit or the name, ignoring case, so "Box", "BOX" and "2" all give BOX;
		 * null or any other text gives ERROR.
		 */
		public static HazardType fromName(String name) {
			HazardType t;
			if (name == null)
				return ERROR;
			if (name.equalsIgnoreCase("0") || name.equalsIgnoreCase("fire")) 
				t = FIRE;
			else if (name.equalsIgnoreCase("1") || name.equalsIgnoreCase("plant")) 
				t = PLANT;
			else if (name.equalsIgnoreCase("2") || name.equalsIgnoreCase("box")) 
				t = BOX;
			else if (name.equalsIgnoreCase("3") || name.equalsIgnoreCase("trap")) 
				t = TRAP;
			else if (name.equalsIgnoreCase("4") || name.equalsIgnoreCase("hole")) 
				t = HOLE;
			else 
				t = ERROR;
			return t;
		}

		public int getIndex() {
			return index;
		}
	}
	
	AnimatedSprite animSprite;
	
	/**
	 * Extra look-ahead in world units added to the player's position; it stays 0 when the map
	 * object has no distance property.
	 */
	private float distance = 0;
	private HazardType type;
	private boolean triggered;
	private boolean done;
	
	public Hazard(float pX, float pY, VertexBufferObjectManager vbo, HazardType type, TMXProperties<TMXObjectProperty> properties) {
		super(pX, pY, vbo);
		
		// Read properties
		for (TMXObjectProperty property : properties) {
			String pName = property.getName();
			if (pName.equalsIgnoreCase("distance")) {
				// Parsed as an int, so a value such as "50.5" throws NumberFormatException and
				// aborts construction.
				this.distance = Integer.parseInt(property.getValue());
			} else if (pName.equalsIgnoreCase("")) {
			}
		}
		
		this.type = type;
		this.triggered = false;
		this.done = false;
		
		// Default hitbox, kept only for ERROR; offsets are relative to the hazard's position.
		this.hitbox.setPosition(-5f,  -10f);
		this.hitbox.setSize(10f, 10f);
		this.hitbox.setCullingEnabled(true);
		switch (type) {
		case ERROR:
			animSprite = new AnimatedSprite(-5f, -5f, GameTextures.errorIcon, vbo);
			animSprite.setSize(10f, 10f);
			
			break;
		case FIRE:
			animSprite = new AnimatedSprite(-56f, -90f, GameTextures.staticEnemyAnimations[HazardType.FIRE.getIndex()], vbo);
			this.hitbox.setPosition(-45f, -40f);
			this.hitbox.setSize(50f, 40f);
			
			break;
		case PLANT:
			animSprite = new AnimatedSprite(-50f, -95f, GameTextures.staticEnemyAnimations[HazardType.PLANT.getIndex()], vbo);
			this.hitbox.setPosition(-35f, -50f);
			this.hitbox.setSize(70f, 50f);
			
			break;
		case BOX:
			animSprite = new AnimatedSprite(-35f, -80f, GameTextures.staticEnemyAnimations[HazardType.BOX.getIndex()], vbo);
			this.hitbox.setPosition(-30f, -50f);
			this.hitbox.setSize(60f, 50f);
			
			break;
		case TRAP:
			animSprite = new AnimatedSprite(-30f, -65f, GameTextures.staticEnemyAnimations[HazardType.TRAP.getIndex()], vbo);
			this.hitbox.setPosition(-25f, -50f);
			this.hitbox.setSize(50f, 50f);
			
			break;
		case HOLE:
			animSprite = new AnimatedSprite(-52f, -39f, GameTextures.staticEnemyAnimations[HazardType.HOLE.getIndex()], vbo);
			this.hitbox.setPosition(-5f,  -35f);
			this.hitbox.setSize(10f, 20f);
			
			break;
		default: 
			break;
		}
		// Every type starts looping at 200 ms per frame, but resetState then stops TRAP and HOLE
		// on frame 0.
		animSprite.setCullingEnabled(true);
		animSprite.animate(200);
		attachChild(animSprite);
		resetState();
	}
	
	/**
	 * TRAP plays its frames once at 100 ms each and halts, and HOLE jumps to frame 1 and stays
	 * there; other types only record the trigger.
	 */
	public void trigger() {
		this.triggered = true;
		switch (this.type) {
		case TRAP:
			animSprite.animate(100, false);
			break;
		case HOLE:
			animSprite.stopAnimation(1);
			break;
		default: 
			break;
		}
	}

	/**
	 * Player x is offset by the world layer's scroll distance. Example: playerRight 100, world layer
	 * x -400, distance 50 gives 550, so a hazard at x 500 triggers.
	 */
	public void checkTrigger(final PlayerSprite player, final Entity worldLayer) {
		if (this.done)
			return; // No need to check
		
		final float playerRight = player.getX() + player.getHitboxWidth();
		if (!this.triggered) {
			if (playerRight + Math.abs(worldLayer.getX()) + this.distance > this.getX())
				trigger();
		} else {
			// Example: hazard x 500, hitbox width 50 and world x -400 give playerRight + 400 - 300
			// > 550, so it finishes once playerRight passes 450.
			if (playerRight + Math.abs(worldLayer.getX()) - 300f> this.getX() + this.getHitboxWidth()) 
				finish();
		}
	}
	
	public HazardType getType() {
		return type;
	}

	public boolean isTriggered() {
		return triggered;
	}

	public boolean isDone() {
		return done;
	}

	public void finish() {
		this.done = true;
		this.setEnabled(false);
	}
	
	/**
	 * BOX attaches a new explosion sprite on each call, which is detached after one pass; HOLE
	 * replays once and is then hidden; TRAP and FIRE show nothing.
	 */
	public void playHitEffect() {
		switch (this.type) {
		case PLANT:
			animSprite.setVisible(false);
			break;
		case BOX:
			animSprite.setVisible(false);
			AnimatedSprite explode = new AnimatedSprite(0f, 0f, GameTextures.staticEnemyExplode, animSprite.getVertexBufferObjectManager());
			explode.setPosition(-60f, -120f);
			explode.animate(150, false, new RecycleOnFinish(this));
			this.attachChild(explode);
			break;
		case HOLE:
			animSprite.animate(100, false, new HideOnFinish(this));
			break;
		case TRAP:
		case FIRE:
		default: 
			break;
		}
	}

	/**
	 * Used both at construction and for reuse; TRAP and HOLE are parked on frame 0 so that trigger
	 * can animate them later.
	 */
	public void resetState() {
		this.triggered = false;
		this.done = false;
		this.setEnabled(true);
		this.setVisible(true);
		animSprite.setVisible(true);
		switch (this.type) {
		case TRAP:
			animSprite.stopAnimation(0);
			break;
		case HOLE:
			animSprite.stopAnimation(0);
			break;
		default: 
			break;
		}
	}
	
}
