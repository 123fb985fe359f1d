// Stand-in for AndEngine's ITextureRegion: a window (in pixels) onto a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getTextureY();

	void setTextureY(float y);

	float getWidth();

	float getHeight();

	void setTextureHeight(float height);

	ITexture getTexture();
}
