/*
 * Runs on the update thread and switches to the level scene that DelayThread built and passed in.
 */
package com.talvovex.scene;

class DelayedShowRunnable implements Runnable {
    final DelayThread thread;
    private final LevelScene screen;

    DelayedShowRunnable(DelayThread thread, LevelScene screen) {
        this.thread = thread;
        this.screen = screen;
    }

    @Override
    public void run() {
        SceneManager.setScene(screen);
    }

}
