/*
 * Intro screen for the SCL test. The back button closes it. The start button opens SCLQuiz with
 * the extra "test" set to "SCL" but with no "qu" extra, so the quiz starts at question 0, and this
 * screen closes.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SCLActivity extends AppCompatActivity {

    ImageButton back;
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scl);

        back = (ImageButton)findViewById(R.id.butt2);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button = (Button)findViewById(R.id.sclbtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SCLActivity.this,SCLQuiz.class);
                intent.putExtra("test","SCL");
                startActivity(intent);
                // Closing here means that leaving the quiz does not return to this intro screen.
                finish();
            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that views inflated here get its configured
        // font.
        super.attachBaseContext(CalligraphyContextWrapper
                .wrap(newBase));
    }

}
