/*
 * Second loading stage, started by PreIntroLoadTask. In the background it fetches one page per
 * category at categoryUrlPrefix plus the category name, takes the link texts through parseTexts,
 * and stores them in the owner's categoryImages map under that category. On the UI thread it only
 * logs the map keys. An IOException ends the loop, so later categories keep the null values set in
 * the first stage.
 */
package com.mirario.fondos.activities;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

class SubcategoryLoadTask extends AsyncTask<String[], Void, Void> {

	final PreIntroLoadTask parent;

	SubcategoryLoadTask(PreIntroLoadTask parent) {
		this.parent = parent;
	}

	protected Void loadSubcategories(String[]... params) {
		Document document;
		Elements links;
		try {
			// The parent only starts this task when owner.categories is non-null.
			for (int i = 0; i < parent.owner.categories.length; i++) {
				// Obtiene un HTML parseado con Jsoup para la categoria.
				document = Jsoup.connect(
						parent.owner.categoryUrlPrefix
								+ parent.owner.categories[i]).get();
				links = document.select("a"); // Selecciona todos los
														// hipervinculos del
														// html que nos devolvió
														// Jsoup.
				String[] strImages = parent.owner.parseTexts(links);
				parent.owner.categoryImages.put(
						parent.owner.categories[i], strImages);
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
	 * Logs every key, including those whose value is still null after a failed fetch.
	 */
	protected void onSubcategoriesLoaded(Void result) {
		for (String key : parent.owner.categoryImages.keySet()) {
			Log.i("keys", key);
		}

		super.onPostExecute(result);

	}

	@Override
	protected Void doInBackground(String[]... params) {
		return loadSubcategories(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSubcategoriesLoaded(result);
	}
}
