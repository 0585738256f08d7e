/*
 * Click handler that opens a 24-hour time picker preset to startCalendar's time. When a time is
 * confirmed, it sets startCalendar's hour and minute and calls adjustCalendarRange.
 */
package app.template.detail;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import net.cytevel.calendarhelper.R;

public final class StartTimePickListener implements View.OnClickListener {
    public final EventEditFragment owner;

    public final void onClick(View view) {
        new TimePickerDialog(owner.getContext(), R.style.DateTimeDialog, new TimePickerDialog.OnTimeSetListener() {
            public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // startCalendar is the fragment's own instance and is changed in place. Its date,
                // seconds and milliseconds are left as they were.
                owner.startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                owner.startCalendar.set(Calendar.MINUTE, minute);
                EventEditFragment.adjustCalendarRange(owner, true);
            }
        }, this.owner.startCalendar.get(Calendar.HOUR_OF_DAY), owner.startCalendar.get(Calendar.MINUTE), true).show();
    }

    public StartTimePickListener(EventEditFragment eventEditFragment) {
        this.owner = eventEditFragment;
    }
}
