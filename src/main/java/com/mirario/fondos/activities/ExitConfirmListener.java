/*
 * Handles the exit question's positive button: it closes the dialog, then finishes the
 * ControladoraMaestra it was built with.
 */
package com.mirario.fondos.activities;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final ControladoraMaestra activity;

	ExitConfirmListener(ControladoraMaestra activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// "Si" leaves the app.
		dialog.dismiss();
		activity.finish();
	}
}
