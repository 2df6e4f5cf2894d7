/*
 * Opens the settings screens from MainActivity's fourth tab while a local AppServerStandIn listens
 * on the port of the app's server_url, started before each test and stopped after it. The helpers
 * open a row and wait out the real network round trip. The tests check that rule pages load and
 * carry their titles, that a failing server or unknown rule shows a message, that blank feedback
 * is refused and other feedback reaches the server, and that the about screen shows name and
 * version.
 */
package he.chu.yang.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.BuildConfig;
import he.chu.yang.MainActivity;
import he.chu.yang.R;
import he.chu.yang.server.AppServerStandIn;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings rows of MainActivity's fourth tab against the app's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // The port is read from the same server_url string the app uses, so the app's requests
        // reach this server.
        server = new AppServerStandIn(new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Clicks a row of SetFragment in MainActivity's fourth tab and starts the screen it asks for. */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        // Selecting the me item and idling attaches SetFragment, so its row view exists before the
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.ac_main_bnv_bottom)).setSelectedItemId(R.id.app_main_bnv_item_me_id);
        shadowOf(getMainLooper()).idle();
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails if the row opened any other screen; the returned activity is built from that same
        // Intent, so its extras arrive.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lets the real network call finish and its answer reach the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about five seconds, idling the main looper
        // each time; when time runs out it returns without failing and the caller's assertions
        // report it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void rowsShowTheirRulePageOfTheHuaweiChannel() throws Exception {
        // Each row holds the settings row id, the expected top bar title and the path the loaded
        // URL must end with.
        Object[][] rows = {{R.id.qib_private, "隐私政策", "/page/8/0"}, {R.id.qib_user, "用户协议", "/page/8/1"}};
        for (Object[] row : rows) {
            PrivacyActivity a = open((int) row[0], PrivacyActivity.class);
            WebView web = a.findViewById(R.id.web_view);
            await(() -> shadowOf(web).getLastLoadedUrl() != null);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.endsWith((String) row[2]));
            assertEquals(row[1], ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString());
            // Fetches the loaded URL directly and checks the served page contains the title.
            assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains((String) row[1]));
        }
    }

    @Test
    public void ruleShowsAMessageWhenTheServerFailsOrHasNoSuchRule() throws Exception {
        // Started directly with type 2, for which the expected answer is the not-found message.
        PrivacyActivity unknown = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 2)).setup().get();
        TextView msg = unknown.findViewById(R.id.tv_msg);
        await(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("没有找到该渠道的协议", msg.getText().toString());

        // With the server stopped the request fails, so the message appears, the WebView is hidden
        // and no URL is ever loaded.
        server.stop();
        PrivacyActivity a = open(R.id.qib_private, PrivacyActivity.class);
        TextView down = a.findViewById(R.id.tv_msg);
        await(() -> down.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请稍后重试", down.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.web_view).getVisibility());
        assertEquals(null, shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsTextsToTheServer() throws Exception {
        FeedbackActivity a = open(R.id.qib_advice, FeedbackActivity.class);
        EditText text = a.findViewById(R.id.et_feedback);
        // Whitespace-only text counts as empty, so a toast asks for content.
        text.setText("  ");
        a.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        for (String s : new String[]{"导出视频太慢", "希望支持字幕 & 配乐"}) {
            // The toast count is taken before sending, so the wait ends only on the toast that
            // follows this send.
            int shown = ShadowToast.shownToastCount();
            text.setText(s);
            a.findViewById(R.id.btn_send).performClick();
            await(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        }
        // The server records feedback in arrival order, and the text with spaces and an ampersand
        // arrives unchanged.
        assertEquals(Arrays.asList("导出视频太慢", "希望支持字幕 & 配乐"), server.feedback);
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity a = open(R.id.qib_about, AboutActivity.class);
        assertEquals("影视剪辑", ((TextView) a.findViewById(R.id.tv_app_name)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().contains(BuildConfig.VERSION_NAME));
    }
}
