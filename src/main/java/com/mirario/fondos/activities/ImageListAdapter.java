/*
 * Binds each category name to a list row. getView either inflates a new row or reuses a recycled
 * one, and keeps the row's image and title views in a holder stored both as the view tag and in
 * activity.rowHolder. It then asks the ImageLoader singleton for that category's 0.png image and
 * sets the title text. Rows index activity.categories directly by position, so each position must
 * be valid for that array.
 */
package com.mirario.fondos.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.example.universalimageloader.UILApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mirario.fondos.R;

/**
 * Clase que adapta a un ListView la información de una foto
 */
class ImageListAdapter extends ArrayAdapter<String> {

	/**
	 * Each call to getView leaves activity.rowHolder pointing at the holder of the row being bound.
	 */
	final ControladoraMaestra activity;
	/**
	 * One listener instance is shared by every row's image request.
	 */
	private ImageLoadingListener imageLoadingListener = new FadeInImageListener();

	public ImageListAdapter(ControladoraMaestra activity, Context context,
			int resource, String[] objects) {
		super(context, resource, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so the holder is built only here and
		// attached with setTag for later reuse.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.patronfila, parent, false);
			activity.rowHolder = new ImageViewHolder();
			activity.rowHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			activity.rowHolder.titleView = (TextView) convertView
					.findViewById(R.id.textView1);
			convertView.setTag(activity.rowHolder);

			// Inicia el ImageLoader con la configuracion por defecto
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(activity.getBaseContext()));
			// Both loader initializations run each time a new row is inflated, not once per
			// adapter.
			UILApplication.initImageLoader(activity.getApplicationContext());
		} else { // Cuando se reutiliza una vista
			activity.rowHolder = (ImageViewHolder) convertView.getTag();
		}
		// With base URL B and category Top, the request is B/Top/0.png.
		ImageLoader
				.getInstance()
				.displayImage(
						activity.imageBaseUrl + "/"
								+ activity.categories[position] + "/0.png",
						activity.rowHolder.imageView,
						activity.imageOptions,
						imageLoadingListener);
		activity.rowHolder.titleView
				.setText(activity.categories[position]);

		return convertView;
	}
}
