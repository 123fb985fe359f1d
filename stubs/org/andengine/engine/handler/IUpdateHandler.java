// Stand-in for AndEngine's IUpdateHandler: called once per update tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * AndEngine's IUpdateHandler also declares reset(), which this stub leaves out.
	 */
	void onUpdate(float secondsElapsed);
}
