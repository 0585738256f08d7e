/*
 * Shows one message with an OK button that closes it, in a dialog with no title bar that spans the
 * parent's width. Companion.show looks up the message from a string resource id and builds the
 * dialog. The constructor takes the finished text, so a caller that already has a string can use
 * it directly. A null context or message is refused through Intrinsics, which throws.
 */
package app.ui.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.resources.ResourceIds;

import net.cytevel.calendarhelper.R;

public final class OkDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void show(Context context, int res_message) {
            if (context != null) {
                // getString throws for an id that names no string resource, so a bad id fails
                // before any dialog is created.
                String string = context.getString(res_message);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(res_message)");
                new OkDialog(context, string).show();
                return;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    public OkDialog(Context context, String message) {
        super(context, R.style.NoBackgroundDialog);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
        // OK and the back button both only dismiss the dialog; nothing is reported back to the
        // caller.
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ok_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) findViewById(ResourceIds.tv_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_content");
        textView.setText(message);
        ((TextView) findViewById(ResourceIds.tv_ok)).setOnClickListener(new DismissClickListener(this));
    }
}
