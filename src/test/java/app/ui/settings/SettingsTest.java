/*
 * Robolectric tests of the settings screen and of the app's small dialogs. openSettings starts the
 * app through AppHost.start, opens home's overflow menu, picks its first item and settles. After
 * that, each test clicks views of the shown fragment through click, which idles the main looper so
 * that posted work runs before the assertions. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each check has to follow the show it inspects. The activity
 * field is set by openSettings, or directly by the dialog tests, which start only the activity,
 * and shown, click and yesNo all read it.
 */
package app.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.billing.dialog.PurchaseDialog;
import app.home.HomeFragment;
import app.privacy.dialog.PrivacyPolicyDialog;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.OkDialog;
import app.ui.dialog.YesNoDialog;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;

    /** Opens the settings screen from home's menu, as the user does. */
    private Fragment openSettings() {
        activity = AppHost.start();
        activity.findViewById(R.id.iv_more).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the menu's first item is Settings before clicking it, so a reordered menu
        // fails here rather than opening another screen.
        assertEquals("Settings", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        // settle runs the main looper until the app has nothing in flight, so whatever the item
        // click posted has run before shown reads the container.
        AppHost.settle(activity);
        return shown();
    }

    /**
     * The fragment now in the activity's fl_fragment container, or null if none is attached there.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /**
     * requireView throws if the shown fragment has no view yet; idling the main looper afterwards
     * runs what the click posted, such as a dialog show or a fragment change.
     */
    private void click(int id) {
        shown().requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView inside that dialog, or the cast or the getText call throws.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowsVersionAndBackReturnsHome() {
        assertTrue(openSettings() instanceof SettingFragment);
        assertEquals("Version 1.0", ((TextView) shown().requireView().findViewById(R.id.tv_version)).getText().toString());
        // Back must put HomeFragment into the container and also make it visible, not merely
        // attached.
        click(R.id.iv_back);
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(shown().isVisible());
    }

    @Test
    public void upgradeOpensPurchaseDialog() {
        openSettings();
        click(R.id.tv_upgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PurchaseDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void contactSendsMailChooserWithSubject() {
        openSettings();
        click(R.id.tv_contact);
        // getNextStartedActivity hands out the oldest intent the activity started and not yet
        // taken. The mail intent is wrapped in a chooser, so it is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("App - Batch File Selector", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyPolicyRendersHtmlAndOkCloses() {
        openSettings();
        click(R.id.tv_privacy_policy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        // The dialog must show the resource string passed through Html.fromHtml, so markup is
        // rendered and no raw tag character is left in the text.
        String html = activity.getString(R.string.privacy_policy_content);
        String shown = text(dialog, R.id.tv_content);
        assertEquals(Html.fromHtml(html).toString(), shown);
        assertTrue(shown.startsWith("Privacy policy") && !shown.contains("<"));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void okDialogShowsMessageAndClosesByOkOrBack() {
        activity = AppHost.start();
        // The same dialog is shown twice: once closed by OK and once by back. Each getLatestDialog
        // call picks up the newest instance.
        OkDialog.Companion.show(activity, R.string.show_code_dialog_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.show_code_dialog_title), text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        OkDialog.Companion.show(activity, R.string.show_code_dialog_title);
        dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    /** Records the calls and whether the dialog was still showing at each. */
    private static final class Answers implements YesNoDialog.YesNoListener {
        /**
         * Each entry is the answer's name followed by whether the newest dialog was still showing
         * when the listener ran, for example yestrue.
         */
        final StringBuilder log = new StringBuilder();

        @Override
        public void onNo() {
            log.append("no").append(ShadowDialog.getLatestDialog().isShowing());
        }

        @Override
        public void onYes() {
            log.append("yes").append(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Every call opens a new dialog with the message Sure?, and asserts that it is the newest
     * dialog and that it is showing.
     */
    private Dialog yesNo(Answers answers) {
        YesNoDialog.Companion.show(activity, "Sure?", answers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YesNoDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void yesNoDialogRunsTheAnswerThenCloses() {
        activity = AppHost.start();
        Answers answers = new Answers();
        Dialog dialog = yesNo(answers);
        assertEquals("Sure?", text(dialog, R.id.tv_content));
        assertEquals(activity.getString(R.string.label_yes), text(dialog, R.id.tv_yes));
        assertEquals(activity.getString(R.string.label_no), text(dialog, R.id.tv_no));
        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        dialog = yesNo(answers);
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        dialog = yesNo(answers);
        // Back closes the dialog but calls neither listener. The log therefore holds only the yes
        // and no answers, each run while its dialog still showed, giving yestruenotrue.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals("yestruenotrue", answers.log.toString());
    }

    @Test
    public void buttonClickListenerRejectsUnknownType() {
        activity = AppHost.start();
        Answers answers = new Answers();
        Dialog dialog = yesNo(answers);
        try {
            // With type 2 and a null view, onClick must throw NullPointerException before any
            // listener runs or the dialog closes, as the checks after the catch confirm.
            new ButtonClickListener(2, dialog, answers).onClick(null);
            fail();
        } catch (NullPointerException expected) {
        }
        assertEquals("", answers.log.toString());
        assertTrue(dialog.isShowing());
    }
}
