/*
 * Runs once after the splash delay. It removes its own timer from the engine, loads the shared
 * textures and audio, sets up the scene manager with the engine and then switches to the menu
 * scene.
 */
package com.talvovex.treasurehunter;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GameTextures;
import com.talvovex.scene.MenuScene;
import com.talvovex.scene.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class StartupTimerCallback implements ITimerCallback {

	final TreasureHunterActivity activity;
	
	StartupTimerCallback(TreasureHunterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		activity.getEngine().unregisterUpdateHandler(pTimerHandler);

		GameTextures.init(activity);
		AudioManager.init(activity);		
		SceneManager.init(activity.getEngine());
		SceneManager.setScene(new MenuScene());
	}

}
