package com.talvovex.scene;

import java.util.Comparator;

import com.talvovex.entity.Fruit.FruitData;

class FruitDataXComparator implements Comparator {
	final LevelScene t;

	FruitDataXComparator(LevelScene t) {
		this.t = t;
	}

	public int compareByScore(FruitData a, FruitData b) {
		return Float.compare(a.getX(), b.getX());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByScore((FruitData) lhs, (FruitData) rhs);
	}
}
