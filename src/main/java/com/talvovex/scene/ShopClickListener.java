/*
 * Opens the shop over any GameScene: it starts the scene's exit animation, then shows the shop as
 * a child scene whose runnable replays the enter animation when the shop returns.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class ShopClickListener implements ButtonSprite.OnClickListener {

    final GameScene scene;
    
    ShopClickListener(GameScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        scene.getExitDuration();
        SceneManager.showChildScene(scene,
            new ShopScene(new ShopTransitionRunnable(this)), false);
    }

}
