/*
 * Decides what a tap on a level button on the level select screen does. The checks run in order.
 * With no extra lives, no basic lives for that level and no unlimited mode, a dialog offers the
 * shop. A level that already has a score asks whether to play again. An unplayed main level 0
 * opens the guide. Otherwise the level starts at once.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;

class LevelClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    /**
     * Position of this button in GameConfig.LEVELS, used both for the prefs lookups and for
     * picking the level to start.
     */
    private final int index;
    
    LevelClickListener(LevelSelectScene scene, int index) {
        this.scene = scene;
        this.index = index;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        
        // All three must hold to block play; for example one basic life with zero extra lives
        // still falls through to the later branches.
        if (GamePrefs.getExtraLives() <= 0 && GamePrefs.getBasicLives(index) <= 0
            && !GamePrefs.isUnlimited()) {
            DialogHelper
                .showDialog(GameConfig.CANNOT_PLAY_TITLE,
                    GameConfig.NOT_ENOUGH_LIVES_MESSAGE,
                    new LevelShopPromptClickListener(this));
        }
        // The level has been played, show the "play again?" confirm dialog.
        else if (GamePrefs.getLevelScore(index) > 0) {
            DialogHelper
                .showDialog(
                    GameConfig.PLAY_AGAIN_TITLE,
                    String
                        .format(
                            GameConfig.PLAY_AGAIN_MESSAGE,
                            String.valueOf(GamePrefs.getLevelScore(index))),
                    new PlayAgainClickListener(this, index));
        } else if (index == 0 && GameConfig.LEVELS[index].isMainLevel()) {
            // An unplayed level 0 opens GuideScreen instead of starting right away.
            SceneManager.setScene(new GuideScreen());
        } else {
            LevelScene.startLevel(GameConfig.LEVELS[index]);
        }
    }
}
