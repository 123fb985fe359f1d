/*
 * When its timer fires, removes that timer from the level scene's update handlers, then restarts
 * the scene from its checkpoint.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class TimerFinishCallback implements ITimerCallback {
    final LevelScene scene;

    TimerFinishCallback(LevelScene scene) {
        this.scene = scene;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        scene.unregisterUpdateHandler(pTimerHandler);
        scene.restartFromCheckpoint();
    }

}
