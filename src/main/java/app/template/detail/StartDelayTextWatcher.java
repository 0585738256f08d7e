/*
 * Text watcher that marks the start-delay icon as selected whenever the watched text changes.
 */
package app.template.detail;

import android.text.Editable;
import android.widget.ImageView;

import app.resources.ResourceIds;
import app.calendar.core.util.text.SimpleTextWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class StartDelayTextWatcher extends SimpleTextWatcher {
    public final EventDetailFragment owner;

    public StartDelayTextWatcher(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    public void afterTextChanged(Editable s) {
        // Any non-null change selects the icon, including clearing the field to empty. Nothing
        // here ever unselects it.
        if (s != null) {
            ImageView imageView = (ImageView) this.owner.findViewCached(ResourceIds.iv_start_delay);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_start_delay");
            imageView.setSelected(true);
            return;
        }
        // A null Editable reaches the Kotlin parameter check, which throws.
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
