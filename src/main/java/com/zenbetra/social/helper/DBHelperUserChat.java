/*
 * Opens a SQLite file with one chat history table of id and message rows, and can empty that
 * table.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local history of the user's chats.
 */
public class DBHelperUserChat extends SQLiteOpenHelper {
    public static final String TABLE_USER_CHAT_HISTORY = "user_chat_history";

    public DBHelperUserChat(Context context) {
        super(context, "user_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when user_chat.db is first created.
        db.execSQL("CREATE TABLE " + TABLE_USER_CHAT_HISTORY + " (id INTEGER PRIMARY KEY, message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAllUserChatHistoryTableRecord() {
        // Passing no where clause removes all rows; the table itself stays for later inserts.
        getWritableDatabase().delete(TABLE_USER_CHAT_HISTORY, null, null);
    }
}
