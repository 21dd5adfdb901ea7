/*
 * Opens the drawer holding the category list whenever the shared drawer layout gets a click,
 * including the click onBackPressed fires.
 */
package com.mirario.fondos.fragments;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {
	final MainFragment fragment;
	
	DrawerClickListener (MainFragment fragment) {
        this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
	    MainFragment.drawerLayout.openDrawer(fragment.drawerList);
	}

}
