package com.mirario.fondos.fragments;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.mirario.fondos.R;

class ActionBarHelper {
	final MainFragment fragment;
	private final ActionBar actionBar;
	private CharSequence currentTitle;
	private CharSequence defaultTitle;

	ActionBarHelper(MainFragment fragment) {
		this.fragment = fragment;
		this.actionBar = ((SherlockFragmentActivity)fragment.b()).h();

	}

	public void setup() {
		actionBar.a(false);
		actionBar.b(true);
		// Both titles start as title_cat, and the default is never changed afterwards.
		currentTitle = defaultTitle = fragment.b().getString(R.string.title_cat);
		actionBar.a(currentTitle);
	}

	/**
	 * Only stores the title. It shows when showCurrentTitle runs.
	 */
	public void setTitle(CharSequence title) {
		currentTitle = title;
	}

	public void showCurrentTitle() {
		actionBar.a(currentTitle);
	}

	public void showDefaultTitle() {
		actionBar.a(defaultTitle);
	}
}
