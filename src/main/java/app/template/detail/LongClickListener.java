/*
 * Long-press handler for the start side of the EventEditFragment's range. After shifting the
 * start, it calls adjustCalendarRange with true, like the other start-side listeners.
 */
package app.template.detail;

import android.view.View;

import java.util.Calendar;

public final class LongClickListener implements View.OnLongClickListener {
    public final EventEditFragment owner;

    public LongClickListener(EventEditFragment eventEditFragment) {
        this.owner = eventEditFragment;
    }

    public final boolean onLongClick(View view) {
        // Each long press moves startCalendar one year ahead.
        this.owner.startCalendar.add(Calendar.YEAR, 1);
        EventEditFragment.adjustCalendarRange(this.owner, true);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
