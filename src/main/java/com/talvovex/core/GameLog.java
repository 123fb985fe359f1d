/*
 * Sends messages to AndEngine's Debug log at info or error level; the Object forms log
 * message.toString(), so they need a non-null message.
 */
package com.talvovex.core;

import org.andengine.util.debug.Debug;

public class GameLog
{
	public static void logInfo(Object message)
	{
		Debug.i(message.toString());
	}

	public static void logInfo(String message)
	{
		Debug.i(message);
	}

	public static void logError(Object message)
	{
		Debug.e(message.toString());
	}

	public static void logError(String message)
	{
		Debug.e(message);
	}
}
