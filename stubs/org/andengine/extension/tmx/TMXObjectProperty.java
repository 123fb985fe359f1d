// Stand-in for AndEngine's TMXObjectProperty: a TMXProperty read from a TMX file.
package org.andengine.extension.tmx;

public class TMXObjectProperty extends TMXProperty {
	public TMXObjectProperty(String name, String value) { super(name, value); }
}
