/*
 * Runs when the wheel's rotation modifier ends and unlocks the wheel: it re-registers the spin
 * button, restarts its pulse, works out the landed segment, applies its reward, refreshes both
 * counters and sets canSpin so back presses work again. The raw modifier callbacks forward to
 * typed handle methods.
 */
package com.talvovex.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;

class SpinFinishListener implements IEntityModifier.IEntityModifierListener {
	final SpinClickListener clickListener;
	
	SpinFinishListener(SpinClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Nothing needs to happen when the spin starts.
	 */
	public void handleStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void handleFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// This undoes the lock that SpinClickListener set on the click.
		clickListener.wheel.registerTouchArea(clickListener.wheel.spinButton);
		// A new pulse modifier is stored back in the scene, so the next click unregisters the one
		// that is actually running.
		clickListener.wheel.pulseModifier = new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.3f, 1.0f, 1.3f),
						new ScaleModifier(0.3f, 1.3f, 1.0f)));
		clickListener.wheel.spinButton
				.registerEntityModifier(clickListener.wheel.pulseModifier);
		// The index must be updated before applyReward, which reads segmentIndex to choose the
		// prize.
		clickListener.wheel.updateSegmentIndex();
		clickListener.wheel.applyReward();
		// Both counters are refreshed because the reward may have changed either the points or the
		// lives.
		clickListener.wheel.totalPointsText.setText(String.format(GameConfig.TOTAL_POINTS_FORMAT,
				String.valueOf(GamePrefs.getTotalPoints())));
		clickListener.wheel.extraLivesText.setText(String.format(GameConfig.EXTRA_LIVES_FORMAT,
				String.valueOf(GamePrefs.getExtraLives())));
		// Set last, so back presses stay ignored until the rewards and the display are complete.
		clickListener.wheel.canSpin = true;
	}
	
	@Override
	public void onModifierFinished(IModifier pModifier, Object pItem) {
		// The untyped callback is cast and forwarded to the typed handler.
		this.handleFinished((IModifier<IEntity>)pModifier, (IEntity)pItem);
	}
	@Override
	public void onModifierStarted(IModifier pModifier, Object pItem) {
		this.handleStarted((IModifier<IEntity>)pModifier, (IEntity)pItem);
	}
}
