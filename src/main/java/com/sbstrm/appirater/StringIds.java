/*
 * Re-exports the app's rate-prompt string ids for the appirater package.
 */
package com.sbstrm.appirater;

import com.mirario.fondos.R;

public final class StringIds {
    /**
     * The store URL that the package name is appended to.
     */
    public static final int appirator_market_url = R.string.appirator_market_url;
    /**
     * A format string: appLaunched fills it with the app name, and PopupTest expects that name in
     * the shown message.
     */
    public static final int appirator_message = R.string.appirator_message;
    public static final int appirator_button_rate = R.string.appirator_button_rate;
    public static final int appirator_button_rate_later = R.string.appirator_button_rate_later;
}
