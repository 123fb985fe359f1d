/*
 * Drives the ads demo activity through Host under Robolectric. It checks that one banner shows
 * after start-up and that a popup opens on a released touch, but not on a press and not while one
 * is already showing. It also checks that the options menu offers its first item, and that taking
 * the activity down to destroy leaves neither popup nor banner.
 */
package com.talvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17, the ads demo activity. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	/**
	 * Walks the view tree depth first and collects every shown view whose class is exactly
	 * ImageButton, so subclasses never count. For a view that is not a ViewGroup the loop
	 * condition fails at once, which ends the recursion.
	 */
	private static List<ImageButton> banners(View view) {
		List<ImageButton> found = new ArrayList<>();
		if (view.getClass() == ImageButton.class && view.isShown()) {
			found.add((ImageButton) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(banners(((ViewGroup) view).getChildAt(i)));
		}
		return found;
	}

	@Test
	public void bannerOnStartInterstitialOnEachReleasedTouchOptionsMenuAndAdsReleasedOnClose() {
		Host host = Host.demo();
		View decor = host.activity.getWindow().getDecorView();
		assertEquals(1, banners(decor).size());

		host.touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertNull("not on the press", Host.dialog());
		host.touch(MotionEvent.ACTION_UP, 100, 100);
		Dialog popup = Host.dialog();
		assertNotNull(popup);
		host.tap(200, 200);
		// The second tap lands while the first popup is still showing, so the latest dialog must
		// still be that same instance.
		assertSame("none while one is showing", popup, Host.dialog());

		host.pressDialogButton("close");
		assertNull(Host.dialog());
		host.tap(200, 200);
		assertNotNull(Host.dialog());

		// A PopupMenu is built only to get an empty Menu to pass to onCreateOptionsMenu.
		Menu menu = new PopupMenu(host.activity, decor).getMenu();
		assertTrue(host.activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.getItem(0).getTitle().toString());

		// Lifecycle calls go in Android's order: pause, then stop, then destroy.
		host.controller.pause().stop().destroy();
		assertNull(Host.dialog());
		assertTrue(banners(decor).isEmpty());
	}
}
