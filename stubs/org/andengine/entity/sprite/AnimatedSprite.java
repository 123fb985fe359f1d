// Stand-in for AndEngine's AnimatedSprite: frame timing, loops, negative (skipped) frames and the
// listener callbacks are real.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount);

		void onAnimationFinished(AnimatedSprite animatedSprite);
	}

	public static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int mLoopCount, mLoopsDone, mFrame, mGeneration;
	private double mFrameMillis;
	private boolean mAnimationRunning;
	private IAnimationListener mListener;

	public AnimatedSprite(float x, float y, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vbom) {
		super(x, y, tiledTextureRegion, vbom);
	}

	/** Loops forever, frameDurationMillis per frame. */
	public void animate(long frameDurationMillis) {
		animate(frameDurationMillis, true);
	}

	public void animate(long frameDurationMillis, boolean loop) {
		animate(frameDurationMillis, loop, null);
	}

	public void animate(long frameDurationMillis, boolean loop, IAnimationListener listener) {
		long[] durations = new long[getTileCount()];
		Arrays.fill(durations, frameDurationMillis);
		animate(durations, loop ? LOOP_CONTINUOUS : 1, listener);
	}

	public void animate(long[] frameDurations) {
		animate(frameDurations, LOOP_CONTINUOUS, null);
	}

	public void animate(long[] frameDurations, boolean loop, IAnimationListener listener) {
		animate(frameDurations, loop ? LOOP_CONTINUOUS : 1, listener);
	}

	/**
	 * One entry per frame; a negative entry skips that frame. loopCount loops are played
	 * (LOOP_CONTINUOUS: forever), then the last shown frame is held.
	 */
	public void animate(long[] frameDurations, int loopCount, IAnimationListener listener) {
		int first = nextFrame(frameDurations, -1);
		mGeneration++;
		mFrameDurations = frameDurations.clone();
		mLoopCount = loopCount;
		mLoopsDone = 0;
		mFrameMillis = 0;
		mListener = listener;
		mFrame = first;
		mAnimationRunning = first >= 0;
		if (first >= 0) {
			setCurrentTileIndex(first);
		}
		if (listener != null) {
			listener.onAnimationStarted(this, loopCount);
		}
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(int tileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(tileIndex);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		if (mAnimationRunning) {
			mFrameMillis += secondsElapsed * 1000.0;
			advance();
		}
		super.onManagedUpdate(secondsElapsed);
	}

	private void advance() {
		int generation = mGeneration;
		IAnimationListener listener = mListener;
		while (mAnimationRunning && generation == mGeneration && mFrameMillis >= duration(mFrame)) {
			mFrameMillis -= duration(mFrame);
			int next = nextFrame(mFrameDurations, mFrame);
			if (next < 0) {
				mLoopsDone++;
				boolean finished = mLoopCount != LOOP_CONTINUOUS && mLoopsDone >= mLoopCount;
				if (finished) {
					mAnimationRunning = false;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, finished ? 0 : mLoopCount == LOOP_CONTINUOUS
							? LOOP_CONTINUOUS : mLoopCount - mLoopsDone, mLoopCount);
					if (finished && generation == mGeneration) {
						listener.onAnimationFinished(this);
					}
				}
				if (finished || generation != mGeneration || !mAnimationRunning) {
					return;
				}
				next = nextFrame(mFrameDurations, -1);
			}
			int old = mFrame;
			mFrame = next;
			setCurrentTileIndex(next);
			if (listener != null && old != next) {
				listener.onAnimationFrameChanged(this, old, next);
			}
		}
	}

	private long duration(int frame) {
		return Math.max(1, mFrameDurations[frame]);
	}

	private static int nextFrame(long[] durations, int after) {
		for (int i = after + 1; i < durations.length; i++) {
			if (durations[i] >= 0) {
				return i;
			}
		}
		return -1;
	}
}
