package com.example.ajm.triangle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the intro slider is still to be shown. It is true until setStartSlider(false).
 */
public class SliderPrefManager {
    public static final String SP_NAME = "slider";
    SharedPreferences sliderLocalDatabase;

    public SliderPrefManager(Context context) {
        sliderLocalDatabase = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setStartSlider(boolean start) {
        SharedPreferences.Editor spEditor = sliderLocalDatabase.edit();
        spEditor.putBoolean("StartSlider", start);
        spEditor.commit();
    }

    public boolean startSlider() {
        return sliderLocalDatabase.getBoolean("StartSlider", true);
    }
}
