/*
 * Handles three actions for a SettingFragment target, chosen by the constructor's code: 0 shows
 * the purchase dialog, 1 opens a chooser for a prefilled email, and 2 shows the privacy policy
 * dialog. Any other code throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.dialog.PurchaseDialog;
import app.ui.settings.SettingFragment;
import app.privacy.dialog.PrivacyPolicyDialog;

public final class SupportClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public SupportClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Unlike code 0, the context is passed on without a null check.
                    PrivacyPolicyDialog.Companion.show(((SettingFragment) this.target).getContext());
                    return;
                }
                throw null;
            }
            // ACTION_SENDTO with a mailto Uri limits the choice to apps that handle mailto, and
            // createChooser makes Android show the picker each time.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "info@mail.example", null));
            intent.putExtra("android.intent.extra.SUBJECT", "App - Batch File Selector");
            intent.putExtra("android.intent.extra.TEXT", "");
            ((SettingFragment) this.target).startActivity(Intent.createChooser(intent, "Send email..."));
            return;
        }
        PurchaseDialog.Companion companion = PurchaseDialog.Companion;
        Context context = ((SettingFragment) this.target).getContext();
        if (context != null) {
            companion.show(context);
            return;
        }
        // the fragment must be attached to a context here
        throw null;
    }
}
