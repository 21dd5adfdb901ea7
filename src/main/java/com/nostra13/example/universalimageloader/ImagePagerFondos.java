/*
 * Shows full-screen images. It reads the URL array and the start index from the intent, configures
 * the shared ImageLoader, and hands both to a ViewPager. The pager's adapter makes a fresh
 * ImageView for each page, asks ImageLoader to fill it asynchronously, and removes the view again
 * in destroyItem, so it keeps no views of its own.
 */
package com.nostra13.example.universalimageloader;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirario.fondos.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pages through the full-size images that the main grid hands over, opened at the tapped one.
 */
public class ImagePagerFondos extends Activity {

	/**
	 * These are the intent extra keys. The grid's tap intent must use these exact strings, and
	 * MainScreenTest checks them literally.
	 */
	static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
	static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		String[] imageUrls = getIntent().getStringArrayExtra(IMAGES);
		// When the position extra is missing, the pager opens on the first image.
		int position = getIntent().getIntExtra(IMAGE_POSITION, 0);

		// ImageLoader must be configured before displayImage runs, so this call comes before the
		// adapter is set.
		UILApplication.initImageLoader(getApplicationContext());
		// ic_stub shows while an image loads, ic_empty for a null or empty URL, and ic_error when
		// loading fails. Memory and disk caching let a destroyed page that is built again load
		// from cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(imageUrls, options));
		pager.setCurrentItem(position);
	}

	private static class ImagePagerAdapter extends PagerAdapter {

		private final String[] images;
		private final DisplayImageOptions options;

		ImagePagerAdapter(String[] images, DisplayImageOptions options) {
			this.images = images;
			this.options = options;
		}

		@Override
		public int getCount() {
			return images.length;
		}

		/**
		 * instantiateItem returns the ImageView itself as the page key, so comparing identity is
		 * enough.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(container.getContext());
			ImageLoader.getInstance().displayImage(images[position], imageView, options);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
