package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Despite the name, this opens the shop; the button it serves uses the shop texture.
 */
class ReplayClickListener implements ButtonSprite.OnClickListener {

    final LevelResultScene scene;
    
    ReplayClickListener(LevelResultScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    	scene.slideOut();
        SceneManager.showChildScene(scene,
            new ShopScene(new ReplayTransitionRunnable(this)), false);
    }
}
