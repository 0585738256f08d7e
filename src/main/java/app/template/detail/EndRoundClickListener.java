/*
 * Click handler that opens the round-time dialog. When a minute value is picked, it stores that
 * value as the event's end and switches the EventDetailFragment's end buttons to ROUND.
 */
package app.template.detail;

import android.content.Context;
import android.view.View;

import app.ui.roundtime.RoundTimeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class EndRoundClickListener implements View.OnClickListener {
    public final EventDetailFragment owner;

    public EndRoundClickListener(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    public final void onClick(View v) {
        RoundTimeDialog.Companion companion = RoundTimeDialog.Companion;
        Context context = this.owner.getContext();
        // Fails with a NullPointerException when the fragment has no context.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        companion.show(context, new RoundTimeDialog.MinuteListener() {
            public void onMinuteSelected(int endMin) {
                // a negative value holds the chosen offset in minutes instead of a timestamp
                EventDetailFragment.getEvent(EndRoundClickListener.this.owner).setEnd_datetime((long) (-endMin));
                // Example: picking 15 stores -15, which EndTimeClickListener's positive check
                // skips, so its picker opens at the current time. A pick of 0 stores 0, since
                // negating zero gives zero.
                EndRoundClickListener.this.owner.updateEndButtons(EventDetailFragment.DelayType.ROUND);
            }
        });
    }
}
