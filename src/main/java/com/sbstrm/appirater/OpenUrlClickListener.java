/*
 * Opens the given URL with an ACTION_VIEW intent, sets rateclicked to true in the preferences when
 * an editor was supplied, and dismisses the dialog. A null editor only skips the preference write;
 * the dialog is dismissed either way.
 */
package com.sbstrm.appirater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
    private final String url;
    private final Context context;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    OpenUrlClickListener(String url, Context context,
            SharedPreferences.Editor editor, Dialog dialog) {
        this.url = url;
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);

        if (editor != null) {
            editor.putBoolean("rateclicked", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
