// Stand-in for AndEngine's ParallaxBackground: each entity is shifted by value x factor and tiled
// across the camera width (the shapes' draw hooks run; nothing is drawn).
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

public class ParallaxBackground extends Background {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();
	protected float mParallaxValue;

	public ParallaxBackground(float red, float green, float blue) {
		super(red, green, blue);
	}

	public void attachParallaxEntity(ParallaxEntity entity) {
		mParallaxEntities.add(entity);
	}

	@Override
	public void onDraw(GLState glState, Camera camera) {
		super.onDraw(glState, camera);
		for (ParallaxEntity entity : mParallaxEntities) {
			entity.onDraw(glState, camera, mParallaxValue);
		}
	}

	public static class ParallaxEntity {
		private final float mFactor;
		private final IAreaShape mShape;

		public ParallaxEntity(float factor, IAreaShape shape) {
			mFactor = factor;
			mShape = shape;
		}

		/** Where the first copy starts: value x factor, wrapped into (-width, 0]. */
		float getOffset(float parallaxValue) {
			float width = mShape.getWidthScaled();
			if (width <= 0) {
				return 0;
			}
			float offset = (parallaxValue * mFactor) % width;
			return offset > 0 ? offset - width : offset;
		}

		void onDraw(GLState glState, Camera camera, float parallaxValue) {
			float width = mShape.getWidthScaled();
			float x = getOffset(parallaxValue);
			glState.pushModelViewGLMatrix();
			glState.translateModelViewGLMatrixf(x, 0, 0);
			do {
				mShape.onDraw(glState, camera);
				glState.translateModelViewGLMatrixf(width, 0, 0);
				x += width;
			} while (width > 0 && x < camera.getWidth());
			glState.popModelViewGLMatrix();
		}
	}
}
