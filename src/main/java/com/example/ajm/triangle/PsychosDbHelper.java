/*
 * Creates and versions the SQLite file that holds a single table of psychologist rows, with eleven
 * TEXT columns and no key.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PsychosDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "tb_psychos";
    private static final String DB_NAME = "psychos-db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DB_VERSION = 1;
    private static final String CMD = "CREATE TABLE IF NOT EXISTS '" + TABLE_NAME + "'(" +
            "'name' TEXT, " +
            "'email' TEXT, " +
            "'address' TEXT, " +
            "'cert' TEXT, " +
            "'province' TEXT, " +
            "'city' TEXT, " +
            "'rooy' TEXT, " +
            "'details' TEXT, " +
            "'telegram' TEXT, " +
            "'telephone1' TEXT, " +
            "'telephone2' TEXT" +
            ")";

    public PsychosDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created; IF NOT EXISTS also lets onUpgrade reuse
        // the same statement.
        db.execSQL(CMD);
        Log.i("database", "table created");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with every stored row and rebuilds it empty, so no data is
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS '" + TABLE_NAME + "'");
        Log.i("database", "table dropped");
        onCreate(db);
    }

}
