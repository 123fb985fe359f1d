package com.talvovex.scene;

import org.andengine.entity.scene.Scene;

public class GameScene extends Scene
{
    public GameScene()
    {
        // Touch areas bind on ACTION_DOWN, so a press keeps reaching the area where it started.
        setTouchAreaBindingOnActionDownEnabled(true);
    }

    /**
     * Called when the scene is being displayed.
     */
    public void onEnter()
    {
    }

    /**
     * Called when user pressed back key
     * 
     * @return True if this scene has responded, False if you want us to handle
     *         back key.
     */
    public boolean onBackPressed()
    {
        return false;
    }

    /**
     * Returns the duration of enter transition
     * 
     * @return Duration in seconds
     */
    public float getEnterDuration()
    {
        // Zero means no transition; the scene switchers raise anything not above zero to 0.01 s.
        return 0;
    }

    /**
     * Returns the duration of exit transition
     * 
     * @return Duration in seconds
     */
    public float getExitDuration()
    {
        return 0;
    }

    public void onPause()
    {

    }

    public void onResume()
    {

    }

    public void onDestroy()
    {
    }
}
