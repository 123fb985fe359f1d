// Stand-in for AndEngine's RectangularShape: a sized entity whose scale and rotation centre
// default to its middle; scene-space bounds give hit tests, collisions and culling.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Entity implements IAreaShape {
	protected float mWidth, mHeight;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	protected RectangularShape(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y);
		mVertexBufferObjectManager = vbom;
		setSize(width, height);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	/** Centres that sat in the middle stay in the middle; centres set elsewhere are kept. */
	public void setSize(float width, float height) {
		if (mScaleCenterX == mWidth / 2 && mScaleCenterY == mHeight / 2) {
			setScaleCenter(width / 2, height / 2);
		}
		if (mRotationCenterX == mWidth / 2 && mRotationCenterY == mHeight / 2) {
			setRotationCenter(width / 2, height / 2);
		}
		mWidth = width;
		mHeight = height;
	}

	/** True when the scene point falls on this shape (edges included). */
	public boolean contains(float sceneX, float sceneY) {
		float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
		return local != null && local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** {minX, minY, maxX, maxY} of this shape in scene space, after every parent transform. */
	public float[] getSceneBounds() {
		float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (int corner = 0; corner < 4; corner++) {
			float[] p = convertLocalToSceneCoordinates(corner % 2 == 0 ? 0 : mWidth, corner < 2 ? 0 : mHeight);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}

	/** The scene-space bounds overlap or touch: feet resting on the ground are in contact with it. */
	@Override
	public boolean collidesWith(IShape other) {
		if (!(other instanceof RectangularShape)) {
			return false;
		}
		// Compares axis-aligned scene bounds, unlike AndEngine, which tests the rectangles' actual
		// outlines, so rotated shapes collide sooner here.
		float[] a = getSceneBounds(), b = ((RectangularShape) other).getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	/** True when the scene-space bounds lie entirely outside the camera. */
	@Override
	public boolean isCulled(Camera camera) {
		float[] b = getSceneBounds();
		return b[2] < camera.getXMin() || b[0] > camera.getXMax() || b[3] < camera.getYMin()
				|| b[1] > camera.getYMax();
	}
}
