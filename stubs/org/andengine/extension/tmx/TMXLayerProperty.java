// Stand-in for AndEngine's TMXLayerProperty: a TMXProperty read from a TMX file.
package org.andengine.extension.tmx;

public class TMXLayerProperty extends TMXProperty {
	public TMXLayerProperty(String name, String value) { super(name, value); }
}
