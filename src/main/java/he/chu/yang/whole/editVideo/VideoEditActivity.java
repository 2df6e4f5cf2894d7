package he.chu.yang.whole.editVideo;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class VideoEditActivity extends AppCompatActivity {
}
