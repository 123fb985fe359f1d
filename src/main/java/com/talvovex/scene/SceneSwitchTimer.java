/*
 * Fires after an exit delay, unregisters its own handler and queues a SceneStarter on the update
 * thread to swap in the given scene.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class SceneSwitchTimer implements ITimerCallback
{
    private final GameScene scene;

    SceneSwitchTimer(GameScene scene)
    {
        this.scene = scene;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler)
    {
        SceneManager.engine.unregisterUpdateHandler(pTimerHandler);
        SceneManager.engine.runOnUpdateThread(new SceneStarter(this, scene));
    }
}
