/*
 * Shows the TOL instruction screen with Calligraphy-wrapped fonts and starts GameActivity when its
 * button is pressed.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TolInstruction extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context lets Calligraphy apply its configured fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tol_instruction);


        final Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // GameActivity opens on top of this screen, which is not finished, so pressing
                // back returns here.
                Intent gameIntent=new Intent(TolInstruction.this,GameActivity.class);
                startActivity(gameIntent);
            }
        });

    }

}
