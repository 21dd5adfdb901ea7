/*
 * Keeps two action bar titles: a fixed default, loaded from a resource in setup, and a pending
 * current title that setTitle stores without showing. Drawer events call showDefaultTitle on open
 * and showCurrentTitle on close, and setup overwrites any title stored before it.
 */
package com.mirario.fondos.fragments;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.mirario.fondos.R;

class ActionBarHelper {
	final MainFragment fragment;
	private final ActionBar actionBar;
	private CharSequence currentTitle;
	private CharSequence defaultTitle;

	/**
	 * The fragment must already be attached to a SherlockFragmentActivity, since the bar is taken
	 * from it here.
	 */
	ActionBarHelper(MainFragment fragment) {
		this.fragment = fragment;
		this.actionBar = ((SherlockFragmentActivity)fragment.getActivity()).getSupportActionBar();

	}

	public void setup() {
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		currentTitle = defaultTitle = fragment.getActivity().getString(R.string.title_cat);
		actionBar.setTitle(currentTitle);
	}

	public void setTitle(CharSequence title) {
		currentTitle = title;
	}

	public void showCurrentTitle() {
		actionBar.setTitle(currentTitle);
	}

	public void showDefaultTitle() {
		actionBar.setTitle(defaultTitle);
	}
}
