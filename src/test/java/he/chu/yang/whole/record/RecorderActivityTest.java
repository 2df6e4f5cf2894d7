/*
 * Drives the recorder from the tools tab: with a fake camera and a HIGH profile registered,
 * clicking iv_zero asks for three permissions, the test grants them and the main activity starts
 * RecorderActivity. Each of three rounds presses btn_record, reads the screen's private recorder
 * by reflection and checks it records camera and mic into a new file under the video folder. The
 * first two rounds stop with a second press, the last by pausing the activity, and every round
 * must leave both recorder and camera released.
 */
package he.chu.yang.whole.record;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import he.chu.yang.App;
import he.chu.yang.MainActivity;
import he.chu.yang.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecorderActivityTest {

    @Test
    public void recordsEachPressPairIntoANewFileAndFreesTheCamera() {
        // Camera 0 with default info is the only camera the recorder can open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // A 1280×720 HIGH profile for camera 0 gives the recorder its settings.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 2, 2, 10000000, 30, 1280, 720, 3, 96000, 44100, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.ac_main_bnv_bottom)).setSelectedItemId(R.id.app_main_bnv_item_expert_tools_id);
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.iv_zero).performClick();
        // The user allows storage, camera and microphone in the system dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so all three permissions are
        // granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        Intent open = shadowOf(main).getNextStartedActivity();
        // The controller is kept so the last round can pause the screen.
        ActivityController<RecorderActivity> controller = Robolectric.buildActivity(RecorderActivity.class, open).setup();
        RecorderActivity recorderScreen = controller.get();

        Set<String> outputs = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            recorderScreen.findViewById(R.id.btn_record).performClick();
            // Read every round, since each press may set up a new recorder.
            ShadowMediaRecorder recording = shadowOf((MediaRecorder) ReflectionHelpers.getField(recorderScreen, "recorder"));
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
            assertFalse(shadowOf(recording.getCamera()).isReleased());
            assertEquals(MediaRecorder.VideoSource.CAMERA, recording.getVideoSource());
            assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
            assertTrue(recording.getOutputPath().startsWith(App.getContext().getVideoPath() + "/"));
            // add returns false for a path already seen, so each recording must go to a new file.
            assertTrue(outputs.add(recording.getOutputPath()));
            if (i < 2) {
                recorderScreen.findViewById(R.id.btn_record).performClick();
                assertEquals("已保存到：" + recording.getOutputPath(), ShadowToast.getTextOfLatestToast());
            } else {
                // Leaving the screen while recording.
                controller.pause();
            }
            // Whether stopped by the button or by leaving the screen, the recorder ends released
            // and the camera is freed.
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
            assertTrue(shadowOf(recording.getCamera()).isReleased());
        }
    }
}
