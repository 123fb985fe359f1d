/*
 * Loading screen with a blended background and two looping frame animations, one a loading
 * indicator and the other a diamond. The sprites are built and started in the constructor.
 * Entering the scene places the ad at the top left.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.talvovex.core.AdManager;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

public class SplashScene extends GameScene {

    BlendSprite background;
    AnimatedSprite loadingAnimation;
    AnimatedSprite diamond;

    public SplashScene() {
        VertexBufferObjectManager vbom = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();

        background = new BlendSprite(0, 0, GameTextures.loadingBackground, vbom);
        attachChild(background);

        loadingAnimation = new AnimatedSprite(440, 420, GameTextures.loadingAnimation, vbom);
        // The argument is the duration of each frame in milliseconds, so this steps every 0.8
        // seconds; diamond steps every 0.6.
        loadingAnimation.animate(800);
        attachChild(loadingAnimation);

        diamond = new AnimatedSprite(283, 70, GameTextures.loadingDiamond, vbom);
        // 600 milliseconds per frame, against the loading indicator's 800.
        diamond.animate(600);
        attachChild(diamond);
    }

    @Override
    public void onEnter() {
        AdManager.placeAdTopLeft();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without changing scene, so a back press is reported as handled and does
        // nothing here.
        return true;
    }

}
