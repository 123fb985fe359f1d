/*
 * Ends a full scene switch: after the new scene's enter duration, it unregisters its own timer and
 * clears SceneManager.transitioning.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class SceneStartEndTimer implements ITimerCallback
{
    final SceneStarter starter;

    SceneStartEndTimer(SceneStarter starter)
    {
        this.starter = starter;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler)
    {
        SceneManager.engine.unregisterUpdateHandler(pTimerHandler);
        SceneManager.transitioning = false;
    }
}
