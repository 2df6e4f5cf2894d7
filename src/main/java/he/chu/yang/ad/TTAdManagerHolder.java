/*
 * Initializes and starts the TTAdSdk ad SDK and exposes its ad manager. init retries TTAdSdk.init
 * until that call succeeds, then starts the SDK, or reports success right away through the
 * caller's callback when the SDK is already ready. The config carries the app id from AdConfig and
 * a personalized-ads flag kept in SharedPreferences, which updateNotice can change later and push
 * to the SDK.
 */
package he.chu.yang.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import he.chu.yang.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAdManagerHolder {

    /**
     * Holds the result of TTAdSdk.init. It stays false after a failed init, so the next init call
     * tries again.
     */
    private static boolean sInit;

    /**
     * True only when init succeeded in this process and the SDK also reports ready.
     */
    public static boolean isInitAndReady() {
        return sInit && TTAdSdk.isSdkReady();
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.Callback callback) {
        doInit(callback);
    }

    private static void doInit(TTAdSdk.Callback callback) {
        if (!sInit) {
            sInit = TTAdSdk.init(App.getContext(), buildConfig());
        }
        doStart(callback);
    }

    private static void doStart(TTAdSdk.Callback initCallback) {

        // When the SDK is already ready the callback fires synchronously on the calling thread;
        // otherwise it fires whenever TTAdSdk.start reports back.
        if (TTAdSdk.isSdkReady()) {
            if (initCallback != null)
                initCallback.success();
        } else {
            // Wraps the caller's callback so that a null callback is tolerated in both outcomes.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (initCallback != null) {
                        initCallback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (initCallback != null) {
                        initCallback.fail(code, msg);
                    }
                }
            });
        }
    }

    private static TTAdConfig buildConfig() {
        // Personalization starts from the saved preference, which is true when nothing has been
        // saved yet.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                .data(getData(getNoticeState()))
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build();
    }


    /**
     * 设置 开启/关闭 个性化推荐  广告
     */
    public static void updateNotice(boolean isOpen) {
        // apply writes the preference asynchronously. The SDK is updated at once with a config
        // that carries only the data field.
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(isOpen)).build());
    }

    /**
     * 获取 个性化推荐 开关
     */
    public static boolean getNoticeState() {
        // The same preference file and key that updateNotice writes, defaulting to true.
        return App.getContext()
                .getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }


    /**
     * Returns a JSON array holding one object, with name personal_ads_type and value "1" when open
     * or "0" when closed. If building it throws, the empty initial string is returned instead.
     */
    private static String getData(boolean isOpen) {
        String data = "";

        // 构造了拉取CSJ广告的data参数，然后传入TTAdConfig（开启个性化推荐广告，data参数不为空）
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            object.put("value", isOpen ? "1" : "0");
            array.put(object);
            data = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
