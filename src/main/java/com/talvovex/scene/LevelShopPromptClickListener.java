/*
 * Shop button on the not-enough-lives dialog from level select: it plays the level select exit
 * animation through getExitDuration, ignoring the returned length, then opens the shop as a child
 * scene whose runnable replays the enter animation.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class LevelShopPromptClickListener implements ButtonSprite.OnClickListener {

    final LevelClickListener parent;
    
    LevelShopPromptClickListener(LevelClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        parent.scene.getExitDuration();
        SceneManager.showChildScene(parent.scene,
            new ShopScene(new LevelShopTransitionRunnable(this)), false);
    }
}
