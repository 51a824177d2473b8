/*
 * Declares the local SQLite store for psychologist records: a database named "psycho" at version 1
 * with one table, PS, whose column names are the public constants that PsychologistDA uses for its
 * projection, its inserts and its search.
 */
package com.example.ajm.triangle.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PsychologistsDataBase extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "PS";
    public static final String address = "address";
    public static final String prof = "prof";
    public static final String voters = "voters";
    public static final String province = "province";
    public static final String name = "name";
    public static final String point = "point";
    public static final String email = "email";
    public static final String image = "image";
    public static final String city = "city";
    public static final String ID = "id";
    public static final String details = "details";
    public static final String telegram = "telegram";
    public static final String telephone2 = "telephone2";
    public static final String cert = "cert";
    public static final String instagram = "instagram";
    public static final String telephone1 = "telephone1";
    public static final String rooy = "rooy";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "psycho";
    public PsychologistsDataBase(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column, id included, is plain TEXT with no primary key or constraint, so
        // number-like fields such as point and voters are stored and compared as strings, and
        // duplicate ids are accepted.
        String create = "CREATE TABLE " + TABLE_NAME + " ( " + email + " TEXT" +
                " , " + name + " TEXT , " + prof + " TEXT , " + province + " TEXT" + " , "
                + city + " TEXT , " + address + " TEXT , " + rooy + " TEXT" + " , "
                + telegram + " TEXT , " + telephone1 + " TEXT , " + telephone2 + " TEXT" + " , "
                + image + " TEXT , " + point + " TEXT , " + details + " TEXT" + " , "
                + cert + " TEXT , " + instagram + " TEXT , " + voters + " TEXT" + " , "
                + ID + " TEXT )";
        sqLiteDatabase.execSQL(create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Raising DATABASE_VERSION runs this method on the next open: the old table and its rows
        // are dropped and onCreate builds an empty one, so the data must be loaded again
        // afterwards.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
