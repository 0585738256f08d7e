package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.resources.ResourceIds;

import net.cytevel.calendarhelper.R;

public final class YesNoDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(i.i.b.a aVar) {
        }

        /**
         * Resolves the message resource, then delegates to the String overload for the remaining
         * checks.
         */
        public final void show(Context context, int res_message, YesNoListener listener) {
            if (context == null) {
                i.i.b.c_2.a("context");
                throw null;
            } else if (listener != null) {
                String string = context.getString(res_message);
                i.i.b.c_2.a(string, "context.getString(res_message)");
                show(context, string, listener);
            } else {
                i.i.b.c_2.a("listener");
                throw null;
            }
        }

        public final void show(Context context, String message, YesNoListener listener) {
            if (context == null) {
                i.i.b.c_2.a("context");
                throw null;
            } else if (message == null) {
                i.i.b.c_2.a("message");
                throw null;
            } else if (listener != null) {
                new YesNoDialog(context, message, listener).show();
            } else {
                i.i.b.c_2.a("listener");
                throw null;
            }
        }
    }

    public interface YesNoListener {
        void onNo();

        void onYes();
    }

    public YesNoDialog(Context context, String message, YesNoListener listener) {
        if (context == null) {
            i.i.b.c_2.a("context");
            throw null;
        }
        if (message == null) {
            i.i.b.c_2.a("message");
            throw null;
        }
        if (listener == null) {
            i.i.b.c_2.a("listener");
            throw null;
        }
        super(context, R.style.NoBackgroundDialog);
        // Cancelable means the back key can close the dialog, and then neither onNo nor onYes is
        // called.
        setCancelable(true);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(1);
        setContentView(R.layout.yes_no_dialog);
        getWindow().setLayout(-1, -2);
        TextView textView = (TextView) findViewById(ResourceIds.tv_content);
        i.i.b.c_2.a(textView, "tv_content");
        // The No button gets type 0 and Yes gets type 1, matching ButtonClickListener.
        textView.setText(message);
        ((TextView) findViewById(ResourceIds.tv_no)).setOnClickListener(new ButtonClickListener(0, this, listener));
        ((TextView) findViewById(ResourceIds.tv_yes)).setOnClickListener(new ButtonClickListener(1, this, listener));
    }
}
