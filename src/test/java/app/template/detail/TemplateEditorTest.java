/*
 * Robolectric tests cover EventDetailFragment, the template editor reached from the Work
 * calendar's template list in detail mode, and check how its controls map onto the stored Event.
 * open seeds calendars and permission, may save a template first, shows the list, and presses
 * either add or a row's settings button. Every click is followed by AppHost.settle. The assertions
 * fix the encoding: a negative start or end is a rounding step in minutes, a custom end is the
 * epoch milliseconds of a clock time, and delays are signed milliseconds.
 */
package app.template.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.orm.SugarRecord;

import java.util.Calendar;
import java.util.List;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.common.model_proguard.Event;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateEditorTest {
    /**
     * One minute in milliseconds, used to build delays and to compare times at minute precision.
     */
    static final long MIN = 60_000L;
    MainActivity activity;

    /** Opens the editor from Work's detail-mode template list: new, or the stored template. */
    void open(Event stored) {
        AppHost.calendars();
        AppHost.grantCalendar();
        // The template under test is stored before the activity starts, with the owner and name
        // that the list and the assertions rely on.
        if (stored != null) {
            stored.owner = "ann@example.com";
            stored.template_name = "Gym";
            stored.save();
        }
        activity = AppHost.start();
        for (CalendarAccount a : CalendarAccount.Companion.getAll(activity)) {
            // true selects detail mode for the Work account's list.
            if ("Work".equals(a.getDisplay_name())) activity.replaceFragment(TemplateEventListFragment.Companion.newInstance(a, true));
        }
        AppHost.settle(activity);
        // With no stored template, add opens a blank editor; otherwise the first row's settings
        // button opens the stored one.
        click(stored == null ? R.id.iv_add : R.id.iv_setting);
        assertTrue(shown() instanceof EventDetailFragment);
    }

    Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    <T extends View> T view(int id) {
        // Activity.findViewById returns the first match in the view tree, so ids repeated per list
        // row resolve to the first row.
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        AppHost.settle(activity);
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Opens the round dialog with id, enters minutes, presses OK; returns the dialog. */
    Dialog round(int id, String minutes) {
        click(id);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_min)).setText(minutes);
        d.findViewById(R.id.tv_ok).performClick();
        return d;
    }

    Event only() {
        List<Event> all = SugarRecord.listAll(Event.class);
        // Fails unless exactly one Event is stored, so a save that inserted a second row instead
        // of updating would fail here.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Today at the given hour and minute; seconds and milliseconds come from the current time, so
     * results are compared after dividing by MIN.
     */
    static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void newTemplateIsSavedForTheCalendar() {
        open(null);
        type(R.id.et_template_name, "Gym");
        type(R.id.et_event_title, "Workout");
        // Picking the 15-minute button in the round dialog stores the start as -15.
        click(R.id.tv_start_round);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_min_15).performClick();
        d.findViewById(R.id.tv_ok).performClick();
        click(R.id.tv_end_custom);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 45);
        picker.getButton(BUTTON_POSITIVE).performClick();
        // One hour thirty with spinner position 1 saves as minus 90 minutes, so position 1 gives
        // the delay a negative sign.
        type(R.id.et_start_add_hour, "1");
        type(R.id.et_start_add_minute, "30");
        ((Spinner) view(R.id.spin_start_delay)).setSelection(1);
        type(R.id.et_end_add_minute, "20");
        click(R.id.iv_end_delay); // toggled off again: the end delay is not applied
        type(R.id.et_location, "Gym hall");
        // The search launches the place autocomplete for a result; the field is cleared, and
        // delivering that result fills it with Gym hall again.
        click(R.id.iv_location_search);
        type(R.id.et_location, "");
        ShadowActivity shadow = shadowOf(activity);
        Intent search = shadow.getNextStartedActivityForResult().intent;
        Activity found = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        shadow.receiveResult(search, Activity.RESULT_OK, shadowOf(found).getResultIntent());
        assertEquals("Gym hall", text(R.id.et_location));
        type(R.id.et_description, "Bring shoes");
        click(R.id.iv_save);

        assertTrue(shown() instanceof TemplateEventListFragment);
        Event e = only();
        assertEquals("Gym", e.template_name);
        assertEquals("Workout", e.title);
        assertEquals("ann@example.com", e.owner);
        // No colour is chosen in this test, so 0xFF3366CC is what the editor saves on its own.
        assertEquals(0xFF3366CC, e.color);
        assertEquals(-15, e.start_datetime);
        assertEquals(at(18, 45) / MIN, e.end_datetime / MIN);
        assertEquals(-90 * MIN, e.delay_start);
        assertEquals(0, e.delay_end);
        assertEquals("Gym hall", e.location);
        assertEquals("Bring shoes", e.description);
    }

    @Test
    public void storedTemplateIsShownAndSavedInPlace() {
        Event stored = new Event();
        stored.title = "Workout";
        // Loading turns these values back into the controls. -15 selects round showing 15, and the
        // end time selects custom. -90 minutes splits into 1 and 30 with spinner position 1, and
        // 120 minutes shows 2 hours with a blank minute field.
        stored.start_datetime = -15;
        stored.end_datetime = at(18, 45);
        stored.delay_start = -90 * MIN;
        stored.delay_end = 120 * MIN;
        open(stored);
        assertEquals("Gym", text(R.id.et_template_name));
        assertEquals("Workout", text(R.id.et_event_title));
        assertTrue(view(R.id.tv_start_round).isSelected());
        assertTrue(text(R.id.tv_start_round).endsWith("15"));
        assertTrue(view(R.id.tv_end_custom).isSelected());
        assertTrue(text(R.id.tv_end_custom).endsWith("18:45"));
        assertEquals("1", text(R.id.et_start_add_hour));
        assertEquals("30", text(R.id.et_start_add_minute));
        assertEquals(1, ((Spinner) view(R.id.spin_start_delay)).getSelectedItemPosition());
        assertEquals("2", text(R.id.et_end_add_hour));
        assertEquals("", text(R.id.et_end_add_minute));
        assertEquals(0, ((Spinner) view(R.id.spin_end_delay)).getSelectedItemPosition());
        type(R.id.et_event_title, "Run");
        click(R.id.iv_save);

        Event e = only();
        // The same id, with only() seeing a single row, shows the save updated the stored template
        // in place.
        assertEquals(stored.getId(), e.getId());
        assertEquals("Run", e.title);
        assertEquals(-15, e.start_datetime);
        assertEquals(-90 * MIN, e.delay_start);
        assertEquals(120 * MIN, e.delay_end);
    }

    @Test
    public void deleteAsksFirst() {
        // open stores this empty Event under the name Gym, giving one template to delete.
        open(new Event());
        click(R.id.iv_delete);
        // No keeps the template; Yes deletes it and returns to the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertEquals("Gym", only().template_name);
        click(R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        AppHost.settle(activity);
        assertTrue(SugarRecord.listAll(Event.class).isEmpty());
        assertTrue(shown() instanceof TemplateEventListFragment);
    }

    @Test
    public void delayHoursOverwriteMinutesAddBlankHoursCountAsZero() {
        Event stored = new Event();
        // The start delay loads as 5 hours; typing 2 and 30 saves 150 minutes, replacing the
        // stored hours rather than adding to them.
        stored.delay_start = 5 * 60 * MIN;
        stored.delay_end = 90 * MIN;
        open(stored);
        type(R.id.et_start_add_hour, "2");
        type(R.id.et_start_add_minute, "30");
        // 90 minutes shows as 1 hour and 30 minutes, so the minute field reads 30.
        assertEquals("30", text(R.id.et_end_add_minute));
        // A cleared hour counts as 0 and position 1 makes the delay negative, giving -30 minutes.
        type(R.id.et_end_add_hour, "");
        ((Spinner) view(R.id.spin_end_delay)).setSelection(1);
        click(R.id.iv_save);
        Event e = only();
        assertEquals(150 * MIN, e.delay_start);
        assertEquals(-30 * MIN, e.delay_end);
    }

    @Test
    public void roundDialogAcceptsTwoToSixtyOnly() {
        open(null);
        // 1, 61 and a non-number all keep the dialog showing, and the start type stays on create.
        for (String bad : new String[] {"1", "61", "x"}) {
            Dialog d = round(R.id.tv_start_round, bad);
            assertTrue(d.isShowing());
            d.dismiss();
        }
        assertTrue(view(R.id.tv_start_create).isSelected());
        assertFalse(round(R.id.tv_start_round, "2").isShowing());
        assertFalse(round(R.id.tv_end_round, "60").isShowing());
        // The bounds 2 and 60 are accepted and land in the fragment's working Event as -2 and -60,
        // read without saving.
        Event e = EventDetailFragment.getEvent((EventDetailFragment) shown());
        assertEquals(-2, e.start_datetime);
        assertEquals(-60, e.end_datetime);
        assertTrue(view(R.id.tv_end_round).isSelected());
    }

    @Test
    public void storedSignPicksStartAndEndType() {
        Event stored = new Event();
        // Only the end is set: its negative value picks round and shows 30, while the start, left
        // at its default, picks create.
        stored.end_datetime = -30;
        open(stored);
        assertTrue(view(R.id.tv_start_create).isSelected());
        assertTrue(view(R.id.tv_end_round).isSelected());
        assertTrue(text(R.id.tv_end_round).endsWith(" 30"));
    }
}
