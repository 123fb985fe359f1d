// Stand-in for AndEngine's Sprite: no drawing; its size defaults to its region's, and it is a
// touch area (hit-tested in scene space).
package org.andengine.entity.sprite;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape implements Scene.ITouchArea {
	protected final ITextureRegion mTextureRegion;

	public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, vbom);
	}

	public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion,
			VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
		mTextureRegion = textureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/** Blending only matters when drawing, which does not happen here. */
	public void setBlendFunction(int source, int destination) {
	}

	/** Would re-read the region's texture coordinates; nothing is drawn here. */
	protected void onUpdateTextureCoordinates() {
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}
}
