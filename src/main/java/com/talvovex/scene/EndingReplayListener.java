package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

class EndingReplayListener implements ButtonSprite.OnClickListener
{
    final EndingScene ending;

    EndingReplayListener(EndingScene ending)
    {
        this.ending = ending;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
        // The dialog's No skips sharing and goes straight to the level result scene, shown as a
        // child of the ending scene.
        SceneManager.showChildScene(ending, ending.resultScene);
    }
}
