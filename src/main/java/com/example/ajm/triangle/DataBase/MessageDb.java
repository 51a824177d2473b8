/*
 * Defines the SQLite schema for the local message store: a database named "message" at version 2
 * with one table, whose four column names are public constants that MessageDbHelper reuses for its
 * inserts and queries.
 */
package com.example.ajm.triangle.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDb extends SQLiteOpenHelper{
    public static final String TABLE_NAME = "MESS";
    public static final String title = "title" ;
    public static final String isSeen = "isSeen" ;
    public static final String body = "body" ;
    public static final String id = "id";
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "message";
    public MessageDb(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String create = "CREATE TABLE " + TABLE_NAME + " ( " + title + " TEXT , " + isSeen +
                " TEXT , " + body + " TEXT , " + id + " AUTO_INCREMENT PRIMARY KEY)";
        sqLiteDatabase.execSQL(create);
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops the table with all its rows and then rebuilds it through
        // onCreate, so stored messages do not survive an upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
