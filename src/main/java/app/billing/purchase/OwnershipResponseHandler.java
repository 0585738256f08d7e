/*
 * Handles the HTTP reply to an ownership check for one code and passes the verdict to an
 * OwnershipUpdater. A transport failure, or any exception while reading or parsing the body, gives
 * applyOwnership(null). A JSON body whose "code" equals the stored code gives its "isOwn" flag. A
 * reply for any other code is ignored.
 */
package app.billing.purchase;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class OwnershipResponseHandler implements Callback {
    public final PurchaseManager.PurchaseCallback callback;
    public final String code;

    @Override
    public void onFailure(Call call, IOException e) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        } else {
            ((OwnershipUpdater) this.callback).applyOwnership(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        } else {
            try {
                ResponseBody d0Var = response.body();
                if (d0Var != null) {
                    // Reading or parsing the body can throw, for example on a reply that is not
                    // JSON or one missing "code" or "isOwn". The catch below turns all of these
                    // into a null ownership.
                    JSONObject jsonObject = new JSONObject(d0Var.string());
                    String code = jsonObject.getString("code");
                    boolean isOwn = jsonObject.getBoolean("isOwn");
                    // Only responses for the code that was asked about are applied
                    if (Intrinsics.areEqual(code, this.code)) {
                        ((OwnershipUpdater) this.callback).applyOwnership(isOwn);
                        // When the codes differ, applyOwnership is not called, so the product id
                        // remains in PurchaseManager.checkedSkus.
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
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
