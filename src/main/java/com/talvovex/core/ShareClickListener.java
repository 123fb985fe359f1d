/*
 * Click handler for a share button: each click asks ShareHelper.captureWithDelay for a delayed
 * capture of the stored scene, passing the two callbacks it was built with. Its three fields are
 * set at construction and never change.
 */
package com.talvovex.core;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.scene.GameScene;

class ShareClickListener implements ButtonSprite.OnClickListener
{
	private final GameScene scene;
	private final Runnable onClickCallback;
	private final Runnable onShareCaptureCallback;
	
	ShareClickListener(GameScene scene, Runnable onClickCallback, Runnable onShareCaptureCallback)
	{
		this.scene = scene;
		this.onClickCallback = onClickCallback;
		this.onShareCaptureCallback = onShareCaptureCallback;
	}
	
	/**
	 * Touch coordinates are ignored; both callbacks go to ShareHelper.captureWithDelay unchanged.
	 */
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		ShareHelper.captureWithDelay(scene, onClickCallback, onShareCaptureCallback);
	}
}
