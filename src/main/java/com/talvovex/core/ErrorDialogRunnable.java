package com.talvovex.core;

import android.app.AlertDialog;

/**
 * Builds an AlertDialog, which must run on the UI thread; EntityUtils.showDialog posts it there.
 */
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
		AlertDialog.Builder ad = new AlertDialog.Builder(GameConfig.GAME_ACTIVITY);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton("OK", new DialogOkListener(this));
		ad.show();
	}
}
