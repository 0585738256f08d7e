/*
 * Robolectric tests drive EventEditFragment, the screen that creates a calendar event from a
 * template or edits one listed on home, and check the results in the Events provider. Each test
 * starts from setUp: calendar ids from AppHost, granted calendar permission, one saved
 * CalendarAccount and a started MainActivity. The helpers open the editor in one of two ways,
 * either by building it from a template or by clicking the first home row. They press views and
 * idle the main looper so transactions and click handlers have run, and they read a saved row back
 * by id.
 */
package app.template.detail;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.HomeFragment;
import app.ui.dialog.YesNoDialog;

import java.util.Calendar;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.common.model_proguard.Event;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventEditorTest {
    /**
     * One minute in milliseconds; the long literal keeps the product in long arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;
    private MainActivity activity;
    /**
     * Calendar ids from AppHost.calendars(); the tests expect saved events in calendars[0].
     */
    private long[] calendars;

    @Before
    public void setUp() {
        calendars = AppHost.calendars();
        AppHost.grantCalendar();
        CalendarAccount account = new CalendarAccount();
        account.setOwner("ann@example.com");
        // The account is saved before the activity starts; fromTemplate takes the first account
        // that getActive returns.
        account.save();
        activity = AppHost.start();
    }

    /**
     * Idles the main looper after the replace so the transaction has run and the view exists
     * before the tests read it; the only caller passes a fragment from createNewEventFragment, so
     * the cast holds.
     */
    private EventEditFragment open(Fragment fragment) {
        activity.replaceFragment(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return (EventEditFragment) fragment;
    }

    /**
     * Opens a new-event editor on an unsaved template. The encoding follows the first test: 0
     * means now, a negative value means the next multiple of that many minutes, and a positive
     * value is a fixed epoch-millisecond time; delayStart is added to the start only. The callback
     * does nothing.
     */
    private EventEditFragment fromTemplate(long start, long end, long delayStart) {
        Event template = new Event();
        template.setTitle("Gym");
        template.setColor(0xFF445566);
        template.setStart_datetime(start);
        template.setEnd_datetime(end);
        template.setDelay_start(delayStart);
        CalendarAccount account = CalendarAccount.Companion.getActive(activity).get(0);
        return open(EventEditFragment.factory.createNewEventFragment(account, template, new ButtonCallbackHolder(() -> { })));
    }

    /**
     * Clicks the adapter view at position 0 of the home list, idles, and returns what fl_fragment
     * holds, which the tests expect to be the editor for that event.
     */
    private EventEditFragment editFirstHomeEvent() {
        ListView events = activity.findViewById(R.id.lv_event);
        events.getAdapter().getView(0, null, events).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EventEditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /**
     * The idle after the click lets posted work and dialogs appear before the next assertion reads
     * them.
     */
    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks up one row of the Events provider by _id and leaves the cursor on it, open, for the
     * caller to read columns.
     */
    private static Cursor row(long id) {
        Cursor cursor = AppHost.resolver().query(Events.CONTENT_URI, null, "_id = ?", new String[] {"" + id}, null);
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void templateTimesAreNowRoundedOrFixedPlusDelay() {
        // The editor reads the clock itself, so before and after bracket its creation and every
        // time check is a range.
        long before = System.currentTimeMillis();
        // A start of 0 with a 30-minute delay gives now plus 30 minutes; an end of -15 gives a
        // 15-minute boundary.
        EventEditFragment now = fromTemplate(0, -15, 30 * MINUTE);
        long after = System.currentTimeMillis();
        assertTrue(now.startCalendar.getTimeInMillis() >= before + 30 * MINUTE);
        assertTrue(now.startCalendar.getTimeInMillis() <= after + 30 * MINUTE);
        long rounded = now.endCalendar.getTimeInMillis();
        // 15 minutes is 900000 ms, so the end must divide exactly; the range lets it lie at most
        // one step past the time the editor was built.
        assertEquals(0, rounded % (15 * MINUTE));
        assertTrue(rounded >= before && rounded < after + 15 * MINUTE);
        assertEquals("Gym", ((EditText) now.requireView().findViewById(R.id.et_title)).getText().toString());

        // A positive start is fixed: the minus-one-minute delay moves it back 60000 ms, and the
        // end stays as given.
        EventEditFragment fixed = fromTemplate(1_800_000_000_000L, 1_800_003_600_000L, -MINUTE);
        assertEquals(1_800_000_000_000L - MINUTE, fixed.startCalendar.getTimeInMillis());
        assertEquals(1_800_003_600_000L, fixed.endCalendar.getTimeInMillis());
    }

    @Test
    public void editShowsTheEventAndSavesChanges() {
        // The first home row is expected to be the event with id 1, which row(1) reads after
        // saving.
        EventEditFragment editor = editFirstHomeEvent();
        assertEquals("Standup", ((EditText) editor.requireView().findViewById(R.id.et_title)).getText().toString());
        assertEquals("Room 1", ((EditText) editor.requireView().findViewById(R.id.et_location)).getText().toString());
        assertEquals("Standup notes", ((EditText) editor.requireView().findViewById(R.id.et_description)).getText().toString());
        ((EditText) editor.requireView().findViewById(R.id.et_title)).setText("Standup moved");
        ((Switch) editor.requireView().findViewById(R.id.switch_all_day)).setChecked(true);
        // Turning all-day on hides both time rows.
        assertEquals(View.GONE, editor.requireView().findViewById(R.id.ll_start_time).getVisibility());
        assertEquals(View.GONE, editor.requireView().findViewById(R.id.ll_end_time).getVisibility());
        // The start is captured before saving because switching to all-day must not move DTSTART
        // away from it.
        long start = editor.startCalendar.getTimeInMillis();
        click(editor, R.id.iv_save);
        AppHost.settle(activity);

        // Row 1 then holds the new title, the all-day flag, the expected colour and the calendar
        // id, and the screen is back on HomeFragment.
        Cursor saved = row(1);
        assertEquals("Standup moved", saved.getString(saved.getColumnIndex(Events.TITLE)));
        assertEquals(1, saved.getInt(saved.getColumnIndex(Events.ALL_DAY)));
        assertEquals(start, saved.getLong(saved.getColumnIndex(Events.DTSTART)));
        assertEquals(0xFF3366CC, saved.getInt(saved.getColumnIndex(Events.EVENT_COLOR)));
        assertEquals(calendars[0], saved.getLong(saved.getColumnIndex(Events.CALENDAR_ID)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof HomeFragment);
    }

    @Test
    public void eventWithoutLocationOpensFromHomeAndSaves() {
        // The event has a null location and spans now, from 15 minutes before to 15 minutes after.
        long id = AppHost.event(calendars[0], "Phone call", System.currentTimeMillis() - 15 * MINUTE,
                System.currentTimeMillis() + 15 * MINUTE, null);
        // The activity is started again so home loads the new event, which editFirstHomeEvent
        // expects at position 0.
        activity = AppHost.start();
        EventEditFragment editor = editFirstHomeEvent();
        assertEquals("Phone call", ((EditText) editor.requireView().findViewById(R.id.et_title)).getText().toString());
        // The missing location opens as an empty field.
        assertEquals("", ((EditText) editor.requireView().findViewById(R.id.et_location)).getText().toString());
        assertEquals("Phone call notes", ((EditText) editor.requireView().findViewById(R.id.et_description)).getText().toString());
        ((EditText) editor.requireView().findViewById(R.id.et_title)).setText("Phone call back");
        long start = editor.startCalendar.getTimeInMillis();
        click(editor, R.id.iv_save);
        AppHost.settle(activity);

        Cursor saved = row(id);
        assertEquals("Phone call back", saved.getString(saved.getColumnIndex(Events.TITLE)));
        assertEquals(start, saved.getLong(saved.getColumnIndex(Events.DTSTART)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment) instanceof HomeFragment);
    }

    @Test
    public void saveAsksForWritePermissionAndInsertsAfterTheGrant() {
        // With write access denied, saving only requests WRITE_CALENDAR; the unchanged count of
        // three rows shows nothing was inserted.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.WRITE_CALENDAR);
        EventEditFragment editor = fromTemplate(0, 0, 0);
        ((EditText) editor.requireView().findViewById(R.id.et_location)).setText("Park");
        click(editor, R.id.iv_save);
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3, AppHost.resolver().query(Events.CONTENT_URI, null, null, null, null).getCount());

        AppHost.grantCalendar();
        // Replays the permission callback with request code 1000 and a granted result. The pending
        // insert runs inside this call and yields row 4, after the three existing rows.
        editor.onRequestPermissionsResult(1000, new String[] {Manifest.permission.WRITE_CALENDAR},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Cursor saved = row(4);
        assertEquals("Gym", saved.getString(saved.getColumnIndex(Events.TITLE)));
        assertEquals("Park", saved.getString(saved.getColumnIndex(Events.EVENT_LOCATION)));
        assertEquals(0xFF445566, saved.getInt(saved.getColumnIndex(Events.EVENT_COLOR)));
        assertEquals(calendars[0], saved.getLong(saved.getColumnIndex(Events.CALENDAR_ID)));
        // New events carry the JVM default time zone id.
        assertEquals(java.util.TimeZone.getDefault().getID(), saved.getString(saved.getColumnIndex(Events.EVENT_TIMEZONE)));
    }

    @Test
    public void deleteAsksFirst() {
        EventEditFragment editor = editFirstHomeEvent();
        click(editor, R.id.iv_delete);
        ((YesNoDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_no).performClick();
        // After No, all three events remain; a second delete confirmed with Yes removes row 1.
        assertEquals(3, AppHost.resolver().query(Events.CONTENT_URI, null, null, null, null).getCount());
        click(editor, R.id.iv_delete);
        ((YesNoDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_yes).performClick();
        assertEquals(0, AppHost.resolver().query(Events.CONTENT_URI, null, "_id = 1", null, null).getCount());
    }

    @Test
    public void everyStepperMovesItsFieldAndTheEditedSideWins() {
        EventEditFragment f = fromTemplate(0, 0, 0);
        // Each entry holds the stepper's view id, 1 for the start side or 0 for the end side, the
        // Calendar field it changes, and the amount.
        int[][] steps = {
            {R.id.iv_start_time_hour_add, 1, Calendar.HOUR_OF_DAY, 1}, {R.id.iv_start_time_hour_de, 1, Calendar.HOUR_OF_DAY, -1},
            {R.id.iv_start_time_minute_add, 1, Calendar.MINUTE, 1}, {R.id.iv_start_time_minute_de, 1, Calendar.MINUTE, -1},
            {R.id.iv_start_date_year_add, 1, Calendar.YEAR, 1}, {R.id.iv_start_date_year_de, 1, Calendar.YEAR, -1}, {R.id.iv_start_date_month_add, 1, Calendar.MONTH, 1},
            {R.id.iv_start_date_month_de, 1, Calendar.MONTH, -1}, {R.id.iv_start_date_day_add, 1, Calendar.DAY_OF_MONTH, 1},
            {R.id.iv_start_date_day_de, 1, Calendar.DAY_OF_MONTH, -1},
            {R.id.iv_end_date_year_add, 0, Calendar.YEAR, 1}, {R.id.iv_end_date_year_de, 0, Calendar.YEAR, -1},
            {R.id.iv_end_date_month_add, 0, Calendar.MONTH, 1}, {R.id.iv_end_date_month_de, 0, Calendar.MONTH, -1},
            {R.id.iv_end_date_day_add, 0, Calendar.DAY_OF_MONTH, 1}, {R.id.iv_end_date_day_de, 0, Calendar.DAY_OF_MONTH, -1},
            {R.id.iv_end_time_hour_add, 0, Calendar.HOUR_OF_DAY, 1}, {R.id.iv_end_time_hour_de, 0, Calendar.HOUR_OF_DAY, -1},
            {R.id.iv_end_time_minute_add, 0, Calendar.MINUTE, 1}, {R.id.iv_end_time_minute_de, 0, Calendar.MINUTE, -1},
        };
        for (int[] step : steps) {
            // Both sides are reset before each step, with the end two years after the start. A
            // one-unit step therefore never crosses the other side, and the expected value is
            // simply the clone moved by that field.
            f.startCalendar.set(2030, Calendar.JUNE, 15, 12, 30);
            f.endCalendar.set(2032, Calendar.JUNE, 15, 12, 30);
            Calendar expected = (Calendar) (step[1] == 1 ? f.startCalendar : f.endCalendar).clone();
            expected.add(step[2], step[3]);
            click(f, step[0]);
            assertEquals(expected.getTimeInMillis(), (step[1] == 1 ? f.startCalendar : f.endCalendar).getTimeInMillis());
        }
        // The last entry lowers the end minute from 30 to 29, and the minute label shows that.
        assertEquals("29", ((TextView) f.requireView().findViewById(R.id.tv_end_time_minute)).getText().toString());

        // With the end only 30 minutes ahead, moving the start by a year on long-click crosses it
        // and the end is pushed to match. Lowering the end day then puts it before the start,
        // which is pulled back to equal it.
        f.endCalendar.setTimeInMillis(f.startCalendar.getTimeInMillis() + 30 * MINUTE);
        f.requireView().findViewById(R.id.iv_start_date_year_add).performLongClick();
        assertEquals(f.startCalendar.getTimeInMillis(), f.endCalendar.getTimeInMillis());
        click(f, R.id.iv_end_date_day_de);
        assertEquals(f.endCalendar.getTimeInMillis(), f.startCalendar.getTimeInMillis());

        long before = System.currentTimeMillis();
        // Each now button sets its side from the clock, so both are at or after the time read
        // before the clicks.
        click(f, R.id.tv_end_now);
        click(f, R.id.tv_start_now);
        assertTrue(f.startCalendar.getTimeInMillis() >= before && f.endCalendar.getTimeInMillis() >= before);
    }

    @Test
    public void pickersSetDateAndTime() {
        // The end-day date picker and the start-hour time picker each write the chosen values into
        // the matching Calendar once OK is pressed and the looper idles.
        EventEditFragment f = fromTemplate(0, 0, 0);
        click(f, R.id.tv_end_date_day);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2031, Calendar.MARCH, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2031, f.endCalendar.get(Calendar.YEAR));
        assertEquals(9, f.endCalendar.get(Calendar.DAY_OF_MONTH));

        click(f, R.id.tv_start_time_hour);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, f.startCalendar.get(Calendar.HOUR_OF_DAY));
        // The minute label follows the picker even though only the hour field was clicked.
        assertEquals("45", ((TextView) f.requireView().findViewById(R.id.tv_start_time_minute)).getText().toString());
    }
}
