/*
 * Shows one message on its own screen. The title and body come from the "title" and "txt" string
 * extras of the starting intent and go into two text views. The back image only finishes the
 * activity. The base context is wrapped so the Calligraphy library can apply its fonts to the
 * inflated views.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MessageActivity extends AppCompatActivity {
    ImageView backBtn;
    TextView title_tv, txt_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        title_tv = (TextView) findViewById(R.id.mess_title);
        txt_tv = (TextView) findViewById(R.id.mess_txt);
        backBtn = (ImageView) findViewById(R.id.mess_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        // These keys must match the ones MessageRecyclerViewAdoptor puts on the intent when a card
        // is tapped.
        String title = getIntent().getStringExtra("title");
        String txt = getIntent().getStringExtra("txt");
        title_tv.setText(title);
        txt_tv.setText(txt);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
