/*
 * Wraps one rewarded video ad. Init creates the ad object and attaches two listeners: the ad
 * listener reports load, failure and close, and the media listener tracks playback. IsReward is
 * cleared by ShowAd, set by onVideoCompletion, and read then cleared by onAdClose. A video watched
 * to the end therefore reports true on close, while one closed early reports false. isReady
 * follows a load-to-show cycle and turns false once playback starts.
 */
package com.oppo.ads;

import static com.oppo.ads.OPPOAdsManager.hasNecessaryPMSGranted;
import static com.oppo.ads.OPPOAdsManager.requestCallback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class OPPORewardManager {

    private static UnifiedVivoRewardVideoAd mUnifiedVivoRewardVideoAd;
    private static Activity curMainActivity;
    private final static String REWARD_VIDEO_POS_ID = "ecbd46824ca34f5f872fa8acae935771";


    /**
     * Public and static, so it is shared across showings. It is cleared at the start of each
     * ShowAd and is false again after each close.
     */
    public static  boolean IsReward;
    private static final String TAG = "OppoRewardActity";
    public static void Init(Context context) {
        curMainActivity = (Activity) context;
        initData();
    }
    private static void initData() {
        //创建广告加载对象
        AdParams adParams = new AdParams.Builder(REWARD_VIDEO_POS_ID).build();
        mUnifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(curMainActivity, adParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                //广告加载成功的回调,注意：请在收到此回调之后进行广告的展示
                Log.i(TAG, "onAdReady");
                requestCallback.onAdLoadFinish(RequestCallback.Reward,REWARD_VIDEO_POS_ID);
                isReady = true;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告加载失败的回调
                Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
                requestCallback.onError(RequestCallback.Reward,"onVideoError" + vivoAdError.getMsg());
                isReady = false;
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                //广告被点击时的回调
            }

            @Override
            public void onAdShow() {
                //广告曝光时的回调
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "onAdClose");
                // Cleared before notifying, so IsReady already reads false inside onAdClose.
                isReady = false;
                //在此回调中通知奖励结果
                requestCallback.onAdClose(RequestCallback.Reward,REWARD_VIDEO_POS_ID,IsReward);
                // Reset after reporting, so a true value cannot carry into the next showing.
                if (IsReward)
                {
                    IsReward = false;
                }
            }
        });

        mUnifiedVivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.i(TAG, "onVideoStart");
                // Playback start, not onAdShow, marks the ad as used and reports the show to the
                // callback.
                isReady = false;
                requestCallback.onAdShow(RequestCallback.Reward);
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG, "onVideoPause....");
            }

            @Override
            public void onVideoPlay() {
                Log.i(TAG, "onVideoPlay....");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.i(TAG, "onVideoError:" + vivoAdError.toString());
                // Reports through onError without touching isReady or IsReward.
                requestCallback.onError(RequestCallback.Reward,"onVideoError" + vivoAdError.getMsg());
            }

            @Override
            public void onVideoCompletion() {
                Log.i(TAG, "onVideoCompletion");
                //视频播放完成，标记可发放奖励
                IsReward = true;
            }
        });
    }
    public static void LoadAd(String posId)
    {
        // Same permission gate as the other managers; on failure no load is requested.
        if (!hasNecessaryPMSGranted()) {
            requestCallback.onError(RequestCallback.Reward,"hasNecessaryPMSGranted");
            return;
        }
        //加载广告
        mUnifiedVivoRewardVideoAd.loadAd();
        Log.i(TAG, "LoadAd");
    }
    private static boolean isReady;
    public static boolean IsReady()
    {
        return isReady;
    }
    public static void ShowAd()
    {
        // Cleared before showing, so a completion flag left over from an earlier video cannot
        // count for this one.
        IsReward = false;
        mUnifiedVivoRewardVideoAd.showAd(curMainActivity);
        Log.i(TAG, "ShowAd");
    }
}
