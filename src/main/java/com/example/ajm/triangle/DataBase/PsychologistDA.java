/*
 * Moves Psychologist records between model objects and the PS table of PsychologistsDataBase.
 * open() must be called first, since addPsychologist, getAllPsychos, clear and search all go
 * through the database field, which is null until then. Inserts copy each model's getters into one
 * reused ContentValues per row. Reads query the psychoColumns projection and rebuild a
 * Psychologist from every cursor row by finding each column by name. search narrows that read to
 * rows where any projected column contains the given text.
 */
package com.example.ajm.triangle.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.ajm.triangle.model.Psychologist;

import java.util.ArrayList;

public class PsychologistDA {
    SQLiteOpenHelper sqLiteOpenHelper;
    SQLiteDatabase database;
    /**
     * This projection is shared by getAllPsychos and search, and search also builds one LIKE test
     * per entry, so adding a column here widens both the data returned and the columns searched.
     */
    private String[] psychoColumns =
            {PsychologistsDataBase.name, PsychologistsDataBase.prof, PsychologistsDataBase.email,
                    PsychologistsDataBase.province, PsychologistsDataBase.city, PsychologistsDataBase.address,
                    PsychologistsDataBase.rooy, PsychologistsDataBase.telegram,PsychologistsDataBase.telephone1
                    ,PsychologistsDataBase.telephone2 ,PsychologistsDataBase.image ,PsychologistsDataBase.point ,
                    PsychologistsDataBase.details ,PsychologistsDataBase.cert ,PsychologistsDataBase.instagram,
                    PsychologistsDataBase.voters,PsychologistsDataBase.ID};

    public PsychologistDA(Context context) {
        sqLiteOpenHelper = new PsychologistsDataBase(context);
    }

    public void addPsychologist(ArrayList<Psychologist> list) {
        ContentValues content = new ContentValues();
        // The same ContentValues object serves every row; each pass overwrites all the keys it
        // sets, so nothing from the previous psychologist carries over.
        for (int i = 0;i < list.size(); i ++) {
            content.put(PsychologistsDataBase.name, list.get(i).getName());
            content.put(PsychologistsDataBase.email,list.get(i).getEmail());
            content.put(PsychologistsDataBase.address,list.get(i).getAddress());
            content.put(PsychologistsDataBase.cert,list.get(i).getCert());
            content.put(PsychologistsDataBase.city,list.get(i).getCity());
            content.put(PsychologistsDataBase.ID,list.get(i).getID());
            content.put(PsychologistsDataBase.image,list.get(i).getImage());
            content.put(PsychologistsDataBase.voters,list.get(i).getVoters());
            content.put(PsychologistsDataBase.point,list.get(i).getPoint());
            content.put(PsychologistsDataBase.province,list.get(i).getProvince());
            content.put(PsychologistsDataBase.ID,list.get(i).getID());
            content.put(PsychologistsDataBase.telegram,list.get(i).getTelegram());
            content.put(PsychologistsDataBase.telephone1,list.get(i).getTelephone1());
            content.put(PsychologistsDataBase.telephone2,list.get(i).getTelephone2());
            content.put(PsychologistsDataBase.instagram,list.get(i).getInstagram());
            content.put(PsychologistsDataBase.details,list.get(i).getDetails());
            content.put(PsychologistsDataBase.rooy,list.get(i).getRooy());
            content.put(PsychologistsDataBase.prof,list.get(i).getProf());
            // If a row fails to insert, insert returns -1 instead of throwing and the loop goes
            // on. The table has no key constraint, so adding the same list twice gives duplicate
            // rows.
            database.insert(PsychologistsDataBase.TABLE_NAME, null, content);
        }
    }
    /**
     * Returns every row of the table, with all values as strings; an empty table gives an empty
     * list, not null.
     */
    public ArrayList<Psychologist> getAllPsychos(){
        ArrayList<Psychologist> psychologists = new ArrayList<>();
        Cursor cursor = database.query(PsychologistsDataBase.TABLE_NAME , psychoColumns , null ,
                null , null , null , null);
        if(cursor.moveToFirst()){
            do {
                Psychologist psychologist = new Psychologist();
                // Columns are found by name rather than by position, so reordering psychoColumns
                // does not change which setter gets which value.
                psychologist.setAddress(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.address)));
                psychologist.setProf(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.prof)));
                psychologist.setVoters(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.voters)));
                psychologist.setProvince(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.province)));
                psychologist.setName(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.name)));
                psychologist.setPoint(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.point)));
                psychologist.setEmail(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.email)));
                psychologist.setImage(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.image)));
                psychologist.setCity(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.city)));
                psychologist.setID(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.ID)));
                psychologist.setDetails(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.details)));
                psychologist.setTelegram(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.telegram)));
                psychologist.setTelephone2(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.telephone2)));
                psychologist.setCert(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.cert)));
                psychologist.setInstagram(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.instagram)));
                psychologist.setTelephone1(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.telephone1)));
                psychologist.setRooy(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.rooy)));
                psychologists.add(psychologist);
            }while (cursor.moveToNext());
        }
        return psychologists;
    }

    /**
     * getReadableDatabase normally returns the same writable connection as getWritableDatabase, so
     * inserts and deletes through this object still work; repeated calls reuse the helper's cached
     * database.
     */
    public void open() {
        database = sqLiteOpenHelper.getReadableDatabase();
    }

    public void close() {
        database.close();
    }
    /**
     * Deletes every row but keeps the table, so a later addPsychologist can refill it directly.
     */
    public void clear(){
        database.execSQL(""
        + "delete from "
        + PsychologistsDataBase.TABLE_NAME
        );
    }
    /**
     * Returns the rows where at least one projected column contains the given text as a substring,
     * each built into the same Psychologist shape that getAllPsychos produces.
     */
    public ArrayList<Psychologist> search(String string){
        ArrayList<Psychologist> psychologists = new ArrayList<>();
        // match the term against every column
        StringBuilder whereClause = new StringBuilder();
        // There is one bound argument per column, because each LIKE placeholder in the clause
        // needs its own value even though all of them hold the same pattern.
        String[] whereArgs = new String[psychoColumns.length];
        for (int i = 0; i < psychoColumns.length; i ++) {
            // Joining the tests with OR means one matching column is enough; with 17 columns the
            // clause reads name LIKE ? OR prof LIKE ? ... OR id LIKE ?.
            if (i > 0) {
                whereClause.append(" OR ");
            }
            whereClause.append(psychoColumns[i]).append(" LIKE ?");
            // The text is wrapped in % wildcards so it can match anywhere in a value: searching
            // "val" binds "%val%", which matches "interval", and because SQLite LIKE ignores ASCII
            // case it also matches "Interval". Any % or _ that the user types still acts as a
            // wildcard. An empty string gives "%%", which matches every row that has at least one
            // non-null column.
            whereArgs[i] = "%"+string+"%";
        }

        Cursor cursor = database.query(PsychologistsDataBase.TABLE_NAME , psychoColumns , whereClause.toString() ,
                whereArgs , null , null , null);
        // Rows are turned into objects exactly as in getAllPsychos; a search with no match returns
        // an empty list.
        if(cursor.moveToFirst()){
            do {
                Psychologist psychologist = new Psychologist();
                psychologist.setAddress(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.address)));
                psychologist.setProf(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.prof)));
                psychologist.setVoters(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.voters)));
                psychologist.setProvince(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.province)));
                psychologist.setName(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.name)));
                psychologist.setPoint(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.point)));
                psychologist.setEmail(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.email)));
                psychologist.setImage(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.image)));
                psychologist.setCity(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.city)));
                psychologist.setID(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.ID)));
                psychologist.setDetails(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.details)));
                psychologist.setTelegram(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.telegram)));
                psychologist.setTelephone2(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.telephone2)));
                psychologist.setCert(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.cert)));
                psychologist.setInstagram(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.instagram)));
                psychologist.setTelephone1(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.telephone1)));
                psychologist.setRooy(cursor.getString(cursor.getColumnIndex(PsychologistsDataBase.rooy)));
                psychologists.add(psychologist);
            }while (cursor.moveToNext());
        }
        return psychologists;
    }
}
