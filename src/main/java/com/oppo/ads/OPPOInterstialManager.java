/*
 * Wraps one interstitial video ad. Init creates the ad object with a fixed position id, and LoadAd
 * requests a video. The listener reports load, show, close and failure to the shared
 * RequestCallback and keeps isReady in step. isReady becomes true only in onAdReady and false
 * again on failure, show or close, so IsReady tells the caller whether a loaded video is waiting
 * for ShowAd.
 */
package com.oppo.ads;

import static com.oppo.ads.OPPOAdsManager.hasNecessaryPMSGranted;
import static com.oppo.ads.OPPOAdsManager.requestCallback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class OPPOInterstialManager {

    private final static String INTERSTITIAL_VIDEO_POS_ID = "b22d539aaa8e49ad968c96029c8dd7b1";
    private static final String TAG = "OppoInterstial";
    private static UnifiedVivoInterstitialAd mUnifiedVivoInterstitialAd;
    private static Activity curMainActivity;

    public static void Init(Context context) {
        curMainActivity = (Activity) context;
        initData();
    }

    private static void initData() {
        //创建广告加载对象
        AdParams.Builder builder = new AdParams.Builder(INTERSTITIAL_VIDEO_POS_ID);
        mUnifiedVivoInterstitialAd = new UnifiedVivoInterstitialAd(curMainActivity, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                //广告加载成功的回调,注意：请在收到此回调之后进行广告的展示
                Log.i(TAG, "广告加载成功");
                requestCallback.onAdLoadFinish(RequestCallback.Interstitial,INTERSTITIAL_VIDEO_POS_ID);
                // Set after the callback, so on the same thread IsReady still reads false while
                // onAdLoadFinish runs.
                isReady = true;
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, " onAdFailed:" + vivoAdError.toString());
                requestCallback.onError(RequestCallback.Interstitial,"onVideoError" + vivoAdError.getMsg());
                isReady = false;
            }

            @Override
            public void onAdClick() {
                //广告被点击时的回调
                Log.i(TAG, " 广告被点击了");
            }

            @Override
            public void onAdShow() {
                //广告曝光时的回调
                Log.i(TAG, " 广告展示成功");
                requestCallback.onAdShow(RequestCallback.Interstitial);
                // Cleared on show, so IsReady reports false from then until a new onAdReady.
                isReady = false;
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, " 广告被关闭了");
                // The reward flag is always true here, whereas the reward manager passes its
                // completion flag.
                requestCallback.onAdClose(RequestCallback.Interstitial,INTERSTITIAL_VIDEO_POS_ID,true);
                isReady = false;
            }
        }, builder.build());
    }

    public static void LoadAd(String posId){
        // Same permission gate as the other managers; on failure no load is requested.
        if (!hasNecessaryPMSGranted()) {
            requestCallback.onError(RequestCallback.Interstitial,"hasNecessaryPMSGranted");
            return;
        }
        //加载广告
        Log.i(TAG, " LoadAd");
        mUnifiedVivoInterstitialAd.loadVideoAd();
    }
    private static boolean isReady;
    public static boolean IsReady()
    {
        return isReady;
    }
    public static void ShowAd(){
        // isReady is not consulted here, so checking IsReady is left to the caller.
        mUnifiedVivoInterstitialAd.showVideoAd(curMainActivity);
    }
}
