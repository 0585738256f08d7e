// Stand-in for Play Billing's BillingClient: nothing is ever paid here. Purchases exist only when a
// test hands them in (givePurchaseForTest); a billing flow always ends as cancelled by the user.
// Callbacks run synchronously on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponse() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    /** Purchases handed in by tests, by sku type. */
    private static final Map<String, List<Purchase>> STORE = new HashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<Purchase> copy;
        synchronized (STORE) {
            List<Purchase> stored = STORE.get(skuType);
            copy = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
        }
        listener.onPurchaseHistoryResponse(BillingResponse.OK, copy);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }

    /** Test hook (never called by the app): records a purchase of the given sku type. */
    public static void givePurchaseForTest(String skuType, Purchase purchase) {
        synchronized (STORE) {
            STORE.computeIfAbsent(skuType, k -> new ArrayList<>()).add(purchase);
        }
    }

    /** Test hook (never called by the app): forgets all purchases handed in. */
    public static void clearPurchasesForTest() {
        synchronized (STORE) {
            STORE.clear();
        }
    }
}
