package com.mirario.fondos.activities;

import android.os.AsyncTask;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Clase encarada de cargar los nombres de las categorias disponibles abriendo
 * una conexion HTTP en background. Guarda los nombres en el arreglo de
 * categorias del dueño. Luego, lanza la proxima tarea
 * al terminar su ejecucion en onPostExecute().
 * 
 */

class PreIntroLoadTask extends AsyncTask{
	Document document;
	Elements links;
	final PreIntro owner;
	String status ="failed";

	PreIntroLoadTask(PreIntro owner){
		this.owner = owner;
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
		try { // Obtiene un HTML parseado con Jsoup.
			document = Jsoup.connect(url).get();
			links = document.select("a"); // Selecciona todos los hipervinculos del html que nos devolvió la pagina.
			/*
			 * Itera los links del documento y obtiene sus textos.
			 */
			owner.categories = owner.parseTexts(links);
			
			for(int i=0;i<owner.categories.length;i++){
				// Each category maps to null until SubcategoryLoadTask fills it in. Repeated link
				// texts collapse into one key.
				owner.categoryImages.put(owner.categories[i], null);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return links;

	}

	/**
	 * Runs on the UI thread and starts the per-category download once categories exist.
	 */
	protected void onCategoriesParsed(Elements result) {
		super.onPostExecute(result);
		// Without a category list (the fetch failed) there is nothing more to load.
		if (owner.categories == null) {
			return;
		}
		// Una vez obtenido el listado principal de categorías, descargar el listado de cada una:
		SubcategoryLoadTask task = new SubcategoryLoadTask(this);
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
