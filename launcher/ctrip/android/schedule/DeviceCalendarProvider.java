/*
 * Serves calendar content URIs from an in-memory SQLite database. onCreate builds the Calendars
 * and Events tables and an Instances view over them, then seeds one local calendar. Every call
 * first resolves its URI through target into a table name and an optional row id. For event and
 * calendar rows, withId narrows the caller's selection to that id; instance queries take a time
 * window from the path instead. Writes notify observers of the URI only when a row was inserted or
 * changed, and the Instances view is read-only.
 */
package ctrip.android.schedule;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;
import java.util.List;

/**
 * Stand-in for the device's calendar provider (authority CalendarContract.AUTHORITY), which the
 * launcher registers under Robolectric: the phone's own calendar, holding one local calendar and the
 * events the launcher's event: step inserts. It answers the tables the module reads the way the
 * system's provider does: calendars, events, and instances/when/BEGIN/END (for these one-off events,
 * one instance per event that overlaps the window, with its calendar's columns, so selections on
 * account_type work). Kept in an in-memory SQLite database.
 */
public class DeviceCalendarProvider extends ContentProvider {
    /** The phone's own calendar, present on a device before any account is added. */
    public static final String LOCAL_ACCOUNT = "本机日历";
    public static final String LOCAL_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null database name makes SQLiteOpenHelper open an in-memory database, so each provider
        // instance starts empty and the onCreate below runs on the first open.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                        + " account_type TEXT, calendar_displayName TEXT, visible INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                        + " title TEXT, eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER,"
                        + " allDay INTEGER DEFAULT 0, eventTimezone TEXT, deleted INTEGER DEFAULT 0)");
                // "end" is quoted because END is an SQL keyword. The inner join drops events whose
                // calendar_id matches no calendar, and the WHERE clause hides soft-deleted events
                // from every instance query.
                db.execSQL("CREATE VIEW Instances AS SELECT Events._id AS _id, Events._id AS event_id,"
                        + " dtstart AS begin, dtend AS \"end\", title, eventLocation, description, allDay,"
                        + " eventTimezone, calendar_id, account_name, account_type, calendar_displayName"
                        + " FROM Events JOIN Calendars ON Events.calendar_id = Calendars._id WHERE deleted = 0");
                ContentValues local = new ContentValues();
                local.put(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT);
                local.put(CalendarContract.Calendars.ACCOUNT_TYPE, LOCAL_TYPE);
                local.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, LOCAL_ACCOUNT);
                // As the first row of a fresh AUTOINCREMENT table, this local calendar gets _id 1.
                db.insert("Calendars", null, local);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table a uri names, and for a row uri its id (else -1). */
    private static Object[] target(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.isEmpty()) throw new IllegalArgumentException("unknown calendar uri " + uri);
        String table;
        switch (path.get(0)) {
            case "calendars": table = "Calendars"; break;
            case "events": table = "Events"; break;
            case "instances": table = "Instances"; break;
            default: throw new IllegalArgumentException("unknown calendar uri " + uri);
        }
        // Only calendars and events take a row id; for instances the second segment is "when", not
        // an id. A non-numeric second segment, as in events/abc, makes parseLong throw
        // NumberFormatException.
        long id = !table.equals("Instances") && path.size() > 1 ? Long.parseLong(path.get(1)) : -1;
        return new Object[]{table, id};
    }

    private static String withId(String selection, long id) {
        if (id < 0) return selection;
        // With id 5 and selection "title=?" this gives "_id = 5 AND (title=?)". The parentheses
        // keep an OR in the caller's selection from escaping the id filter.
        return "_id = " + id + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Object[] t = target(uri);
        String table = (String) t[0];
        if (table.equals("Instances")) {
            // instances/when/BEGIN/END: the instances that overlap the window
            List<String> path = uri.getPathSegments();
            if (path.size() < 4 || !path.get(1).equals("when")) {
                throw new IllegalArgumentException("instances need /when/BEGIN/END: " + uri);
            }
            // Path segments 2 and 3 are BEGIN and END, and an event overlaps when it starts no
            // later than END and ends no earlier than BEGIN, both inclusive. For a window of
            // 1000..2000, an event at 1500..2500 is returned and one at 2100..3000 is not.
            String window = "begin <= " + Long.parseLong(path.get(3)) + " AND \"end\" >= " + Long.parseLong(path.get(2));
            selection = selection == null || selection.isEmpty() ? window : window + " AND (" + selection + ")";
            if (sortOrder == null) sortOrder = "begin ASC";
        } else {
            selection = withId(selection, (Long) t[1]);
            // Queries never see events marked deleted = 1, while update and delete still reach
            // them.
            if (table.equals("Events")) selection = selection == null ? "deleted = 0" : "deleted = 0 AND (" + selection + ")";
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Object[] t = target(uri);
        // Inserts take only a table URI without a row id; the new id comes from the database.
        if (t[0].equals("Instances") || (Long) t[1] >= 0) throw new IllegalArgumentException("can't insert into " + uri);
        long id = db.insert((String) t[0], null, values);
        // SQLiteDatabase.insert returns -1 on failure, so the caller gets null and no change is
        // notified.
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Object[] t = target(uri);
        if (t[0].equals("Instances")) throw new IllegalArgumentException("can't update " + uri);
        // On a row URI the id is ANDed into the caller's selection, so at most that one row
        // changes.
        int count = db.update((String) t[0], values, withId(selection, (Long) t[1]), selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Object[] t = target(uri);
        if (t[0].equals("Instances")) throw new IllegalArgumentException("can't delete from " + uri);
        int count = db.delete((String) t[0], withId(selection, (Long) t[1]), selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        Object[] t = target(uri);
        String kind = ((String) t[0]).toLowerCase();
        // For example, events/7 gives "vnd.android.cursor.item/events", while instances URIs
        // always carry id -1 and so get the dir type.
        return ((Long) t[1] >= 0 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + kind;
    }
}
