/*
 * Runs the tools tab's picture edit flow several times against one blue 200×100 PNG. open() writes
 * the picture, builds MainActivity on the tools tab and finds Tab2Fragment; each round() clicks
 * ic_edit_pic, fakes the picker's choice through SelectPictureActivity, drives EditImageActivity
 * with an optional tap and save or back, feeds the editor's result to the main activity and reads
 * Tab2's private mainBitmap. The fields carry the activity, fragment, latest editor and source
 * path between these helpers, so open() must run before round(), and savedPath() reads the editor
 * of the round just before it.
 */
package he.chu.yang.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import he.chu.yang.MainActivity;
import he.chu.yang.R;
import he.chu.yang.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Tools tab → pick a picture → place a sticker → save → Tab2 decodes the result. */
@RunWith(RobolectricTestRunner.class)
public class Tab2PictureEditTest {
    private MainActivity main;
    private Tab2Fragment tab2;
    private EditImageActivity editor;
    private String source;

    @Test
    public void twoEditsGiveTwoFilesWithTheStickerWhereTappedAndAnUneditedRoundDecodesTheSource() throws Exception {
        open();
        // Tapping at 0.25 of the width puts the sticker at x 50 of the 200 px picture, at half
        // height, y 50; the second round taps at 0.75, x 150.
        Bitmap first = round(0.25f, true);
        String firstPath = savedPath();
        Bitmap second = round(0.75f, true);
        String secondPath = savedPath();
        // Each save must write its own file rather than overwrite the first.
        assertNotEquals(firstPath, secondPath);
        assertTrue(new File(firstPath).exists() && new File(secondPath).exists());
        assertEquals(200, first.getWidth());
        assertSticker(first.getPixel(50, 50));
        assertBlue(first.getPixel(150, 50));
        assertSticker(second.getPixel(150, 50));
        assertBlue(second.getPixel(50, 50));

        // Leaving with back discards the tap, so Tab2 decodes the untouched source.
        Bitmap back = round(0.25f, false);
        assertBlue(back.getPixel(50, 50));
        assertEquals(source, shadowOf(editor).getResultIntent().getStringExtra("file_path"));
        // A negative tapAt skips the tap; saving with no edit reports image_is_edit false and the
        // picture stays blue.
        Bitmap unsaved = round(-1, true);
        assertBlue(unsaved.getPixel(100, 50));
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("image_is_edit", true));
    }

    @Test
    public void editFilesAreNewEvenWithinOneMillisecond() throws Exception {
        // createNewFile returns false when the file already exists, so 1000 back-to-back calls,
        // many inside one millisecond, pass only if every name differs.
        for (int i = 0; i < 1000; i++) {
            assertTrue(FileUtils.genEditFile().createNewFile());
        }
    }

    private void open() throws Exception {
        // Runs AsyncTask work at once on the calling thread, so the editor's loading and saving
        // finish before the next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        source = new File(RuntimeEnvironment.getApplication().getFilesDir(), "source.png").getPath();
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.ac_main_bnv_bottom)).setSelectedItemId(R.id.app_main_bnv_item_expert_tools_id);
        shadowOf(Looper.getMainLooper()).idle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2Fragment) tab2 = (Tab2Fragment) f;
        }
    }

    /** One round from the button; tapAt is the tap's share of the picture's width (negative: no tap). */
    private Bitmap round(float tapAt, boolean save) throws Exception {
        tab2.getView().findViewById(R.id.ic_edit_pic).performClick();
        Intent select = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectPictureActivity selector = Robolectric.buildActivity(SelectPictureActivity.class, select).setup().get();
        Intent picker = shadowOf(selector).getNextStartedActivityForResult().intent;
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel(source, "source.png", 1, 0));
        shadowOf(selector).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PickerMediaContract.EXTRA_RESULT, picked));
        assertTrue(selector.isFinishing());
        // The selector's result is handed to the main activity, which then starts the editor.
        shadowOf(main).receiveResult(select, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        View image = editor.findViewById(R.id.edit_image_view);
        if (tapAt >= 0) {
            // The tap is given in view coordinates; the assertions expect it to land at the same
            // share of the picture's width.
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.getWidth() * tapAt, image.getHeight() / 2f, 0));
        }
        if (save) editor.findViewById(R.id.edit_image_save).performClick();
        else editor.onBackPressed();
        assertTrue(editor.isFinishing());
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Idling lets Tab2 finish handling the result before its bitmap is read.
        shadowOf(Looper.getMainLooper()).idle();
        return mainBitmap();
    }

    private String savedPath() {
        String path = shadowOf(editor).getResultIntent().getStringExtra("extra_output");
        // The toast must be the save_path text filled with the reported path.
        assertEquals(main.getString(R.string.save_path, path), ShadowToast.getTextOfLatestToast());
        return path;
    }

    private Bitmap mainBitmap() throws Exception {
        // mainBitmap is private, so it is read by reflection.
        Field field = Tab2Fragment.class.getDeclaredField("mainBitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(tab2);
    }

    private static void assertSticker(int c) {
        // Thresholds rather than exact colours are compared, and the pixel's hex value is the
        // failure message.
        assertTrue(Integer.toHexString(c), Color.red(c) > 180 && Color.blue(c) < 100);
    }

    private static void assertBlue(int c) {
        assertTrue(Integer.toHexString(c), Color.blue(c) > 180 && Color.red(c) < 100);
    }
}
