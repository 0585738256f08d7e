/*
 * Asks the user for an email address, with a default already in the field, and passes an accepted
 * address to the listener before closing. Companion.show checks its arguments and then shows a new
 * dialog. The constructor sets up the window, fills the field and wires OK and cancel. OK rejects
 * input that is empty or has no "@", showing an error and keeping the dialog open. Cancel
 * dismisses without calling the listener, which is cast to PurchaseManager.EmailConfirmListener
 * only when an address is accepted.
 */
package app.billing.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.purchase.PurchaseManager.EmailConfirmListener;

import app.resources.ResourceIds;

import app.ui.dialog.OkDialog;

import net.cytevel.calendarhelper.R;

public final class EmailEntryDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker aVar) {
        }

        /**
         * The second argument is the default address and is reported as "def_email" when null. All
         * three arguments must be non-null, or Intrinsics throws.
         */
        public final void show(Context context, String str, EmailListener listener) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (str == null) {
                Intrinsics.checkNotNullParameter(str, "def_email");
                throw null;
            } else if (listener != null) {
                new EmailEntryDialog(context, str, listener).show();
            } else {
                Intrinsics.checkNotNullParameter(listener, "listener");
                throw null;
            }
        }
    }

    public interface EmailListener {
    }

    public EmailEntryDialog(Context context, String str, EmailListener listener) {
        super(context, R.style.NoBackgroundDialog);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "def_email");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
        // Because the dialog is cancelable, the back button closes it, and the listener is not
        // called in that case either.
        setCancelable(true);
        requestWindowFeature(1);
        setContentView(R.layout.bill_ask_email_dialog);
        getWindow().setLayout(-1, -2);
        ((EditText) findViewById(ResourceIds.et_email)).setText(str);
        ((TextView) findViewById(ResourceIds.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) EmailEntryDialog.this.findViewById(ResourceIds.et_email);
                Intrinsics.checkExpressionValueIsNotNull(editText, "et_email");
                String obj = editText.getText().toString();
                // isEmpty becomes true for every rejected input. "" fails here, "abc" fails the
                // "@" test below, and "a@b" passes, since only the presence of "@" is checked.
                boolean isEmpty = obj.isEmpty();
                if (!isEmpty) {
                    // A non-empty address without "@" is rejected as well
                    if (obj.indexOf("@", 0) < 0) {
                        isEmpty = true;
                    }
                }
                if (isEmpty) {
                    OkDialog.Companion.show(context, R.string.ask_email_dialog_email_error);
                    // Returning here keeps the dialog showing, so the user can correct the
                    // address.
                    return;
                }
                ((EmailConfirmListener) listener).onEmailEntered(obj);
                EmailEntryDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(ResourceIds.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmailEntryDialog.this.dismiss();
            }
        });
    }
}
