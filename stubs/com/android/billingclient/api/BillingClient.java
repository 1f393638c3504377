/*
 * Stand-in for Google Play Billing's BillingClient (not served here). No store is reached:
 * startConnection connects at once (onBillingSetupFinished OK, on the main thread); product
 * queries answer from a small fixed store listing (LISTING below, keyed by the app's product ids);
 * the user has bought nothing, so purchase queries come back empty; a launched purchase ends as
 * USER_CANCELED unless a test called succeedNextPurchase() first, in which case
 * onPurchasesUpdated gets OK with one PURCHASED, unacknowledged purchase, which is then owned by
 * this client (queries list it, acknowledge/consume accept its token). Only the members the app
 * calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Differs from Play Billing in several ways. launchBillingFlow ignores the activity and shows no
 * purchase screen, and enablePendingPurchases ignores its params. Owned purchases live only in
 * this object's list, so a new client finds none, whereas Play keeps them with the user's account.
 * Order ids come from a process-wide counter formatted as GPA.0000-0000-0000-%05d, and tokens are
 * random UUIDs, not values issued by a store. onBillingServiceDisconnected is never called here,
 * while Play calls it when the service connection drops.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    /** The stand-in store's listing: product id -> type, price, billing period. */
    private static final Map<String, ProductDetails> LISTING = new LinkedHashMap<>();

    static {
        list(ProductDetails.subscription("addons_sub_week", "$1.99", 1_990_000L, "P1W"));
        list(ProductDetails.subscription("addons_sub_month", "$4.99", 4_990_000L, "P1M"));
        list(ProductDetails.subscription("addons_sub_year", "$29.99", 29_990_000L, "P1Y"));
    }

    private static void list(ProductDetails details) { LISTING.put(details.getProductId(), details); }

    private static boolean nextPurchaseSucceeds;
    private static int orderCount;

    /** Test switch: the next launchBillingFlow ends in a successful purchase instead of a cancel. */
    public static synchronized void succeedNextPurchase() { nextPurchaseSucceeds = true; }

    private static synchronized boolean takeNextPurchaseSucceeds() {
        boolean succeeds = nextPurchaseSucceeds;
        nextPurchaseSucceeds = false;
        return succeeds;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context.getApplicationContext(), listener);
        }
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() { ready = false; }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        ProductDetails details = params.getProductDetailsParamsList().get(0).getProductDetails();
        if (!takeNextPurchaseSucceeds()) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            return new BillingResult(BillingResponseCode.OK, "");
        }
        Purchase purchase;
        synchronized (BillingClient.class) {
            orderCount++;
            purchase = new Purchase(String.format("GPA.0000-0000-0000-%05d", orderCount),
                    UUID.randomUUID().toString(), details.getProductId(), context.getPackageName(),
                    ProductType.SUBS.equals(details.getProductType()), System.currentTimeMillis(), false);
        }
        synchronized (this) { owned.add(purchase); }
        List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    // Used by the Kotlin extensions (BillingClientKotlin.kt).

    ProductDetailsResult queryProductDetailsNow(QueryProductDetailsParams params) {
        if (!ready) return new ProductDetailsResult(disconnected(), null);
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = LISTING.get(product.getProductId());
            if (details != null && details.getProductType().equals(product.getProductType())) found.add(details);
        }
        return new ProductDetailsResult(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    synchronized PurchasesResult queryPurchasesNow(QueryPurchasesParams params) {
        if (!ready) return new PurchasesResult(disconnected(), Collections.emptyList());
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : owned) {
            ProductDetails details = LISTING.get(purchase.getProducts().get(0));
            if (details != null && details.getProductType().equals(params.getProductType())) found.add(purchase);
        }
        return new PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    synchronized BillingResult acknowledgeNow(AcknowledgePurchaseParams params) {
        if (!ready) return disconnected();
        Purchase purchase = ownedByToken(params.getPurchaseToken());
        if (purchase == null) return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
        owned.set(owned.indexOf(purchase), purchase.acknowledgedCopy());
        return new BillingResult(BillingResponseCode.OK, "");
    }

    synchronized ConsumeResult consumeNow(ConsumeParams params) {
        if (!ready) return new ConsumeResult(disconnected(), null);
        Purchase purchase = ownedByToken(params.getPurchaseToken());
        if (purchase == null) {
            return new ConsumeResult(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"), null);
        }
        owned.remove(purchase);
        return new ConsumeResult(new BillingResult(BillingResponseCode.OK, ""), purchase.getPurchaseToken());
    }

    private Purchase ownedByToken(String token) {
        for (Purchase purchase : owned) if (purchase.getPurchaseToken().equals(token)) return purchase;
        return null;
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }
}
