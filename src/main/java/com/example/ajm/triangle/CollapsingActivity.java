/*
 * Shows one publication whose image, title, time and text arrive as intent extras, then records it
 * as seen in the local PubDa store by its id. The back icon just finishes the activity, and the
 * link button hands the publication's URL to whatever app handles a view intent.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ajm.triangle.DataBase.PubDa;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one publication from the extras MainActivity and PublicationRecyclerView put on the
 * intent, and marks it seen.
 */
public class CollapsingActivity extends AppCompatActivity {
    ImageView backBtn, image;
    TextView title_tv, time_tv, txt_tv;
    Button linkBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collapsing);
        backBtn = (ImageView) findViewById(R.id.coll_back);
        image = (ImageView) findViewById(R.id.coll_image);
        title_tv = (TextView) findViewById(R.id.coll_title);
        time_tv = (TextView) findViewById(R.id.coll_time);
        txt_tv = (TextView) findViewById(R.id.coll_txt);
        linkBtn = (Button) findViewById(R.id.coll_link);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing "id" extra falls back to 0, so setSeen then receives 0.
        int id = getIntent().getIntExtra("id", 0);
        final String mainLink = getIntent().getStringExtra("mainLink");
        Glide.with(this).load(getIntent().getStringExtra("mainImage")).into(image);
        title_tv.setText(getIntent().getStringExtra("titleText"));
        time_tv.setText(getIntent().getStringExtra("time"));
        txt_tv.setText(getIntent().getStringExtra("mainText"));

        // The database is opened and closed around this single update, so it is not held open for
        // the life of the screen.
        PubDa da = new PubDa(CollapsingActivity.this);
        da.open();
        da.setSeen(id);
        da.close();

        linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An implicit ACTION_VIEW intent, so Android picks the app that opens the link,
                // typically a browser for a web address.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(mainLink));
                startActivity(i);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
