/*
 * Click handler that opens a 24-hour time picker for the start of the EventDetailFragment's event.
 * It writes the picked time back as epoch milliseconds and switches the start buttons to CUSTOM.
 * The picker starts from the stored start when that is a positive timestamp, and from the current
 * time otherwise. The date part of the saved value comes from that same starting point.
 */
package app.template.detail;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.Event;

public final class StartTimeClickListener implements View.OnClickListener {
    public final EventDetailFragment owner;

    public StartTimeClickListener(EventDetailFragment eventDetailFragment) {
        this.owner = eventDetailFragment;
    }

    public final void onClick(View view) {
        final Calendar time = Calendar.getInstance();
        // A zero or negative start, such as a stored rounding offset, is not treated as a
        // timestamp, so the calendar stays at the current time.
        if (EventDetailFragment.getEvent(this.owner).getStart_datetime() > 0) {
            Intrinsics.checkExpressionValueIsNotNull(time, "calendar");
            time.setTimeInMillis(EventDetailFragment.getEvent(this.owner).getStart_datetime());
        }

        new TimePickerDialog(this.owner.getContext(), R.style.DateTimeDialog, new TimePickerDialog.OnTimeSetListener() {
            public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                // Only the hour and minute change. The date, seconds and milliseconds stay as they
                // were in the calendar's starting value.
                time.set(Calendar.HOUR_OF_DAY, hourOfDay);
                time.set(Calendar.MINUTE, minute);
                Event event = EventDetailFragment.getEvent(StartTimeClickListener.this.owner);
                Intrinsics.checkExpressionValueIsNotNull(time, "calendar");
                event.setStart_datetime(time.getTimeInMillis());
                StartTimeClickListener.this.owner.updateStartButtons(EventDetailFragment.DelayType.CUSTOM);
            }
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
    }
}
