/*
 * Engine that, when GameConfig.CAPTURE_REQUESTED is set, draws one frame into an off-screen
 * texture sized to the camera's surface. It stores that frame as a bitmap in GameConfig.SCREENSHOT
 * and clears the flag, while every other frame draws normally.
 */
package com.talvovex.treasurehunter;

import com.talvovex.core.GameConfig;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;

class RenderingEngine extends Engine {

	final TreasureHunterActivity activity;

	RenderingEngine(TreasureHunterActivity activity, EngineOptions options) {
		super(options);
		this.activity = activity;
	}

	@Override
	public void onDrawFrame(GLState pGLState) throws InterruptedException {
		// when requested, render this frame into a texture and keep it as a bitmap
		if (GameConfig.CAPTURE_REQUESTED) {
			final RenderTexture renderTexture = new RenderTexture(
					activity.getTextureManager(),
					mCamera.getSurfaceWidth(), mCamera.getSurfaceHeight());

			renderTexture.init(pGLState);
			renderTexture.begin(pGLState);

			// The frame is drawn between begin and end so that it lands in the render texture, and
			// end must run before the bitmap is read.
			super.onDrawFrame(pGLState);

			renderTexture.end(pGLState);
			GameConfig.SCREENSHOT = renderTexture.getBitmap(pGLState);
			// Clearing the flag limits the capture to a single frame until the flag is set again.
			GameConfig.CAPTURE_REQUESTED = false;

			renderTexture.unload();
		} else {
			super.onDrawFrame(pGLState);
		}
	}

}
