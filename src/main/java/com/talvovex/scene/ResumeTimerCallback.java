/*
 * Stops its own timer, moves pending points into the score and refreshes the HUD. It then hands
 * over to the scene's player-death handling, with the same score steps as ResultTimerCallback.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.core.GameConfig;

class ResumeTimerCallback implements ITimerCallback {
    final LevelScene scene;

    ResumeTimerCallback(LevelScene scene) {
        this.scene = scene;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {
        GameConfig.GAME_ACTIVITY.getEngine().unregisterUpdateHandler(pTimerHandler);
        scene.score += scene.pendingScore;
        scene.pendingScore = 0;
        scene.updateHud();

        scene.onPlayerDied();
    }

}
