/*
 * Drives purchases and restores through CommonCoreUtil against the IabHelper stub. MainActivity is
 * started so that its onActivityResult hands store results to GoogleBillingService. Each test
 * plays the store's screen by sending RESULT_OK back to the started activity, then checks the
 * toast and the Unity callback lines in the log. The stub owns nothing unless setPaid was called,
 * so an OK result alone still counts as a failed purchase.
 */
package com.calnevio.csmnq.vivo;

import static com.calnevio.csmnq.vivo.AppStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.common.util.CommonCoreUtil;
import com.example.android.trivialdrivesample.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Set by startGame and destroyed after each test; a test that starts a second game leaves the
     * newer controller here.
     */
    private ActivityController<MainActivity> game;

    @After
    public void closeGame() {
        game.destroy();
    }

    private MainActivity startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        return game.get();
    }

    /** Plays the store's purchase screen: it returns RESULT_OK to the flow it was started for. */
    private static void answerStore(MainActivity activity) {
        // Takes the purchase intent that the billing flow started, so receiveResult answers with
        // the same request code and reaches MainActivity.onActivityResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    /**
     * Matches on a prefix because success messages carry a random order id after the SKU, as in
     * gems_500|GPA. followed by a UUID.
     */
    private static boolean unity(String method, String messageStart) {
        return ShadowLog.getLogsForTag("Unity").stream().anyMatch(l -> l.msg.startsWith("CallbackHandler." + method + "(" + messageStart));
    }

    @Test
    public void unpaidPurchaseFails() {
        MainActivity activity = startGame();
        // gems_100 was never passed to setPaid, so the RESULT_OK below still yields a failure
        // result.
        CommonCoreUtil.googlePayUtil("inapp", "gems_100");
        answerStore(activity);
        assertEquals("PURCHASE FAIL", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("Unity", "CallbackHandler.GooglePayFail(gems_100)"));
    }

    @Test
    public void paidInappIsConsumedAndPaidSubscriptionIsReported() {
        MainActivity activity = startGame();
        IabHelper.setPaid("inapp", "gems_500");
        IabHelper.setPaid("subs", "vip_month");
        // Both SKUs are owned before buying, so each RESULT_OK below gives a success with a
        // Purchase record.
        CommonCoreUtil.googlePayUtil("inapp", "gems_500");
        answerStore(activity);
        assertTrue(unity("GooglePaySuccess", "gems_500|GPA."));
        CommonCoreUtil.googlePayUtil("subs", "vip_month");
        answerStore(activity);
        assertTrue(unity("GoogleVipSuccess", "vip_month|"));
        assertEquals("PURCHASE SUCCESS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreConsumesOwnedItemsReportsSubscriptionsAndSkipsTheRest() {
        startGame();
        IabHelper.setPaid("inapp", "coins_owned");
        IabHelper.setPaid("subs", "vip_owned");
        String[] skus = {"coins_owned", "vip_owned", "coins_not_owned"};
        // Queries with the inapp type, but the list also holds a subscription. Owned inapp items
        // are reported as paid and subscriptions as VIP, and coins_not_owned gives no success.
        CommonCoreUtil.googleQueryInventoryAsync("inapp", skus);
        assertTrue(unity("GooglePaySuccess", "coins_owned|GPA."));
        assertTrue(unity("GoogleVipSuccess", "vip_owned|"));
        assertFalse(unity("GooglePaySuccess", "coins_not_owned"));

        // Clears the log so the second query is checked on its own: the first query consumed
        // coins_owned, removing it from the stub's owned map, so it must not succeed again.
        ShadowLog.clear();
        CommonCoreUtil.googleQueryInventoryAsync("inapp", skus);
        assertFalse(unity("GooglePaySuccess", "coins_owned"));
    }

    @Test
    public void buyFailsAfterDestroyAndWithoutNetworkAtStart() {
        startGame();
        // Destroying first runs GoogleBillingService.onDestroy, so the purchase two lines down is
        // expected to fail even though the SKU is paid.
        game.destroy();
        IabHelper.setPaid("inapp", "gems_offline");
        CommonCoreUtil.googlePayUtil("inapp", "gems_offline");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network when the second game starts, the second purchase also fails,
        // giving two GooglePayFail lines for the same SKU.
        shadowOf(cm).setActiveNetworkInfo(null);
        startGame();
        CommonCoreUtil.googlePayUtil("inapp", "gems_offline");
        assertEquals(2, ShadowLog.getLogsForTag("Unity").stream().filter(l -> l.msg.equals("CallbackHandler.GooglePayFail(gems_offline)")).count());
    }
}
