/*
 * Shows a dialog with no title bar and the full width of the parent, where the user types a code;
 * a non-empty entry goes to the listener and the dialog closes. Companion.show builds the dialog
 * and shows it in one call. The constructor inflates the layout and wires three controls. The
 * lost-code link shows an OkDialog and closes this dialog, OK checks the text and forwards it, and
 * cancel only dismisses. The OK handler casts the listener to PurchaseManager.CodeListener, so the
 * object passed in must implement that type.
 */
package app.billing.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.purchase.PurchaseManager.CodeListener;

import app.resources.ResourceIds;

import app.ui.dialog.OkDialog;

import net.cytevel.calendarhelper.R;

public final class CodeEntryDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker aVar) {
        }

        /**
         * A null context or listener is rejected by Intrinsics.checkNotNullParameter, which throws
         * before any dialog is built.
         */
        public final void show(Context context, CodeEntryListener listener) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (listener != null) {
                new CodeEntryDialog(context, listener).show();
            } else {
                Intrinsics.checkNotNullParameter(listener, "listener");
                throw null;
            }
        }
    }

    public interface CodeEntryListener {
    }

    public CodeEntryDialog(Context context, CodeEntryListener listener) {
        super(context, R.style.NoBackgroundDialog);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
        // Window features must be requested before setContentView. requestWindowFeature(1) removes
        // the title bar, and setLayout(-1, -2) matches the parent's width and wraps the content's
        // height.
        setCancelable(true);
        requestWindowFeature(1);
        setContentView(R.layout.bill_ask_code_dialog);
        getWindow().setLayout(-1, -2);
        TextView tv_lost_code;
        tv_lost_code = (TextView) findViewById(ResourceIds.tv_lost_code);
        Intrinsics.checkExpressionValueIsNotNull(tv_lost_code, "tv_lost_code");
        tv_lost_code = (TextView) findViewById(ResourceIds.tv_lost_code);
        Intrinsics.checkExpressionValueIsNotNull(tv_lost_code, "tv_lost_code");
        // Underline the "lost code" link
        tv_lost_code.setPaintFlags(tv_lost_code.getPaintFlags() | 8);
        ((TextView) findViewById(ResourceIds.tv_lost_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The message is shown on the caller's context rather than on this dialog, so it
                // stays visible after this dialog is dismissed.
                OkDialog.Companion.show(context, R.string.show_code_dialog_lost_code_msg);
                CodeEntryDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(ResourceIds.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = (EditText) CodeEntryDialog.this.findViewById(ResourceIds.et_code);
                Intrinsics.checkExpressionValueIsNotNull(editText, "et_code");
                String obj = editText.getText().toString();
                boolean z = true;
                // Only "" counts as empty here: it keeps the dialog open and shows a message. Any
                // other text, even a single space " ", is passed on unchanged.
                if (!(obj.length() == 0)) {
                    z = false;
                }
                if (z) {
                    OkDialog.Companion.show(context, R.string.ask_code_dialog_title);
                } else {
                    ((CodeListener) listener).onCodeEntered(obj);
                    // The listener is called before this dismiss, so it runs while the dialog is
                    // still showing.
                    CodeEntryDialog.this.dismiss();
                }
            }
        });
        ((TextView) findViewById(ResourceIds.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CodeEntryDialog.this.dismiss();
            }
        });
    }
}
