/*
 * Re-exports layout and view ids from the app's R class for the appirater package, whose code
 * reaches them only through these constants.
 */
package com.sbstrm.appirater;

import com.mirario.fondos.R;

public final class LayoutIds {
    public static final int lay_main = R.layout.lay_main;
    /**
     * The dialog layout of the rate prompt and the popup, with its root view alert_layout.
     */
    public static final int activity_custom = R.layout.activity_custom;
    public static final int alert_layout = R.id.alert_layout;
}
