/*
 * Starts the app-wide SDKs once per process and keeps static handles to the Application so other
 * code can get a Context without being passed one. onCreate initializes the union SDK and the ad
 * manager, turns off ad logging, stores the instance, turns on automatic remote-config updates,
 * and starts analytics through UMSdkManager unless isUmTest is set.
 */
package com.calnevio.csmnq.vivo;

import android.app.Application;
import android.content.Context;

import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AppApplication extends Application {
    private static Application instance;
    public static String umAppkey = "YOUR_UMENG_APP_KEY";
    public static String umChannel = "vivo";
    public static boolean isUmTest = false;
    public static boolean isUmDebug;
    public static String MediaID = "YOUR_VIVO_MEDIA_ID";
    public static GetDeviceID deviceID;
    private UMSdkManager umSdk;
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public static Application getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(this, MediaID);
        VOpenLog.setEnableLog(false);
        // getContext and getApplication return null until these assignments run.
        instance = this;
        mContext = this;
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        if (!isUmTest) {
            this.umSdk = new UMSdkManager();
            this.umSdk.init(this, umAppkey, umChannel);
        }
    }
}
