/*
 * Stand-in for the outside image sharer: writes the drawable to the cache folder as name.ext and
 * offers it with ACTION_SEND. The target number is not used.
 */
package com.androidbegin.shareimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSharer {

    public ImageSharer(Activity activity, int drawableId, String name, String extension,
            int target) {
        File file = new File(activity.getExternalCacheDir(), name + "." + extension);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(extension.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(intent, name));
    }
}
