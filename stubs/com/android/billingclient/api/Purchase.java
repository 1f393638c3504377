/*
 * Stand-in for Play Billing's Purchase: one purchase made through the stand-in client (order id,
 * token, product id, state PURCHASED; the client lists it as acknowledged once it accepted
 * acknowledgePurchase).
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String orderId;
    private final String purchaseToken;
    private final String productId;
    private final String packageName;
    private final boolean autoRenewing;
    private final long purchaseTime;
    private final boolean acknowledged;

    Purchase(String orderId, String purchaseToken, String productId, String packageName, boolean autoRenewing,
             long purchaseTime, boolean acknowledged) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.packageName = packageName;
        this.autoRenewing = autoRenewing;
        this.purchaseTime = purchaseTime;
        this.acknowledged = acknowledged;
    }

    /** The same purchase as the store lists it once acknowledged (a Purchase itself never changes). */
    Purchase acknowledgedCopy() {
        return new Purchase(orderId, purchaseToken, productId, packageName, autoRenewing, purchaseTime, true);
    }

    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public String getOrderId() { return orderId; }

    public String getPurchaseToken() { return purchaseToken; }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public String getPackageName() { return packageName; }

    public boolean isAutoRenewing() { return autoRenewing; }

    public boolean isAcknowledged() { return acknowledged; }

    public long getPurchaseTime() { return purchaseTime; }

    public String getDeveloperPayload() { return ""; }

    /** The stand-in signs nothing. */
    public String getSignature() { return ""; }

    /** No account ids are given to the stand-in's purchases. */
    public AccountIdentifiers getAccountIdentifiers() { return null; }

    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"packageName\":\"" + packageName + "\",\"productId\":\"" + productId
                + "\",\"purchaseTime\":" + purchaseTime + ",\"purchaseToken\":\"" + purchaseToken
                + "\",\"autoRenewing\":" + autoRenewing + ",\"acknowledged\":" + acknowledged + "}";
    }

    @Override
    public String toString() { return "Purchase. Json: " + getOriginalJson(); }
}
