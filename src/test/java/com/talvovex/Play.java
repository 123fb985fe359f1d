/*
 * Runs a script of input commands against a Host and prints the screen dump. The script comes from
 * the system property "script" and defaults to "screen". If the value names a regular file, that
 * file's contents are used instead.
 */
package com.talvovex;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.Menu;
import android.widget.PopupMenu;

/**
 * The start: plays a script of a player's input on the game or the ads demo and prints the screen.
 * Run with -Dtest=Play#game or -Dtest=Play#demo and -Dscript="tap 100 200; wait 1; screen" (or
 * -Dscript=path/to/file). Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void game() throws Exception {
		run(Host.game());
	}

	@Test
	public void demo() throws Exception {
		run(Host.demo());
	}

	private static void run(Host host) throws Exception {
		String script = System.getProperty("script", "screen");
		if (Files.isRegularFile(Path.of(script))) {
			script = Files.readString(Path.of(script));
		}
		// Commands are split on semicolons or newlines and their words on whitespace; blank
		// commands and those whose first word starts with # are skipped.
		for (String line : script.split("[;\n]")) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (words[0]) {
				case "tap" -> host.tap(number(words, 1), number(words, 2));
				case "down" -> host.touch(android.view.MotionEvent.ACTION_DOWN, number(words, 1), number(words, 2));
				case "move" -> host.touch(android.view.MotionEvent.ACTION_MOVE, number(words, 1), number(words, 2));
				case "up" -> host.touch(android.view.MotionEvent.ACTION_UP, number(words, 1), number(words, 2));
				case "back" -> host.back();
				case "pause" -> host.pause();
				case "resume" -> host.resume();
				case "wait" -> host.waitSeconds(number(words, 1));
				// All four words go to pressDialogButton, which maps "no" to the negative button
				// and "close" to the popup's close button.
				case "yes", "no", "ok", "close" -> host.pressDialogButton(words[0]);
				case "menu" -> {
					Menu menu = new PopupMenu(host.activity, host.activity.getWindow().getDecorView()).getMenu();
					host.activity.onCreateOptionsMenu(menu);
					for (int i = 0; i < menu.size(); i++) {
						System.out.println("menu item: " + menu.getItem(i).getTitle());
					}
				}
				case "screen" -> System.out.print(host.screen());
				default -> System.out.println("unknown command: " + words[0]);
			}
		}
		// The screen is printed once more after the last command.
		System.out.print(host.screen());
	}

	private static float number(String[] words, int index) {
		// A missing argument throws ArrayIndexOutOfBoundsException and a non-numeric one throws
		// NumberFormatException, either of which ends the run.
		return Float.parseFloat(words[index]);
	}
}
