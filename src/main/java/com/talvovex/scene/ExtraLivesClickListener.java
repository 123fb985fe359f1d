/*
 * Handles the extra-lives dialog button: it slides the result scene out, then opens the shop as a
 * child scene and gives the shop a runnable that slides the scene back in.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class ExtraLivesClickListener implements ButtonSprite.OnClickListener {

    final LevelResultScene scene;
    
    ExtraLivesClickListener(LevelResultScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
    	scene.slideOut();
        SceneManager.showChildScene(scene,
            new ShopScene(new ExtraLivesTransitionRunnable(this)), false);
    }
}
