/*
 * Handles the play button's click by asking SceneManager to replace the menu with a new
 * LevelSelectScene once the menu's exit animation has run.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class StartClickListener implements ButtonSprite.OnClickListener {
	final MenuScene menu;
	
	StartClickListener(MenuScene menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		SceneManager.setScene(new LevelSelectScene());
	}
}
