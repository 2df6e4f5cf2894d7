/*
 * About screen built on BaseActivity. getContentViewId supplies the layout, and init sets the top
 * bar's title and back button and shows the build's version name.
 */
package he.chu.yang.activity;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.BuildConfig;
import he.chu.yang.R;
import he.chu.yang.base.BaseActivity;

/**
 * The app's name (in the layout) and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + BuildConfig.VERSION_NAME);
    }
}
