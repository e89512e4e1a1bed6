package com.calnevio.csmnq.vivo;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMU3DCommonSDK;

import java.util.Map;

public class UMSdkManager {
    private Context appActivity;
    private UMGameAgent agent;

    /**
     * Log output is switched by AppApplication.isUmDebug after the SDK is initialised.
     */
    public void init(Context appActivity, String appkey, String channel) {
        this.appActivity = appActivity;
        // 1 = 手机设备类型
        UMU3DCommonSDK.init(appActivity, appkey, channel, 1, "YOUR_UMENG_PUSH_SECRET");
        UMU3DCommonSDK.setLog(AppApplication.isUmDebug);
    }

    public void Event(String eventId) {
        UMGameAgent.onEvent(appActivity, eventId);
    }

    public void Event(String eventId, String label) {
        UMGameAgent.onEvent(appActivity, eventId, label);
    }

    /**
     * Static, so it uses the given context rather than the appActivity field.
     */
    public static void onEvent(Context context, String id, Map<String, String> map) {
        MobclickAgent.onEvent(context, id, map);
    }
}
