/*
 * Passes the tapped cell's position to MainFragment.openImagePager, which opens the full-size
 * viewer at that image.
 */
package com.mirario.fondos.fragments;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener{
	
	final MainFragment fragment;
	
	GridItemClickListener (MainFragment fragment) {
        this.fragment=fragment;
	}

		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			fragment.openImagePager(position);
		}
	}
