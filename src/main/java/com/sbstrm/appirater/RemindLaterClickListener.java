/*
 * When an editor exists, saves the click time in milliseconds under date_reminder_pressed; with a
 * null editor nothing is saved. The dialog is dismissed in both cases.
 */
package com.sbstrm.appirater;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RemindLaterClickListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    RemindLaterClickListener(SharedPreferences.Editor editor,
            Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (editor != null) {
            editor.putLong("date_reminder_pressed",
                    System.currentTimeMillis());
            editor.commit();
        }
        dialog.dismiss();
    }
}
