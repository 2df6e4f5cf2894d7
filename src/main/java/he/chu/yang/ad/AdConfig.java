/*
 * Process-wide ad settings held in static fields: the ad app id and per-format slot ids with
 * getters and setters, the vacation mode that AdActivity and AdFragment consult, and on/off
 * switches. Setters can replace values at run time, and each getter returns whatever was last set.
 * The Huawei check reads a channel string resource and affects both the splash id chosen and how
 * several ad methods behave.
 */
package he.chu.yang.ad;

import android.text.TextUtils;

import he.chu.yang.App;
import he.chu.yang.R;

public class AdConfig {
    /*-------------------------------------------------------AD配置-------------------------------------------------------*/
    private static String AD_APP_ID = "YOUR_AD_APP_ID";

    public static final String AD_LOG_TAG = "广告TAG";

    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";

    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";

    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";

    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";

    private static String BannerCodeId_600x150 = "";

    private static String FeedCodeId = "YOUR_FEED_CODE_ID";
    /*----------------------------------------------------------头条配置--------------------------------------------*/

    public static final int VACATION_WORKING = 0;    // 开工
    public static final int VACATION_OFF_WORK = 1;    // 休息
    public static final int VACATION_HOLIDAY = 2;     // 节假日 正常休息
    public static final int VACATION_OFF_WORK_NOSPLASHAD = 3;     // 相较1其他正常 不展示全屏
    public static final int VACATION_OFF_WORK_NOPOPAD = 4;     // 相较1其他正常 不展示插屏
    public static final int VACATION_OFF_WORK_NOBANNERAD = 5;     // 相较1其他正常 不展示横幅

    /**
     * AdActivity and AdFragment compare this with WORKING, HOLIDAY, NOPOPAD and NOBANNERAD. Any
     * other value, such as this default, takes their ordinary branch: interstitials and banners
     * are allowed, and video plays only off Huawei.
     */
    public static int vacation = VACATION_OFF_WORK;// 默认休息模式

    /**
     * Checked first by the show methods, and true makes showVideoAd go straight to the close
     * callback.
     */
    public static boolean adDisable = false;// 是否禁用广告

    public static boolean isShowAd = true;// 是否显示广告

    public static boolean isShowSplashAd = true;// 是否展示splash广告

    public static String UmengId = "YOUR_UMENG_APP_KEY";  // 请替换成AppId

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    /**
     * On Huawei this always returns the main splash id. Elsewhere SplashCodeId_other wins when it
     * is neither null nor empty, falling back to SplashCodeId.
     */
    public static String getSplashCodeId() {
        boolean isHuawei = AdConfig.isHuawei();
        if (isHuawei) {
            return AdConfig.SplashCodeId;
        }
        if (!TextUtils.isEmpty(SplashCodeId_other)) {
            return AdConfig.SplashCodeId_other;
        } else {
            return AdConfig.SplashCodeId;
        }
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }


    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String appId) {
        AD_APP_ID = appId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }


    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        FeedCodeId = feedCodeId;
    }

    /**
     * Alternate splash slot for non-Huawei channels, read only by getSplashCodeId.
     */
    private static String SplashCodeId_other = "";

    /**
     * Exact, case-sensitive match of the channel resource against "huawei". It is evaluated on
     * every call, so App.getContext() must return a context by then.
     */
    public static boolean isHuawei() {
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }
}
