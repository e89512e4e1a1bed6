/*
 * Coordinates ad start-up between the activity and the Unity side. OnCreate records the activity,
 * marks the SDK as initialised and builds the banner, interstitial and reward managers on the UI
 * thread. ADSDKInit registers the shared RequestCallback that all three report through. Whichever
 * of OnCreate and ADSDKInit runs second triggers InitSuccess, and the isInit latch keeps the init
 * callback from firing more than once.
 */
package com.oppo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;

public class OPPOAdsManager {

    public static RequestCallback requestCallback;
    static Activity curMainActivity;


    public static void OnCreate(Context context, Bundle savedInstanceState) {
        // The context must be an Activity, or this cast throws ClassCastException.
        curMainActivity = (Activity) context;
        isInitSuccess = false;
        initSdk();
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OPPOBannerManager.Init(curMainActivity);
                OPPOInterstialManager.Init(curMainActivity);
                OPPORewardManager.Init(curMainActivity);
            }
        });
    }

    static boolean isInitSuccess;
    private static void initSdk() {
        isInitSuccess = true;
        // If ADSDKInit has not run yet, the init callback waits until ADSDKInit finds
        // isInitSuccess already true.
        if (requestCallback != null)
        {
            InitSuccess();
        }
    }

    public static void ADSDKInit(RequestCallback callback) {
        Log.i("oppo","ADSDKInit isInitSuccess:"+isInitSuccess);

        requestCallback = callback;
        if(isInitSuccess)
        {
            InitSuccess();
        }
    }
    static boolean isInit;
    public static void InitSuccess() {
        if(!isInit)
        {
            isInit = true;
            Log.i("oppo", "unity Call Back init success");
            // The callback is posted to the UI thread, so onAdInitSuccess runs there rather than
            // on the caller's thread.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    requestCallback.onAdInitSuccess();
                }
            });
        }
    }

    /**
     * Below API 23 this reads curMainActivity, so OnCreate must have run first.
     */
    public static boolean hasNecessaryPMSGranted() {
        // Android 6.0及以上直接视为已授予
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        // 6.0以前判断READ_PHONE_STATE权限是否授予
        return ActivityCompat.checkSelfPermission(curMainActivity, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
