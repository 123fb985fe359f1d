/*
 * Builds the level select screen and refreshes it each time it is entered. The constructor lays
 * out a grid of main level buttons, a row of hidden level buttons, endless, reset, shop, share and
 * back buttons, and a hidden watermark. Each button gets a listener that holds this scene. onEnter
 * rebuilds each button's number and star children from GamePrefs and enables only unlocked levels.
 * When extra lives and total points are both low, it also draws the player toward reset.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.IEaseFunction;
import com.talvovex.core.AdManager;
import com.talvovex.core.AudioManager;
import com.talvovex.core.EntityUtils;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;
import com.talvovex.core.ShareHelper;

public class LevelSelectScene extends GameScene {

    /**
     * Number of main levels; sizes the button array and both level loops.
     */
    private static final int LEVEL_COUNT = GameConfig.LEVELS.length;

    private PulseButtonSprite[] levelButtons = new PulseButtonSprite[LEVEL_COUNT];
    private PulseButtonSprite[] hiddenLevelButtons = new PulseButtonSprite[GameConfig.HIDDEN_LEVELS.length];

    /**
     * Set after the first reset notice, so later onEnter calls on this instance skip it; a new
     * LevelSelectScene shows it again.
     */
    private boolean resetShown = false;

    private Sprite background;
    private Sprite overlay;

    private PulseButtonSprite endlessButton;

    private PulseButtonSprite resetButton;

    private PulseButtonSprite shopButton;

    PulseButtonSprite shareButton;
    PulseButtonSprite backButton;
    Sprite watermark;

    public LevelSelectScene() {
        VertexBufferObjectManager vbom = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();
        this.background = new Sprite(0, 0, GameTextures.commonBackground, vbom);
        attachChild(background);

        this.overlay = new Sprite(0, 0, GameTextures.chooseStageBackground, vbom);
        attachChild(overlay);

        endlessButton = new PulseButtonSprite(36, 133, GameTextures.endlessButton, vbom);
        endlessButton.setOnClickListener(new EndlessClickListener(this));
        attachChild(endlessButton);
        registerTouchArea(endlessButton);

        for (int i = 0; i < LEVEL_COUNT; i++) {
            // Five columns 80 apart from x 275 and rows 70 apart from y 45; i = 7 gives column 2,
            // row 1, so (435, 115).
            levelButtons[i] = new PulseButtonSprite(275 + (i % 5) * 80, 45 + (i / 5) * 70,
                GameTextures.stageButton, vbom);
            levelButtons[i].setOnClickListener(new LevelClickListener(this, i));
            registerTouchArea(levelButtons[i]);
            attachChild(levelButtons[i]);
        }

        for (int i = 0; i < hiddenLevelButtons.length; i++) {
            // One row at y 325 with buttons 175 apart from x 335; i = 1 sits at x 510.
            hiddenLevelButtons[i] = new PulseButtonSprite(335 + (i % 5) * 175, 325,
                GameTextures.hiddenStageButton, vbom);
            hiddenLevelButtons[i].setOnClickListener(new HiddenLevelClickListener(this, i));
            registerTouchArea(hiddenLevelButtons[i]);
            attachChild(hiddenLevelButtons[i]);
        }

        // Reset button
        this.resetButton = new PulseButtonSprite(410, 390, GameTextures.resetButton, vbom);
        resetButton.setOnClickListener(new ResetClickListener(this));
        attachChild(resetButton);
        registerTouchArea(resetButton);

        // Shop button
        this.shopButton = new PulseButtonSprite(540, 390, GameTextures.shopButton, vbom);
        attachChild(shopButton);
        registerTouchArea(shopButton);
        shopButton.setOnClickListener(new ShopClickListener(this));

        // ShareHelper is given two runnables that swap the share and back buttons for the
        // watermark and back.
        shareButton = ShareHelper.createShareButton(265, 385, this, this, new HideLevelSelectButtonsRunnable(this),
            new ShowLevelSelectButtonsRunnable(this));
        shareButton.setScale(0.8f);
        backButton = EntityUtils.createBackButton(this, 0, 430, this);

        watermark = new Sprite(464, 416, GameTextures.waterMark, vbom);
        watermark.setVisible(false);
        attachChild(watermark);
    }

    @Override
    public void onEnter() {

        VertexBufferObjectManager vbom = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();

        for (int i = 0; i < LEVEL_COUNT; i++) {
            ButtonSprite b = levelButtons[i];

            // Old number and star sprites are removed first, so entering again does not stack
            // duplicates.
            b.detachChildren();

            // Levels up to and including the last unlocked index are playable; with last unlocked
            // 3, buttons 0 to 3 are enabled and the rest get no number or stars.
            if (i <= GamePrefs.getLastUnlockedLevel()) {
                b.setEnabled(true);

                TiledSprite levelNumber = new TiledSprite(10, 10, GameTextures.stagesNumber, vbom);
                // Uses the level index as a tile, so stagesNumber needs at least LEVEL_COUNT tiles.
                levelNumber.setCurrentTileIndex(i);
                b.attachChild(levelNumber);

                TiledSprite rank = new TiledSprite(-2, 42, GameTextures.smallStars, vbom);
                // The stars LevelResultScene saved for this level pick the small star tile.
                rank.setCurrentTileIndex(GamePrefs.getLevelRank(i));
                b.attachChild(rank);
            } else {
                b.setEnabled(false);
            }
        }

        for (int i = 0; i < hiddenLevelButtons.length; i++) {
            hiddenLevelButtons[i].detachChildren();

            // This hidden level is available only once level (i + 1) * 10 has been unlocked.
            hiddenLevelButtons[i].setEnabled(GamePrefs.getLastUnlockedLevel() >= (i + 1) * 10);

            // Stars are attached even to locked hidden buttons, looked up by the hidden level's
            // own index rather than by i.
            TiledSprite rank = new TiledSprite(-2, 42, GameTextures.smallStars, vbom);
            rank.setCurrentTileIndex(GamePrefs.getHiddenLevelRank(GameConfig.HIDDEN_LEVELS[i]
                .getIndex()));
            hiddenLevelButtons[i].attachChild(rank);

        }

        // Suggest a reset when both extra lives and total points are low.
        if (GamePrefs.getExtraLives() < 1 && GamePrefs.getTotalPoints() < 1500) {
            // Starts the notice and the pulse only once per instance, even if onEnter runs again.
            if (!resetShown) {
                resetShown = true;
                DialogHelper
                    .showNoticeDialog(
                        "Reset level",
                        "You've run out of live. You can start all over again by using reset button or buy more live in the shop.",
                        false);

                // Shrinks to 0.8 and back, 0.6 seconds per cycle, until the else branch clears it.
                SequenceEntityModifier seqModifier = new SequenceEntityModifier(new ScaleModifier(
                    0.3f, 1, 0.8f), new ScaleModifier(0.3f, 0.8f, 1));
                resetButton
                    .registerEntityModifier(new LoopEntityModifier(seqModifier));
            }

        } else {
            // Scale is restored first because clearing the modifiers would leave the button at
            // whatever size the pulse had reached.
            resetButton.setScale(1.0f);
            resetButton.clearEntityModifiers();
        }

        AudioManager.playMusic(AudioManager.menuMusic);
        AdManager.placeAdTopLeft();
    }

    @Override
    public boolean onBackPressed() {
        SceneManager.setScene(new MenuScene());
        return true;
    }

    @Override
    public float getEnterDuration() {
        IEaseFunction ease = EaseCubicOut.getInstance();
        // Only the background counter-moves against the scene, so it stays put on screen while the
        // overlay and buttons slide 480 in; the 0.4 returned is the animation's length.
        background.registerEntityModifier(new MoveYModifier(0.4f, 480.0f, 0.0f, ease));
        registerEntityModifier(new MoveYModifier(0.4f, -480.0f, 0.0f, ease));
        return 0.4f;
    }

    @Override
    public float getExitDuration() {
        IEaseFunction ease = EaseCubicIn.getInstance();
        // Exit counterpart: the scene slides out by 480 while the background offset cancels it.
        background.registerEntityModifier(new MoveYModifier(0.4f, 0.0f, 480.0f, ease));
        registerEntityModifier(new MoveYModifier(0.4f, 0.0f, -480.0f, ease));
        return 0.4f;
    }

}
