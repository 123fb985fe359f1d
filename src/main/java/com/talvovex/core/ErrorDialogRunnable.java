/*
 * Builds and shows an AlertDialog with the given title, the message and an OK button; it has to
 * run on the UI thread, so EntityUtils.showDialog posts it there.
 */
package com.talvovex.core;

import android.app.AlertDialog;

class ErrorDialogRunnable implements Runnable
{
	private final String title;
	private final String message;

	ErrorDialogRunnable(String title, String message)
	{
		this.title = title;
		this.message = message;
	}

	@Override
	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(GameConfig.GAME_ACTIVITY);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(GameConfig.OK_LABEL, new DialogOkListener(this));
		builder.show();
	}
}
