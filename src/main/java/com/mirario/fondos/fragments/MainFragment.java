/*
 * Shows a grid of thumbnails for the chosen category, a drawer listing categories and a banner ad.
 * onCreateView inflates the layout, and initViews finds the views, picks a banner unit from the
 * activity's turnConfig, wires the drawer listeners and builds the action bar helper and drawer
 * toggle. loadCategory swaps ControladoraMaestra's static image array and resets the grid adapter;
 * a cell tap goes through openImagePager into a pager given full-size URLs. drawerLayout and
 * actionBarHelper are static, so the activity and listener classes reach them without holding the
 * fragment.
 */
package com.mirario.fondos.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.androidbegin.shareimage.ImageSharer;
import com.google.android.gms.ads.AdView;
import com.nostra13.example.universalimageloader.ImagePagerFondos;
import com.raya.admoblibrary.utils.AdmobManager;
import com.mirario.fondos.R;
import com.mirario.fondos.activities.ControladoraMaestra;

import java.util.ArrayList;
import java.util.Random;

public class MainFragment extends com.actionbarsherlock.app.SherlockFragment implements com.b.a.a.a.f {
	private String currentCategory="";
	private DrawerLayout unusedDrawer = null;
	ListView drawerList;
	/**
	 * Static so listeners and the activity can reach it; reassigned each time initViews runs.
	 */
	public static DrawerLayout drawerLayout;
	private GridView gridView;
	com.a.a.a.a drawerToggle;
	ControladoraMaestra activity;

	private ArrayList<Integer> imageIds;

	private String imageName = "";
	private int selectedPosition = 0;
	private TextView contentTextView;
	private LinearLayout adLayout;

	/**
	 * Set by DrawerItemClickListener to the last tapped drawer position.
	 */
	int currentIndex = 1;
	private String imageExtension = "png";

	private void initViews(View rootView) {
		drawerLayout=(DrawerLayout)rootView.findViewById(R.id.drawer_layout);
		adLayout=(LinearLayout)rootView.findViewById(R.id.admoblay);
		drawerList=(ListView)rootView.findViewById(R.id.left_drawer);
		contentTextView=(TextView)rootView.findViewById(R.id.content_text);
		gridView=(GridView)rootView.findViewById(R.id.gridview);
		AdView bannerLeft = new AdView(activity);		
		// Null or a zero first entry, or a second entry of 1 with one half of the draw, gives the
		// fixed unit; a second entry of 0, or the other half, gives primaryAdId; other values load
		// no banner. turnConfig is still null if the config task has not finished.
		if (activity.turnConfig != null && activity.turnConfig[0] != 0) {
			if (activity.turnConfig[1] == 0){
				AdmobManager.loadBannerWithTestMode(
						getActivity(), bannerLeft,
						"ca-app-pub-" + ControladoraMaestra.primaryAdId,
						adLayout,
						false);
		    } else if (activity.turnConfig[1] == 1) {
				Random r = new Random();
				if (r.nextInt(2) == 0){
					AdmobManager.loadBannerWithTestMode(
							getActivity(), bannerLeft,
							"ca-app-pub-0000000000000000/0000000003",
							adLayout,
							false);
				} else {
					AdmobManager.loadBannerWithTestMode(
							getActivity(), bannerLeft,
							"ca-app-pub-" + ControladoraMaestra.primaryAdId,
							adLayout,
							false);
				}
		    }
	    } else {
	    	AdmobManager.loadBannerWithTestMode(
	    		getActivity(), bannerLeft,
				"ca-app-pub-0000000000000000/0000000003",
				adLayout,
				false);
	    }
		drawerLayout.setDrawerListener(new DrawerStateListener(this));
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		// Uses the static adapter from ControladoraMaestra, so the list shows the categories the
		// activity loaded.
		drawerList.setAdapter(ControladoraMaestra.getCategoryAdapter());
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		drawerList.setCacheColorHint(0);
		drawerList.setScrollingCacheEnabled(false);	
        drawerList.setScrollContainer(false);
        drawerList.setFastScrollEnabled(true);
        drawerList.setSmoothScrollbarEnabled(true);
		
		// Must exist before any drawer event, as DrawerStateListener and DrawerItemClickListener
		// read the static field.
		actionBarHelper = createActionBarHelper();
	    actionBarHelper.setup();
 
	    drawerToggle = new com.a.a.a.a(getActivity(), drawerLayout, R.drawable.ic_drawer_light, R.string.drawer_open, R.string.drawer_close);
	    
	    drawerToggle.syncState();
	    // Lets onBackPressed open the drawer through performClick.
	    drawerLayout.setOnClickListener(new DrawerClickListener(this));
	}
	
	/**
	 * Static, so it holds the helper of the most recently built view.
	 */
	public static ActionBarHelper actionBarHelper;
	
	/**
	 * Maps the drawer index to a category name, then to its image array; a name absent from the
	 * map yields null, which the grid's count cannot handle. Setting the adapter again makes the
	 * grid rebuild from the new array.
	 */
	void loadCategory(int drawerIndex) {
		currentCategory=activity.getCategories()[drawerIndex];
		ControladoraMaestra.setCurrentImages(ControladoraMaestra.getCategoryImages().get(currentCategory));
		gridView.setAdapter(ControladoraMaestra.getGridAdapter());
	}

	/**
	 * Edits the array in place. Example: "Nature/web-thumbs/sunset-thumb.jpg" becomes
	 * "Nature/sunset.jpg".
	 */
	private void cleanImageNames(String [] images){
		for (int i = 0; i < images.length; i++) {
			images[i] = images[i].replace("web-thumbs/", "").replace("-thumb", "");
		}
	}

	void openImagePager(int position) {
		Intent intent=new Intent(getActivity(), ImagePagerFondos.class);
		String[]images = ControladoraMaestra.getCategoryImages().get(currentCategory); 
		// The array is the one stored in the map, so later lookups of this category get the
		// stripped names too.
		cleanImageNames(images);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", images);
		intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
		// Already stripped by the call above, so these replacements find nothing to change and the
		// entry is used as is.
		intent.putExtra("nombreimagen",ControladoraMaestra.getCategoryImages().get(currentCategory)[position].replace("web-thumbs/", "").replace("-thumb", ""));
	    intent.putExtra("nombreapp",getString(R.string.app_name));
		
		// Tells the pager whether the config's first entry was set, using the same null-or-zero
		// test as the ad code.
		if (activity.turnConfig != null && activity.turnConfig[0] != 0) {
			intent.putExtra("maketurn", 1);
		} else {
			intent.putExtra("maketurn", 0);
		}
		startActivity(intent);
	}
	
	/**
	 * Factory method to generate a new instance of the fragment.
	 */
	public static Fragment newInstance() {
		return new MainFragment();
	}
	
	private ActionBarHelper createActionBarHelper() {
		return new ActionBarHelper(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_main_layout, container, false);
		// The fragment must be hosted by ControladoraMaestra, or this cast throws.
		activity = ((ControladoraMaestra)getActivity());
		initViews(rootView);
		// Categories stay null until the activity has loaded them; then the selected category is
		// shown and "Top" is stored as the pending title, shown when the drawer next closes.
		if (activity.getCategories()!=null){			
			loadCategory(ControladoraMaestra.getSelectedIndex());
			actionBarHelper.setTitle("Top");
		}
		// Reverses the hide done in the activity's onCreate.
		activity.getSupportActionBar().show();	
		gridView.setOnItemClickListener(new GridItemClickListener(this));
				
		return rootView;

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater = ((SherlockFragmentActivity)getActivity()).getSupportMenuInflater();
		inflater.inflate(R.menu.main, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void a(com.b.a.a.a.a item) {
		// Each value from 0 to 6 starts an ImageSharer with that same number as its last argument,
		// plus the stored image name and extension; any other value does nothing.
		switch (item.a()) {
		case 0:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 0);
			break;
		case 1:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 1);
			break;
		case 2:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 2);
			break;
		case 3:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 3);
			break;
		case 4:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 4);
			break;
		case 5:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 5);
			break;
		case 6:
			new ImageSharer(getActivity(), imageIds.get(selectedPosition),
					imageName, imageExtension, 6);
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item; if it handles it, the event stops
        // here.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called for this fragment.
		setHasOptionsMenu(true);
		setMenuVisibility(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    drawerToggle.onConfigurationChanged(newConfig);
	}

}
