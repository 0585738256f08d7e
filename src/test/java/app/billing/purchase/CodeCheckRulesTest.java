/*
 * Checks the code-check pieces without any network. OwnershipResponseHandler is fed hand-built
 * responses, UC's stored check value is altered, InventoryQuery gets failing setup results, and
 * ShowCodeDialog's copy button is pressed. answer builds a 200 JSON response on a call that is
 * never executed.
 */
package app.billing.purchase;

import java.io.IOException;
import java.util.List;
import com.android.billingclient.api.Purchase;
import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.common.model_proguard.UC;
import okhttp3.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CodeCheckRulesTest {
    static final String SKU = "upgrade_pro";
    /**
     * This URL is never requested; it only satisfies the builders.
     */
    static final Request REQ = new Request.Builder().url("http://127.0.0.1/").build();

    /**
     * Calls onResponse directly on the test thread, so the handler's effects can be checked right
     * after.
     */
    static void answer(OwnershipResponseHandler h, String json) {
        h.onResponse(new OkHttpClient().newCall(REQ), new Response.Builder().request(REQ).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(json, MediaType.get("application/json"))).build());
    }

    static String stored() {
        UC uc = UC.Companion.get(SKU);
        return uc == null ? null : uc.getCode();
    }

    @Test
    public void codeServerAnswersApplyOnlyToTheAskedCode() {
        UC.Companion.update(SKU, "OLD");
        UC user = new UC();
        user.setCode("NEW");
        // The handler compares every answer with "NEW", the code it was built for.
        OwnershipResponseHandler h = new OwnershipResponseHandler(new OwnershipUpdater(SKU, user), "NEW");
        PurchaseManager.checkedSkus.add(SKU);
        // An answer for another code changes nothing, and the sku stays in checkedSkus.
        answer(h, "{\"code\":\"OTHER\",\"isOwn\":true}");
        assertTrue(PurchaseManager.checkedSkus.contains(SKU));
        // An unreadable body removes the sku from checkedSkus.
        answer(h, "not json");
        assertFalse(PurchaseManager.checkedSkus.contains(SKU));
        h.onFailure(new OkHttpClient().newCall(REQ), new IOException());
        assertEquals("OLD", stored());
        // A confirmed answer for the asked code replaces "OLD"; a later isOwn false deletes the
        // entry.
        answer(h, "{\"code\":\"NEW\",\"isOwn\":true}");
        assertEquals("NEW", stored());
        answer(h, "{\"code\":\"NEW\",\"isOwn\":false}");
        assertNull(stored());
    }

    @Test
    public void checkValueMustBeAsWritten() {
        assertEquals(-1, UC.Companion.getLast(SKU));
        // Rounded down to a whole second, because the stored value is expected to be a multiple of
        // 1000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        UC.Companion.update(SKU, "X");
        long last = UC.Companion.getLast(SKU);
        assertTrue(last >= before && last <= System.currentTimeMillis() && last % 1000 == 0);
        assertTrue(PurchaseManager.INSTANCE.isProUser());
        UC uc = UC.Companion.get(SKU);
        // Moving the stored value by one millisecond makes getLast report -2 and turns pro off.
        uc.setLast(uc.getLast() + 1);
        uc.save();
        assertEquals(-2, UC.Companion.getLast(SKU));
        assertFalse(PurchaseManager.INSTANCE.isProUser());
    }

    @Test
    public void inventoryQueryReportsSetupAndClientErrors() {
        int[] errors = {0};
        InventoryQuery q = new InventoryQuery(AppHost.app(), new PurchaseManager.PurchaseCheckListener() {
            public void onPurchases(List<Purchase> list) {
                fail();
            }

            public void onUnknownError() {
                errors[0]++;
            }
        });
        // A setup result of 3 counts as an error, and so does OK (0) once the shared client's
        // connection has ended.
        q.onBillingSetupFinished(3);
        PurchaseManager.INSTANCE.getBillingClient(AppHost.app()).endConnection();
        q.onBillingSetupFinished(0);
        assertEquals(2, errors[0]);
    }

    @Test
    public void shownCodeIsCopiedToTheClipboard() {
        android.content.Context activity = AppHost.start();
        // The copy button puts the shown code on the clipboard and closes the dialog.
        app.billing.dialog.ShowCodeDialog.Companion.show(activity, "CODE-7");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(app.resources.ResourceIds.tv_copy).performClick();
        android.content.ClipboardManager clipboard = activity.getSystemService(android.content.ClipboardManager.class);
        assertEquals("CODE-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
