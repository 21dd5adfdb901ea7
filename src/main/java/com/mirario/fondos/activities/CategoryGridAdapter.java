/*
 * Feeds the category grid: each cell is an ImageView whose picture the Universal Image Loader
 * fetches from the URL at the same index of ControladoraMaestra.currentImages. The count is read
 * from that shared static array on every call, so swapping the array and resetting the adapter
 * changes what the grid shows. A new cell sets up the loader if it is not yet initialised, and
 * every finished load goes through one fade-in listener.
 */
package com.mirario.fondos.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.example.universalimageloader.UILApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mirario.fondos.R;

public class CategoryGridAdapter extends BaseAdapter {

	final ControladoraMaestra activity;

	public CategoryGridAdapter(ControladoraMaestra activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Throws if currentImages is still null, so the array must be set before the grid asks for
		// a count.
		return ControladoraMaestra.currentImages.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;

		if (convertView == null) {
			imageView = (ImageView) activity.getLayoutInflater().inflate(
					R.layout.item_grid_image, parent, false);
			// Once the loader is initialised, later new cells skip this block.
			if (!ImageLoader.getInstance().isInited()) {

				ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(activity.getBaseContext());
				ImageLoader.getInstance().init(config);
				UILApplication.initImageLoader(activity.getApplicationContext());
			}
		} else {
			imageView = (ImageView) convertView;
		}

		// Runs for new and recycled cells alike, so a reused view is pointed at the URL for its
		// new position.
		ImageLoader.getInstance().displayImage(
				ControladoraMaestra.currentImages[position], imageView,
				activity.imageOptions, imageLoadingListener);

		return imageView;
	}

	/**
	 * One listener instance serves every cell of this adapter.
	 */
	private ImageLoadingListener imageLoadingListener = new FadeInImageListener();

}
