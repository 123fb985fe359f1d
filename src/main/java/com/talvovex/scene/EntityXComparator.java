/*
 * Orders entities by x position, smallest first. The untyped compare casts both arguments to
 * IEntity, so any other object fails with a ClassCastException.
 */
package com.talvovex.scene;

import java.util.Comparator;

import org.andengine.entity.IEntity;

class EntityXComparator implements Comparator {
	final LevelScene scene;

	EntityXComparator(LevelScene scene) {
		this.scene = scene;
	}

	public int compareByX(IEntity a, IEntity b) {
		return Float.compare(a.getX(), b.getX());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByX((IEntity) lhs, (IEntity) rhs);
	}
}
