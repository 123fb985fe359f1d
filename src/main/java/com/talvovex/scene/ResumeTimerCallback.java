package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.core.GameConfig;

class ResumeTimerCallback implements ITimerCallback {
    final LevelScene t;

    ResumeTimerCallback(LevelScene t) {
        this.t = t;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        // Unregistered first so this fires only once; pending score joins the total before the HUD
        // redraw.
        GameConfig.GAME_ACTIVITY.getEngine().unregisterUpdateHandler(pTimerHandler);
        t.score += t.pendingScore;
        t.pendingScore = 0;
        t.updateHud();

        t.onPlayerDied();
    }

}
