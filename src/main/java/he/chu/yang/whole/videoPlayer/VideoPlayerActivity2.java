package he.chu.yang.whole.videoPlayer;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class VideoPlayerActivity2 extends AppCompatActivity {

    public static void launch(Activity activity, String path, String note) {
        activity.startActivity(new Intent(activity, VideoPlayerActivity2.class).putExtra("path", path).putExtra("note", note));
    }
}
