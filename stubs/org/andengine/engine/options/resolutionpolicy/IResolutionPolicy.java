// Stand-in for AndEngine's IResolutionPolicy: nothing is rendered, so it is only a marker.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
