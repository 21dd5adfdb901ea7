/*
 * Shows a splash screen: a bare View with the intro drawable fills the window, and after
 * SPLASH_MILLIS the main thread's Handler runs LaunchMainRunnable.
 */
package com.mirario.fondos.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mirario.fondos.R;

/**
 * Launcher splash: shows the intro image, then LaunchMainRunnable opens the main screen.
 */
public class Intro extends Activity {

	/**
	 * The delay in milliseconds. StartApp idles the main looper for exactly this long to reach the
	 * main screen.
	 */
	static final int SPLASH_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundResource(R.drawable.intro);
		setContentView(splash);
		new Handler().postDelayed(new LaunchMainRunnable(this), SPLASH_MILLIS);
	}
}
