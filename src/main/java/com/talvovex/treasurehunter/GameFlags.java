/*
 * Holds one compile-time boolean switch, set to false.
 */
package com.talvovex.treasurehunter;

public final class GameFlags {
	public final static boolean enabled = false;
}
