/*
 * Manages a single bottom banner ad. Init builds one banner loader with a 30-second refresh
 * interval. LoadAd requests a banner, the ready callback keeps the returned view in BannerAdView,
 * and ShowAd attaches that view to the activity's content. isHasShow records whether the view is
 * attached; ShowAd, RemoveAd and the ready callback all read it so the view is not added or
 * removed twice. Results go to the shared RequestCallback, which ADSDKInit must have set before
 * any load result arrives.
 */
package com.oppo.ads;

import static com.oppo.ads.OPPOAdsManager.hasNecessaryPMSGranted;
import static com.oppo.ads.OPPOAdsManager.requestCallback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class OPPOBannerManager {
    private static View BannerAdView;
    /**
     * True only while BannerAdView has been attached by ShowAd; RemoveAd clears it.
     */
    private static boolean isHasShow;
    private final static String BANNER_POS_ID = "f80a9490fefd446e972d1df2be81d892";
    private static final String TAG = "OppoBannerActivity";
    private static UnifiedVivoBannerAd mUnifiedVivoBannerAd;
    private static Activity curMainActivity;

    public static void Init(Context context) {
        curMainActivity = (Activity) context;
        init();
    }

    private static void init() {
        //创建广告加载对象
        AdParams.Builder builder = new AdParams.Builder(BANNER_POS_ID);
        //刷新时间，设置代码位轮播间隔时间
        builder.setRefreshIntervalSeconds(30);
        // onAdReady stores the view; it appears on the next ShowAd call, or at once in place of a
        // banner already shown.
        mUnifiedVivoBannerAd = new UnifiedVivoBannerAd(curMainActivity, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                //广告曝光时的回调
                Log.i(TAG, "广告展示了");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告失败的回调
                Log.i(TAG, "onAdFailed:" + vivoAdError.toString());
                requestCallback.onError(RequestCallback.Banner,"onVideoError" + vivoAdError.getMsg());
            }

            @Override
            public void onAdReady(View view) {
                //返回广告view的回调
                if (isHasShow && BannerAdView != view) {
                    ViewGroup parent = (ViewGroup) BannerAdView.getParent();
                    parent.removeView(BannerAdView);
                    parent.addView(view, BannerAdView.getLayoutParams());
                }
                BannerAdView = view;
                requestCallback.onAdLoadFinish(RequestCallback.Banner,BANNER_POS_ID);
                Log.i(TAG, "广告准备好了");
            }

            @Override
            public void onAdClick() {
                //广告点击时的回调
                Log.i(TAG, "广告被点击了");
            }

            @Override
            public void onAdClose() {
                //广告关闭的回调
                Log.i(TAG, "广告关闭了");
            }
        });
    }

    static int dip2px(float dpValue) {
        final float scale = curMainActivity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation, e.g. 50 dp at density 2.75
        // gives 137.5 + 0.5 = 138 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void ShowAd() {
        Log.i(TAG,"ShowAd start"+ isHasShow +BannerAdView);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens until a banner view has been delivered. A second call while the
                // banner is shown is ignored, so the same view is never added twice.
                if(!isHasShow&&BannerAdView != null) {
                    Log.i(TAG,"ShowAd");
                    // Full width at its own height, anchored to the bottom centre of the
                    // activity's content.
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    flp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    UnityPlayer.currentActivity.addContentView(BannerAdView, flp);
                    isHasShow = true;
                }
            }
        });
    }
    public static void LoadAd(String posId) {
        // The permission check runs on the calling thread and reports failure through onError
        // instead of loading.
        if (!hasNecessaryPMSGranted()) {
            requestCallback.onError(RequestCallback.Banner,"hasNecessaryPMSGranted");
            return;
        }
        //加载广告
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("vivo" + TAG, "LoadAd");
                // Guards against LoadAd running before Init has built the loader.
                if (null != mUnifiedVivoBannerAd) {
                    //加载广告，回调接口方式
                    mUnifiedVivoBannerAd.loadAd();
                }
            }
        });
    }

    public static void RemoveAd()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only detaches the view. BannerAdView is kept, so a later ShowAd re-adds the same
                // view without reloading.
                if (BannerAdView != null&&isHasShow) {
                    ViewGroup parent = (ViewGroup) BannerAdView.getParent();
                    parent.removeView(BannerAdView);
                    isHasShow = false;
                }
            }
        });

    }
}
