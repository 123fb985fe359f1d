package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class TimerFinishCallback implements ITimerCallback {
    final LevelScene t;

    TimerFinishCallback(LevelScene t) {
        this.t = t;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        // Unregistered from the scene before the restart so it fires only once.
        t.unregisterUpdateHandler(pTimerHandler);
        t.restartFromCheckpoint();
    }

}
