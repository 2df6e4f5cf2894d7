package he.chu.yang.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
}
