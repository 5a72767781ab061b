package api2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.model2.EventItem;
import callbacks.NotificationCallback;
import db.ReminderDbHelper;

import java.util.ArrayList;

/**
 * Reads reminders from the local SQLite table. init must run first, since dbHelper is created
 * there.
 */
public class ReminderStore {
    private static ReminderStore instance = new ReminderStore();
    Context context;
    int version = 1;
    ReminderDbHelper dbHelper;
    NotificationCallback listener;

    public static ReminderStore getInstance() {
        return instance;
    }

    public ArrayList<EventItem> readReminders(String date) {
        ArrayList<EventItem> eventList = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor;
            // An empty date returns every reminder. Otherwise only rows whose reminder_date equals
            // date match, with the date passed as a bound argument.
            if (date.equals("")) {
                cursor = db.rawQuery("select * from " + "calrelor_reminders_table", null);
            } else {
                String s = "SELECT * FROM " + "calrelor_reminders_table" + " WHERE " + "reminder_date" + "=?";
                cursor = db.rawQuery(s, new String[]{"" + date});
            }
            while (cursor.moveToNext()) {
                // Columns are read by position, so the table's column order must match. Note that
                // column 1 is passed to EventItem before the id.
                String id = cursor.getString(0);
                String date0 = cursor.getString(1);
                String date1 = cursor.getString(2);
                String time = cursor.getString(3);
                String title = cursor.getString(4);
                String desc = cursor.getString(5);
                eventList.add(new EventItem(date0, id, date1, time, title, desc));
            }
            db.close();
            cursor.close();
            dbHelper.close();
        } catch (Exception ex) {
            // On failure, the rows read so far are still returned.
            Log.e("READEVENT", ex.getLocalizedMessage());
        }
        return eventList;
    }

    public void init(Context context, NotificationCallback listener) {
        this.context = context;
        dbHelper = new ReminderDbHelper(context);
        this.listener = listener;
    }
}
