/*
 * Integer resource id constants for views; LayMainActivity finds its button through boton.
 */
package com.sbstrm.appirater;

public final class ViewIds {

	
    public static final int action_settings = 2131558531;
    public static final int boton = 2131558502;
    public static final int message = 2131558488;
    public static final int rate = 2131558489;
    public static final int rateLater = 2131558490;
}
