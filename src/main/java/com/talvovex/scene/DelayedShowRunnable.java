package com.talvovex.scene;

class DelayedShowRunnable implements Runnable {
    final DelayThread t;
    private final LevelScene screen;

    DelayedShowRunnable(DelayThread t, LevelScene screen) {
        this.t = t;
        this.screen = screen;
    }

    @Override
    public void run() {
        // Runs on the update thread and shows the scene the thread built.
        SceneManager.setScene(screen);
    }

}
