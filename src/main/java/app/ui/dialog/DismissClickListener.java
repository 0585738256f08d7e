/*
 * Closes the OkDialog it was created with whenever its view is clicked; it serves as the OK
 * button's handler.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final OkDialog dialog;

    public DismissClickListener(OkDialog okDialog) {
        this.dialog = okDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
