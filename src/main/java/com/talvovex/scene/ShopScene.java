/*
 * Lays out one button per package region and a minigame button, with labels for total points and
 * extra lives read from GamePrefs. onEnter refreshes the labels, so it runs on entry and again
 * after a purchase completes. onClick tells the buttons apart by identity and blocks a second
 * unlimited purchase with a dialog. The whole scene drops in from 480 above the screen and leaves
 * the same way.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

import com.talvovex.core.BillingHelper;
import com.talvovex.core.EntityUtils;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;

/**
 * Shop over another scene: buys 10 extra lives or unlimited lives through billing, and opens the
 * wheel, where points become lives. The back button and the back key run onBack, then close it.
 */
public class ShopScene extends GameScene implements ButtonSprite.OnClickListener {

	/**
	 * May be null; onBackPressed then skips it and only closes the scene.
	 */
	private Runnable onBack;
	private Text totalPointsText;
	private Text extraLivesText;
	private PulseButtonSprite[] packageButtons = new PulseButtonSprite[GameTextures.packageButtons.length];

	public ShopScene(Runnable onBack) {
		setBackgroundEnabled(false);
		this.onBack = onBack;

		VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();
		attachChild(new Sprite(0, 0, GameTextures.shopBackground, vbo));

		// Starts empty with room for 100 characters, so onEnter can set longer text later.
		totalPointsText = new Text(40, 40, GameTextures.font25, "", 100, vbo);
		attachChild(totalPointsText);
		extraLivesText = new Text(40, 70, GameTextures.font25, "", 100, vbo);
		attachChild(extraLivesText);

		attachChild(new Sprite(95, 120, GameTextures.buyTitle, vbo));
		for (int i = 0; i < packageButtons.length; i++) {
			// Buttons sit 210 apart starting at x 40: 40, 250, and so on.
			packageButtons[i] = new PulseButtonSprite(40 + i * 210, 180,
					GameTextures.packageButtons[i], vbo);
			packageButtons[i].setOnClickListener(this);
			attachChild(packageButtons[i]);
			registerTouchArea(packageButtons[i]);
		}

		attachChild(new Sprite(410, 120, GameTextures.exchangeTitle, vbo));
		PulseButtonSprite minigameButton = new PulseButtonSprite(460, 180,
				GameTextures.minigameButton, vbo);
		minigameButton.setOnClickListener(this);
		attachChild(minigameButton);
		registerTouchArea(minigameButton);

		EntityUtils.createBackButton(this, 0, 430, this);
	}

	@Override
	public void onEnter() {
		totalPointsText.setText(String.format(GameConfig.TOTAL_POINTS_FORMAT,
				String.valueOf(GamePrefs.getTotalPoints())));
		extraLivesText.setText(String.format(GameConfig.EXTRA_LIVES_FORMAT,
				String.valueOf(GamePrefs.getExtraLives())));
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Compared by reference to tell the buttons apart.
		if (pButtonSprite == packageButtons[0]) {
			BillingHelper.purchaseLevelItem(0, new ShopPurchaseRunnable(this, 0));
		} else if (pButtonSprite == packageButtons[1]) {
			if (GamePrefs.isUnlimited()) {
				EntityUtils.showDialog(GameConfig.UNLIMITED_ALREADY_TITLE,
						GameConfig.UNLIMITED_ALREADY_MESSAGE);
			} else {
				BillingHelper.purchaseLevelItem(1, new ShopPurchaseRunnable(this, 1));
			}
		} else {
			SceneManager.showChildScene(this, new WheelScene());
		}
	}

	@Override
	public boolean onBackPressed() {
		if (onBack != null) {
			// Runs before goBack, so the scene underneath starts moving back in while the shop
			// leaves.
			onBack.run();
		}
		SceneManager.goBack();
		return true;
	}

	@Override
	public float getEnterDuration() {
		// Slides the scene from y -480 down to 0 over 0.4 s; the returned time matches the
		// modifier's duration.
		registerEntityModifier(new MoveYModifier(0.4f, -480f, 0f, EaseCubicOut.getInstance()));
		return 0.4f;
	}

	@Override
	public float getExitDuration() {
		registerEntityModifier(new MoveYModifier(0.4f, 0f, -480f, EaseCubicIn.getInstance()));
		return 0.4f;
	}
}
