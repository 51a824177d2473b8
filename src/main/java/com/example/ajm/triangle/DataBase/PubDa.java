/*
 * Stores and reads publication items (PubModel) in the table that PubDb defines, and records which
 * items were seen. open() must run before the other methods, which all use the database field that
 * stays null until then. addPub inserts a whole list, getAllPubs rebuilds every row as a PubModel,
 * clear empties the table and setSeen flags one item by id.
 */
package com.example.ajm.triangle.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ajm.triangle.model.PubModel;

import java.util.ArrayList;

public class PubDa {
    SQLiteOpenHelper sqLiteOpenHelper;
    SQLiteDatabase database;
    private String[] pubColumns =
            {PubDb.id, PubDb.titleText, PubDb.titleImage, PubDb.mainText,
                    PubDb.mainImage, PubDb.mainLink, PubDb.time,
                    PubDb.isSeen};

    public PubDa(Context context) {
        sqLiteOpenHelper = new PubDb(context);
    }

    public void addPub(ArrayList<PubModel> list) {
        ContentValues content = new ContentValues();
        for (int i = 0;i < list.size(); i ++) {
            content.put(PubDb.id, list.get(i).getId());
            content.put(PubDb.mainImage,list.get(i).getMainImage());
            content.put(PubDb.mainText,list.get(i).getMainText());
            content.put(PubDb.mainLink,list.get(i).getMainLink());
            content.put(PubDb.time,list.get(i).getTime());
            content.put(PubDb.titleImage,list.get(i).getTitleImage());
            content.put(PubDb.titleText,list.get(i).getTitleText());
            content.put(PubDb.isSeen,list.get(i).getIsSeen());
            // id is the table's primary key, so inserting an id that is already stored fails.
            // insert reports this by returning -1 and the loop continues, which leaves the stored
            // row unchanged, including its isSeen flag.
            database.insert(PubDb.TABLE_NAME, null, content);
        }
    }

    public ArrayList<PubModel> getAllPubs() {
        ArrayList<PubModel> pubs = new ArrayList<>();
        Cursor cursor = database.query(PubDb.TABLE_NAME , pubColumns , null ,
                null , null , null , null);
        if(cursor.moveToFirst()){
            do {
                PubModel pub = new PubModel();
                // id is read with getInt because the column is declared int; the other fields come
                // back as strings.
                pub.setId(cursor.getInt(cursor.getColumnIndex(PubDb.id)));
                pub.setMainImage(cursor.getString(cursor.getColumnIndex(PubDb.mainImage)));
                pub.setTime(cursor.getString(cursor.getColumnIndex(PubDb.time)));
                pub.setMainText(cursor.getString(cursor.getColumnIndex(PubDb.mainText)));
                pub.setMainLink(cursor.getString(cursor.getColumnIndex(PubDb.mainLink)));
                pub.setTitleImage(cursor.getString(cursor.getColumnIndex(PubDb.titleImage)));
                pub.setTitleText(cursor.getString(cursor.getColumnIndex(PubDb.titleText)));
                pub.setIsSeen(cursor.getString(cursor.getColumnIndex(PubDb.isSeen)));
                pubs.add(pub);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return pubs;
    }

    public void open() {
        database = sqLiteOpenHelper.getReadableDatabase();
    }

    public void close() {
        database.close();
    }
    public void clear(){
        database.execSQL("" + "delete from " + PubDb.TABLE_NAME);
    }

    /**
     * Writes "1" into isSeen for the row whose id equals i, for example with the clause id=7 when
     * i is 7; an id with no matching row changes nothing and raises no error.
     */
    public void setSeen(int i) {
        ContentValues cv = new ContentValues();
        cv.put(PubDb.isSeen, "1");
        database.update(PubDb.TABLE_NAME, cv, PubDb.id + "=" + i, null);
    }
}
