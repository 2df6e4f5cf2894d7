/*
 * The camera is opened in onResume, shows its preview on the kept SurfaceView holder and is
 * released in onPause. Recording unlocks the camera and hands it to a MediaRecorder; a non-null
 * recorder marks the recording state for the button. Stopping frees the recorder, then releases
 * and reopens the camera, which starts the preview again on the same holder.
 */
package he.chu.yang.whole.record;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import he.chu.yang.App;
import he.chu.yang.R;

import java.io.File;
import java.io.IOException;

/** Camera preview with one button: the first press records into a new mp4, the next one stops and saves it. */
public class RecorderActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Button btnRecord;
    private Camera camera;
    private MediaRecorder recorder;
    private String output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        holder = ((SurfaceView) findViewById(R.id.sv_record)).getHolder();
        holder.addCallback(this);
        btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(v -> {
            if (recorder == null) {
                startRecording();
            } else {
                stopRecording();
                camera.release();
                openCamera();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recorder != null) {
            stopRecording();
        }
        // Any recording is stopped first, since the recorder is using the camera; camera is null
        // while paused.
        camera.release();
        camera = null;
    }

    private void openCamera() {
        camera = Camera.open();
        // The preview is turned 90 degrees, the same turn the recorder's orientation hint gives
        // the file.
        camera.setDisplayOrientation(90);
        preview();
    }

    private void preview() {
        try {
            // If the surface is not ready yet the failure is only logged; surfaceCreated calls
            // preview again once it exists.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        try {
            // The file is created empty before recording starts, so its name is unique in the
            // video folder.
            output = File.createTempFile("record_", ".mp4", new File(App.getContext().getVideoPath())).getPath();
            // Unlock must come before setCamera so the recorder can use the camera; the catch
            // locks it again on failure.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // Sources, then profile, then output file, then prepare: MediaRecorder needs this
            // order.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            recorder.setOrientationHint(90);
            recorder.setOutputFile(output);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            btnRecord.setText("停止");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // recorder is still null if the temp file could not be made.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            camera.lock();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Stops and frees the recorder and tells where the video went; the caller frees the camera. */
    private void stopRecording() {
        try {
            recorder.stop();
            Toast.makeText(this, getString(R.string.save_path, output), Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            // Thrown when nothing was recorded yet, e.g. a stop right after the start.
            new File(output).delete();
            Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT).show();
        }
        // Released on both paths, so the next press starts a new recorder.
        recorder.release();
        recorder = null;
        btnRecord.setText("录制");
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Null while paused; onResume then opens the camera and previews.
        if (camera != null) {
            preview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
