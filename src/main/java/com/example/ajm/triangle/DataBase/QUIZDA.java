/*
 * Reads and writes Quiz rows in the table that QuizDB creates, mapping each Quiz getter and setter
 * to the column of the same name. Each instance wraps one QuizDB helper. open must run first,
 * because database stays null until then, and close releases it. getAllQuize turns every row into
 * a new Quiz, addQuiz and addOne insert rows, and clear deletes them all. Every value is stored
 * and read back as text.
 */
package com.example.ajm.triangle.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ajm.triangle.model.Quiz;

import java.util.ArrayList;

public class QUIZDA {
    SQLiteOpenHelper sqLiteOpenHelper ;
    SQLiteDatabase database ;
    /**
     * Column order here does not matter, because getAllQuize looks up each value by name through
     * getColumnIndex. Every name it reads must still be listed here.
     */
    private String[] quizColumns = { "satisfaction","testType", "city", "province", "age", "answer", "email", "gender", "ki", "name", "sabeghe", "tahsilat"};

    public QUIZDA(Context context){
        sqLiteOpenHelper = new QuizDB(context);
    }

    public void open(){
        // Sets the handle that clear, getAllQuize, addQuiz and addOne all share. On first open the
        // helper builds the table through QuizDB.onCreate.
        database = sqLiteOpenHelper.getReadableDatabase();
    }

    public void close(){
        database.close();
    }

    public void clear(){
        // Removes every row but keeps the table and its columns.
        database.execSQL("delete from "+QuizDB.TABLE_NAME);
    }


    public ArrayList<Quiz> getAllQuize(){
        ArrayList<Quiz> allQuiz = new ArrayList<>();
        // No selection, grouping or ordering is given, so every row comes back in whatever order
        // SQLite returns.
        Cursor cursor = database.query(QuizDB.TABLE_NAME,quizColumns,null,null,null,null,null);

        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if(cursor.moveToFirst()){
            do{
                Quiz quiz = new Quiz();
                quiz.setName(cursor.getString(cursor.getColumnIndex(QuizDB.name)));
                quiz.setEmail(cursor.getString(cursor.getColumnIndex(QuizDB.email)));
                quiz.setAnswer(cursor.getString(cursor.getColumnIndex(QuizDB.answer)));
                quiz.setKi(cursor.getString(cursor.getColumnIndex(QuizDB.ki)));
                quiz.setGender(cursor.getString(cursor.getColumnIndex(QuizDB.gender)));
                quiz.setAge(cursor.getString(cursor.getColumnIndex(QuizDB.age)));
                quiz.setTahsilat(cursor.getString(cursor.getColumnIndex(QuizDB.tahsilat)));
                quiz.setType(cursor.getString(cursor.getColumnIndex(QuizDB.testType)));
                quiz.setProvince(cursor.getString(cursor.getColumnIndex(QuizDB.province)));
                quiz.setCity(cursor.getString(cursor.getColumnIndex(QuizDB.city)));
                quiz.setSabaeghe(cursor.getString(cursor.getColumnIndex(QuizDB.sabeghe)));
                quiz.setSatisfaction(cursor.getString(cursor.getColumnIndex(QuizDB.satisfaction)));
                allQuiz.add(quiz);
            }while (cursor.moveToNext());
        }
        return allQuiz ;
    }


    /**
     * Inserts one row per list element; an empty list inserts nothing.
     */
    public void addQuiz(ArrayList<Quiz> allQuiz){
        // One ContentValues is reused for every element. Each pass puts all twelve keys again, so
        // no value from the previous element carries over into the next insert.
        ContentValues cv = new ContentValues();
        for(int i = 0; i < allQuiz.size(); i++) {
            cv.put(QuizDB.age, allQuiz.get(i).getAge());
            cv.put(QuizDB.gender, allQuiz.get(i).getGender());
            cv.put(QuizDB.answer, allQuiz.get(i).getAnswer());
            cv.put(QuizDB.city, allQuiz.get(i).getCity());
            cv.put(QuizDB.email, allQuiz.get(i).getEmail());
            cv.put(QuizDB.name, allQuiz.get(i).getName());
            cv.put(QuizDB.ki,allQuiz.get(i).getKi());
            cv.put(QuizDB.testType,allQuiz.get(i).getType());
            cv.put(QuizDB.tahsilat,allQuiz.get(i).getTahsilat());
            cv.put(QuizDB.sabeghe,allQuiz.get(i).getSabaeghe());
            cv.put(QuizDB.satisfaction,allQuiz.get(i).getSatisfaction());
            cv.put(QuizDB.province, allQuiz.get(i).getProvince());
            // The table has no key, so inserting identical quizzes produces duplicate rows.
            database.insert(QuizDB.TABLE_NAME, null, cv);
        }
    }


    /**
     * Uses the same column mapping as one pass of addQuiz, for a single Quiz.
     */
    public void addOne(Quiz quiz){
        ContentValues cv = new ContentValues();
           cv.put(QuizDB.age, quiz.getAge());
            cv.put(QuizDB.gender, quiz.getGender());
            cv.put(QuizDB.answer, quiz.getAnswer());
            cv.put(QuizDB.city, quiz.getCity());
            cv.put(QuizDB.email, quiz.getEmail());
            cv.put(QuizDB.name, quiz.getName());
            cv.put(QuizDB.ki,quiz.getKi());
            cv.put(QuizDB.testType,quiz.getType());
            cv.put(QuizDB.tahsilat,quiz.getTahsilat());
            cv.put(QuizDB.sabeghe,quiz.getSabaeghe());
            cv.put(QuizDB.satisfaction,quiz.getSatisfaction());
            cv.put(QuizDB.province, quiz.getProvince());
            database.insert(QuizDB.TABLE_NAME, null, cv);

    }

}
