// Stand-in for AndEngine's IEntityModifier. The listener is a standalone interface with default
// methods: the engine calls the typed pair, which forwards to the raw pair, so listeners that
// override either shape work.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	@SuppressWarnings({"rawtypes", "unchecked"})
	interface IEntityModifierListener {
		default void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
			onModifierStarted((IModifier) modifier, (Object) item);
		}

		default void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
			onModifierFinished((IModifier) modifier, (Object) item);
		}

		default void onModifierStarted(IModifier modifier, Object item) {
		}

		default void onModifierFinished(IModifier modifier, Object item) {
		}
	}
}
