/*
 * Stores the current time in milliseconds as date_reminder_pressed when an editor was given, then
 * dismisses the dialog.
 */
package com.sbstrm.appirater;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RemindLaterButtonListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    RemindLaterButtonListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (editor != null) {
            editor.putLong("date_reminder_pressed",
                    System.currentTimeMillis());
            // commit writes synchronously, so the timestamp is saved before the dialog closes.
            editor.commit();
        }
        dialog.dismiss();
    }
}
