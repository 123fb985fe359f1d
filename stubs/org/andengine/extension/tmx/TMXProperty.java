// Stand-in for AndEngine's TMXProperty: one name/value pair from a TMX <property>.
package org.andengine.extension.tmx;

public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(String name, String value) {
		mName = name;
		mValue = value;
	}

	public String getName() { return mName; }
	public String getValue() { return mValue; }
}
