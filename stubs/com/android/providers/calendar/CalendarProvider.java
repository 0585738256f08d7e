// Stand-in for Android's calendar provider (authority "com.android.calendar"), which Robolectric
// lacks: calendars and events kept in an in-memory SQLite database. Events are read through a view
// that joins each event with its calendar and adds the calendar's name, account and displayColor.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;

public class CalendarProvider extends ContentProvider {

    private static final String TABLE_CALENDARS = "Calendars";
    private static final String TABLE_EVENTS = "Events";
    private static final String VIEW_EVENTS = "view_events";

    private static final int CALENDARS = 1;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
    }

    private SQLiteOpenHelper helper;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, null, null, 1); // null name: in-memory database
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CALENDARS + " ("
                    + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Calendars.ACCOUNT_NAME + " TEXT, "
                    + Calendars.ACCOUNT_TYPE + " TEXT, "
                    + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                    + Calendars.OWNER_ACCOUNT + " TEXT, "
                    + Calendars.CALENDAR_COLOR + " INTEGER, "
                    + Calendars.VISIBLE + " INTEGER DEFAULT 1)");
            db.execSQL("CREATE TABLE " + TABLE_EVENTS + " ("
                    + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Events.CALENDAR_ID + " INTEGER, "
                    + Events.TITLE + " TEXT, "
                    + Events.EVENT_LOCATION + " TEXT, "
                    + Events.DESCRIPTION + " TEXT, "
                    + Events.DTSTART + " INTEGER, "
                    + Events.DTEND + " INTEGER, "
                    + Events.ALL_DAY + " INTEGER DEFAULT 0, "
                    + Events.EVENT_TIMEZONE + " TEXT, "
                    + Events.EVENT_COLOR + " INTEGER, "
                    + Events.DELETED + " INTEGER DEFAULT 0)");
            // Event columns stay plain column references so they keep their INTEGER affinity.
            db.execSQL("CREATE VIEW " + VIEW_EVENTS + " AS SELECT "
                    + ev(Events._ID) + ", "
                    + ev(Events.CALENDAR_ID) + ", "
                    + ev(Events.TITLE) + ", "
                    + ev(Events.EVENT_LOCATION) + ", "
                    + ev(Events.DESCRIPTION) + ", "
                    + ev(Events.DTSTART) + ", "
                    + ev(Events.DTEND) + ", "
                    + ev(Events.ALL_DAY) + ", "
                    + ev(Events.EVENT_TIMEZONE) + ", "
                    + ev(Events.EVENT_COLOR) + ", "
                    + ev(Events.DELETED) + ", "
                    + cal(Calendars.CALENDAR_DISPLAY_NAME) + ", "
                    + cal(Calendars.ACCOUNT_NAME) + ", "
                    + "COALESCE(e." + Events.EVENT_COLOR + ", c." + Calendars.CALENDAR_COLOR + ") AS "
                    + Events.DISPLAY_COLOR
                    + " FROM " + TABLE_EVENTS + " AS e LEFT JOIN " + TABLE_CALENDARS + " AS c ON e."
                    + Events.CALENDAR_ID + " = c." + Calendars._ID);
        }

        private static String ev(String column) {
            return "e." + column + " AS " + column;
        }

        private static String cal(String column) {
            return "c." + column + " AS " + column;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    /**
     * Gives null for every uri in this stub, whereas Android's calendar provider returns a MIME
     * type for the uris it serves.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = MATCHER.match(uri);
        String source = match == EVENTS ? VIEW_EVENTS : tableFor(match, uri);
        return helper.getReadableDatabase()
                .query(source, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Accepts any values for calendars and events in this stub. Android's calendar provider lets
     * only a sync adapter insert calendars, and it rejects an event that lacks required columns
     * such as its start, time zone or calendar id.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = tableFor(MATCHER.match(uri), uri);
        long rowId = helper.getWritableDatabase().insert(table, null,
                values == null ? new ContentValues() : values);
        if (rowId < 0) {
            return null;
        }
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * Throws for every uri except a single event by id, here and in delete; Android's calendar
     * provider also updates calendars through their uris.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != EVENT_ID) {
            throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
        return helper.getWritableDatabase().update(TABLE_EVENTS, values, withId(selection),
                withIdArg(selectionArgs, uri));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != EVENT_ID) {
            throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
        return helper.getWritableDatabase().delete(TABLE_EVENTS, withId(selection),
                withIdArg(selectionArgs, uri));
    }

    private static String tableFor(int match, Uri uri) {
        switch (match) {
            case CALENDARS:
                return TABLE_CALENDARS;
            case EVENTS:
                return TABLE_EVENTS;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri);
        }
    }

    private static String withId(String selection) {
        if (selection == null || selection.trim().isEmpty()) {
            return "_id = ?";
        }
        return "(" + selection + ") AND _id = ?";
    }

    private static String[] withIdArg(String[] selectionArgs, Uri uri) {
        String id = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs == null) {
            return new String[] {id};
        }
        String[] args = new String[selectionArgs.length + 1];
        System.arraycopy(selectionArgs, 0, args, 0, selectionArgs.length);
        args[selectionArgs.length] = id;
        return args;
    }
}
