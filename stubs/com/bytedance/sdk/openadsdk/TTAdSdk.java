package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK: starts at once and keeps the config it is given (init, updateAdConfig). */
public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;
    private static final TTAdManager manager = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    public static void start(Callback callback) {
        // Always succeeds at once, on the caller's thread; the real SDK reports success or fail
        // after its own setup.
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
