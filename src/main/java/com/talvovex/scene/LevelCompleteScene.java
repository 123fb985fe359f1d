/*
 * Shows the endless-mode result as a child scene over EndlessGameScene. The constructor records
 * the score in GamePrefs, builds a backdrop, a panel, the score text and two buttons, and makes
 * the score flash when it beats the previous best. getEnterDuration and getExitDuration each start
 * slide animations and return their length; ChildSceneShower times the end of its transition by
 * the enter value.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.IEaseFunction;

import com.talvovex.core.AdManager;
import com.talvovex.core.AlignedText;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.entity.Layer;

public class LevelCompleteScene extends GameScene
{
    private Sprite backdrop;
    private Sprite panel;

    private AlignedText scoreText;
    private PulseButtonSprite menuButton;
    private PulseButtonSprite playAgainButton;

    public LevelCompleteScene(int score)
    {
        // The background is turned off so the game scene underneath stays visible behind the
        // overlay.
        setBackgroundEnabled(false);

        // Read before saving, because the checks need the previous best, not the score just
        // stored; only a higher score replaces it.
        int highScore = GamePrefs.getEndlessHighScore();

        // Only a strictly higher score is saved; for example, a best of 500 and a score of 500
        // keeps 500, and no flash is shown.
        if (score > highScore)
            GamePrefs.saveEndlessHighScore(score);
        // Every run's score, record or not, is added to the total points.
        GamePrefs.setTotalPoints(GamePrefs.getTotalPoints() + score);

        final VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
                .getVertexBufferObjectManager();

        // Initialize elements.
        backdrop = new Sprite(0, 0, GameTextures.blackBackground, vbo);
        attachChild(backdrop);

        panel = new Sprite(52.5f, 28.5f, GameTextures.endlessBackground, vbo);
        attachChild(panel);

        this.scoreText = new AlignedText(AlignedText.Alignment.TOP_CENTER, 500f, 160f,
                GameTextures.font42, 64, String.valueOf(score), vbo);
        attachChild(scoreText);

        this.menuButton = new PulseButtonSprite(377f, 281f,
                GameTextures.levelSelectButton, vbo);
        attachChild(menuButton);
        registerTouchArea(menuButton);
        menuButton.setOnClickListener(new LevelCompleteMenuListener(this));

        playAgainButton = new PulseButtonSprite(477f, 282f,
                GameTextures.playAgainButton, vbo);
        attachChild(playAgainButton);
        registerTouchArea(playAgainButton);
        playAgainButton.setOnClickListener(new LevelCompletePlayListener(this));

        // Fancy effect
        if (score > highScore)
        {
            final ColorModifier toYellow = new ColorModifier(0.2f, Color.WHITE,
                    Color.YELLOW);
            final ColorModifier toWhite = new ColorModifier(0.2f,
                    Color.YELLOW, Color.WHITE);
            final SequenceEntityModifier onOffModifier = new SequenceEntityModifier(
                    toYellow, toWhite);
            // A LoopEntityModifier built without a count repeats the 0.4 s white-yellow-white
            // cycle for as long as the text lives.
            final LoopEntityModifier loopModifier = new LoopEntityModifier(
                    onOffModifier);
            scoreText.registerEntityModifier(loopModifier);
        }
    }

    @Override
    public void onEnter()
    {
        AdManager.showAdWithChance(60);
    }

    @Override
    public boolean onBackPressed()
    {
        EndlessGameScene.clearMapCache();
        Layer.resetAll();
        SceneManager.setScene(new LevelSelectScene());
        return true;
    }

    @Override
    public float getEnterDuration()
    {
        // Each call registers new modifiers, so call it once per transition. The backdrop fades in
        // and rises from y 480, while the whole scene drops from y -480 to 0 over 0.4 s with cubic
        // ease-out.
        float duration = 0.4f;
        IEaseFunction ease = EaseCubicOut.getInstance();

        backdrop.registerEntityModifier(new AlphaModifier(duration, 0, 1, ease));
        backdrop.registerEntityModifier(new MoveYModifier(duration, 480, 0,
                ease));

        this.registerEntityModifier(new MoveYModifier(duration, -480, 0, ease));

        return duration;
    }

    @Override
    public float getExitDuration()
    {
        // Mirrors the enter animation with cubic ease-in: the backdrop fades out and sinks toward
        // 480 while the scene rises to -480.
        float duration = 0.4f;
        IEaseFunction ease = EaseCubicIn.getInstance();

        backdrop.registerEntityModifier(new AlphaModifier(duration, 1, 0, ease));
        backdrop.registerEntityModifier(new MoveYModifier(duration, 0, 480,
                ease));

        this.registerEntityModifier(new MoveYModifier(duration, 0, -480, ease));

        return duration;
    }
}
