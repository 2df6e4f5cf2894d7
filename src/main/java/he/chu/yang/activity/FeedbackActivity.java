/*
 * Feedback form. The send button trims the text and refuses an empty one with a toast; otherwise
 * it posts the text as form field content to the server path "feedback" through RxHttpManager. Its
 * callback toasts the server's message, or a network-failure text.
 */
package he.chu.yang.activity;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.R;
import he.chu.yang.base.BaseActivity;
import he.chu.yang.util.RxHttpManager;

import okhttp3.FormBody;

/**
 * Sends the user's feedback to the server and tells the user the server's answer.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = etFeedback.getText().toString().trim();
            // Input made only of whitespace trims to empty and is never sent.
            if (content.isEmpty()) {
                Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // RxHttpManager delivers on the main thread, so the toast is shown directly; a null
            // answer means the request failed or the server returned an error status.
            RxHttpManager.post("feedback", new FormBody.Builder().add("content", content).build(), answer ->
                    Toast.makeText(mContext, answer == null ? "网络连接失败，请稍后重试" : answer.getMsg(), Toast.LENGTH_SHORT).show());
        });
    }
}
