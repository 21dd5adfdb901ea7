/*
 * Start-up screen that shows a layout, switches the category URLs to large-screen paths on wide
 * displays, asks the launcher for a home-screen shortcut and starts PreIntroLoadTask on the
 * category list URL. The shortcut request is guarded by a flag in private shared preferences, so
 * once it is stored later launches skip the request. parseTexts turns a list of parsed HTML
 * elements into their text strings.
 */
package com.mirario.fondos.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.mirario.fondos.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PreIntro extends Activity{

	PreIntroLoadTask loadTask;
	String categoriesUrl = "http://gallery.example/fondosgratis/Gallery/listCat.php";
	String categoryUrlPrefix = "http://gallery.example/fondosgratis/Gallery/listCat.php?cat=";

	String[] categories;

	ArrayList<ArrayList<String>> categoryItems = new ArrayList<ArrayList<String>>();
	HashMap<String, String[]> categoryImages = new HashMap<String, String[]>();

	/**
	 * Same 800-pixel rule as in ControladoraMaestra, but only the two list URLs are rewritten
	 * here.
	 */
	private void adjustUrlsForScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		if (width >= 800) {
			categoriesUrl = categoriesUrl.replace("Gallery", "GalleryIpad");
			categoryUrlPrefix = categoryUrlPrefix.replace("Gallery", "GalleryIpad");
		}
	}
	
	public static void createShortcut(Context context) {

		SharedPreferences sPrefs = context.getSharedPreferences("accesodirect",
				Context.MODE_PRIVATE);

		// A missing value reads as empty and so triggers the request; the flag is written as "YES"
		// after the broadcast.
		if(!sPrefs.getString("accesodirect", "").contains("YES"))
		{
			// The shortcut reopens this activity as a main entry point.
			Intent shortcutIntent = new Intent(context, PreIntro.class);
			shortcutIntent.setAction(Intent.ACTION_MAIN);




			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Blanco y Negro");
			// Asks the launcher not to add a second shortcut with the same name.
			intent.putExtra("duplicate", false);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(context,
							R.drawable.ic_launcher));
			intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

			context.sendBroadcast(intent);

			SharedPreferences.Editor edit = sPrefs.edit();
			edit.putString("accesodirect", "YES");
			// commit writes synchronously, so the flag is stored before this method returns.
			edit.commit();

		}
	}

	/**
	 * Returns one string per node in list order; an empty list gives an empty array.
	 */
	String[] parseTexts(Elements textNodes) {
		ListIterator<Element> iterator = textNodes.listIterator();
		String[] texts = new String[textNodes.size()];
		int index = 0;
		while (iterator.hasNext()) {
			texts[index++] = iterator.next().text();
		}
		return texts;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pre_intro);
		// Runs before the URL is passed to the task, so wide screens fetch the large-screen list.
		adjustUrlsForScreen();
		PreIntro.createShortcut(getApplicationContext());
		loadTask = new PreIntroLoadTask(this);
		loadTask.execute(categoriesUrl);
	}

}
