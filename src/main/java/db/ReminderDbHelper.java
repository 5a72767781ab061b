/*
 * Creates and versions the SQLite file that holds the reminders. Every column is TEXT with no key
 * or constraint, so duplicate rows are accepted.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local reminder table read by api2.ReminderStore. ReminderStore reads the columns by
 * position, so their order here is fixed: event id, reminder date ("d-M-yyyy"), assignment date,
 * time, assignment type, customer name.
 */
public class ReminderDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "calrelor_reminders.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing file is
     * opened.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "calrelor_reminders_table";
    public static final String COLUMN_EVENT_ID = "event_id";
    public static final String COLUMN_REMINDER_DATE = "reminder_date";
    public static final String COLUMN_EVENT_DATE = "event_date";
    public static final String COLUMN_EVENT_TIME = "event_time";
    public static final String COLUMN_EVENT_TYPE = "event_type";
    public static final String COLUMN_CUSTOMER_NAME = "customer_name";

    public ReminderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this once, on the first getReadableDatabase or getWritableDatabase
        // call that finds no database file.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_EVENT_ID + " TEXT, "
                + COLUMN_REMINDER_DATE + " TEXT, "
                + COLUMN_EVENT_DATE + " TEXT, "
                + COLUMN_EVENT_TIME + " TEXT, "
                + COLUMN_EVENT_TYPE + " TEXT, "
                + COLUMN_CUSTOMER_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows and recreates it empty, so stored
        // reminders do not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
