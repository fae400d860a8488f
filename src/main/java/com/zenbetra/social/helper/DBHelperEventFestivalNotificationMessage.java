/*
 * Opens a SQLite file that holds one table of received notifications, each with an integer id and
 * message text. Callers can empty that table.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notifications that the app has received and keeps to show again.
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {
    public static final String TABLE_NOTIFICATION_DETAIL = "notification_detail";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        // Schema version 1. onCreate runs only when the file does not exist yet; for a file
        // already at version 1, onUpgrade is not called.
        super(context, "event_notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_DETAIL + " (id INTEGER PRIMARY KEY, message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAllRecordFromTheNotificationDetail() {
        // A null where clause deletes every row but keeps the table. Opening for writing creates
        // the file and table first if they are missing.
        getWritableDatabase().delete(TABLE_NOTIFICATION_DETAIL, null, null);
    }
}
