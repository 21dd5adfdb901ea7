package com.mirario.fondos.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.a.b.a.m;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends m {
	
	/**
	 * Static and never cleared, so only the first successful load of each URI in the process
	 * reaches the call below.
	 */
	static final List<String> shownImages = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// A failed load records nothing, so a later success still counts as the first.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImages.contains(imageUri);
			if (firstDisplay) {
				com.nostra13.a.b.c.b.a(imageView, 500);
				shownImages.add(imageUri);
			}
		}
	}
}
