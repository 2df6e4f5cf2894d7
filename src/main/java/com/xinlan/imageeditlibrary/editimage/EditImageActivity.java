/*
 * Minimal picture editor started for a result. It decodes the file at "file_path", scaled to the
 * screen, into a mutable bitmap, and draws a sticker into that bitmap at each touch-down. Saving
 * compresses the bitmap to the "extra_output" path. A default result is set in onCreate, so every
 * way out returns one; a successful save replaces it with the output path and image_is_edit true.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils;

import java.io.FileOutputStream;
import java.io.IOException;

import he.chu.yang.R;

/** Shows the picture; each tap places a sticker there; save writes a JPEG to "extra_output". */
public class EditImageActivity extends AppCompatActivity {
    private Bitmap bitmap;
    private boolean edited;

    /** The result goes to the fragment's onActivityResult. */
    public static void start(Fragment fragment, String editImagePath, String outputPath, int requestCode) {
        // Both paths travel as extras: onCreate reads file_path, and the save button reads
        // extra_output.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), EditImageActivity.class)
                .putExtra("file_path", editImagePath).putExtra("extra_output", outputPath), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        String path = getIntent().getStringExtra("file_path");
        // Leaving without saving an edit hands the source back.
        setResult(RESULT_OK, new Intent().putExtra("file_path", path).putExtra("image_is_edit", false));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // copy yields a mutable ARGB_8888 bitmap, which the Canvas below needs to draw on; decoded
        // bitmaps are immutable by default.
        bitmap = BitmapUtils.getSampledBitmap(path, dm.widthPixels, dm.heightPixels).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sticker);
        ImageView imageView = findViewById(R.id.edit_image_view);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // The view shows the bitmap fit-centred: undo that scale and offset.
                float scale = Math.min((float) v.getWidth() / bitmap.getWidth(), (float) v.getHeight() / bitmap.getHeight());
                float x = (e.getX() - (v.getWidth() - bitmap.getWidth() * scale) / 2) / scale;
                float y = (e.getY() - (v.getHeight() - bitmap.getHeight() * scale) / 2) / scale;
                // The sticker's side is a fifth of the bitmap's shorter side, drawn centred on the
                // touch point; any part outside the bitmap is clipped by the canvas.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 5;
                new Canvas(bitmap).drawBitmap(Bitmap.createScaledBitmap(sticker, size, size, true), x - size / 2f, y - size / 2f, null);
                edited = true;
                v.invalidate();
            }
            // Returning true consumes the gesture, so the view keeps receiving its events.
            return true;
        });
        findViewById(R.id.edit_image_save).setOnClickListener(v -> {
            String outputPath = getIntent().getStringExtra("extra_output");
            // An unedited picture skips the write and keeps the default result; a failed write
            // also keeps it, and the activity finishes either way.
            if (edited) {
                try (FileOutputStream out = new FileOutputStream(outputPath)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    setResult(RESULT_OK, new Intent().putExtra("extra_output", outputPath).putExtra("image_is_edit", true));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            finish();
        });
    }
}
