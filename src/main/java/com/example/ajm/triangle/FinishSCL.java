package com.example.ajm.triangle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import java.io.File;

public class FinishSCL extends AppCompatActivity {
    double ANX;
    double DEP;
    double DEPt;
    double GSI;
    double HOS;
    double I_S;
    double O_C;
    double PAR;
    double PHOB;
    double PSDI;
    double PST;
    double PSY;
    double SOM;
    double GSIt;
    double fANXt;
    double fDEPt;
    double fGSIt;
    double fHOSt;
    double fI_St;
    double fO_Ct;
    double fPARt;
    double fPHOBt;
    double fPSDIt;
    double fPSTt;
    double fPSYt;
    double fSOMt;
    double mANXt;
    double mDEPt;
    double mGSIt;
    double mHOSt;
    double mI_St;
    double mO_Ct;
    double mPARt;
    double mPHOBt;
    double mPSDIt;
    double mPSTt;
    double mPSYt;
    double mSOMt;
    int num1;
    int num2;
    int num3;
    int num4;
    int num5;
    int o_c;
    int par;
    ProgressBar progressBar;
    int psdi;
    int pst;
    Button viewBtn;
    double wANXt;
    double wDEPt;
    double wGSIt;
    double wHOSt;
    double wI_St;
    double wO_Ct;
    double wPARt;
    double wPHOBt;
    double wPSDIt;
    double wPSTt;
    double wPSYt;
    double wSOMt;
    double SOMt;
    double ANXt;
    double I_St;
    double HOSt;
    double PARt;
    double PSDIt;
    double PSYt;
    double PHOBt;
    double PSTt;
    double O_Ct;
    String filename;
    String strName;
    String strCity;
    String strProvince;
    String strGender;
    String strAns = "";
    int strAge;
    private String sabeghe;
    private RequestQueue requestQueue;
    Button button;
    TextView textView;
    int dep;
    int som;
    int anx;
    int hos;
    int psy;
    int phob;
    int gsi;
    int i_s;
    /**
     * 90 question answers plus the gender answer at index 90.
     */
    int[] savedAnswers = new int[91];
    File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_scl);
        requestQueue = Volley.newRequestQueue(this);
        button = (Button) findViewById(R.id.tafsir_scl);
        textView = (TextView) findViewById(R.id.scl_finish);
        progressBar = (ProgressBar) findViewById(R.id.progressBar4);
        progressBar.setVisibility(View.GONE);
        viewBtn= (Button) this.findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);
        for(int i =1;i<92;i++) {
            // Answers are stored 1-based under keys "1" to "91" and shifted to 0-based here; a
            // value that is not an integer makes parseInt throw.
            savedAnswers[i - 1] = Integer.parseInt(this.getSavedAnswers(i)) - 1;
        }
        // The last stored answer holds the gender
        strGender = ((savedAnswers[90])==1)?"male":"female";
        // Reverse the score scale of the 90 questions
        for (int i=0;i<90;i++){
            // A stored "1" becomes 0 and then 4, and a stored "5" becomes 4 and then 0. Index 90
            // is left out, so the gender value is not flipped.
            savedAnswers[i] = 4 - savedAnswers[i];
        }
        // strAns holds all 91 values in order, the gender value included, with one character per
        // value while each stays within 0 to 9.
        for(int i=1;i<92;i++){
            strAns +=String.valueOf(savedAnswers[i-1]);
        }
        UserLocalStore localStore = new UserLocalStore(this);
        // The millisecond timestamp names the PDF and is also shown to the user as their code
        // without the extension.
        filename = System.currentTimeMillis() + ".pdf";
        textView.append("\n");
        textView.append("کد شما: ");
        textView.append(filename.replaceAll(".pdf",""));
        sabeghe = localStore.getLoggedInUser().job;
        strName = localStore.getLoggedInUser().email;
        strCity = localStore.getLoggedInUser().city;
        strProvince = localStore.getLoggedInUser().province;
        strAge = localStore.getLoggedInUser().age;
        // The answers are saved before the stored copy is cleared below.
        saveInDb();
        SharedPreferences sharedPreferences =
                getSharedPreferences("SCL", MODE_PRIVATE);

        // Reset the stored answers
        for(int k=0;k<241;k++) {
            // Keys "0" to "240" are overwritten with "0", which covers all 91 answer keys.
            sharedPreferences.edit().putString(String.valueOf(k), "0").apply();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor= prefs.edit();
        // The empty type is written with commit so it is on disk before the listeners are set.
        editor.putString("type","");
        editor.commit();
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 50 ms delay queues calculate, so the progress bar and wait text set below
                // can be drawn before it runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculate();
                    }
                }
                        , 50);

                progressBar.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                textView.setText("در حال ساخت فایل");
                textView.append("\n");
                textView.append("لطفا منتظر بمانید");
            }
        });
    }
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < 23)
        {
            File file = new File(dir, filename);
            File myFile=(new File(file.getPath()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(myFile), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent2 = Intent.createChooser(intent, "Open File");
            try
            {
                startActivity(intent2);
            }
            catch(ActivityNotFoundException ev){
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();}
        }
        else
        {
            File file = new File(dir,filename);
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            // Without this grant the viewer app cannot read the content URI.
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfOpenintent.setDataAndType(path, "application/pdf");
            try
            {
                startActivity(pdfOpenintent);
            }
            catch(ActivityNotFoundException ex)
            {
                Log.i("BBBBB",ex.toString());
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
