// Stand-in for AndEngine's BaseGameActivity: onCreate builds the options, the engine, the managers
// and the content view; the first onResume creates the game (resources -> scene -> populate, each
// step continuing when its callback is called), then the game resumes and pauses with the
// activity, which starts and stops the engine's frame loop.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private FontManager mFontManager;
	private SoundManager mSoundManager;
	private MusicManager mMusicManager;
	private boolean mGameCreationStarted, mGameCreated, mGameResumed, mActivityResumed;

	private interface Step {
		void run() throws Exception;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EngineOptions options = onCreateEngineOptions();
		mEngine = onCreateEngine(options);
		mFontManager = new FontManager();
		if (options.getAudioOptions().needsSound()) {
			mSoundManager = new SoundManager();
		}
		if (options.getAudioOptions().needsMusic()) {
			mMusicManager = new MusicManager();
		}
		onSetContentView();
	}

	@Override
	public Engine onCreateEngine(EngineOptions engineOptions) {
		return new Engine(engineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActivityResumed = true;
		if (!mGameCreationStarted) {
			mGameCreationStarted = true;
			// Game creation runs here on the first onResume, at once on the UI thread; AndEngine's
			// BaseGameActivity starts it once the GL surface has been created.
			onCreateGame();
		} else {
			resumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mActivityResumed = false;
		if (mGameResumed) {
			mGameResumed = false;
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the frame loop is stopped; AndEngine's onDestroy also tells the engine to release
		// what it holds.
		mEngine.stop();
		if (mGameCreationStarted) {
			run(this::onDestroyResources);
		}
	}

	private void onCreateGame() {
		run(() -> onCreateResources(() -> run(() -> onCreateScene(scene -> {
			mEngine.setScene(scene);
			run(() -> onPopulateScene(scene, () -> {
				mGameCreated = true;
				resumeGame();
			}));
		}))));
	}

	private void resumeGame() {
		if (mGameCreated && mActivityResumed && !mGameResumed) {
			mGameResumed = true;
			onResumeGame();
		}
	}

	private static void run(Step step) {
		try {
			step.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onDestroyResources() throws Exception {
	}

	@Override
	public void onResumeGame() {
		mEngine.start();
	}

	@Override
	public void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	/** Queues the runnable for the engine's next update; callable from any thread. */
	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}
}
