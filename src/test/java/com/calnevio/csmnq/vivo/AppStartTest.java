/*
 * Checks the launch path from the manifest. Creating the application sets up its static accessors
 * and the vivo, ad and Umeng SDKs. The launcher activity then becomes MainActivity's static
 * context and Unity's current activity, with a visible UnityPlayer as its first content child.
 * Finally each of the three ad managers is asked to load, and the registered callback must hear
 * from each one.
 */
package com.calnevio.csmnq.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.oppo.ads.OPPOAdsManager;
import com.oppo.ads.OPPOBannerManager;
import com.oppo.ads.OPPOInterstialManager;
import com.oppo.ads.OPPORewardManager;
import com.oppo.ads.RecordingCallback;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appAndGameScreenStartFromTheManifest() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppApplication.getApplication());
        assertSame(app, AppApplication.getContext());
        assertTrue(logged("VivoUnionSDK", "initSdk YOUR_VIVO_APP_ID debug=false"));
        assertTrue(logged("VivoAdManager", "init " + AppApplication.MediaID));
        assertTrue(logged("VOpenLog", "log off"));
        assertTrue(UMConfigure.getInitStatus());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertSame(activity, MainActivity.getContext());
        assertSame(activity, UnityPlayer.currentActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).isShown());

        RecordingCallback game = new RecordingCallback();
        // Assigned directly rather than through ADSDKInit, so the three calls counted below come
        // from the three loads.
        OPPOAdsManager.requestCallback = game;
        OPPOBannerManager.LoadAd("");
        OPPOInterstialManager.LoadAd("");
        OPPORewardManager.LoadAd("");
        assertEquals(3, game.calls.size());
    }

    /**
     * Shared with BillingTest: true when any captured log line under the tag equals msg exactly,
     * not just by prefix.
     */
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }
}
