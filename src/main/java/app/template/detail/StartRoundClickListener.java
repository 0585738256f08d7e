/*
 * Click handler that opens the round-time dialog. When a minute value is picked, it stores that
 * value as the event's start and switches the EventDetailFragment's start buttons to ROUND.
 */
package app.template.detail;

import android.content.Context;
import android.view.View;

import app.ui.roundtime.RoundTimeDialog;

import kotlin.jvm.internal.Intrinsics;

public final class StartRoundClickListener implements View.OnClickListener {
    public final EventDetailFragment owner;

    public StartRoundClickListener(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    public final void onClick(View view) {
        RoundTimeDialog.Companion companion = RoundTimeDialog.Companion;
        Context context = this.owner.getContext();
        // Fails with a NullPointerException when the fragment has no context.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        companion.show(context, new RoundTimeDialog.MinuteListener() {
            public void onMinuteSelected(int startMin) {
                // a negative value holds the chosen offset in minutes instead of a timestamp
                EventDetailFragment.getEvent(StartRoundClickListener.this.owner).setStart_datetime((long) (-startMin));
                // Example: picking 30 stores -30, which StartTimeClickListener's positive check
                // skips, so its picker opens at the current time. A pick of 0 stores 0, since
                // negating zero gives zero.
                StartRoundClickListener.this.owner.updateStartButtons(EventDetailFragment.DelayType.ROUND);
            }
        });
    }
}
