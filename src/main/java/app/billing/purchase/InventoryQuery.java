/*
 * Receives the billing client's setup result, then requests the in-app purchase history and
 * reports the outcome to a callback. A successful setup leads to queryPurchaseHistoryAsync. A
 * failed setup, a client that is not ready, a failed reply or a null list all end in
 * onUnknownError. The callback is cast to PurchaseManager.PurchaseCheckListener whenever a result
 * is delivered.
 */
package app.billing.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public final class InventoryQuery implements BillingClientStateListener {
    public final Context appContext;
    public final PurchaseManager.PurchasesCallback listener;

    @Override
    public void onBillingSetupFinished(int response) {
        // 0 is the billing library's OK response code; any other value skips the query.
        if (response == 0) {
            BillingClient billingClient = PurchaseManager.INSTANCE.getBillingClient(this.appContext);
            if (billingClient != null) {
                PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener() {
                    @Override
                    public final void onPurchaseHistoryResponse(int responseCode, List<Purchase> list) {
                        // A non-zero code and a null list both count as failure, so onPurchases
                        // only ever receives a non-null list.
                        if (responseCode == 0 && list != null) {
                            ((PurchaseManager.PurchaseCheckListener) InventoryQuery.this.listener).onPurchases(list);
                        } else {
                            ((PurchaseManager.PurchaseCheckListener) InventoryQuery.this.listener).onUnknownError();
                        }
                    }
                };
                // When the client is not ready, the listener gets -1 with no list, which it turns
                // into onUnknownError.
                if (!billingClient.isReady()) {
                    listener.onPurchaseHistoryResponse(-1, null);
                    return;
                }
                billingClient.queryPurchaseHistoryAsync("inapp", listener);
                return;
            }
            // If getBillingClient returns null for this context, Intrinsics.throwNpe throws an
            // exception and no callback is made.
            Intrinsics.throwNpe();
            throw null;
        }
        ((PurchaseManager.PurchaseCheckListener) this.listener).onUnknownError();
    }

    public InventoryQuery(Context context, PurchaseManager.PurchasesCallback listener) {
        this.appContext = context;
        this.listener = listener;
    }
}
