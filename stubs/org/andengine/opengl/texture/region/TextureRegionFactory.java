// Stand-in for AndEngine's TextureRegionFactory: a region covering a whole texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {
	public static TextureRegion extractFromTexture(ITexture texture) {
		return new TextureRegion(texture, 0, texture.getWidth(), texture.getHeight());
	}
}
