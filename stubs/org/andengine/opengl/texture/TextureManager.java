// Stand-in for AndEngine's TextureManager: opaque, only passed to texture constructors.
package org.andengine.opengl.texture;

public class TextureManager {
}
