/*
 * Button listener that keeps the menu so the panel's runnable can reach it later. A tap calls the
 * menu's getExitDuration, ignores the returned time, and then opens the panel.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class AboutClickListener implements ButtonSprite.OnClickListener {
	final MenuScene menu;

	AboutClickListener(MenuScene menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		menu.getExitDuration();
		// Opens the scroll panel as a non-modal child. Its runnable replays the menu's entrance
		// animation when run.
		SceneManager.showChildScene(menu, new ScrollPanelScreen(
				new AboutTransitionRunnable(this)), false);
	}

}
