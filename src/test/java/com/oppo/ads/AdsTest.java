/*
 * Exercises the ad managers against the vivo ad SDK, with RecordingCallback standing for the game.
 * OPPOAdsManager's static state is reset before each test. Init success must reach the game
 * exactly once and on the UI thread, whether the game registers before or after
 * MainActivity.onCreate. Banner, interstitial and reward ads are then checked for their load,
 * show, close and failure callbacks in order. VivoAdManager.nextLoadError and nextPlayError make
 * only the next load or play fail.
 */
package com.oppo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calnevio.csmnq.vivo.MainActivity;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Position ids that the managers report in load and close callbacks; the recorded text is
     * compared against them.
     */
    private static final String BANNER = "f80a9490fefd446e972d1df2be81d892";
    private static final String INTERSTITIAL = "b22d539aaa8e49ad968c96029c8dd7b1";
    private static final String REWARD = "ecbd46824ca34f5f872fa8acae935771";
    private final RecordingCallback game = new RecordingCallback();

    @Before
    public void freshProcess() {
        // Cleared so each test starts with no registered game and no init done.
        OPPOAdsManager.requestCallback = null;
        OPPOAdsManager.isInit = false;
        OPPOAdsManager.isInitSuccess = false;
    }

    private MainActivity startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void initSuccessArrivesOnceOnTheUiThreadWhenTheGameRegistersAfterOnCreate() {
        startGame();
        OPPOAdsManager.ADSDKInit(game);
        // A second registration must not repeat the init callback.
        OPPOAdsManager.ADSDKInit(game);
        assertEquals(List.of("onAdInitSuccess"), game.calls);
        assertTrue(game.initOnUiThread);
    }

    @Test
    public void initSuccessArrivesOnceWhenTheGameRegistersBeforeOnCreate() {
        OPPOAdsManager.ADSDKInit(game);
        // Registering before the activity exists gives no callback yet; it arrives once onCreate
        // has started the SDK.
        assertTrue(game.calls.isEmpty());
        startGame();
        assertEquals(List.of("onAdInitSuccess"), game.calls);
        assertTrue(game.initOnUiThread);
    }

    @Test
    public void bannerLoadsShowsOnceAtBottomCentreAndIsRemoved() {
        MainActivity activity = startGame();
        OPPOAdsManager.ADSDKInit(game);
        ViewGroup content = activity.findViewById(android.R.id.content);
        OPPOBannerManager.LoadAd("");
        // Index 1 because index 0 holds onAdInitSuccess.
        assertEquals("onAdLoadFinish Banner " + BANNER, game.calls.get(1));

        OPPOBannerManager.ShowAd();
        // The second ShowAd must not attach the banner again, so content holds the Unity view plus
        // one banner.
        OPPOBannerManager.ShowAd();
        assertEquals(2, content.getChildCount());
        View banner = content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // RemoveAd detaches the view, and the next ShowAd reattaches that same instance.
        OPPOBannerManager.RemoveAd();
        assertNull(banner.getParent());
        OPPOBannerManager.ShowAd();
        assertSame(content, banner.getParent());
        // Loading while shown and then removing still leaves only the Unity view, so the reload
        // leaves no second banner attached.
        OPPOBannerManager.LoadAd("");
        OPPOBannerManager.RemoveAd();
        assertNull(banner.getParent());
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void failedLoadsReportErrorsAndLeaveAdsUnready() {
        startGame();
        OPPOAdsManager.ADSDKInit(game);
        VivoAdManager.nextLoadError = new VivoAdError(402, "no fill");
        OPPOBannerManager.LoadAd("");
        // The banner load used up the error, so this load succeeds.
        OPPOInterstialManager.LoadAd("");
        assertTrue(OPPOInterstialManager.IsReady());
        VivoAdManager.nextLoadError = new VivoAdError(402, "no fill");
        OPPOInterstialManager.LoadAd("");
        assertFalse(OPPOInterstialManager.IsReady());
        VivoAdManager.nextLoadError = new VivoAdError(402, "no fill");
        OPPORewardManager.LoadAd("");
        assertFalse(OPPORewardManager.IsReady());
        // Error text is onVideoError with the SDK's message appended, with no space between them.
        assertEquals(List.of("onAdInitSuccess", "onError Banner onVideoErrorno fill",
                "onAdLoadFinish Interstitial " + INTERSTITIAL, "onError Interstitial onVideoErrorno fill",
                "onError Reward onVideoErrorno fill"), game.calls);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        startGame();
        OPPOAdsManager.ADSDKInit(game);
        OPPOInterstialManager.LoadAd("");
        assertTrue(OPPOInterstialManager.IsReady());
        OPPOInterstialManager.ShowAd();
        // Showing uses up the loaded interstitial, so it is not ready again until the next load.
        assertFalse(OPPOInterstialManager.IsReady());
        // The close callback carries the position id and true.
        assertEquals(List.of("onAdInitSuccess", "onAdLoadFinish Interstitial " + INTERSTITIAL,
                "onAdShow Interstitial", "onAdClose Interstitial " + INTERSTITIAL + " true"), game.calls);
    }

    @Test
    public void rewardIsGivenForACompletedPlayOnlyAndNotCarriedOver() {
        startGame();
        OPPOAdsManager.ADSDKInit(game);
        OPPORewardManager.LoadAd("");
        assertTrue(OPPORewardManager.IsReady());
        // A completed play uses up the ready ad and closes with true.
        OPPORewardManager.ShowAd();
        assertFalse(OPPORewardManager.IsReady());
        OPPORewardManager.LoadAd("");
        // Set after the second load so that only the play fails: the error is reported and the
        // close says false, so the interrupted play gives no reward.
        VivoAdManager.nextPlayError = new VivoAdError(40219, "video broke off");
        OPPORewardManager.ShowAd();
        assertEquals(List.of("onAdInitSuccess", "onAdLoadFinish Reward " + REWARD, "onAdShow Reward",
                "onAdClose Reward " + REWARD + " true", "onAdLoadFinish Reward " + REWARD, "onAdShow Reward",
                "onError Reward onVideoErrorvideo broke off", "onAdClose Reward " + REWARD + " false"), game.calls);
    }
}
