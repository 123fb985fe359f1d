/*
 * Shows saved high scores: one text per level laid out in a grid over a background, plus the
 * endless-mode best, with share and back buttons. The share button gets two runnables that hide
 * and restore the buttons and a watermark; they reach the package-visible button and watermark
 * fields. Entering and leaving slide the whole scene vertically over 0.4 seconds while the share
 * button scales in or out. Back runs the optional callback before returning to the previous scene.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

import com.talvovex.core.AdManager;
import com.talvovex.core.EntityUtils;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.core.ShareHelper;

public class HighScoreScreen extends GameScene {

	private static final int LEVEL_COUNT = GameConfig.LEVELS.length;

	private Runnable onBack;
	private Sprite background;
	private Text[] scoreTexts = new Text[LEVEL_COUNT];
	private Text endlessScoreText;

	PulseButtonSprite shareButton;
	PulseButtonSprite backButton;
	Sprite watermark;

	public HighScoreScreen(Runnable onBack) {
		setBackgroundEnabled(false);
		this.onBack = onBack;

		VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();
		this.background = new Sprite(51, 28, GameTextures.highscoresBackground, vbo);
		attachChild(background);

		int[] highScores = GamePrefs.getHighScores();
		// scores are laid out in columns of ten rows
		for (int i = 0; i < LEVEL_COUNT; i++) {
			// The column comes from i / 10, with columns 275 px apart, so level 13 lands at x = 1
			// * 275 + 180 = 455. Each text starts as the empty label and can hold up to ten
			// characters.
			scoreTexts[i] = new Text((i / 10) * 275 + 180, 0f, GameTextures.font25, GameConfig.EMPTY_VALUE_LABEL, 10, vbo);
			// A stored zero counts as no score, so the empty label stays.
			if (highScores[i] != 0) {
				scoreTexts[i].setText(String.valueOf(highScores[i]));
			}
			// The row comes from i % 10, with rows 25.5 px apart, so level 13 is row 3 at y = 182
			// + 76.5 = 258.5.
			scoreTexts[i].setY(182f + (i % 10) * 25.5f);
			scoreTexts[i].setColor(Color.BLACK);
			attachChild(scoreTexts[i]);
		}

		endlessScoreText = new Text(230, 120, GameTextures.font25, String.valueOf(GamePrefs.getEndlessHighScore()), vbo);
		endlessScoreText.setColor(Color.BLACK);
		this.attachChild(endlessScoreText);

		// The share button gets one runnable that hides both buttons and shows the watermark, and one
		// that reverses it.
		shareButton = ShareHelper.createShareButton(600, 370, this, this, new HideButtonsRunnable(this), new ShowButtonsRunnable(this));
		backButton = EntityUtils.createBackButton(this, 0f, 430f, this);
		// The watermark stays hidden until the hide runnable runs.
		watermark = new Sprite(434, 95, GameTextures.waterMark, vbo);
		watermark.setVisible(false);
		this.attachChild(watermark);
	}

	@Override
	public void onEnter() {
		AdManager.hideAd();
	}

	@Override
	public boolean onBackPressed() {
		// The callback is optional. A null one is skipped, and the scene still goes back.
		if (onBack != null)
			onBack.run();
		SceneManager.goBack();
		return true;
	}

	@Override
	public float getEnterDuration() {
		EaseCubicOut ease = EaseCubicOut.getInstance();
		this.registerEntityModifier(new MoveYModifier(0.4f, -480f, 0f, ease));
		shareButton.registerEntityModifier(new ScaleModifier(0.4f, 0f, 1f, ease));
		return 0.4f;
	}

	@Override
	public float getExitDuration() {
		EaseCubicIn ease = EaseCubicIn.getInstance();
		this.registerEntityModifier(new MoveYModifier(0.4f, 0f, -480f, ease));
		shareButton.registerEntityModifier(new ScaleModifier(0.4f, 1f, 0f, ease));
		return 0.4f;
	}
}
