/*
 * Shows the privacy policy, rendered from an HTML string resource, in a full-width dialog with no
 * title bar that closes from its OK button. Companion.show passes the context straight to the
 * constructor without its own null check.
 */
package app.privacy.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.resources.ResourceIds;

import net.cytevel.calendarhelper.R;

public final class PrivacyPolicyDialog extends Dialog {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final void show(Context context) {
            new PrivacyPolicyDialog(context).show();
        }
    }

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.NoBackgroundDialog);
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) findViewById(ResourceIds.tv_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_content");
        // This null check runs only after the window setup above. When it fails,
        // Intrinsics.throwNpe throws.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Html.fromHtml turns the markup in privacy_policy_content into styled text, so HTML tags
        // appear as formatting rather than as literal characters.
        textView.setText(Html.fromHtml(context.getString(R.string.privacy_policy_content)));
        ((TextView) findViewById(ResourceIds.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyPolicyDialog.this.dismiss();
            }
        });
    }
}
