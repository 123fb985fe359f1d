/*
 * Timer callback from AudioManager.duckMusic; it removes its timer from the engine it was
 * registered on and sets the saved track's volume back to 1.
 */
package com.talvovex.core;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class RestoreVolumeCallback implements ITimerCallback
{
	private final Music music;

	RestoreVolumeCallback(Music music)
	{
		this.music = music;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{
		GameConfig.GAME_ACTIVITY.getEngine().unregisterUpdateHandler(pTimerHandler);
		music.setVolume(1);
	}
}
