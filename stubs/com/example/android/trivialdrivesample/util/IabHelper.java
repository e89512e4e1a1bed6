// Stand-in for Google Play billing, as Google's billing sample wraps it. It answers unpaid: a
// purchase flow's activity result gives a failure, and the inventory owns nothing, unless a
// test's own setPaid call made the store own the SKU.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    private static final Map<String, String> owned = new HashMap<>();
    private int requestCode;
    private String sku;
    private String itemType;
    private String payload;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Ignores the context and public key, so, unlike the sample, no service is bound and no
     * purchase signature is checked.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Set only by a test: the store owns sku, of item type "inapp" or "subs". */
    public static void setPaid(String itemType, String sku) {
        owned.put(sku, itemType);
    }

    /**
     * Reports success at once, where the sample binds to the billing service and answers later.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
        launchFlow(act, sku, "inapp", requestCode, listener, payload);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
        launchFlow(act, sku, "subs", requestCode, listener, payload);
    }

    private void launchFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
        this.sku = sku;
        this.itemType = itemType;
        this.requestCode = requestCode;
        this.payload = payload;
        purchaseListener = listener;
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    /** Answers the pending purchase flow when its activity result comes back. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode == Activity.RESULT_OK && itemType.equals(owned.get(sku))) {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(itemType, sku, payload));
        } else {
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled or not paid"), null);
        }
        return true;
    }

    /**
     * Answers synchronously with every owned SKU and ignores querySkuDetails and moreSkus; the
     * sample queries on a background thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        for (Map.Entry<String, String> item : owned.entrySet()) {
            inventory.purchases.put(item.getKey(), new Purchase(item.getValue(), item.getKey(), ""));
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean consumed = owned.remove(purchase.getSku()) != null;
        listener.onConsumeFinished(purchase, consumed ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
                : new IabResult(8, "Item not owned: " + purchase.getSku()));
    }

    public void dispose() {
        purchaseListener = null;
    }
}
