/*
 * Orders FruitData by ascending x using Float.compare. The raw compare casts both arguments, so
 * any other element type throws ClassCastException.
 */
package com.talvovex.scene;

import java.util.Comparator;

import com.talvovex.entity.Fruit.FruitData;

class FruitDataXComparator implements Comparator {
	final LevelScene scene;

	FruitDataXComparator(LevelScene scene) {
		this.scene = scene;
	}

	public int compareByX(FruitData a, FruitData b) {
		return Float.compare(a.getX(), b.getX());
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByX((FruitData) lhs, (FruitData) rhs);
	}
}
