/*
 * Opens the QUIZDB database through SQLiteOpenHelper and creates its single QUIZ_TB table on first
 * use. The public constants are the column names QUIZDA uses for queries and inserts, so renaming
 * one changes both the schema and every access to that column.
 */
package com.example.ajm.triangle.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuizDB extends SQLiteOpenHelper {
    private static final String DB_NAME = "QUIZDB";
    /**
     * Raising this number makes the helper call onUpgrade on the next open.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_NAME = "QUIZ_TB";
    public static final String name = "name";
    public static final String email = "email";
    public static final String testType = "testType";
    public static final String age ="age";
    public static final String answer = "answer";
    public static final String city = "city";
    public static final String gender = "gender";
    public static final String ki = "ki";
    public static final String province = "province";
    public static final String sabeghe = "sabeghe";
    public static final String tahsilat = "tahsilat";
    public static final String satisfaction = "satisfaction";

    public QuizDB(Context context){
        super(context, DB_NAME, null,DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All twelve columns are TEXT with no key or constraints, so any value, including null, is
        // accepted.
        String sql = "CREATE TABLE "+TABLE_NAME +" ( "
                +email +" TEXT, "
                +name + " TEXT, "
                +tahsilat +" TEXT, "
                +gender + " TEXT, "
                +age +" TEXT, "
                +answer + " TEXT, "
                +ki +" TEXT, "
                +sabeghe +" TEXT, "
                +province +" TEXT, "
                +city + " TEXT, "
                +testType +" TEXT, "
                +satisfaction + " TEXT )";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it empty, so every stored quiz is lost.
        String sql = "DROP TABLE IF EXISTS " +TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }
}
