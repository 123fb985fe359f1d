/*
 * Prize wheel minigame with 16 segments of 22.5 degrees each. The constructor picks a random
 * starting angle and lays out the frame, wheel, pulsing spin button and the points, lives and
 * message texts. SpinClickListener and SpinFinishListener reach into the package-private fields to
 * run a spin, then call updateSegmentIndex and applyReward in that order. Back presses are ignored
 * while a spin runs, and the scene slides in and out vertically over 0.4 s.
 */
package com.talvovex.scene;

import java.util.Random;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

import com.talvovex.core.EntityUtils;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;

public class WheelScene extends GameScene {
	// ============================================================
	// Fields
	// ============================================================

	int points;
	// SPRITES
	private Sprite frameSprite;
	private Sprite shadowSprite;
	Sprite wheelSprite;
	/**
	 * Both the spin button and its pulse modifier are shared with the listeners, which take them
	 * away during a spin and restore them afterwards.
	 */
	PulseButtonSprite spinButton;
	LoopEntityModifier pulseModifier;

	// SEGMENTS
	float targetRotation = 0.0f;
	/**
	 * Set to 22.5 in the constructor, before any click can read it.
	 */
	float segmentAngle = 0.0f;
	/**
	 * Number of 22.5 degree steps in the current spin; updateSegmentIndex leaves it reduced.
	 */
	int spinSteps = 0;
	/**
	 * Runs from 1 to 16 after a spin; segment k covers rotation (k - 1) * 22.5.
	 */
	int segmentIndex = 1;

	Random random = new Random();

	/**
	 * Optional hook that runs just before the scene closes on back.
	 */
	public Runnable onBack = null;

	/**
	 * False from the spin click until the finish listener runs.
	 */
	boolean canSpin;

	Text totalPointsText;
	Text extraLivesText;

	Text messageText;

	private int lives;

	// ============================================================
	// Constructors
	// ============================================================

	public WheelScene() {
		// With the background disabled, whatever is drawn beneath this scene stays visible around
		// the frame.
		this.setBackgroundEnabled(false);

		VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
				.getVertexBufferObjectManager();

		frameSprite = new Sprite(18, 18.5f, GameTextures.minigameBackground,
				vbo);
		attachChild(frameSprite);

		shadowSprite = new Sprite(300, 70, GameTextures.circleShadow, vbo);
		attachChild(shadowSprite);

		// nextInt(17) gives 0 to 16, so the rotation is between 0 and 360 degrees; for example 5
		// gives 112.5 degrees and segment 6.
		targetRotation = random.nextInt(17) * 22.5f;
		segmentIndex = (int) (targetRotation / 22.5f) + 1;

		wheelSprite = new Sprite(0, 0, GameTextures.circle, vbo);
		// The wheel and the shadow share the origin (300, 70).
		wheelSprite.setPosition(300, 70);
		wheelSprite.setRotation(targetRotation);
		attachChild(wheelSprite);

		spinButton = new PulseButtonSprite(0, 0,
				GameTextures.minigamePlayButton, vbo);
		spinButton.setPosition(456, 205);
		attachChild(spinButton);
		registerTouchArea(spinButton);

		// One pulse cycle is 0.6 s, from scale 1.0 up to 1.3 and back, repeated without end.
		pulseModifier = new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.3f, 1.0f, 1.3f), new ScaleModifier(0.3f,
						1.3f, 1.0f)));

		spinButton.registerEntityModifier(pulseModifier);

		spinButton.setOnClickListener(new SpinClickListener(this));

		segmentAngle = 22.5f;
		canSpin = true;

		totalPointsText = new Text(70, 250, GameTextures.font25, String.format(
				GameConfig.TOTAL_POINTS_FORMAT,
				String.valueOf(GamePrefs.getTotalPoints())), 100, vbo);
		attachChild(totalPointsText);

		extraLivesText = new Text(70, 275, GameTextures.font25, String.format(
				GameConfig.EXTRA_LIVES_FORMAT,
				String.valueOf(GamePrefs.getExtraLives())), 100, vbo);
		attachChild(extraLivesText);
		
		// The message starts empty; the capacity of 100 characters limits any text set on it
		// later.
		messageText = new Text(0, 0, GameTextures.font35, "", 100, vbo);
		
		attachChild(messageText);
		
		EntityUtils.createBackButton(this, 0, 430, this);
	}

	@Override
	public void onEnter() {
	}

	@Override
	public boolean onBackPressed() {
		// While a spin runs the press is swallowed without leaving the scene; returning true
		// always reports it as handled.
		if (canSpin) {
			if (onBack != null) {
				onBack.run();
			}
			SceneManager.goBack();
		}
		return true;
	}

	@Override
	public float getEnterDuration() {
		float duration = 0.4f;
		EaseCubicOut ease = EaseCubicOut.getInstance();

		// The whole scene drops from y -480 down to 0; the modifier is on the scene itself.
		registerEntityModifier(new MoveYModifier(duration,
				-480, 0, ease));
		return duration;
	}

	@Override
	public float getExitDuration() {
		float duration = 0.4f;
		EaseCubicIn ease = EaseCubicIn.getInstance();

		registerEntityModifier(new MoveYModifier(duration, 0,
				-480, ease));
		return duration;
	}

	public void updateSegmentIndex() {
		// This reduces steps modulo 16 one turn at a time: segmentIndex becomes (steps mod 16) +
		// 1, with a remainder of 0 folded to 1. Example: 237 steps becomes 13 after 14
		// subtractions, so the index is 14; 224 becomes 16, giving 17, which folds to 1. The
		// mapping matches the constructor's angle-to-index rule, because 16 steps make one full
		// turn.
		while (spinSteps > 0) {
			spinSteps -= 16;

			// Steps between 200 and 300 always pass 16 on a subtraction, so the loop ends here
			// with a remainder from 1 to 16.
			if (spinSteps <= 16) {
				segmentIndex = spinSteps + 1;

				if (segmentIndex > 16) {
					segmentIndex = 1;
				}
				break;
			}
		}
	}

	/**
	 * Pays out the prize for segmentIndex, saves it through GamePrefs and shows a centred yellow
	 * message. Segments 1, 5, 12, 14 and 15 give 1000 points; 3, 6, 9 and 11 give 2000; 2 gives
	 * one extra life and 8 gives two; 4, 7, 10, 13 and 16 give nothing.
	 */
	public void applyReward() {

		messageText.setColor(Color.YELLOW);
		switch (segmentIndex) {
		case 1:
		case 5:
		case 12:
		case 14:
		case 15:
			// 1000 points
			points = GamePrefs.getTotalPoints() + 1000;
			GamePrefs.setTotalPoints(points);

			messageText.setText(String.format(GameConfig.POINTS_GAINED_FORMAT,
					String.valueOf(1000)));
			// (DESIGN_WIDTH - width) / 2 centres the message on the screen.
			messageText.setPosition((GameConfig.DESIGN_WIDTH - messageText.getWidth()) / 2, 425);
			messageText.setVisible(true);
			break;
		case 2:
			// 1 extra live
			lives = GamePrefs.getExtraLives() + 1;
			GamePrefs.setExtraLives(lives);

			messageText.setText(String.format(GameConfig.EXTRA_LIVES_GAINED_FORMAT,
					String.valueOf(1)));
			messageText.setPosition((GameConfig.DESIGN_WIDTH - messageText.getWidth()) / 2, 425);
			messageText.setVisible(true);
			break;
		case 3:
		case 6:
		case 9:
		case 11:
			// 2000 points
			points = GamePrefs.getTotalPoints() + 2000;
			GamePrefs.setTotalPoints(points);

			messageText.setText(String.format(GameConfig.POINTS_GAINED_FORMAT,
					String.valueOf(2000)));
			messageText.setPosition((GameConfig.DESIGN_WIDTH - messageText.getWidth()) / 2, 425);
			messageText.setVisible(true);
			break;
		case 4:
		case 7:
		case 10:
		case 13:
		case 16:
			// Nothing
			messageText.setText(GameConfig.MISSED_MESSAGE);
			messageText.setPosition((GameConfig.DESIGN_WIDTH - messageText.getWidth()) / 2, 425);
			messageText.setVisible(true);
			break;
		case 8:
			// 2 extra live
			lives = GamePrefs.getExtraLives() + 2;
			GamePrefs.setExtraLives(lives);
			
			messageText.setText(String.format(GameConfig.EXTRA_LIVES_GAINED_FORMAT,
					String.valueOf(2)));
			messageText.setPosition((GameConfig.DESIGN_WIDTH - messageText.getWidth()) / 2, 425);
			messageText.setVisible(true);
			break;
		}
		
		// The message pulses ten times at 0.6 s each, so for about 6 seconds, and then stops at
		// scale 1.0.
		messageText.registerEntityModifier(
			new LoopEntityModifier(
				new SequenceEntityModifier(
					new ScaleModifier(0.3f, 1.0f, 1.2f), 
					new ScaleModifier(0.3f, 1.2f, 1.0f)
				),
				10
			)
		);
	}
}
