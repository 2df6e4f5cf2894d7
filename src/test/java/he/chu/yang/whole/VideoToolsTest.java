/*
 * Runs three tools of the tools tab on a fake 5 s clip. openTool grants storage, registers the
 * clip's duration with the player and metadata shadows, clicks a Tab2 button and answers the pick
 * by calling onActivityResult directly, then returns the intent Tab2 starts. The cover test builds
 * SelCoverTimeActivity from that intent and decodes the saved images; the text and sticker test
 * registers one gray frame per 40 ms, an audio track and a pass-through AVC encoder that records
 * each frame, then waits for VideoEditActivity's save to finish and checks the file and the
 * frames.
 */
package he.chu.yang.whole;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import he.chu.yang.App;
import he.chu.yang.MainActivity;
import he.chu.yang.R;
import he.chu.yang.fragment.Tab2Fragment;
import he.chu.yang.whole.editVideo.VideoEditActivity;
import he.chu.yang.whole.pickvideo.VideoPickActivity;
import he.chu.yang.whole.pickvideo.beans.VideoFile;
import he.chu.yang.whole.selCover.SelCoverTimeActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";
    /**
     * Small frames keep the per-pixel checks and the encoded buffers cheap.
     */
    private static final int W = 64, H = 48;

    /** Taps the tool on the tools tab, returns the picked 5 s clip as the picker would, and gives the screen started for it. */
    private Intent openTool(int buttonId, Class<? extends Activity> screen) {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The 5000 ms duration is given to both the player and the retriever, so either way of
        // reading it agrees.
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.ac_main_bnv_bottom)).setSelectedItemId(R.id.app_main_bnv_item_expert_tools_id);
        shadowOf(getMainLooper()).idle();
        // Tab2 is looked up by the pager's id.
        Tab2Fragment tab2 = (Tab2Fragment) main.getSupportFragmentManager().findFragmentById(R.id.pager);
        tab2.getView().findViewById(buttonId).performClick();
        assertEquals(VideoPickActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ArrayList<VideoFile> picked = new ArrayList<>(Arrays.asList(new VideoFile(VIDEO)));
        // Skips the picker screen: request code 512 and the "ResultPickVideo" list are what Tab2
        // reads to start the tool.
        tab2.onActivityResult(512, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", picked));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The tool receives the picked path under "VideoFilePath".
        assertEquals(VIDEO, open.getStringExtra("VideoFilePath"));
        return open;
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void coversSavedAtTwoTimesAreTheFramesAtThoseTimes() {
        // Frame times are in microseconds: 1_000_000 is 1 s, matching cover's 1000 ms on the seek
        // bar.
        ShadowMediaMetadataRetriever.addFrame(VIDEO, 1_000_000, solid(Color.RED));
        ShadowMediaMetadataRetriever.addFrame(VIDEO, 3_000_000, solid(Color.BLUE));
        Intent open = openTool(R.id.iv_two, SelCoverTimeActivity.class);
        int red = cover(open, 1000), blue = cover(open, 3000);
        assertTrue(Color.red(red) > 200 && Color.blue(red) < 60);
        assertTrue(Color.blue(blue) > 200 && Color.red(blue) < 60);
    }

    private int cover(Intent open, int ms) {
        // Each cover builds a new screen from the same intent, so the two saves are independent.
        SelCoverTimeActivity screen = Robolectric.buildActivity(SelCoverTimeActivity.class, open).setup().get();
        ((SeekBar) screen.findViewById(R.id.sb_time)).setProgress(ms);
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("coverPath");
        // The image must be saved under the app's image folder and the toast must name it.
        assertTrue(path.startsWith(App.getContext().getImgPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(path));
        // The centre pixel shows which registered frame was used.
        return BitmapFactory.decodeFile(path).getPixel(W / 2, H / 2);
    }

    @Test
    public void textAndStickerAreDrawnOnEveryFrameAndEmptyTextIsRefused() throws Exception {
        // One frame every 40,000 µs over 5,000,000 µs is 125 frames, the count saveVideo expects.
        for (long t = 0; t < 5_000_000; t += 40_000) {
            ShadowMediaMetadataRetriever.addFrame(VIDEO, t, solid(Color.GRAY));
        }
        byte[] audio = "AAC-SAMPLES".getBytes();
        // These audio bytes must come through unchanged at the end of the output file.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(VIDEO), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio);
        List<byte[]> seen = new Vector<>();
        // W·H·3/2 is 64·48·1.5 = 4608 bytes, one 4:2:0 YUV frame; the encoder copies input to
        // output unchanged and keeps each non-empty input, and Vector's synchronised add suits a
        // callback that may run off the test thread.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(W * H * 3 / 2, W * H * 3 / 2, (in, out) -> {
            byte[] b = new byte[in.remaining()];
            in.get(b);
            if (b.length > 0) seen.add(b);
            out.put(b);
        }));
        VideoEditActivity screen = edit(R.id.iv_three);
        EditText text = screen.findViewById(R.id.et_text);
        View save = screen.findViewById(R.id.btn_save);

        save.performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        // The empty-text refusal starts no work, so save stays enabled.
        assertTrue(save.isEnabled());

        text.setText("Hi");
        String first = saveVideo(save, seen, audio);
        // iv_five opens the same editor; clicking rv_mode's second item switches it to another
        // mode.
        screen = edit(R.id.iv_five);
        ((RecyclerView) screen.findViewById(R.id.rv_mode)).getChildAt(1).performClick();
        // The second save must write to a new path.
        assertNotEquals(first, saveVideo(screen.findViewById(R.id.btn_save), seen, audio));
    }

    private VideoEditActivity edit(int buttonId) {
        return Robolectric.buildActivity(VideoEditActivity.class, openTool(buttonId, VideoEditActivity.class)).setup().get();
    }

    private String saveVideo(View save, List<byte[]> seen, byte[] audio) throws Exception {
        // Clearing first makes the frame count cover only this save.
        seen.clear();
        save.performClick();
        // Save stays disabled while encoding; this waits up to 3000 times 10 ms, 30 s, advancing
        // the looper each step.
        for (int i = 0; i < 3000 && !save.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        String msg = ShadowToast.getTextOfLatestToast();
        assertTrue(msg, msg.contains(App.getContext().getVideoPath()));
        // The path is the toast text from its first '/'.
        String path = msg.substring(msg.indexOf('/'));
        byte[] file = Files.readAllBytes(Paths.get(path));
        assertArrayEquals(audio, Arrays.copyOfRange(file, file.length - audio.length, file.length));
        // All 125 registered frames must reach the encoder, one buffer each.
        assertEquals(125, seen.size());
        for (byte[] frame : seen) {
            // Y of the plain gray frame at (0,0); the overlay makes other Y values in the same frame.
            assertTrue(Math.abs((frame[0] & 255) - 133) < 4);
            boolean overlay = false;
            // The first W·H bytes are the luma plane; any byte that differs from the gray at (0,0)
            // shows the overlay was drawn on this frame.
            for (int k = 0; k < W * H; k++) overlay |= frame[k] != frame[0];
            assertTrue(overlay);
        }
        return path;
    }
}
