// Stand-in for AndEngine's Entity: no drawing, but the tree, transforms (position relative to the
// parent, scale and rotation about their centres), colour, flags, update handlers, entity
// modifiers and the draw-hook walk are real. Internally only the raw fields are used, because
// project subclasses override getX/getY/setX/setY/setPosition.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true, mChildrenVisible = true;
	protected boolean mIgnoreUpdate, mChildrenIgnoreUpdate, mCullingEnabled;
	protected int mZIndex;
	private Entity mParent;
	// Copy-on-write: dispatch iterates a snapshot, so handlers, modifiers and children may be
	// removed or added while it runs (and scenes are built on other threads).
	private final List<Entity> mChildren = new CopyOnWriteArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<>();

	public Entity() {
	}

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}

	// Tree

	public boolean hasParent() {
		return mParent != null;
	}

	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void attachChild(IEntity child) {
		Entity entity = (Entity) child;
		if (entity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		entity.mParent = this;
		mChildren.add(entity);
	}

	public boolean detachChild(IEntity child) {
		if (!mChildren.remove(child)) {
			return false;
		}
		((Entity) child).mParent = null;
		return true;
	}

	public boolean detachSelf() {
		Entity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(int index) {
		return mChildren.get(index);
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	public void sortChildren() {
		sortChildren(true);
	}

	/** Stable sort by zIndex (nothing is deferred here). */
	public void sortChildren(boolean immediate) {
		mChildren.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	// Position, rotation, scale

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float x) {
		mX = x;
	}

	@Override
	public void setY(float y) {
		mY = y;
	}

	@Override
	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	@Override
	public void setPosition(IEntity other) {
		setPosition(other.getX(), other.getY());
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	public void setRotationCenter(float x, float y) {
		mRotationCenterX = x;
		mRotationCenterY = y;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float scale) {
		mScaleX = scale;
		mScaleY = scale;
	}

	public void setScale(float scaleX, float scaleY) {
		mScaleX = scaleX;
		mScaleY = scaleY;
	}

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		mScaleY = scaleY;
	}

	public void setScaleCenter(float x, float y) {
		mScaleCenterX = x;
		mScaleCenterY = y;
	}

	public void setScaleCenterX(float x) {
		mScaleCenterX = x;
	}

	public void setScaleCenterY(float y) {
		mScaleCenterY = y;
	}

	// Colour

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	/** A copy: changing the entity later does not change the returned value. */
	@Override
	public Color getColor() {
		// AndEngine returns the entity's own Color object, so edits to the result change the
		// entity there but not here.
		return new Color(mRed, mGreen, mBlue, mAlpha);
	}

	public void setColor(Color color) {
		mRed = color.getRed();
		mGreen = color.getGreen();
		mBlue = color.getBlue();
		mAlpha = color.getAlpha();
	}

	@Override
	public void setColor(float red, float green, float blue) {
		mRed = red;
		mGreen = green;
		mBlue = blue;
	}

	// Flags

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isChildrenVisible() {
		return mChildrenVisible;
	}

	public void setChildrenVisible(boolean visible) {
		mChildrenVisible = visible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(boolean ignoreUpdate) {
		mIgnoreUpdate = ignoreUpdate;
	}

	public boolean isChildrenIgnoreUpdate() {
		return mChildrenIgnoreUpdate;
	}

	public void setChildrenIgnoreUpdate(boolean ignoreUpdate) {
		mChildrenIgnoreUpdate = ignoreUpdate;
	}

	@Override
	public boolean isCullingEnabled() {
		return mCullingEnabled;
	}

	public void setCullingEnabled(boolean cullingEnabled) {
		mCullingEnabled = cullingEnabled;
	}

	/** An entity without a size is never culled; shapes override this. */
	@Override
	public boolean isCulled(Camera camera) {
		return false;
	}

	// Handlers and modifiers

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler handler) {
		return mUpdateHandlers.remove(handler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(IEntityModifier modifier) {
		if (!mEntityModifiers.contains(modifier)) {
			mEntityModifiers.add(modifier);
		}
	}

	public boolean unregisterEntityModifier(IEntityModifier modifier) {
		return mEntityModifiers.remove(modifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// Update and draw

	public void onUpdate(float secondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(secondsElapsed);
		}
	}

	/** Runs the update handlers, then the entity modifiers, then the children. */
	protected void onManagedUpdate(float secondsElapsed) {
		// This stub runs the update handlers before the entity modifiers, while AndEngine's Entity
		// runs the modifiers first.
		for (IUpdateHandler handler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		for (IEntityModifier modifier : mEntityModifiers) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(secondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		if (!mChildrenIgnoreUpdate) {
			for (Entity child : mChildren) {
				if (child.mParent == this) {
					child.onUpdate(secondsElapsed);
				}
			}
		}
	}

	@Override
	public void onDraw(GLState glState, Camera camera) {
		if (mVisible && !(mCullingEnabled && isCulled(camera))) {
			onManagedDraw(glState, camera);
		}
	}

	/** Calls preDraw, then draws the children in order. */
	protected void onManagedDraw(GLState glState, Camera camera) {
		glState.pushModelViewGLMatrix();
		// Here preDraw always runs before any child, and no transformation reaches the matrix.
		// AndEngine applies the entity's transformations, draws children with a negative zIndex
		// first, then this entity (preDraw, draw, postDraw), then the rest.
		preDraw(glState, camera);
		if (mChildrenVisible) {
			for (Entity child : mChildren) {
				child.onDraw(glState, camera);
			}
		}
		glState.popModelViewGLMatrix();
	}

	protected void preDraw(GLState glState, Camera camera) {
	}

	// Transforms: local -> parent applies scale (about its centre), rotation (about its centre,
	// degrees clockwise), then the position.

	public float[] convertLocalToSceneCoordinates(float x, float y) {
		// Each call gets a new array, unlike AndEngine, which fills and returns one shared static
		// array that the next conversion overwrites.
		float[] point = {x, y};
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.toParent(point);
		}
		return point;
	}

	/** Null when a scale of 0 on the way makes the point unreachable. */
	public float[] convertSceneToLocalCoordinates(float x, float y) {
		float[] point = mParent == null ? new float[] {x, y} : mParent.convertSceneToLocalCoordinates(x, y);
		return point != null && fromParent(point) ? point : null;
	}

	private void toParent(float[] p) {
		float x = mScaleCenterX + (p[0] - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (p[1] - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			double rad = Math.toRadians(mRotation);
			float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		p[0] = x + mX;
		p[1] = y + mY;
	}

	private boolean fromParent(float[] p) {
		float x = p[0] - mX, y = p[1] - mY;
		if (mRotation != 0) {
			double rad = Math.toRadians(mRotation);
			float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos + dy * sin;
			y = mRotationCenterY - dx * sin + dy * cos;
		}
		if (mScaleX == 0 || mScaleY == 0) {
			return false;
		}
		p[0] = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		p[1] = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return true;
	}

	/**
	 * Restores this entity's own flags, rotation, scale and colour and restarts its registered
	 * modifiers. Position, update handlers and children are left as they are. The engine never
	 * calls this by itself.
	 */
	public void reset() {
		mVisible = true;
		mChildrenVisible = true;
		mIgnoreUpdate = false;
		mChildrenIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
