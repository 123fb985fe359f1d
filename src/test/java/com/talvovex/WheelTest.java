/*
 * Checks the lucky wheel reached from the shop: a spin below 1500 points is refused, and a spin
 * charges 1500 at once, turns for 8 s and pays what the segment it stops on is worth. The wheel is
 * found by its texture region, and the play button's presence shows whether a spin may start. The
 * expected payout is worked out from the final rotation, using sixteen segments of 22.5 degrees.
 */
package com.talvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvovex.core.GamePrefs;
import com.talvovex.core.GameTextures;
import com.talvovex.scene.ShopScene;
import com.talvovex.scene.WheelScene;

/** Job 8, the lucky wheel: its price, its 8 s turn, and the payout of the segment it stops on. */
@RunWith(RobolectricTestRunner.class)
public class WheelTest {

	private static Host wheel(int points) {
		Host host = MenuTest.menu();
		GamePrefs.setTotalPoints(points);
		GamePrefs.setExtraLives(1);
		MenuTest.open(host, "rateButton", ShopScene.class);
		MenuTest.open(host, "minigameButton", WheelScene.class);
		return host;
	}

	private static Sprite wheelSprite(Host host) {
		// The wheel is the first direct child of the top scene drawn with GameTextures.circle.
		for (int i = 0; i < host.topScene().getChildCount(); i++) {
			IEntity child = host.topScene().getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == GameTextures.circle) {
				return (Sprite) child;
			}
		}
		throw new AssertionError("no wheel");
	}

	private static boolean canSpin(Host host) {
		// The play button is gone while the wheel turns.
		return host.buttons().stream().anyMatch(button -> button.name.equals("minigamePlayButton"));
	}

	@Test
	public void aSpinBelow1500PointsIsRefusedAndChangesNothing() {
		Host host = wheel(1499);
		float rotation = wheelSprite(host).getRotation();
		host.tap("minigamePlayButton");
		host.waitSeconds(1);
		assertTrue(host.texts().contains("You don't have enough points."));
		assertEquals(1499, GamePrefs.getTotalPoints());
		assertEquals(1, GamePrefs.getExtraLives());
		// A refused spin leaves the rotation exactly where it was.
		assertEquals(rotation, wheelSprite(host).getRotation(), 0);
		assertTrue(canSpin(host));
	}

	@Test
	public void aSpinCosts1500TurnsFor8SecondsAndPaysTheSegmentItStopsOn() {
		Host host = wheel(1500);
		host.tap("minigamePlayButton");
		// The points are charged the moment the button is tapped, not when the wheel stops.
		assertEquals(0, GamePrefs.getTotalPoints());
		assertTrue(host.texts().contains("Total Point: 0"));
		assertFalse(canSpin(host));
		long start = SystemClock.uptimeMillis();
		host.back();
		host.waitUntil("the wheel to stop", 10, () -> canSpin(host));
		// SystemClock follows the simulated time that the host's waits advance, and the turn must
		// last 8 s within 0.15 s.
		assertEquals("seconds turning", 8, (SystemClock.uptimeMillis() - start) / 1000.0, 0.15);
		assertTrue("back is ignored while it turns", host.topScene() instanceof WheelScene);
		float stop = wheelSprite(host).getRotation();

		// 360 / 16 = 22.5, so a stop lands exactly on a segment boundary. Between 200 and 300
		// steps is 12.5 to 18.75 turns.
		int steps = Math.round(stop / 22.5f);
		assertEquals(steps * 22.5f, stop, 0.01);
		assertTrue(steps >= 200 && steps <= 300);
		// For example, a stop at 4860 degrees is 216 steps; 216 % 16 = 8, so the segment is 9,
		// which pays 2000 points.
		int segment = steps % 16 + 1;
		int points = 0, lives = 1;
		String message = "Missed, try again.";
		if (List.of(1, 5, 12, 14, 15).contains(segment)) {
			points += 1000;
			message = "You got 1000 points.";
		} else if (List.of(3, 6, 9, 11).contains(segment)) {
			points += 2000;
			message = "You got 2000 points.";
		} else if (segment == 2 || segment == 8) {
			// Segment 2 adds one life and segment 8 adds two; lives - 1 is the gain shown in the
			// message.
			lives += segment == 2 ? 1 : 2;
			message = "You got " + (lives - 1) + " more extra live(s).";
		}
		assertEquals("segment " + segment, points, GamePrefs.getTotalPoints());
		assertEquals("segment " + segment, lives, GamePrefs.getExtraLives());
		assertTrue(host.texts().containsAll(List.of(message, "Total Point: " + points, "Extra Lives: " + lives)));

		// The next spin starts from the segment the wheel stopped on.
		GamePrefs.setTotalPoints(1500);
		host.tap("minigamePlayButton");
		host.waitSeconds(1 / 60.0);
		// The new spin begins at the stop angle reduced to one turn; segment 9 starts at 180
		// degrees.
		assertEquals((segment - 1) * 22.5f, wheelSprite(host).getRotation(), 0.5);
	}
}
