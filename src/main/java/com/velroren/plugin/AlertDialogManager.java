package com.velroren.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import com.velroren.ls.R;

/** Shows an alert with an OK button, on the UI thread. */
public class AlertDialogManager
{
	/**
	 * status picks the success or fail icon; a null status fails only when the posted task unboxes
	 * it.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status)
	{
		new Handler(context.getMainLooper()).post(() -> new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setIcon(status ? R.drawable.success : R.drawable.fail)
			.setPositiveButton(android.R.string.ok, null)
			.show());
	}
}
