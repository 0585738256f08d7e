package app.billing.purchase;

import android.content.Context;

import h.a.a.a.e;
import h.a.a.a.f;
import h.a.a.a.i_2;
import h.a.a.a.j_2;

import java.util.List;
import java.util.concurrent.Executors;

public final class InventoryQuery implements f {
    public final Context appContext;
    public final PurchaseManager.PurchasesCallback listener;

    /**
     * Billing setup callback. Any response other than 0 skips the purchase query and reports an
     * unknown error.
     */
    public void a(int response) {
        if (response == 0) {
            h.a.a.a.b billingClient = PurchaseManager.INSTANCE.getBillingClient(this.appContext);
            if (billingClient != null) {
                j_2 listener = new j_2() {
                    @Override
                    public final void a(int responseCode, List<i_2> list) {
                        if (responseCode == 0 && list != null) {
                            ((PurchaseManager.PurchaseCheckListener) InventoryQuery.this.listener).onPurchases(list);
                        } else {
                            ((PurchaseManager.PurchaseCheckListener) InventoryQuery.this.listener).onUnknownError();
                        }
                    }
                };
                h.a.a.a.c_2 client = (h.a.a.a.c_2) billingClient;
                // When client.a() is false, the listener gets -1 with no list, which it turns into
                // onUnknownError.
                if (!client.a()) {
                    listener.a(-1, null);
                    return;
                }
                e task = new e(client, "inapp", listener);
                // The executor is created on the first query and reused by later ones.
                if (client.l == null) {
                    client.l = Executors.newFixedThreadPool(h.a.a.b.a.a_4);
                }
                client.l.submit(task);
                return;
            }
            i.i.b.c_2.a();
            throw null;
        }
        ((PurchaseManager.PurchaseCheckListener) this.listener).onUnknownError();
    }

    public InventoryQuery(Context context, PurchaseManager.PurchasesCallback listener) {
        this.appContext = context;
        this.listener = listener;
    }
}
