/*
 * Defines the events the ad managers report through the callback registered by ADSDKInit. The
 * three string constants are the adType values sent with each event.
 */
package com.oppo.ads;

public interface RequestCallback {
    String Banner = "Banner";
    String Interstitial = "Interstitial";
    String Reward = "Reward";

    void onAdInitSuccess();

    void onAdLoadFinish(String adType, String posId);
    void onAdShow(String adType);
    void onAdVideoBarClick(String adType);
    void onAdClose(String adType, String posId, Boolean isReward);
    void onError(String adType, String msg);
    void onSkippedVideo(String adType);
}
