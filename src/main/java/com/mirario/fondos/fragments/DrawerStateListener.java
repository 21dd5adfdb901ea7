package com.mirario.fondos.fragments;

import android.support.v4.widget.j;
import android.view.View;

import com.mirario.fondos.activities.ControladoraMaestra;

class DrawerStateListener implements j {
	final MainFragment fragment;
	
	DrawerStateListener (MainFragment fragment) {
        this.fragment=fragment;
	}

	@Override
	public void a(int newState) {
        fragment.drawerToggle.a(newState);
	   }

	@Override
	public void a(View drawerView) {
        fragment.drawerToggle.a(drawerView);
        MainFragment.actionBarHelper.showDefaultTitle();
        MainFragment.drawerLayout.setFocusable(false);
        MainFragment.drawerLayout.setFocusableInTouchMode(false);	
        ControladoraMaestra.setExitEnabled(false);
	   }

	@Override
	public void a(View drawerView, float slideOffset) {		
        fragment.drawerToggle.a(drawerView, slideOffset);
	   }

	@Override
	public void b(View drawerView) {
        fragment.drawerToggle.b(drawerView);
        MainFragment.actionBarHelper.showCurrentTitle();
        MainFragment.drawerLayout.setFocusable(true);
        MainFragment.drawerLayout.setFocusableInTouchMode(true);	
        ControladoraMaestra.setExitEnabled(true);

	}
}
