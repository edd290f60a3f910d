/*
 * Stand-in for the ad SDK, which no registry here serves; written from its callers in Student_Layout1.
 * There is no ad network here: every load answers onError, so no ad is ever shown.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd rewardVideoAd);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(-1, "no ad network: no ad for " + adSlot.codeId);
    }
}
