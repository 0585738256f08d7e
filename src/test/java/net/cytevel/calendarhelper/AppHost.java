/*
 * Test helpers shared by StartApp and SettingsTest that set up the host side of the app under
 * Robolectric. calendars registers Provider under the calendar authority and fills it through
 * calendar and event, which insert via the application's content resolver and parse each new row
 * id from the returned uri. grantCalendar and codeServer supply the permissions and the local code
 * server. start takes MainActivity through its lifecycle and then calls settle, which polls the
 * activity's progress count and the purchase manager's pending sku checks until nothing is
 * pending. Provider's static fields are shared by all tests and are reset only in calendars.
 */
package net.cytevel.calendarhelper;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.calendar.CalendarProvider;

import codeserver.CodeServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import net.cytevel.calendarhelper.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the start example and the tests: the calendar provider stand-in with
 * two calendars and a few events, the calendar permissions, the code server stand-in.
 */
public final class AppHost {
    /**
     * One hour in milliseconds, 3,600,000, kept as a long; the event times below are built from
     * it.
     */
    public static final long HOUR = 60 * 60 * 1000L;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The provider stand-in as registered here: it keeps every cursor it hands out, and while gate
     * is closed it holds event queries, with held the thread it holds.
     */
    public static final class Provider extends CalendarProvider {
        /**
         * Every cursor that query has returned since the last calendars call, in order. The list
         * is copy-on-write, so a test can read it while other threads add to it.
         */
        public static final List<Cursor> cursors = new CopyOnWriteArrayList<>();
        /**
         * A latch with count 0 lets queries through. A latch with a positive count holds event
         * queries until it is counted down to 0.
         */
        public static volatile CountDownLatch gate = new CountDownLatch(0);
        /**
         * The last thread that reached the closed gate, set before it waits, so a test can tell
         * that a query is being held.
         */
        public static volatile Thread held;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the plain events uri is held; calendar and single-event queries always pass
            // straight through.
            if (uri.equals(Events.CONTENT_URI) && gate.getCount() > 0) {
                held = Thread.currentThread();
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and still runs the query, so an interrupted hold
                    // returns a cursor all the same.
                    Thread.currentThread().interrupt();
                }
            }
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    /** Registers the provider stand-in and fills it; returns the two calendars' ids. */
    public static long[] calendars() {
        // Resets the shared provider state first, so that cursors, a held thread or a closed gate
        // left by an earlier test do not carry over.
        Provider.cursors.clear();
        Provider.held = null;
        Provider.gate = new CountDownLatch(0);
        // Robolectric creates the provider and registers it for com.android.calendar, the
        // authority that CalendarContract uris use.
        Robolectric.setupContentProvider(Provider.class, "com.android.calendar");
        long work = calendar("Work", "ann@example.com", 0xFF3366CC);
        long home = calendar("Home", "home@example.com", 0xFF33AA55);
        // Times are relative to now: Standup ended an hour ago, Dentist ended 25 hours ago, and
        // Flight starts in 24 hours and lasts 3.
        long now = System.currentTimeMillis();
        event(work, "Standup", now - 2 * HOUR, now - HOUR, "Room 1");
        event(home, "Dentist", now - 26 * HOUR, now - 25 * HOUR, "Main street");
        event(home, "Flight", now + 24 * HOUR, now + 27 * HOUR, "Airport");
        return new long[] {work, home};
    }

    public static long calendar(String name, String owner, int color) {
        ContentValues values = new ContentValues();
        values.put(Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(Calendars.ACCOUNT_NAME, owner);
        values.put(Calendars.ACCOUNT_TYPE, "LOCAL");
        values.put(Calendars.OWNER_ACCOUNT, owner);
        values.put(Calendars.CALENDAR_COLOR, color);
        values.put(Calendars.VISIBLE, 1);
        // The returned uri ends in the new row id. A failed insert returns null here, and that
        // surfaces as a NullPointerException.
        return Long.parseLong(resolver().insert(Calendars.CONTENT_URI, values).getLastPathSegment());
    }

    public static long event(long calendarId, String title, long start, long end, String location) {
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, calendarId);
        values.put(Events.TITLE, title);
        values.put(Events.DTSTART, start);
        values.put(Events.DTEND, end);
        values.put(Events.EVENT_LOCATION, location);
        values.put(Events.DESCRIPTION, title + " notes");
        values.put(Events.EVENT_TIMEZONE, "UTC");
        Uri uri = resolver().insert(Events.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    public static ContentResolver resolver() {
        return app().getContentResolver();
    }

    public static void grantCalendar() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public static CodeServer codeServer() {
        // Uses the same code_server_url string the app reads, so the app's requests reach this
        // server; a second call for the same port reuses the running server.
        return CodeServer.start(app().getString(R.string.code_server_url));
    }

    /** Starts the app as the launcher would and waits until its first load has ended. */
    public static MainActivity start() {
        // setup takes the activity through create, start, resume and making it visible before
        // settle runs the looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle(activity);
        return activity;
    }

    /** Runs the main looper until no load or code check is in flight. */
    public static void settle(MainActivity activity) {
        // Polls against wall-clock time and gives up with an AssertionError after about ten
        // seconds.
        long until = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Once idle, waits 50 ms for background work to post its result, idles again and
            // rechecks only the progress count. If a load started in the meantime, the loop goes
            // on.
            if (activity.progressHandler.count == 0
                    && app.billing.purchase.PurchaseManager.checkedSkus.isEmpty()) {
                sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                if (activity.progressHandler.count == 0) {
                    return;
                }
            }
            // A short pause between polls lets background threads make progress.
            sleep(10);
        } while (System.currentTimeMillis() < until);
        throw new AssertionError("the app did not settle");
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown TextViews below root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden group is
        // skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, with children in index order, which gives the texts in layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
