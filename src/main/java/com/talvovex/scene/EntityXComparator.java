package com.talvovex.scene;

import java.util.Comparator;

import org.andengine.entity.IEntity;

class EntityXComparator implements Comparator {
	final LevelScene t;

	EntityXComparator(LevelScene t) {
		this.t = t;
	}

	public int compareByX(IEntity a, IEntity b) {
		return Float.compare(a.getX(), b.getX());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByX((IEntity) lhs, (IEntity) rhs);
	}
}
