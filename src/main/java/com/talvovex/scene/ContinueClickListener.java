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

        // A life is charged only when a hit happened this frame and lives are not infinite: bonus
        // lives drop the extra-life count by one, otherwise the level's basic lives become its max
        // stars minus one.
        if (scene.hitThisFrame && !scene.infiniteLives) {
            if (scene.bonusLives) {
                GamePrefs.setExtraLives(GamePrefs.getExtraLives() - 1);
            } else {
                GamePrefs.saveBasicLives(GameConfig.CURRENT_LEVEL.getIndex(), GamePrefs.getMaxStars(GameConfig.CURRENT_LEVEL.getIndex()) - 1);
            }
        }
        SceneManager.setScene(new LevelSelectScene());
    }

}
