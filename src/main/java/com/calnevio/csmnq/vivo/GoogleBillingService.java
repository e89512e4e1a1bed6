/*
 * Connects a Unity game to in-app billing through IabHelper and reports each outcome to the Unity
 * object CallbackHandler with UnitySendMessage. googleBillingServiceInit must run first: it
 * creates the shared mHelper, and only its setup callback sets initGoogleOK, so the other entry
 * points refuse work until both hold. googlePay stores the SKU and payload that
 * purchaseFinishedListener checks; one-time purchases are reported by consumeFinishedListener
 * after consumption, and subscriptions are reported directly. The activity must forward purchase
 * results to handleActivityResult, and onDestroy disposes the helper.
 */
package com.calnevio.csmnq.vivo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.common.util.CommonCoreUtil;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingService {
    /**
     * SKU of the purchase last started by googlePay; the purchase listener acts only on a purchase
     * with this SKU and names it in failure callbacks.
     */
    private static String SKU_consume = "";
    /**
     * Request code for both purchase flows; handleActivityResult forwards only results that carry
     * it.
     */
    static final int RC_REQUEST = 10001;
    static boolean initGoogleOK = false;
    static String[] Sku_ConsumeList;
    static final String buyKey = "hippogame";
    /**
     * Payload of the current purchase, set in googlePay as hippogame plus the SKU, so SKU coin100
     * gives hippogamecoin100; a finished purchase carrying any other payload counts as failed.
     */
    private static String payload = "";
    static String base64EncodedPublicKey = "";
    private static IabHelper mHelper = null;
    static IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure() || !GoogleBillingService.payload.equals(purchase.getDeveloperPayload())) {
                Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", 0).show();
                UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", GoogleBillingService.SKU_consume);
                return;
            }
            Log.i("[googlePay]", "Purchase finished: " + result + ", purchase:" + purchase + "getPurchaseTime" + purchase.getPurchaseTime());
            // A purchase for another SKU gets no callback. inapp items are consumed first and
            // reported only after that; subs are reported at once as SKU|purchaseTime|orderId.
            if (purchase.getSku().equals(GoogleBillingService.SKU_consume)) {
                if (purchase.getItemType().equals("inapp")) {
                    GoogleBillingService.mHelper.consumeAsync(purchase, GoogleBillingService.consumeFinishedListener);
                }
                if (purchase.getItemType().equals("subs")) {
                    UnityPlayer.UnitySendMessage("CallbackHandler", "GoogleVipSuccess", purchase.getSku() + "|" + purchase.getPurchaseTime() + "|" + purchase.getOrderId());
                    Toast.makeText(UnityPlayer.currentActivity, "PURCHASE SUCCESS", 0).show();
                }
            }
        }
    };
    static IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // A failed consume is only logged, so Unity gets no callback for it.
            if (result.isSuccess()) {
                UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePaySuccess", purchase.getSku() + "|" + purchase.getOrderId());
                Toast.makeText(UnityPlayer.currentActivity, "PURCHASE SUCCESS", 0).show();
                return;
            }
            Log.i("[googlePay]", "Error whileconsuming:" + result);
        }
    };

    public static void googleBillingServiceInit(Context context) {
        try {
            // A Context other than MainActivity fails this cast and ends in the catch below;
            // without a network the method returns before creating mHelper.
            if (!CommonCoreUtil.isNetworkConnected((MainActivity) context)) {
                Log.i("[GoogleBillingService]", "无网络环境 初始化失败 ");
                return;
            }
            mHelper = new IabHelper(context, base64EncodedPublicKey);
            // Setup finishes asynchronously, so calls made before this callback succeeds are
            // refused.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result == null) {
                        return;
                    }
                    if (!result.isSuccess()) {
                        Log.i("[onIabSetupFinished]", "googleBillingServiceInit: 初始化失败: " + result);
                        return;
                    }
                    Log.i("[onIabSetupFinished]", "googleBillingServiceInit: 初始化成功: " + result);
                    GoogleBillingService.initGoogleOK = true;
                }
            });
        } catch (Exception e) {
            Log.i("[GoogleBillingService]", "OnPrintLog" + e.toString());
        }
    }

    public static void queryInventory(String[] skuArray) {
        if (mHelper == null || !initGoogleOK) {
            return;
        }
        // Where subscriptions are unsupported, both queries and purchases are refused, even for
        // one-time items.
        if (!mHelper.subscriptionsSupported()) {
            return;
        }
        Log.i("[googlePay]：", "查询库存失败：queryInventory");
        List<String> skuList = new ArrayList<>();
        // Kept static because the asynchronous listener below iterates it; a later call replaces
        // it.
        Sku_ConsumeList = skuArray;
        for (int i = 0; i < Sku_ConsumeList.length; i++) {
            skuList.add(Sku_ConsumeList[i]);
        }
        mHelper.queryInventoryAsync(false, skuList, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (result.isFailure()) {
                    Log.i("[googlePay]：", "查询库存失败：queryInventory" + result);
                    return;
                }
                // Restores owned items: unconsumed inapp purchases go through consumption and
                // consumeFinishedListener, and active subscriptions are reported as
                // SKU|purchaseTime without an order ID.
                for (int i = 0; i < GoogleBillingService.Sku_ConsumeList.length; i++) {
                    Purchase purchase = inventory.getPurchase(GoogleBillingService.Sku_ConsumeList[i]);
                    if (purchase != null) {
                        if (purchase.getItemType().equals("inapp")) {
                            GoogleBillingService.mHelper.consumeAsync(purchase, GoogleBillingService.consumeFinishedListener);
                        }
                        if (purchase.getItemType().equals("subs")) {
                            UnityPlayer.UnitySendMessage("CallbackHandler", "GoogleVipSuccess", purchase.getSku() + "|" + purchase.getPurchaseTime());
                        }
                    }
                }
            }
        });
    }

    public static void googlePay(String payID, String type) {
        SKU_consume = payID;
        // Each refused precondition sends the same GooglePayFail callback.
        if (mHelper == null) {
            Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", 0).show();
            UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
        } else if (!initGoogleOK) {
            Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", 0).show();
            UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
        } else if (!mHelper.subscriptionsSupported()) {
            Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", 0).show();
            UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
        } else {
            payload = "hippogame" + payID;
            // A type other than inapp or subs starts no flow and sends no callback.
            if (type.equals("inapp")) {
                mHelper.launchPurchaseFlow(UnityPlayer.currentActivity, payID, RC_REQUEST, purchaseFinishedListener, payload);
            }
            if (type.equals("subs")) {
                mHelper.launchSubscriptionPurchaseFlow(UnityPlayer.currentActivity, payID, RC_REQUEST, purchaseFinishedListener, payload);
            }
        }
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null || !initGoogleOK) {
            return false;
        }
        // Returns true only for RC_REQUEST results that IabHelper accepts, so the caller can pass
        // other results on.
        switch (requestCode) {
            case RC_REQUEST:
                if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    public static void onDestroy() {
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when dispose throws, so later purchases report failure until
        // googleBillingServiceInit creates a new helper.
        mHelper = null;
        Log.i("[googlePay]", "onDestroy" + mHelper);
    }
}
