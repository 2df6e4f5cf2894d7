/*
 * Every request first starts the SDK through request, then loads with an AdSlot built from a code
 * id in AdConfig. For full-screen ads, each outcome ends in an EventBus event, posted when the ad
 * closes or when starting or loading fails. Screens waiting on the event can therefore always
 * continue. A preloaded video waits in videoAd until showVideoAdOnce uses it.
 */
package he.chu.yang.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the ad SDK for ads for the activity set last. A video or dialog ad that closes or can't be
 * had posts ADCloseEvent / ADDialogCloseEvent; a banner or feed ad goes into its container.
 */
public class AdManager {
    /**
     * One shared instance, so setActivity affects every later call from any screen.
     */
    private static final AdManager instance = new AdManager();
    private Activity activity;
    private TTFullScreenVideoAd videoAd;// 预加载的视频广告

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * show false only preloads the ad for the next showVideoAdOnce.
     */
    public void loadFullVideoAd(boolean show) {
        // Captured at load time, so the callbacks show the ad on this activity even if setActivity
        // changes before the ad arrives.
        Activity act = activity;
        Runnable noAd = () -> {
            // A failed preload posts nothing, since no screen is waiting on it.
            if (show) EventBus.getDefault().post(new ADCloseEvent());
        };
        loadFullScreen(act, AdConfig.getVideoCodeId(), noAd, ad -> {
            if (show) {
                showVideo(act, ad);
            } else {
                // Only one preload is held; a newer one replaces the older one.
                videoAd = ad;
            }
        });
    }

    /**
     * With onlyOneVideo, a video once watched (lastWatchVideo set) is not shown again.
     */
    public void showVideoAdOnce() {
        // Checked first: once a video has been watched in onlyOneVideo mode, the close event is
        // posted at once and the caller continues without an ad.
        if (AdActivity.onlyOneVideo && AdActivity.lastWatchVideo > 0) {
            EventBus.getDefault().post(new ADCloseEvent());
        } else if (videoAd != null) {
            showVideo(activity, videoAd);
            // Cleared after showing, so a loaded ad object is shown only once and the next call
            // loads a fresh one.
            videoAd = null;
        } else {
            loadFullVideoAd(true);
        }
    }

    private void showVideo(Activity act, TTFullScreenVideoAd ad) {
        // Stamped when showing starts; this is the value the onlyOneVideo check reads.
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        show(act, ad, new ADCloseEvent());
    }

    private void show(Activity act, TTFullScreenVideoAd ad, Object closeEvent) {
        // The listener is attached before showing, so the close event is posted whenever the SDK
        // calls it.
        ad.setFullScreenVideoAdInteractionListener(() -> EventBus.getDefault().post(closeEvent));
        ad.showFullScreenVideoAd(act);
    }

    public void loadDialogAdNew() {
        Activity act = activity;
        Runnable noAd = () -> EventBus.getDefault().post(new ADDialogCloseEvent());
        loadFullScreen(act, AdConfig.getDialogCodeId(), noAd, ad -> show(act, ad, new ADDialogCloseEvent()));
    }

    /**
     * Loads a full-screen ad of that code id; noAd runs when none can be had.
     */
    private static void loadFullScreen(Activity act, String codeId, Runnable noAd, Consumer<TTFullScreenVideoAd> onLoad) {
        // A failed SDK start and a failed load both run noAd, so a waiting screen gets its event
        // in either case.
        request(() -> TTAdManagerHolder.get().createAdNative(act).loadFullScreenVideoAd(slot(codeId), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(AdConfig.AD_LOG_TAG, code + " " + message);
                noAd.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                onLoad.accept(ad);
            }
        }), noAd);
    }

    public void showBannerBottom(ViewGroup container) {
        loadExpress(container, true);
    }

    public void loadExpressAd(ViewGroup container) {
        loadExpress(container, false);
    }

    /**
     * Without an ad the container stays empty.
     */
    private void loadExpress(ViewGroup container, boolean banner) {
        Activity act = activity;
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(AdConfig.AD_LOG_TAG, code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used; the container is emptied first, so a reload replaces
                // the old ad instead of stacking on it.
                TTNativeExpressAd ad = ads.get(0);
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        };
        // A failed SDK start is ignored here, and the container stays as it was.
        request(() -> {
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(act);
            if (banner) {
                adNative.loadBannerExpressAd(slot(AdConfig.getBannerCodeId()), listener);
            } else {
                adNative.loadNativeExpressAd(slot(AdConfig.getFeedCodeId()), listener);
            }
        }, () -> {
        });
    }

    private static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }

    /**
     * Starts the SDK first (TTAdManagerHolder.init), then asks; a failed start counts as no ad.
     */
    private static void request(Runnable load, Runnable noAd) {
        // Called before every request; load runs only from success, so nothing is asked of the SDK
        // until it reports that it started.
        TTAdManagerHolder.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
                load.run();
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(AdConfig.AD_LOG_TAG, code + " " + msg);
                noAd.run();
            }
        });
    }
}
