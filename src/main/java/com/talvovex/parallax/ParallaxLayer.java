/*
 * Draws repeating background segments tiled along one axis, each shifted by its own scroll factor.
 * Unflipped segments use scrollX, which grows by speed on every update; flipped segments use
 * scrollY, which follows camera movement when followCamera is set. onManagedDraw draws only the
 * segment list.
 */
package com.talvovex.parallax;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

public class ParallaxLayer extends Entity {

	/**
	 * Shared by every layer and segment; each Segment measures its size along this axis when
	 * constructed.
	 */
	private static boolean horizontal = true;
	
	private int count;
	private float delta;
	private final ArrayList<Segment> segments = new ArrayList<Segment>();
	protected float scrollFactor = 0.2f;
	protected float scrollX;
	protected float scrollY;
	private float viewLimit = 0.0f;
	private boolean followCamera = false;
	private Camera camera;
	private float lastCenter;
	protected float speed;

	/* =========================================================== */
	/* Constructors */
	/* =========================================================== */

	public ParallaxLayer() {
		super();
	}

	/**
	 * Reads the camera center at once, so the camera must be non-null; viewLimit stays 0, which
	 * makes segments use the camera's size.
	 */
	public ParallaxLayer(Camera camera, boolean followCamera) {
		this.camera = camera;
		this.followCamera = followCamera;
		this.lastCenter = camera.getCenterX();
	}

	public ParallaxLayer(Camera camera, boolean followCamera, int viewLimit) {
		this.camera = camera;
		this.followCamera = followCamera;
		this.viewLimit = viewLimit;
		this.lastCenter = camera.getCenterX();
	}

	/* =========================================================== */
	/* Accessors */
	/* =========================================================== */

	public void setScrollX(float scrollX) {
		this.scrollX = scrollX;
	}

	public void addSegment(Segment segment) {
		this.segments.add(segment);
		this.count++;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	/**
	 * Decrements first and restores the count when the segment was absent, so count keeps matching
	 * the list size.
	 */
	public boolean removeSegment(Segment segment) {
		this.count--;
		boolean removed = segments.remove(segment);
		if (!removed)
			this.count++;
		return removed;
	}

	public void setScrollFactor(float scrollFactor) {
		this.scrollFactor = scrollFactor;
	}

	/* =========================================================== */
	/* Draw */
	/* =========================================================== */

	@Override
	public void onManagedDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);

		for (int i = 0; i < count; i++) {
			if (segments.get(i).flipped) {
				segments.get(i).draw(pGLState, pCamera, scrollY,
						viewLimit, horizontal);
			} else {
				segments.get(i).draw(pGLState, pCamera, scrollX,
						viewLimit, horizontal);
			}
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		float currentCenter;

		// Check direction
		if (horizontal) {
			currentCenter = camera.getCenterX();
		} else {
			currentCenter = camera.getCenterY();
		}
		
		// Moving the camera right by 10 with scrollFactor 0.2 gives a delta of -10 and changes
		// scrollY by -2.
		if (followCamera && lastCenter != currentCenter) {
			this.delta = lastCenter - currentCenter;
			this.lastCenter = currentCenter;
			// Move layer
			this.scrollY += delta * scrollFactor;
			this.delta = 0;
		}
		// At speed 60 and 0.5 s elapsed, scrollX grows by 30.
		scrollX += speed * pSecondsElapsed;
		super.onManagedUpdate(pSecondsElapsed);
	}

	/* =========================================================== */
	/* Class */
	/* =========================================================== */
	public static class Segment {

		final float scrollFactor;
		final IAreaShape shape;
		final boolean flipped;
		final float size;

		public Segment(float scrollFactor, IAreaShape shape) {
			this.scrollFactor = scrollFactor;
			this.shape = shape;
			this.flipped = false;
			// size is fixed from the shape's scaled size at construction, so rescaling the shape
			// later does not change the tiling step.
			this.size = horizontal ? this.shape.getWidthScaled()
					: this.shape.getHeightScaled();
		}

		public Segment(float scrollFactor, IAreaShape shape, boolean flipped) {
			this.scrollFactor = scrollFactor;
			this.shape = shape;
			this.flipped = flipped;
			this.size = horizontal ? this.shape.getWidthScaled()
					: this.shape.getHeightScaled();
		}

		/**
		 * scale multiplies only the tiling step, not the shape, so scale 2 leaves gaps between
		 * copies.
		 */
		public Segment(float scrollFactor, IAreaShape shape, boolean flipped, int scale) {
			this.scrollFactor = scrollFactor;
			this.shape = shape;
			this.flipped = flipped;
			this.size = horizontal ? this.shape.getWidthScaled() * scale
					: this.shape.getHeightScaled() * scale;
		}

		public void draw(GLState pGLState, Camera pCamera, float scrolling,
				float maximumViewLimit, boolean horizontal) {
			pGLState.pushModelViewGLMatrix();

			final float viewLimit;
			if (maximumViewLimit == 0) {
				viewLimit = horizontal ? pCamera.getWidth() : pCamera
						.getHeight();
			} else {
				viewLimit = maximumViewLimit;
			}
			// Start position
			float start = (scrollFactor * scrolling) % size;
			while (start > 0) {
				start -= size;
			}

			if (horizontal) {
				pGLState.translateModelViewGLMatrixf(start, 0, 0);
			} else {
				pGLState.translateModelViewGLMatrixf(0, start, 0);
			}

			// Draws at least once; with start -50, size 200 and limit 480 it draws three copies.
			// Each step moves size - 1, so neighbouring copies overlap by one unit.
			do {
				shape.onDraw(pGLState, pCamera);
				if (horizontal) {
					pGLState.translateModelViewGLMatrixf(size - 1, 0, 0);
				} else {
					pGLState.translateModelViewGLMatrixf(0, size - 1, 0);
				}
				start += size;
			} while (start < viewLimit);

			pGLState.popModelViewGLMatrix();
		}
	}
}
