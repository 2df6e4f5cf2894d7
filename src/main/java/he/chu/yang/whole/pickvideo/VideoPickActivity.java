package he.chu.yang.whole.pickvideo;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class VideoPickActivity extends AppCompatActivity {
}
