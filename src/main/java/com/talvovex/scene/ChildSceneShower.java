/*
 * Attaches a child scene to its parent, calls the child's onEnter, sets
 * SceneManager.transitioning, optionally resets the camera, then registers a TimerHandler whose
 * ChildSceneEndTimer clears the flag once the child's enter duration has passed.
 */
package com.talvovex.scene;

import org.andengine.engine.handler.timer.TimerHandler;

class ChildSceneShower implements Runnable
{
    private final GameScene parent;
    private final GameScene child;
    private final boolean modal;
    private final boolean resetCamera;

    ChildSceneShower(GameScene parent, GameScene child, boolean modal,
            boolean resetCamera)
    {
        this.parent = parent;
        this.child = child;
        this.modal = modal;
        this.resetCamera = resetCamera;
    }

    @Override
    public void run()
    {
        // With AndEngine's setChildScene flags, the parent keeps drawing, stops updating only when
        // modal is true, and never receives touches while the child is shown.
        parent.setChildScene(child, false, modal, true);
        child.onEnter();

        float duration = child.getEnterDuration();
        // A zero or negative duration is raised to 0.01 s so the timer still fires and the flag is
        // cleared; for example, the GameScene default of 0 becomes 0.01.
        if (duration <= 0)
        {
            duration = 0.01f;
        }
        SceneManager.transitioning = true;
        if (resetCamera)
        {
            SceneManager.resetCamera(null);
        }
        SceneManager.engine.registerUpdateHandler(new TimerHandler(duration,
                new ChildSceneEndTimer(this)));
    }
}
