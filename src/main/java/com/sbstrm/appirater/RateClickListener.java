/*
 * Opens a URL built from the appirator_market_url string resource, sets rateclicked to true in the
 * preferences when an editor exists, and always dismisses the dialog.
 */
package com.sbstrm.appirater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    private final Context context;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    RateClickListener(Context context, SharedPreferences.Editor editor,
            Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String appirator_market_url = context
                .getString(StringIds.appirator_market_url);
        // The package name is appended here, and String.format below fills any format specifier in
        // the resource text with the package name again; text without specifiers passes through
        // unchanged.
        String appUrl = appirator_market_url + context.getPackageName();

        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(String.format(appUrl, context.getPackageName()))));
        if (editor != null) {
            editor.putBoolean("rateclicked", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
