/*
 * Shows a panel whose text scrolls by moving the texture region's y offset, not the sprite. Each
 * frame advances the offset at 50 px per second and wraps it back to -325 once it passes the
 * texture height. A touch down stops auto-scroll, dragging sets the offset from the drag distance,
 * and any other touch action resumes it. Entry and exit slide the scene vertically over 0.4
 * seconds.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

import com.talvovex.core.AdManager;
import com.talvovex.core.EntityUtils;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;

public class ScrollPanelScreen extends GameScene {

    private Sprite background;
    private Sprite scrollSprite;

    private static final int SCROLL_SPEED = 50;
    private static final int PANEL_HEIGHT = 325;
    private float touchStartY = 0;
    private float startTextureY = 0;
    private Runnable onBack;

    private boolean scrolling = true;

    public ScrollPanelScreen(Runnable onBack) {
        setBackgroundEnabled(false);
        this.onBack = onBack;

        VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY.getVertexBufferObjectManager();
        background = new Sprite(18, 18, GameTextures.aboutBackground, vbo);
        attachChild(background);

        // The region is one panel tall and starts one panel height before the texture's top, so
        // the panel begins empty and the text scrolls into it.
        GameTextures.aboutText.setTextureHeight(PANEL_HEIGHT);
        GameTextures.aboutText.setTextureY(-PANEL_HEIGHT);
        scrollSprite = new AlphaUpdateSprite(this, 110, 110, GameTextures.aboutText, vbo);

        attachChild(scrollSprite);

        EntityUtils.createBackButton(this, 0, 430, this);
    }

    @Override
    public void onEnter() {
        AdManager.placeAdBottomCenter();
    }

    @Override
    public boolean onBackPressed() {
        if (onBack != null) {
            onBack.run();
        }

        SceneManager.goBack();
        return true;
    }

    @Override
    public float getEnterDuration() {
        EaseCubicOut ease = EaseCubicOut.getInstance();
        registerEntityModifier(new MoveYModifier(0.4f, -480f, 0f, ease));
        return 0.4f;
    }

    @Override
    public float getExitDuration() {
        EaseCubicIn ease = EaseCubicIn.getInstance();
        registerEntityModifier(new MoveYModifier(0.4f, 0f, -480f, ease));
        return 0.4f;
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        // auto-scroll the text and wrap it around once it has passed the end of the texture
        if (scrolling) {
            ITextureRegion region = scrollSprite.getTextureRegion();
            // At 50 px/s and 0.02 s per frame, the offset grows by 1 px. Once it exceeds the
            // texture height, it jumps back to -325.
            if (region.getTextureY() > region.getTexture().getHeight())
                region.setTextureY(-PANEL_HEIGHT);
            else
                region.setTextureY(region.getTextureY() + SCROLL_SPEED * secondsElapsed);
        }
        scrollSprite.setAlpha(1);
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent event) {
        if (super.onSceneTouchEvent(event))
            return true;

        if (event.isActionDown()) {
            touchStartY = event.getY();
            startTextureY = scrollSprite.getTextureRegion().getTextureY();
            scrolling = false;
        } else if (event.isActionMove()) {
            // The offset moves by the drag distance. A start offset of 100, a touch down at 300
            // and a finger now at 260 give 100 + 300 - 260 = 140.
            float y = startTextureY + touchStartY - event.getY();
            // Past the region height plus one panel, the offset wraps to just past the start: with
            // a height of 325, y = 700 becomes -325 + 50 = -275. Below -325 it is clamped.
            if (y > scrollSprite.getTextureRegion().getHeight() + PANEL_HEIGHT)
                y = -PANEL_HEIGHT + (y - scrollSprite.getTextureRegion().getHeight() - PANEL_HEIGHT);
            else if (y < -PANEL_HEIGHT)
                y = -PANEL_HEIGHT;
            scrollSprite.getTextureRegion().setTextureY(y);
        } else {
            scrolling = true;
        }
        return true;
    }
}
