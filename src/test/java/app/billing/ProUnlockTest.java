/*
 * Robolectric tests of the pro unlock as the user reaches it from the home menu. They cover how
 * pro status lifts the calendar limit and hides the ad, the purchase path through the email dialog
 * to the code server, and a typed code being checked with the server. The helpers click dialog
 * views and then idle the main looper, so work posted from other threads runs before the asserts.
 * open prepares AppHost's code server, calendars and permission before the activity starts.
 */
package app.billing;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.billing.dialog.CodeEntryDialog;
import app.billing.dialog.EmailEntryDialog;
import app.billing.dialog.PurchaseDialog;
import app.billing.purchase.PurchaseManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.UC;
import net.cytevel.calendarhelper.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProUnlockTest {
    static final String SKU = "upgrade_pro";

    /**
     * Runs everything queued on the main looper, including dialogs that PurchaseManager posts from
     * network threads.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog last() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog d, int id) {
        click(d.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text, then presses the dialog's OK button the way a user would submit it.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
        click(d, R.id.tv_ok);
    }

    static String said() {
        return ((TextView) last().findViewById(R.id.tv_content)).getText().toString();
    }

    static String text(int res) {
        return AppHost.app().getString(res);
    }

    static View screen(MainActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        return f.requireView();
    }

    /** home, iv_more, menu entry */
    static MainActivity open(int entry) {
        AppHost.codeServer();
        AppHost.calendars();
        AppHost.grantCalendar();
        MainActivity a = AppHost.start();
        click(screen(a), R.id.iv_more);
        // The entry is the menu position; HomeTest maps 0 to SettingFragment and 2 to
        // AccountFragment.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        AppHost.settle(a);
        return a;
    }

    static Dialog upgrade(MainActivity a) {
        click(screen(a), R.id.tv_upgrade);
        return last();
    }

    static boolean pro() {
        return PurchaseManager.INSTANCE.isProUser();
    }

    @Test
    public void proLiftsLimitsAndAds() {
        MainActivity a = open(2);
        assertEquals(View.VISIBLE, screen(a).findViewById(R.id.ad_view).getVisibility());
        ListView inactive = screen(a).findViewById(R.id.lv_inactive);
        // Adds the first inactive row three times: round 0 is allowed for a non-pro user, round 1
        // is stopped by PurchaseDialog, and round 2 succeeds because a code is stored first.
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                UC.Companion.update(SKU, "X");
            }
            inactive.getAdapter().getView(0, null, inactive).findViewById(R.id.iv_add).performClick();
            idle();
            // In round 2 the latest dialog is still the PurchaseDialog dismissed in round 1, so
            // isShowing keeps the check false.
            assertEquals(i == 1, last() instanceof PurchaseDialog && last().isShowing());
            last().dismiss();
        }
        // AppHost supplies two calendars, so the two successful adds empty the inactive list.
        assertEquals(0, inactive.getAdapter().getCount());
        // A freshly started activity hides the ad once the user is pro.
        assertEquals(View.GONE, screen(AppHost.start()).findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void upgradeAsksEmailThenCodeServer() {
        MainActivity a = open(0);
        Dialog p = upgrade(a);
        // With no purchase known, tv_yes starts the billing flow; the dialog closes and no new
        // dialog appears.
        click(p, R.id.tv_yes);
        assertFalse(p.isShowing());
        assertSame(p, last());
        // Injects an owned purchase, so the next upgrade skips the flow and opens the email
        // dialog.
        BillingClient.givePurchaseForTest("inapp", new Purchase(SKU, "token-1"));
        try {
            click(upgrade(a), R.id.tv_yes);
            Dialog e = last();
            assertTrue(e instanceof EmailEntryDialog);
            // An empty text and "ann" both get the email error, and the dialog stays open.
            for (String bad : new String[] {"", "ann"}) {
                type(e, R.id.et_email, bad);
                assertEquals(text(R.string.ask_email_dialog_email_error), said());
                assertTrue(e.isShowing());
            }
            Dialog err = last();
            type(e, R.id.et_email, "ann@example.com");
            assertFalse(e.isShowing());
            // Polls for up to 500 rounds of 10 ms until the code server's answer opens a new
            // dialog.
            for (int i = 0; i < 500 && last() == err; i++) {
                AppHost.sleep(10);
                idle();
            }
            assertEquals(text(R.string.purchase_code_failed_msg), said());
            assertFalse(pro());
        } finally {
            // Clears the injected purchase even when an assertion fails.
            BillingClient.clearPurchasesForTest();
        }
    }

    @Test
    public void codeEntryIsCheckedWithCodeServer() {
        MainActivity a = open(0);
        UC.Companion.update(SKU, "OLD");
        assertTrue(pro());
        Dialog p = upgrade(a);
        // tv_code followed by tv_no closes both dialogs and keeps the stored code.
        click(p, R.id.tv_code);
        click(last(), R.id.tv_no);
        assertFalse(p.isShowing());
        assertTrue(pro());
        click(upgrade(a), R.id.tv_code);
        click(last(), R.id.tv_yes);
        Dialog c = last();
        assertTrue(c instanceof CodeEntryDialog);
        // An empty code leaves the dialog open, with the title text shown as the message.
        type(c, R.id.et_code, "");
        assertEquals(text(R.string.ask_code_dialog_title), said());
        assertTrue(c.isShowing());
        type(c, R.id.et_code, "NEW");
        AppHost.settle(a);
        // After the server's answer for "NEW", the stored entry for the sku is gone, and pro
        // status with it.
        assertFalse(pro());
        assertNull(UC.Companion.get(SKU));
        click(upgrade(a), R.id.tv_code);
        c = last();
        // tv_lost_code closes the code dialog and shows the lost-code message.
        click(c, R.id.tv_lost_code);
        assertFalse(c.isShowing());
        assertEquals(text(R.string.show_code_dialog_lost_code_msg), said());
    }
}
