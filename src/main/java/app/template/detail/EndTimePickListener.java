/*
 * Click handler that opens a 24-hour time picker preset to endCalendar's time. When a time is
 * confirmed, it sets endCalendar's hour and minute and calls adjustCalendarRange.
 */
package app.template.detail;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import net.cytevel.calendarhelper.R;

public final class EndTimePickListener implements View.OnClickListener {
    public final EventEditFragment owner;

    public final void onClick(View v) {
        new TimePickerDialog(this.owner.getContext(), R.style.DateTimeDialog, new TimePickerDialog.OnTimeSetListener() {
            public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                // endCalendar is the fragment's own instance and is changed in place. Its date,
                // seconds and milliseconds are left as they were.
                owner.endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                owner.endCalendar.set(Calendar.MINUTE, minute);
                EventEditFragment.adjustCalendarRange(owner, false);
            }
        }, this.owner.endCalendar.get(Calendar.HOUR_OF_DAY), this.owner.endCalendar.get(Calendar.MINUTE), true).show();
    }

    public EndTimePickListener(EventEditFragment eventEditFragment) {
        this.owner = eventEditFragment;
    }
}
