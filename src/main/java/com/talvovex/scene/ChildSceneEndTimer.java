/*
 * Ends a child-scene transition: when the timer fires, it unregisters its own handler from the
 * engine and clears SceneManager.transitioning so new transitions can start.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ChildSceneEndTimer implements ITimerCallback
{
    final ChildSceneShower shower;

    ChildSceneEndTimer(ChildSceneShower shower)
    {
        this.shower = shower;
    }

    public void onTimePassed(TimerHandler pTimerHandler)
    {
        SceneManager.engine.unregisterUpdateHandler(pTimerHandler);
        SceneManager.transitioning = false;
    }
}
