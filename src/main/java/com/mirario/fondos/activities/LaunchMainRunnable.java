/*
 * Opens the ControladoraMaestra activity from Intro, then finishes Intro so it does not stay
 * behind it.
 */
package com.mirario.fondos.activities;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {

	final Intro intro;

	LaunchMainRunnable(Intro intro) {
		this.intro = intro;
	}

	@Override
	public void run() {
		Intent intent = new Intent(intro, ControladoraMaestra.class);
		intro.startActivity(intent);
		intro.finish();
	}

}
