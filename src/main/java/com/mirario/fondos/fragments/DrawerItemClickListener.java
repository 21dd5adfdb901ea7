/*
 * Switches the grid to the tapped category, closes the drawer and clears the exit prompt that
 * opening it set.
 */
package com.mirario.fondos.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.mirario.fondos.activities.ControladoraMaestra;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final MainFragment fragment;
	
	DrawerItemClickListener (MainFragment fragment) {
        this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored before closing so onDrawerClosed shows the new category name; the position
		// indexes the activity's categories array.
		MainFragment.actionBarHelper.setTitle(fragment.activity.getCategories()[position]);
        MainFragment.drawerLayout.closeDrawer(fragment.drawerList);
        MainFragment.drawerLayout.setFocusable(true);
        MainFragment.drawerLayout.setFocusableInTouchMode(true);	
        ControladoraMaestra.setExitEnabled(true);
		fragment.loadCategory(position);
		fragment.currentIndex=position;
	}
}
