/*
 * Confirm handler for the back-key dialog in EndlessGameScene: it resets all layers, clears the
 * shared map cache and returns to LevelSelectScene without recording the run's score.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.entity.Layer;

class QuitConfirmListener implements ButtonSprite.OnClickListener
{
    final EndlessGameScene scene;

    QuitConfirmListener(EndlessGameScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite,
            float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        Layer.resetAll();
        EndlessGameScene.clearMapCache();
        SceneManager.setScene(new LevelSelectScene());
    }
}
