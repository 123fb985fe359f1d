/*
 * Two-tile toggle that flips the stored sound-effects preference on each touch-down, showing tile
 * 0 for on and tile 1 for off. Unlike the music toggle it only changes the preference and stops
 * nothing that is already playing.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.core.GamePrefs;

class SoundToggleSprite extends TiledSprite {
	final MenuScene menu;
	
	SoundToggleSprite(MenuScene menu, float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.menu=menu;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only the down event toggles and the event is consumed; all other events fall through to
		// TiledSprite.
		if(pSceneTouchEvent.isActionDown()) {
			if(GamePrefs.isSoundEnabled()) {
				GamePrefs.setSoundEnabled(false);
				this.setCurrentTileIndex(1);
			}
			else {
				GamePrefs.setSoundEnabled(true);
				this.setCurrentTileIndex(0);
			}
			return true;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}
}
