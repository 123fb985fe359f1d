/*
 * Shop button of the not-enough-lives dialog on the result screen: it slides the result scene out
 * and opens the shop as its child, passing a runnable built from this listener.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class ShopPromptClickListener implements ButtonSprite.OnClickListener {

    final NextLevelClickListener parent;
    
    ShopPromptClickListener(NextLevelClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        parent.scene.slideOut();
        SceneManager.showChildScene(parent.scene,
            new ShopScene(new ShopPromptTransitionRunnable(this)), false);
    }
}
