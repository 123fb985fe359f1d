/*
 * Shows the result panel after a level and records its outcome. The constructor saves the high
 * score, unlock progress and star rank to GamePrefs and builds the panel, score, stars and
 * buttons. For main levels it also keeps the best level score and adds to the total points.
 * onEnter refreshes the extra-lives text and may show a low-lives or shop dialog once. slideOut
 * and slideIn move the content away and back while the shop sits over it as a child scene.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.IEaseFunction;
import com.talvovex.core.AdManager;
import com.talvovex.core.AlignedText;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.entity.Layer;
import com.talvovex.entity.Level;

public class LevelResultScene extends GameScene {

	private Sprite panel;

	private Sprite clearedBackground;

	private AlignedText scoreText;

	private AlignedText livesText;

	private TiledSprite starRating;

	private PulseButtonSprite nextButton;

	private PulseButtonSprite shopButton;

	private PulseButtonSprite homeButton;

	private Level level;

	private boolean lowLivesShown;

	public LevelResultScene(Level level, int score, int star) {
		setBackgroundEnabled(false);

		this.level = level;

		// Main and hidden levels keep separate rank stores; only main levels touch the high score
		// and unlock progress.
		if (level.isMainLevel()) {
			// Save score.
			GamePrefs.saveHighScore(level.getIndex(), score);

			// Set level unlocked if necessary.
			if (level.getIndex() == GamePrefs.getLastUnlockedLevel()) {
				// Progress moves on only when the newest unlocked level is cleared; replaying
				// index 3 while the last unlocked is 7 leaves it at 7.
				GamePrefs.setLastUnlockedLevel(level.getIndex() + 1);
			}

			// Save the stars this level got.
			GamePrefs.saveLevelRank(level.getIndex(), star);
		} else {
			// Save the stars this hidden level got.
			GamePrefs.saveHiddenLevelRank(level.getIndex(), star);
		}

		VertexBufferObjectManager vbom = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();

		// The panel is a child of the scene, and every slide moves it opposite to the scene by the
		// same amount, so its screen position stays fixed while the content moves.
		panel = new Sprite(0, 0, GameTextures.blackBackground, vbom);
		attachChild(panel);

		clearedBackground = new Sprite(45.5f, 29.0f, GameTextures.levelClearedBackground, vbom);
		attachChild(clearedBackground);

		scoreText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 510.0f, 110.0f, GameTextures.font42, 64,
				String.valueOf(score), vbom);
		scoreText.setColor(Color.BLACK);
		attachChild(scoreText);
		
		starRating = new TiledSprite(440, 170, GameTextures.bigStars, vbom);
		// star is used directly as a tile index, so it must be below the tile count of
		// bigStars.
		starRating.setCurrentTileIndex(star);
		attachChild(starRating);

		// Next button
		if (level.isMainLevel() && level.getIndex() < GameConfig.LEVELS.length - 1) {
			nextButton = new PulseButtonSprite(507, 282, GameTextures.nextButton, vbom);
			attachChild(nextButton);
			registerTouchArea(nextButton);
			nextButton.setOnClickListener(new NextLevelClickListener(this, level));
		}

		// Shop button
		shopButton = new PulseButtonSprite(445, 357, GameTextures.shopButton, vbom);
		this.attachChild(shopButton);
		this.registerTouchArea(shopButton);
		shopButton.setOnClickListener(new ResultShopClickListener(this));
		
		
		// Back button
		homeButton = new PulseButtonSprite(407, 281, GameTextures.levelSelectButton, vbom);
		this.attachChild(homeButton);
		this.registerTouchArea(homeButton);
		homeButton.setOnClickListener(new BackClickListener(this));

		// Back button moves to center if next level is not available.
		if (!level.isMainLevel() || (level.isMainLevel() && level.getIndex() == GameConfig.LEVELS.length - 1)) {
			homeButton.setX(477);
		}

		if (level.isMainLevel()) {
			// Created only for main levels; the score text set here is overwritten with the
			// extra-lives count in onEnter.
			livesText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 510.0f, 225.0f, GameTextures.font25, 35,
					String.valueOf(score), vbom);
			livesText.setColor(Color.BLACK);
			attachChild(livesText);

			// Stored only when it beats the saved level score, which LevelClickListener later
			// reads to offer a replay.
			if (score > GamePrefs.getLevelScore(level.getIndex())) {
				GamePrefs.saveLevelScore(level.getIndex(), score);
			}
			// Total points grow on every result, replays included.
			GamePrefs.setTotalPoints(GamePrefs.getTotalPoints() + score);

			// Flashes black to red and back, 0.4 seconds per cycle, with no end.
			scoreText.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new ColorModifier(0.2f, Color.BLACK, Color.RED),
					new ColorModifier(0.2f, Color.RED, Color.BLACK))));
		}

		// Lets onEnter show its lives dialog at most once for this scene instance.
		lowLivesShown = false;
	}

	/**
	 * Scene moves from -480 to 0 while the panel moves from 480 to 0 with the same duration and
	 * ease, so their sum stays 0 and the panel holds still on screen.
	 */
	final void slideIn() {
		panel.registerEntityModifier(new MoveYModifier(0.4f, 480.0f, 0.0f, EaseCubicIn.getInstance()));

		registerEntityModifier(new MoveYModifier(0.4f, -480.0f, 0.0f, EaseCubicIn.getInstance()));
	}

	/**
	 * Reverse of slideIn: the scene goes to -480 and the panel to 480, which again cancel for the
	 * panel.
	 */
	final void slideOut() {
		panel.registerEntityModifier(new MoveYModifier(0.4f, 0.0f, 480.0f, EaseCubicIn.getInstance()));

		registerEntityModifier(new MoveYModifier(0.4f, 0.0f, -480.0f, EaseCubicIn.getInstance()));
	}

	@Override
	public void onEnter() {
		if (level.isMainLevel()) {
			// Guarded because livesText exists only for main levels.
			livesText.setText(String.format(GameConfig.EXTRA_LIVES_FORMAT, String.valueOf(GamePrefs.getExtraLives())));
		}
		
		// Offer the shop once when extra lives run low.
		if (!lowLivesShown && (GamePrefs.getExtraLives() < 2 && GameConfig.CURRENT_LEVEL.isMainLevel()
				&& GameConfig.CURRENT_LEVEL.getIndex() < GameConfig.LEVELS.length - 1
				|| GameConfig.CURRENT_LEVEL.isMainLevel() && GameConfig.CURRENT_LEVEL.getIndex() == 0)) {
			// && binds tighter than ||, so the dialog opens for a main level below the last with
			// fewer than 2 extra lives, or for main level 0 whatever the lives; for example main
			// level 5 with 1 life shows it, with 3 lives it does not. The test reads
			// GameConfig.CURRENT_LEVEL, not this.level.
			lowLivesShown = true;
			String title = GameConfig.LOW_LIVES_TITLE;
			String msg = GameConfig.LOW_LIVES_MESSAGE;
			// If it is the first level, show shop prompt.
			if (GameConfig.CURRENT_LEVEL.getIndex() == 0) {
				title = GameConfig.SHOP_TITLE;
				msg = GameConfig.SHOP_POINTS_MESSAGE;
			}
			// Accepting runs ExtraLivesClickListener, which slides this scene out and opens the
			// shop.
			DialogHelper.showDialog(title, msg, new ExtraLivesClickListener(this), false);
		}
		AdManager.placeAdBottomCenter();
	}

	@Override
	public boolean onBackPressed() {
		Layer.resetAll();
		SceneManager.setScene(new LevelSelectScene());
		return true;
	}

	@Override
	public float getEnterDuration() {
		// Starts the enter animation as a side effect and returns its 0.4-second length; the panel
		// fades in while it counter-moves against the scene, and other classes call this only to
		// replay the animation.
		IEaseFunction ease = EaseCubicOut.getInstance();
		panel.registerEntityModifier(new AlphaModifier(0.4f, 0.0f, 1.0f, ease));

		panel.registerEntityModifier(new MoveYModifier(0.4f, 480.0f, 0.0f, ease));
		registerEntityModifier(new MoveYModifier(0.4f, -480.0f, 0.0f, ease));

		return 0.4f;
	}

	@Override
	public float getExitDuration() {
		IEaseFunction ease = EaseCubicIn.getInstance();
		// Exit counterpart: the panel fades out while the scene and panel offsets cancel as in
		// slideOut.
		panel.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f, ease));

		panel.registerEntityModifier(new MoveYModifier(0.4f, 0.0f, 480.0f, ease));
		registerEntityModifier(new MoveYModifier(0.4f, 0.0f, -480.0f, ease));

		return 0.4f;
	}

}
