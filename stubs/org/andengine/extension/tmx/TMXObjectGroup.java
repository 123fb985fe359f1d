// Stand-in for AndEngine's TMXObjectGroup: a named list of objects in file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final String mName;
	private final ArrayList<TMXObject> mObjects = new ArrayList<>();

	TMXObjectGroup(String name) {
		mName = name;
	}

	public ArrayList<TMXObject> getTMXObjects() { return mObjects; }
}
