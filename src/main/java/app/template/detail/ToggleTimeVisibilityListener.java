/*
 * Checked-change handler on the EventEditFragment that shows or hides the start-time and end-time
 * rows together, based on the switch state.
 */
package app.template.detail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.resources.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleTimeVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final EventEditFragment owner;

    public ToggleTimeVisibilityListener(EventEditFragment eventEditFragment) {
        this.owner = eventEditFragment;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked collapses both rows; the same value goes to both so they always match.
        int visibility = isChecked ? View.GONE : View.VISIBLE;
        // GONE removes the rows from the layout, so the views below them move up. Only visibility
        // changes here; no calendar value is touched.
        LinearLayout linearLayout = (LinearLayout) this.owner.findViewCached(ResourceIds.ll_start_time);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_start_time");
        linearLayout.setVisibility(visibility);
        linearLayout = (LinearLayout) this.owner.findViewCached(ResourceIds.ll_end_time);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_end_time");
        linearLayout.setVisibility(visibility);
    }
}
