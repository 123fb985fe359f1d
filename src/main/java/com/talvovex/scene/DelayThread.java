/*
 * Builds a level scene on a background thread and waits a short configured delay. It then hands
 * the scene to the engine's update thread, where DelayedShowRunnable makes it the current scene.
 */
package com.talvovex.scene;

import com.talvovex.core.GameConfig;
import com.talvovex.entity.Level;

class DelayThread extends Thread {
    private final Level level;

    DelayThread(Level level) {
        this.level = level;
    }

    @Override
    public void run() {
        final LevelScene screen = new LevelScene(this.level);
        try {
            sleep(GameConfig.SHORT_DELAY_MS);
        } catch (InterruptedException ignore) {
        }
        GameConfig.GAME_ACTIVITY.runOnUpdateThread(new DelayedShowRunnable(this, screen));
        this.interrupt();
    }

}
