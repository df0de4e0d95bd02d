/*
 * Works out the days still left in a seven-day check-in run and writes calendar events with alert
 * reminders through the system calendar provider. getDates gives those dates, starting with
 * tomorrow. scheduleReminder inserts an event first and then its reminder, because the reminder
 * row needs the id the event insert returns. One shared instance serves callers.
 */
package misc;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.misc.BalanceStore;

/** The check-in reminders: events in the phone's calendar on the days left of the week's run. */
public final class ReminderManager {
    private static final ReminderManager INSTANCE = new ReminderManager();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    /** A day to remind on (month as Calendar counts it, from 0). */
    public static final class CalendarDate {
        public final int year;
        public final int month;
        public final int day;

        CalendarDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /** The days from tomorrow to the last day of the week's run. */
    public List<CalendarDate> getDates() {
        List<CalendarDate> dates = new ArrayList<>();
        // With 3 check-in days done, left is 4, giving the four days after today; at 7 or more the
        // loop does not run and the list is empty.
        int left = 7 - BalanceStore.getInstance().getCheckInDays();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < left; i++) {
            // The same calendar keeps moving forward, so months and years roll over: Dec 31 plus
            // one day gives Jan 1 of the next year, with month 0.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dates.add(new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        }
        return dates;
    }

    /** Puts an event [start, end] with a reminder [minutesBefore] into the first calendar of the phone. */
    public void scheduleReminder(Context context, String title, String description, long start, long end, int minutesBefore) {
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // Used when the query gives a null cursor or no rows; otherwise the first calendar row's
        // id replaces it.
        long calendarId = 1;
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (SecurityException e) {
            // Without calendar permission the provider query throws, and the method then writes
            // nothing.
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // Start and end are epoch milliseconds, and the event is tied to the device's default time
        // zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        // With no URI back from the event insert, there is no event id, so no reminder is written.
        if (uri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned URI, and the reminder row
        // links to the event through it.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
