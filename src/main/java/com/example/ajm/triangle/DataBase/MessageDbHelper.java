/*
 * Reads and writes Message rows in the table that MessageDb defines. The constructor only creates
 * the helper. open() must run before addMessage, getAllMessage or clear, because those methods use
 * the database field, which stays null until then. Callers insert a whole list at once, read every
 * row back as new Message objects, or delete all rows, and close() releases the connection.
 */
package com.example.ajm.triangle.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ajm.triangle.model.Message;

import java.util.ArrayList;

public class MessageDbHelper {
    private String[] message_columns = {MessageDb.title, MessageDb.body, MessageDb.id, MessageDb.isSeen};
    Context context;
    SQLiteOpenHelper sqLiteOpenHelper;
    SQLiteDatabase database;

    public MessageDbHelper(Context context) {
        sqLiteOpenHelper = new MessageDb(context);
    }

    public void addMessage(ArrayList<Message> list) {
        ContentValues content = new ContentValues();
        // One ContentValues object is reused for every message; each pass overwrites the same four
        // keys, so no value from an earlier message carries into the next insert.
        for (int i = 0; i < list.size(); i++) {
            content.put(MessageDb.id, list.get(i).getId());
            content.put(MessageDb.body, list.get(i).getBody());
            content.put(MessageDb.title, list.get(i).getTitle());
            content.put(MessageDb.isSeen, list.get(i).getIsSeen());
            database.insert(MessageDb.TABLE_NAME, null, content);
        }
    }

    public ArrayList<Message> getAllMessage() {
        ArrayList<Message> list = new ArrayList<>();
        Cursor cursor = database.query(MessageDb.TABLE_NAME, message_columns, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Message message = new Message();
                message.setBody(cursor.getString(cursor.getColumnIndex(MessageDb.body)));
                message.setTitle(cursor.getString(cursor.getColumnIndex(MessageDb.title)));
                message.setIsSeen(cursor.getString(cursor.getColumnIndex(MessageDb.isSeen)));
                // The id comes back as text and is parsed, so a stored value that is not a whole
                // number makes parseInt throw.
                message.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(MessageDb.id))));
                list.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void open() {
        database = sqLiteOpenHelper.getReadableDatabase();
    }

    public void close() {
        database.close();
    }

    public void clear() {
        database.execSQL("" + "delete from " + MessageDb.TABLE_NAME);
    }
}
