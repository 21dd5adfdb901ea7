/*
 * Handles the No button of the exit dialog by undoing what opening the drawer did: the drawer
 * layout regains focus, exit is enabled again and the dialog is cancelled.
 */
package com.mirario.fondos.activities;

import android.content.DialogInterface;

import com.mirario.fondos.fragments.MainFragment;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final ControladoraMaestra activity;

	ExitDialogListener(ControladoraMaestra activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        MainFragment.drawerLayout.setFocusable(true);
        MainFragment.drawerLayout.setFocusableInTouchMode(true);	
        ControladoraMaestra.setExitEnabled(true);
		dialog.cancel();
	}
}
