// Stand-in for AndEngine's FontManager: opaque, only passed to FontFactory.
package org.andengine.opengl.font;

public class FontManager {
}
