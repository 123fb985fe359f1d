// Stand-in for AndEngine's GLState: nothing is drawn, so the GL calls only keep a matrix depth.
package org.andengine.opengl.util;

public class GLState {
	private int mDepth;

	public GLState() {
	}

	public void enableDither() {
	}

	public void pushModelViewGLMatrix() {
		mDepth++;
	}

	public void popModelViewGLMatrix() {
		if (--mDepth < 0) {
			throw new IllegalStateException("Model-view matrix stack underflow");
		}
	}

	/**
	 * The call is ignored here; AndEngine applies the translation to the model-view matrix.
	 */
	public void translateModelViewGLMatrixf(float x, float y, float z) {
	}
}
