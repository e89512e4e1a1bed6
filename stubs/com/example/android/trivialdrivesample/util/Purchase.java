// Stand-in for the billing sample's purchase record.
package com.example.android.trivialdrivesample.util;

import java.util.UUID;

public class Purchase {
    private final String itemType;
    private final String sku;
    private final String developerPayload;
    private final String orderId = "GPA." + UUID.randomUUID();
    private final long purchaseTime = System.currentTimeMillis();

    /**
     * Unlike the sample's Purchase, which parses the store's JSON, this takes its fields directly.
     */
    Purchase(String itemType, String sku, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + sku + " order " + orderId;
    }
}
