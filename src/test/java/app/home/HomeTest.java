/*
 * Robolectric tests of the home screen in MainActivity: its start-up state, which calendars and
 * recent events it lists and in what order, and its behaviour without permission or when left
 * mid-load. They also cover the date text, refresh and navigation, and the loading indicator's
 * counting. setUp gives every test AppHost's calendars and the calendar permission. activate
 * stores CalendarAccount rows whose sort follows argument order. rows renders each adapter row
 * into a "name|account" string for comparison.
 */
package app.home;

import android.Manifest;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.template.detail.AccountFragment;
import app.template.detail.EventEditFragment;
import app.template.detail.TemplateEventListFragment;
import app.ui.settings.SettingFragment;

import com.google.android.libraries.places.api.Places;
import com.orm.SugarRecord;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Calendar ids from AppHost, used to attach test events.
     */
    private long[] calendars;

    @Before
    public void setUp() {
        calendars = AppHost.calendars();
        AppHost.grantCalendar();
    }

    static void activate(String... owners) {
        for (int i = 0; i < owners.length; i++) {
            CalendarAccount account = new CalendarAccount();
            account.setOwner(owners[i]);
            // The sort value is the argument index, so the first owner listed is shown first.
            account.setSort(i);
            account.save();
        }
    }

    static Fragment shown(MainActivity activity) {
        // Idles the main looper, so pending fragment transactions finish before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /** Each row's name and account texts. */
    static List<String> rows(MainActivity activity, int list) {
        ListView view = activity.findViewById(list);
        String[] out = new String[view.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) {
            View row = view.getAdapter().getView(i, null, view);
            // Event rows name themselves in tv_name, account rows in tv_display.
            TextView name = row.findViewById(list == R.id.lv_event ? R.id.tv_name : R.id.tv_display);
            out[i] = name.getText() + "|" + ((TextView) row.findViewById(R.id.tv_account)).getText();
        }
        return Arrays.asList(out);
    }

    @Test
    public void startInitialisesAndEndsLoading() {
        MainActivity activity = AppHost.start();
        // Start-up initialises Places but stores no CalendarAccount.
        assertTrue(Places.isInitialized());
        assertEquals(0, SugarRecord.count(CalendarAccount.class));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_loading).getVisibility());
    }

    @Test
    public void showsRecentEventsAndActiveCalendarsInStoredOrder() {
        // The third owner matches none of AppHost's calendars and is not listed; the other two
        // keep their stored order.
        activate("home@example.com", "ann@example.com", "gone@example.com");
        MainActivity activity = AppHost.start();
        assertEquals(Arrays.asList("Home|home@example.com", "Work|ann@example.com"), rows(activity, R.id.lv_account));
        List<String> events = rows(activity, R.id.lv_event);
        assertEquals(2, events.size());
        // An event's account text is the calendar name followed by the owner in parentheses.
        assertEquals("Standup|Work  ( ann@example.com )", events.get(0));
        assertEquals("Dentist|Home  ( home@example.com )", events.get(1));
        assertTrue(activity.findViewById(R.id.view_header).isShown());
        assertFalse(activity.findViewById(R.id.tv_lv_account_empty).isShown());
        // Every cursor that the provider handed out is closed once loading ends.
        assertFalse(AppHost.Provider.cursors.isEmpty());
        for (Cursor cursor : AppHost.Provider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void leavingHomeWhileItLoadsEndsTheLoadQuietly() throws InterruptedException {
        activate("ann@example.com");
        MainActivity activity = AppHost.start();
        HomeFragment home = (HomeFragment) shown(activity);
        // The gate blocks the provider's query, so the load thread can be caught mid-query.
        AppHost.Provider.gate = new CountDownLatch(1);
        home.loadEvents();
        while (AppHost.Provider.held == null) {
            AppHost.sleep(10);
        }
        Thread load = AppHost.Provider.held;
        Throwable[] thrown = new Throwable[1];
        // Captures any exception that escapes the load thread.
        load.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // Releases the query after home is gone; the thread must end within five seconds without
        // throwing.
        AppHost.Provider.gate.countDown();
        load.join(5000);
        assertFalse(load.isAlive());
        assertNull(thrown[0]);
    }

    @Test
    public void emptyHomeHidesSectionsAndNeedsThePermission() {
        // The denial overrides the grant from setUp.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_CALENDAR);
        activate("home@example.com");
        MainActivity activity = AppHost.start();
        // Even with a stored account, nothing is listed without permission: the header and event
        // list are hidden and the empty text shows.
        assertEquals(0, rows(activity, R.id.lv_account).size());
        assertEquals(View.GONE, activity.findViewById(R.id.view_header).getVisibility());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.lv_event).getParent()).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_lv_account_empty).isShown());
    }

    @Test
    public void atMostThreeStartedUndeletedEventsNewestFirst() {
        activate("ann@example.com");
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 3; i++) {
            // Old i starts (10 + i) hours ago, so Old 1 is the newest of the three, and all of
            // them end now.
            AppHost.event(calendars[0], "Old " + i, now - (10 + i) * AppHost.HOUR, now, "x");
        }
        // Starts 30 minutes ago, the newest of the added events, then is marked deleted through
        // the provider, so it must not appear.
        long deleted = AppHost.event(calendars[0], "Deleted", now - 30 * 60 * 1000L, now, "x");
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("deleted", 1);
        AppHost.resolver().update(android.content.ContentUris.withAppendedId(
                android.provider.CalendarContract.Events.CONTENT_URI, deleted), values, null, null);
        MainActivity activity = AppHost.start();
        List<String> events = rows(activity, R.id.lv_event);
        // Standup, Old 1 and Old 2 fill the three places newest first, so Old 3 drops out.
        assertEquals(3, events.size());
        assertTrue(events.get(0).startsWith("Standup|"));
        assertTrue(events.get(1).startsWith("Old 1|"));
        assertTrue(events.get(2).startsWith("Old 2|"));
    }

    @Test
    public void dateTextShowsStartAndEnd() {
        activate("ann@example.com");
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based constants, so this is 5 March at 09:07.
        start.set(2026, Calendar.MARCH, 5, 9, 7);
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.DECEMBER, 15, 18, 30);
        AppHost.event(calendars[0], "A", start.getTimeInMillis(), end.getTimeInMillis(), "x");
        MainActivity activity = AppHost.start();
        ListView list = activity.findViewById(R.id.lv_event);
        View row = list.getAdapter().getView(1, null, list);
        // Each time is shown as year / month / day, four spaces, then HH : mm, with the start on
        // the first line and the end on the second.
        assertEquals("2026 / 3 / 5    09 : 07\n2026 / 12 / 15    18 : 30",
                ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void refreshAndComingBackLoadAgain() {
        MainActivity activity = AppHost.start();
        // Activated after start, so only the refresh can pick it up.
        activate("ann@example.com");
        activity.findViewById(R.id.iv_refresh).performClick();
        AppHost.settle(activity);
        assertEquals(1, rows(activity, R.id.lv_account).size());

        // Going to AccountFragment and back through iv_back reloads home, which then shows the
        // second account.
        activity.findViewById(R.id.tv_edit_template).performClick();
        assertTrue(shown(activity) instanceof AccountFragment);
        activate("home@example.com");
        shown(activity).requireView().findViewById(R.id.iv_back).performClick();
        AppHost.settle(activity);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(2, rows(activity, R.id.lv_account).size());
    }

    @Test
    public void rowsAndLinksOpenTheirScreens() {
        activate("ann@example.com");
        MainActivity activity = AppHost.start();
        ListView events = activity.findViewById(R.id.lv_event);
        events.getAdapter().getView(0, null, events).performClick();
        assertTrue(shown(activity) instanceof EventEditFragment);
        activity.getSupportFragmentManager().popBackStack();

        ListView accounts = activity.findViewById(R.id.lv_account);
        accounts.getAdapter().getView(0, null, accounts).performClick();
        Fragment list = shown(activity);
        assertTrue(list instanceof TemplateEventListFragment);
        // A template list opened from home hides iv_add.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.iv_add).getVisibility());
        activity.getSupportFragmentManager().popBackStack();
        shown(activity);

        // With no stored accounts after refresh, the empty text itself opens AccountFragment.
        SugarRecord.deleteAll(CalendarAccount.class);
        activity.findViewById(R.id.iv_refresh).performClick();
        AppHost.settle(activity);
        activity.findViewById(R.id.tv_lv_account_empty).performClick();
        assertTrue(shown(activity) instanceof AccountFragment);
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity activity = AppHost.start();
        // Menu positions 0 to 4 map to these screens; positions 1 and 2 both open AccountFragment.
        Class<?>[] screens = {SettingFragment.class, AccountFragment.class, AccountFragment.class,
                SettingFragment.class, SettingFragment.class};
        for (int entry = 0; entry < screens.length; entry++) {
            activity.findViewById(R.id.iv_more).performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(5, menu.getListView().getAdapter().getCount());
            shadowOf(menu).clickOnItem(entry);
            assertEquals(screens[entry], shown(activity).getClass());
            shown(activity).requireView().findViewById(R.id.iv_back).performClick();
            assertTrue(shown(activity) instanceof HomeFragment);
        }
        AppHost.settle(activity);
    }

    @Test
    public void loadingShowsUntilTheLastTaskEnds() {
        MainActivity activity = AppHost.start();
        View loading = activity.findViewById(R.id.ll_loading);
        // Two showLoading calls need two hideLoading calls; after the last one, the indicator is
        // invisible and its animation is cleared.
        activity.showLoading();
        activity.showLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        activity.hideLoading();
        assertEquals(View.VISIBLE, loading.getVisibility());
        activity.hideLoading();
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertNull(loading.findViewById(R.id.iv_loading).getAnimation());
    }
}
