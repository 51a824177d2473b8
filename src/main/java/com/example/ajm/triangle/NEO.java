/*
 * Opens the NEO test. The top image button closes the screen. The start button opens NEOQuiz with
 * the extra "test" set to "NEO" and finishes this activity, so it is no longer on the back stack.
 * Calligraphy wraps the base context for font handling.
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

public class NEO extends AppCompatActivity {
    ImageButton imageButton;
    Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo);
        imageButton=(ImageButton) findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn=(Button) findViewById(R.id.neobtn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "qu" extra is sent, so NEOQuiz starts at index 0 and shows its showcase hint.
                Intent intent =new Intent(getApplicationContext(), NEOQuiz.class);
                intent.putExtra("test","NEO");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
