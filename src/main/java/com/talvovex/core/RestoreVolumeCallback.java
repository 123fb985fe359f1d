package com.talvovex.core;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Ends a duck started by AudioManager.duckMusic.
 */
class RestoreVolumeCallback implements ITimerCallback
{
	@Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{
		// Unregisters itself so the restore fires only once.
		GameConfig.GAME_ACTIVITY.getEngine().unregisterUpdateHandler(pTimerHandler);
		AudioManager.currentMusic.setVolume(1);
	}
}
