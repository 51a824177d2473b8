package com.example.ajm.triangle;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import java.io.File;

/**
 * Final screen of the test: reads the 240 stored answers, shows the user's code, clears the stored
 * answers, and starts building the file when the tafsir button is pressed.
 */
public class FinishActivity extends AppCompatActivity {

    Button viewBtn;
    Button btn;
    String filename;
    TextView tv;
    File myFile;
    private RequestQueue requestQueue;
    ProgressBar progressBar;
    private String sabeghe;
    ProgressDialog progressDialog;

    String strName, strAge, strGender;

    int A;
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;
    float AT;
    float AT1;
    float AT2;
    float AT3;
    float AT4;
    float AT5;
    float AT6;
    int C;
    int C1;
    int C2;
    int C3;
    int C4;
    int C5;
    int C6;
    float CT;
    float CT1;
    float CT2;
    float CT3;
    float CT4;
    float CT5;
    float CT6;
    int E;
    int E1;
    int E2;
    int E3;
    int E4;
    int E5;
    int E6;
    float ET;
    float ET1;
    float ET2;
    float ET3;
    float ET4;
    float ET5;
    float ET6;
    int N;
    int N1;
    int N2;
    int N3;
    int N4;
    int N5;
    int N6;
    float NT;
    float NT1;
    float NT2;
    float NT3;
    float NT4;
    float NT5;
    float NT6;
    int O;
    int O1;
    int O2;
    int O3;
    int O4;
    int O5;
    int O6;
    float OT;
    float OT1;
    float OT2;
    float OT3;
    float OT4;
    float OT5;
    float OT6;
    int c;
    File dir;
    String tg;
    int[] nums = new int[5];
    int num1 = 0;
    int num2 = 0;
    int num3 = 0;
    int num4 = 0;
    int num5 = 0;
    int o = 1;
    String strAns = "";
    int[] savedAnswers = new int[240];

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        // The exclusive bound of 241 makes the loops below run i = 1..240, matching
        // savedAnswers.length.
        final int answerCount = 241;

        requestQueue = Volley.newRequestQueue(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        viewBtn = (Button) findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);


        // Keys 1..240 fill savedAnswers[0..239]. Every key must hold an integer string, because a
        // missing key returns "" and parseInt then throws.
        for (int i = 1; i < answerCount; i++) {
            savedAnswers[i - 1] = Integer.parseInt(getSavedAnswers(i));
        }

        for (int i = 1; i < answerCount; i++) {
            // Answers are joined with no separator, so 3, 0, 4 give "304". Single-digit values
            // keep one character per answer.
            strAns += String.valueOf(savedAnswers[i - 1]);
        }

        UserLocalStore userLocalStore = new UserLocalStore(this);

        // The millisecond timestamp names the file and, without ".pdf", is shown to the user as
        // their code.
        filename = System.currentTimeMillis() + ".pdf";
        sabeghe = userLocalStore.getLoggedInUser().job;
        saveInDb();
        tv = (TextView) findViewById(R.id.neo_finish);
        tv.append("\n");
        tv.append("کد شما: ");
        tv.append(filename.replaceAll(".pdf", "")); // remove ".pdf" from file name

        // Get user's info
        strName = userLocalStore.getLoggedInUser().email;
        strAge = String.valueOf(userLocalStore.getLoggedInUser().age);
        strGender = userLocalStore.getLoggedInUser().gender;

        if (strAge == null) strAge = "-";
        if (strName == null || strName.equals("")) strName = "-";
        if (strGender == null || strGender.equals("")) strGender = "-";
        else if (strGender.equals("male")) strGender = "مذکر";
        else if (strGender.equals("female")) strGender = "مونث";

        // Reset answers from shared preferences
        SharedPreferences sp = getSharedPreferences("NEO", MODE_PRIVATE);
        // This runs only after savedAnswers has been read above. Otherwise every answer would
        // parse as -1.
        for (int i = 0; i < 241; i++)
            sp.edit().putString(String.valueOf(i), "-1").apply();

        // Clear the stored type in preferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("type", "");
        // commit() writes synchronously, so the cleared type is stored before the activity goes
        // on.
        editor.commit();

        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });

        btn = (Button) findViewById(R.id.tafsir);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Handler handler = new Handler();
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        calculate();
                    }
                };

                // The handler is bound to the main thread, so calculate() runs there after this
                // listener returns. The 100 ms delay lets the progress bar and message below show
                // first.
                handler.postDelayed(task, 100);

                progressBar.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
                tv.setText("در حال ساخت فایل");
                tv.append("\n");
                tv.append("لطفا منتظر بمانید");
            }
        });

    }

    /**
     * Retrieves an answer from shared preferences
     *
     * @param i The answer key
     * @return answer's value
     */
    private String getSavedAnswers(int i) {
        SharedPreferences sp = getSharedPreferences("NEO", MODE_PRIVATE);
        // Returns "" when the key has never been stored.
        return sp.getString(String.valueOf(i), "");
    }
}
