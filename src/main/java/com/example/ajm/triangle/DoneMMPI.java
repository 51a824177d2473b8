/*
 * Displays a finished MMPI record: the taker's name, age, gender, province, city and test code.
 * Each value is read from the launching intent and appended as its own line to one text view. Back
 * opens a new MainActivity.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows a stored MMPI test: its code and the taker's details, all from the launching intent.
 */
public class DoneMMPI extends AppCompatActivity {

    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_mmpi);
        textView = (TextView) findViewById(R.id.done_mmpi_tv);

        String strGender = getIntent().getStringExtra("gender");
        // Only the exact values "male" and "female" become Persian words; any other value is shown
        // unchanged, and a missing extra prints as "null".
        if ("male".equals(strGender)) strGender = "مذکر";
        else if ("female".equals(strGender)) strGender = "مونث";

        textView.append("\n");
        textView.append("نام و نام خانوادگی: " + getIntent().getStringExtra("name"));
        textView.append("\n");
        textView.append("سن: " + getIntent().getStringExtra("age"));
        textView.append("\n");
        textView.append("جنسیت: " + strGender);
        textView.append("\n");
        textView.append("استان: " + getIntent().getStringExtra("province"));
        textView.append("\n");
        textView.append("شهر: " + getIntent().getStringExtra("city"));
        textView.append("\n");
        textView.append("کد شما: " + getIntent().getStringExtra("code"));
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and MainActivity is then started fresh.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
