/*
 * Draws a sprite with standard alpha blending, weighting each pixel by its alpha over what is
 * already drawn, and turns on dithering before each draw. Both constructors set the same blend
 * function, so either size form blends the same way.
 */
package com.talvovex.core;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BlendSprite extends Sprite
{

	public BlendSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	public BlendSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera)
	{
		// Dithering is enabled before the usual draw setup in super.preDraw.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}

}
