/*
 * Hosts the wallpaper browser. onCreate picks phone or large-screen server paths, shows an intro
 * background in a frame with id 666, and starts tasks that fetch the category list and the config
 * that chooses ad units. initialize then builds the grid and category adapters, adds MainFragment
 * into that frame and sets image display options; it uses contentFrame, so it must run after
 * onCreate. Much state is static and shared with the adapters, listeners and fragment: the
 * category-to-images map, the array the grid shows, the exit flag and the adapters.
 */
package com.mirario.fondos.activities;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raya.admoblibrary.utils.AdmobManager;
import com.sbstrm.appirater.AlertDialogHelper;
import com.sbstrm.appirater.Appirater;
import com.mirario.fondos.R;
import com.mirario.fondos.fragments.MainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ControladoraMaestra extends SherlockFragmentActivity {

	CategoryLoadTask categoryTask;
	ImageViewHolder rowHolder;
	String categoriesUrl="http://gallery.example/fondosgratis/Gallery/listCat.php";
	String categoryUrlPrefix="http://gallery.example/fondosgratis/Gallery/listCat.php?cat=";
	String imageBaseUrl="http://gallery.example/fondosgratis/Gallery/";
	String[] categories;

	ArrayList<ArrayList<String>>categoryItems=new ArrayList<ArrayList<String>>();
	/**
	 * Maps a category name to its array of thumbnail URLs; MainFragment looks entries up by name
	 * and edits the arrays in place.
	 */
	public static HashMap<String, String[]>categoryImages=new HashMap<String, String[]>();
	Bundle savedState;
	
	private FrameLayout contentFrame;
	
	/**
	 * Static, so the count carries over if the activity is recreated in the same process.
	 */
	static int backPressCount = 0;

	public static String secondaryAdId = "0000000000000000/0000000001";
	public static String primaryAdId = "0000000000000000/0000000002";
	/**
	 * Stays null until TurnConfigTask finishes; every reader treats null like a zero first entry.
	 */
	public Integer[] turnConfig = null;
	private boolean firstResume;
	
	private String savedName="";
	private int savedIndex=0;
	private String savedExtension="png";
	
	public static String[] defaultImages;
	/**
	 * The array the grid draws; CategoryGridAdapter reads its length on each call.
	 */
	public static String[]currentImages;
	public static CategoryGridAdapter gridAdapter;
	
	/**
	 * False while the drawer is open; onKeyDown only asks before leaving when it is false.
	 */
	public static boolean exitEnabled=true;
	public static int getSelectedIndex() {
		return selectedIndex;
	}

	public static HashMap<String, String[]> getCategoryImages() {
		return categoryImages;
	}

	public static int selectedIndex=-1;

	private ArrayList<Integer> thumbIds = new ArrayList<Integer>();
	private ArrayList<String> thumbNames = new ArrayList<String>();
	private ArrayList<String> fullNames = new ArrayList<String>();

	/**
	 * Static and created only while null, so it outlives a single activity instance.
	 */
	public static ArrayAdapter<String> categoryAdapter=null;


	DisplayImageOptions imageOptions;

	void initialize(Bundle savedState) {
		//RATE DIALOG
		Random r = new Random();
		// nextInt(3) returns 0, 1 or 2, so the rate prompt is triggered on about one launch in
		// three.
		if (r.nextInt(3) == 0) {
			Appirater.appLaunched(this, this.getString(R.string.app_name));
		}
		gridAdapter = new CategoryGridAdapter(this);
		if (categoryAdapter==null) {
			categoryAdapter = new ImageListAdapter(this,this,R.layout.patronfila,categories);
		}
		// With saved state the fragment manager restores MainFragment, so it is added only on a
		// fresh start.
		if (savedState == null){
		    showMainFragment();
		}
		// The grid starts on the default image list until a category is chosen.
		currentImages = defaultImages;	
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
        .showImageOnFail(R.drawable.ic_error)
        .cacheInMemory(true)
        .cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Replaces the intro background set in onCreate.
		contentFrame.setBackgroundColor(Color.WHITE);		
	
	}
	

	public static void setCurrentImages(String[] currentImages) {
		ControladoraMaestra.currentImages = currentImages;
	}

	/**
	 * Builds one URL per node, in node order. With no category it takes each node's text as is;
	 * otherwise it turns each link target into a thumbnail URL. Example: href "sunset.jpg" with
	 * category "Nature" gives imageBaseUrl + "Nature/web-thumbs/sunset-thumb.jpg". Each href must
	 * contain a dot, and any text after a second dot is dropped.
	 */
	String[]parseImageUrls(Elements imageNodes, String category) {
		int index=0;
		ListIterator<Element> iterator=imageNodes.listIterator();
		String[] images=new String[imageNodes.size()]; 
		if (category==null) {
			while (iterator.hasNext()){
				images[index++]=iterator.next().text();
			}		
		} else {
			while (iterator.hasNext()){
				String[]name=iterator.next().attr("href").split("\\.");
				String imageName=name[0]+"-thumb."+name[1];
				images[index++]=imageBaseUrl+category+"/web-thumbs/"+imageName;
			}
	
		}	
		return images;
	}
	

	public static void setExitEnabled(boolean exitEnabled) {
		ControladoraMaestra.exitEnabled = exitEnabled;
	}
	
	public static CategoryGridAdapter getGridAdapter() {
		return gridAdapter;
	}

	public static ArrayAdapter<String> getCategoryAdapter() {
		return categoryAdapter;
	}

	/**
	 * At 800 pixels wide or more, every "Gallery" in the three URLs becomes "GalleryIpad", so a
	 * 1080-pixel screen gets the large-screen paths and a 720-pixel one keeps the defaults.
	 */
	private void adjustUrlsForScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		if (width >= 800){
			categoriesUrl = categoriesUrl.replace("Gallery", "GalleryIpad");
			categoryUrlPrefix = categoryUrlPrefix.replace("Gallery", "GalleryIpad");
			imageBaseUrl = imageBaseUrl.replace("Gallery", "GalleryIpad");
		}
	}
	
    private void showPopup(){
    	String langParam = "lang=";
    	String idParam = "&id=";
    	// Example: country "ES" and package "com.mirario.fondos" give the query
    	// "lang=ES&id=com.mirario.fondos".
    	langParam += Locale.getDefault().getCountry();
    	idParam += getPackageName();
    	AlertDialogHelper msgDialog = new AlertDialogHelper(this);
    	msgDialog.fetchAlert("http://gallery.example/appop_android/popup.php?" + langParam + idParam);
    }
	
	
    private void loadTurnConfig() {
    	TurnConfigTask task = new TurnConfigTask(this);
    	task.execute();
	}
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before categoriesUrl is handed to the task below.
		adjustUrlsForScreen();     
		contentFrame=new FrameLayout(this);
		// showMainFragment adds the fragment to the container with this same id.
		contentFrame.setId(666);
		contentFrame.setBackgroundResource(R.drawable.intro);
		setContentView(contentFrame, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		categoryTask=new CategoryLoadTask(this);
		categoryTask.execute(categoriesUrl);
		savedState=savedInstanceState;
		// MainFragment shows the bar again once its view is built.
		getSupportActionBar().hide();
		loadTurnConfig();
		firstResume = true;
	}

	@Override
	protected void onResume() {
		Random r;
		// Only the first resume after onCreate clears the flag.
		if (firstResume) {
			firstResume = !firstResume;
		} else {
			r = new Random();
		}
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Asks for confirmation only while the drawer is open; in both cases the event still
			// goes on to the superclass.
			if (!exitEnabled) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle(R.string.app_name);
				builder.setMessage(getString(R.string.salir));
				builder.setCancelable(false);
				builder.setPositiveButton("Si", new ExitConfirmListener(this));
				builder.setNegativeButton("No",new ExitDialogListener(this));
				builder.show();
			}
			break;

			default:
				break;

		}

		return super.onKeyDown(keyCode, event);
	}

	
	public String[]getCategories(){
		return this.categories;
	}
	
	
	public void showMainFragment(){
		getSupportFragmentManager().beginTransaction().add(666,MainFragment.newInstance()).commit();
	}
	
	@Override
	public void onBackPressed() {
		// The click reaches DrawerClickListener, which opens the drawer, and focus is dropped as
		// when the drawer opens.
		MainFragment.drawerLayout.performClick();
        MainFragment.drawerLayout.setFocusable(false);
        MainFragment.drawerLayout.setFocusableInTouchMode(false);	
		// Flips rather than sets the flag, so successive presses alternate between enabling and
		// disabling the exit prompt.
		exitEnabled=!exitEnabled;
		
		
		// Full screen ad on the first back press and on every third one after it
		if (backPressCount%3==0){
		AdmobManager.showInterstitial(true);
		}
		// Incremented after the check, so the first press sees 0 and presses one, four and seven
		// show the ad.
		backPressCount++;
		showPopup();
	}
}
