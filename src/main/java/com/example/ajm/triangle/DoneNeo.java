package com.example.ajm.triangle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;

public class DoneNeo extends AppCompatActivity {

    TextView tv;
    private String sabeghe;
    String strName;
    String strAge;
    String strGender;
    String code;
    String filename;
    ProgressBar progressBar;


    int N;
    int N1;
    int N2;
    int N3;
    int N4;
    int N5;
    int N6;

    int E;
    int E1;
    int E2;
    int E3;
    int E4;
    int E5;
    int E6;

    int O;
    int O1;
    int O2;
    int O3;
    int O4;
    int O5;
    int O6;

    int A;
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;

    int C;
    int C1;
    int C2;
    int C3;
    int C4;
    int C5;
    int C6;

    float NT;
    float NT1;
    float NT2;
    float NT3;
    float NT4;
    float NT5;
    float NT6;

    float ET;
    float ET1;
    float ET2;
    float ET3;
    float ET4;
    float ET5;
    float ET6;

    float OT;
    float OT1;
    float OT2;
    float OT3;
    float OT4;
    float OT5;
    float OT6;

    float AT;
    float AT1;
    float AT2;
    float AT3;
    float AT4;
    float AT5;
    float AT6;

    float CT;
    float CT1;
    float CT2;
    float CT3;
    float CT4;
    float CT5;
    float CT6;

    int[] nums = new int[5];
    Button viewBtn;
    Button btn;
    File dir;
    File myFile;
    int num1 = 0, num2 = 0, num3 = 0, num4 = 0, num5 = 0;



    int c;
    String tg;

    int o = 1;

    String strAns = "";

    /**
     * Holds one value per answer, filled from index 0 to 239.
     */
    int [] savedAnswers = new int[240];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_neo);
        UserLocalStore userLocation = new UserLocalStore(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);

        viewBtn = (Button) findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);



        strName = getIntent().getStringExtra("name");
        strAge = getIntent().getStringExtra("age");
        strGender = getIntent().getStringExtra("gender");
        sabeghe = getIntent().getStringExtra("sabeghe");
        strAns = getIntent().getStringExtra("ans");
        code = getIntent().getStringExtra("code");

        // A null code still yields a name, "null.pdf", through string concatenation.
        filename = code + ".pdf";
        // strAns must be non-null and hold at least 240 characters, or the conversion below
        // throws.
        char[] ans = strAns.toCharArray();
        // each answer is a single digit character
        for (int i = 1; i < 241; i++) {

            // Subtracting 48, the code of '0', turns a digit character into its value, e.g. '3'
            // becomes 3.
            savedAnswers[i - 1] = ans[i - 1] - 48;
        }

        // Only a null age is replaced; an empty age is kept, unlike name and gender.
        if (strAge == null) {
            strAge = "-";
        }

        if (strName == null || strName.equals("")) {
            strName = "-";
        }

        // The values male and female are replaced by display labels; any other value passes
        // through unchanged.
        if (strGender == null || strGender.equals("")) {
            strGender = "-";

        } else if (strGender.equals("male")) {
            strGender = "مذکر";
        } else if (strGender.equals("female")) {
            strGender = "مونث";
        }





        tv = (TextView) findViewById(R.id.wq);
        btn = (Button) findViewById(R.id.taf_neo);


        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();

            }
        });


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Handler handler = new Handler();
                // The 50 ms delay lets the progress bar and text set below be drawn before
                // calculate() runs on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculate();


                    }
                }, 50);

                progressBar.setVisibility(View.VISIBLE);
                // Hiding the button keeps a second tap from scheduling calculate() again.
                btn.setVisibility(View.GONE);

                tv.setText("در حال ساخت فایل");
                tv.append("\n");
                tv.append("لطفا منتظر بمانید");

            }
        });

    }


    private void viewMyPdf() {

        // Below API 23 a plain file Uri is passed; from 23 on the file goes through FileProvider.
        if (Build.VERSION.SDK_INT <23) {

            File dd = new File(dir,filename);
            File file = new File(dd.getPath());
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(file), "application/pdf");
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent = Intent.createChooser(target, "Open File");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(DoneNeo.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }else {

                File dd = new File(dir, filename);

                // The authority must match a provider declared in the manifest, and the file must
                // lie under its configured paths, or this throws.
                Uri uri = FileProvider.getUriForFile(
                        DoneNeo.this,
                        getApplicationContext()
                                .getPackageName() + ".my.package.name.provider",
                        dd);


                Intent objIntent = new Intent(Intent.ACTION_VIEW);

                // Without this grant the viewer app cannot read the content Uri.
                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                objIntent.setDataAndType(uri, "application/pdf");

                try {
                    startActivity(objIntent);
                } catch (ActivityNotFoundException e) {
                    Log.i("BBBBB", e.toString());
                    Toast.makeText(DoneNeo.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
                }
            }




    }


}
