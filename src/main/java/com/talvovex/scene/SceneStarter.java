/*
 * Runs on the update thread after SceneSwitchTimer fires: it resets the camera, installs the scene
 * as both SceneManager.currentScene and the engine's scene, calls onEnter, then schedules
 * SceneStartEndTimer.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.TimerHandler;

class SceneStarter implements Runnable
{
    final SceneSwitchTimer timer;
    private final GameScene scene;

    SceneStarter(SceneSwitchTimer timer, GameScene scene)
    {
        this.timer = timer;
        this.scene = scene;
    }

    @Override
    public void run()
    {
        SceneManager.resetCamera(null);
        SceneManager.currentScene = scene;
        SceneManager.engine.setScene(SceneManager.currentScene);
        SceneManager.currentScene.onEnter();

        // Complete transition.
        float duration = SceneManager.currentScene.getEnterDuration();
        // A zero or negative duration becomes 0.01 s so the timer still fires and the
        // transitioning flag is cleared.
        if (duration <= 0)
        {
            duration = 0.01f;
        }
        SceneManager.engine.registerUpdateHandler(new TimerHandler(duration,
                new SceneStartEndTimer(this)));
    }
}
