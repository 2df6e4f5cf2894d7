/*
 * Base activity that decides whether and when to show video, interstitial, banner and feed ads,
 * then hands the actual loading to AdManager. The decisions use AdConfig flags, the vacation mode
 * and the Huawei channel check. Subclasses call the show methods and override adCloseCallBack to
 * continue after a video ends or is skipped. Static fields are shared by every subclass instance
 * and by AdFragment: lastShowDialog limits page ads to once per AdDelay, and curVideoClass records
 * which page asked for the current video. The EventBus registration spans onCreate to onDestroy so
 * the close events reach the page.
 */
package he.chu.yang.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import he.chu.yang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 集成了广告的基础页面
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Set when an interstitial load starts and cleared when an ADDialogCloseEvent arrives.
     */
    protected boolean isShowDialog = false;
    /**
     * Starts at 0, so the first page-ad call in a process always passes the AdDelay check.
     */
    public static long lastShowDialog;// 上次显示插屏/横幅广告时间
    /**
     * 60 * 60 * 1000 ms is 3,600,000 ms, one hour between page-ad rounds.
     */
    public static long AdDelay = 60 * 60 * 1000;  // 显示广告间隔
    public static long lastWatchVideo;    // 上一次观看视频时间
    /**
     * Holds the class name of the page that requested the running video. AdFragment writes it too,
     * and the matching page clears it when it handles the close event.
     */
    public static String curVideoClass;
    public static boolean onlyOneVideo = true;// 是否仅仅可以看一次视频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the @Subscribe methods below are what EventBus
        // delivers to.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The video plays when ads are enabled and either the mode is holiday or the channel is not
     * Huawei. In every other case adCloseCallBack runs at once, so the caller carries on as if the
     * video had ended.
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            adCloseCallBack();// 广告加载结束 该干啥干啥
            return;
        }
        // Recorded before the ad starts so adClose can match the close event to this page.
        curVideoClass = getClass().getName();
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {// 节假日
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        } else {
            if (AdConfig.isHuawei()) {
                adCloseCallBack();// 广告加载结束 该干啥干啥
            } else {
                AdManager.getInstance().setActivity(this).showVideoAdOnce();
            }
        }
    }

    /**
     * No interstitial in working mode, nor on Huawei in NOPOPAD mode. Otherwise the flag is set
     * and the load begins.
     */
    private void loadDialogAd() {
        if (AdConfig.vacation != AdConfig.VACATION_WORKING) {
            // 开工时不显示插屏广告
            if (AdConfig.isHuawei() && AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOPOPAD) {
                // 华为 休息日且不显示插屏
                return;
            }
            isShowDialog = true;
            AdManager.getInstance().setActivity(this).loadDialogAdNew();
        }
    }

    /**
     * Skipped only on Huawei in NOBANNERAD mode; every other mode, working included, still shows
     * the banner.
     */
    private void showBannerAd(ViewGroup viewGroup) {
        if (AdConfig.isHuawei() && AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOBANNERAD) {
            // 华为 休息日且不显示banner
            return;
        }
        AdManager.getInstance().setActivity(this).showBannerBottom(viewGroup);// 广告加载结束 该干啥干啥
    }

    protected void showSecondPageAd_TwoBanner(ViewGroup topVG, ViewGroup bottomVG) {
        if (AdConfig.adDisable) {
            return;
        }
        long curT = System.currentTimeMillis();
        // The timestamp is updated before any loading, so the hour restarts even when vacation
        // rules then skip every ad. For example, a call 30 minutes after the last round does
        // nothing at all.
        if (curT - lastShowDialog >= AdDelay) {
            lastShowDialog = curT;
            loadDialogAd();
            if (AdConfig.vacation != AdConfig.VACATION_WORKING) {// 上方banner无论啥时候都显示  下方banner开工时不显示
                showBannerAd(bottomVG);
            }
            showBannerAd(topVG);
        }
    }

    protected void showSecondPage_OneBanner(ViewGroup viewGroup) {
        if (AdConfig.adDisable) {
            return;
        }
        long curT = System.currentTimeMillis();
        // Same hourly gate as the two-banner version, shared through the same static timestamp, so
        // a round on either page type blocks both.
        if (curT - lastShowDialog >= AdDelay) {
            lastShowDialog = curT;
            loadDialogAd();
            showBannerAd(viewGroup);
        }
    }

    /**
     * Not limited by lastShowDialog and not filtered by vacation mode; only adDisable stops it.
     */
    protected void showFeedAd(ViewGroup viewGroup) {
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(this).loadExpressAd(viewGroup);// 广告加载结束 该干啥干啥
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent adCloseEvent) {
        // Every registered AdActivity receives the event, but only pages whose class name matches
        // go on. Clearing curVideoClass first means only the first matching page to receive it
        // runs the callback.
        if (getClass().getName().equals(curVideoClass)) {// 关闭广告的是当前页面
            curVideoClass = null;
            adCloseCallBack();// 广告加载结束 该干啥干啥
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent adDialogCloseEvent) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    /***
     * 广告关闭后的回调
     */
    protected void adCloseCallBack() {

    }

    public void showToast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

}
