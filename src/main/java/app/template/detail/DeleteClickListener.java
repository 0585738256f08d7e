/*
 * Click handler that asks for confirmation before deleting the event shown in an
 * EventDetailFragment. A yes deletes the event and then calls closeKeyboardAndBack; a no does
 * nothing.
 */
package app.template.detail;

import android.content.Context;
import android.view.View;

import app.ui.dialog.YesNoDialog;

import kotlin.jvm.internal.Intrinsics;
import net.cytevel.calendarhelper.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final EventDetailFragment owner;

    public DeleteClickListener(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    public final void onClick(View view) {
        YesNoDialog.Companion companion = YesNoDialog.Companion;
        Context context = this.owner.getContext();
        // A fragment with no context makes the click fail with a NullPointerException, and no
        // dialog is shown.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        companion.show(context, R.string.delete_warning, new YesNoDialog.YesNoListener() {
            public void onYes() {
                // The delete runs before closeKeyboardAndBack, so the event is removed before the
                // screen is left.
                EventDetailFragment.getEvent(DeleteClickListener.this.owner).delete();
                DeleteClickListener.this.owner.closeKeyboardAndBack();
            }

            public void onNo() {
            }
        });
    }
}
