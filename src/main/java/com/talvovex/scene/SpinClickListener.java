/*
 * Click handler for the wheel's spin button. It charges 1500 points, locks the button, picks a
 * random number of 22.5 degree steps and starts an 8 second rotation whose finish listener pays
 * out the reward; with too few points it only shows a red message.
 */
package com.talvovex.scene;

import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCubicInOut;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;

class SpinClickListener implements ButtonSprite.OnClickListener {
	final WheelScene wheel;

	SpinClickListener(WheelScene wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Exactly 1500 points is enough for a spin.
		if (GamePrefs.getTotalPoints() >= 1500) {
			// Removing the touch area and the pulse blocks a second spin during the rotation;
			// SpinFinishListener restores both.
			wheel.unregisterTouchArea(wheel.spinButton);
			wheel.spinButton.unregisterEntityModifier(wheel.pulseModifier);
			wheel.messageText.setVisible(false);
			// 200 and 300 inclusive
			wheel.spinSteps = wheel.random.nextInt(101) + 200;
			// Example: 237 steps gives a target of 5332.5 degrees, which is 14 full turns plus
			// 292.5 degrees.
			wheel.targetRotation = wheel.spinSteps * wheel.segmentAngle;

			// The cost is deducted and saved before the spin, and canSpin false makes WheelScene
			// ignore back presses until the wheel stops.
			wheel.points = GamePrefs.getTotalPoints() - 1500;
			wheel.canSpin = false;
			GamePrefs.setTotalPoints(wheel.points);
			wheel.totalPointsText.setText(String.format(GameConfig.TOTAL_POINTS_FORMAT,
					String.valueOf(GamePrefs.getTotalPoints())));

			// The rotation starts from the angle of the current segment, (index - 1) * 22.5, so
			// the wheel does not jump; for example index 3 starts at 45 degrees.
			wheel.wheelSprite.registerEntityModifier(new RotationModifier(
					8f, (wheel.segmentIndex - 1) * 22.5f,
					wheel.targetRotation, new SpinFinishListener(this),
					EaseCubicInOut.getInstance()));
		} else {
			wheel.messageText.setText(GameConfig.NOT_ENOUGH_POINTS_MESSAGE);
			wheel.messageText.setColor(Color.RED);
			// The message is centred horizontally at y 425.
			wheel.messageText.setPosition((GameConfig.DESIGN_WIDTH - wheel.messageText.getWidth()) / 2, 425);
		}
	}

}
