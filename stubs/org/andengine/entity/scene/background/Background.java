// Stand-in for AndEngine's Background: a plain clear colour.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Background implements IBackground {
	private Color mColor;

	public Background(Color color) {
		mColor = color;
	}

	public Background(float red, float green, float blue) {
		this(new Color(red, green, blue));
	}

	public Color getColor() {
		return mColor;
	}

	public void setColor(Color color) {
		mColor = color;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	/**
	 * Draws nothing; AndEngine's Background clears the screen to its colour.
	 */
	@Override
	public void onDraw(GLState glState, Camera camera) {
	}
}
