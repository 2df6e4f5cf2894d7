package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the ad SDK's loaded banner or feed ad. */
public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
