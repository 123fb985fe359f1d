/*
 * Fires at a level's end. It stops its own timer, folds pending points into the score, then
 * computes stars and shows the level result.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.core.GameConfig;
import com.talvovex.entity.StarCalculator;

class ResultTimerCallback implements ITimerCallback {
    final LevelScene scene;

    ResultTimerCallback(LevelScene scene) {
        this.scene = scene;
    }

    @Override
    public void onTimePassed(TimerHandler pTimerHandler) {

        // The timer was registered on the engine, so it is removed there. Pending points move into
        // score before the HUD refresh so the star formulas see the final total.
        GameConfig.GAME_ACTIVITY.getEngine().unregisterUpdateHandler(pTimerHandler);
        scene.score += scene.pendingScore;
        scene.pendingScore = 0;
        scene.updateHud();
        int stars;
        // Main (mission) levels and hidden levels use different star formulas on the same inputs.
        if (GameConfig.CURRENT_LEVEL.isStoryMode()) {
            stars = StarCalculator.computeStars(scene.pointTotal, scene.score, scene.retryCount);
        } else {
            stars = StarCalculator.computeBonusStars(scene.pointTotal, scene.score, scene.retryCount);
        }
        final LevelResultScene result = new LevelResultScene(GameConfig.CURRENT_LEVEL, scene.score, stars);
        // finishing the last level in story mode shows the ending first
        if (GameConfig.CURRENT_LEVEL.isStoryMode() && GameConfig.CURRENT_LEVEL.getIndex() == GameConfig.LEVELS.length - 1) {
            SceneManager.setScene(new EndingScene(result));
        } else {
            SceneManager.showChildScene(scene, result);
        }
    }

}
