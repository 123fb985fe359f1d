// Stand-in for AndEngine's VertexBufferObjectManager: opaque, no vertex buffers exist here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
