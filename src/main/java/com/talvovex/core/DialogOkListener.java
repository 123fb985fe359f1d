/*
 * Handler for the OK button of ErrorDialogRunnable's dialog; its onClick does nothing, so pressing
 * OK only closes the dialog.
 */
package com.talvovex.core;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener
{
	final ErrorDialogRunnable owner;

	DialogOkListener(ErrorDialogRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
