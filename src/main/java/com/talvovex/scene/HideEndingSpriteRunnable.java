package com.talvovex.scene;

class HideEndingSpriteRunnable implements Runnable
{
    final EndingTransitionTimer timer;

    HideEndingSpriteRunnable(EndingTransitionTimer timer)
    {
        this.timer = timer;
    }

    @Override
    public void run()
    {
        // Hides the watermark again, then shows the level result scene as a child of the ending
        // scene.
        timer.listener.ending.watermark.setVisible(false);
        SceneManager.showChildScene(timer.listener.ending,
                timer.listener.ending.resultScene);
    }
}
