/*
 * Shows a level's result and records it. Construction saves the high score, keeps the best score
 * per level and adds the score to the stored total. It then builds the panel, score texts and two
 * touchable buttons. Entering and leaving slide the scene vertically by 480 while the background
 * fades, and back returns to level selection after resetting all layers.
 */
package com.talvovex.scene;

import com.talvovex.core.AdManager;
import com.talvovex.core.AlignedText;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.entity.Layer;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ResultScreen extends GameScene {
	private Sprite background;
	private Sprite panel;
	private AlignedText scoreText;
	private PulseButtonSprite levelSelectButton;
	private PulseButtonSprite unlimitedButton;
	private AlignedText totalText;

	public ResultScreen(final int level, final int score) {
		setBackgroundEnabled(false);

		GamePrefs.saveHighScore(level, score);

		final VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
				.getVertexBufferObjectManager();

		background = new Sprite(0, 0, GameTextures.blackBackground, vbo);
		attachChild(background);

		panel = new Sprite(67, 40.5f, GameTextures.levelFailedBackground, vbo);
		attachChild(panel);

		// Score
		scoreText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 500, 150,
				GameTextures.font42, 64, String.valueOf(score), vbo);
		scoreText.setColor(Color.BLACK);
		attachChild(scoreText);

		// Button
		levelSelectButton = new PulseButtonSprite(402, 281,
				GameTextures.levelSelectButton, vbo);
		attachChild(levelSelectButton);
		// Without registering the touch areas, taps would not reach the buttons.
		registerTouchArea(levelSelectButton);
		levelSelectButton.setOnClickListener(new CloseClickListener(this));

		unlimitedButton = new PulseButtonSprite(502, 282,
				GameTextures.infinityLivesButton, vbo);
		attachChild(unlimitedButton);
		registerTouchArea(unlimitedButton);
		unlimitedButton.setOnClickListener(new PlayClickListener(this));

		// Total Score

		totalText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 500, 235,
				GameTextures.font25, 35, String.valueOf(score), vbo);
		totalText.setColor(Color.BLACK);
		attachChild(totalText);

		// The level score is overwritten only by a strictly higher score, so a tie keeps the
		// stored value.
		if (score > GamePrefs.getLevelScore(level))
			GamePrefs.saveLevelScore(level, score);

		// The total grows each time a ResultScreen is built, so building one twice for the same
		// result adds the score twice.
		GamePrefs.setTotalPoints(GamePrefs.getTotalPoints() + score);

		// The looping white-to-yellow-to-white cycle takes 0.4 s and replaces the black set above
		// once it starts running.
		scoreText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ColorModifier(0.2f,
						Color.WHITE, Color.YELLOW), new ColorModifier(0.2f,
						Color.YELLOW, Color.WHITE))));

		// This replaces the raw score the text was created with; onEnter formats it again so the
		// total is current when the scene appears.
		totalText.setText(String.format(GameConfig.TOTAL_POINTS_FORMAT,
				String.valueOf(GamePrefs.getTotalPoints())));

	}

	@Override
	public void onEnter() {
		totalText.setText(String.format(GameConfig.TOTAL_POINTS_FORMAT,
				String.valueOf(GamePrefs.getTotalPoints())));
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
		float duration = 0.4f;
		IEaseFunction easeFunction = EaseCubicOut.getInstance();
		// The background is a child of the scene and moves opposite to it with the same ease, so
		// their offsets always sum to zero: at the start -480 + 480 = 0. The background stays
		// fixed on screen and only fades in, while the panel and buttons slide in from -480.
		background.registerEntityModifier(new AlphaModifier(duration, 0f, 1f,
				easeFunction));
		background.registerEntityModifier(new MoveYModifier(duration,
				480, 0, easeFunction));
		registerEntityModifier(new MoveYModifier(duration,
				-480, 0, easeFunction));

		return duration;
	}

	@Override
	public float getExitDuration() {
		// The exit mirrors the entry: the scene slides to -480 while the background moves to +480,
		// so the background stays in place and only fades out.
		float duration = 0.4f;
		IEaseFunction easeFunction = EaseCubicIn.getInstance();
		background.registerEntityModifier(new AlphaModifier(duration, 1f, 0f,
				easeFunction));
		background.registerEntityModifier(new MoveYModifier(duration, 0,
				480, easeFunction));

		registerEntityModifier(new MoveYModifier(duration, 0,
				-480, easeFunction));

		return duration;
	}

}
