package com.talvovex.entity;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.IShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The reported position is the top-left of the hitbox, which is the raw position plus the hitbox
 * offset, and the setters subtract that offset. With raw x 150 and hitbox x -50, getX is 100, and
 * setX(100) restores raw 150.
 */
public class BoundedEntity extends Entity {

	// ===========================================================
	// Fields
	// ===========================================================

	protected Rectangle hitbox;
	private boolean enabled = true;

	// ===========================================================
	// Constructors
	// ===========================================================
	public BoundedEntity(float pX, float pY, VertexBufferObjectManager pVBOM) {
		super(pX, pY);

		// The hitbox starts empty at the origin; subclasses set its offset before positioning,
		// because moving the hitbox later shifts every reported coordinate.
		this.hitbox = new Rectangle(0, 0, 0, 0, pVBOM);
		// The alpha matters only if the hitbox is made visible.
		this.hitbox.setAlpha(0.2f);
		this.hitbox.setVisible(false);
		this.attachChild(hitbox);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	/**
	 * Sets the raw position of entity (without hitbox offset).
	 */
	public void setRawPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);
	}

	/**
	 * Sets the raw x of entity (without hitbox offset).
	 */
	protected void setRawX(final float pX) {
		super.setX(pX);
	}

	/**
	 * Sets the raw y of entity (without hitbox offset).
	 */
	protected void setRawY(final float pY) {
		super.setY(pY);
	}

	/**
	 * Equivalent to {@link #setRawPosition(float, float)}
	 */
	protected void setLocalPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);
	}

	public float getHitboxWidth() {
		return hitbox.getWidth();
	}

	public float getHitboxHeight() {
		return hitbox.getHeight();
	}

	@Override
	public float getX() {
		return super.getX() + hitbox.getX();
	}

	protected float getRawX() {
		return super.getX();
	}

	@Override
	public float getY() {
		return super.getY() + hitbox.getY();
	}

	protected float getRawY() {
		return super.getY();
	}

	@Override
	public void setPosition(float pX, float pY) {
		// This goes through setX and setY so the offset applies; setRawPosition bypasses it.
		setX(pX);
		setY(pY);
	}

	/**
	 * Deprecated! You must not use this method.
	 */
	@Deprecated
	@Override
	public void setPosition(IEntity pEntity) {

	}

	@Override
	public void setX(float pX) {
		super.setX(pX - hitbox.getX());
	}

	@Override
	public void setY(float pY) {
		super.setY(pY - hitbox.getY());
	}

	public boolean isEnabled() {
		return enabled;
	};

	/**
	 * If disabled, this shape will not collide with any {@link IShape}.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public boolean collidesWithEntity(BoundedEntity other) {
		// Both sides must be enabled for a collision to count.
		if (enabled && other.enabled)
			return hitbox.collidesWith(other.hitbox);
		else
			return false;
	}

	public boolean collidesWithShape(IShape other) {
		// Only this entity's flag is checked, since a plain shape has none.
		if (enabled)
			return hitbox.collidesWith(other);
		else
			return false;
	}
}
