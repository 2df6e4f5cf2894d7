/*
 * Writes a 200 by 100 PNG into the app's files directory and checks the size
 * BitmapUtils.getSampledBitmap decodes it at for several requested widths and heights; each
 * expected size follows halving both sides while each still covers the request.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void samplesByPowersOfTwoWhileBothSidesStayAtLeastTheRequestedSize() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png").getPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(200, BitmapUtils.getSampledBitmap(path, 0, 0).getWidth());
        assertEquals(200, BitmapUtils.getSampledBitmap(path, 270, 0).getWidth());
        assertEquals(200, BitmapUtils.getSampledBitmap(path, 101, 10).getWidth());
        // 60 by 30: one halving gives 100 by 50, which still covers it, but a second would give
        // width 50, below 60, so width 100 is kept.
        assertEquals(100, BitmapUtils.getSampledBitmap(path, 60, 30).getWidth());
        // 50 by 20: 100 by 50 and then 50 by 25 both cover it, while 25 by 12 would not, so the
        // height is 25.
        assertEquals(25, BitmapUtils.getSampledBitmap(path, 50, 20).getHeight());
    }
}
