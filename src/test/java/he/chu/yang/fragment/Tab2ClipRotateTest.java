/*
 * Drives the tools tab's 剪辑 (iv_one) and 旋转 (iv_four) buttons end to end in Robolectric. pick()
 * walks permission, VideoPickActivity, the faked media picker result and Tab2's duration check to
 * the LocalVideoActivity Tab2 opens, and save() presses save and polls the main looper for the
 * toast that names the output. Two shadows make the fake VIDEO behave like a timed stream:
 * TimedExtractor supplies sample times and seeking, and OrientedMuxer records the rotation of each
 * output path. setUp must register the track before MainActivity is built, and every test gets
 * fresh screens through pick().
 */
package he.chu.yang.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.PickerMediaActivity;
import com.melrivel.pickmedialib.PickerMediaContract;

import he.chu.yang.MainActivity;
import he.chu.yang.R;
import he.chu.yang.whole.createVideoByVoice.localEdit.LocalVideoActivity;
import he.chu.yang.whole.pickvideo.VideoPickActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Tools tab: 剪辑 and 旋转 from the button through permission, picker and duration check to the saved file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tab2ClipRotateTest.TimedExtractor.class, Tab2ClipRotateTest.OrientedMuxer.class})
public class Tab2ClipRotateTest {
    private static final String VIDEO = "/sdcard/in.mp4";
    /** Ten 4-byte samples, one a second; sample k holds the bytes 4k..4k+3. */
    private static final byte[] DATA = new byte[40];
    private MainActivity main;

    /** The host's sample clock, which Robolectric's extractor lacks: sample k is at k seconds, every sample a sync frame. */
    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        /**
         * Time of the current sample in microseconds; each extractor gets its own shadow, so it
         * starts at 0, the first sample.
         */
        private long us;

        @Implementation
        protected boolean advance() {
            // Moves the clock one second per sample before the base shadow steps, so after k
            // advances getSampleTime gives k times 1,000,000 µs.
            us += 1000000;
            return super.advance();
        }

        @Implementation
        protected long getSampleTime() {
            return us;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Reads and steps past every sample before timeUs, landing on the first sample at or
            // after it, and ignores mode since every sample counts as a sync frame;
            // seekTo(2,000,000) from the start leaves us at 2 s, so the next read gives bytes 8 to
            // 11.
            while (us < timeUs) {
                readSampleData(ByteBuffer.allocate(4), 0);
                advance();
            }
        }
    }

    /** Keeps the orientation hint of each output file, which Robolectric's muxer drops. */
    @Implements(MediaMuxer.class)
    public static class OrientedMuxer extends ShadowMediaMuxer {
        /**
         * Static, so the hints outlive each muxer and the test can look one up by the path the
         * app's toast reports; entries are never removed between tests.
         */
        static final Map<String, Integer> HINTS = new HashMap<>();
        private String path;

        @Implementation
        protected void __constructor__(String path, int format) throws IOException {
            // The path is kept before the base constructor runs so setOrientationHint can key the
            // hint by it.
            this.path = path;
            super.__constructor__(path, format);
        }

        @Implementation
        protected void setOrientationHint(int degrees) {
            HINTS.put(path, degrees);
        }
    }

    @Before
    public void setUp() {
        // Byte i holds the value i, so any slice of an output file shows which samples it came
        // from.
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = (byte) i;
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        // A maximum input size of 4 matches one sample.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4);
        // Registered before the activity exists so every extractor opened on VIDEO finds this
        // track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(VIDEO), format, DATA);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.ac_main_bnv_bottom)).setSelectedItemId(R.id.app_main_bnv_item_expert_tools_id);
        // Idling lets the tab switch finish so Tab2's buttons exist before a test clicks them.
        shadowOf(getMainLooper()).idle();
    }

    /** Presses a tool with storage granted, picks VIDEO lasting ms, and returns the screen Tab2 then opens. */
    private LocalVideoActivity pick(int button, int ms) {
        // The player's duration is what the tool's length check sees, so each caller picks the
        // length through ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(ms, 0));
        // With storage already granted the click goes straight to the picker and no permission
        // request is started.
        shadowOf(main.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main.findViewById(button).performClick();
        Intent toPick = shadowOf(main).getNextStartedActivityForResult().intent;
        VideoPickActivity pick = Robolectric.buildActivity(VideoPickActivity.class, toPick).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(pick).getNextStartedActivityForResult();
        // VideoPickActivity must hand off to the media library's picker, whose result is faked
        // next.
        assertEquals(PickerMediaActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel(VIDEO, "in.mp4", DATA.length, ms));
        shadowOf(pick).receiveResult(picker.intent, RESULT_OK, new Intent().putParcelableArrayListExtra(PickerMediaContract.EXTRA_RESULT, picked));
        assertTrue(pick.isFinishing());
        // Clears what the main activity started so far, so the next started activity can only be
        // what Tab2 opens in answer to the pick.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Intent open = shadowOf(main).getNextStartedActivity();
        // Null means Tab2 refused the video and opened no editor, which the refusal test relies
        // on.
        return open == null ? null : Robolectric.buildActivity(LocalVideoActivity.class, open).setup().get();
    }

    /** Presses 保存 and returns the saved file, read from the path the user is told. */
    private String save(LocalVideoActivity screen) throws Exception {
        ShadowToast.reset();
        screen.findViewById(R.id.btn_local_save).performClick();
        // Saving finishes asynchronously, so this polls up to 200 times at 10 ms, about 2 s,
        // idling the looper each time so the toast can post.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        String told = ShadowToast.getTextOfLatestToast();
        assertTrue(told, told.startsWith("已保存到："));
        // "已保存到：" is five characters long, so the rest of the text is the path.
        return told.substring(5);
    }

    private byte[] clip(int from, int to) throws Exception {
        LocalVideoActivity screen = pick(R.id.iv_one, 10000);
        // A 10000 ms video gives an end bar at 10, so the bars count whole seconds.
        assertEquals(10, ((SeekBar) screen.findViewById(R.id.sb_local_end)).getProgress());
        ((SeekBar) screen.findViewById(R.id.sb_local_start)).setProgress(from);
        ((SeekBar) screen.findViewById(R.id.sb_local_end)).setProgress(to);
        return Files.readAllBytes(Paths.get(save(screen)));
    }

    @Test
    public void clipsTheChosenSecondsIntoNewFiles() throws Exception {
        // Seconds 2 to 5 keep samples 2, 3, 4 and 5, the end second included, which are bytes 8 to
        // 23; seconds 1 to 8 keep samples 1 to 8, bytes 4 to 35.
        assertArrayEquals(Arrays.copyOfRange(DATA, 8, 24), clip(2, 5));
        assertArrayEquals(Arrays.copyOfRange(DATA, 4, 36), clip(1, 8));
    }

    @Test
    public void rotatesByTheChosenDegrees() throws Exception {
        for (int degrees : new int[]{90, 180}) {
            LocalVideoActivity screen = pick(R.id.iv_four, 10000);
            ((RadioGroup) screen.findViewById(R.id.rg_local_rotate)).check(degrees == 90 ? R.id.rb_local_90 : R.id.rb_local_180);
            String out = save(screen);
            assertEquals(degrees, (int) OrientedMuxer.HINTS.get(out));
            // Rotation only sets the hint; all ten samples are copied unchanged.
            assertArrayEquals(DATA, Files.readAllBytes(Paths.get(out)));
        }
    }

    @Test
    public void refusesVideosUnder5SecondsOrFrom2Minutes() {
        // 3000 ms is under the 5 s floor, so no editor opens.
        assertNull(pick(R.id.iv_one, 3000));
        assertEquals("视频剪辑不能少于5秒", ShadowToast.getTextOfLatestToast());
        // 120000 ms is exactly two minutes and is refused too, so the upper limit excludes two
        // minutes itself.
        assertNull(pick(R.id.iv_four, 120000));
        assertEquals("视频剪辑不能超过2分钟", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionIsToldAndOpensNothing() {
        // Storage is not granted in this test, so the click asks for it instead of opening the
        // picker.
        main.findViewById(R.id.iv_one).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Answers the request as the system dialog would, with a denial.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // The permission_storage text is shown, and the denial message is the last toast.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.permission_storage)));
        assertEquals("权限被拒绝，无法使用该功能", ShadowToast.getTextOfLatestToast());
        // The only activity started is the system permission request itself; the following null
        // proves no picker came after the denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
