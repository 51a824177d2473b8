/*
 * Finishes one run of a 90-item questionnaire. onCreate loads 91 stored answers from the "SCL"
 * preferences: 90 item ratings plus a gender slot. It turns the ratings into a reversed 0 to 4
 * scale, saves the attempt locally and on a server, and clears the stored answers. Pressing the
 * interpretation button posts calculate, which sums nine subscales, derives GSI, PST and PSDI, and
 * turns each into a T score by nearest-entry lookup in female, male and general tables, keeping
 * the gender-matched set. Through the storage-permission check it then reaches creatPDF, which
 * writes a multi-page right-to-left report. All state passes through instance fields, so calculate
 * must run before creatPDF, and creatPDF must set dir before viewMyPdf opens the file.
 */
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
import java.util.Arrays;
import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every intermediate score is an instance field rather than a local, because the scoring in
 * calculate and the report in creatPDF run as separate calls and share results only through these
 * fields.
 */
public class FinishSCL extends AppCompatActivity {
    /**
     * The nine subscale doubles (ANX, DEP, HOS, I_S, O_C, PAR, PHOB, PSY, SOM) first receive the
     * raw integer totals in calculate. Each is then divided in place by its item count, so once
     * calculate returns they hold means from 0 to 4. The average row of the PDF's item table
     * prints them in that state.
     */
    double ANX;
    double DEP;
    /**
     * DEPt and the other unprefixed T-score fields (SOMt, O_Ct, I_St, ANXt, HOSt, PHOBt, PARt,
     * PSYt, GSIt, PSDIt, PSTt) are filled from the third group of tables, the SCL-prefixed ones,
     * which has no gender split. The chart, the T-score row and the description page in creatPDF
     * print the w fields instead.
     */
    double DEPt;
    /**
     * Holds the sum of all 90 ratings until calculate divides it by 90. PSDI is taken from the
     * undivided sum, so that division must come after PSDI is computed.
     */
    double GSI;
    double HOS;
    double I_S;
    double O_C;
    double PAR;
    double PHOB;
    /**
     * Total of all ratings divided by PST, which is the mean rating over the nonzero answers only.
     * A total of 166 over 70 nonzero answers gives about 2.37. With ratings from 0 to 4 it is at
     * least 1 whenever any rating is nonzero.
     */
    double PSDI;
    /**
     * Count of the 90 ratings that are not 0. It is kept as a double so it can divide GSI and be
     * compared with the PST tables without casts.
     */
    double PST;
    double PSY;
    double SOM;
    double GSIt;
    /**
     * The f-prefixed fields hold T scores from the female tables. calculate fills the female and
     * the male sets for every respondent and only afterwards copies one of them into the w fields.
     */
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
    /**
     * The m-prefixed fields hold T scores from the male tables. Like every T-score field they
     * start at 0 and keep that value if no branch of their lookup assigns one, which happens when
     * the looked-up value is NaN.
     */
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
    /**
     * num1 to num5 count how many of the 90 ratings equal 0, 1, 2, 3 and 4, in that order.
     * calculate adds to them without resetting, and creatPDF reads them for the answer-count table
     * and the pie chart.
     */
    int num1;
    int num2;
    int num3;
    int num4;
    int num5;
    /**
     * The int totals (o_c here, and som, dep, anx, hos, psy, phob, par and i_s further down) keep
     * the undivided subscale sums. This lets the PDF's total row print whole numbers after
     * calculate has turned the double copies into means.
     */
    int o_c;
    int par;
    /**
     * Shown when the interpretation button is pressed and hidden again by creatPDF's success or
     * failure path.
     */
    ProgressBar progressBar;
    int psdi;
    int pst;
    /**
     * Stays hidden until the PDF has been written, because viewMyPdf builds its path from dir,
     * which only creatPDF sets.
     */
    Button viewBtn;
    /**
     * The w-prefixed fields hold the T scores the report actually prints. calculate copies the
     * male or the female set into them according to strGender and then rounds them. The line
     * chart, the T-score row and the description page all read these.
     */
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
    /**
     * Same general-table group as DEPt. These fields are filled by the SCL-prefixed lookups near
     * the end of calculate.
     */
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
    /**
     * Millisecond timestamp plus ".pdf". With the suffix removed it is also the test code that is
     * shown on screen, stored with the quiz as ki and printed in the PDF, so all three carry the
     * same number.
     */
    String filename;
    /**
     * Set in onCreate from the logged-in user's email field and printed as the name line on the
     * PDF's cover page.
     */
    String strName;
    String strCity;
    String strProvince;
    String strGender;
    /**
     * All 91 slots joined as text after the rating reversal, with the gender slot last. Each slot
     * adds one digit while its value lies between 0 and 9. The field starts empty, so the
     * appending loop in onCreate builds the string from scratch.
     */
    String strAns = "";
    /**
     * An age of 0 is printed on the cover page as a dash instead of a number.
     */
    int strAge;
    /**
     * Copied from the logged-in user's job field in onCreate before saveInDb runs, which stores it
     * on the Quiz.
     */
    private String sabeghe;
    /**
     * Volley queue created in onCreate. saveQuiz adds the server upload to it.
     */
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
     * Slots 0 to 89 hold the 90 ratings, which onCreate reverses to 0 to 4 so that a higher number
     * means more. Slot 90 holds the gender code and takes no part in any sum, count or table.
     */
    int[] savedAnswers = new int[91];
    /**
     * Folder for the PDF, assigned only in creatPDF. viewMyPdf combines it with filename to find
     * the file.
     */
    File dir;

    /**
     * Prepares the finished attempt: it loads and rescales the answers, shows the test code, saves
     * the record, clears the stored answers and wires the two buttons. The scoring itself waits
     * for the interpretation button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; without it they would return
        // null and the visibility calls would throw.
        setContentView(R.layout.activity_finish_scl);
        // Created before saveInDb runs, because saveInDb ends in saveQuiz, which adds its request
        // to this queue.
        requestQueue = Volley.newRequestQueue(this);
        button = (Button) findViewById(R.id.tafsir_scl);
        textView = (TextView) findViewById(R.id.scl_finish);
        progressBar = (ProgressBar) findViewById(R.id.progressBar4);
        // The progress bar stays hidden until the interpretation button starts the work.
        progressBar.setVisibility(View.GONE);
        viewBtn= (Button) this.findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);
        // Reads keys "1" to "91" into slots 0 to 90 and lowers each stored value by one, so a
        // stored 1 becomes 0 and a stored 5 becomes 4. Every key must hold an integer string.
        // getSavedAnswers returns an empty string for a missing key, and Integer.parseInt rejects
        // that with a NumberFormatException.
        for(int i =1;i<92;i++) {
            savedAnswers[i - 1] = Integer.parseInt(this.getSavedAnswers(i)) - 1;
        }
        // The last stored answer holds the gender
        strGender = ((savedAnswers[90])==1)?"male":"female";
        // Reverse the score scale of the 90 questions
        for (int i=0;i<90;i++){
            // Maps 0..4 onto 4..0, so an answer stored as 1 ends as 4 and one stored as 5 ends as
            // 0. The loop stops at slot 89, so the gender code read just above keeps its value in
            // slot 90 and in strAns.
            savedAnswers[i] = 4 - savedAnswers[i];
        }
        // Runs after the reversal, so strAns records the reversed ratings followed by the
        // unreversed gender slot. For first ratings stored as 1 and 5 the string begins "40".
        for(int i=1;i<92;i++){
            strAns +=String.valueOf(savedAnswers[i-1]);
        }
        // UserLocalStore supplies the profile fields read below, and getLoggedInUser is called
        // again for each field.
        UserLocalStore localStore = new UserLocalStore(this);
        // The current time in milliseconds names the file. Stripped of ".pdf" it serves as the
        // test code, and it must be set before saveInDb stores that code.
        filename = System.currentTimeMillis() + ".pdf";
        // Adds a new line and then the code line under whatever text the view already shows.
        textView.append("\n");
        textView.append("کد شما: ");
        // replaceAll treats ".pdf" as a regular expression whose dot matches any character. In a
        // run of digits followed by ".pdf", though, the letters "pdf" occur only in the suffix, so
        // the visible code is exactly the timestamp.
        textView.append(filename.replaceAll(".pdf",""));
        // sabeghe takes the job field and strName the email field. Both are used as they are when
        // saveInDb and creatPDF run.
        sabeghe = localStore.getLoggedInUser().job;
        strName = localStore.getLoggedInUser().email;
        strCity = localStore.getLoggedInUser().city;
        strProvince = localStore.getLoggedInUser().province;
        strAge = localStore.getLoggedInUser().age;
        // Runs only after strAns, filename and sabeghe are set, because it copies all three into
        // the Quiz record. Calling it earlier would store an empty answer string and call replace
        // on a null filename.
        saveInDb();
        SharedPreferences sharedPreferences =
                getSharedPreferences("SCL", MODE_PRIVATE);

        // Reset the stored answers
        for(int k=0;k<241;k++) {
            // Overwrites keys 0 to 240 with "0", a range wider than the 91 answer keys, through
            // separate asynchronous apply calls. The ratings already sit in savedAnswers, so
            // clearing storage here does not affect this run's scoring.
            sharedPreferences.edit().putString(String.valueOf(k), "0").apply();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor= prefs.edit();
        // Empties the "type" entry in the default preferences. commit writes it synchronously,
        // unlike the apply calls in the loop above.
        editor.putString("type","");
        editor.commit();
        // This button only becomes visible after creatPDF succeeds, so the file exists by the time
        // it can be tapped.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created on the main thread, so calculate also runs on the main
                // thread, 50 ms later. The visibility and text changes after this call run first
                // within the same click, so the progress bar and wait message are already set
                // before the long scoring and PDF work begins.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculate();
                    }
                }
                        , 50);

                progressBar.setVisibility(View.VISIBLE);
                // Hiding the button blocks a second press, which would run calculate again and add
                // the answer counts in num1 to num5 a second time.
                button.setVisibility(View.GONE);
                // The wait text replaces the code line. The completion message shown after the PDF
                // is written repeats the code.
                textView.setText("در حال ساخت فایل");
                textView.append("\n");
                textView.append("لطفا منتظر بمانید");
            }
        });
    }
    /**
     * Opens the finished PDF in an external viewer. Below API 23 it passes a file Uri through an
     * app chooser; from API 23 on it uses a FileProvider content Uri with a read grant.
     */
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < 23)
        {
            // dir is set here only because viewBtn, the only caller, is revealed after creatPDF
            // has assigned it.
            File file = new File(dir, filename);
            File myFile=(new File(file.getPath()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A plain file Uri is used only on releases below API 23. From API 24 on, StrictMode
            // rejects file Uris handed to other apps with FileUriExposedException, which the
            // FileProvider branch avoids.
            intent.setDataAndType(Uri.fromFile(myFile), "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Wrapping the intent in a chooser lets the user pick the viewer each time instead of
            // going straight to a default app.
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
            // The authority must match the one declared for the app's FileProvider, or
            // getUriForFile throws IllegalArgumentException. It is built from the runtime package
            // name, so it follows the application id.
            Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            // Grants the receiving viewer temporary read access to the content Uri. Without the
            // grant the viewer would be refused when it opens the file.
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfOpenintent.setDataAndType(path, "application/pdf");
            try
            {
                startActivity(pdfOpenintent);
            }
            catch(ActivityNotFoundException ex)
            {
                // Logs the exception, then shows the same error toast as the older-release branch
                // when no app can display the PDF.
                Log.i("BBBBB",ex.toString());
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scores the ratings in savedAnswers. It computes nine subscale sums and the three global
     * indices, converts each to a T score from the female, male and general norm tables, keeps the
     * gender-matched set, counts each rating value, and finally starts the PDF through the
     * permission check. It must run once, after onCreate has filled savedAnswers.
     */
    private void calculate() {
        // SOM sums the 12 slots listed. With every rating from 0 to 4 its total runs from 0 to 48.
        som = savedAnswers[0] + savedAnswers[3] + savedAnswers[11] + savedAnswers[26] + savedAnswers[39] + savedAnswers[41] + savedAnswers[47] + savedAnswers[48] + savedAnswers[51] + savedAnswers[52] + savedAnswers[55] + savedAnswers[57];
        // The double copy is turned into a mean further down, while the int som keeps the total
        // for the PDF's total row.
        SOM = som;
        // O_C covers 10 slots, so its total lies between 0 and 40.
        o_c = savedAnswers[2] + savedAnswers[8] + savedAnswers[9] + savedAnswers[27] + savedAnswers[37] + savedAnswers[44] + savedAnswers[45] + savedAnswers[50] + savedAnswers[54] + savedAnswers[64];
        O_C = o_c;
        // I_S covers 9 slots, so its total lies between 0 and 36.
        i_s = savedAnswers[5] + savedAnswers[20] + savedAnswers[33] + savedAnswers[35] + savedAnswers[36] + savedAnswers[40] + savedAnswers[60] + savedAnswers[68] + savedAnswers[72];
        I_S = i_s;
        // DEP covers 13 slots, the most of any subscale, so its total lies between 0 and 52.
        dep = savedAnswers[4] + savedAnswers[13] + savedAnswers[14] + savedAnswers[19] + savedAnswers[21] + savedAnswers[25] + savedAnswers[28] + savedAnswers[29] + savedAnswers[30] + savedAnswers[31] + savedAnswers[53] + savedAnswers[70] + savedAnswers[78];
        DEP = dep;
        // ANX covers 9 slots, and its mean below is taken over 9, so a total of 9 gives exactly
        // 1.0.
        anx = savedAnswers[1] + savedAnswers[16] + savedAnswers[22] + savedAnswers[32] + savedAnswers[38] + savedAnswers[56] + savedAnswers[71] + savedAnswers[77] + savedAnswers[79];
        ANX = anx;
        // HOS covers 6 slots, so its total lies between 0 and 24.
        hos = savedAnswers[10] + savedAnswers[23] + savedAnswers[62] + savedAnswers[66] + savedAnswers[73] + savedAnswers[80];
        HOS = hos;
        // PHOB covers 8 slots, and its mean below is taken over 8.
        phob = savedAnswers[12] + savedAnswers[24] + savedAnswers[46] + savedAnswers[49] + savedAnswers[69] + savedAnswers[74] + savedAnswers[81] + savedAnswers[85];
        PHOB = phob;
        // PAR covers 6 slots, so its total lies between 0 and 24.
        par = savedAnswers[7] + savedAnswers[17] + savedAnswers[42] + savedAnswers[67] + savedAnswers[75] + savedAnswers[82];
        PAR = par;
        // PSY covers 10 slots. Across the nine subscales no slot is used twice, so each rating
        // counts toward at most one subscale.
        psy = savedAnswers[6] + savedAnswers[15] + savedAnswers[34] + savedAnswers[61] + savedAnswers[76] + savedAnswers[83] + savedAnswers[84] + savedAnswers[86] + savedAnswers[87] + savedAnswers[89];
        PSY = psy;
        // GSI is summed from the raw totals before any of them is divided below; moving it after
        // the divisions would add means instead of totals. It covers all 90 items: the nine
        // subscales, then answers 18, 43, 58, 59, 63, 65 and 88, which belong to no subscale.
        // Slot 90 is left out.
        GSI = SOM + I_S + O_C + DEP + ANX + HOS + PHOB + PAR + PSY + savedAnswers[18] + savedAnswers[43]
                + savedAnswers[58] + savedAnswers[59] + savedAnswers[63] + savedAnswers[65] + savedAnswers[88];
        Log.i("RRRRRR", "gsi = " + GSI);

        Log.i("RRRRRR", "gsi = " + GSI);
        // PST is reset to 90 here before the count below. Because it is assigned and not
        // accumulated, a repeated call would give the same count.
        PST = 90;
        // Removes one from 90 for each zero rating in slots 0 to 89, leaving the number of nonzero
        // answers. For example, 20 zeros leave 70.
        for (int j = 0; j < 90; j++) {
            if (savedAnswers[j] == 0) {
                PST--;
            }
        }
        // Divides the undivided grand total by the nonzero count: 166 over 70 gives about 2.37. If
        // every rating is 0, both are 0 and the double division yields NaN. NaN fails every
        // comparison in the PSDI lookups, so those T scores keep their default 0.
        PSDI = GSI / PST;
        // From here GSI is the grand total divided by 90.
        // Example: a total of 166 gives 166 / 90 ≈ 1.84.
        GSI = GSI / 90;
        Log.i("ZZZZZZ", "strAns= " + strAns);

        //Find T Score
        // each score takes the index of the nearest table entry plus the table's base T score
        double[] femaleSOM = {0, 0.08, 0.16, 0.25, 0.33, 0.41, 0.50, 0.58, 0.66, 0.74, 0.81, 0.89, 0.95, 1.0, 1.09, 1.16, 1.2, 1.25, 1.33, 1.41, 1.50, 1.58, 1.66, 1.68, 1.75, 1.83, 1.91, 2.00, 2.08, 2.16, 2.25, 2.33, 2.38, 2.42, 2.50, 2.58, 2.66, 2.75, 2.83, 2.89, 2.95, 3.0, 3.08, 3.16, 3.25, 3.33, 3.41, 3.50, 3.58, 3.66, 3.72, 3.78, 3.83};
        // Divides by the 12 SOM items in place. The male and general SOM lookups further down read
        // this same mean, so this one division must stay ahead of all three lookups. A total of 20
        // gives about 1.667.
        SOM = SOM / 12.0;
        Log.i("ZZZZZZZ", "SOM = " + SOM + " size = " + femaleSOM.length);
        // A mean above the last entry, 3.83, scores 87, which equals 35 plus the last index 52,
        // the same score that entry gives. The lower branch fires only for a negative mean, since
        // the table starts at 0.
        if (SOM > femaleSOM[femaleSOM.length - 1]) {
            fSOMt = 87;
        } else if (SOM < femaleSOM[0]) {
            fSOMt = 35;
        } else {
            // Scans from index 1 for the first entry at or above the mean, then chooses between
            // that entry and the one before it. Trace: 1.667 first meets 1.68 at index 23. The
            // entry 1.66 at index 22 is nearer (0.007 against 0.013), so fSOMt becomes 35 + 22 =
            // 57.
            for (int k = 1; k < femaleSOM.length; k++) {
                if (femaleSOM[k] >= SOM) {
                    // The strict less-than sends ties to the lower index. A mean of exactly 0
                    // stops at index 1 (0.08), and index 0 is nearer, so it scores 35, the same as
                    // the lower bound.
                    if ((Math.abs(femaleSOM[k] - SOM)) < (Math.abs(femaleSOM[k - 1] - SOM))) {
                        fSOMt = 35 + k;
                    } else {
                        fSOMt = 35 + k - 1;
                    }
                    // break keeps the first match. Without it, each later entry, also at or above
                    // the mean in this ascending table, would overwrite the score with a higher
                    // one.
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fSOMt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleSOM);
        if (Arrays.equals(femaleSOM, femaleSOM) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femaleO_C = {0, 0.1, 0.2, 0.25, 0.3, 0.4, 0.5, 0.55, 0.6, 0.7, 0.8, 0.85, 0.9, 1.0, 1.1, 1.2, 1.25, 1.3, 1.4, 1.5, 1.55, 1.6, 1.7, 1.8, 1.85, 1.9, 2.0, 2.1, 2.15, 2.2, 2.3, 2.4, 2.45, 2.5, 2.6, 2.7, 2.75, 2.8, 2.9, 3.0, 3.05, 3.1, 3.2, 3.3, 3.35, 3.4, 3.5, 3.6, 3.7, 3.75, 3.8, 3.9, 4.0};
        // O_C mean over its 10 items, shared by the male and general O_C lookups below. A total of
        // 15 gives 1.5.
        O_C = O_C / 10.0;
        Log.i("ZZZZZZZ", "O_C = " + O_C + " size = " + femaleO_C.length);
        // The highest possible mean, 4.0 from ten ratings of 4, equals the last entry and is not
        // above it. It therefore goes through the loop to 33 + 52 = 85, the same value this branch
        // assigns.
        if (O_C > femaleO_C[femaleO_C.length - 1]) {
            fO_Ct = 85;
        } else if (O_C < femaleO_C[0]) {
            fO_Ct = 33;
        } else {
            // Trace for 1.5: the first entry at or above it is 1.5 itself at index 19. Its
            // distance of 0 beats 0.1 for 1.4, so fO_Ct becomes 33 + 19 = 52.
            for (int x = 1; x < femaleO_C.length; x++) {
                if (femaleO_C[x] >= O_C) {
                    if ((Math.abs(femaleO_C[x] - O_C)) < (Math.abs(femaleO_C[x - 1] - O_C))) {
                        fO_Ct = 33 + x;
                    } else {
                        fO_Ct = 33 + x - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fO_Ct);
        Arrays.sort(femaleO_C);
        if (Arrays.equals(femaleO_C, femaleO_C) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femaleI_S = {0, .05, .11, .22, .33, .39, .44, .55, .60, .66, .77, .88, .94, 1.0, 1.11, 1.16, 1.22, 1.33, 1.44, 1.49, 1.55, 1.66, 1.71, 1.77, 1.88, 1.99, 2.05, 2.11, 2.22, 2.33, 2.44, 2.55, 2.6, 2.66, 2.77, 2.88, 2.94, 3.0, 3.11, 3.16, 3.22, 3.33, 3.44, 3.49, 3.55, 3.66, 3.77, 3.83};
        // I_S mean over its 9 items, also read by the male and general I_S lookups. A total of 9
        // gives exactly 1.0.
        I_S = I_S / 9.0;
        Log.i("ZZZZZZZ", "I_S = " + I_S + " size = " + femaleI_S.length);
        // Above the last entry, 3.83, the score is 80, one more than the 32 + 47 = 79 that the
        // last entry itself gives through the loop.
        if (I_S > femaleI_S[femaleI_S.length - 1]) {
            fI_St = 80;
        } else if (I_S < femaleI_S[0]) {
            fI_St = 32;
        } else {
            // Trace for 1.0: index 13 holds 1.0 exactly, so the distance is 0 and fI_St becomes 32
            // + 13 = 45.
            for (int u = 1; u < femaleI_S.length; u++) {
                if (femaleI_S[u] >= I_S) {
                    if ((Math.abs(femaleI_S[u] - I_S)) < (Math.abs(femaleI_S[u - 1] - I_S))) {
                        fI_St = 32 + u;
                    } else {
                        fI_St = 32 + u - 1;
                    }
                    break;
                }
            }
        }
        // The table is declared before DEP is divided. Only the division has to come before the
        // comparisons below, so the order of these two statements does not matter.
        double[] femaleDEP = {0, 0.15, 0.23, 0.30, 0.38, 0.46, 0.53, 0.61, 0.69, 0.76, 0.84, 0.92, 1.0, 1.15, 1.23, 1.3, 1.38, 1.46, 1.53, 1.61, 1.69, 1.76, 1.84, 1.92, 2.0, 2.15, 2.23, 2.3, 2.38, 2.46, 2.53, 2.61, 2.69, 2.76, 2.84, 3.0, 3.07, 3.16, 3.23, 3.30, 3.38, 3.46, 3.86};
        Log.i("ZZZZZZZZ", "T score is = " + fI_St);
        Arrays.sort(femaleDEP);
        if (Arrays.equals(femaleDEP, femaleDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }

        // DEP mean over its 13 items; a total of 26 gives 2.0. The male and general DEP lookups
        // reuse this value.
        DEP = DEP / 13.0;
        Log.i("ZZZZZZZ", "DEP = " + DEP + " size = " + femaleDEP.length);
        // The last entry, 3.86, goes through the loop to 33 + 42 = 75, the same value this branch
        // assigns to anything higher.
        if (DEP > femaleDEP[femaleDEP.length - 1]) {
            fDEPt = 75;
        } else if (DEP < femaleDEP[0]) {
            fDEPt = 33;
        } else {
            // Trace for 2.0: index 24 holds 2.0 exactly, giving fDEPt = 33 + 24 = 57.
            for (int y = 1; y < femaleDEP.length; y++) {
                if (femaleDEP[y] >= DEP) {
                    if ((Math.abs(femaleDEP[y] - DEP)) < (Math.abs(femaleDEP[y - 1] - DEP))) {
                        fDEPt = 33 + y;
                    } else {
                        fDEPt = 33 + y - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fDEPt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleDEP);
        if (Arrays.equals(femaleDEP, femaleDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femaleANX = {0, 0.1, 0.15, 0.20, 0.30, 0.40, 0.50, 0.60, 0.65, 0.70, 0.80, 0.90, 1.0, 1.10, 1.15, 1.25, 1.30, 1.40, 1.50, 1.60, 1.70, 1.75, 1.80, 1.90, 2.0, 2.10, 2.20, 2.25, 2.3, 2.4, 2.50, 2.60, 2.70, 2.75, 2.80, 2.90, 3.0, 3.10, 3.20, 3.25, 3.30, 3.40, 3.50, 3.60, 3.70, 3.8};
        // ANX mean over 9 items; a total of 9 gives 1.0. The male and general ANX lookups read it
        // too.
        ANX = ANX / 9.0;
        Log.i("ZZZZZZZ", "ANX = " + ANX + " size = " + femaleANX.length);
        // Above 3.8 the score is 79, the same as the last entry at 34 + 45.
        if (ANX > femaleANX[femaleANX.length - 1]) {
            fANXt = 79;
        } else if (ANX < femaleANX[0]) {
            fANXt = 34;
        } else {
            // Trace for 1.0: index 12 holds 1.0, so fANXt becomes 34 + 12 = 46.
            for (int m = 1; m < femaleANX.length; m++) {
                if (femaleANX[m] >= ANX) {
                    if ((Math.abs(femaleANX[m] - ANX)) < (Math.abs(femaleANX[m - 1] - ANX))) {
                        fANXt = 34 + m;
                    } else {
                        fANXt = 34 + m - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fANXt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleANX);
        if (Arrays.equals(femaleANX, femaleANX) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] femaleHOS = {0, 0.16, 0.24, 0.33, 0.41, 0.50, 0.58, 0.66, 0.75, 0.83, 0.9, 1.0, 1.08, 1.16, 1.24, 1.33, 1.41, 1.50, 1.58, 1.66, 1.74, 1.83, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.50, 2.58, 2.66, 2.74, 2.83, 2.91, 3.0, 3.08, 3.16, 3.24, 3.33, 3.41, 3.50, 3.6, 3.7, 3.83, 3.91, 4.0};
        // HOS mean over its 6 items; a total of 5 gives about 0.833. The male and general HOS
        // lookups read it too.
        HOS = HOS / 6.0;
        Log.i("ZZZZZZZ", "HOS = " + HOS + " size = " + femaleHOS.length);
        // The table ends at 4.0, the largest mean six ratings of 4 can give. The last entry goes
        // through the loop to 36 + 45 = 81, the same value as this branch.
        if (HOS > femaleHOS[femaleHOS.length - 1]) {
            fHOSt = 81;
        } else if (HOS < femaleHOS[0]) {
            fHOSt = 36;
        } else {
            // Trace for 0.833: the first entry at or above it is 0.9 at index 10. The entry 0.83
            // at index 9 is nearer (0.003 against 0.067), so fHOSt becomes 36 + 9 = 45.
            for (int q = 1; q < femaleHOS.length; q++) {
                if (femaleHOS[q] >= HOS) {
                    if ((Math.abs(femaleHOS[q] - HOS)) < (Math.abs(femaleHOS[q - 1] - HOS))) {
                        fHOSt = 36 + q;
                    } else {
                        fHOSt = 36 + q - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fHOSt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleHOS);
        if (Arrays.equals(femaleHOS, femaleHOS) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femalePHOB = {0, 0.07, 0.14, 0.21, 0.28, 0.34, 0.40, 0.45, 0.50, 0.57, 0.64, 0.71, 0.80, 0.85, 0.90, 0.95, 1.0, 1.07, 1.14, 1.21, 1.28, 1.35, 1.42, 1.50, 1.57, 1.64, 1.71, 1.78, 1.85, 1.90, 1.95, 2.0, 2.07, 2.14, 2.21, 2.28, 2.35, 2.42, 2.50, 2.57, 2.64, 2.71, 2.77, 2.81, 2.85, 2.92, 3.0, 3.07, 3.14, 3.25, 3.34, 3.72};
        // PHOB mean over its 8 items; a total of 4 gives 0.5. The later male and general lookups
        // read this same value.
        PHOB = PHOB / 8.0;
        Log.i("ZZZZZZZ", "PHOB = " + PHOB + " size = " + femalePHOB.length);
        // Above 3.72 the score is 90, which equals 39 plus the last index 51.
        if (PHOB > femalePHOB[femalePHOB.length - 1]) {
            fPHOBt = 90;
        } else if (PHOB < femalePHOB[0]) {
            fPHOBt = 39;
        } else {
            // Trace for 0.5: index 8 holds 0.50, so the distance is 0 and fPHOBt becomes 39 + 8 =
            // 47.
            for (int g = 1; g < femalePHOB.length; g++) {
                if (femalePHOB[g] >= PHOB) {
                    if ((Math.abs(femalePHOB[g] - PHOB)) < (Math.abs(femalePHOB[g - 1] - PHOB))) {
                        fPHOBt = 39 + g;
                    } else {
                        fPHOBt = 39 + g - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPHOBt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePHOB);
        if (Arrays.equals(femalePHOB, femalePHOB) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] femalePAR = {0, 0.08, 0.16, 0.24, 0.33, 0.41, 0.50, 0.58, 0.66, 0.74, 0.83, 0.91, 1.0, 1.08, 1.16, 1.33, 1.41, 1.50, 1.58, 1.66, 1.74, 1.83, 1.91, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.5, 2.58, 2.66, 2.74, 2.83, 2.91, 3.0, 3.16, 3.24, 3.33, 3.41, 3.5, 3.58, 3.6, 3.74, 3.83, 3.91, 4.0};
        // PAR mean over its 6 items; a total of 3 gives 0.5.
        PAR = PAR / 6.0;
        Log.i("ZZZZZZZ", "PAR = " + PAR + " size = " + femalePAR.length);
        // The last entry, 4.0, is the largest possible mean and goes through the loop to 30 + 46 =
        // 76, the value of this branch.
        if (PAR > femalePAR[femalePAR.length - 1]) {
            fPARt = 76;
        } else if (PAR < femalePAR[0]) {
            fPARt = 30;
        } else {
            // Trace for 0.5: index 6 holds 0.50, so fPARt becomes 30 + 6 = 36.
            for (int n = 1; n < femalePAR.length; n++) {
                if (femalePAR[n] >= PAR) {
                    if ((Math.abs(femalePAR[n] - PAR)) < (Math.abs(femalePAR[n - 1] - PAR))) {
                        fPARt = 30 + n;
                    } else {
                        fPARt = 30 + n - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPARt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePAR);
        if (Arrays.equals(femalePAR, femalePAR) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] femalePSY = {0, 0.1, 0.15, 0.2, 0.3, 0.4, 0.45, 0.5, 0.6, 0.7, 0.75, 0.8, 0.9, 1.0, 1.05, 1.1, 1.2, 1.3, 1.35, 1.4, 1.5, 1.6, 1.65, 1.7, 1.8, 1.9, 1.95, 2.0, 2.1, 2.2, 2.25, 2.3, 2.4, 2.5, 2.55, 2.6, 2.7, 2.8, 2.85, 2.9, 3.0, 3.1, 3.15, 3.2, 3.25, 3.3, 3.4, 3.5, 3.6, 3.7};
        // PSY mean over its 10 items; a total of 10 gives 1.0.
        PSY = PSY / 10.0;
        Log.i("ZZZZZZZ", "PSY = " + PSY + " size = " + femalePSY.length);
        // Above 3.7 the score is 85, which equals 36 plus the last index 49.
        if (PSY > femalePSY[femalePSY.length - 1]) {
            fPSYt = 85;
        } else if (PSY < femalePSY[0]) {
            fPSYt = 36;
        } else {
            // Trace for 1.0: index 13 holds 1.0, so fPSYt becomes 36 + 13 = 49.
            for (int w = 1; w < femalePSY.length; w++) {
                if (femalePSY[w] >= PSY) {
                    if ((Math.abs(femalePSY[w] - PSY)) < (Math.abs(femalePSY[w - 1] - PSY))) {
                        fPSYt = 36 + w;
                    } else {
                        fPSYt = 36 + w - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPSYt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePSY);
        if (Arrays.equals(femalePSY, femalePSY) != true) {
            Log.i("FFFFFFFF", "1");
        }
        // GSI already holds the mean over 90 from the division above, so this table is read on the
        // same 0 to 4 range as the subscale means.
        double[] femaleGSI = {0, 0.01, 0.07, 0.13, 0.20, 0.25, 0.31, 0.38, 0.45, 0.51, 0.57, 0.64, 0.7, 0.77, 0.83, 0.90, 0.96, 1.03, 1.10, 1.17, 1.23, 1.30, 1.36, 1.43, 1.50, 1.55, 1.62, 1.68, 1.75, 1.83, 1.88, 1.95, 2.01, 2.08, 2.14, 2.21, 2.28, 2.36, 2.40, 2.44, 2.53, 2.61, 2.70, 2.78, 2.83, 2.87, 2.93, 3.01, 3.07, 3.14, 3.21, 3.28, 3.36, 3.4, 3.47, 3.53, 3.61, 3.67, 3.73};
        Log.i("ZZZZZZZ", "GSI = " + GSI + " size = " + femaleGSI.length);
        // Above 3.73 the score is 88, which equals 30 plus the last index 58.
        if (GSI > femaleGSI[femaleGSI.length - 1]) {
            fGSIt = 88;
        } else if (GSI < femaleGSI[0]) {
            fGSIt = 30;
        } else {
            // Trace for 166 / 90 ≈ 1.844: the first entry at or above it is 1.88 at index 30. The
            // entry 1.83 at index 29 is nearer (0.014 against 0.036), so fGSIt becomes 30 + 29 =
            // 59.
            for (int c = 1; c < femaleGSI.length; c++) {
                if (femaleGSI[c] >= GSI) {
                    if ((Math.abs(femaleGSI[c] - GSI)) < (Math.abs(femaleGSI[c - 1] - GSI))) {
                        fGSIt = 30 + c;
                    } else {
                        fGSIt = 30 + c - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fGSIt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleGSI);
        if (Arrays.equals(femaleGSI, femaleGSI) != true) {
            Log.i("FFFFFFFF", "1");
        }
        // This table starts at 0.9 instead of 0. A PSDI below 0.9 takes the lower branch's 30,
        // which index 0 would also give. With ratings from 0 to 4, any respondent with a nonzero
        // rating has a PSDI of at least 1, so that branch needs all-zero or out-of-range input.
        double[] femalePSDI = {0.9, 0.94, 1.0, 1.05, 1.08, 1.15, 1.22, 1.26, 1.32, 1.37, 1.43, 1.49, 1.55, 1.61, 1.67, 1.73, 1.78, 1.84, 1.9, 1.96, 2.02, 2.08, 2.14, 2.2, 2.25, 2.31, 2.37, 2.43, 2.49, 2.54, 2.6, 2.66, 2.72, 2.79, 2.85, 2.9, 2.92, 3.02, 3.08, 3.13, 3.21, 3.26, 3.32, 3.4, 3.47, 3.52, 3.58, 3.63, 3.69, 3.75, 3.81, 3.85};
        Log.i("ZZZZZZZ", "PSDI = " + PSDI + " size = " + femalePSDI.length);

        // Above 3.85 the score is 81, which equals 30 plus the last index 51.
        if (PSDI > femalePSDI[femalePSDI.length - 1]) {
            fPSDIt = 81;
        } else if (PSDI < femalePSDI[0]) {
            fPSDIt = 30;
        } else {
            // Trace for 166 / 70 ≈ 2.371: the first entry at or above it is 2.43 at index 27. The
            // entry 2.37 at index 26 is only 0.001 away, so fPSDIt becomes 30 + 26 = 56.
            for (int d = 1; d < femalePSDI.length; d++) {
                if (femalePSDI[d] >= PSDI) {
                    if ((Math.abs(femalePSDI[d] - PSDI)) < (Math.abs(femalePSDI[d - 1] - PSDI))) {
                        fPSDIt = 30 + d;
                    } else {
                        fPSDIt = 30 + d - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPSDIt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePSDI);
        if (Arrays.equals(femalePSDI, femalePSDI) != true) {
            Log.i("FFFFFFFF", "1");
        }
        // Entries here are counts of nonzero answers, not means, so PST is compared directly.
        // Fewer than 18 scores 30, and more than 89 scores 71, the same as the last entry at 30 +
        // 41.
        double[] femalePST = {18, 20, 22, 24, 26, 27, 29, 31, 33, 34, 36, 38, 39, 41, 43, 45, 46, 48, 50, 52, 53, 55, 57, 59, 60, 62, 64, 66, 67, 69, 71, 72, 74, 76, 78, 79, 81, 83, 85, 86, 88, 89};
        Log.i("ZZZZZZZ", "PST = " + PST + " size = " + femalePST.length);
        if (PST > femalePST[femalePST.length - 1]) {
            fPSTt = 71;
        } else if (PST < femalePST[0]) {
            fPSTt = 30;
        } else {
            // Tie example for PST 70: the first entry at or above it is 71 at index 30, and 69 at
            // index 29 is also 1 away. The strict less-than chooses the lower index, so fPSTt
            // becomes 30 + 29 = 59.
            for (int e = 1; e < femalePST.length; e++) {
                if (femalePST[e] >= PST) {
                    if ((Math.abs(femalePST[e] - PST)) < (Math.abs(femalePST[e - 1] - PST))) {
                        fPSTt = 30 + e;
                    } else {
                        fPSTt = 30 + e - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPSTt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePST);
        if (Arrays.equals(femalePST, femalePST) != true) {
            Log.i("FFFFFFFF", "1");
        }


        // No division is done here: SOM already holds the mean computed in the female block above.
        // Dividing again would scale the value down a second time.
        double[] maleSOM = {0, 0.01, 0.08, 0.16, 0.25, 0.29, 0.33, 0.41, 0.45, 0.50, 0.58, 0.6, 0.70, 0.8, 0.83, 0.91, 0.95, 1.0, 1.08, 1.16, 1.20, 1.25, 1.33, 1.41, 1.40, 1.50, 1.58, 1.66, 1.70, 1.75, 1.83, 1.88, 1.91, 2.0, 2.08, 2.11, 2.16, 2.25, 2.33, 2.38, 2.41, 2.50, 2.58, 2.66, 2.74, 2.81, 2.89,2.94, 3.00, 3.08};
        Log.i("ZZZZZZZ", "SOM = " + SOM + " size = " + maleSOM.length);
        // Above 3.08 the score is 85, which equals 36 plus the last index 49.
        if (SOM > maleSOM[maleSOM.length - 1]) {
            mSOMt = 85;
        } else if (SOM < maleSOM[0]) {
            mSOMt = 36;
        } else {
            // Trace for 1.667: the first entry at or above it is 1.70 at index 28. The entry 1.66
            // at index 27 is nearer (0.007 against 0.033), so mSOMt becomes 36 + 27 = 63, six
            // points above the female score for the same mean.
            for (int l = 1; l < maleSOM.length; l++) {
                if (maleSOM[l] >= SOM) {
                    if ((Math.abs(maleSOM[l] - SOM)) < (Math.abs(maleSOM[l - 1] - SOM))) {
                        mSOMt = 36 + l;
                    } else {
                        mSOMt = 36 + l - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mSOMt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleSOM);
        if (Arrays.equals(maleSOM, maleSOM) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] maleO_C = {0, 0.1, 0.15, 0.2, 0.3, 0.35, 0.4, 0.45, 0.5, 0.58, 0.65, 0.7, 0.8, 0.85, 0.9, 1.0, 1.05, 1.1, 1.2, 1.25, 1.3, 1.4, 1.5, 1.55, 1.6, 1.7, 1.75, 1.8, 1.9, 1.95, 2.0, 2.05, 2.1, 2.2, 2.25, 2.3, 2.4, 2.45, 2.5, 2.6, 2.66, 2.7, 2.8, 2.85, 2.9, 2.95, 3, 3.1, 3.2, 3.3, 3.35, 3.4, 3.45};
        Log.i("ZZZZZZZ", "O_C = " + O_C + " size = " + maleO_C.length);
        // This table ends at 3.45, below the O_C maximum of 4.0, so means from just above 3.45 up
        // take this branch's 86. The last entry itself gives 33 + 52 = 85.
        if (O_C > maleO_C[maleO_C.length - 1]) {
            mO_Ct = 86;
        } else if (O_C < maleO_C[0]) {
            mO_Ct = 33;
        } else {
            // Trace for 1.5: index 22 holds 1.5 exactly, so mO_Ct becomes 33 + 22 = 55, three
            // points above the female score for the same mean.
            for (int p = 1; p < maleO_C.length; p++) {
                if (maleO_C[p] >= O_C) {
                    if ((Math.abs(maleO_C[p] - O_C)) < (Math.abs(maleO_C[p - 1] - O_C))) {
                        mO_Ct = 33 + p;
                    } else {
                        mO_Ct = 33 + p - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mO_Ct);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleO_C);
        if (Arrays.equals(maleO_C, maleO_C) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] maleI_S = {0, .07, .11, .22, .27, .33, .39, .44, .55, .58, .66, .7, .77, .88, .92, 1.0, 1.07, 1.11, 1.17, 1.22, 1.33, 1.38, 1.44, 1.49, 1.55, 1.66, 1.71, 1.77, 1.83, 1.88, 2.0, 2.06, 2.11, 2.16, 2.22, 2.33, 2.39, 2.44, 2.5, 2.55, 2.66, 2.71, 2.77, 2.83, 2.88, 3.0, 3.11, 3.16, 3.22, 3.28, 3.33, 3.44, 3.5, 3.56, 3.61, 3.66};
        Log.i("ZZZZZZZ", "I_S = " + I_S + " size = " + maleI_S.length);
        // Above 3.66 the score is 89, which equals 34 plus the last index 55.
        if (I_S > maleI_S[maleI_S.length - 1]) {
            mI_St = 89;
        } else if (I_S < maleI_S[0]) {
            mI_St = 34;
        } else {
            // Trace for 1.0: index 15 holds 1.0, so mI_St becomes 34 + 15 = 49.
            for (int r = 1; r < maleI_S.length; r++) {
                if (maleI_S[r] >= I_S) {
                    if ((Math.abs(maleI_S[r] - I_S)) < (Math.abs(maleI_S[r - 1] - I_S))) {
                        mI_St = 34 + r;
                    } else {
                        mI_St = 34 + r - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mI_St);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleI_S);
        if (Arrays.equals(maleI_S, maleI_S) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] maleDEP = {0, 0.07, 0.15, 0.23, 0.27, 0.30, 0.38, 0.46, 0.53, 0.61, 0.65, 0.69, 0.76, 0.84, 0.92, 1.0, 1.02, 1.07, 1.15, 1.23, 1.30, 1.38, 1.42, 1.46, 1.53, 1.61, 1.69, 1.76, 1.84, 1.88, 1.92, 2.0, 2.07, 2.15, 2.23, 2.27, 2.30, 2.38, 2.46, 2.54, 2.61, 2.65, 2.69, 2.76, 2.84, 2.92, 3.05, 3.13, 3.21, 3.29, 3.35, 3.4, 3.43, 3.5, 3.56};
        Log.i("ZZZZZZZ", "DEP = " + DEP + " size = " + maleDEP.length);
        // Above 3.56 the score is 89, which equals 35 plus the last index 54.
        if (DEP > maleDEP[maleDEP.length - 1]) {
            mDEPt = 89;
        } else if (DEP < maleDEP[0]) {
            mDEPt = 35;
        } else {
            // Trace for 2.0: index 31 holds 2.0, so mDEPt becomes 35 + 31 = 66.
            for (int g = 1; g < maleDEP.length; g++) {
                if (maleDEP[g] >= DEP) {
                    if ((Math.abs(maleDEP[g] - DEP)) < (Math.abs(maleDEP[g - 1] - DEP))) {
                        mDEPt = 35 + g;
                    } else {
                        mDEPt = 35 + g - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mDEPt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleDEP);
        if (Arrays.equals(maleDEP, maleDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] maleANX = {0, 0.05, 0.1, 0.2, 0.25, 0.30, 0.40, 0.45, 0.5, 0.60, 0.65, 0.7, 0.8, 0.85, 0.9, 1.0, 1.05, 1.1, 1.15, 1.2, 1.3, 1.35, 1.4, 1.5, 1.55, 1.6, 1.70, 1.75, 1.8, 1.9, 1.95, 2.0, 2.1, 2.15, 2.2, 2.25, 2.3, 2.4, 2.45, 2.5, 2.55, 2.6, 2.70, 2.80, 2.85, 2.90, 3.0, 3.1, 3.15, 3.2, 3.25, 3.3, 3.35, 3.4};
        Log.i("ZZZZZZZ", "ANX = " + ANX + " size = " + maleANX.length);
        // Above 3.4 this branch gives 88. The last entry itself, at index 53, goes through the
        // loop to 36 + 53.
        if (ANX > maleANX[maleANX.length - 1]) {
            mANXt = 88;
        } else if (ANX < maleANX[0]) {
            mANXt = 36;
        } else {
            // Trace for 1.0: index 15 holds 1.0, so mANXt becomes 36 + 15 = 51.
            for (int i = 1; i < maleANX.length; i++) {
                if (maleANX[i] >= ANX) {
                    if ((Math.abs(maleANX[i] - ANX)) < (Math.abs(maleANX[i - 1] - ANX))) {
                        mANXt = 36 + i;
                    } else {
                        mANXt = 36 + i - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mANXt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleANX);
        if (Arrays.equals(maleANX, maleANX) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] maleHOS = {0, 0.08, 0.16, 0.24, 0.33, 0.41, 0.50, 0.58, 0.66, 0.74, 0.83, 0.91, 1.0, 1.08, 1.16, 1.24, 1.32, 1.39, 1.45, 1.5, 1.58, 1.66, 1.74, 1.83, 1.91, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.50, 2.58, 2.61, 2.66, 2.74, 2.83, 2.91, 3.0, 3.08, 3.16, 3.24, 3.33, 3.41, 3.5, 3.58, 3.66, 3.74, 3.0, 83.0};
        Log.i("ZZZZZZZ", "HOS = " + HOS + " size = " + maleHOS.length);
        if (HOS > maleHOS[maleHOS.length - 1]) {
            mHOSt = 84;
        } else if (HOS < maleHOS[0]) {
            mHOSt = 36;
        } else {
            // Trace for 0.833: the first entry at or above it is 0.91 at index 11. The entry 0.83
            // at index 10 is nearer (0.003 against 0.077), so mHOSt becomes 36 + 10 = 46. The
            // break ends the scan at that first match.
            for (int i2 = 1; i2 < maleHOS.length; i2++) {
                if (maleHOS[i2] >= HOS) {
                    if ((Math.abs(maleHOS[i2] - HOS)) < (Math.abs(maleHOS[i2 - 1] - HOS))) {
                        mHOSt = 36 + i2;
                    } else {
                        mHOSt = 36 + i2 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mHOSt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleHOS);
        if (Arrays.equals(maleHOS, maleHOS) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePSY = {0, 0.05, 0.1, 0.2, 0.25, 0.3, 0.4, 0.45, 0.5, 0.6, 0.65, 0.7, 0.8, 0.85, 0.9, 1.0, 1.05, 1.1, 1.2, 1.25, 1.3, 1.4, 1.45, 1.5, 1.6, 1.65, 1.7, 1.8, 1.85, 1.9, 2.0, 2.05, 2.1, 2.2, 2.3, 2.35, 2.4, 2.45, 2.5, 2.6, 2.65, 2.7, 2.8, 2.85, 2.9, 3.0};
        Log.i("ZZZZZZZ", "PSY = " + PSY + " size = " + malePSY.length);
        // Above 3.0 the score is 81, which equals 36 plus the last index 45. With ten items, a
        // mean above 3.0 needs a PSY total above 30.
        if (PSY > malePSY[malePSY.length - 1]) {
            mPSYt = 81;
        } else if (PSY < malePSY[0]) {
            mPSYt = 36;
        } else {
            // Trace for 1.0: index 15 holds 1.0, so mPSYt becomes 36 + 15 = 51.
            for (int i3 = 1; i3 < malePSY.length; i3++) {
                if (malePSY[i3] >= PSY) {
                    if ((Math.abs(malePSY[i3] - PSY)) < (Math.abs(malePSY[i3 - 1] - PSY))) {
                        mPSYt = 36 + i3;
                    } else {
                        mPSYt = 36 + i3 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPSYt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(malePSY);
        if (Arrays.equals(malePSY, malePSY) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePAR = {0, 0.08, 0.16, 0.24, 0.33, 0.41, 0.45, 0.50, 0.58, 0.66, 0.74, 0.83, 0.91, 1.0, 1.08, 1.16, 1.24, 1.29, 1.33, 1.41, 1.5, 1.58, 1.6, 1.74, 1.83, 1.9, 1.95, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.5, 2.58, 2.66, 2.70, 2.75, 2.83, 2.91, 3.0, 3.08, 3.16, 3.24, 3.33, 3.41, 3.5};
        Log.i("ZZZZZZZ", "PAR = " + PAR + " size = " + malePAR.length);
        // Above 3.5 the score is 77, which equals 31 plus the last index 46.
        if (PAR > malePAR[malePAR.length - 1]) {
            mPARt = 77;
        } else if (PAR < malePAR[0]) {
            mPARt = 31;
        } else {
            // Trace for 0.5: index 7 holds 0.50, so mPARt becomes 31 + 7 = 38.
            for (int i4 = 1; i4 < malePAR.length; i4++) {
                if (malePAR[i4] >= PAR) {
                    if ((Math.abs(malePAR[i4] - PAR)) < (Math.abs(malePAR[i4 - 1] - PAR))) {
                        mPARt = 31 + i4;
                    } else {
                        mPARt = 31 + i4 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPARt);
        Arrays.sort(malePAR);
        if (Arrays.equals(malePAR, malePAR) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] malePHOB = {0, 0.01, 0.07, 0.14, 0.21, 0.28, 0.35, 0.39, 0.42, 0.49, 0.53, 0.57, 0.64, 0.67, 0.71, 0.78, 0.85, 0.92, 0.96, 1.0, 1.02, 1.07, 1.14, 1.21, 1.24, 1.28, 1.35, 1.42, 1.49, 1.53, 1.57, 1.65, 1.67, 1.71, 1.78, 1.85, 1.92, 1.96, 2.0, 2.02, 2.07, 2.14, 2.21, 2.24, 2.28};
        Log.i("ZZZZZZZ", "PHOB = " + PHOB + " size = " + malePHOB.length);
        // This table stops at 2.28, so any higher mean, such as 2.5 from a total of 20, scores 88.
        // The last entry itself gives 40 + 44 = 84.
        if (PHOB > malePHOB[malePHOB.length - 1]) {
            mPHOBt = 88;
        } else if (PHOB < malePHOB[0]) {
            mPHOBt = 40;
        } else {
            // Trace for 0.5: the first entry at or above it is 0.53 at index 10. The entry 0.49 at
            // index 9 is nearer (0.01 against 0.03), so mPHOBt becomes 40 + 9 = 49.
            for (int i5 = 1; i5 < malePHOB.length; i5++) {
                if (malePHOB[i5] >= PHOB) {
                    if ((Math.abs(malePHOB[i5] - PHOB)) < (Math.abs(malePHOB[i5 - 1] - PHOB))) {
                        mPHOBt = 40 + i5;
                    } else {
                        mPHOBt = 40 + i5 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(malePHOB);
        if (Arrays.equals(malePHOB, malePHOB) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] maleGSI = {0, 0.01, 0.08, 0.13, 0.20, 0.24, .30, .35, .4, .46, .52, .57, .63, .68, .74, .80, 0.85, .90, .96, 1.01, 1.07, 1.13, 1.18, 1.24, 1.30, 1.36, 1.41, 1.44, 1.51, 1.6, 1.62, 1.68, 1.75, 1.81, 1.85, 1.9, 1.97, 2.04, 2.07, 2.14, 2.2, 2.24, 2.31, 2.35, 2.41, 2.46, 2.51, 2.57, 2.65, 2.7, 2.73, 2.78, 2.84, 2.89, 2.95, 3.0, 3.06};
        Log.i("ZZZZZZZ", "GSI = " + GSI + " size = " + maleGSI.length);
        // Above 3.06 the score is 88, which equals 32 plus the last index 56.
        if (GSI > maleGSI[maleGSI.length - 1]) {
            mGSIt = 88;
        } else if (GSI < maleGSI[0]) {
            mGSIt = 32;
        } else {
            // Trace for 1.844: the first entry at or above it is 1.85 at index 34, nearer than
            // 1.81 at index 33, so mGSIt becomes 32 + 34 = 66.
            for (int i6 = 1; i6 < maleGSI.length; i6++) {
                if (maleGSI[i6] >= GSI) {
                    if ((Math.abs(maleGSI[i6] - GSI)) < (Math.abs(maleGSI[i6 - 1] - GSI))) {
                        mGSIt = 32 + i6;
                    } else {
                        mGSIt = 32 + i6 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mGSIt);
        Arrays.sort(maleGSI);
        if (Arrays.equals(maleGSI, maleGSI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePSDI = {0.85, 0.9, 0.95, 1.0, 1.05, 1.11, 1.16, 1.22, 1.26, 1.31, 1.36, 1.41, 1.47, 1.52, 1.57, 1.62, 1.67, 1.72, 1.78, 1.83, 1.88, 1.93, 1.98, 2.03, 2.09, 2.14, 2.19, 2.24, 2.29, 2.35, 2.4, 2.45, 2.5, 2.55, 2.61, 2.68, 2.75, 2.8, 2.83, 2.86, 2.92, 3, 3.05, 3.11, 3.17, 3.23, 3.27, 3.3, 3.34, 3.39, 3.45, 3.5, 3.56, 3.61, 3.66, 3.72};
        Log.i("ZZZZZZZ", "PSDI = " + PSDI + " size = " + malePSDI.length);

        // Like the female PSDI table, this one starts above 0, at 0.85. Below that the score is
        // 32, the same as index 0 gives. Above 3.72 it is 87, which equals 32 + 55.
        if (PSDI > malePSDI[malePSDI.length - 1]) {
            mPSDIt = 87;
        } else if (PSDI < malePSDI[0]) {
            mPSDIt = 32;
        } else {
            // Trace for 2.371: the first entry at or above it is 2.4 at index 30. The entry 2.35
            // at index 29 is nearer (0.021 against 0.029), so mPSDIt becomes 32 + 29 = 61.
            for (int i7 = 1; i7 < malePSDI.length; i7++) {
                if (malePSDI[i7] >= PSDI) {
                    if ((Math.abs(malePSDI[i7] - PSDI)) < (Math.abs(malePSDI[i7 - 1] - PSDI))) {
                        mPSDIt = 32 + i7;
                    } else {
                        mPSDIt = 32 + i7 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPSDIt);
        Arrays.sort(malePSDI);
        if (Arrays.equals(malePSDI, malePSDI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePST = {10, 12, 14, 15, 17, 19, 21, 23, 25, 26, 28, 30, 32, 34, 35, 37, 39, 41, 43, 44, 46, 48, 50, 52, 53, 55, 57, 59, 61, 62, 64, 66, 68, 70, 71, 73, 75, 77, 79, 81, 83, 84};
        Log.i("ZZZZZZZ", "PST = " + PST + " size = " + malePST.length);
        // Counts under 10 score 30, and counts over 84 score 71, which equals 30 plus the last
        // index 41.
        if (PST > malePST[malePST.length - 1]) {
            mPSTt = 71;
        } else if (PST < malePST[0]) {
            mPSTt = 30;
        } else {
            // Trace for PST 70: index 33 holds 70 exactly, so mPSTt becomes 30 + 33 = 63.
            for (int i8 = 1; i8 < malePST.length; i8++) {
                if (malePST[i8] >= PST) {
                    if ((Math.abs(malePST[i8] - PST)) < (Math.abs(malePST[i8 - 1] - PST))) {
                        mPSTt = 30 + i8;
                    } else {
                        mPSTt = 30 + i8 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPSTt);
        Arrays.sort(malePST);
        if (Arrays.equals(malePST, malePST) != true) {
            Log.i("FFFFFFFF", "1");
        }


        // The third group of tables has no gender split and fills the unprefixed T-score fields
        // from the same means. The trailing comma in the initializer is legal Java and adds no
        // element.
        double[] SCLSOM = {0, 0.01, 0.08, 0.16, 0.22, 0.25, 0.33, 0.41, 0.5, 0.56, 0.63, 0.69, 0.75, 0.83, 0.9, 0.98, 1.01, 1.09, 1.16, 1.25, 1.32, 1.39, 1.42, 1.51, 1.56, 1.66, 1.74, 1.8, 1.85, 1.92, 2.0, 2.08, 2.14, 2.22, 2.27, 2.35, 2.43, 2.5, 2.56, 2.63, 2.7, 2.77, 2.83, 2.88, 2.96, 3.02, 3.11, 3.18, 3.25, 3.32, 3.39, 3.45, 3.53, 3.62, 3.72, 3.81,};
        Log.i("ZZZZZZZ", "SOM = " + SOM + " size = " + SCLSOM.length);
        // Above 3.81 the score is 90, which equals 35 plus the last index 55.
        if (SOM > SCLSOM[SCLSOM.length - 1]) {
            SOMt = 90;
        } else if (SOM < SCLSOM[0]) {
            SOMt = 35;
        } else {
            // Trace for 1.667: the first entry at or above it is 1.74 at index 26. The entry 1.66
            // at index 25 is nearer, so SOMt becomes 35 + 25 = 60.
            for (int i9 = 1; i9 < SCLSOM.length; i9++) {
                if (SCLSOM[i9] >= SOM) {
                    if ((Math.abs(SCLSOM[i9] - SOM)) < (Math.abs(SCLSOM[i9 - 1] - SOM))) {
                        SOMt = 35 + i9;
                    } else {
                        SOMt = 35 + i9 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + SOMt);
        Arrays.sort(SCLSOM);
        if (Arrays.equals(SCLSOM, SCLSOM) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLO_C = {0, 0.05, 0.12, 0.18, 0.26, 0.32, 0.4, 0.45, 0.55, 0.62, 0.68, 0.75, 0.83, 0.9, 0.96, 1.04, 1.11, 1.18, 1.25, 1.33, 1.4, 1.48, 1.54, 1.62, 1.68, 1.75, 1.82, 1.9, 1.97, 2.04, 2.11, 2.18, 2.25, 2.32, 2.39, 2.46, 2.54, 2.61, 2.67, 2.74, 2.81, 2.89, 2.95, 3.03, 3.11, 3.17, 3.25, 3.32, 3.39, 3.46, 3.53, 3.61, 3.66, 3.75, 3.82, 3.89, 3.96, 4.0,};
        Log.i("ZZZZZZZ", "O_C = " + O_C + " size = " + SCLO_C.length);
        // The last entry, 4.0, is the highest possible O_C mean and goes through the loop to 33 +
        // 57 = 90, the same value as this branch.
        if (O_C > SCLO_C[SCLO_C.length - 1]) {
            O_Ct = 90;
        } else if (O_C < SCLO_C[0]) {
            O_Ct = 33;
        } else {
            // Trace for 1.5: the first entry at or above it is 1.54 at index 22. The entry 1.48 at
            // index 21 is nearer (0.02 against 0.04), so O_Ct becomes 33 + 21 = 54.
            for (int j1 = 1; j1 < SCLO_C.length; j1++) {
                if (SCLO_C[j1] >= O_C) {
                    if ((Math.abs(SCLO_C[j1] - O_C)) < (Math.abs(SCLO_C[j1 - 1] - O_C))) {
                        O_Ct = 33 + j1;
                    } else {
                        O_Ct = 33 + j1 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + O_Ct);
        Arrays.sort(SCLO_C);
        if (Arrays.equals(SCLO_C, SCLO_C) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLI_S = {0, 0.07, 0.14, 0.22, 0.29, 0.36, 0.45, 0.52, 0.6, 0.67, 0.74, 0.82, 0.9, 0.97, 1.06, 1.13, 1.2, 1.28, 1.36, 1.43, 1.5, 1.58, 1.66, 1.73, 1.81, 1.89, 1.97, 2.04, 2.11, 2.19, 2.27, 2.35, 2.42, 2.49, 2.57, 2.64, 2.71, 2.79, 2.87, 2.94, 3.03, 3.1, 3.17, 3.25, 3.33, 3.4, 3.47, 3.54, 3.62, 3.7, 3.78, 3.86, 3.94, 4.0,};
        Log.i("ZZZZZZZ", "I_S = " + I_S + " size = " + SCLI_S.length);
        // The table ends at 4.0, reached only by nine ratings of 4, and that entry goes through
        // the loop to 34 + 53 = 87, the same value as this branch.
        if (I_S > SCLI_S[SCLI_S.length - 1]) {
            I_St = 87;
        } else if (I_S < SCLI_S[0]) {
            I_St = 34;
        } else {
            // Trace for 1.0: the first entry at or above it is 1.06 at index 14. The entry 0.97 at
            // index 13 is nearer (0.03 against 0.06), so I_St becomes 34 + 13 = 47.
            for (int k1 = 1; k1 < SCLI_S.length; k1++) {
                if (SCLI_S[k1] >= I_S) {
                    if ((Math.abs(SCLI_S[k1] - I_S)) < (Math.abs(SCLI_S[k1 - 1] - I_S))) {
                        I_St = 34 + k1;
                    } else {
                        I_St = 34 + k1 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + I_St);
        Arrays.sort(SCLI_S);
        if (Arrays.equals(SCLI_S, SCLI_S) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLDEP = {0, 0.01, 0.09, 0.16, 0.24, 0.33, 0.41, 0.48, 0.56, 0.64, 0.72, 0.8, 0.88, 0.96, 1.04, 1.12, 1.19, 1.27, 1.35, 1.43, 1.5, 1.58, 1.66, 1.74, 1.82, 1.9, 1.95, 2.06, 2.14, 2.22, 2.3, 2.38, 2.46, 2.53, 2.61, 2.69, 2.77, 2.88, 2.93, 3.01, 3.09, 3.17, 3.25, 3.33, 3.41, 3.49, 3.57, 3.65, 3.73, 3.81, 3.89, 3.96, 4.0,};
        Log.i("ZZZZZZZ", "DEP = " + DEP + " size = " + SCLDEP.length);
        // The table ends at 4.0, which goes through the loop to 34 + 52 = 86, the same value as
        // this branch.
        if (DEP > SCLDEP[SCLDEP.length - 1]) {
            DEPt = 86;
        } else if (DEP < SCLDEP[0]) {
            DEPt = 34;
        } else {
            // Trace for 2.0: the first entry at or above it is 2.06 at index 27. The entry 1.95 at
            // index 26 is nearer (0.05 against 0.06), so DEPt becomes 34 + 26 = 60.
            for (int z = 1; z < SCLDEP.length; z++) {
                if (SCLDEP[z] >= DEP) {
                    if ((Math.abs(SCLDEP[z] - DEP)) < (Math.abs(SCLDEP[z - 1] - DEP))) {
                        DEPt = 34 + z;
                    } else {
                        DEPt = 34 + z - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + DEPt);
        Arrays.sort(SCLDEP);
        if (Arrays.equals(SCLDEP, SCLDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLANX = {0, 0.07, 0.15, 0.23, 0.31, 0.39, 0.47, 0.55, 0.63, 0.7, 0.76, 0.86, 0.94, 1.02, 1.09, 1.17, 1.25, 1.33, 1.4, 1.48, 1.56, 1.64, 1.72, 1.8, 1.87, 1.95, 2.03, 2.11, 2.19, 2.27, 2.35, 2.43, 2.5, 2.55, 2.66, 2.74, 2.82, 2.9, 2.98, 3.05, 3.13, 3.21, 3.29, 3.37, 3.45, 3.53, 3.6, 3.68, 3.76, 3.84, 3.92, 4.0,};
        Log.i("ZZZZZZZ", "ANX = " + ANX + " size = " + SCLANX.length);
        // The table ends at 4.0, which goes through the loop to 36 + 51 = 87, the same value as
        // this branch.
        if (ANX > SCLANX[SCLANX.length - 1]) {
            ANXt = 87;
        } else if (ANX < SCLANX[0]) {
            ANXt = 36;
        } else {
            // Trace for 1.0: the first entry at or above it is 1.02 at index 13, nearer than 0.94
            // at index 12, so ANXt becomes 36 + 13 = 49.
            for (int i10 = 1; i10 < SCLANX.length; i10++) {
                if (SCLANX[i10] >= ANX) {
                    if ((Math.abs(SCLANX[i10] - ANX)) < (Math.abs(SCLANX[i10 - 1] - ANX))) {
                        ANXt = 36 + i10;
                    } else {
                        ANXt = 36 + i10 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + ANXt);
        Arrays.sort(SCLANX);
        if (Arrays.equals(SCLANX, SCLANX) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLHOS = {0, 0.02, 0.09, 0.16, 0.23, 0.32, 0.4, 0.49, 0.57, 0.65, 0.73, 0.82, 0.9, 0.99, 1.08, 1.16, 1.24, 1.32, 1.4, 1.49, 1.57, 1.66, 1.74, 1.82, 1.93, 1.99, 2.08, 2.16, 2.24, 2.33, 2.41, 2.50, 2.58, 2.66, 2.74, 2.83, 2.91, 3.0, 3.08, 3.16, 3.25, 3.33, 3.41, 3.5, 3.58, 3.66, 3.74, 3.83, 3.91, 4.0,};
        Log.i("ZZZZZZZ", "HOS = " + HOS + " size = " + SCLHOS.length);
        // The table ends at 4.0, which goes through the loop to 35 + 49 = 84, the same value as
        // this branch.
        if (HOS > SCLHOS[SCLHOS.length - 1]) {
            HOSt = 84;
        } else if (HOS < SCLHOS[0]) {
            HOSt = 35;
        } else {
            // Trace for 0.833: the first entry at or above it is 0.9 at index 12. The entry 0.82
            // at index 11 is nearer (0.013 against 0.067), so HOSt becomes 35 + 11 = 46.
            for (int i11 = 1; i11 < SCLHOS.length; i11++) {
                if (SCLHOS[i11] >= HOS) {
                    if ((Math.abs(SCLHOS[i11] - HOS)) < (Math.abs(SCLHOS[i11 - 1] - HOS))) {
                        HOSt = 35 + i11;
                    } else {
                        HOSt = 35 + i11 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + HOSt);
        Arrays.sort(SCLHOS);
        if (Arrays.equals(SCLHOS, SCLHOS) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLPHOB = {0, 0.04, 0.09, 0.16, 0.23, 0.29, 0.33, 0.4, 0.46, 0.52, 0.59, 0.65, 0.71, 0.77, 0.83, 0.89, 0.95, 1.01, 1.07, 1.13, 1.19, 1.25, 1.31, 1.37, 1.44, 1.5, 1.56, 1.62, 1.68, 1.75, 1.8, 1.86, 1.92, 1.98, 2.04, 2.1, 2.17, 2.23, 2.28, 2.34, 2.4, 2.46, 2.52, 2.59, 2.65, 2.71, 2.77, 2.83, 2.89, 2.95, 3.01,};
        Log.i("ZZZZZZZ", "PHOB = " + PHOB + " size = " + SCLPHOB.length);
        // Above 3.01 the score is 90, which equals 40 plus the last index 50.
        if (PHOB > SCLPHOB[SCLPHOB.length - 1]) {
            PHOBt = 90;
        } else if (PHOB < SCLPHOB[0]) {
            PHOBt = 40;
        } else {
            // Trace for 0.5: the first entry at or above it is 0.52 at index 9, nearer than 0.46
            // at index 8, so PHOBt becomes 40 + 9 = 49.
            for (int j2 = 1; j2 < SCLPHOB.length; j2++) {
                if (SCLPHOB[j2] >= PHOB) {
                    if ((Math.abs(SCLPHOB[j2] - PHOB)) < (Math.abs(SCLPHOB[j2 - 1] - PHOB))) {
                        PHOBt = 40 + j2;
                    } else {
                        PHOBt = 40 + j2 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PHOBt);
        Arrays.sort(SCLPHOB);
        if (Arrays.equals(SCLPHOB, SCLPHOB) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPAR = {0, 0.06, 0.13, 0.22, 0.30, 0.38, 0.47, 0.55, 0.63, 0.71, 0.79, 0.88, 0.97, 1.06, 1.14, 1.22, 1.30, 1.38, 1.47, 1.55, 1.64, 1.72, 1.80, 1.88, 1.97, 2.05, 2.14, 2.22, 2.30, 2.38, 2.46, 2.54, 2.63, 2.71, 2.80, 2.88, 2.95, 3.05, 3.13, 3.21, 3.3, 3.38, 3.47, 3.55, 3.63, 3.71, 3.79, 3.88, 3.97, 4.0,};
        Log.i("ZZZZZZZ", "PAR = " + PAR + " size = " + SCLPAR.length);
        // The table ends at 4.0, which goes through the loop to 31 + 49 = 80, the same value as
        // this branch.
        if (PAR > SCLPAR[SCLPAR.length - 1]) {
            PARt = 80;
        } else if (PAR < SCLPAR[0]) {
            PARt = 31;
        } else {
            // Trace for 0.5: the first entry at or above it is 0.55 at index 7. The entry 0.47 at
            // index 6 is nearer (0.03 against 0.05), so PARt becomes 31 + 6 = 37.
            for (int i12 = 1; i12 < SCLPAR.length; i12++) {
                if (SCLPAR[i12] >= PAR) {
                    if ((Math.abs(SCLPAR[i12] - PAR)) < (Math.abs(SCLPAR[i12 - 1] - PAR))) {
                        PARt = 31 + i12;
                    } else {
                        PARt = 31 + i12 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PARt);
        Arrays.sort(SCLPAR);
        if (Arrays.equals(SCLPAR, SCLPAR) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPSY = {0, 0.03, 0.1, 0.17, 0.24, 0.31, 0.38, 0.46, 0.53, 0.6, 0.67, 0.74, 0.81, 0.88, 0.95, 1.02, 1.10, 1.17, 1.24, 1.31, 1.38, 1.45, 1.53, 1.6, 1.67, 1.67, 1.74, 1.81, 1.88, 1.95, 2.03, 2.10, 2.17, 2.24, 2.31, 2.38, 2.45, 2.53, 2.60, 2.67, 2.74, 2.81, 2.88, 2.95, 3.03, 3.10, 3.17, 3.24, 3.31, 3.38, 3.45, 3.53, 3.60, 3.67, 3.75, 3.82,};
        Log.i("ZZZZZZZ", "PSY = " + PSY + " size = " + SCLPSY.length);
        // Above 3.82 this branch gives 90.
        if (PSY > SCLPSY[SCLPSY.length - 1]) {
            PSYt = 90;
        } else if (PSY < SCLPSY[0]) {
            PSYt = 36;
        } else {
            // Trace for 1.0: the first entry at or above it is 1.02 at index 15, nearer than 0.95
            // at index 14, so PSYt becomes 36 + 15 = 51.
            for (int i13 = 1; i13 < SCLPSY.length; i13++) {
                if (SCLPSY[i13] >= PSY) {
                    if ((Math.abs(SCLPSY[i13] - PSY)) < (Math.abs(SCLPSY[i13 - 1] - PSY))) {
                        PSYt = 36 + i13;
                    } else {
                        PSYt = 36 + i13 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PSYt);
        Arrays.sort(SCLPSY);
        if (Arrays.equals(SCLPSY, SCLPSY) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] SCLGSI = {0, 0.04, 0.1, 0.16, 0.23, 0.29, 0.35, 0.41, 0.47, 0.54, 0.6, 0.66, 0.72, 0.79, 0.85, 0.91, 0.97, 1.04, 1.10, 1.16, 1.22, 1.28, 1.35, 1.41, 1.47, 1.53, 1.6, 1.66, 1.72, 1.78, 1.85, 1.91, 1.97, 2.03, 2.09, 2.15, 2.22, 2.28, 2.34, 2.4, 2.47, 2.53, 2.59, 2.65, 2.72, 2.78, 2.84, 2.9, 2.96, 3.03, 3.09, 3.15, 3.22, 3.28, 3.34, 3.41, 3.47, 3.53, 3.6,};
        Log.i("ZZZZZZZ", "GSI = " + GSI + " size = " + SCLGSI.length);
        // Above 3.6 the score is 90, which equals 32 plus the last index 58.
        if (GSI > SCLGSI[SCLGSI.length - 1]) {
            GSIt = 90;
        } else if (GSI < SCLGSI[0]) {
            GSIt = 32;
        } else {
            // Trace for 1.844: the first entry at or above it is 1.85 at index 30, far nearer than
            // 1.78 at index 29, so GSIt becomes 32 + 30 = 62.
            for (int i14 = 1; i14 < SCLGSI.length; i14++) {
                if (SCLGSI[i14] >= GSI) {
                    if ((Math.abs(SCLGSI[i14] - GSI)) < (Math.abs(SCLGSI[i14 - 1] - GSI))) {
                        GSIt = 32 + i14;
                    } else {
                        GSIt = 32 + i14 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + GSIt);
        Arrays.sort(SCLGSI);
        if (Arrays.equals(SCLGSI, SCLGSI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPSDI = {0.78, 0.82, 0.88, 0.94, 0.99, 1.05, 1.11, 1.16, 1.22, 1.28, 1.33, 1.39, 1.45, 1.5, 1.56, 1.62, 1.67, 1.73, 1.79, 1.84, 1.9, 1.96, 2.01, 2.07, 2.13, 2.18, 2.24, 2.3, 2.35, 2.41, 2.47, 2.52, 2.58, 2.64, 2.69, 2.75, 2.81, 2.86, 2.92, 2.98, 3.03, 3.09, 3.15, 3.21, 3.26, 3.32, 3.37, 3.43, 3.49, 3.54, 3.6, 3.66, 3.72, 3.78, 3.83, 3.89, 3.95, 4.0,};
        Log.i("ZZZZZZZ", "PSDI = " + PSDI + " size = " + SCLPSDI.length);
        // Values below the first entry, 0.78, take the lower branch's 30, which index 0 would also
        // give.
        if (PSDI > SCLPSDI[SCLPSDI.length - 1]) {
            PSDIt = 4;
        } else if (PSDI < SCLPSDI[0]) {
            PSDIt = 30;
        } else {
            // Trace for 2.371: the first entry at or above it is 2.41 at index 29. The entry 2.35
            // at index 28 is nearer (0.021 against 0.039), so PSDIt becomes 30 + 28 = 58.
            for (int i15 = 1; i15 < SCLPSDI.length; i15++) {
                if (SCLPSDI[i15] >= PSDI) {
                    if ((Math.abs(SCLPSDI[i15] - PSDI)) < (Math.abs(SCLPSDI[i15 - 1] - PSDI))) {
                        PSDIt = 30 + i15;
                    } else {
                        PSDIt = 30 + i15 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PSDIt);
        Arrays.sort(SCLPSDI);
        if (Arrays.equals(SCLPSDI, SCLPSDI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPST = {13, 15, 17, 19, 21, 22, 24, 26, 28, 30, 31, 33, 35, 37, 38, 40, 42, 44, 46, 47, 49, 51, 53, 55, 56, 58, 60, 62, 64, 65, 67, 69, 71, 73, 74, 76, 78, 80, 82, 83, 85, 87, 89, 90,};
        Log.i("ZZZZZZZ", "PST = " + PST + " size = " + SCLPST.length);
        // Counts under 13 score 30. PST is at most 90, which equals the last entry and is not
        // above it, so every count from 13 to 90 goes through the loop.
        if (PST > SCLPST[SCLPST.length - 1]) {
            PSTt = 90;
        } else if (PST < SCLPST[0]) {
            PSTt = 30;
        } else {
            // Tie example for PST 70: 71 at index 32 and 69 at index 31 are both 1 away. Ties go
            // to the lower index, so PSTt becomes 30 + 31 = 61.
            for (int i16 = 1; i16 < SCLPST.length; i16++) {
                if (SCLPST[i16] >= PST) {
                    if ((Math.abs(SCLPST[i16] - PST)) < (Math.abs(SCLPST[i16 - 1] - PST))) {
                        PSTt = 30 + i16;
                    } else {
                        PSTt = 30 + i16 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PSTt);
        Arrays.sort(SCLPST);
        if (Arrays.equals(SCLPST, SCLPST) != true) {
            Log.i("FFFFFFFF", "1");
        }
        // strGender is "male" only when slot 90 held 1 after the shift in onCreate. Any other code
        // selects the female set, so a changed gender coding must be matched here and in
        // creatPDF's gender line.
        if (strGender.equals("male")) {
            wSOMt = mSOMt;
            wI_St = mI_St;
            wO_Ct = mO_Ct;
            wDEPt = mDEPt;
            wANXt = mANXt;
            wHOSt = mHOSt;
            wPHOBt = mPHOBt;
            wPARt = mPARt;
            wPSYt = mPSYt;
            wGSIt = mGSIt;
            wPSDIt = mPSDIt;
            wPSTt = mPSTt;
        } else {
            wSOMt = fSOMt;
            wI_St = fI_St;
            wO_Ct = fO_Ct;
            wDEPt = fDEPt;
            wANXt = fANXt;
            wHOSt = fHOSt;
            wPHOBt = fPHOBt;
            wPARt = fPARt;
            wPSYt = fPSYt;
            wGSIt = fGSIt;
            wPSDIt = fPSDIt;
            wPSTt = fPSTt;
        }
        // Every T score assigned above is a whole number, so rounding to two places leaves it
        // unchanged. These values later print as, for example, 57.0.
        wSOMt=round(wSOMt,2);
        wI_St=round(wI_St,2);
        wO_Ct=round(wO_Ct,2);
        wDEPt=round(wDEPt,2);
        wANXt=round(wANXt,2);
        wHOSt=round(wHOSt,2);
        wPHOBt=round(wPHOBt,2);
        wPARt=round(wPARt,2);
        wPSYt=round(wPSYt,2);
        wGSIt=round(wGSIt,2);
        wPSDIt=round(wPSDIt,2);
        wPSTt=round(wPSTt,2);
        // Tallies the 90 ratings by value. A value outside 0 to 4 is counted nowhere, so the five
        // counts add up to 90 only when every rating is in range.
        for (int x1=0;x1<90;x1++) {
            if (savedAnswers[x1] == 0) {
                num1++;
            } else if (savedAnswers[x1] == 1) {
                num2++;
            } else if (savedAnswers[x1] == 2) {
                num3++;
            } else if (savedAnswers[x1] == 3) {
                num4++;
            } else if (savedAnswers[x1] == 4) {
                num5++;
            }
        }
        // Starts the PDF. creatPDF runs now if storage permission is already held, or later from
        // onRequestPermissionsResult once the user grants it. The returned boolean is not read
        // here.
        isStoragePermissionGranted();
   }

    /**
     * Builds a Quiz record from the logged-in user and this attempt, inserts it into the local
     * database, then sends the same record to the server.
     */
    private void saveInDb() {
        UserLocalStore userLocalStore = new UserLocalStore(this);

        // name reads the user's email field and email reads the name field. Both are passed on
        // under these names to the Quiz and from there to the upload.
        String name = userLocalStore.getLoggedInUser().email;
        String email = userLocalStore.getLoggedInUser().name;
        // The age is converted to text because the Quiz setter and the upload parameters take
        // strings.
        String age = String.valueOf(userLocalStore.getLoggedInUser().age);
        String gender = userLocalStore.getLoggedInUser().gender;
        String province = userLocalStore.getLoggedInUser().province;
        String city = userLocalStore.getLoggedInUser().city;
        String st = userLocalStore.getLoggedInUser().satisfy;

        String major = userLocalStore.getLoggedInUser().major;

        Quiz quiz = new Quiz();
        quiz.setName(name);
        quiz.setEmail(email);
        quiz.setAge(age);
        quiz.setGender(gender);
        quiz.setProvince(province);
        quiz.setCity(city);
        quiz.setSatisfaction(st);
        quiz.setSabaeghe(sabeghe);
        // strAns holds the reversed ratings followed by the gender slot, as built in onCreate.
        quiz.setAnswer(strAns);
        quiz.setTahsilat(major);


        quiz.setType("SCL");
        // ki is the same timestamp code the user sees and the PDF prints, which ties this record
        // to its file. replace here is literal, unlike the replaceAll used elsewhere, and removes
        // the same suffix.
        quiz.setKi(filename.replace(".pdf",""));

        QUIZDA quizda = new QUIZDA(FinishSCL.this);
        // open must come before addOne, and close follows the single insert, so each call to
        // saveInDb opens and closes the database once.
        quizda.open();
        quizda.addOne(quiz);
        quizda.close();


        // The upload starts after the local insert, so a failed upload still leaves the local
        // record in place.
        saveQuiz(quiz);
    }

    /**
     * Posts the quiz fields as form parameters to the backend through Volley. The request runs on
     * Volley's worker threads, and both callbacks come back on the main thread. A successful
     * response body is ignored.
     */
    private void saveQuiz(final Quiz quiz){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/save.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed upload is only printed to the log; nothing is retried or shown
                        // to the user.
                        error.printStackTrace();
                    }
                })
        {
            // Volley calls getParams when it builds the POST body and encodes the map as an
            // application/x-www-form-urlencoded form in UTF-8 by default. The keys tmp_name, ki,
            // tmp_ans and the rest must match the names the server reads.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // quiz is captured as a final parameter, so the values sent are whatever the Quiz
                // holds when Volley builds the body.
                Map<String,String >map=new HashMap<>();
                map.put("tmp_name",quiz.getName());
                map.put("tmp_email",quiz.getEmail());
                map.put("tmp_age",quiz.getAge());
                map.put("tmp_gender",quiz.getGender());
                map.put("tmp_province",quiz.getProvince());
                map.put("tmp_city",quiz.getCity());
                map.put("tmp_st",quiz.getSatisfaction());
                map.put("ki",quiz.getKi());
                map.put("tmp_type",quiz.getType());

                map.put("tmp_ans",quiz.getAnswer());
                map.put("tmp_sabeghe",quiz.getSabaeghe());
                map.put("tmp_tah",quiz.getTahsilat());
                return map;

            }
        };
        // add returns at once; the network call happens later on Volley's threads, after onCreate
        // has moved on.
        requestQueue.add(stringRequest);
    }
    /**
     * Makes sure external storage can be written before creatPDF runs. From API 23 on it checks
     * the runtime grant and either builds the PDF at once or asks for the permission; it returns
     * whether the PDF was built during this call.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                creatPDF();
                return true;
            } else {

                Log.v("PPPPPPp","Permission is revoked");
                // Request code 1. The user's answer arrives in onRequestPermissionsResult, which
                // builds the PDF when the first result is a grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PPPPPPp","Permission is granted");
            creatPDF();
            return true;
        }
    }

    /**
     * Writes the report to triangle/scl/filename on external storage: a cover page with the
     * respondent's details, the item-by-scale score table, the T-score chart page, the scale
     * descriptions, and the raw answers with counts and a pie chart. It reads the fields calculate
     * filled, so it must run after calculate. On success it posts the completion message; an
     * IOException or DocumentException shows the error text instead.
     */
    private void creatPDF() {

        // setMargins below replaces these margins. The top margin of 91 it sets is the value the
        // header, cover and chart positions read through doc.topMargin().
        Document doc = new Document(PageSize.A4, 36, 36, 90, 36);
        // The margins are, in order, left, right, top and bottom: 20, 20, 91 and 60 points.
        doc.setMargins(20, 20, 91, 60);
        // Set by the outer catch blocks and checked after doc.close() to choose between the error
        // text and the success message.
        boolean failed = false;

        try {
            //create PDF file
            File folder_main = Environment.getExternalStorageDirectory();
            // The folder name matches the triangle/scl path given in the success message.
            dir = new File(folder_main.getAbsolutePath() + "/triangle/scl");

            // mkdirs creates the whole path, but its result is not checked. A failure shows up as
            // a FileNotFoundException from FileOutputStream below, which the outer IOException
            // catch turns into the error text.
            if (!dir.exists())
                dir.mkdirs();

            File file = new File(dir, filename);

            OutputStream output = new FileOutputStream(file);

            // The writer must be attached before doc.open(). It writes everything added to doc
            // into this stream and closes the stream when the document is closed.
            PdfWriter.getInstance(doc, output);

            // Nothing can be added to doc before open. Every add below goes to the page that is
            // current at that moment.
            doc.open();
            Chunk c = new Chunk("");
            doc.add(c);
                //First page
                try {
                    Bitmap bmp00;
                    // The cover image comes from the app's assets. If the file is missing, the
                    // IOException is caught here and creatPDF returns at once, before doc.close()
                    // and before either status message, so the progress bar stays on screen. Each
                    // later asset block behaves the same way.
                    bmp00 = BitmapFactory.decodeStream(getAssets().open("scl_first_page.png"));

                    ByteArrayOutputStream stream00 = new ByteArrayOutputStream();
                    // The decoded bitmap is re-encoded as PNG because Image.getInstance takes
                    // encoded image bytes, not an Android Bitmap.
                    bmp00.compress(Bitmap.CompressFormat.PNG, 100, stream00);
                    byte[] byteArray00 = stream00.toByteArray();

                    Image headerImage00 = Image.getInstance(byteArray00);
                    // Fits the image within the full A4 width of 595 points and two thirds of the
                    // 842-point height, keeping its aspect ratio.
                    headerImage00.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                    // Absolute positions are measured in points from the bottom-left corner. 842 /
                    // 3 + 91 / 2 - 12 puts the image's lower edge at about 314, so it covers the
                    // upper part of the page. An absolutely positioned image takes no room in the
                    // text flow.
                    headerImage00.setAbsolutePosition(0, PageSize.A4.getHeight() / 3 + doc.topMargin() / 2 - 12);
                    doc.add(headerImage00);

                } catch (IOException e) {
                    return;
                }

            FontSelector selector = new FontSelector();
                // The embedded TrueType font with Identity-H encoding lets iText write the Persian
                // glyphs. The font file is read from the assets folder packaged with the app.
                BaseFont bf_arial = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
                Font myFont_arial = new Font(bf_arial, 16);
                myFont_arial.setColor(BaseColor.BLACK);
                selector.addFont(myFont_arial);

                    Paragraph birth = new Paragraph();
                    birth.setSpacingBefore(15);
                    birth.setSpacingAfter(15);
                    birth.setAlignment(Element.ALIGN_CENTER);
                    birth.setFont(myFont_arial);
                    // Thirty-four blank lines push the cover details below the image, since the
                    // absolutely placed image does not move the flow.
                    birth.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

                    // iText lays out right-to-left text only inside table cells and column text.
                    // Each paragraph is therefore wrapped in a borderless one-cell table with RTL
                    // run direction, a pattern repeated throughout the report.
                    PdfPTable table_birth = new PdfPTable(1);
                    PdfPCell cc_birth = new PdfPCell(birth);
                    cc_birth.setBorder(Rectangle.NO_BORDER);
                    cc_birth.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_birth.addCell(cc_birth);

                    doc.add(table_birth);

                    if (!strName.equals("")) {
                        final String save_name = strName;
                    }

                    Paragraph name = new Paragraph();
                    name.setSpacingBefore(15);
                    name.setSpacingAfter(15);
                    name.setAlignment(Element.ALIGN_CENTER);
                    name.setFont(myFont_arial);
                    // strName holds the user's email field, as set in onCreate.
                    name.add("نام و نام خانوادگی: " + strName);

                    PdfPTable table_name = new PdfPTable(1);
                    PdfPCell cc_name = new PdfPCell(name);
                    cc_name.setBorder(Rectangle.NO_BORDER);
                    cc_name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_name.addCell(cc_name);

                    doc.add(table_name);

                        String age_to_save;
                    // An age of 0 prints as a dash, so an unset age does not show as 0.
                    if (strAge == 0) {
                        age_to_save = "-";
                    } else {
                        age_to_save = String.valueOf(strAge);
                    }

                    Paragraph age = new Paragraph();
                    age.setSpacingBefore(15);
                    age.setSpacingAfter(15);
                    age.setAlignment(Element.ALIGN_CENTER);
                    age.setFont(myFont_arial);
                    age.add("سن:  " + age_to_save);

                    PdfPTable table_age = new PdfPTable(1);
                    PdfPCell cc_age = new PdfPCell(age);
                    cc_age.setBorder(Rectangle.NO_BORDER);
                    cc_age.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_age.addCell(cc_age);

                    doc.add(table_age);
                    String gender;

                    // Uses the same strGender test that chose the norm tables in calculate, so the
                    // printed gender matches the tables used.
                    if (strGender.equals("male")) {
                        gender = "مرد";
                    } else
                    {
                        gender = "زن";
                    }

                    Paragraph sex = new Paragraph();
                    sex.setSpacingBefore(15);
                    sex.setSpacingAfter(15);
                    sex.setAlignment(Element.ALIGN_CENTER);
                    sex.setFont(myFont_arial);
                    sex.add("جنسیت: " + gender);

                    PdfPTable table_sex = new PdfPTable(1);
                    PdfPCell cc_sex = new PdfPCell(sex);
                    cc_sex.setBorder(Rectangle.NO_BORDER);
                    cc_sex.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_sex.addCell(cc_sex);

                    doc.add(table_sex);

                    Paragraph date = new Paragraph();
                    date.setSpacingBefore(15);
                    date.setSpacingAfter(15);
                    date.setAlignment(Element.ALIGN_CENTER);
                    date.setFont(myFont_arial);
                    // Formats the current time in the device's default locale and time zone at the
                    // moment the PDF is built, not when the test was finished.
                    date.add("تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));

                    PdfPTable table_date = new PdfPTable(1);
                    PdfPCell cc_date = new PdfPCell(date);
                    cc_date.setBorder(Rectangle.NO_BORDER);
                    cc_date.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_date.addCell(cc_date);

                    doc.add(table_date);

                    Paragraph code  = new Paragraph();
                    code.setSpacingBefore(15);
                    code.setSpacingAfter(15);
                    code.setAlignment(Element.ALIGN_CENTER);
                    code.setFont(myFont_arial);
                    // Prints "scl-" followed by the same timestamp code shown on screen and stored
                    // with the quiz.
                    code.add("کد آزمون: scl-"+filename.replaceAll(".pdf", ""));

                    PdfPTable table_code = new PdfPTable(1);
                    PdfPCell cc_code = new PdfPCell(code);
                    cc_code.setBorder(Rectangle.NO_BORDER);
                    cc_code.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_code.addCell(cc_code);

                    doc.add(table_code);

                    // The second page begins here. Absolutely added images appear only on the
                    // current page, so each new page adds its own header and footer.
                    doc.newPage();
                    //header position

                        try {

                            Bitmap bmp;
                            bmp = BitmapFactory.decodeStream(getAssets().open("header3.png"));

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();

                            Image headerImage = Image.getInstance(byteArray);
                            headerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                           // 842 - 91 + 24 = 775 puts the header's lower edge inside the top
                           // margin, above where the text flow starts.
                           headerImage.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() +24);
                            doc.add(headerImage);

                        } catch (IOException e) {
                            return;
                        }

                    //footer position

                    try {

                        Bitmap bmp_footer;
                        bmp_footer = BitmapFactory.decodeStream(getAssets().open("footer3.png"));

                        ByteArrayOutputStream stream_footer = new ByteArrayOutputStream();
                        bmp_footer.compress(Bitmap.CompressFormat.PNG, 100, stream_footer);
                        byte[] byteArray_footer = stream_footer.toByteArray();

                        Image footerImage = Image.getInstance(byteArray_footer);
                        footerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        // The footer is pinned to the bottom-left corner at (0, 0), inside the
                        // 60-point bottom margin.
                        footerImage.setAbsolutePosition(0, 0);
                        doc.add(footerImage);

                    } catch (IOException e) {
                        return;
                    }


                                            // A title block built as one one-column table: blank
                                            // lines, the table title, then blank lines again.
                                            PdfPTable table = new PdfPTable(1);

                                            Paragraph p = new Paragraph();
                                            p.setSpacingBefore(15);
                                            p.setSpacingAfter(15);
                                            p.setAlignment(Element.ALIGN_CENTER);
                                            p.setFont(myFont_arial);
                                            p.add("\n\n");
                                            PdfPCell cell = new PdfPCell(p);
                                            cell.setBorder(Rectangle.NO_BORDER);
                                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                            table.addCell(cell);


                                            Paragraph pp = new Paragraph();
                                            pp.setSpacingBefore(15);
                                            pp.setSpacingAfter(15);
                                            pp.setAlignment(Element.ALIGN_CENTER);
                                            pp.setFont(myFont_arial);
                                            pp.add("جدول نمره گذاری  SCL90");
                                            PdfPCell cell2 = new PdfPCell(pp);
                                            cell2.setBorder(Rectangle.NO_BORDER);
                                            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                                            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                            table.addCell(cell2);


                                            Paragraph ppp = new Paragraph();
                                            ppp.setSpacingBefore(15);
                                            ppp.setSpacingAfter(15);
                                            ppp.setAlignment(Element.ALIGN_CENTER);
                                            ppp.setFont(myFont_arial);
                                            ppp.add("\n\n");
PdfPCell cell3 = new PdfPCell(ppp);
                                            cell3.setBorder(Rectangle.NO_BORDER);
                                            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                                            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                            table.addCell(cell3);


                                            // The title table lands below the header, because the
                                            // flow starts under the 91-point top margin.
                                            doc.add(table);
                    //------------SCL--------------//
                    String[] head = new String[18];
                    // Even slots hold the nine scale names, starting with PSY, and odd slots stay
                    // empty. The loop below reads the array backwards, so in each column pair the
                    // narrow empty cell comes first and SOM's name lands over the first body pair.
                    head[0]="روان پریشی";
                    head[1]="";
                    head[2]="پارانویا";
                    head[3]="";
                    head[4]="فوبیا (ترس)";
                    head[5]="";
                    head[6]="پرخاشگری";
                    head[7]="";
                    head[8]="اضطراب";
                    head[9]="";
                    head[10]="افسردگی";
                    head[11]="";
                    head[12]="حساسیت بین فردی";
                    head[13]="";
                    head[14]="وسواس";
                    head[15]="";
                    head[16]="خودبیمار انگاری";
                    head[17]="";


                    // headFont at 10 points is shared by the header row, the item table and the
                    // three index lines.
                    Font headFont = new Font(bf_arial, 10);
                    headFont.setColor(BaseColor.BLACK);
                    selector.addFont(headFont);

                    PdfPCell ts=new PdfPCell(ppp);

                    PdfPTable table_head = new PdfPTable(18);
                    // Each pair of widths, 1 and 10, adds up to 11, the same as two body columns
                    // of 5.5. So every scale name spans exactly the two body columns of its scale.
                    table_head.setWidths(new float[]{1f, 10f, 1f, 10f, 1f, 10f, 1f, 10f, 1f, 10f,1f, 10f, 1f, 10f, 1f, 10f,1f, 10f});
                    for (int i =0; i<head.length;i++) {

                        Paragraph birth_head = new Paragraph();
                        birth_head.setSpacingBefore(15);
                        birth_head.setSpacingAfter(15);
                        birth_head.setAlignment(Element.ALIGN_CENTER);
                        birth_head.setFont(headFont);
                        // head.length - i - 1 walks the array backwards: i = 0 reads the empty
                        // slot 17, and i = 1 reads slot 16, the SOM name.
                        birth_head.add(head[head.length -i -1]);
                        PdfPCell ab = new PdfPCell(birth_head);
                        // These indices form the pairs for scales 0, 2, 4, 6 and 8. The body rows
                        // shade the same scale columns with j % 2 == 0, so the stripes line up
                        // from top to bottom.
                        if (i == 0 || i == 1 || i == 4 || i == 5 || i == 8 || i == 9 || i == 12 || i == 13 || i ==16 || i == 17)
                        {
                            ab.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));

                        }

                        // setBorder takes a bit mask, and 1 is Rectangle.TOP, so only a top border
                        // is drawn on header cells.
                        ab.setBorder(1);
                        ab.setHorizontalAlignment(Element.ALIGN_CENTER);
                        ab.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_head.addCell(ab);
                    }
                    // The header table is added on its own, directly above the body table, so the
                    // 1:10 widths here never affect the equal body columns.
                    doc.add(table_head);

                    PdfPTable table_scl = new PdfPTable(18);

                    // All 18 body columns have equal width. Each scale owns two neighbouring
                    // columns: the item number, then its rating.
                    table_scl.setWidths(new float[]{5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f});
                    // The first body row is a caption pair for each scale, question then score, 18
                    // cells in all.
                    for (int i=0; i<9; i++) {
                        Log.i("LLLLL", String.valueOf(i));
                        Paragraph soal_scl = new Paragraph();
                        soal_scl.setSpacingBefore(15);
                        soal_scl.setSpacingAfter(15);
                        soal_scl.setAlignment(Element.ALIGN_CENTER);
                        soal_scl.setFont(headFont);
                        soal_scl.add("سوال");

                        PdfPCell cell_soal = new PdfPCell(soal_scl);

                        // Even-numbered scales get the shaded background, matching the header
                        // above.
                        if (i % 2 == 0) {
                            cell_soal.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }

                        cell_soal.setBorder(1);
                        cell_soal.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell_soal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_scl.addCell(cell_soal);

                        Paragraph ans_scl = new Paragraph();
                        ans_scl.setSpacingBefore(15);
                        ans_scl.setSpacingAfter(15);
                        ans_scl.setAlignment(Element.ALIGN_CENTER);
                        ans_scl.setFont(headFont);
                        ans_scl.add("نمره");

                        PdfPCell cell_ans = new PdfPCell(ans_scl);
                        if (i % 2 == 0) {
                            cell_ans.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }
                        cell_ans.setBorder(1);
                        cell_ans.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell_ans.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_scl.addCell(cell_ans);
                    }
                    // each following row holds one item number per scale column; -1 leaves the cell empty
                    int[] som = {1,3,6,5,2,11,13,8,7};
                    // Inside creatPDF the local array som shadows the field of the same name, and
                    // so do i_s, anx, phob, par and psy further down; this is why the total row
                    // refers to this.som and the others. Entry j is an item number in scale column
                    // j, and its rating is savedAnswers[number - 1].
                    for(int j=0; j<som.length; j++) {
                           Paragraph soal_scl1 = new Paragraph();
                            soal_scl1.setSpacingBefore(15);
                            soal_scl1.setSpacingAfter(15);
                            soal_scl1.setAlignment(Element.ALIGN_CENTER);
                            soal_scl1.setFont(headFont);
                            soal_scl1.add(String.valueOf(som[j]));

                            PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                            cell_soal1.setBorder(Rectangle.NO_BORDER);
                        if (j % 2 == 0) {
                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }
                            cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                            table_scl.addCell(cell_soal1);

                            Paragraph ans_scl1 = new Paragraph();
                            ans_scl1.setSpacingBefore(15);
                            ans_scl1.setSpacingAfter(15);
                            ans_scl1.setAlignment(Element.ALIGN_CENTER);
                            ans_scl1.setFont(headFont);
                            // Item numbers start at 1, hence the - 1: item 1 reads slot 0.
                            ans_scl1.add(String.valueOf(savedAnswers[som[j] - 1]));

                            PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                            cell_ans1.setBorder(Rectangle.NO_BORDER);
                        if (j % 2 == 0) {
                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }
                            cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                            table_scl.addCell(cell_ans1);

                    }
                            // Second item row. The column order stays SOM, O_C, I_S, DEP, ANX,
                            // HOS, PHOB, PAR, PSY, the same order as the sums in calculate, so 4
                            // in column 0 is a SOM item and 9 in column 1 an O_C item.
                            int[] obcom = {4,9,21,14,17,24,25,18,16};
                            for(int j=0; j<obcom.length; j++) {
                                Paragraph soal_scl1 = new Paragraph();
                                soal_scl1.setSpacingBefore(15);
                                soal_scl1.setSpacingAfter(15);
                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                soal_scl1.setFont(headFont);
                                soal_scl1.add(String.valueOf(obcom[j]));

                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                if (j % 2 == 0) {
                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                }
                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_scl.addCell(cell_soal1);

                                Paragraph ans_scl1 = new Paragraph();
                                ans_scl1.setSpacingBefore(15);
                                ans_scl1.setSpacingAfter(15);
                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                ans_scl1.setFont(headFont);
                                ans_scl1.add(String.valueOf(savedAnswers[obcom[j] - 1]));

                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                if (j % 2 == 0) {
                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                }
                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_scl.addCell(cell_ans1);

                            }
                                    // Third item row. This local i_s also hides the field of the
                                    // same name for the rest of creatPDF.
                                    int[] i_s = {12,10,34,15,23,63,47,43,35};
                                    for(int j=0; j<i_s.length; j++) {
                                        Paragraph soal_scl1 = new Paragraph();
                                        soal_scl1.setSpacingBefore(15);
                                        soal_scl1.setSpacingAfter(15);
                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                        soal_scl1.setFont(headFont);
                                        soal_scl1.add(String.valueOf(i_s[j]));

                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                        cell_soal1.setBorder(Rectangle.NO_BORDER);
                                        if (j % 2 == 0) {
                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                        }
                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                        table_scl.addCell(cell_soal1);

                                        Paragraph ans_scl1 = new Paragraph();
                                        ans_scl1.setSpacingBefore(15);
                                        ans_scl1.setSpacingAfter(15);
                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                        ans_scl1.setFont(headFont);
                                        ans_scl1.add(String.valueOf(savedAnswers[i_s[j] - 1]));

                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                        cell_ans1.setBorder(Rectangle.NO_BORDER);
                                        if (j % 2 == 0) {
                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                        }
                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                        table_scl.addCell(cell_ans1);

                                    }
                                            // Fourth item row. Read top to bottom, each column
                                            // lists its scale's items in ascending order; the SOM
                                            // column so far reads 1, 4, 12, 27.
                                            int[] des = {27,28,36,20,33,67,50,68,62};
                                            for(int j=0; j<des.length; j++) {
                                                Paragraph soal_scl1 = new Paragraph();
                                                soal_scl1.setSpacingBefore(15);
                                                soal_scl1.setSpacingAfter(15);
                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                soal_scl1.setFont(headFont);
                                                soal_scl1.add(String.valueOf(des[j]));

                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                if (j % 2 == 0) {
                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                }
                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                table_scl.addCell(cell_soal1);

                                                Paragraph ans_scl1 = new Paragraph();
                                                ans_scl1.setSpacingBefore(15);
                                                ans_scl1.setSpacingAfter(15);
                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                ans_scl1.setFont(headFont);
                                                ans_scl1.add(String.valueOf(savedAnswers[des[j] - 1]));

                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                if (j % 2 == 0) {
                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                }
                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                table_scl.addCell(cell_ans1);

                                            }
                                                    // Fifth item row. Column 4 continues the ANX items
                                                    // 2, 17, 23, 33 with 39, following the slots summed
                                                    // for ANX in calculate.
                                                    int[] anx = {40,38,37,22,39,74,70,76,77};
                                                    for(int j=0; j<anx.length; j++) {
                                                        Paragraph soal_scl1 = new Paragraph();
                                                        soal_scl1.setSpacingBefore(15);
                                                        soal_scl1.setSpacingAfter(15);
                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                        soal_scl1.setFont(headFont);
                                                        soal_scl1.add(String.valueOf(anx[j]));

                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                        cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                        if (j % 2 == 0) {
                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                        }
                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                        table_scl.addCell(cell_soal1);

                                                        Paragraph ans_scl1 = new Paragraph();
                                                        ans_scl1.setSpacingBefore(15);
                                                        ans_scl1.setSpacingAfter(15);
                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                        ans_scl1.setFont(headFont);
                                                        ans_scl1.add(String.valueOf(savedAnswers[anx[j] - 1]));

                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                        cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                        if (j % 2 == 0) {
                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                        }
                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                        table_scl.addCell(cell_ans1);

                                                    }
                                                            // Sixth item row, the last in which every column has
                                                            // an item. HOS, with only six items, ends here with
                                                            // 81.
                                                            int[] phob = {42,45,41,26,57,81,75,83,84};
                                                            for(int j=0; j<phob.length; j++) {
                                                                Paragraph soal_scl1 = new Paragraph();
                                                                soal_scl1.setSpacingBefore(15);
                                                                soal_scl1.setSpacingAfter(15);
                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                soal_scl1.setFont(headFont);
                                                                soal_scl1.add(String.valueOf(phob[j]));

                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                if (j % 2 == 0) {
                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                }
                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                table_scl.addCell(cell_soal1);

                                                                Paragraph ans_scl1 = new Paragraph();
                                                                ans_scl1.setSpacingBefore(15);
                                                                ans_scl1.setSpacingAfter(15);
                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                ans_scl1.setFont(headFont);
                                                                ans_scl1.add(String.valueOf(savedAnswers[phob[j] - 1]));

                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                if (j % 2 == 0) {
                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                }
                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                table_scl.addCell(cell_ans1);

                                                            }
                                                                    // From this row on, -1 marks a column whose scale
                                                                    // has no items left. HOS and PAR have only six items
                                                                    // each, hence the -1 at indices 5 and 7.
                                                                    int[] par = {48,46,61,29,72,-1,82,-1,85};
                                                                    for(int j=0; j<par.length; j++) {
                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                        soal_scl1.setSpacingBefore(15);
                                                                        soal_scl1.setSpacingAfter(15);
                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                        soal_scl1.setFont(headFont);
                                                                        // The -1 check blanks the cell and also keeps
                                                                        // savedAnswers from being indexed at -2 in the
                                                                        // rating cell below.
                                                                        if (par[j] == -1) {
                                                                            soal_scl1.add("");
                                                                        } else {
                                                                            soal_scl1.add(String.valueOf(par[j]));
                                                                        }

                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                        cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                        if (j % 2 == 0) {
                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                        }
                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                        table_scl.addCell(cell_soal1);

                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                        ans_scl1.setSpacingBefore(15);
                                                                        ans_scl1.setSpacingAfter(15);
                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                        ans_scl1.setFont(headFont);
                                                                        if (par[j] == -1) {
                                                                            ans_scl1.add("");
                                                                        } else {
                                                                            ans_scl1.add(String.valueOf(savedAnswers[par[j] - 1]));
                                                                        }

                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                        cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                        if (j % 2 == 0) {
                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                        }
                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                        table_scl.addCell(cell_ans1);

                                                                    }

                                                                            // Eighth item row; PHOB's last item, 86, sits in
                                                                            // column 6.
                                                                            int[] psy = {49,51,69,30,78,-1,86,-1,87};
                                                                            for(int j=0; j<psy.length; j++) {
                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                soal_scl1.setSpacingBefore(15);
                                                                                soal_scl1.setSpacingAfter(15);
                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                soal_scl1.setFont(headFont);
                                                                                if (psy[j] == -1) {
                                                                                    soal_scl1.add("");
                                                                                } else {
                                                                                    soal_scl1.add(String.valueOf(psy[j]));
                                                                                }
                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                if (j % 2 == 0) {
                                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                }
                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                table_scl.addCell(cell_soal1);

                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                ans_scl1.setSpacingBefore(15);
                                                                                ans_scl1.setSpacingAfter(15);
                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                ans_scl1.setFont(headFont);
                                                                                if (psy[j] == -1) {
                                                                                    ans_scl1.add("");
                                                                                } else {
                                                                                    ans_scl1.add(String.valueOf(savedAnswers[psy[j] - 1]));
                                                                                }

                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                if (j % 2 == 0) {
                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                }
                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                table_scl.addCell(cell_ans1);

                                                                            }

                                                                                    // Ninth item row. I_S ends with 73 and ANX with 80,
                                                                                    // both matching the nine slots each has in
                                                                                    // calculate.
                                                                                    int[] add = {52,55,73,31,80,-1,-1,-1,88};
                                                                                    for(int j=0; j<add.length; j++) {
                                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                                        soal_scl1.setSpacingBefore(15);
                                                                                        soal_scl1.setSpacingAfter(15);
                                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                        soal_scl1.setFont(headFont);
                                                                                        if (add[j] == -1) {
                                                                                            soal_scl1.add("");
                                                                                        } else {
                                                                                            soal_scl1.add(String.valueOf(add[j]));
                                                                                        }

                                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                        cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                        if (j % 2 == 0) {
                                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                        }
                                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                        table_scl.addCell(cell_soal1);

                                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                                        ans_scl1.setSpacingBefore(15);
                                                                                        ans_scl1.setSpacingAfter(15);
                                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                        ans_scl1.setFont(headFont);
                                                                                        if (add[j] == -1) {
                                                                                            ans_scl1.add("");
                                                                                        } else {
                                                                                            ans_scl1.add(String.valueOf(savedAnswers[add[j] - 1]));
                                                                                        }

                                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                        cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                        if (j % 2 == 0) {
                                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                        }
                                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                        table_scl.addCell(cell_ans1);

                                                                                    }

                                                                                            // Tenth item row. O_C ends with 65 and PSY with 90,
                                                                                            // so only SOM and DEP continue below.
                                                                                            int[] other = {53,65,-1,32,-1,-1,-1,-1,90};
                                                                                            for(int j=0; j<other.length; j++) {
                                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                                soal_scl1.setSpacingBefore(15);
                                                                                                soal_scl1.setSpacingAfter(15);
                                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                soal_scl1.setFont(headFont);
                                                                                                if (other[j] == -1) {
                                                                                                    soal_scl1.add("");
                                                                                                } else {
                                                                                                    soal_scl1.add(String.valueOf(other[j]));
                                                                                                }

                                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                                if (j % 2 == 0) {
                                                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                }
                                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                table_scl.addCell(cell_soal1);

                                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                                ans_scl1.setSpacingBefore(15);
                                                                                                ans_scl1.setSpacingAfter(15);
                                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                ans_scl1.setFont(headFont);
                                                                                                if (other[j] == -1) {
                                                                                                    ans_scl1.add("");
                                                                                                } else {
                                                                                                    ans_scl1.add(String.valueOf(savedAnswers[other[j] - 1]));
                                                                                                }

                                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                                if (j % 2 == 0) {
                                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                }
                                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                table_scl.addCell(cell_ans1);

                                                                                            }

                                                                                                    // Only SOM and DEP, the two longest scales, still
                                                                                                    // have items here: 56 and 54.
                                                                                                    int[] ocl= {56,-1,-1,54,-1,-1,-1,-1,-1};
                                                                                                    for(int j=0; j<ocl.length; j++) {
                                                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                                                        soal_scl1.setSpacingBefore(15);
                                                                                                        soal_scl1.setSpacingAfter(15);
                                                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                        soal_scl1.setFont(headFont);
                                                                                                        if (ocl[j] == -1) {
                                                                                                            soal_scl1.add("");
                                                                                                        } else {
                                                                                                            soal_scl1.add(String.valueOf(ocl[j]));
                                                                                                        }

                                                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                        cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                                        if (j % 2 == 0) {
                                                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                        }
                                                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                        table_scl.addCell(cell_soal1);

                                                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                                                        ans_scl1.setSpacingBefore(15);
                                                                                                        ans_scl1.setSpacingAfter(15);
                                                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                        ans_scl1.setFont(headFont);

                                                                                                        if (ocl[j] == -1) {
                                                                                                            ans_scl1.add("");
                                                                                                        } else {
                                                                                                            ans_scl1.add(String.valueOf(savedAnswers[ocl[j] - 1]));
                                                                                                        }

                                                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                        cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                                        if (j % 2 == 0) {
                                                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                        }
                                                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                        table_scl.addCell(cell_ans1);

                                                                                                    }

                                                                                                            // This array has ten entries but the loop stops at
                                                                                                            // 9, one per scale column, so the row keeps exactly
                                                                                                            // 18 cells and the tenth entry is never read.
                                                                                                            int[] is = {58,-1,-1,71,-1,-1,-1,-1,-1,-1};
                                                                                                            for(int j=0; j<9; j++) {
                                                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                                                soal_scl1.setSpacingBefore(15);
                                                                                                                soal_scl1.setSpacingAfter(15);
                                                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                soal_scl1.setFont(headFont);
                                                                                                                if (is[j] == -1) {
                                                                                                                    soal_scl1.add("");
                                                                                                                } else {
                                                                                                                    soal_scl1.add(String.valueOf(is[j]));
                                                                                                                }
                                                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                                                if (j % 2 == 0) {
                                                                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                }
                                                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                table_scl.addCell(cell_soal1);

                                                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                                                ans_scl1.setSpacingBefore(15);
                                                                                                                ans_scl1.setSpacingAfter(15);
                                                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                ans_scl1.setFont(headFont);
                                                                                                                if (is[j] == -1) {
                                                                                                                    ans_scl1.add("");
                                                                                                                } else {
                                                                                                                    ans_scl1.add(String.valueOf(savedAnswers[is[j] - 1]));
                                                                                                                }
                                                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                                                if (j % 2 == 0) {
                                                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                }
                                                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                table_scl.addCell(cell_ans1);

                                                                                                            }

                                                                                                                    // Last item row: only DEP's thirteenth item, 79,
                                                                                                                    // remains, and SOM's twelfth, 58, came in the row
                                                                                                                    // before. The table lists the 83 subscale items; the
                                                                                                                    // seven items counted only in GSI do not appear.
                                                                                                                    int[] obc = {-1,-1,-1,79,-1,-1,-1,-1,-1,-1};
                                                                                                                    for(int j=0; j<9; j++) {
                                                                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                                                                        soal_scl1.setSpacingBefore(15);
                                                                                                                        soal_scl1.setSpacingAfter(15);
                                                                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                        soal_scl1.setFont(headFont);
                                                                                                                        if (obc[j] == -1) {
                                                                                                                            soal_scl1.add("");
                                                                                                                        } else {
                                                                                                                            soal_scl1.add(String.valueOf(obc[j]));
                                                                                                                        }
                                                                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                                        cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                                                        if (j % 2 == 0) {
                                                                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                        }
                                                                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                        table_scl.addCell(cell_soal1);

                                                                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                                                                        ans_scl1.setSpacingBefore(15);
                                                                                                                        ans_scl1.setSpacingAfter(15);
                                                                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                        ans_scl1.setFont(headFont);
                                                                                                                        if (obc[j] == -1) {
                                                                                                                            ans_scl1.add("");
                                                                                                                        } else {
                                                                                                                            ans_scl1.add(String.valueOf(savedAnswers[obc[j] - 1]));
                                                                                                                        }
                                                                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                                        cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                                                        if (j % 2 == 0) {
                                                                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                        }
                                                                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                        table_scl.addCell(cell_ans1);

                                                                                                                    }

                    //total
                                                                                                                            int[] total = {this.som,o_c,this.i_s,dep,this.anx,hos,this.phob,this.par,this.psy};

                                                                                                                            // total uses this. for the fields hidden by the
                                                                                                                            // local row arrays. These are the undivided int
                                                                                                                            // sums, so a SOM total of 20 prints as 20 here and
                                                                                                                            // as 1.67 in the average row. Each pair prints the
                                                                                                                            // value first, then the label.
                                                                                                                            for(int z=0; z<total.length; z++) {


                                                                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                                                                soal_scl1.setSpacingBefore(15);
                                                                                                                                soal_scl1.setSpacingAfter(15);
                                                                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                soal_scl1.setFont(headFont);
                                                                                                                                soal_scl1.add(String.valueOf(total[z]));

                                                                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                                                cell_soal1.setBorder(Rectangle.NO_BORDER);
                                                                                                                                    if (z % 2 == 0) {
                                                                                                                                        cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                    }
                                                                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                table_scl.addCell(cell_soal1);

                                                                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                                                                ans_scl1.setSpacingBefore(15);
                                                                                                                                ans_scl1.setSpacingAfter(15);
                                                                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                ans_scl1.setFont(headFont);
                                                                                                                                ans_scl1.add("جمع");

                                                                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                                                cell_ans1.setBorder(Rectangle.NO_BORDER);
                                                                                                                                if (z % 2 == 0) {
                                                                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                }
                                                                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                table_scl.addCell(cell_ans1);
                                                                                                                            }
                    //averages
                                                                                                                                        double[] T_score = {SOM,O_C,I_S,DEP,ANX,HOS,PHOB,PAR,PSY};
                                                                                                                                    // The label in each average cell uses a 7-point
                                                                                                                                    // font, smaller than the 10-point value beside it.
                                                                                                                                    Font tscoreFont = new Font(bf_arial, 7);
                                                                                                                                    headFont.setColor(BaseColor.BLACK);
                                                                                                                                    selector.addFont(tscoreFont);
                                                                                                                                for(int z=0; z<T_score.length; z++){

                                                                                                                                    Paragraph soal_scl_t_score = new Paragraph();
                                                                                                                                    soal_scl_t_score.setSpacingBefore(15);
                                                                                                                                    soal_scl_t_score.setSpacingAfter(15);
                                                                                                                                    soal_scl_t_score.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                    soal_scl_t_score.setFont(headFont);
                                                                                                                                    // These doubles hold the means left by calculate's
                                                                                                                                    // divisions. Rounding to two places turns 20 / 12
                                                                                                                                    // into 1.67.
                                                                                                                                    soal_scl_t_score.add(String.valueOf(round(T_score[z],2)));

                                                                                                                                    PdfPCell cell_t_score = new PdfPCell(soal_scl_t_score);
                                                                                                                                    cell_t_score.setBorder(Rectangle.NO_BORDER);
                                                                                                                                        if (z % 2 == 0) {
                                                                                                                                            cell_t_score.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                        }
                                                                                                                                    cell_t_score.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                    cell_t_score.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                    table_scl.addCell(cell_t_score);

                                                                                                                                    Paragraph ans_t_score = new Paragraph();
                                                                                                                                    ans_t_score.setSpacingBefore(15);
                                                                                                                                    ans_t_score.setSpacingAfter(15);
                                                                                                                                    ans_t_score.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                    ans_t_score.setFont(tscoreFont);
                                                                                                                                    ans_t_score.add("میانگین");

                                                                                                                                    PdfPCell cell_ans_t_score = new PdfPCell(ans_t_score);
                                                                                                                                    cell_ans_t_score.setBorder(Rectangle.NO_BORDER);
                                                                                                                                        if (z % 2 == 0) {
                                                                                                                                            cell_ans_t_score.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                        }
                                                                                                                                    cell_ans_t_score.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                    cell_ans_t_score.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                    table_scl.addCell(cell_ans_t_score);
                                                                                                                                }
                    // Adds the whole item table in one call: 16 rows of 18 cells, made of the
                    // caption row, 13 item rows, the totals and the averages.
                    doc.add(table_scl);

                                                                    // A one-column table carrying the three index lines
                                                                    // under the item table.
                                                                    PdfPTable table_gsi = new PdfPTable(1);
                                                                    Paragraph gsi = new Paragraph();
                                                                    gsi.setSpacingBefore(15);
                                                                    gsi.setSpacingAfter(15);
                                                                    gsi.setAlignment(Element.ALIGN_CENTER);
                                                                    gsi.setFont(headFont);
                                                                    gsi.add("\n\n\n");

                                                                    PdfPCell cell_gsi = new PdfPCell(gsi);
                                                                    cell_gsi.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_gsi.setBorder(Rectangle.NO_BORDER);
                                                                    cell_gsi.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_gsi);


                                                                Paragraph gsi_name = new Paragraph();
                                                                gsi_name.setSpacingBefore(15);
                                                                gsi_name.setSpacingAfter(15);
                                                                gsi_name.setAlignment(Element.ALIGN_CENTER);
                                                                gsi_name.setFont(headFont);
                                                                // GSI is the mean over all 90 ratings at this point,
                                                                // for example 1.84 for a total of 166.
                                                                gsi_name.add("GSI = "+String.valueOf(round(GSI,2)));


                                                                    PdfPCell cell_gsi_name = new PdfPCell(gsi_name);
                                                                    cell_gsi_name.setBorder(Rectangle.NO_BORDER);
                                                                    cell_gsi_name.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_gsi_name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_gsi_name);

                                                                    // The local Paragraph named PST hides the field, so
                                                                    // the value is read through this.PST; the same
                                                                    // applies to PSDI below.
                                                                    Paragraph PST = new Paragraph();
                                                                    PST.setSpacingBefore(15);
                                                                    PST.setSpacingAfter(15);
                                                                    PST.setAlignment(Element.ALIGN_CENTER);
                                                                    PST.setFont(headFont);
                                                                    // PST is a whole count such as 70, printed as 70.0
                                                                    // after rounding.
                                                                    PST.add("PST = "+String.valueOf(round(this.PST,2)));


                                                                    PdfPCell cell_pst = new PdfPCell(PST);
                                                                    cell_pst.setBorder(Rectangle.NO_BORDER);
                                                                    cell_pst.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_pst.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_pst);

                                                                    Paragraph PSDI = new Paragraph();
                                                                    PSDI.setSpacingBefore(15);
                                                                    PSDI.setSpacingAfter(15);
                                                                    PSDI.setAlignment(Element.ALIGN_CENTER);
                                                                    PSDI.setFont(headFont);
                                                                    // this.PSDI is the total over the nonzero count, for
                                                                    // example 2.37, or NaN when every rating is 0.
                                                                    PSDI.add("PSDI = "+String.valueOf(round(this.PSDI,2)));


                                                                    PdfPCell cell_psdi = new PdfPCell(PSDI);
                                                                    cell_psdi.setBorder(Rectangle.NO_BORDER);
                                                                    cell_psdi.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_psdi.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_psdi);

                                                    // The index lines follow the item table on the
                                                    // second page.
                                                    doc.add(table_gsi);

                    // The third page holds the T-score chart and the T-score table.
                    doc.newPage();
                    //header position

                    try {

                        Bitmap bmp;
                        bmp = BitmapFactory.decodeStream(getAssets().open("header3.png"));

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        Image headerImage = Image.getInstance(byteArray);
                        headerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        headerImage.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() +24);
                        doc.add(headerImage);

                    } catch (IOException e) {
                        return;
                    }

                    //footer position

                    try {

                        Bitmap bmp_footer;
                        bmp_footer = BitmapFactory.decodeStream(getAssets().open("footer3.png"));

                        ByteArrayOutputStream stream_footer = new ByteArrayOutputStream();
                        bmp_footer.compress(Bitmap.CompressFormat.PNG, 100, stream_footer);
                        byte[] byteArray_footer = stream_footer.toByteArray();

                        Image footerImage = Image.getInstance(byteArray_footer);
                        footerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        footerImage.setAbsolutePosition(0, 0);
                        doc.add(footerImage);

                    } catch (IOException e) {
                        return;
                    }

                    //T-score profile chart
                    LineChart lineChart = new LineChart(this);
                    // The chart view is never attached to the screen. It is sized and laid out by
                    // hand below and then drawn into a bitmap for the PDF.
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    ArrayList<Entry> emptyValues = new ArrayList<>();
                    new LineDataSet(emptyValues, "Data set");

                    ArrayList<Entry> scaleValues = new ArrayList<>();
                    // x positions 1 to 9 place the nine scales in the order of xLabel, whose index
                    // 1 is SOM. The points come from the gender-matched w fields.
                    scaleValues.add(new Entry(1, (float) wSOMt));
                    scaleValues.add(new Entry(2, (float) wO_Ct));
                    scaleValues.add(new Entry(3, (float) wI_St));
                    scaleValues.add(new Entry(4, (float) wDEPt));
                    scaleValues.add(new Entry(5, (float) wANXt));
                    scaleValues.add(new Entry(6, (float) wHOSt));
                    scaleValues.add(new Entry(7, (float) wPHOBt));
                    scaleValues.add(new Entry(8, (float) wPARt));
                    scaleValues.add(new Entry(9, (float) wPSYt));
                    // Scales and indices form two data sets, so the connecting line stops after
                    // PSY instead of running on into GSI.
                    LineDataSet scaleSet = new LineDataSet(scaleValues, "Data set");
                    scaleSet.setFillAlpha(100);
                    scaleSet.setCircleColor(Color.BLUE);
                    scaleSet.setDrawCircleHole(false);
                    scaleSet.setLineWidth(0.8f);
                    scaleSet.setValueTextColor(Color.BLACK);
                    scaleSet.setCircleHoleRadius(2f);
                    scaleSet.setColor(Color.BLACK);
                    scaleSet.setFillColor(Color.BLACK);
                    scaleSet.setValueTextSize(4f);
                    dataSets.add(scaleSet);

                    ArrayList<Entry> indexValues = new ArrayList<>();
                    // x positions 10 to 12 line up with the GSI, PSDI and PST labels in xLabel.
                    indexValues.add(new Entry(10, (float) wGSIt));
                    indexValues.add(new Entry(11, (float) wPSDIt));
                    indexValues.add(new Entry(12, (float) wPSTt));
                    LineDataSet indexSet = new LineDataSet(indexValues, "Data set");
                    indexSet.setFillAlpha(100);
                    indexSet.setCircleColor(Color.BLUE);
                    indexSet.setDrawCircleHole(false);
                    indexSet.setLineWidth(0.8f);
                    indexSet.setValueTextColor(Color.BLACK);
                    indexSet.setCircleHoleRadius(2f);
                    indexSet.setColor(Color.BLACK);
                    indexSet.setFillColor(Color.BLACK);
                    indexSet.setValueTextSize(4f);
                    dataSets.add(indexSet);

                    LineData lineData = new LineData(dataSets);
                    lineData.setValueTextColor(Color.BLACK);
                    lineChart.setData(lineData);

                    YAxis leftAxis = lineChart.getAxisLeft();
                    leftAxis.setTextSize(1f);
                    lineChart.setGridBackgroundColor(Color.parseColor("#ffc4c4"));
                    YAxis rightAxis = lineChart.getAxisRight();
                    rightAxis.setTextSize(1f);
                    XAxis xAxis = lineChart.getXAxis();
                    xAxis.setDrawGridLines(true);
                    rightAxis.setDrawGridLines(true);
                    lineData.setValueTextSize(0.1f);
                    xAxis.setTextSize(0.1f);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    rightAxis.setEnabled(true);
                    // Both y axes run from 30 to 90 with 7 forced labels, which gives steps of 10
                    // (30, 40, up to 90) on each side.
                    leftAxis.setAxisMinimum(30f);
                    leftAxis.setAxisMaximum(90f);
                    leftAxis.setLabelCount(7, true);
                    rightAxis.setAxisMinimum(30f);
                    rightAxis.setAxisMaximum(90f);
                    rightAxis.setLabelCount(7, true);
                    // Running the x axis from 0 to 13 leaves an empty slot at each end around the
                    // twelve points. xLabel has 14 entries, so every index from 0 to 13 has a
                    // label.
                    xAxis.setAxisMinimum(0f);
                    xAxis.setAxisMaximum(13f);
                    xAxis.setLabelCount(13);

                    // Reference lines at T = 50 and T = 65 are added to the left axis only, so
                    // both are drawn against the 30 to 90 scale.
                    LimitLine line50 = new LimitLine(50f);
                    line50.setLineColor(Color.RED);
                    line50.setLineWidth(1f);
                    line50.disableDashedLine();
                    leftAxis.addLimitLine(line50);

                    LimitLine line65 = new LimitLine(65f);
                    line65.setLineColor(Color.RED);
                    line65.setLineWidth(1f);
                    line65.disableDashedLine();
                    leftAxis.addLimitLine(line65);

                    LimitLine line95 = new LimitLine(9.5f);
                    line95.setLineColor(Color.RED);
                    line95.disableDashedLine();
                    line95.setLineWidth(1f);

                    lineChart.getLegend().setEnabled(false);
                    lineChart.getDescription().setEnabled(false);

                    // Index equals x position: 0 and 13 are blank padding, 1 to 9 are the scales
                    // and 10 to 12 the indices. Reordering the chart entries requires the same
                    // change here, in scaleNames and in tScores.
                    final String[] xLabel = {"", "SOM", "O-C", "I-S", "DEP", "ANX", "HOS", "PHOB", "PAR", "PSY", "GSI",
                            "PSDI", "PST", ""};
                    xAxis.setLabelRotationAngle(270f);
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // The cast truncates, so a value of 4.6 would show DEP. With the axis
                            // fixed from 0 to 13, the index stays within the 14 entries.
                            return xLabel[(int) value];
                        }

                        public int getDecimalDigits() {
                            return 0;
                        }
                    });

                    // The first spec sets the width and the second the height, so the chart
                    // measures 842 by 595 pixels, landscape. layout must follow measure before
                    // getChartBitmap can draw anything.
                    lineChart.measure(View.MeasureSpec.makeMeasureSpec(
                            Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                            Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
                    lineChart.layout(0, 0, lineChart.getMeasuredWidth(),
                            lineChart.getMeasuredHeight());

                    ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
                    // The chart bitmap is encoded as PNG into memory and handed to iText as bytes.
                    lineChart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, bs1);
                    Image lineChartImage = Image.getInstance(bs1.toByteArray());
                    lineChartImage.setAlignment(Image.MIDDLE);
                    // Scaled to fit within 595 by about 549 points, the landscape bitmap is
                    // limited by its width: 595 / 842 of its size gives about 595 by 420.
                    lineChartImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3 - 12);
                    // 842 / 3 + 91 / 2 + 20 ≈ 346 is the image's lower edge, so at about 420 high
                    // it reaches roughly 766, just under the header at 775.
                    lineChartImage.setAbsolutePosition(0, PageSize.A4.getHeight() / 3 + doc.topMargin() / 2 + 20);
                    doc.add(lineChartImage);

                    Font chartFont = new Font(bf_arial, 12);
                    chartFont.setColor(BaseColor.BLACK);
                    selector.addFont(chartFont);

                    PdfPTable table_chart = new PdfPTable(1);

                    Paragraph chart_space = new Paragraph();
                    chart_space.setSpacingBefore(15);
                    chart_space.setSpacingAfter(15);
                    chart_space.setAlignment(Element.ALIGN_CENTER);
                    chart_space.setFont(chartFont);
                    // Thirty-seven blank lines move the chart title below the chart, which takes
                    // no space in the flow.
                    chart_space.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                    PdfPCell cell_chart_space = new PdfPCell(chart_space);
                    cell_chart_space.setBorder(Rectangle.NO_BORDER);
                    cell_chart_space.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_chart.addCell(cell_chart_space);

                    Paragraph chart_title = new Paragraph();
                    chart_title.setSpacingBefore(15);
                    chart_title.setSpacingAfter(15);
                    chart_title.setAlignment(Element.ALIGN_CENTER);
                    chart_title.setFont(chartFont);
                    chart_title.add("نیمرخ روانی (پروفایل) کلینیکی آزمون ");
                    chart_title.add("SCL-90-R");
                    PdfPCell cell_chart_title = new PdfPCell(chart_title);
                    cell_chart_title.setBorder(Rectangle.NO_BORDER);
                    cell_chart_title.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell_chart_title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_chart.addCell(cell_chart_title);

                    Paragraph chart_space2 = new Paragraph();
                    chart_space2.setSpacingBefore(15);
                    chart_space2.setSpacingAfter(15);
                    chart_space2.setAlignment(Element.ALIGN_CENTER);
                    chart_space2.setFont(chartFont);
                    chart_space2.add("\n\n\n\n\n\n\n\n\n\n\n");
                    PdfPCell cell_chart_space2 = new PdfPCell(chart_space2);
                    cell_chart_space2.setBorder(Rectangle.NO_BORDER);
                    cell_chart_space2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_chart.addCell(cell_chart_space2);

                    // Spacer, title and second spacer go in as one table, so the T-score table
                    // that follows starts below them.
                    doc.add(table_chart);

                    String[] scaleNames = {"SOM", "O-C", "I-S", "DEP", "ANX", "HOS", "PHOB", "PAR", "PSY", "GSI", "PSDI",
                            "PST"};
                    Font chartTableFont = new Font(bf_arial, 10);
                    chartTableFont.setColor(BaseColor.BLACK);
                    selector.addFont(chartTableFont);

                    // 13 columns: a label cell plus the twelve scale names in the first row, then
                    // the label cell and the twelve T scores in the same order in the second.
                    PdfPTable table_tscore = new PdfPTable(13);

                    Paragraph scale_title = new Paragraph();
                    scale_title.setSpacingBefore(15);
                    scale_title.setSpacingAfter(15);
                    scale_title.setAlignment(Element.ALIGN_CENTER);
                    scale_title.setFont(chartTableFont);
                    scale_title.add("نام مقیاس");
                    PdfPCell cell_scale_title = new PdfPCell(scale_title);
                    cell_scale_title.setBorder(Rectangle.NO_BORDER);
                    cell_scale_title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_tscore.addCell(cell_scale_title);

                    for (int i = 0; i < scaleNames.length; i++) {
                        Paragraph scale_name = new Paragraph();
                        scale_name.setSpacingBefore(15);
                        scale_name.setSpacingAfter(15);
                        scale_name.setAlignment(Element.ALIGN_CENTER);
                        scale_name.setFont(chartTableFont);
                        scale_name.add(scaleNames[i]);
                        PdfPCell cell_scale_name = new PdfPCell(scale_name);
                        cell_scale_name.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        cell_scale_name.setBorder(Rectangle.NO_BORDER);
                        cell_scale_name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_tscore.addCell(cell_scale_name);
                    }

                    // Same order as scaleNames and as the chart's x positions, so each value sits
                    // under its own name.
                    double[] tScores = {wSOMt, wO_Ct, wI_St, wDEPt, wANXt, wHOSt, wPHOBt, wPARt, wPSYt, wGSIt, wPSDIt,
                            wPSTt};

                    Paragraph tscore_title = new Paragraph();
                    tscore_title.setSpacingBefore(15);
                    tscore_title.setSpacingAfter(15);
                    tscore_title.setAlignment(Element.ALIGN_CENTER);
                    tscore_title.setFont(chartTableFont);
                    tscore_title.add("T نمره ");
                    PdfPCell cell_tscore_title = new PdfPCell(tscore_title);
                    cell_tscore_title.setBorder(Rectangle.NO_BORDER);
                    cell_tscore_title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_tscore.addCell(cell_tscore_title);

                    for (int i = 0; i < tScores.length; i++) {
                        Paragraph tscore_value = new Paragraph();
                        tscore_value.setSpacingBefore(15);
                        tscore_value.setSpacingAfter(15);
                        tscore_value.setAlignment(Element.ALIGN_CENTER);
                        tscore_value.setFont(chartTableFont);
                        // String.valueOf prints the whole-number T scores with one decimal, for
                        // example 57.0.
                        tscore_value.add(String.valueOf(tScores[i]));
                        PdfPCell cell_tscore_value = new PdfPCell(tscore_value);
                        cell_tscore_value.setBorder(Rectangle.NO_BORDER);
                        cell_tscore_value.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_tscore.addCell(cell_tscore_value);
                    }

                    doc.add(table_tscore);

                    // The fourth page holds the scale descriptions with their T scores.
                    doc.newPage();
                    //header position

                    try {

                        Bitmap bmp;
                        bmp = BitmapFactory.decodeStream(getAssets().open("header3.png"));

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        Image headerImage = Image.getInstance(byteArray);
                        headerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        headerImage.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() +24);
                        doc.add(headerImage);

                    } catch (IOException e) {
                        return;
                    }

                    //footer position

                    try {

                        Bitmap bmp_footer;
                        bmp_footer = BitmapFactory.decodeStream(getAssets().open("footer3.png"));

                        ByteArrayOutputStream stream_footer = new ByteArrayOutputStream();
                        bmp_footer.compress(Bitmap.CompressFormat.PNG, 100, stream_footer);
                        byte[] byteArray_footer = stream_footer.toByteArray();

                        Image footerImage = Image.getInstance(byteArray_footer);
                        footerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        footerImage.setAbsolutePosition(0, 0);
                        doc.add(footerImage);

                    } catch (IOException e) {
                        return;
                    }

                    try {

                        Bitmap bmp_nav;
                        bmp_nav = BitmapFactory.decodeStream(getAssets().open("navar.png"));

                        ByteArrayOutputStream stream_nav = new ByteArrayOutputStream();
                        bmp_nav.compress(Bitmap.CompressFormat.PNG, 100, stream_nav);
                        byte[] byteArray_nav = stream_nav.toByteArray();

                        Image navImage = Image.getInstance(byteArray_nav);
                        // 842 - 91 - 10 = 741 puts the bar's lower edge just below the header at
                        // 775. Its size is capped at half the page width and a tenth of the page
                        // height.
                        float text= PageSize.A4.getHeight() - doc.topMargin()-10;
                        navImage.scaleToFit(PageSize.A4.getWidth()/2, PageSize.A4.getHeight()/10);
                        navImage.setAbsolutePosition(12, text);
                        doc.add(navImage);

                    } catch (IOException e) {
                        return;
                    }
                    //başlıklara gore info

                        PdfPTable table_info = new PdfPTable(1);

                        Paragraph in = new Paragraph();
                        in.setSpacingBefore(15);
                        in.setSpacingAfter(15);
                        // Phrase.add(String) takes the paragraph's current font at the moment of
                        // each add. So the heading goes in blue at 14 points, and everything added
                        // after setFont(myFont) goes in black at 11 points.
                        Font myFont3= new Font(bf_arial,14);
                        myFont3.setColor(BaseColor.BLUE);
                        in.setAlignment(Element.ALIGN_RIGHT);
                        in.setFont(myFont3);
                        in.add("\n");
                        in.add("توضیحات مقیاس‌ها");
                        in.add("\n");
                        in.add("\n");
                        Font myFont= new Font(bf_arial,11);
                        myFont.setColor(BaseColor.BLACK);
                        in.setFont(myFont);
                        in.add(" GSI ");
                        in.add("(شاخص کلی علائم مرضی)");
                        in.add("\t T score = ");
                        // Each scale shows its reported w T score, the same gender-matched value
                        // charted on the previous page.
                        in.add(String.valueOf(wGSIt));
                        in.add("\n");
                        in.add("GSIبهترین نشانه براي سطح یا عمق یک ناراحتی در حال حاضر است و میبایست در مواردي که که احتیاج به یک سنجش خلاصه است مورد استفاده قرار گیرد. همچنین اطلاعاتی در خصوص تعداد علائم و شدت ناراحتی از آنها نشان میدهد. افراد با نمره بالاتر از 0/7مبتلا به اختلال روانی تلقی میشوند. ");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PST ");
                        in.add("(تعداد علائم مرضی مثبت)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPSTt));
                        in.add("\n");
                        in.add("شمارش ساده تعداد علائمی است که خود بیمار به دارا بودن آن اذعان دارد.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PSDI ");
                        in.add("(سطح ناراحتی از علائم مثبت)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPSDIt));
                        in.add("\n");
                        in.add("یک سنجش خالص از شدت ناراحتی است یعنی یک سنجش اصلاح شده براي شدت علائم است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" Som ");
                        in.add("(شکایات جسمانی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wSOMt));
                        in.add("\n");
                        in.add("این شاخص نشان دهنده مقدار استرس و اضطراب در رابطه با نشانه های بدنی ست. مانند درد یا خستگی. فکر ها و احساسات و رفتار های شدیدی در این مورد وجود دارد که ممکن است زندگی روزمره را تحت تاثیر قرار دهد. البته درد وسایر موارد می تواند واقعی و بر اثر یک مشکل پزشکی باشد.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" I-S ");
                        in.add("(حساسیت بین فردی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wI_St));
                        in.add("\n");
                        in.add("به توانایی ارزیابی صحیح صفات، توانایی و جایگاه دیگران توسط علائم غیر کلامی حساسیت بین فردیگفته می شود.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" O-C ");
                        in.add("(وسواس و اجبار)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wO_Ct));
                        in.add("\n");
                        in.add("شامل افکار، تصاویر یا غرایز ناخواسته و آزار دهنده هستند که به ذهن فرد هجوم می آورند و باعث مقدارزیادی استرس یا ناراحتی به فرد وارد می کنند. فرد سعی می کند این افکار و غرایز را با انجام کار هایی از ذهن خود دور کند.");
                        in.add("\n");
                        in.add("\n");

                        in.add(" DEP ");
                        in.add("(افسردگی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wDEPt));
                        in.add("\n");
                        in.add("ممکن است با علت یا بدون علت بیرونی احساس ناراحتی کنید و خلق شما پایین باشد. بیماری افسردگی باعثاحساس های بد، لذت نبردن از چیز هایی که قبلا لذت می بردید و ... است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" ANX ");
                        in.add("(اضطراب)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wANXt));
                        in.add("\n");
                        in.add("ترس و نگرانی زیاد ممکن است به شکل های مختلفی بروز کند. مثلا حمله های ترس، ترس در همه جنبه هایزندگی، اضطراب اجتماعی، ترس از مکان های باز و بسته و اضطراب جدایی.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PHOB ");
                        in.add("(ترس خاص)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPHOBt));
                        in.add("\n");
                        in.add("ترس خیلی شدید و یا غیر منطقی از یک شی یا مکان یا موضوع خاص.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PAR ");
                        in.add("(پارانویا یا بدبینی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPARt));
                        in.add("\n");
                        in.add("مشخصه این مقیاس توهمات توطئه، بدبینی شدید بدون دلیل منطقی و عدم اعتماد به دیگران است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" HOS ");
                        in.add("(خصومت)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wHOSt));
                        in.add("\n");
                        in.add("به صورت رفتار های خشن توضیح داده می شود. که می تواند با وجود علت بیرونی یا بدون آن باشد. معمولانمود بیرونی آن به صورت خشم است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PSY ");
                        in.add("(روان پریشی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPSYt));
                        in.add("\n");
                        in.add("حالت روانی شدیدی است که افکار و احساسات در آن آسیب دیده اند و تماس با واقعیت کاهش پیدا کرده است.");
                        in.add("\n");
                        in.add("\n");
                        // The closing entry prints a heading and a sentence but no T score.
                        in.add(" Add ");
                        in.add("(دیگر)");
                        in.add("\n");
                        in.add("شامل اختلالات و مشکلاتی که در طبقه های بالا نمیگنجند.");
                        selector.addFont(myFont);
                        PdfPCell cc_in = new PdfPCell(in);
                        cc_in.setBorder(Rectangle.NO_BORDER);
                        cc_in.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cc_in.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        // All descriptions sit in one cell of a one-column table, added to the
                        // page in a single call.
                        table_info.addCell(cc_in);

                        doc.add(table_info);
                    // The fifth page holds the answers, the rating legend, the answer-count table
                    // and the pie chart. No header or footer images are added to this page.
                    doc.newPage();

                    Font text_font = new Font(bf_arial,10);
                    text_font.setColor(BaseColor.BLACK);


                                PdfPTable table_t = new PdfPTable(1);


                                Paragraph t = new Paragraph();
                                t.setSpacingBefore(15);
                                t.setSpacingAfter(15);
                                t.setAlignment(Element.ALIGN_CENTER);
                                t.setFont(text_font);
                                t.add("\n\n");
                                PdfPCell cell_t = new PdfPCell(t);
                                cell_t.setBorder(Rectangle.NO_BORDER);
                                cell_t.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t.addCell(cell_t);

                                Paragraph t_2 = new Paragraph();
                                t_2.setSpacingBefore(15);
                                t_2.setSpacingAfter(15);
                                t_2.setAlignment(Element.ALIGN_CENTER);
                                t_2.setFont(text_font);
                                t_2.add("پاسخ های آزمودنی");
                                PdfPCell cell_t_2 = new PdfPCell(t_2);
                                cell_t_2.setBorder(Rectangle.NO_BORDER);
                                cell_t_2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t.addCell(cell_t_2);

                                Paragraph t_3 = new Paragraph();
                                t_3.setSpacingBefore(15);
                                t_3.setSpacingAfter(15);
                                t_3.setAlignment(Element.ALIGN_CENTER);
                                t_3.setFont(text_font);
                                t_3.add("\n\n");
                                PdfPCell cell_t_3 = new PdfPCell(t_3);
                                cell_t_3.setBorder(Rectangle.NO_BORDER);
                                cell_t_3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t.addCell(cell_t_3);

                        doc.add(table_t);

                        PdfPTable table_answer = new PdfPTable(6);
                        // 15 rows of 6 cells cover slots 0 to 89 in reading order. j * 6 + kkk is
                        // the slot and adding 1 gives the printed item number, so row 2, cell 3
                        // shows slot 15 as item 16.
                        for (int j=0; j<15; j++) {
                            for (int kkk = 0; kkk < 6; kkk++) {
                                //Answer
                                Paragraph para_answer = new Paragraph();
                                para_answer.setSpacingBefore(15);
                                para_answer.setSpacingAfter(15);
                                para_answer.setAlignment(Element.ALIGN_CENTER);
                                para_answer.setFont(text_font);
                                // Each cell reads like '3' :(16): the reversed rating in quotes,
                                // then the item number in parentheses.
                                para_answer.add("'"+savedAnswers[j*6+kkk]+"' :("+(j*6+kkk+1)+")");

                                PdfPCell cell_answer = new PdfPCell(para_answer);
                                cell_answer.setBorder(Rectangle.NO_BORDER);
                                cell_answer.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_answer.addCell(cell_answer);
                            }
                        }

                        // Adds all 90 answer cells at once; the 6-column table has no run
                        // direction of its own, so its columns fill from left to right.
                        doc.add(table_answer);

                                PdfPTable table_t2 = new PdfPTable(1);
                                Paragraph t2_1 = new Paragraph();
                                t2_1.setSpacingBefore(15);
                                t2_1.setSpacingAfter(15);
                                t2_1.setAlignment(Element.ALIGN_CENTER);
                                t2_1.setFont(text_font);
                                t2_1.add("\n\n\n\n");
                                PdfPCell cell_t2_1 = new PdfPCell(t2_1);
                                cell_t2_1.setBorder(Rectangle.NO_BORDER);
                                cell_t2_1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t2.addCell(cell_t2_1);


                        doc.add(table_t2);

                        // Legend for the 0 to 4 scale, highest value first. Its numbers are the
                        // reversed ratings printed in the answers table above.
                        PdfPTable table_namare_guzari = new PdfPTable(5);

                        Paragraph namare_guzari_t2_1 = new Paragraph();
                        namare_guzari_t2_1.setSpacingBefore(15);
                        namare_guzari_t2_1.setSpacingAfter(15);
                        namare_guzari_t2_1.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_1.setFont(text_font);
                        namare_guzari_t2_1.add("4: بسیار زیاد");
                        PdfPCell cell_namare_guzari_t2_1 = new PdfPCell(namare_guzari_t2_1);
                        cell_namare_guzari_t2_1.setBorder(Rectangle.NO_BORDER);
                        cell_namare_guzari_t2_1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_1);

                        Paragraph namare_guzari_t2_2 = new Paragraph();
                        namare_guzari_t2_2.setSpacingBefore(15);
                        namare_guzari_t2_2.setSpacingAfter(15);
                        namare_guzari_t2_2.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_2.setFont(text_font);
                        namare_guzari_t2_2.add("3: زیاد");
                        PdfPCell cell_namare_guzari_t2_2 = new PdfPCell(namare_guzari_t2_2);
                        cell_namare_guzari_t2_2.setBorder(Rectangle.NO_BORDER);
                        cell_namare_guzari_t2_2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_2);

                        Paragraph namare_guzari_t2_3 = new Paragraph();
                        namare_guzari_t2_3.setSpacingBefore(15);
                        namare_guzari_t2_3.setSpacingAfter(15);
                        namare_guzari_t2_3.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_3.setFont(text_font);
                        namare_guzari_t2_3.add("2: تاحدی");
                        PdfPCell cell_namare_guzari_t2_3 = new PdfPCell(namare_guzari_t2_3);
                        cell_namare_guzari_t2_3.setBorder(Rectangle.NO_BORDER);
                        cell_namare_guzari_t2_3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_3);

                        Paragraph namare_guzari_t2_4 = new Paragraph();
                        namare_guzari_t2_4.setSpacingBefore(15);
                        namare_guzari_t2_4.setSpacingAfter(15);
                        namare_guzari_t2_4.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_4.setFont(text_font);
                        namare_guzari_t2_4.add("1: کمی");
                        PdfPCell cell_namare_guzari_t2_4 = new PdfPCell(namare_guzari_t2_4);
                        cell_namare_guzari_t2_4.setBorder(Rectangle.NO_BORDER);
                        cell_namare_guzari_t2_4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_4);

                        Paragraph namare_guzari_t2_5 = new Paragraph();
                        namare_guzari_t2_5.setSpacingBefore(15);
                        namare_guzari_t2_5.setSpacingAfter(15);
                        namare_guzari_t2_5.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_5.setFont(text_font);
                        namare_guzari_t2_5.add("0: به هیچ وجه");
                        PdfPCell cell_namare_guzari_t2_5 = new PdfPCell(namare_guzari_t2_5);
                        cell_namare_guzari_t2_5.setBorder(Rectangle.NO_BORDER);
                        cell_namare_guzari_t2_5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_5);

                        doc.add(table_namare_guzari);

                        // The five counts from calculate, in rating order 0 to 4. The count table
                        // and the pie chart below both index them this way.
                        int[] y = {num1,num2,num3,num4,num5};

                        PdfPTable t_table = new PdfPTable(1);

                        text_font.setColor(BaseColor.BLACK);
                        selector.addFont(text_font);

                                Paragraph t1 = new Paragraph();
                                t1.setSpacingBefore(10);
                                t1.setSpacingAfter(10);
                                t1.setAlignment(Element.ALIGN_CENTER);
                                t1.setFont(text_font);
                                // Blank lines leave room above the count table.
                                t1.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                                PdfPCell cc1 = new PdfPCell(t1);
                                cc1.setBorder(Rectangle.NO_BORDER);
                                cc1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                t_table.addCell(cc1);

                        doc.add(t_table);

                        // Three columns in the ratio 1 : 1 : 5. The label and count take the first
                        // two sevenths of the table width, and the wide third column stays empty.
                        PdfPTable tab_tosif = new PdfPTable(3);
                        tab_tosif.setWidths(new float[]{1f, 1f, 5f });
                        text_font.setColor(BaseColor.BLACK);
                        selector.addFont(text_font);
                                Paragraph t2 = new Paragraph();
                                t2.setSpacingBefore(10);
                                t2.setSpacingAfter(10);
                                t2.setAlignment(Element.ALIGN_CENTER);
                                t2.setFont(text_font);
                                t2.add("");
                                PdfPCell cc2 = new PdfPCell(t2);
                                cc2.setBorder(Rectangle.NO_BORDER);
                                cc2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc2);

                                Paragraph t3 = new Paragraph();
                                t3.setSpacingBefore(10);
                                t3.setSpacingAfter(10);
                                t3.setAlignment(Element.ALIGN_CENTER);
                                t3.setFont(text_font);
                                t3.add("تعداد");

                                PdfPCell cc3 = new PdfPCell(t3);
                                cc3.setBorder(Rectangle.NO_BORDER);
                                cc3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc3);


                                Paragraph t4 = new Paragraph();
                                t4.setSpacingBefore(10);
                                t4.setSpacingAfter(10);
                                t4.setAlignment(Element.ALIGN_CENTER);
                                t4.setFont(text_font);
                                t4.add("");
                                PdfPCell cc4 = new PdfPCell(t4);
                                cc4.setBorder(Rectangle.NO_BORDER);
                                cc4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc4);



                                Paragraph t_moul1 = new Paragraph();
                                t_moul1.setSpacingBefore(10);
                                t_moul1.setSpacingAfter(10);
                                t_moul1.setAlignment(Element.ALIGN_CENTER);
                                t_moul1.setFont(text_font);
                                t_moul1.add("به هیچ وجه");

                                PdfPCell cc_moul1 = new PdfPCell(t_moul1);
                                cc_moul1.setBorder(Rectangle.NO_BORDER);
                                cc_moul1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul1);


                                Paragraph y1 = new Paragraph();
                                y1.setSpacingBefore(10);
                                y1.setSpacingAfter(10);
                                y1.setAlignment(Element.ALIGN_CENTER);
                                y1.setFont(text_font);
                                // y[0] counts ratings of 0, matching the label in the cell before
                                // it; the following rows continue with ratings 1 to 4.
                                y1.add(String.valueOf(y[0]));
                                PdfPCell cc5 = new PdfPCell(y1);
                                cc5.setBorder(Rectangle.NO_BORDER);
                                cc5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc5);

                                Paragraph t5 = new Paragraph();
                                t5.setSpacingBefore(10);
                                t5.setSpacingAfter(10);
                                t5.setAlignment(Element.ALIGN_CENTER);
                                t5.setFont(text_font);
                                t5.add("");
                                PdfPCell cc6 = new PdfPCell(t5);
                                cc6.setBorder(Rectangle.NO_BORDER);
                                cc6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc6);


                                Paragraph t_moul2 = new Paragraph();
                                t_moul2.setSpacingBefore(10);
                                t_moul2.setSpacingAfter(10);
                                t_moul2.setAlignment(Element.ALIGN_CENTER);
                                t_moul2.setFont(text_font);
                                t_moul2.add("کمی");

                                PdfPCell cc_moul2 = new PdfPCell(t_moul2);
                                cc_moul2.setBorder(Rectangle.NO_BORDER);
                                cc_moul2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul2);


                                Paragraph y2 = new Paragraph();
                                y2.setSpacingBefore(10);
                                y2.setSpacingAfter(10);
                                y2.setAlignment(Element.ALIGN_CENTER);
                                y2.setFont(text_font);
                                y2.add(String.valueOf(y[1]));
                                PdfPCell cc7 = new PdfPCell(y2);
                                cc7.setBorder(Rectangle.NO_BORDER);
                                cc7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc7);

                                Paragraph t6 = new Paragraph();
                                t6.setSpacingBefore(10);
                                t6.setSpacingAfter(10);
                                t6.setAlignment(Element.ALIGN_CENTER);
                                t6.setFont(text_font);
                                t6.add("");
                                PdfPCell cc8 = new PdfPCell(t6);
                                cc8.setBorder(Rectangle.NO_BORDER);
                                cc8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc8);


                                Paragraph t_moul3 = new Paragraph();
                                t_moul3.setSpacingBefore(10);
                                t_moul3.setSpacingAfter(10);
                                t_moul3.setAlignment(Element.ALIGN_CENTER);
                                t_moul3.setFont(text_font);
                                t_moul3.add("تا حدودی");

                                PdfPCell cc_moul3 = new PdfPCell(t_moul3);
                                cc_moul3.setBorder(Rectangle.NO_BORDER);
                                cc_moul3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul3);


                                Paragraph y3 = new Paragraph();
                                y3.setSpacingBefore(10);
                                y3.setSpacingAfter(10);
                                y3.setAlignment(Element.ALIGN_CENTER);
                                y3.setFont(text_font);
                                y3.add(String.valueOf(y[2]));
                                PdfPCell cc9 = new PdfPCell(y3);
                                cc9.setBorder(Rectangle.NO_BORDER);
                                cc9.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc9);

                                Paragraph t7 = new Paragraph();
                                t7.setSpacingBefore(10);
                                t7.setSpacingAfter(10);
                                t7.setAlignment(Element.ALIGN_CENTER);
                                t7.setFont(text_font);
                                t7.add("");
                                PdfPCell cc10 = new PdfPCell(t7);
                                cc10.setBorder(Rectangle.NO_BORDER);
                                cc10.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc10);


                                Paragraph t_moul4 = new Paragraph();
                                t_moul4.setSpacingBefore(10);
                                t_moul4.setSpacingAfter(10);
                                t_moul4.setAlignment(Element.ALIGN_CENTER);
                                t_moul4.setFont(text_font);
                                t_moul4.add("زیاد");

                                PdfPCell cc_moul4 = new PdfPCell(t_moul4);
                                cc_moul4.setBorder(Rectangle.NO_BORDER);
                                cc_moul4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul4);


                                Paragraph y4 = new Paragraph();
                                y4.setSpacingBefore(10);
                                y4.setSpacingAfter(10);
                                y4.setAlignment(Element.ALIGN_CENTER);
                                y4.setFont(text_font);
                                y4.add(String.valueOf(y[3]));
                                PdfPCell cc11 = new PdfPCell(y4);
                                cc11.setBorder(Rectangle.NO_BORDER);
                                cc11.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc11);

                                Paragraph t8 = new Paragraph();
                                t8.setSpacingBefore(10);
                                t8.setSpacingAfter(10);
                                t8.setAlignment(Element.ALIGN_CENTER);
                                t8.setFont(text_font);
                                t8.add("");
                                PdfPCell cc12 = new PdfPCell(t8);
                                cc12.setBorder(Rectangle.NO_BORDER);
                                cc12.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc12);


                                Paragraph t_moul5 = new Paragraph();
                                t_moul5.setSpacingBefore(10);
                                t_moul5.setSpacingAfter(10);
                                t_moul5.setAlignment(Element.ALIGN_CENTER);
                                t_moul5.setFont(text_font);
                                t_moul5.add("بسیار زیاد");

                                PdfPCell cc_moul5 = new PdfPCell(t_moul5);
                                cc_moul5.setBorder(Rectangle.NO_BORDER);
                                cc_moul5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul5);


                                Paragraph y5 = new Paragraph();
                                y5.setSpacingBefore(10);
                                y5.setSpacingAfter(10);
                                y5.setAlignment(Element.ALIGN_CENTER);
                                y5.setFont(text_font);
                                y5.add(String.valueOf(y[4]));
                                PdfPCell cc13 = new PdfPCell(y5);
                                cc13.setBorder(Rectangle.NO_BORDER);
                                cc13.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc13);

                                Paragraph t9 = new Paragraph();
                                t9.setSpacingBefore(10);
                                t9.setSpacingAfter(10);
                                t9.setAlignment(Element.ALIGN_CENTER);
                                t9.setFont(text_font);
                                t9.add("");
                                PdfPCell cc14 = new PdfPCell(t9);
                                cc14.setBorder(Rectangle.NO_BORDER);
                                cc14.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc14);


                        // The count table goes into the flow, while the pie chart below is placed
                        // by absolute position.
                        doc.add(tab_tosif);

                        // Built on the application context and never shown; like the line chart it
                        // is measured, laid out and drawn into a bitmap.
                        PieChart chart = new PieChart(getApplicationContext());
                         ArrayList<PieEntry> yvalues = new ArrayList<>();
                        // Five entries in rating order. The second argument is attached as entry
                        // data and is not drawn.
                        yvalues.add(new PieEntry(y[0], 0));
                        yvalues.add(new PieEntry(y[1], 1));
                        yvalues.add(new PieEntry(y[2], 2));
                        yvalues.add(new PieEntry(y[3], 3));
                        yvalues.add(new PieEntry(y[4], 4));

                        // In percent mode each slice shows its share of the total, so 45 of 90
                        // answers prints as 50.0 %. A count of 0 gives its slice no angle.
                        chart.setUsePercentValues(true);
                        PieDataSet dataSet = new PieDataSet(yvalues, "values");
                        chart.getLegend().setEnabled(false);
                        chart.getDescription().setEnabled(false);


                        PieData data = new PieData(dataSet);
                        data.setValueFormatter(new PercentFormatter());
                        chart.setData(data);
                        data.setValueTextColor(Color.WHITE);


                        // Five colors in entry order, so ratings 0 to 4 run from the first color
                        // to the last.
                        int [] colors = new int [] { Color.parseColor("#ffc100"), Color.parseColor("#ff9a00"),
                               Color.parseColor("#ff7400"),
                                Color.parseColor("#ff4d00"), Color.parseColor("#ff0000")};
                        //colors
                        ArrayList<Integer> colors_set = new ArrayList<Integer>();
                        for (int color : colors) {
                            colors_set.add(color);
                        }
                        dataSet.setColors (colors_set);

                        // Measured at 842 by 595 pixels like the line chart. layout must follow
                        // measure before getChartBitmap can draw.
                        chart.measure(View.MeasureSpec.makeMeasureSpec(
                                Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                                Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
                        chart.layout(0, 0, chart.getMeasuredWidth(),
                                chart.getMeasuredHeight());

                        ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
                        chart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, bs2);
                        Image pieChartImage = Image.getInstance(bs2.toByteArray());
                        pieChartImage.setAlignment(Image.MIDDLE);
                        // Fits within a third of the page width and a fifth of its height, about
                        // 198 by 168 points. The 842 by 595 bitmap scaled to 198 wide comes out
                        // about 140 high.
                        pieChartImage.scaleToFit(PageSize.A4.getWidth()/3, PageSize.A4.getHeight()/5 );
                        // Lower-left corner at x = 297.5 + 20 = 317.5 and y = 120, in the right
                        // half near the bottom of the page.
                        pieChartImage.setAbsolutePosition( PageSize.A4.getWidth()/2+20,120);
                        doc.add(pieChartImage);


                    //palette1
                    try {
                        Bitmap bmp_palette1;

                        bmp_palette1 = BitmapFactory.decodeStream(getAssets().open("palette1.png"));

                        ByteArrayOutputStream stream_palette1 = new ByteArrayOutputStream();
                        bmp_palette1.compress(Bitmap.CompressFormat.PNG, 100, stream_palette1);
                        byte[] byteArray_palette1 = stream_palette1.toByteArray();

                        Image palette1_img = Image.getInstance(byteArray_palette1);
                        // The palette is sized from the pie image's height and placed at x =
                        // 277.5, just left of the pie chart, with its lower edge at 155.
                        palette1_img.scaleToFit(50, pieChartImage.getHeight()/5 -20);
                        palette1_img.setAbsolutePosition( PageSize.A4.getWidth()/2-20,155);
                        doc.add(palette1_img);

                    } catch (IOException e) {
                        return;
                    }

        }
        catch(IOException e)
        {
            // After a write or layout error the file is incomplete, so the error is shown in place
            // of the completion message below.
            e.printStackTrace();
            failed = true;
        }
        catch(DocumentException e)
        {
            // A DocumentException marks the run as failed in the same way as an IOException.
            e.printStackTrace();
            failed = true;
        }


        // Runs on success and after either caught exception, and finishes whatever content was
        // added. The asset catches inside the try return before reaching this line.
        doc.close();
        // On failure the progress bar is hidden and viewBtn stays hidden, so viewMyPdf cannot be
        // reached for a file that did not complete.
        if (failed) {
            progressBar.setVisibility(View.GONE);
            textView.setText("خطا در ساخت فایل");
            return;
        }

        //Progressbar
        new android.os.Handler().postDelayed(
                new Runnable() {
                    // Runs on the main thread 50 ms after the PDF is closed. It hides the progress
                    // bar, shows the folder, file name and test code, and reveals viewBtn, which
                    // is the only route to viewMyPdf.
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        String txtTpdf="";


                        // Names the triangle/scl folder and the file with its .pdf suffix. The
                        // line after gives the code without the suffix.
                        txtTpdf = txtTpdf+ " فایل موردنظر در پوشه triangle/scl وبا نام "+ filename +" ذخیره شد. ";

                        txtTpdf=txtTpdf+ "\n" +
                                "لطفا کد آزمون خود را یادداشت و نگهداری نمایید.\n\n" +
                                "کد آزمون شما: "+filename.replaceAll(".pdf", "");
                        textView.setText(txtTpdf);

                        // The interpretation button is already hidden by the click handler; hiding
                        // it again keeps the final state the same whatever path led here.
                        button.setVisibility(View.GONE);
                        viewBtn.setVisibility(View.VISIBLE);
                    }
                },
                50);
    }



    /**
     * Rounds to the given number of decimal places by scaling up, rounding half up to a long, and
     * scaling back. round(1.8444, 2) goes 184.44, then 184, then 1.84; round(0.125, 2) goes 12.5,
     * then 13, then 0.13. A negative places throws IllegalArgumentException, and a scaled value
     * beyond the long range is clamped to Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // For small place counts Math.pow returns an exact power of ten, so places = 2 gives a
        // factor of 100.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }




    /**
     * Continues the PDF after the permission dialog. It ignores requestCode and builds the PDF
     * when the first result is a grant. A denial does nothing more, so the progress bar and wait
     * message stay as they were.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // The length check covers an interrupted request, for which the platform delivers
            // empty permission and result arrays.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Log.v("PPPPP", "Permission: " + permissions[0]+ "was " + grantResults[0]);
                creatPDF();

        }
    }


    //-------restore savedData---------------------------//
    private String getSavedAnswers(int key) {
        // Reads the "SCL" preferences that onCreate clears once the answers are loaded; a key with
        // no entry yields an empty string.
        SharedPreferences sp = getSharedPreferences("SCL", MODE_PRIVATE);
        return sp.getString(String.valueOf(key), "");
    }

    /**
     * Back leaves this screen and opens MainActivity as a fresh activity instead of returning to
     * the questionnaire. super.onBackPressed() already finishes this activity, and the finish()
     * that follows has the same effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent2 = new Intent(FinishSCL.this, MainActivity.class);
        startActivity(intent2);
        finish();

    }
}
