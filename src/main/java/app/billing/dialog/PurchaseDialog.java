/*
 * Offers the "upgrade_pro" product. The yes button starts a purchase, the code button checks an
 * existing purchase again, and no just closes. Every action goes through the
 * PurchaseManager.INSTANCE singleton with the same product id. When isCheckDue is true for that
 * id, the code button first asks for confirmation in a YesNoDialog, and this dialog stays open
 * until the question is answered.
 */
package app.billing.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.billing.purchase.PurchaseManager;

import app.resources.ResourceIds;

import app.ui.dialog.YesNoDialog;

import net.cytevel.calendarhelper.R;

public final class PurchaseDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker aVar) {
        }

        public final void show(Context context) {
            if (context != null) {
                new PurchaseDialog(context).show();
            } else {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
        }
    }

    public PurchaseDialog(Context context) {
        super(context, R.style.NoBackgroundDialog);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        setCancelable(true);
        requestWindowFeature(1);
        setContentView(R.layout.bill_purchase_dialog);
        getWindow().setLayout(-1, -2);
        ((TextView) findViewById(ResourceIds.tv_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The purchase is started before the dismiss. It uses the context given to the
                // constructor, not the dialog itself.
                PurchaseManager.INSTANCE.startPurchase(context, "upgrade_pro");
                PurchaseDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(ResourceIds.tv_code)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When a check is due, the user must confirm first. Both answers dismiss this
                // dialog. Cancelling the question with back calls neither method, so this dialog
                // stays open.
                if (PurchaseManager.INSTANCE.isCheckDue("upgrade_pro")) {
                    YesNoDialog.Companion.show(context, R.string.ask_code_dialog_already_warning, new YesNoDialog.YesNoListener() {
                        @Override
                        public void onNo() {
                            PurchaseDialog.this.dismiss();
                        }

                        @Override
                        public void onYes() {
                            PurchaseManager.INSTANCE.verifyPurchase(context, "upgrade_pro");
                            PurchaseDialog.this.dismiss();
                        }
                    });
                    // The return stops the unconditional verification below from running while the
                    // question is still open.
                    return;
                }
                PurchaseManager.INSTANCE.verifyPurchase(context, "upgrade_pro");
                PurchaseDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(ResourceIds.tv_no)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PurchaseDialog.this.dismiss();
            }
        });
    }
}
