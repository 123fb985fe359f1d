/*
 * Two-tile toggle that flips the stored music preference on each touch-down, starts or stops
 * playback through AudioManager and shows tile 0 for on and tile 1 for off. MenuScene creates it
 * with the tile that matches the stored preference.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.core.AudioManager;
import com.talvovex.core.GamePrefs;

class MusicToggleSprite extends TiledSprite {
	final MenuScene menu;
	
	MusicToggleSprite(MenuScene menu, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.menu = menu;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only the down event toggles, so the down and up events of one tap cannot flip the
		// setting twice; returning true consumes the event.
		if(pSceneTouchEvent.isActionDown()) {
			if(GamePrefs.isMusicEnabled()) {
				GamePrefs.setMusicEnabled(false);
				AudioManager.setMusicPlaying(false);
				this.setCurrentTileIndex(1);
			}
			else {
				GamePrefs.setMusicEnabled(true);
				AudioManager.setMusicPlaying(true);
				this.setCurrentTileIndex(0);
			}
			return true;
		}
		// Move, up and other events go to the TiledSprite default handling.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}
}
