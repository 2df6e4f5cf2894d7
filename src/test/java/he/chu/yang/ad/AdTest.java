/*
 * Checks ad behaviour through static AdConfig and AdActivity state, which reset puts back before
 * and after every test so no test sees another's settings. VideoPage is the smallest AdActivity
 * that counts close callbacks, used to see when showVideoAd ends immediately and when only after
 * the main looper runs. The other tests cover the start-up ad round in MainActivity and the
 * personalised ad switch in settings.
 */
package he.chu.yang.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import he.chu.yang.MainActivity;
import he.chu.yang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    public static class VideoPage extends AdActivity {
        /**
         * Counts calls to adCloseCallBack; each showVideoAd is expected to add exactly one.
         */
        int closed;

        @Override
        protected int getContentViewId() {
            return R.layout.item_check;
        }

        @Override
        protected void init() {
        }

        @Override
        protected void adCloseCallBack() {
            closed++;
        }
    }

    @Before
    @After
    public void reset() {
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        AdActivity.lastShowDialog = 0;
        AdActivity.lastWatchVideo = 0;
    }

    @Test
    public void mainActivityDialogAndBannerRoundsEndWithoutAd() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // A positive lastShowDialog shows the dialog round ran at start-up; afterwards no dialog
        // is marked as showing and the banner container stays empty.
        assertTrue(AdActivity.lastShowDialog > 0);
        assertTrue(TTAdManagerHolder.isInitAndReady());
        assertFalse(main.isShowDialog);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
    }

    @Test
    public void videoPageReachesCloseCallback() {
        VideoPage page = Robolectric.buildActivity(VideoPage.class).setup().get();
        AdConfig.adDisable = true;
        // With ads disabled the close callback runs before showVideoAd returns.
        page.showVideoAd();
        assertEquals(1, page.closed);

        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        page.showVideoAd();
        // In the holiday setting the callback has not run yet; it runs once the main looper idles,
        // and curVideoClass is cleared by then.
        assertEquals(1, page.closed);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, page.closed);
        assertNull(AdActivity.curVideoClass);

        // A video watched just now makes the next showVideoAd end at once.
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        page.showVideoAd();
        assertEquals(3, page.closed);
    }

    @Test
    public void personalisedAdSwitchFlipsSurvivesRestartAndReachesSdk() {
        ImageView icon = openSettings();
        assertEquals(R.mipmap.set_personalized_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertSwitch(icon, R.mipmap.set_personalized_closed, "个性化广告已关闭", false);

        // A new MainActivity still shows the closed icon, so the choice outlives the activity that
        // made it.
        icon = openSettings();
        assertEquals(R.mipmap.set_personalized_closed, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertSwitch(icon, R.mipmap.set_personalized_open, "个性化广告已开启", true);
    }

    private static ImageView openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.app_main_bnv_item_me_id).performClick();
        shadowOf(getMainLooper()).idle();
        return main.findViewById(R.id.qib_personalized_ad);
    }

    private static void assertSwitch(ImageView icon, int res, String toast, boolean open) {
        assertEquals(res, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(open, TTAdManagerHolder.getNoticeState());
        // The SDK config carries the choice as personal_ads_type, 1 when open and 0 when closed.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"" + (open ? 1 : 0) + "\"}]", TTAdSdk.getConfig().getData());
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
    }
}
