package he.chu.yang.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {

    public static void showRule(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
    }
}
