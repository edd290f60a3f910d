/*
 * Stand-in for the ad SDK, which no registry here serves; written from its callers in Student_Layout1.
 * There is no ad network here: every load answers onError, so no ad is ever shown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
