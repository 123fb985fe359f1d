package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.entity.Layer;

class ContinueClickListener implements ButtonSprite.OnClickListener {
    final LevelScene scene;

    ContinueClickListener(LevelScene scene) {
        this.scene = scene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Layers are reset before leaving the level.
        Layer.resetAll();

        // A life is charged only when a hit happened since the last restart and lives are not
        // infinite: bonus lives drop the extra-life count by one, otherwise the level's stored basic
        // lives drop by one.
        if (scene.wasHit && !scene.infiniteLives) {
            if (scene.bonusLives) {
                GamePrefs.setExtraLives(GamePrefs.getExtraLives() - 1);
            } else {
                GamePrefs.saveBasicLives(GameConfig.CURRENT_LEVEL.getIndex(), GamePrefs.getBasicLives(GameConfig.CURRENT_LEVEL.getIndex()) - 1);
            }
        }
        SceneManager.setScene(new LevelSelectScene());
    }

}
