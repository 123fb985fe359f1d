/*
 * Checks the shop: what it shows, and how each of its two packages behaves with billing off, with
 * billing on and when unlimited lives are bought twice. Dialogs are read through Robolectric's
 * ShadowAlertDialog, and BillingController.setBillingSupported chooses the billing answer, which
 * @After resets.
 */
package com.talvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.util.List;

import net.robotmedia.billing.BillingController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talvovex.core.GameConfig;
import com.talvovex.core.GamePrefs;
import com.talvovex.scene.MenuScene;
import com.talvovex.scene.ShopScene;
import com.talvovex.scene.WheelScene;

/** Job 7, the shop, and the billing rules behind its two packages. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@After
	public void unpaid() {
		BillingController.setBillingSupported(false);
	}

	private static Host shop(int points, int lives) {
		Host host = MenuTest.menu();
		GamePrefs.setTotalPoints(points);
		GamePrefs.setExtraLives(lives);
		// The shop is reached through the menu's rateButton.
		MenuTest.open(host, "rateButton", ShopScene.class);
		return host;
	}

	private static String latestNotice() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The result is null when no dialog has appeared or the latest one was dismissed.
		// Otherwise it is "title: message".
		return dialog == null || !dialog.isShowing() ? null
				: shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	@Test
	public void shopShowsPointsAndLivesSaysBillingIsUnavailableOpensTheWheelAndGoesBack() {
		Host host = shop(1234, 3);
		assertTrue(host.texts().containsAll(List.of("Total Point: 1234", "Extra Lives: 3")));

		for (String item : new String[] { "packageButtons[0]", "packageButtons[1]" }) {
			host.tap(item);
			assertEquals(GameConfig.BILLING_FAILED_TITLE + ": " + GameConfig.BILLING_UNAVAILABLE_MESSAGE, latestNotice());
			// The dialog is dismissed so the second package's notice is read fresh.
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		// Refused purchases leave lives and unlimited unchanged.
		assertEquals(3, GamePrefs.getExtraLives());
		assertFalse(GamePrefs.isUnlimited());

		MenuTest.open(host, "minigameButton", WheelScene.class);
		MenuTest.backTo(host, ShopScene.class);
		host.tap("backButton");
		host.waitUntil("the menu", 2, () -> host.topScene() instanceof MenuScene);
	}

	@Test
	public void eachPaidPackageRunsOnlyItsOwnAction() {
		BillingController.setBillingSupported(true);
		Host host = shop(0, 1);

		host.tap("packageButtons[0]");
		// The first package adds 10 lives, taking 1 to 11, and leaves unlimited off.
		assertEquals(11, GamePrefs.getExtraLives());
		assertFalse(GamePrefs.isUnlimited());
		assertTrue(host.texts().contains("Extra Lives: 11"));

		host.tap("packageButtons[1]");
		assertTrue(GamePrefs.isUnlimited());
		// The second package sets unlimited only and leaves the lives count alone.
		assertEquals(11, GamePrefs.getExtraLives());

		// Waiting past the billing check delay shows that no late "unavailable" notice follows
		// purchases that succeeded.
		host.waitSeconds(GameConfig.BILLING_CHECK_DELAY + 0.5);
		assertNull("no 'not available' notice after purchases that went through", latestNotice());

		host.tap("packageButtons[1]");
		// A second unlimited purchase is answered with the already-owned notice.
		assertEquals(GameConfig.UNLIMITED_ALREADY_TITLE + ": " + GameConfig.UNLIMITED_ALREADY_MESSAGE, latestNotice());
	}
}
