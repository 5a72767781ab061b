/*
 * Stores one reminder row per assignment in a local SQLite table and reads the rows back,
 * optionally filtered by reminder date. saveReminders works out each reminder day from the
 * assignment's time in milliseconds and its days-before value, replaces any earlier row for the
 * same id, then schedules the repeating broadcast to ReminderReceiver. init must be called first,
 * because both methods use the helper and the context it sets.
 */
package api2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model2.AssignmentStore;
import app.model2.EventItem;
import app.ui.AppUtils;
import callbacks.NotificationCallback;
import com.calrelor.photographer.receiver.ReminderReceiver;
import db.ReminderDbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ReminderStore {
    private static ReminderStore instance = new ReminderStore();
    Context context;
    int version = 1;
    ReminderDbHelper dbHelper;
    NotificationCallback listener;

    public static ReminderStore getInstance() {
        return instance;
    }

    /**
     * An empty date returns every row; otherwise only rows whose reminder date equals it are
     * returned, so the caller must use the D-M-YYYY form without zero padding that saveReminders
     * writes. Columns are read by position, so the table's column order must stay id, reminder
     * date, event date, time, type, customer name. On error, the rows read so far are returned.
     */
    public ArrayList<EventItem> readReminders(String date) {
        ArrayList<EventItem> eventList = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor;
            if (date.equals("")) {
                cursor = db.rawQuery("select * from " + "calrelor_reminders_table", null);
            } else {
                String query = "SELECT * FROM " + "calrelor_reminders_table" + " WHERE " + "reminder_date" + "=?";
                cursor = db.rawQuery(query, new String[]{"" + date});
            }
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String reminderDate = cursor.getString(1);
                String eventDate = cursor.getString(2);
                String time = cursor.getString(3);
                String eventType = cursor.getString(4);
                String customerName = cursor.getString(5);
                eventList.add(new EventItem(reminderDate, id, eventDate, time, eventType, customerName));
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception ex) {
            Log.e("READEVENT", ex.getLocalizedMessage());
        }
        return eventList;
    }

    /**
     * Keeps one row per loaded assignment, due reminderBeforedays days before its date, and arms
     * the hourly ReminderReceiver check (it notifies once per day).
     */
    public void saveReminders(List<HashMap<String, Object>> assignments) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            for (HashMap<String, Object> assignment : assignments) {
                String id = String.valueOf(assignment.get(AssignmentStore.idKey));
                // The date-time value must parse as a long. Otherwise the exception stops the
                // loop, and the alarm below is not set on this call.
                long when = Long.parseLong(String.valueOf(assignment.get(AssignmentStore.assignmentDateTimeKey)));
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(when);
                String before = String.valueOf(assignment.get(AssignmentStore.reminderBeforeDaysKey));
                // A days-before value that is not all digits, such as "null", shifts nothing.
                // Calendar.add rolls back into the previous month when needed: day 2 minus 3 days
                // lands on the second-to-last day of the previous month.
                day.add(Calendar.DATE, before.matches("\\d+") ? -Integer.parseInt(before) : 0);
                ContentValues row = new ContentValues();
                row.put(ReminderDbHelper.COLUMN_EVENT_ID, id);
                // MONTH is zero based, hence the + 1, so day 9 of month index 2 is written as
                // "9-3-" followed by the year.
                row.put(ReminderDbHelper.COLUMN_REMINDER_DATE, day.get(Calendar.DATE) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.YEAR));
                row.put(ReminderDbHelper.COLUMN_EVENT_DATE, AppUtils.formatDateFromMillis(when));
                row.put(ReminderDbHelper.COLUMN_EVENT_TIME, AppUtils.formatTime(when) + " " + AppUtils.getAmPm(when));
                row.put(ReminderDbHelper.COLUMN_EVENT_TYPE, String.valueOf(assignment.get(AssignmentStore.assignmentNameKey)));
                row.put(ReminderDbHelper.COLUMN_CUSTOMER_NAME, String.valueOf(assignment.get(AssignmentStore.customerNameKey)));
                // Deleting by id before inserting keeps one row per assignment when the same list
                // is saved again.
                db.delete(ReminderDbHelper.TABLE_NAME, ReminderDbHelper.COLUMN_EVENT_ID + "=?", new String[]{id});
                db.insert(ReminderDbHelper.TABLE_NAME, null, row);
            }
            db.close();
            // The fixed request code 0 and FLAG_UPDATE_CURRENT make each call replace the same
            // pending broadcast, so repeated saves do not stack alarms. The first check is due at
            // the current time.
            PendingIntent check = PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, check);
        } catch (Exception ex) {
            Log.e("SAVEEVENT", String.valueOf(ex));
        }
    }

    public void init(Context context, NotificationCallback listener) {
        this.context = context;
        dbHelper = new ReminderDbHelper(context);
        this.listener = listener;
    }
}
