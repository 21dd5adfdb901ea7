package com.mirario.fondos.activities;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Second stage: fetches each category page and stores its image names under that category.
 */
class ImageNameLoadTask extends AsyncTask<String[], Void, Void> {

	final CategoryLoadTask parent;

	ImageNameLoadTask(CategoryLoadTask parent) {
		this.parent = parent;
	}

	protected Void loadImageNames(String[]... params) {
		Document document;
		Elements links;
		try {
			// One request per category, in order. The first IOException ends the loop, so later
			// categories keep null entries.
			for (int i = 0; i < parent.activity.categories.length; i++) {
				// Obtiene un HTML parseado con Jsoup para la categoria.
				document = Jsoup.connect(
						parent.activity.categoryUrlPrefix
								+ parent.activity.categories[i]).get();
				// Only anchors that have an href are taken here.
				links = document.select("a[href]"); // Selecciona todos los
														// hipervinculos del
														// html que nos devolvió
														// Jsoup.
				String[] strImages = parent.activity.parseImageUrls(links,
						parent.activity.categories[i]);
				ControladoraMaestra.categoryImages.put(
						parent.activity.categories[i], strImages);
			}
			return null;
		} catch (IOException e) {
			Log.e("error",
					"Error obteniendo JSoup de nombre de imagen "
							+ "seg\u00C3\u00BAn categor\u00C3\u00ada");
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Runs on the UI thread. initialize is called even if some entries are still null.
	 */
	protected void onImageNamesLoaded(Void result) {
		for (String key : ControladoraMaestra.categoryImages.keySet()) {
			Log.i("keys", key);
		}

		parent.activity.initialize(parent.activity.savedState);
		super.onPostExecute(result);

	}

	@Override
	protected Void doInBackground(String[]... params) {
		return loadImageNames(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onImageNamesLoaded(result);
	}
}
