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

public class DoneSCL extends AppCompatActivity {

    String strName, strAns="", strCity, strProvince, strGender;
    private String sabeghe;
    String filename;

    int strAge;
    int num1, num2, num3, num4, num5,
            som, o_c, i_s, dep, anx, hos, phob, par, psy, pst, psdi, gsi;

    double fSOMt,fO_Ct,fI_St, fDEPt,fANXt,fHOSt,fPHOBt , fPARt,fPSYt,fPSTt,fPSDIt,fGSIt;
    double SOMt,O_Ct,I_St, DEPt,ANXt,HOSt,PHOBt , PARt,PSYt,PSTt,PSDIt,GSIt;
    double mSOMt,mO_Ct,mI_St, mDEPt,mANXt,mHOSt,mPHOBt , mPARt,mPSYt,mPSTt,mPSDIt,mGSIt;
    double wSOMt,wO_Ct,wI_St, wDEPt,wANXt,wHOSt,wPHOBt , wPARt,wPSYt,wPSTt,wPSDIt,wGSIt;

    double SOM,O_C,I_S,DEP,ANX,HOS,PHOB,PAR,PSY,PST,PSDI,GSI;

    TextView textView;
    ProgressBar progressBar;
    Button button, viewBtn;

    /**
     * One slot per character of the "ans" extra; the last slot (index 90) holds a gender code
     * rather than an answer.
     */
    int[] savedAnswers = new int[91];

    File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_scl);
        button = (Button) findViewById(R.id.taf_scl);
        textView = (TextView) findViewById(R.id.finish_scl1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar3);
        progressBar.setVisibility(View.GONE);
        viewBtn = (Button) findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);
        strName = getIntent().getStringExtra("name");
        // Throws NumberFormatException if the "age" extra is missing or not an integer.
        strAge = Integer.parseInt(getIntent().getStringExtra("age"));
        strGender = getIntent().getStringExtra("gender");
        sabeghe = getIntent().getStringExtra("sabeghe");
        strAns = getIntent().getStringExtra("ans");
        filename  = getIntent().getStringExtra("code");
        // A missing "code" extra gives the name "null.pdf".
        filename = filename + ".pdf";
        char[] chars = strAns.toCharArray();
        // Needs "ans" to be at least 91 characters long, or this throws
        // ArrayIndexOutOfBoundsException. Each character becomes its digit value, e.g. '3' - '0' =
        // 3; a non-digit character gives a number outside 0-9.
        for (int i = 1; i < 92; i++) {
            savedAnswers[i - 1] = chars[i - 1] - '0';
        }
        Log.i("ZZZZZZ", "the ans is = " + strAns);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[0]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[1]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[2]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[3]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[90]);
        // Replaces the gender read from the "gender" extra: a code of 1 gives "male", and any
        // other value gives "female".
        strGender = (savedAnswers[90] == 1) ? "male" : "female";

        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delaying calculate() by 50 ms lets the click handler return first, so the
                // progress bar and waiting text set below are drawn before the work runs on the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculate();
                    }
                }, 50);
                progressBar.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                textView.setText("در حال ساخت فایل");
                textView.append("\n");
                textView.append("لطفا منتظر بمانید");
            }
        });

    }

    private void viewMyPdf() {

        if (Build.VERSION.SDK_INT < 23) {
            final String fileName = filename;
            File file = new File(dir, fileName);
            File file2 = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file2), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent intent2 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File pdfFile = new File(dir, filename);

            // This authority must match a FileProvider declared for this app, or getUriForFile
            // throws IllegalArgumentException.
            Uri pdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", pdfFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // Without this read grant, the viewer app cannot open the content Uri.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.setDataAndType(pdfPath, "application/pdf");

            try{
                startActivity(pdfIntent);
            }
            catch(ActivityNotFoundException e){
                Log.i("BBBBB" , e.toString());
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
