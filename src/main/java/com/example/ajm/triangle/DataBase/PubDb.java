/*
 * Declares the SQLite store for publication items: a database named "Publication" at version 1
 * with the table Pub_table, whose column-name constants PubDa reuses.
 */
package com.example.ajm.triangle.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PubDb extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "Pub_table";
    public static final String id = "id";
    public static final String titleImage = "titleImage";
    public static final String titleText = "titleText";
    public static final String mainText = "mainText";
    public static final String mainImage = "mainImage";
    public static final String time = "time";
    public static final String mainLink = "mainLink";
    public static final String isSeen = "isSeen";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Publication";
    public PubDb(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id is the primary key, so each publication id can be stored only once; isSeen is a short
        // text flag that PubDa's setSeen sets to "1". In SQLite a column type such as TEXT(3) only
        // sets the affinity, so the length is not enforced.
        String create = "CREATE TABLE " + TABLE_NAME + " ( " + id + " int, " + titleImage  +
                " TEXT, " + titleText + " TEXT, " + mainText + " TEXT, " + mainImage + " TEXT, "
                + time + " TEXT, " + mainLink + " TEXT, " + isSeen + " TEXT(3), " + "PRIMARY KEY (" + id + ")" + ");";
        sqLiteDatabase.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
