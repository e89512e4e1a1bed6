/*
 * Checks several static helpers of CommonCoreUtil: remote config lookups with a default, the forum
 * jump through the vivo SDK, the quit dialog and the network check. A shadow of UMRemoteConfig
 * answers one key itself and passes every other key to the real SDK. That way the default path is
 * tested against Umeng's own result for an unknown key.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calnevio.csmnq.vivo.MainActivity;
import com.umeng.cconfig.UMRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CommonCoreUtilTest.ShadowUMRemoteConfig.class)
public class CommonCoreUtilTest {
    /** Umeng's server, which has a value for "served_key" only; other keys go to the real SDK. */
    @Implements(UMRemoteConfig.class)
    public static class ShadowUMRemoteConfig {
        /**
         * Robolectric fills this with the instance being shadowed, so the reflector call below
         * runs that instance's own method.
         */
        @RealObject
        private UMRemoteConfig real;

        @Implementation
        protected String getConfigValue(String key) {
            return key.equals("served_key") ? "7" : reflector(RealUMRemoteConfig.class, real).getConfigValue(key);
        }
    }

    @ForType(UMRemoteConfig.class)
    interface RealUMRemoteConfig {
        @Direct
        String getConfigValue(String key);
    }

    @Test
    public void remoteConfigGivesUmengsValueElseTheDefault() {
        assertEquals("7", CommonCoreUtil.GetRemoteConfig("served_key", "3"));
        // The real SDK gives nothing for this key, so GetRemoteConfig falls back to the given
        // default, here 3.
        assertEquals("3", CommonCoreUtil.GetRemoteConfig("unknown_key", "3"));
    }

    @Test
    public void forumJumpGoesToTheVivoSdk() {
        CommonCoreUtil.JumpLeisureSubject();
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream().anyMatch(l -> l.msg.equals("jumpTo FORUM")));
    }

    @Test
    public void quitShowsTheExitDialogAndCancelKeepsTheGame() {
        // The activity is started first so QuitGame has a running game to show its dialog over.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonCoreUtil.QuitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper's pending work so the click's dismissal has taken effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel must close the dialog without finishing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network, so the check passes before any
        // change.
        assertTrue(CommonCoreUtil.isNetworkConnected(app));
        // A Wi-Fi network that is present but disconnected counts as not connected, and so does
        // having no active network at all.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(CommonCoreUtil.isNetworkConnected(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(CommonCoreUtil.isNetworkConnected(app));
    }
}
