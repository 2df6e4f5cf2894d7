/*
 * Tests the media picker flows. The first test fills MediaRows with three videos, imports them one
 * at a time through HomeFragment's picker, reloads MainActivity to see the imports kept, and plays
 * one. The second hosts Tab4Fragment and TestFragment in a bare FragmentActivity, reads the
 * PickerMediaParameter each button sends and feeds back a picked result. importRow plays both
 * sides of a result round trip: it runs the real picker from the request intent and hands its
 * result back to the main activity.
 */
package he.chu.yang.fragment;

import static android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.MediaRows;
import com.melrivel.pickmedialib.PickerMediaActivity;
import com.melrivel.pickmedialib.PickerMediaParameter;

import he.chu.yang.MainActivity;
import he.chu.yang.R;
import he.chu.yang.whole.videoPlayer.VideoPlayerActivity2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void importRow(Activity main, int row) {
        main.findViewById(R.id.iv_video_info_more_txt).performClick();
        // Taking the request removes it from the started list, so the next import reads its own.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, req.intent).setup().get();
        // Idling lets the picker load its rows before one is clicked by position.
        idle();
        ListView list = picker.findViewById(android.R.id.list);
        list.performItemClick(null, row, row);
        // The picker's own result code and intent are delivered to main, as happens when it
        // returns.
        shadowOf(main).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private String rowText(RecyclerView rv, int row) {
        View item = rv.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(R.id.adapter_movie_info_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.adapter_movie_info_size)).getText() + " "
                + ((TextView) item.findViewById(R.id.adapter_movie_info_actor)).getText();
    }

    @Test
    public void importsVideosInRangeKeepsThemAfterRestartAndPlaysOne() {
        // Rows are path, size in bytes and duration in ms: a is 1 MiB and 6 s, b is 2 MiB and 119
        // s, c is 3 s.
        Robolectric.setupContentProvider(MediaRows.class, "media")
                .add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/a.mp4", 1048576, 6000)
                .add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/b.mp4", 2097152, 119000)
                .add(EXTERNAL_CONTENT_URI, "/sdcard/DCIM/c.mp4", 10, 3000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The iv_video_info_fm view is visible while nothing is imported and gone once videos are
        // listed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_video_info_fm).getVisibility());
        importRow(main, 0);
        importRow(main, 1);
        assertEquals(View.GONE, main.findViewById(R.id.iv_video_info_fm).getVisibility());
        importRow(main, 2);
        // c lasts 3000 ms, under the 5 s floor named in the toast, so it is refused and not
        // listed.
        assertEquals("剪辑的视频不能少于5秒或超过2分钟", ShadowToast.getTextOfLatestToast());

        // Reinitialising LitePal and building a new MainActivity means the two rows below come
        // from stored data.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.iv_video_info_fm).getVisibility());
        RecyclerView rv = main.findViewById(R.id.rv_local_video);
        assertEquals(2, rv.getAdapter().getItemCount());
        // 1048576 bytes show as 1.00MB and 6000 ms as 00:06; 119000 ms is 1 minute 59 seconds,
        // 01:59.
        assertEquals("名称：a.mp4 大小：1.00MB 时长：00:06", rowText(rv, 0));
        assertEquals("名称：b.mp4 大小：2.00MB 时长：01:59", rowText(rv, 1));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity2.class.getName(), play.getComponent().getClassName());
        // The duration is registered for b's path before the player activity starts, so the shadow
        // player can prepare it; the create listener keeps that shadow to check its state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/DCIM/b.mp4"), new ShadowMediaPlayer.MediaInfo(119000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        Robolectric.buildActivity(VideoPlayerActivity2.class, play).setup();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(DataSource.toDataSource("/sdcard/DCIM/b.mp4"), player[0].getDataSource());
    }

    private FragmentActivity show(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before returning, so its buttons can be clicked at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    private PickerMediaParameter launched(FragmentActivity host, int button) {
        host.findViewById(button).performClick();
        // Peeking leaves the request in place, so the caller can still take it to send a result.
        Intent i = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(PickerMediaActivity.class.getName(), i.getComponent().getClassName());
        return (PickerMediaParameter) i.getSerializableExtra("parameter");
    }

    @Test
    public void tab4AndTestFragmentLaunchThePickerAndTestFragmentTipsEachResult() {
        PickerMediaParameter p = launched(show(new Tab4Fragment()), R.id.top_bar_right_image);
        // Tab4's top bar button asks for type 1, one item, request code 1.
        assertEquals("1 1 1", p.getType() + " " + p.getMax() + " " + p.getRequestCode());

        FragmentActivity host = show(new TestFragment());
        int[] buttons = {R.id.btn_picker1, R.id.btn_picker2, R.id.btn_picker3, R.id.btn_picker4};
        String[] tips = {"/sdcard/x", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        for (int i = 0; i < 4; i++) {
            p = launched(host, buttons[i]);
            // Type is 1 for the first two buttons, then the index; max is 1 only for the first;
            // request code is index plus one, so the third button gives 2 9 3.
            assertEquals((i < 2 ? 1 : i) + " " + (i == 0 ? 1 : 9) + " " + (i + 1), p.getType() + " " + p.getMax() + " " + p.getRequestCode());
            ArrayList<MediaModel> picked = new ArrayList<>(Arrays.asList(new MediaModel("/sdcard/x", "x", 1, 1), new MediaModel("/sdcard/y", "y", 1, 1)));
            shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("resultData", picked));
            idle();
            ArrayList<View> found = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, tips[i], View.FIND_VIEWS_WITH_TEXT);
            // Exactly one view in the latest dialog must show the tip: the first path for the
            // first button, otherwise the count of the two picked items.
            assertEquals(tips[i], 1, found.size());
        }
    }
}
