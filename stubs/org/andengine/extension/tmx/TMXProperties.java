// Stand-in for AndEngine's TMXProperties: properties in file order.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXProperties<T extends TMXProperty> extends ArrayList<T> {
	public boolean containsTMXProperty(String name, String value) {
		for (T property : this) {
			if (property.getName().equals(name) && property.getValue().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
