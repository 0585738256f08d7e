package unnamed;

import android.view.View;

import app.calendar.core.ui.template.CalendarFragment;

import java.util.Calendar;

/**
 * Steps the fragment's two calendars. Codes 0 to 4 and 18 to 22 change viewCalendar. Codes 5 to 9
 * and 11 to 16 change selectedCalendar. Codes 10 and 17 open the date and time pickers.
 * updateCalendar gets true after viewCalendar changes and false after selectedCalendar changes.
 */
public final class CalendarNavClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public CalendarNavClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.HOUR_OF_DAY, 1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, true);
                return;
            case 1:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.HOUR_OF_DAY, -1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 2:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.MINUTE, 1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, true);
                return;
            case 3:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.MINUTE, -1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 4:
                ((CalendarFragment) this.target).viewCalendar = Calendar.getInstance();
                ((CalendarFragment) this.target).refreshView();
                return;
            case 5:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.YEAR, 1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 6:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.YEAR, -1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, false);
                return;
            case 7:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.MONTH, 1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 8:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.MONTH, -1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, false);
                return;
            case 9:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.DAY_OF_MONTH, 1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 10:
                CalendarFragment.showDatePicker((CalendarFragment) this.target);
                return;
            case 11:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.DAY_OF_MONTH, -1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, false);
                return;
            case 12:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.HOUR_OF_DAY, 1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 13:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.HOUR_OF_DAY, -1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, false);
                return;
            case 14:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.MINUTE, 1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 15:
                ((CalendarFragment) this.target).selectedCalendar.add(Calendar.MINUTE, -1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, false);
                return;
            case 16:
                ((CalendarFragment) this.target).selectedCalendar = Calendar.getInstance();
                ((CalendarFragment) this.target).refreshView();
                return;
            case 17:
                CalendarFragment.showTimePicker((CalendarFragment) this.target);
                return;
            case 18:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.YEAR, -1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 19:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.MONTH, 1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, true);
                return;
            case 20:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.MONTH, -1);
                ((CalendarFragment) this.target).refreshView();
                return;
            case 21:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.DAY_OF_MONTH, 1);
                CalendarFragment.updateCalendar((CalendarFragment) this.target, true);
                return;
            case 22:
                ((CalendarFragment) this.target).viewCalendar.add(Calendar.DAY_OF_MONTH, -1);
                ((CalendarFragment) this.target).refreshView();
                return;
            default:
                // Codes outside 0 to 22 throw a NullPointerException.
                throw null;
        }
    }
}
