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
		// If no frame has been captured (the request flag is still set, or there is no bitmap, e.g.
		// because an earlier tap already shared it), the share counts as failed.
		if (!GameConfig.CAPTURE_REQUESTED && GameConfig.SCREENSHOT != null)
		{
			if (!ShareHelper.shareScreenshot(GameConfig.SCREENSHOT))
			{
				EntityUtils.showDialog(GameConfig.FAILED_TITLE,
						GameConfig.SHARE_FAILED_MESSAGE);
			}
		}
		else
		{
			EntityUtils.showDialog(GameConfig.FAILED_TITLE,
					GameConfig.SHARE_FAILED_MESSAGE);
		}
		// The capture request and the stored screenshot are always reset, so the next capture
		// starts clean.
		GameConfig.SCREENSHOT = null;
		GameConfig.CAPTURE_REQUESTED = false;
	}
}
