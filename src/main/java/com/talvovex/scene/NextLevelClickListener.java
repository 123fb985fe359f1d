package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.entity.Level;

/**
 * Opens the next main level. It is attached only when level is not the last, so index + 1 stays
 * within GameConfig.LEVELS.
 */
class NextLevelClickListener implements ButtonSprite.OnClickListener {

    final LevelResultScene scene;
    
    private final Level level;
    
    NextLevelClickListener(LevelResultScene scene, Level level) {
        this.scene = scene;
        this.level = level;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Blocked only when no extra lives remain and the next level has no basic lives left. A next
        // level with basic lives left can still be played with zero extra lives.
        if (GamePrefs.getExtraLives() <= 0 && GamePrefs.getBasicLives(level.getIndex() + 1) <= 0) {
            DialogHelper.showDialog(GameConfig.CANNOT_PLAY_TITLE,
                GameConfig.NOT_ENOUGH_LIVES_MESSAGE,
                new ShopPromptClickListener(this));
        } else {
            Level nextLevel = GameConfig.LEVELS[level.getIndex() + 1];
            LevelScene.startLevel(nextLevel);
        }
    }
}
