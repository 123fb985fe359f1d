package com.talvovex.core;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.scene.SceneManager;

/**
 * Click action for every back button built by EntityUtils.createBackButton: the back key on screen.
 */
class MenuClickListener implements ButtonSprite.OnClickListener
{
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		SceneManager.getCurrentScene().onBackPressed();
	}
}
