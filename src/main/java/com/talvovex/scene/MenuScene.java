/*
 * Builds the title menu: a three-layer scrolling parallax background, a title, a tower, five pulse
 * buttons each wired to its own click listener, music and sound toggles and a running figure, all
 * created once in the constructor. Buttons and toggles are both attached and registered as touch
 * areas, because attaching only draws them and registration is what routes touches to them.
 * getEnterDuration and getExitDuration start the slide and scale animations as a side effect and
 * return their 0.4 second length; SceneManager waits out the exit length before switching scenes.
 * onManagedUpdate keeps the background scrolling at a fixed rate.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

import com.talvovex.core.AdManager;
import com.talvovex.core.AudioManager;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;

/**
 * Every child is kept in a field so that the enter and exit animations can reach it after
 * construction.
 */
public class MenuScene extends GameScene {
	// ============================================================
	// Children
	// ============================================================

	private AutoParallaxBackground parallaxBackground;
	private Sprite titleSprite;
	private Sprite towerSprite;
	private PulseButtonSprite playButton;
	private PulseButtonSprite highScoresButton;
	private PulseButtonSprite aboutButton;
	private PulseButtonSprite shopButton;
	private PulseButtonSprite moreGamesButton;
	private TiledSprite musicToggle;
	private TiledSprite soundToggle;
	private AnimatedSprite runner;

	// ============================================================
	// Constructors
	// ============================================================

	public MenuScene() {
		// All sprites in the menu share the activity's vertex buffer object manager.
		VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
				.getVertexBufferObjectManager();

		// Black clear colour and a starting rate of 1 per second; onManagedUpdate overrides that
		// rate on every frame.
		parallaxBackground = new AutoParallaxBackground(0 , 0, 0, 1);
		// Layers are drawn in attach order, so the menu backdrop sits lowest, the level background
		// draws over it and the road draws on top.
		parallaxBackground.attachParallaxEntity(
			new ParallaxBackground.ParallaxEntity(
				0.20f, new BlendSprite(
						0, 0, 
						GameTextures.menuBackground,
						vbo
					)
				)
			);
		// This layer has the same 0.20 factor as the first, so the two backdrops scroll together.
		parallaxBackground.attachParallaxEntity(
				new ParallaxBackground.ParallaxEntity(
					0.20f, new Sprite(
							0, 0, 
							GameTextures.backgrounds[3],
							vbo
					)
				)
			);
		// The road sits at y 370 with factor 1.20; at the -300 per second rate it moves 360 units
		// a second, against 60 for the backdrops, which gives the depth effect.
		parallaxBackground.attachParallaxEntity(
				new ParallaxBackground.ParallaxEntity(
					1.20f, new Sprite(
							0, 370, 
							GameTextures.menuRoad,
							vbo
						)
					)
				);
		
		setBackground(parallaxBackground);

		
		titleSprite = new Sprite(139, 5, GameTextures.gameTitle, vbo);
		attachChild(titleSprite);

		// Tower
		towerSprite = new Sprite(550, 170, GameTextures.menuTower, vbo);
		attachChild(towerSprite);

		// Play button
		playButton = new PulseButtonSprite(60, 170, GameTextures.playButton,
				vbo);
		// Each listener receives this scene; StartClickListener asks SceneManager for the level
		// select scene.
		playButton.setOnClickListener(new StartClickListener(this));
		attachChild(playButton);
		registerTouchArea(playButton);

		// High scores button
		highScoresButton = new PulseButtonSprite(620, 415,
				GameTextures.highscoresButton, vbo);
		highScoresButton.setOnClickListener(new HighScoresClickListener(this));
		attachChild(highScoresButton);
		registerTouchArea(highScoresButton);

		// About button
		aboutButton = new PulseButtonSprite(617, 270, GameTextures.aboutButton,
				vbo);
		aboutButton.setOnClickListener(new AboutClickListener(this));
		attachChild(aboutButton);
		registerTouchArea(aboutButton);

		// Shop button
		shopButton = new PulseButtonSprite(620, 340, GameTextures.rateButton,
				vbo);
		shopButton.setOnClickListener(new ShopClickListener(this));
		attachChild(shopButton);
		registerTouchArea(shopButton);

		// More games button
		moreGamesButton = new PulseButtonSprite(70, 330,
				GameTextures.moreGamesButton, vbo);
		moreGamesButton.setOnClickListener(new MoreGamesClickListener(this));
		attachChild(moreGamesButton);
		registerTouchArea(moreGamesButton);

		// Tile 0 shows the enabled state and tile 1 the disabled one, matching what the toggle
		// sprites set when touched, so the starting tile is read from the stored preference.
		musicToggle = new MusicToggleSprite(this, 5, 340,
				GameTextures.musicToggle, vbo);
		musicToggle
				.setCurrentTileIndex(GamePrefs.isMusicEnabled() ? 0 : 1);
		attachChild(musicToggle);
		registerTouchArea(musicToggle);

		soundToggle = new SoundToggleSprite(this, 45, 410,
				GameTextures.soundToggle, vbo);
		soundToggle
				.setCurrentTileIndex(GamePrefs.isSoundEnabled() ? 0 : 1);
		attachChild(soundToggle);
		registerTouchArea(soundToggle);
		
		// animate(100) shows each frame for 100 ms and loops the cycle.
		runner = new AnimatedSprite(270, 190, GameTextures.bigPlayerRun, vbo);
		runner.animate(100);
		attachChild(runner);
	}

	// ============================================================
	// Public methods
	// ============================================================

	@Override
	public void onEnter() {
		// Runs on each entry into the scene: it starts the menu track and asks AdManager to place
		// an ad at the bottom centre.
		AudioManager.playMusic(AudioManager.menuMusic);
		AdManager.placeAdBottomCenter();
	}

	@Override
	public float getEnterDuration() {
		// The title drops from y -200 to its resting y of 5 while the other controls scale up from
		// 0, all with a decelerating cubic ease so they settle into place.
		float duration = 0.4f;
		EaseCubicOut ease = EaseCubicOut.getInstance();

		titleSprite.registerEntityModifier(new MoveYModifier(duration, -200,
				5, ease));
		playButton.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		highScoresButton.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		moreGamesButton.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		shopButton.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		aboutButton.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		// The runner slides in from x -133, left of the screen edge, to its constructor x of 270.
		runner.registerEntityModifier(new MoveXModifier(0.4f, -133, 270, ease));
		musicToggle.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		soundToggle.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		towerSprite.registerEntityModifier(new ScaleModifier(0.4f, 0, 1, ease));
		
		return duration;
	}

	@Override
	public float getExitDuration() {
		// This mirrors the enter animation with an accelerating ease: the title rises back to -200
		// and the other controls shrink to 0.
		float duration = 0.4f;
		EaseCubicIn ease = EaseCubicIn.getInstance();

		titleSprite.registerEntityModifier(new MoveYModifier(duration, 5,
				-200, ease));
		playButton.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		highScoresButton.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		moreGamesButton.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		shopButton.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		aboutButton.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		// DESIGN_WIDTH is the camera width, so the figure leaves past the right edge.
		runner.registerEntityModifier(new MoveXModifier(0.4f, 270, GameConfig.DESIGN_WIDTH, ease));
		musicToggle.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		soundToggle.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		towerSprite.registerEntityModifier(new ScaleModifier(0.4f, 1, 0, ease));
		return duration;
	}

	// ============================================================
	// Listeners
	// ============================================================
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Calling the parent first keeps children, modifiers and touch handling updating.
		super.onManagedUpdate(pSecondsElapsed);
		
		// The rate is set again on every frame, so the scroll speed stays at 300 units per second
		// in the negative direction whatever rate the constructor gave.
		parallaxBackground.setParallaxChangePerSecond(-300f);
	}
}
