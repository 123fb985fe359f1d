/*
 * Finishes closing a child scene: resets the camera, detaches the child, re-enters the parent
 * through onEnter, clears SceneManager.transitioning, and only then runs the optional callback.
 */
package com.talvovex.scene;

class ClearChildSceneRunnable implements Runnable
{
    final ClearChildSceneTimer timer;
    private final GameScene scene;
    private final Runnable onComplete;

    ClearChildSceneRunnable(ClearChildSceneTimer timer, GameScene scene,
            Runnable onComplete)
    {
        this.timer = timer;
        this.scene = scene;
        this.onComplete = onComplete;
    }

    @Override
    public void run()
    {
        SceneManager.resetCamera(null);
        scene.clearChildScene();
        scene.onEnter();
        SceneManager.transitioning = false;
        // onComplete may be null, and then nothing more runs after the flag is cleared.
        if (onComplete != null)
        {
            onComplete.run();
        }
    }
}
