/*
 * Fades an image in over 500 ms the first time its URI finishes loading and shows it plainly on
 * later loads of the same URI.
 */
package com.mirario.fondos.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {
	
	/**
	 * Static and synchronized, so every listener shares one record and loads finishing on other
	 * threads can add to it; entries are never removed, and each lookup scans the list.
	 */
	static final List<String> shownImages = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap skips both the animation and the record.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownImages.add(imageUri);
			}
		}
	}
}
