package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK's manager. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        // The returned loader never serves an ad.
        return new TTAdNative();
    }
}
