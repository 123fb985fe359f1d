// Stand-in for AndEngine's TMXObject: an object of a TMX object group, in pixels.
package org.andengine.extension.tmx;

/**
 * Keeps no type attribute, unlike AndEngine's getType.
 */
public class TMXObject {
	private final String mName;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final TMXProperties<TMXObjectProperty> mProperties;

	TMXObject(String name, int x, int y, int width, int height, TMXProperties<TMXObjectProperty> properties) {
		mName = name;
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mProperties = properties;
	}

	public String getName() { return mName; }
	public int getX() { return mX; }
	public int getY() { return mY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() { return mProperties; }
}
