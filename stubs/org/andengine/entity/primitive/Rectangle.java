// Stand-in for AndEngine's Rectangle: a sized entity (no drawing) that collides in scene space.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Draws nothing, unlike AndEngine's filled rectangle.
 */
public class Rectangle extends RectangularShape {
	public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height, vbom);
	}
}
