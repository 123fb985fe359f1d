/*
 * Slides the result scene out and opens the shop as a non-modal child. The runnable given to the
 * shop slides the result scene back in when the shop is left.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Opens the shop from the result scene's shop button.
 */
class ResultShopClickListener implements ButtonSprite.OnClickListener {

    final LevelResultScene scene;
    
    ResultShopClickListener(LevelResultScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    	scene.slideOut();
        SceneManager.showChildScene(scene,
            new ShopScene(new ResultShopTransitionRunnable(this)), false);
    }
}
