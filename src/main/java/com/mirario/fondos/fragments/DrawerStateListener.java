/*
 * Passes every drawer event on to the fragment's drawerToggle, and on open and close also swaps
 * the title, the layout's focusability and the exit flag. While open, the default title shows, the
 * layout cannot take focus and back asks before leaving; closing restores the pending category
 * title, focus and direct exit.
 */
package com.mirario.fondos.fragments;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.mirario.fondos.activities.ControladoraMaestra;

class DrawerStateListener implements DrawerLayout.DrawerListener {
	final MainFragment fragment;
	
	DrawerStateListener (MainFragment fragment) {
        this.fragment=fragment;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
        fragment.drawerToggle.onDrawerStateChanged(newState);
	   }

	@Override
	public void onDrawerOpened(View drawerView) {
        fragment.drawerToggle.onDrawerOpened(drawerView);
        MainFragment.actionBarHelper.showDefaultTitle();
        MainFragment.drawerLayout.setFocusable(false);
        MainFragment.drawerLayout.setFocusableInTouchMode(false);	
        ControladoraMaestra.setExitEnabled(false);
	   }

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {		
        fragment.drawerToggle.onDrawerSlide(drawerView, slideOffset);
	   }

	@Override
	public void onDrawerClosed(View drawerView) {
        fragment.drawerToggle.onDrawerClosed(drawerView);
        MainFragment.actionBarHelper.showCurrentTitle();
        MainFragment.drawerLayout.setFocusable(true);
        MainFragment.drawerLayout.setFocusableInTouchMode(true);	
        ControladoraMaestra.setExitEnabled(true);

	}
}
