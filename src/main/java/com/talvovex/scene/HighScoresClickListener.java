/*
 * Button listener that keeps the menu so the high score screen's runnable can reach it later. The
 * runnable built here holds this listener, not the menu itself.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class HighScoresClickListener implements ButtonSprite.OnClickListener {
	final MenuScene menu;

	HighScoresClickListener(MenuScene menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Starts the menu's exit animation while the high score screen opens over it as a
		// non-modal child.
		menu.getExitDuration();
		SceneManager.showChildScene(menu, new HighScoreScreen(
				new HighScoresTransitionRunnable(this)
				), false);
	}
}
