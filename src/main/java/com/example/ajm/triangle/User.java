/*
 * Holds one user's profile and login fields as package-visible values that UserLocalStore reads
 * directly. Each shorter constructor fills every field it is not given with an empty string and
 * sets age to -1, the same defaults UserLocalStore uses when a preference is missing.
 */
package com.example.ajm.triangle;

import android.util.Log;

public class User {
    String email;
    String name;

    String password;
    String gender;
    String job;
    String satisfy;
    String city;
    String province;
    String major;
    Integer age;

    /**
     * Full constructor; its parameter order (email, name, pass, age, job, satisfy, gender,
     * province, city, major) is the order in which getLoggedInUser passes its values.
     */
    public User(String email, String name , String pass ,int age ,String job , String satisfy
                ,String gender , String province , String city , String major){
        this.email = email;
        this.name = name;

        this.password = pass;
        this.gender = gender;
        this.job = job;
        this.satisfy =satisfy;
        this.age = age;
        this.province = province;
        this.city = city;
        this.major = major;

    }
    public User( String email ,String name , String password ){
        this.email = email;
        this.name = name;
        this.password = password;
        this.gender ="";
        this.job ="";
        this.satisfy="";
        // -1 marks an age that is not known.
        this.age = -1;
        this.province = "" ;
        this.city = "";
        this.major="";
    }

    public User(String email, String password) {
        this.email = email ;
        this.name = "";
        Log.i("qqqqqqqq" , email);
        this.password = password;
        this.gender ="";
        this.job ="";
        this.satisfy="";
        this.age = -1;
        this.province = "" ;
        this.city = "";
        this.major="";
    }

    public User() {
        this.email = "";
        this.name = "";
        this.password = "";
        this.gender ="";
        this.job ="";
        this.satisfy="";
        this.age = -1;
        this.province = "" ;
        this.city = "";
        this.major="";
    }

}
