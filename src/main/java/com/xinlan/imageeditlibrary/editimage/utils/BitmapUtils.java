/*
 * Loads a downscaled bitmap in two passes. A bounds-only decode reads the size, the loop doubles
 * inSampleSize while the halved image still covers the request, and the second decode applies that
 * sample size.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /** Decodes at the largest power-of-two reduction that still covers reqWidth × reqHeight; 0 decodes as is. */
    public static Bitmap getSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = 1;
        // Example: 4000×3000 asked for 1000×700 goes 2000×1500 (sample 2), then 1000×750 (sample
        // 4), then stops, because 500 is below 1000.
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
