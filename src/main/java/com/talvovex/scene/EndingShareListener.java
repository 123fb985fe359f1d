/*
 * Share button handler for the ending dialog: it calls SceneManager.goBack, then registers a 0.8 s
 * timer on the ending scene whose EndingTransitionTimer starts the screen capture.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.ButtonSprite;

class EndingShareListener implements ButtonSprite.OnClickListener
{
    final EndingScene ending;

    EndingShareListener(EndingScene ending)
    {
        this.ending = ending;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
            float pTouchAreaLocalY)
    {
        SceneManager.goBack();

        ending.registerUpdateHandler(new TimerHandler(0.8f,
                new EndingTransitionTimer(this)));
    }
}
