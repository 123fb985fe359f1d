/*
 * Runs on the update thread and returns to the previous scene.
 */
package com.talvovex.scene;

class PlayFinishRunnable implements Runnable {
    final PlayDelayRunnable t;

    PlayFinishRunnable(PlayDelayRunnable t) {
        this.t = t;
    }

    @Override
    public void run() {
        SceneManager.goBack();
    }

}
