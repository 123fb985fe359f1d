/*
 * A sprite that refreshes its texture coordinates every time its alpha changes, and keeps the
 * ScrollPanelScreen it was built with.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AlphaUpdateSprite extends Sprite {

    final ScrollPanelScreen screen;
    
    AlphaUpdateSprite(ScrollPanelScreen screen, float x, float y, ITextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(x, y, pTextureRegion, pVertexBufferObjectManager);
        this.screen = screen;
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
        // Runs after the new alpha is stored, so the refresh sees the updated value.
        this.onUpdateTextureCoordinates();
    }

}
