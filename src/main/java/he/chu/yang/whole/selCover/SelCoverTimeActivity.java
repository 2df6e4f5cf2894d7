package he.chu.yang.whole.selCover;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SelCoverTimeActivity extends AppCompatActivity {
}
