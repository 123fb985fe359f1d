// Stand-in for AndEngine's RenderSurfaceView: a plain View (nothing is rendered) that reports its
// size to the engine's camera and turns MotionEvents into TouchEvents in scene coordinates (view
// pixels scaled to the camera), handed to the engine's scene on the spot.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(Engine engine) {
		mEngine = engine;
		if (getWidth() > 0 && getHeight() > 0) {
			engine.onSurfaceChanged(getWidth(), getHeight());
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (mEngine != null) {
			mEngine.onSurfaceChanged(width, height);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mEngine == null) {
			return false;
		}
		int action;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN -> action = TouchEvent.ACTION_DOWN;
			case MotionEvent.ACTION_UP -> action = TouchEvent.ACTION_UP;
			case MotionEvent.ACTION_MOVE -> action = TouchEvent.ACTION_MOVE;
			case MotionEvent.ACTION_CANCEL -> action = TouchEvent.ACTION_CANCEL;
			case MotionEvent.ACTION_OUTSIDE -> action = TouchEvent.ACTION_OUTSIDE;
			default -> {
				return true;
			}
		}
		Camera camera = mEngine.getCamera();
		float scaleX = getWidth() > 0 ? camera.getWidth() / getWidth() : 1;
		float scaleY = getHeight() > 0 ? camera.getHeight() / getHeight() : 1;
		mEngine.onTouchEvent(new TouchEvent(action, camera.getXMin() + event.getX() * scaleX,
				camera.getYMin() + event.getY() * scaleY));
		return true;
	}
}
