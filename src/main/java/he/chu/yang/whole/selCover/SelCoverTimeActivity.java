/*
 * Opens one retriever on "VideoFilePath" in onCreate and releases it in onDestroy. Every SeekBar
 * change grabs the frame nearest that millisecond, shows it and keeps it in frame; save writes
 * that frame as a JPEG in the image folder and returns its path as "coverPath".
 */
package he.chu.yang.whole.selCover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import he.chu.yang.App;
import he.chu.yang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Moves through the video's time on a SeekBar (milliseconds), shows that frame and saves it as the cover JPEG. */
public class SelCoverTimeActivity extends AppCompatActivity {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private ImageView ivCover;
    /**
     * The last frame shown, which save writes.
     */
    private Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_cover_time);
        ivCover = findViewById(R.id.iv_cover);
        retriever.setDataSource(getIntent().getStringExtra("VideoFilePath"));
        SeekBar sbTime = findViewById(R.id.sb_time);
        // The max is the duration in milliseconds, so progress is a time: a 65,000 ms video gives
        // 0 to 65,000.
        sbTime.setMax(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on the main thread for drags and programmatic changes alike, one grab per
                // change.
                showFrame(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Shows time 0 so that frame holds something before the bar is first moved.
        showFrame(0);
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void showFrame(int ms) {
        // Milliseconds become microseconds; OPTION_CLOSEST takes the nearest frame, not only key
        // frames.
        frame = retriever.getFrameAtTime(ms * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
        ivCover.setImageBitmap(frame);
    }

    private void save() {
        File file = new File(App.getContext().getImgPath(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, getString(R.string.save_path, file.getPath()), Toast.LENGTH_LONG).show();
        // The result is set only after a successful write; on failure the screen stays open.
        setResult(RESULT_OK, new Intent().putExtra("coverPath", file.getPath()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // release declares IOException on newer API levels; nothing is left to do if it fails.
            retriever.release();
        } catch (IOException ignored) {
        }
    }
}
