package com.talvovex.core;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class CaptureTimerCallback implements ITimerCallback
{
	private final Runnable callback;

	CaptureTimerCallback(Runnable callback)
	{
		this.callback = callback;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{
		// The callback runs first, before any share attempt or dialog.
		if (callback != null)
		{
			callback.run();
		}
		// A pause during the timer, or a frame already shared by an earlier tap, counts as a failed
		// capture.
		if (!GameConfig.PAUSED && GameConfig.SCREENSHOT != null)
		{
			if (!ShareHelper.shareScreenshot(GameConfig.SCREENSHOT))
			{
				EntityUtils.showDialog("Failed",
						"Capture and share your screen is failed. Please try again.");
			}
		}
		else
		{
			EntityUtils.showDialog("Failed",
					"Capture and share your screen is failed. Please try again.");
		}
		// Both flags are always reset, so the next capture starts clean.
		GameConfig.SCREENSHOT = null;
		GameConfig.PAUSED = false;
	}
}
