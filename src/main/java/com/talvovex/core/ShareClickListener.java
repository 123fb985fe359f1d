package com.talvovex.core;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.scene.GameScene;

class ShareClickListener implements ButtonSprite.OnClickListener
{
	private final GameScene scene;
	private final Runnable onSuccess;
	private final Runnable onFailure;
	
	ShareClickListener(GameScene scene, Runnable onSuccess, Runnable onFailure)
	{
		this.scene = scene;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}
	
	/**
	 * Touch coordinates are ignored; both callbacks go to ShareHelper.dismissWithDelay unchanged.
	 */
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		ShareHelper.dismissWithDelay(scene, onSuccess, onFailure);
	}
}
