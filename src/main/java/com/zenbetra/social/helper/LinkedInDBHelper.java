package com.zenbetra.social.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of the linkedin sign-in. Logout only opens the helper; no table of it is used yet.
 */
public class LinkedInDBHelper extends SQLiteOpenHelper {

    public LinkedInDBHelper(Context context) {
        super(context, "linkedin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
