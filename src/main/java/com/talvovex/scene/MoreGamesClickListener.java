/*
 * Sends a view intent for GameConfig.WEBSITE_URL through the game activity, so the system picks an
 * app such as the browser to open it. The stored menu plays no part in the tap.
 */
package com.talvovex.scene;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.core.GameConfig;

/**
 * More games: opens the studio's web page in the browser.
 */
class MoreGamesClickListener implements ButtonSprite.OnClickListener {
	final MenuScene menu;

	MoreGamesClickListener(MenuScene menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		GameConfig.GAME_ACTIVITY.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(GameConfig.WEBSITE_URL)));
	}
}
