/*
 * Plays a file on a full-screen SurfaceView: the player is prepared asynchronously and starts
 * itself when ready, gets its display once the surface exists, and is released in onDestroy.
 */
package he.chu.yang.whole.videoPlayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/** Plays the video file at the "path" extra; a local file ("本地过来的不用保存") has nothing to save. */
public class VideoPlayerActivity2 extends AppCompatActivity implements SurfaceHolder.Callback {
    private final MediaPlayer player = new MediaPlayer();

    public static void launch(Activity activity, String path, String note) {
        activity.startActivity(new Intent(activity, VideoPlayerActivity2.class).putExtra("path", path).putExtra("note", note));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surface = new SurfaceView(this);
        setContentView(surface);
        surface.getHolder().addCallback(this);
        try {
            player.setDataSource(getIntent().getStringExtra("path"));
            // Starting can come before or after the surface exists; surfaceCreated attaches the
            // display either way.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            // Only an IOException from setDataSource lands here; the screen closes at once.
            Toast.makeText(this, "视频无法播放", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
