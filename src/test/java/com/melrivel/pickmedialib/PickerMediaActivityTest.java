/*
 * Robolectric tests that start PickerMediaActivity through the intent PickerMediaContract builds,
 * answer its permission request, and then check the listed rows, the limit toast, the returned
 * result and the refusal path.
 */
package com.melrivel.pickmedialib;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerMediaActivityTest {

    /**
     * setup drives the activity to resumed; its last permission request is then answered with the
     * given result, and idling the main looper runs what that answer posted.
     */
    private PickerMediaActivity start(PickerMediaParameter p, int answer) {
        PickerMediaActivity a = Robolectric.buildActivity(PickerMediaActivity.class,
                new PickerMediaContract().createIntent(RuntimeEnvironment.getApplication(), p)).setup().get();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void listsAskedKindAndReturnsUpToMaxPicked() {
        // Three videos and one image under the image URI, which a video listing must leave out.
        Robolectric.setupContentProvider(MediaRows.class, "media")
                .add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/a.mp4", 1048576, 65000)
                .add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/p.jpg", 1000, 0)
                .add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/b.mp4", 2097152, 8000)
                .add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/c.mp4", 10, 9000);
        PickerMediaActivity a = start(new PickerMediaParameter().video().max(2).requestCode(3), PERMISSION_GRANTED);
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        ListView list = a.findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
        // 1,048,576 bytes show as "1.00MB" and 65,000 ms as "01:05".
        assertEquals("a.mp4  1.00MB  01:05", list.getItemAtPosition(0));
        // Clicking all three exceeds the max of 2, which must bring the toast.
        for (int i = 0; i < 3; i++) list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) list.getParent()).getChildAt(0).performClick();

        // The first child of the list's parent was clicked just before to confirm the pick.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        PickerMediaResutl r = new PickerMediaContract().parseResult(Activity.RESULT_OK, shadowOf(a).getResultIntent());
        // Only the two picks within the limit come back; the second, b.mp4, shows 2,097,152 bytes
        // as "2.00MB" and its duration as raw milliseconds.
        assertEquals(2, r.getResultData().size());
        MediaModel b = r.getResultData().get(1);
        assertEquals("/sdcard/DCIM/b.mp4 b.mp4 2.00MB 8000",
                b.getPath() + " " + b.getName() + " " + b.getSize() + " " + b.getDurationV());
    }

    @Test
    public void refusedPermissionToastsAndFinishesWithoutResult() {
        // Default parameters with the permission refused must toast, finish and leave
        // RESULT_CANCELED.
        PickerMediaActivity a = start(new PickerMediaParameter(), PERMISSION_DENIED);
        assertEquals("没有读取权限，无法选择文件", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
