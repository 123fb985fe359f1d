/*
 * Hosts the game in a layout-based AndEngine activity. onCreate publishes the activity in
 * GameConfig, loads preferences and builds the ad and billing helpers. The engine gets a camera of
 * the fixed design size and the screenshot-capable RenderingEngine. The first scene is only a
 * full-screen logo; onPopulateScene schedules a half-second timer whose callback loads the real
 * resources and opens the menu. Pause and resume are forwarded to SceneManager and AudioManager.
 */
package com.talvovex.treasurehunter;

import android.os.Bundle;

import com.talvovex.ads.BannerAds;
import com.talvovex.ads.InterstitialAds;
import com.talvovex.core.AdManager;
import com.talvovex.core.AudioManager;
import com.talvovex.core.BillingHelper;
import com.talvovex.core.EntityUtils;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.scene.SceneManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.LayoutGameActivity;

public class TreasureHunterActivity extends LayoutGameActivity {

	/** The main camera of this app. */
	private Camera camera;

	/**
	 * Both ad objects are built in onCreate and destroyed in onDestroy, and onBackPressed shows
	 * the interstitial.
	 */
	private InterstitialAds interstitialAds;
	private BannerAds bannerAds;

	/** Resumes the current scene and, if enabled in the preferences, the music. */
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();

		SceneManager.resumeCurrentScene();
		if (GamePrefs.isMusicEnabled()) {
			// Music restarts only when the preference allows it, but onPauseGame stops it
			// regardless of the preference.
			AudioManager.setMusicPlaying(true);
		}
	}

	/**
	 * Pauses the current scene and the music when the game goes to the background.
	 */
	@Override
	public synchronized void onPauseGame() {
		SceneManager.pauseCurrentScene();

		AudioManager.setMusicPlaying(false);
		
		super.onPauseGame();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		interstitialAds.destroy();
		bannerAds.destroy();

		// Ending the process means that static state set here, such as GameConfig.GAME_ACTIVITY
		// and GameConfig.MAIN_CAMERA, starts from scratch on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the activity. It does nothing during a scene
		// transition or when a scene handled the back key; otherwise it shows the interstitial.
		if (!SceneManager.handleBackPressed()) {
			interstitialAds.show();
		}
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Create new camera with dimen
		camera = new Camera(0, 0, 
				GameConfig.DESIGN_WIDTH, 
				GameConfig.DESIGN_HEIGHT);
		GameConfig.MAIN_CAMERA = camera;

		// Create EngineOptions for the engine
		EngineOptions engineOptions = new EngineOptions(true, 
				ScreenOrientation.LANDSCAPE_FIXED, 
				new FillResolutionPolicy(), camera);
		// Music and sound must be requested in the options, because otherwise the engine does not
		// offer them.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		// The true flag requests full screen. FillResolutionPolicy stretches the design-size
		// camera over the whole surface, so on a screen with a different aspect ratio the picture
		// is scaled unevenly.
		return engineOptions;
	}

	@Override
	protected int getLayoutID() {
		// The layout returned here must contain the view whose id getRenderSurfaceViewID returns,
		// because the engine renders into that view.
		return R.layout.game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.AndEngineGameScreen;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		GameConfig.GAME_ACTIVITY = this;
		GamePrefs.init(this);
		
		interstitialAds = new InterstitialAds(this, false, 1);
		bannerAds = new BannerAds(this, false, true);
		
		// AdManager receives the banner, so the banner has to be created before AdManager.init
		// runs.
		AdManager.init(this, bannerAds);
		BillingHelper.init(this);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new RenderingEngine(this, pEngineOptions);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// nothing to do
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		EntityUtils.init(this);
		
		Scene scene = new Scene();

		ITextureRegion texregion;
		try {
			BitmapTexture texture = new BitmapTexture(this.getEngine().getTextureManager(),
					new LogoStreamOpener(this), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texture.load();
			texregion = TextureRegionFactory.extractFromTexture(texture);
		} catch (final IOException e) {
			// If the logo cannot be read, scene creation stops with an unchecked exception that
			// carries the cause's text.
			throw new RuntimeException(e.toString());
		}

		Sprite logo = new Sprite(0, 0, texregion, getVertexBufferObjectManager());
		// The logo is stretched to the full design size, so it covers the camera whatever the
		// image's own dimensions are.
		logo.setSize(GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT);
		
		scene.attachChild(logo);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// after half a second
		mEngine.registerUpdateHandler(new TimerHandler(0.5f, new StartupTimerCallback(this)));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onDestroyResources() throws Exception {
		super.onDestroyResources();

		// free up the game textures
		GameTextures.releaseTextures();
	}
}
