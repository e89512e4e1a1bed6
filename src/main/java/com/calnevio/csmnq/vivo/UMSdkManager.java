/*
 * Wraps the Umeng game analytics SDK. init stores the application context and starts the SDK with
 * the given key and channel, and the Event overloads then report events against that stored
 * context.
 */
package com.calnevio.csmnq.vivo;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.UMU3DCommonSDK;

import java.util.Map;

public class UMSdkManager {
    private Context appContext;
    private UMGameAgent agent;

    public void init(Context appContext, String appkey, String channel) {
        this.appContext = appContext;
        UMU3DCommonSDK.init(appContext, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // Logging follows the value of AppApplication.isUmDebug at the moment init runs.
        UMU3DCommonSDK.setLog(AppApplication.isUmDebug);
    }

    public void Event(String eventId) {
        UMGameAgent.onEvent(appContext, eventId);
    }

    public void Event(String eventId, String label) {
        UMGameAgent.onEvent(appContext, eventId, label);
    }

    /**
     * Static, so it uses the given context rather than the appContext field.
     */
    public static void onEvent(Context context, String id, Map<String, String> map) {
        MobclickAgent.onEvent(context, id, map);
    }
}
