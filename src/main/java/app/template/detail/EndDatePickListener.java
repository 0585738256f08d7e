/*
 * Click handler that opens a date picker preset to the EventEditFragment's end date. When a date
 * is confirmed, it writes that date into endCalendar and calls adjustCalendarRange.
 */
package app.template.detail;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import net.cytevel.calendarhelper.R;

public final class EndDatePickListener implements View.OnClickListener {
    public final EventEditFragment owner;

    public final void onClick(View v) {
        Context context = owner.getContext();
        if (context != null) {
            new DatePickerDialog(context, R.style.DateTimeDialog, new DatePickerDialog.OnDateSetListener() {
                public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                    // Calendar.set(year, month, day) keeps the existing time of day. The month is
                    // zero-based, which matches both what DatePicker reports and the MONTH field
                    // used to preset the dialog.
                    owner.endCalendar.set(year, month, dayOfMonth);
                    // Passes false, as every end-side listener does; the start-side listeners pass
                    // true.
                    EventEditFragment.adjustCalendarRange(owner, false);
                }
            }, this.owner.endCalendar.get(Calendar.YEAR), owner.endCalendar.get(Calendar.MONTH), owner.endCalendar.get(Calendar.DAY_OF_MONTH)).show();
            return;
        }
        // Reached only when the fragment has no context; it throws a NullPointerException and no
        // dialog opens.
        Intrinsics.throwNpe();
        throw null;
    }

    public EndDatePickListener(EventEditFragment eventEditFragment) {
        owner = eventEditFragment;
    }
}
