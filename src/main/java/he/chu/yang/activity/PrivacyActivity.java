/*
 * Policy page screen. showRule starts it with a type, and init asks the server for that type and
 * the current channel id, then loads the returned page URL in the WebView. On failure the WebView
 * is hidden and a text view shows the error instead.
 */
package he.chu.yang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.R;
import he.chu.yang.base.BaseActivity;
import he.chu.yang.entity.ChannelIdConfig;
import he.chu.yang.util.RxHttpManager;

/**
 * Shows a rule of this channel, as the server names its page: type 0 the privacy policy, 1 the
 * user agreement.
 */
public class PrivacyActivity extends BaseActivity {

    public static void showRule(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        // A missing extra defaults to 0, the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(type == 0 ? "隐私政策" : "用户协议");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        TextView tvMsg = findViewById(R.id.tv_msg);
        RxHttpManager.get("privacy?channelId=" + ChannelIdConfig.getValue() + "&type=" + type, answer -> {
            // Only code 200 counts as success; any other code shows the server's own message.
            if (answer != null && answer.getCode() == 200) {
                webView.loadUrl(answer.getObj().getPageUrl());
            } else {
                webView.setVisibility(View.GONE);
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(answer == null ? "网络连接失败，请稍后重试" : answer.getMsg());
            }
        });
    }
}
