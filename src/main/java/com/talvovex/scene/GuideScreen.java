/*
 * Lays guide images side by side inside one container entity and moves the container so the chosen
 * page sits at its origin. Touch handling keeps the page index, a drag flag and the touch-down
 * positions. Down stops any running slide, move drags the strip, and up either steps forward on a
 * tap or snaps by direction, with an elastic bounce at the ends. The next button gets a
 * StartLevelClickListener and pulses only on the last page. Entry and exit slide the strip and the
 * button in and out over 0.4 s.
 */
package com.talvovex.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

import com.talvovex.core.AdManager;
import com.talvovex.core.BlendSprite;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;

/**
 * Shows guide images as horizontal pages: a tap moves forward one page, and a drag snaps to the
 * next page in the drag direction.
 */
public class GuideScreen extends GameScene {

    /**
     * Snap time for a tap or an in-range drag. OVERSHOOT_DURATION, three times as long, is used
     * only at the ends so the elastic bounce has time to settle.
     */
    private static final float SWIPE_DURATION = .5f;
    private static final float OVERSHOOT_DURATION = 1.5f;
    private static final float ITEM_SPACING = 20f;

    /**
     * Parent of all pages; changing its x scrolls every page together.
     */
    private Entity itemContainer;
    /**
     * The loop builds items.length pages, so guideImages needs at least that many regions.
     */
    private BlendSprite[] items = new BlendSprite[1];
    /**
     * The left x of each page in container space; the snap target for page i is -itemPositions[i].
     */
    private float[] itemPositions = new float[1];

    private PulseButtonSprite nextButton;
    /**
     * Kept so updateNextButton can remove its own previous loop before it adds a new one.
     */
    private LoopEntityModifier pulse;

    private int currentIndex;
    private boolean dragging = false;
    /**
     * The finger x and container x at touch-down. A drag sets the container x to startX plus the
     * distance the finger has travelled.
     */
    private float touchDownX = 0f;
    private float startX = 0f;
    /**
     * Holds the next free x during layout; afterwards getExitDuration reads it as the length of
     * the strip.
     */
    private float nextX;

    public GuideScreen() {
        setBackground(new Background(Color.BLACK));
        currentIndex = 0;

        VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();
        itemContainer = new Entity();
        attachChild(itemContainer);
        nextX = 0;
        for (int i = 0; i < items.length; i++) {
            ITextureRegion region = GameTextures.guideImages[i];
            items[i] = new BlendSprite(0, 0, region, vbo);
            itemPositions[i] = nextX;
            items[i].setX(nextX);
            itemContainer.attachChild(items[i]);
            // Pages are laid out left to right with ITEM_SPACING between them; two 700-wide images
            // sit at 0 and 720, and nextX ends at 1440.
            nextX += region.getWidth() + ITEM_SPACING;
        }
        // Fixed design coordinates. getEnterDuration and getExitDuration animate its y between 390
        // here and 480.
        nextButton = new PulseButtonSprite(615, 390, GameTextures.nextButton, vbo);
        nextButton.setOnClickListener(new StartLevelClickListener(this));
        attachChild(nextButton);
        registerTouchArea(nextButton);

    }

    private void updateNextButton() {
        // pulse the button only while the last page is shown
        if (currentIndex == itemPositions.length - 1) {
            // Pulses 1 to 0.8 to 1 every 0.6 s for as long as the modifier stays registered.
            nextButton.unregisterEntityModifier(pulse);
            pulse = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.3f, 1f, .8f), new ScaleModifier(.3f, .8f, 1f)));
            nextButton.registerEntityModifier(pulse);
        } else {
            // Clearing removes the pulse and any move. The scale reset undoes a pulse that was
            // stopped midway, for example at 0.9.
            nextButton.clearEntityModifiers();
            nextButton.setScale(1f);
        }
    }

    @Override
    public void onEnter() {
        // Matches the button to the current page on entry, which matters when the first page is
        // already the last one.
        updateNextButton();
        AdManager.placeAdBottomCenter();
    }

    @Override
    public boolean onBackPressed() {
        SceneManager.setScene(new LevelSelectScene());
        return true;
    }

    @Override
    public float getEnterDuration() {
        EaseCubicOut ease = EaseCubicOut.getInstance();
        // Pages slide in from x 720 while the button rises from y 480.
        itemContainer.registerEntityModifier(new MoveXModifier(0.4f, GameConfig.DESIGN_WIDTH, 0f, ease));
        nextButton.registerEntityModifier(new MoveYModifier(0.4f, 480f, 390f, ease));
        return 0.4f;
    }

    @Override
    public float getExitDuration() {
        EaseCubicIn ease = EaseCubicIn.getInstance();
        // The exit slides the whole strip left by its full width, trailing spacing included.
        itemContainer.registerEntityModifier(new MoveXModifier(0.4f, itemContainer.getX(), -nextX, ease));
        // Clearing first stops a running pulse from scaling the button while it leaves.
        nextButton.clearEntityModifiers();
        nextButton.registerEntityModifier(new MoveYModifier(0.4f, 390f, 480f, ease));
        return 0.4f;
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent event) {
        // Button taps are consumed first, so they never also move the strip.
        if (super.onSceneTouchEvent(event))
            return true;
        // A release with no drag counts as a tap and moves forward one page unless the last page
        // is showing; this is checked before the general release branch below.
        if (event.isActionUp() && (currentIndex < itemPositions.length - 1) && !dragging) {
            currentIndex++;
            // The target X is the page's negative position, so that page sits at the container
            // origin.
            itemContainer.registerEntityModifier(new MoveXModifier(SWIPE_DURATION, itemContainer.getX(), -itemPositions[currentIndex], EaseCubicOut.getInstance()));
        } else if (event.isActionDown()) {
            touchDownX = event.getX();
            startX = itemContainer.getX();

            // stop swiping if there's a current swipe effect
            itemContainer.clearEntityModifiers();
        } else if (event.isActionMove()) {
            // A 10-pixel threshold separates a drag from a tap; once dragging, the strip follows
            // the finger even back inside it.
            if (Math.abs(event.getX() - touchDownX) > 10f || dragging) {
                dragging = true;
                // For example, with touch-down at 400, the strip at -720 and the finger now at
                // 300, x becomes -820 and the strip follows the finger left.
                itemContainer.setX(startX + (event.getX() - touchDownX));
            }
        } else if (event.isActionUp() || event.isActionCancel() || event.isActionOutside()) {
            // Clearing dragging here lets the next touch be judged as a tap again.
            dragging = false;

            // A release right of the touch-down point goes back one page, otherwise forward; at
            // either end the index is clamped and a longer elastic ease bounces back to the end
            // page.
            if (event.getX() > touchDownX) {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                    itemContainer.registerEntityModifier(new MoveXModifier(OVERSHOOT_DURATION, itemContainer.getX(), -itemPositions[currentIndex], EaseElasticOut.getInstance()));
                } else {
                    itemContainer.registerEntityModifier(new MoveXModifier(SWIPE_DURATION, itemContainer.getX(), -itemPositions[currentIndex], EaseCubicOut.getInstance()));
                }
            } else {
                // A plain tap on the last page also lands here. With no movement, getX equals
                // touchDownX, so the index clamps and the strip bounces back in place.
                currentIndex++;
                if (currentIndex > (itemPositions.length - 1)) {
                    currentIndex = itemPositions.length - 1;
                    itemContainer.registerEntityModifier(new MoveXModifier(OVERSHOOT_DURATION, itemContainer.getX(), -itemPositions[currentIndex], EaseElasticOut.getInstance()));
                } else {
                    itemContainer.registerEntityModifier(new MoveXModifier(SWIPE_DURATION, itemContainer.getX(), -itemPositions[currentIndex], EaseCubicOut.getInstance()));
                }
            }
            // Starts or stops the pulse to match the new page.
            updateNextButton();
        }
        // Every touch is reported as handled, so it is not passed on past this scene.
        return true;
    }
}
