/*
 * Configures the process-wide ImageLoader. ImagePagerFondos calls this in every onCreate, and only
 * the first call's configuration takes effect.
 */
package com.nostra13.example.universalimageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UILApplication {

	/**
	 * Sets up the shared ImageLoader; once it is set up, further calls leave it as it is.
	 */
	public static void initImageLoader(Context context) {
		// Keeps one decoded size per URL in the memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.denyCacheImageMultipleSizesInMemory()
				.build();
		ImageLoader.getInstance().init(config);
	}
}
