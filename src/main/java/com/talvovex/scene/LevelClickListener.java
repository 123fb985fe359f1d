package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;

/**
 * Decides what tapping main level index does, checking lives first.
 */
class LevelClickListener implements ButtonSprite.OnClickListener {

    final LevelSelectScene scene;
    
    private final int index;
    
    LevelClickListener(LevelSelectScene scene, int index) {
        this.scene = scene;
        this.index = index;
    }
    
    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        
        // Checked first, so a played level shows the shop prompt, not the replay prompt, when it
        // can't be played.
        if (GamePrefs.getExtraLives() <= 0 && GamePrefs.getBasicLives(index) <= 0
            && !GamePrefs.isUnlimited()) {
            DialogHelper
                .showDialog("Can not play!",
                    "You do not have enough lives to play this level. Do you want to go to shop to get more extra lives?",
                    new LevelShopPromptClickListener(this));
        }
        // The level has been played, show the "play again?" confirm dialog.
        else if (GamePrefs.getLevelScore(index) > 0) {
            // Any saved score counts as played and asks for confirmation before replaying.
            DialogHelper
                .showDialog(
                    "Play again?",
                    String
                        .format(
                            "You have play this level and get %s point. If you play again, you must score more than this, and get the addition. Are you sure?",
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
