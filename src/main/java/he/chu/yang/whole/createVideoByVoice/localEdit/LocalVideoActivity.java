package he.chu.yang.whole.createVideoByVoice.localEdit;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class LocalVideoActivity extends AppCompatActivity {

    public static void launch(Activity activity, String path, String toolsType) {
        activity.startActivity(new Intent(activity, LocalVideoActivity.class).putExtra("path", path).putExtra("toolsType", toolsType));
    }
}
