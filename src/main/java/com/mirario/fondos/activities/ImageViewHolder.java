/*
 * Caches one list row's image and title views between reuses.
 */
package com.mirario.fondos.activities;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {
	ImageView imageView;
	TextView titleView;
}
