// Stand-in for AndEngine's Engine: the update loop runs on the main Looper (~60 frames a second,
// timed by SystemClock.uptimeMillis); each frame runs queued runnables, update handlers, the scene
// and the camera, then walks the draw hooks with a GLState that draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long FRAME_MS = 16;

	protected Camera mCamera;
	protected Scene mScene;
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	/**
	 * AndEngine runs its update loop on a separate UpdateThread, while here every tick runs on the
	 * main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::onFrame;
	private boolean mRunning;
	private long mLastFrameMillis;

	public Engine(EngineOptions engineOptions) {
		mEngineOptions = engineOptions;
		mCamera = engineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene scene) {
		mScene = scene;
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler handler) {
		return mUpdateHandlers.remove(handler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/** Queues the runnable for the start of the next frame; callable from any thread. */
	public void runOnUpdateThread(Runnable runnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(runnable);
		}
	}

	public synchronized boolean isRunning() {
		return mRunning;
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastFrameMillis = SystemClock.uptimeMillis();
			mHandler.removeCallbacks(mFrame);
			mHandler.postDelayed(mFrame, FRAME_MS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onFrame() {
		if (!isRunning()) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastFrameMillis) / 1000f;
		mLastFrameMillis = now;
		onUpdate(secondsElapsed);
		try {
			onDrawFrame(mGLState);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		synchronized (this) {
			if (mRunning) {
				mHandler.removeCallbacks(mFrame);
				mHandler.postDelayed(mFrame, FRAME_MS);
			}
		}
	}

	public void onUpdate(float secondsElapsed) {
		Runnable[] runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		mCamera.onUpdate(secondsElapsed);
	}

	public void onDrawFrame(GLState glState) throws InterruptedException {
		Scene scene = mScene;
		if (scene != null) {
			scene.onDraw(glState, mCamera);
		}
	}

	/** Hands a touch (in scene coordinates) to the current scene; true if it was consumed. */
	public boolean onTouchEvent(TouchEvent touchEvent) {
		// The event is passed on unchanged, unlike AndEngine's Engine, which first converts it
		// from surface to scene coordinates through the camera.
		Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(touchEvent);
	}

	/** Called by the render view with its size in pixels. */
	public void onSurfaceChanged(int width, int height) {
		mCamera.setSurfaceSize(width, height);
	}
}
