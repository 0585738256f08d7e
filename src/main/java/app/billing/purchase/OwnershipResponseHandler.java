package app.billing.purchase;

import java.io.IOException;

import k.b0;
import k.d0;
import k.e;

import org.json.JSONObject;

public final class OwnershipResponseHandler implements e {
    public final PurchaseManager.PurchaseCallback callback;
    public final String code;

    /**
     * A network failure is reported as unknown ownership (null), which leaves the stored code as
     * it is.
     */
    @Override
    public void a(k.d call, IOException e) {
        if (call == null) {
            i.i.b.c_2.a("call");
            throw null;
        } else if (e == null) {
            i.i.b.c_2.a("e");
            throw null;
        } else {
            ((OwnershipUpdater) this.callback).applyOwnership(null);
        }
    }

    /**
     * Expects a JSON body with "code" and "isOwn". Bad JSON, a missing key or any other exception
     * is reported as null ownership.
     */
    @Override
    public void a(k.d call, b0 response) {
        if (call == null) {
            i.i.b.c_2.a("call");
            throw null;
        } else if (response == null) {
            i.i.b.c_2.a("response");
            throw null;
        } else {
            try {
                d0 d0Var = response.j;
                if (d0Var != null) {
                    JSONObject jsonObject = new JSONObject(d0Var.k());
                    String code = jsonObject.getString("code");
                    boolean isOwn = jsonObject.getBoolean("isOwn");
                    // Only responses for the code that was asked about are applied
                    if (i.i.b.c_2.a((Object) code, (Object) this.code)) {
                        ((OwnershipUpdater) this.callback).applyOwnership(isOwn);
                        return;
                    }
                    // A body whose code differs from this.code is dropped with no callback, so the
                    // product stays in checkedSkus.
                    return;
                }
                i.i.b.c_2.a();
                throw null;
            } catch (Exception e2) {
                ((OwnershipUpdater) this.callback).applyOwnership(null);
            }
        }
    }

    public OwnershipResponseHandler(PurchaseManager.PurchaseCallback callback, String str) {
        this.callback = callback;
        this.code = str;
    }
}
