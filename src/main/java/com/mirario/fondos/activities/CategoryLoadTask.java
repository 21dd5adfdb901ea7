package com.mirario.fondos.activities;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Clase encarada de cargar los nombres de las categorias disponibles abriendo
 * una conexion HTTP en background. Guarda los nombres en el arreglo de
 * categorias de la actividad. Luego, lanza la proxima tarea
 * al terminar su ejecucion en onPostExecute().
 * 
 */

class CategoryLoadTask extends AsyncTask{
	Document document;
	Elements links;
	final ControladoraMaestra activity;
	String status ="failed";

	CategoryLoadTask(ControladoraMaestra activity){
		this.activity = activity;
	}
	
	/**
	 * Tarea asincronica que parsea las categorias.
	 * 
	 * @param passedUrl
	 * @return
	 */
	protected Elements loadCategories(String... passedUrl) {
		// Only the first argument is read, so execute needs at least one URL.
		String url = passedUrl[0];
		try {
			document = Jsoup.connect(url).get(); // Obtiene un HTML parseado
													// con Jsoup.
		
			links = document.select("a"); // Selecciona todos los
												// hipervinculos del html que
												// nos devolvio la pagina.
			/*
			 * Itera los links del documento y obtiene los nombres de las
			 * categorias.
			 */
			activity.categories = activity.parseImageUrls(links,null);
			// Prepara diccionario de imagenes por categoria. A la clave de cada categoria, le asigna un null. Ese
			// null dara lugar a los nombres de imagenes ya parseados
			for(int i=0;i<activity.categories.length;i++){
				// Each category maps to null until ImageNameLoadTask fills it in. Duplicate names
				// collapse into one key.
				ControladoraMaestra.categoryImages.put(activity.categories[i], null);
				// Only the first category named "Top", in any letter case, is selected. Later
				// matches are ignored while the index is no longer -1.
				if(ControladoraMaestra.selectedIndex == -1 && (activity.categories[i].equalsIgnoreCase("Top") || activity.categories[i].equalsIgnoreCase("top") )){
					ControladoraMaestra.selectedIndex = i;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return links;

	}

	/**
	 * Runs on the UI thread, so image names load only after categories exist.
	 */
	protected void onCategoriesParsed(Elements result) {
		super.onPostExecute(result);
		// Without a category list (the fetch failed) there is nothing more to load.
		if (activity.categories == null) {
			return;
		}
		// Arranca la proxima subtarea
		ImageNameLoadTask task = new ImageNameLoadTask(this);
		task.execute();
	}
	
	@Override
	protected Elements doInBackground(Object... params) {
		return loadCategories((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onCategoriesParsed((Elements)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
