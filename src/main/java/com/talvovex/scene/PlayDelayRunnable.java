/*
 * Does not act directly: it posts a PlayFinishRunnable to the engine's update thread and lets that
 * do the work.
 */
package com.talvovex.scene;

import com.talvovex.core.GameConfig;

class PlayDelayRunnable implements Runnable {
    final PlayClickListener t;

    PlayDelayRunnable(PlayClickListener t) {
        this.t = t;
    }

    @Override
    public void run() {
        GameConfig.GAME_ACTIVITY.runOnUpdateThread(new PlayFinishRunnable(this));
    }

}
