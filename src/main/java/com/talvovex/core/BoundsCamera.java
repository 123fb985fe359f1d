/*
 * Points the camera at a hidden rectangle, so moving or scaling the rectangle moves or zooms the
 * view, because onUpdate copies its scaled extent into the camera. initBounds must run first,
 * since the rectangle is null until then.
 */
package com.talvovex.core;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BoundsCamera extends Camera
{
	private Rectangle bounds;

	public BoundsCamera(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}

	public float getBoundsX()
	{
		return bounds.getX();
	}

	public void setBoundsX(float pX)
	{
		bounds.setX(pX);
	}

	public void initBounds(VertexBufferObjectManager pVertexBufferObjectManager)
	{
		bounds = new Rectangle(mXMin, mYMin, mXMax - mXMin, mYMax - mYMin,
				pVertexBufferObjectManager);
		bounds.setVisible(false);
		// Scaling from the top-left keeps X and Y fixed: bounds at (100, 0), 800 by 480, at scale
		// 0.5 give a view from (100, 0) to (500, 240).
		bounds.setScaleCenter(0, 0);
	}

	public float getBoundsY()
	{
		return bounds.getY();
	}

	public void setBoundsY(float pY)
	{
		bounds.setY(pY);
	}

	public float getBoundsScale()
	{
		return bounds.getScaleX();
	}

	public void setBoundsScale(float pScale)
	{
		bounds.setScale(pScale);
	}

	public Rectangle getBounds()
	{
		return bounds;
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		if (bounds != null)
		{
			bounds.onUpdate(pSecondsElapsed);
		}
		if (bounds != null)
		{
			set(bounds.getX(), bounds.getY(), bounds.getX() + bounds.getWidthScaled(),
					bounds.getY() + bounds.getHeightScaled());
		}
		super.onUpdate(pSecondsElapsed);
	}

}
