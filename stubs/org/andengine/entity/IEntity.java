// Stand-in for AndEngine's IEntity: the members the game and the modifiers call on an IEntity.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public interface IEntity {
	void attachChild(IEntity child);

	int getChildCount();

	IEntity getChildByIndex(int index);

	float getX();

	float getY();

	void setX(float x);

	void setY(float y);

	void setPosition(float x, float y);

	void setPosition(IEntity other);

	void setRotation(float rotation);

	void setScale(float scale);

	void setAlpha(float alpha);

	Color getColor();

	void setColor(float red, float green, float blue);

	boolean isVisible();

	boolean isCullingEnabled();

	boolean isCulled(Camera camera);

	void registerEntityModifier(IEntityModifier modifier);

	void onDraw(GLState glState, Camera camera);
}
