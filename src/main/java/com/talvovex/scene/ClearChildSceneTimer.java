/*
 * Timer callback for closing a child scene: once the delay passes, it unregisters its own handler
 * and queues a ClearChildSceneRunnable with the same scene and callback on the engine's update
 * thread.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ClearChildSceneTimer implements ITimerCallback
{
    private final GameScene scene;
    private final Runnable onComplete;

    ClearChildSceneTimer(GameScene scene, Runnable onComplete)
    {
        this.scene = scene;
        this.onComplete = onComplete;
    }

    public void onTimePassed(TimerHandler pTimerHandler)
    {
        SceneManager.engine.unregisterUpdateHandler(pTimerHandler);
        SceneManager.engine.runOnUpdateThread(new ClearChildSceneRunnable(this,
                scene, onComplete));
    }
}
