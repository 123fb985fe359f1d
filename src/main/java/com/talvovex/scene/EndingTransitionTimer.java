package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.core.ShareHelper;

class EndingTransitionTimer implements ITimerCallback
{
    final EndingShareListener listener;

    EndingTransitionTimer(EndingShareListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler)
    {
        // The first runnable reveals the watermark; the second hides it and returns to the
        // level result scene.
        ShareHelper.captureWithDelay(listener.ending,
                new ShowEndingSpriteRunnable(this),
                new HideEndingSpriteRunnable(this));
    }
}
