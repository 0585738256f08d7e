/*
 * Asks a yes-or-no question and reports the answer to a YesNoListener. Companion.show accepts the
 * message either as a string resource id, which is resolved and passed to the string overload, or
 * as ready text. The constructor fills in the message and gives each button its own
 * ButtonClickListener: type 0 on the no button and type 1 on the yes button. Each calls the
 * matching listener method and then dismisses the dialog.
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

public final class YesNoDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void show(Context context, int res_message, YesNoListener listener) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (listener != null) {
                String string = context.getString(res_message);
                Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(res_message)");
                // The string overload repeats the context and listener checks and adds one for the
                // resolved message before creating the dialog.
                show(context, string, listener);
            } else {
                Intrinsics.checkNotNullParameter(listener, "listener");
                throw null;
            }
        }

        public final void show(Context context, String message, YesNoListener listener) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else if (message == null) {
                Intrinsics.checkNotNullParameter(message, "message");
                throw null;
            } else if (listener != null) {
                new YesNoDialog(context, message, listener).show();
            } else {
                Intrinsics.checkNotNullParameter(listener, "listener");
                throw null;
            }
        }
    }

    /**
     * An implementation gets exactly one of these calls per button press, made before the dialog
     * is dismissed.
     */
    public interface YesNoListener {
        void onNo();

        void onYes();
    }

    public YesNoDialog(Context context, String message, YesNoListener listener) {
        super(context, R.style.NoBackgroundDialog);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
        // setCancelable(true) lets the back button close the dialog without calling onNo or onYes,
        // so a caller may never receive an answer.
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yes_no_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) findViewById(ResourceIds.tv_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_content");
        textView.setText(message);
        ((TextView) findViewById(ResourceIds.tv_no)).setOnClickListener(new ButtonClickListener(0, this, listener));
        ((TextView) findViewById(ResourceIds.tv_yes)).setOnClickListener(new ButtonClickListener(1, this, listener));
    }
}
