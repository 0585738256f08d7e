/*
 * Click handler shared by both YesNoDialog buttons. The type selects the button, and the dialog
 * and listener fields are stored as Object and cast to YesNoDialog types on every click.
 */
package app.ui.dialog;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object dialog;
    public final Object listener;

    @Override
    public final void onClick(View view) {
        // 0 = "no" button, 1 = "yes" button
        if (this.type != 0) {
            // The listener runs before the dismiss, so it sees the dialog still showing. A type
            // other than 0 or 1 throws.
            if (this.type == 1) {
                ((YesNoDialog.YesNoListener) this.listener).onYes();
                ((YesNoDialog) this.dialog).dismiss();
                return;
            }
            throw null;
        }
        ((YesNoDialog.YesNoListener) this.listener).onNo();
        ((YesNoDialog) this.dialog).dismiss();
    }

    public ButtonClickListener(int type, Object dialog, Object listener) {
        this.type = type;
        this.dialog = dialog;
        this.listener = listener;
    }
}
