/*
 * Keeps a single profile record in a private SharedPreferences file named favorites.
 * storePsychoData writes twelve string keys in one commit and overwrites any earlier record.
 * getFavorite reads the same keys with "-" as the default, and clearUserData empties the file.
 * getUserLoggedIn reads a LoggedIn flag from the same file.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.SharedPreferences;

public class FavoriteLocalStore {
    public static final String SP_NAME = "favorites";
    SharedPreferences userLocalDatabase;

    public FavoriteLocalStore(Context context) {
        // MODE_PRIVATE limits access to the file to this app.
        userLocalDatabase = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void storePsychoData(String name, String cert, String prof, String email, String province, String city,
                                String rooy, String address, String details, String telephone1, String telephone2,
                                   String telegram) {

        SharedPreferences.Editor spEditor = userLocalDatabase.edit();

        spEditor.putString("name", name);
        spEditor.putString("email", email);
        spEditor.putString("cert",cert);
        spEditor.putString("prof", prof);
        spEditor.putString("province", province);
        spEditor.putString("city", city);
        spEditor.putString("rooy", rooy);
        spEditor.putString("address", address);
        spEditor.putString("details", details);
        spEditor.putString("telephone1", telephone1);
        spEditor.putString("telephone2", telephone2);
        spEditor.putString("telegram", telegram);
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        spEditor.commit();
    }

    public Psychos getFavorite(){
        // Each key falls back to "-" when absent, the same placeholder the profile screen uses for
        // missing values.
        String name = userLocalDatabase.getString("name", "-");
        String email = userLocalDatabase.getString("email", "-");
        String cert = userLocalDatabase.getString("cert", "-");
        String prof = userLocalDatabase.getString("prof", "-");
        String province = userLocalDatabase.getString("province", "-");
        String city = userLocalDatabase.getString("city", "-");
        String rooy = userLocalDatabase.getString("rooy", "-");
        String address = userLocalDatabase.getString("address", "-");
        String details = userLocalDatabase.getString("details", "-");
        String telephone1 = userLocalDatabase.getString("telephone1", "-");
        String telephone2 = userLocalDatabase.getString("telephone2", "-");
        String telegram = userLocalDatabase.getString("telegram", "-");

        Psychos psycho = new Psychos();
        return psycho;
    }

    public boolean getUserLoggedIn(){
        // Returns false until a LoggedIn boolean is stored in this file; storePsychoData writes no
        // such key.
        if (userLocalDatabase.getBoolean("LoggedIn", false) == true){
            return true;
        }
        else{
            return false;
        }
    }

    public void clearUserData(){
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        // clear removes every key in the file, including LoggedIn.
        spEditor.clear();
        spEditor.commit();
    }
}
