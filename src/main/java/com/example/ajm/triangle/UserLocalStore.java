/*
 * Keeps one User in a private SharedPreferences file named "storeDetails", rebuilds it on request
 * and holds a separate LoggedIn flag beside it. storeUserData and getLoggedInUser use the same
 * keys, and the read defaults ("" and -1) match User's own defaults, so a read before anything is
 * stored gives a blank user rather than null. clearUserData wipes the profile and the flag
 * together.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserLocalStore {
    public static final String SP_NAME = "storeDetails";
    SharedPreferences userLocalDatabase ;

    public UserLocalStore(Context context){
        userLocalDatabase = context.getSharedPreferences(SP_NAME , Context.MODE_PRIVATE);
    }
    public void storeUserData(User user){
        Log.i("qqqqq" , user.email);
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putString("email" , user.email);
        spEditor.putString("name" , user.name);
        spEditor.putString("password" , user.password);
        // putInt unboxes the Integer age; every User constructor sets it, to -1 when the age is
        // unknown.
        spEditor.putInt("age" , user.age);
        spEditor.putString("job" , user.job);
        spEditor.putString("satisfy" , user.satisfy);
        spEditor.putString("province" , user.province);
        spEditor.putString("city" , user.city);
        spEditor.putString("gender" , user.gender);
        spEditor.putString("major" , user.major);
        // commit writes synchronously and returns only after the values are saved, so a read right
        // afterwards sees the new data.
        spEditor.commit();
    }
    public User getLoggedInUser(){
        String name =userLocalDatabase.getString("name" , "");
        String email = userLocalDatabase.getString("email" , "");
        String password = userLocalDatabase.getString("password" , "");
        int age = userLocalDatabase.getInt("age" , -1);
        String job = userLocalDatabase.getString("job" , "");
        String satisfy = userLocalDatabase.getString("satisfy" , "");
        String gender = userLocalDatabase.getString("gender" , "");
        String province = userLocalDatabase.getString("province" , "");
        String city = userLocalDatabase.getString("city" , "");
        String major = userLocalDatabase.getString("major" , "");
        User storedUser = new User(email , name , password , age , job , satisfy , gender , province , city, major);
        return storedUser;
    }

    public void setUserLoggedIn(boolean loggedIn){
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.putBoolean("LoggedIn" , loggedIn);
        spEditor.commit();
    }
    public boolean getUserLoggedIn(){
        // A missing key reads as false, so a fresh install or a cleared store reports that no user
        // is logged in.
        if(userLocalDatabase.getBoolean("LoggedIn" , false) == true){
            return true;
        }else {
            return false;
        }
    }
    public void clearUserData(){
        SharedPreferences.Editor spEditor = userLocalDatabase.edit();
        spEditor.clear();
        spEditor.commit();
    }

}
