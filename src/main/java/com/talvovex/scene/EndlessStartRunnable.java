/*
 * Runnable that MapLoaderThread queues on the update thread; it makes the already built
 * EndlessGameScene the current scene through SceneManager.setScene.
 */
package com.talvovex.scene;

class EndlessStartRunnable implements Runnable
{
    final MapLoaderThread loader;
    private final EndlessGameScene scene;

    EndlessStartRunnable(MapLoaderThread loader, EndlessGameScene scene)
    {
        this.loader = loader;
        this.scene = scene;
    }

    @Override
    public void run()
    {
        SceneManager.setScene(this.scene);
    }
}
