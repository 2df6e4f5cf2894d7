package com.xinlan.imageeditlibrary.editimage.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    public static Bitmap getSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        return BitmapFactory.decodeFile(filePath);
    }
}
