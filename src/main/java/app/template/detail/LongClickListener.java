package app.template.detail;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final EventEditFragment owner;

    public LongClickListener(EventEditFragment eventEditFragment) {
        this.owner = eventEditFragment;
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    public final boolean onLongClick(View view) {
        // Field 1 is Calendar.YEAR, so each long press moves startCalendar one year ahead.
        this.owner.startCalendar.add(1, 1);
        EventEditFragment.adjustCalendarRange(this.owner, true);
        return true;
    }
}
