/*
 * Changes the start or end Calendar of an EventEditFragment by one unit per click, or resets it to
 * now, with the unit and direction fixed by the action code passed to the constructor; codes 10
 * and 17 instead hand the fragment to its static delete and save handlers. Every case casts target
 * to EventEditFragment, so any other target type throws ClassCastException on click. Steps that
 * move start later or end earlier end in the static adjustCalendarRange, while steps the other way
 * and the two resets only call refreshDateTimeText on the fragment.
 */
package unnamed;

import android.view.View;

import app.template.detail.EventEditFragment;

import java.util.Calendar;

/**
 * Steps the fragment's two calendars. Codes 0 to 4 and 18 to 22 change startCalendar. Codes 5 to 9
 * and 11 to 16 change endCalendar. Codes 10 and 17 ask to delete and to save.
 * adjustCalendarRange gets true after startCalendar changes and false after endCalendar changes.
 */
public final class CalendarNavClickListener implements View.OnClickListener {
    /**
     * The fragment the click acts on, kept as Object and cast to EventEditFragment inside each
     * case.
     */
    public final Object target;
    /**
     * Selects the switch case in onClick; it is final, so one listener instance always performs
     * the same step.
     */
    public final int action;

    /**
     * Stores the code unchecked, so a code outside 0 to 22 only fails when the view is clicked.
     */
    public CalendarNavClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Calendar.add carries into larger fields, so a start of 23:30 plus one hour becomes
            // 00:30 on the next day before adjustCalendarRange runs.
            case 0:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.HOUR_OF_DAY, 1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, true);
                return;
            // Stepping back one hour from 00:15 gives 23:15 on the previous day.
            case 1:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.HOUR_OF_DAY, -1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 2:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.MINUTE, 1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, true);
                return;
            case 3:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.MINUTE, -1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            // Assigns a new Calendar holding the current time instead of changing the old one, so
            // any other reference to the old object keeps its old value.
            case 4:
                ((EventEditFragment) this.target).startCalendar = Calendar.getInstance();
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 5:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.YEAR, 1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 6:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.YEAR, -1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, false);
                return;
            case 7:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.MONTH, 1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            // Calendar.add clamps the day when the target month is shorter, so an end on 31 March
            // minus one month becomes 28 or 29 February.
            case 8:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.MONTH, -1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, false);
                return;
            case 9:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.DAY_OF_MONTH, 1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            // Deletion is left to the fragment's static onDeleteRequested; no calendar is changed
            // for this code.
            case 10:
                EventEditFragment.onDeleteRequested((EventEditFragment) this.target);
                return;
            case 11:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.DAY_OF_MONTH, -1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, false);
                return;
            case 12:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 13:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.HOUR_OF_DAY, -1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, false);
                return;
            case 14:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.MINUTE, 1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 15:
                ((EventEditFragment) this.target).endCalendar.add(Calendar.MINUTE, -1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, false);
                return;
            case 16:
                ((EventEditFragment) this.target).endCalendar = Calendar.getInstance();
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 17:
                EventEditFragment.onSaveRequested((EventEditFragment) this.target);
                return;
            // Codes 18 to 22 go back to startCalendar; 29 February minus one year becomes 28
            // February because add clamps the day.
            case 18:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.YEAR, -1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 19:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.MONTH, 1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, true);
                return;
            case 20:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.MONTH, -1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            case 21:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                EventEditFragment.adjustCalendarRange((EventEditFragment) this.target, true);
                return;
            case 22:
                ((EventEditFragment) this.target).startCalendar.add(Calendar.DAY_OF_MONTH, -1);
                ((EventEditFragment) this.target).refreshDateTimeText();
                return;
            // throw null throws a NullPointerException, which is what any unknown code produces at
            // click time.
            default:
                throw null;
        }
    }
}
