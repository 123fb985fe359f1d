/*
 * Modifier listener that returns a fruit to its pool: when the modifier it is attached to
 * finishes, it calls the fruit's reset. Fruit attaches it to the coin's rising move.
 */
package com.talvovex.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class RecycleListener implements IEntityModifier.IEntityModifierListener {
	final Fruit fruit;

	RecycleListener(Fruit fruit) {
		this.fruit = fruit;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		fruit.reset();
	}

}
