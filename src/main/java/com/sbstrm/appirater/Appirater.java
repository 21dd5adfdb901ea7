/*
 * Decides on each launch whether to show the rate prompt, and builds it. dialog and button are
 * also the building blocks of AlertDialogHelper's popup. State lives in the "appirater"
 * preferences file: rateclicked ends all prompts, and date_reminder_pressed, a time in
 * milliseconds, holds them off for DAYS_UNTIL_REMIND days.
 */
package com.sbstrm.appirater;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The rate prompt: asks the user to rate the app in the store until they do, and not again for
 * DAYS_UNTIL_REMIND days after they chose "later".
 */
public class Appirater {

    static final String PREFS = "appirater";
    static final int DAYS_UNTIL_REMIND = 3;

    public static void appLaunched(Context context, String appName) {
        SharedPreferences prefs = preferences(context);
        // When the boolean resource appirator_test_mode is true, both checks are skipped and the
        // prompt shows on every launch.
        if (!context.getResources().getBoolean(TestModeIds.appirator_test_mode)) {
            if (prefs.getBoolean("rateclicked", false)) {
                return;
            }
            // The 24L makes the product a long. Three days is 259,200,000 ms, but in int
            // arithmetic any DAYS_UNTIL_REMIND above 24 would overflow. With no stored date the
            // base is 0, so the deadline already lies in the past and the prompt shows.
            long remindAt = prefs.getLong("date_reminder_pressed", 0)
                    + DAYS_UNTIL_REMIND * 24L * 60 * 60 * 1000;
            if (System.currentTimeMillis() < remindAt) {
                return;
            }
        }
        // Both listeners get this one editor. Its changes persist only after commit or apply is
        // called on it.
        SharedPreferences.Editor editor = prefs.edit();
        Dialog dialog = dialog(context,
                LayoutInflater.from(context).inflate(LayoutIds.activity_custom, null), appName,
                context.getString(StringIds.appirator_message, appName));
        button(dialog, ViewIds.rate, context.getString(StringIds.appirator_button_rate),
                new RateClickListener(context, editor, dialog));
        button(dialog, ViewIds.rateLater,
                context.getString(StringIds.appirator_button_rate_later),
                new RemindLaterClickListener(editor, dialog));
        dialog.show();
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A dialog over layout, with the title and its message view showing message.
     */
    static Dialog dialog(Context context, View layout, String title, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.setContentView(layout);
        ((TextView) layout.findViewById(ViewIds.message)).setText(message);
        return dialog;
    }

    /**
     * dialog.findViewById finds views only after setContentView has run, so call this on a dialog
     * made by dialog().
     */
    static void button(Dialog dialog, int id, String label, View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        button.setText(label);
        button.setOnClickListener(listener);
    }
}
