/*
 * Plays the ending: a runner sprite enters from x -300 while a two-layer parallax background
 * scrolls, then the background scrolls at full speed for a few seconds, and a share dialog opens
 * exactly once. Both dialog listeners take this scene and lead on to resultScene, and the hidden
 * watermark is revealed only on the share path.
 */
package com.talvovex.scene;

import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.core.AdManager;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

public class EndingScene extends GameScene
{
    LevelResultScene resultScene;
    private float scrollSpeed;
    /**
     * Seconds of full-speed scrolling left; it is pinned to 0 when it runs out and set to -1 once
     * the dialog has opened, so the dialog cannot open twice.
     */
    private float remainingScroll;

    private AutoParallaxBackground parallaxBackground;

    private AnimatedSprite runner;

    Sprite watermark;

    public EndingScene(LevelResultScene pLevelResultScene)
    {
        // Keep the result scene to show after the ending.
        resultScene = pLevelResultScene;

        scrollSpeed = 300f;
        remainingScroll = 5f;

        final VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
                .getVertexBufferObjectManager();

        // Initialize parallax background.
        parallaxBackground = new AutoParallaxBackground(0f, 0f, 0f, 1.0f);
        parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.2f,
                new BlendSprite(0f, 0f, GameTextures.menuBackground, vbo)));
        parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(
                1.0f, new Sprite(0f, 350f, GameTextures.menuRoad, vbo)));
        setBackground(parallaxBackground);

        // create runner
        runner = new AnimatedSprite(-300f, 0f, GameTextures.bigPlayerEnding, vbo);
        runner.animate(100L);
        attachChild(runner);

        watermark = new Sprite(0, 416f, GameTextures.waterMark, vbo);
        watermark.setVisible(false);
        attachChild(watermark);
    }

    @Override
    public void onEnter()
    {
        AdManager.placeAdBottomCenter();
    }

    @Override
    public boolean onBackPressed()
    {
        // Back is consumed and does nothing, so the key cannot leave the ending.
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);

        // Speed stages follow the runner's x: below 100 the background moves at a quarter of
        // scrollSpeed, below 220 at half, and beyond that at full speed while the runner stays
        // put. With scrollSpeed 300 that gives -75, -150 and -300 per second, and a 0.016 s frame
        // moves the runner 4.8 px.
        if (this.runner.getX() < 100f)
        {
            parallaxBackground.setParallaxChangePerSecond(-scrollSpeed / 4);
            runner.setX(runner.getX() + scrollSpeed * pSecondsElapsed);
        }
        else if (this.runner.getX() < 220)
        {
            parallaxBackground.setParallaxChangePerSecond(-scrollSpeed / 2);
            runner.setX(runner.getX() + scrollSpeed * pSecondsElapsed);
        }
        else if (this.remainingScroll > 0)
        {
            parallaxBackground.setParallaxChangePerSecond(-scrollSpeed);
            remainingScroll -= pSecondsElapsed;
            // Clamping to exactly 0 is what lets the next branch's == 0 test match; a plain
            // subtraction would usually land below 0, and then no branch would open the dialog.
            if (remainingScroll <= 0)
            {
                remainingScroll = 0;
            }
        }
        else if (this.remainingScroll == 0)
        {
            this.remainingScroll = -1;
            this.runner.setVisible(true);
            DialogHelper.showDialog(GameConfig.SHARE_ENDING_TITLE,
                    GameConfig.SHARE_ENDING_MESSAGE,

                    new EndingShareListener(this),

                    new EndingReplayListener(this));
        }
    }

}
