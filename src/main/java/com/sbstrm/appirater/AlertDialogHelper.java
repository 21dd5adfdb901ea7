/*
 * Shows a popup defined by the server. fetchAlert hands the url to AlertJsonTask, and once title,
 * message, button labels and link are known, the static show builds the dialog through Appirater's
 * dialog and button helpers. Both buttons get an editor on the same preferences file that
 * Appirater.appLaunched reads, so answering the popup also affects when the rate prompt appears.
 */
package com.sbstrm.appirater;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.ViewGroup;

/**
 * Fetches the popup JSON from a url and shows it as a dialog.
 */
public class AlertDialogHelper {

    static final int activity_custom = LayoutIds.activity_custom;
    static final int alert_layout = LayoutIds.alert_layout;

    final Activity activity;

    public AlertDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs AlertJsonTask on the url; the dialog shows once the JSON has arrived.
     */
    @SuppressWarnings("unchecked")
    public void fetchAlert(String url) {
        new AlertJsonTask(this).execute(url);
    }

    /**
     * Yes opens the link, no reminds later; both write to the rate prompt's preferences.
     */
    static void show(Activity activity, int activity_custom, int alert_layout, String titulo,
            String mensaje, String botonsi, String botonno, String link) {
        SharedPreferences.Editor editor = Appirater.preferences(activity).edit();
        // findViewById gives null unless the activity's own content holds a view with id
        // alert_layout. With a null root, inflate returns the layout unattached, ready for the
        // dialog's setContentView.
        Dialog dialog = Appirater.dialog(activity, activity.getLayoutInflater().inflate(
                activity_custom, (ViewGroup) activity.findViewById(alert_layout)), titulo, mensaje);
        Appirater.button(dialog, ViewIds.rate, botonsi,
                new OpenUrlClickListener(link, activity, editor, dialog));
        Appirater.button(dialog, ViewIds.rateLater, botonno,
                new RemindLaterButtonListener(editor, dialog));
        dialog.show();
    }
}
