// Stand-in for AndEngine's ITexture: a texture's size and load state; nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
