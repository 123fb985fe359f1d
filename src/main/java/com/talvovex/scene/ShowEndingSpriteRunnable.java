/*
 * Callback that EndingTransitionTimer passes first to ShareHelper.captureWithDelay; it reaches the
 * ending scene through the timer's listener chain.
 */
package com.talvovex.scene;

class ShowEndingSpriteRunnable implements Runnable
{
    final EndingTransitionTimer timer;

    ShowEndingSpriteRunnable(EndingTransitionTimer timer)
    {
        this.timer = timer;
    }

    @Override
    public void run()
    {
        // Reveals the watermark, which EndingScene creates hidden.
        timer.listener.ending.watermark.setVisible(true);
    }
}
