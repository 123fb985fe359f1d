package com.talvovex.scene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.talvovex.core.AdManager;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

/**
 * Loading screen with a blended background and two looping animations.
 */
public class SplashScene extends GameScene {

    BlendSprite background;
    AnimatedSprite pulseIcon;
    AnimatedSprite blinkText;

    public SplashScene() {
        VertexBufferObjectManager vbom = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();

        background = new BlendSprite(0, 0, GameTextures.loadingBackground, vbom);
        attachChild(background);

        pulseIcon = new AnimatedSprite(440, 420, GameTextures.loadingAnimation, vbom);
        // The argument is the duration of each frame in milliseconds, so this steps every 0.8
        // seconds; blinkText steps every 0.6.
        pulseIcon.animate(800);
        attachChild(pulseIcon);

        blinkText = new AnimatedSprite(283, 70, GameTextures.loadingDiamond, vbom);
        blinkText.animate(600);
        attachChild(blinkText);
    }

    @Override
    public void onEnter() {
        AdManager.placeAdTopLeft();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without acting, so back presses have no effect on this screen.
        return true;
    }

}
