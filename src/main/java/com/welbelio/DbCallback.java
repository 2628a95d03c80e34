package com.welbelio;

import android.database.sqlite.SQLiteDatabase;

/** Creates the tables of a database that ExternalDbHelper opens for the first time. */
public interface DbCallback {
    void onCreate(SQLiteDatabase db);
}
