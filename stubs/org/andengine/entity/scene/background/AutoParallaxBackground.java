// Stand-in for AndEngine's AutoParallaxBackground: the parallax value moves by changePerSecond x dt.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	private float mParallaxChangePerSecond;

	public AutoParallaxBackground(float red, float green, float blue, float parallaxChangePerSecond) {
		super(red, green, blue);
		mParallaxChangePerSecond = parallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(float changePerSecond) {
		mParallaxChangePerSecond = changePerSecond;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		mParallaxValue += mParallaxChangePerSecond * secondsElapsed;
	}
}
