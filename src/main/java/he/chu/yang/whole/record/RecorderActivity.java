package he.chu.yang.whole.record;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class RecorderActivity extends AppCompatActivity {
}
