/*
 * Turns a ninety-digit answer string from the launching Intent into scored results, writes them
 * into a multi-page PDF report and then lets the user open that file. onCreate decodes the answers
 * and waits for the button. The click posts calculate on the main thread. calculate sums item
 * groups into nine scale values plus GSI, PST and PSDI, turns each into a T score by nearest-entry
 * lookup in fixed tables, and then starts the storage permission check, which reaches creatPDF
 * either at once or through onRequestPermissionsResult. The steps share their state through
 * instance fields: savedAnswers, scale values that calculate changes from sums to means, the
 * chosen w-prefixed T scores, the answer counters, and dir, which creatPDF sets and viewMyPdf
 * reads.
 */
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
import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import java.util.Arrays;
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
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity shown once the questionnaire is finished. It keeps every intermediate result in fields
 * rather than locals because creatPDF may run later, from the permission callback, and must still
 * read what calculate produced.
 */
public class DoneSCL extends AppCompatActivity {

    /**
     * Text taken from the Intent extras in onCreate. strGender is overwritten there from the
     * ninety-first answer digit, so the gender extra itself never decides which tables are used.
     */
    String strName, strAns="", strCity, strProvince, strGender;
    private String sabeghe;
    /**
     * Report file name, built from the code extra plus the .pdf suffix. creatPDF writes this name
     * inside dir and viewMyPdf opens the same name, so both must see the same value.
     */
    String filename;

    /**
     * Age parsed from the age extra. creatPDF prints a dash instead of the number when it is 0.
     */
    int strAge;
    /**
     * num1 to num5 count how many of the first ninety answers equal 0, 1, 2, 3 and 4. They start
     * at zero and are only incremented in calculate, and they feed the count table and the pie
     * chart. som through psy keep each scale's raw integer sum for the report's total row.
     */
    int num1, num2, num3, num4, num5,
            som, o_c, i_s, dep, anx, hos, phob, par, psy, pst, psdi, gsi;

    /**
     * T scores from the first table block in calculate; the report uses them whenever strGender is
     * not male.
     */
    double fSOMt,fO_Ct,fI_St, fDEPt,fANXt,fHOSt,fPHOBt , fPARt,fPSYt,fPSTt,fPSDIt,fGSIt;
    /**
     * T scores from a third set of tables in calculate, filled by the same nearest-entry lookup as
     * the other two sets.
     */
    double SOMt,O_Ct,I_St, DEPt,ANXt,HOSt,PHOBt , PARt,PSYt,PSTt,PSDIt,GSIt;
    /**
     * T scores from the second table block in calculate; the report uses them when strGender
     * equals male.
     */
    double mSOMt,mO_Ct,mI_St, mDEPt,mANXt,mHOSt,mPHOBt , mPARt,mPSYt,mPSTt,mPSDIt,mGSIt;
    /**
     * T scores that the report prints and plots, copied from the m or f fields according to
     * strGender and then passed through round.
     */
    double wSOMt,wO_Ct,wI_St, wDEPt,wANXt,wHOSt,wPHOBt , wPARt,wPSYt,wPSTt,wPSDIt,wGSIt;

    /**
     * Scale values whose meaning changes while calculate runs. Each first holds an item sum. The
     * nine scale fields are then divided by their item count to become means. GSI becomes the
     * total of all ninety items divided by 90, PST counts the nonzero answers, and PSDI is the raw
     * total divided by PST. Code that reads them must run after calculate has finished.
     */
    double SOM,O_C,I_S,DEP,ANX,HOS,PHOB,PAR,PSY,PST,PSDI,GSI;

    TextView textView;
    ProgressBar progressBar;
    /**
     * button starts the scoring and is hidden once clicked. viewBtn stays hidden until creatPDF
     * succeeds, which also means dir has been set before viewMyPdf reads it.
     */
    Button button, viewBtn;

    /**
     * Answers decoded from the ans extra. Indices 0 to 89 hold the ninety item answers, read as
     * digits 0 to 4, and index 90 holds the gender flag. Every scale sum reads items by zero-based
     * index, so questionnaire item n is savedAnswers[n - 1].
     */
    int[] savedAnswers = new int[91];

    /**
     * Output folder, assigned only inside creatPDF as triangle/scl under the external storage
     * root; it is null until creatPDF runs.
     */
    File dir;

    /**
     * Reads the test data from the launching Intent and wires the two buttons. No scoring happens
     * here; it waits for the button click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_scl);
        button = (Button) findViewById(R.id.taf_scl);
        textView = (TextView) findViewById(R.id.finish_scl1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar3);
        // The progress bar and the view button start hidden. The click handler and creatPDF later
        // toggle them to show progress and then the result.
        progressBar.setVisibility(View.GONE);
        viewBtn = (Button) findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);
        strName = getIntent().getStringExtra("name");
        // Integer.parseInt throws NumberFormatException when the age extra is missing or is not a
        // whole number, so such an Intent stops the activity during onCreate.
        strAge = Integer.parseInt(getIntent().getStringExtra("age"));
        strGender = getIntent().getStringExtra("gender");
        sabeghe = getIntent().getStringExtra("sabeghe");
        strAns = getIntent().getStringExtra("ans");
        // The code extra becomes the file name, so code 1234 gives 1234.pdf. A missing extra would
        // give null.pdf, because string concatenation prints a null reference as the word null.
        filename  = getIntent().getStringExtra("code");
        filename = filename + ".pdf";
        // The answer string must hold at least 91 characters. A shorter one makes the loop below
        // throw ArrayIndexOutOfBoundsException, and a null extra already fails in toCharArray.
        char[] chars = strAns.toCharArray();
        for (int i = 1; i < 92; i++) {
            // Subtracting the character '0' turns a digit character into its value, so '3' becomes
            // 3. Any other character yields a number outside 0 to 9, and the scale sums would
            // still add it.
            savedAnswers[i - 1] = chars[i - 1] - '0';
        }
        Log.i("ZZZZZZ", "the ans is = " + strAns);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[0]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[1]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[2]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[3]);
        Log.i("ZZZZZZ", "the save is = " + savedAnswers[90]);
        // The ninety-first character decides the gender: 1 means male and any other value female.
        // This replaces whatever the gender extra said, and calculate later uses it to choose
        // between the m and f tables.
        strGender = (savedAnswers[90] == 1) ? "male" : "female";

        // Opens the finished report. This is reachable only after creatPDF succeeds, because that
        // is where the view button is made visible.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });

        // Scoring runs on the main thread, so it is posted 50 ms later instead of being called
        // directly. The visibility and text changes below happen immediately in this handler,
        // which gives the progress bar a chance to be drawn before the long calculation and the
        // PDF writing block the UI.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handler() binds to the Looper of the current thread, here the main thread, so
                // calculate runs on the UI thread once the delay has passed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculate();
                    }
                }, 50);
                progressBar.setVisibility(View.VISIBLE);
                // Hiding the button keeps a second click from scoring again. This matters because
                // calculate adds to the num counters without resetting them.
                button.setVisibility(View.GONE);
                textView.setText("در حال ساخت فایل");
                textView.append("\n");
                textView.append("لطفا منتظر بمانید");
            }
        });

    }

    /**
     * Sends an ACTION_VIEW Intent for the saved PDF. How the file is exposed to the other app
     * depends on the API level.
     */
    private void viewMyPdf() {

        // Before API 23 a plain file Uri is handed out through a chooser. From 23 on, the branch
        // below uses FileProvider instead, since from API 24 passing a file Uri outside the app
        // throws FileUriExposedException.
        if (Build.VERSION.SDK_INT < 23) {
            File file = new File(dir, filename);
            File file2 = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file2), "application/pdf");
            // FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity off the back stack once the user
            // leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The chooser lets the user pick a PDF app. If no activity can handle application/pdf,
            // startActivity throws ActivityNotFoundException and a short toast is shown instead.
            Intent intent2 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File pdfFile = new File(dir, filename);

            // getUriForFile needs a FileProvider registered under exactly this authority, the
            // package name plus the fixed suffix, with a path configuration that covers the
            // triangle/scl folder. Otherwise it throws IllegalArgumentException.
            Uri pdfPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", pdfFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the receiving viewer open the content Uri even though that app
            // has no storage permission of its own; without it the viewer cannot read the file.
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

    /**
     * Computes every score from savedAnswers in a fixed order, stores them in fields and then
     * starts the permission check that leads to the PDF. The order matters because later blocks
     * reuse fields that earlier blocks have already divided in place.
     */
    private void calculate(){
        // SOM
        som = savedAnswers[0]
                + savedAnswers[3]
                + savedAnswers[11]
                + savedAnswers[26]
                + savedAnswers[39]
                + savedAnswers[41]
                + savedAnswers[47]
                + savedAnswers[48]
                + savedAnswers[51]
                + savedAnswers[52]
                + savedAnswers[55]
                + savedAnswers[57];
        // The int sum stays in som for the report's total row, while SOM gets a double copy that
        // the table block below turns into a mean. With twelve items scored 0 to 4, the sum lies
        // between 0 and 48.
        SOM=som;

        //O - C
        o_c = savedAnswers[2]
                + savedAnswers[8]
                + savedAnswers[9]
                + savedAnswers[27]
                + savedAnswers[37]
                + savedAnswers[44]
                + savedAnswers[45]
                + savedAnswers[50]
                + savedAnswers[54]
                + savedAnswers[64];

        // O_C sums ten items, so it lies between 0 and 40 before the later division by 10.
        O_C =o_c;

        //I_S
        i_s = savedAnswers[5]
                + savedAnswers[20]
                + savedAnswers[33]
                + savedAnswers[35]
                + savedAnswers[36]
                + savedAnswers[40]
                + savedAnswers[60]
                + savedAnswers[68]
                + savedAnswers[72];

        // I_S sums nine items, range 0 to 36, and is later divided by 9.
        I_S=i_s;

        //DEP
        dep =savedAnswers[4]
                + savedAnswers[13]
                + savedAnswers[14]
                + savedAnswers[19]
                + savedAnswers[21]
                + savedAnswers[25]
                + savedAnswers[28]
                + savedAnswers[29]
                + savedAnswers[30]
                + savedAnswers[31]
                + savedAnswers[53]
                + savedAnswers[70]
                + savedAnswers[78];

        // DEP sums thirteen items, the most of any scale, range 0 to 52, and is later divided by
        // 13.
        DEP=dep;

        //ANX
        anx =savedAnswers[1]
                + savedAnswers[16]
                + savedAnswers[22]
                + savedAnswers[32]
                + savedAnswers[38]
                + savedAnswers[56]
                + savedAnswers[71]
                + savedAnswers[77]
                + savedAnswers[79];

        // ANX sums the nine items listed here, range 0 to 36; the later division uses 9 to match.
        ANX=anx;

        //HOS
        hos = savedAnswers[10]
                + savedAnswers[23]
                + savedAnswers[62]
                + savedAnswers[66]
                + savedAnswers[73]
                + savedAnswers[80];

        // HOS sums six items, range 0 to 24, and is later divided by 6.
        HOS = hos;

        //PHOB
        phob = savedAnswers[12]
                + savedAnswers[24]
                + savedAnswers[46]
                + savedAnswers[49]
                + savedAnswers[69]
                + savedAnswers[74]
                + savedAnswers[81]
                + savedAnswers[85];

        // PHOB sums eight items and is later divided by 8.
        PHOB =phob;

        //PAR
        par = savedAnswers[7]
                + savedAnswers[17]
                + savedAnswers[42]
                + savedAnswers[67]
                + savedAnswers[75]
                + savedAnswers[82];

        // PAR sums six items and is later divided by 6.
        PAR=par;

        //PSY
        psy = savedAnswers[6]
                + savedAnswers[15]
                + savedAnswers[34]
                + savedAnswers[61]
                + savedAnswers[76]
                + savedAnswers[83]
                + savedAnswers[84]
                + savedAnswers[86]
                + savedAnswers[87]
                + savedAnswers[89];

        // PSY sums ten items and is later divided by 10. Together the nine scales take 83
        // different item indices, and the seven extra items below cover the rest, so GSI adds
        // every one of the ninety answers exactly once.
        PSY=psy;

        //GSI: the nine scales and the seven items no scale takes
        GSI = SOM + I_S + O_C + DEP + ANX + HOS + PHOB + PAR + PSY + savedAnswers[18] + savedAnswers[43]
                + savedAnswers[58] + savedAnswers[59] + savedAnswers[63] + savedAnswers[65] + savedAnswers[88];

        //PST

        PST=90;

        // PST starts at 90 and loses one for each zero answer, so it ends as the number of items
        // answered above zero; 30 zero answers leave PST at 60. Only indices 0 to 89 are checked,
        // so the gender flag at index 90 never counts.
        for (int i =0; i < 90; i++){
            // If all ninety answers are 0, PST ends at 0 and the PSDI division is 0.0 / 0.0. Both
            // are doubles, so this yields NaN instead of throwing. NaN fails every comparison in
            // the PSDI lookups, so none of their branches assigns, and fPSDIt and mPSDIt keep
            // their earlier values, 0.0 on a first run.
            if (savedAnswers[i]==0)
                PST--;
        }

        //PSDI
        PSDI =GSI/PST ;
        // PSDI must be computed before this division, because it needs the raw total of all 90
        // items. For example, a raw total of 120 with PST 60 gives PSDI 2.0 and then GSI
        // 120/90 ≈ 1.33. Swapping the two lines would make PSDI 1.33/60.
        GSI=GSI/90;

        //Table F
        final double [] somTable = {0.0,.08,.16,.25,.33,.41,.5,.58,.66,.74,.81,.89,.95,1,1.09,1.16,1.2,1.25,1.33,1.41,1.5,1.58,1.66,1.68,1.75,1.83,1.91,2,2.08,2.16,2.25,2.33,2.38,2.42,2.5,2.58,2.66,2.75,2.83,2.89,2.95,3,3.08,3.16,3.25,3.33,3.41,3.5,3.58,3.66,3.72,3.78,3.83};
        // Turns the SOM sum into a mean per item by dividing by its twelve items; a sum of 6 gives
        // 0.5. This is the only division of SOM, so the male and third table blocks further down
        // compare against the already divided value and must stay after this point.
        SOM=SOM/(12);
       Log.i("ZZZZZZZ","SOM = "+SOM+" size = "+somTable.length);

        // Nearest-entry lookup. Entry k of somTable stands for T score k + 35, so scores run from
        // 35 at index 0 up to 87 at the last index, 52, which is the value written as 50 + 37 for
        // means beyond the table's end. A mean below the first entry also gets 35.
        if (SOM>somTable[somTable.length-1]){    //greater
            fSOMt=50+37;
        }
        else if (SOM<somTable[0]){
            fSOMt=35;
        }
        else {
            // The loop stops at the first entry at or above the mean, then picks whichever of that
            // entry and its left neighbour is closer. A mean of 0.5 matches entry 6 exactly,
            // giving 6 + 35 = 41. A mean of 0.45 stops at entry 6 (0.5) but is nearer to 0.41 at
            // entry 5 (0.04 against 0.05), giving 40.
            for (int i=1; i<somTable.length;i++){
                if (somTable[i] >= SOM ){        //greater and equal

                    // The comparison is strict, so a mean exactly halfway between two entries
                    // falls to the else branch and takes the lower entry's score, i + 34, which is
                    // the left neighbour's index plus 35.
                    if (Math.abs(somTable[i]-SOM)<Math.abs(somTable[i-1]-SOM)){
                        fSOMt=i+35;
                        break;
                    }
                    else
                    {
                        fSOMt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fSOMt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);

        Arrays.sort(somTable);

        if (!Arrays.equals(somTable, somTable)){
          Log.i("FFFFFFFF","1");
        }


        final double [] ocTable = {0.0,0.1,0.2,0.25,0.3,0.4,0.5,0.55,0.6,0.7,0.8,0.85,0.9,1,1.1,1.2,1.25,1.3,1.4,1.5,1.55,1.6,1.7,1.8,1.85,1.9,2,2.1,2.15,2.2,2.3,2.4,2.45,2.5,2.6,2.7,2.75,2.8,2.9,3,3.05,3.1,3.2,3.3,3.35,3.4,3.5,3.6,3.7,3.75,3.8,3.9,4};
        // O_C becomes its mean over ten items here. Entry k of ocTable stands for T score k + 33,
        // from 33 up to 85 at index 52. A sum of 13 gives 1.3, which equals entry 17 exactly, so
        // fO_Ct is 17 + 33 = 50.
        O_C=O_C/(10);
        Log.i("ZZZZZZZ","O_C = "+O_C+" size = "+ocTable.length);
        if (O_C>ocTable[ocTable.length-1]){    //greater
            fO_Ct=52+33;
        }
        else if (O_C<ocTable[0]){
            fO_Ct=33;
        }
        else {
            for (int i=1; i<ocTable.length;i++){
                // Same search as for SOM: the first entry not below the mean is compared with its
                // left neighbour, and only a strictly closer upper entry takes index plus 33;
                // otherwise the lower one gives index plus 32.
                if (ocTable[i] >= O_C ){        //greater and equal

                    if (Math.abs(ocTable[i]-O_C)<Math.abs(ocTable[i-1]-O_C)){
                        fO_Ct=i+33;
                        break;
                    }
                    else
                    {
                        fO_Ct=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fO_Ct);
        Arrays.sort(ocTable);

        if (!Arrays.equals(ocTable, ocTable)){
            Log.i("FFFFFFFF","1");
        }


        final double [] isTable = {0.0,.05,.11,.22,.33,.39,.44,.55,.6,.66,.77,.88,.94,1,1.11,1.16,1.22,1.33,1.44,1.49,1.55,1.66,1.71,1.77,1.88,1.99,2.05,2.11,2.22,2.33,2.44,2.55,2.6,2.66,2.77,2.88,2.94,3,3.11,3.16,3.22,3.33,3.44,3.49,3.55,3.66,3.77,3.83};
        // I_S becomes its mean over nine items here. Entry k of isTable stands for T score k + 32,
        // and a mean beyond the last entry gets 80. A sum of 9 gives 1.0, which matches entry 13,
        // so fI_St is 45.
        I_S=I_S/(9);
        Log.i("ZZZZZZZ","I_S = "+I_S+" size = "+isTable.length);
        if (I_S>isTable[isTable.length-1]){    //greater
            fI_St=48+32;
        }
        else if (I_S<isTable[0]){
            fI_St=32;
        }
        else {
            for (int i=1; i<isTable.length;i++){
                if (isTable[i] >= I_S ){        //greater and equal

                    if (Math.abs(isTable[i]-I_S)<Math.abs(isTable[i-1]-I_S)){
                        fI_St=i+32;
                        break;
                    }
                    else
                    {
                        fI_St=i+31;
                        break;
                    }
                }

            }
        }

        // This table is declared before DEP is divided, but the division still comes before the
        // lookup, which is the order that matters.
        final double [] depTable = {0,.15,.23,.3,.38,.46,.53,.61,.69,.76,.84,.92,1,1.15,1.23,1.3,1.38,1.46,1.53,1.61,1.69,1.76,1.84,1.92,2,2.15,2.23,2.3,2.38,2.46,2.53,2.61,2.69,2.76,2.84,3,3.07,3.16,3.23,3.3,3.38,3.46,3.86};
        Log.i("ZZZZZZZZ","T score is = "+fI_St);
        Arrays.sort(depTable);

        if (!Arrays.equals(depTable, depTable)){
            Log.i("FFFFFFFF","1");
        }
        // DEP becomes its mean over thirteen items. Entry k of depTable stands for T score k + 33,
        // up to 75 for means beyond the last of its 43 entries. A sum of 13 gives 1.0, matching
        // entry 12, so fDEPt is 45.
        DEP=DEP/13;
        Log.i("ZZZZZZZ","DEP = "+DEP+" size = "+depTable.length);
        if (DEP>depTable[depTable.length-1]){    //greater
            fDEPt=42+33;
        }
        else if (DEP<depTable[0]){
            fDEPt=33;
        }
        else {
            for (int i=1; i<depTable.length;i++){
                if (depTable[i] >= DEP ){        //greater and equal

                    if (Math.abs(depTable[i]-DEP)<Math.abs(depTable[i-1]-DEP)){
                        fDEPt=i+33;
                        break;
                    }
                    else
                    {
                        fDEPt=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fDEPt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(depTable);

        if (!Arrays.equals(depTable, depTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] anxTable = {0,.1,.15,.2,.3,.4,.5,.6,.65,.7,.8,.9,1,1.1,1.15,1.25,1.3,1.4,1.5,1.6,1.7,1.75,1.8,1.9,2,2.1,2.2,2.25,2.3,2.4,2.5,2.6,2.7,2.75,2.8,2.9,3,3.1,3.2,3.25,3.3,3.4,3.5,3.6,3.7,3.8};
        // ANX becomes its mean over nine items. Entry k of anxTable stands for T score k + 34, and
        // a mean beyond the last entry gets 79. A sum of 9 gives 1.0, matching entry 12, so fANXt
        // is 46.
        ANX=ANX/9;
        Log.i("ZZZZZZZ","ANX = "+ANX+" size = "+anxTable.length);
        if (ANX>anxTable[anxTable.length-1]){    //greater
            fANXt=45+34;
        }
        else if (ANX<anxTable[0]){
            fANXt=34;
        }
        else {
            for (int i=1; i<anxTable.length;i++){
                if (anxTable[i] >= ANX ){        //greater and equal

                    if (Math.abs(anxTable[i]-ANX)<Math.abs(anxTable[i-1]-ANX)){
                        fANXt=i+34;
                        break;
                    }
                    else
                    {
                        fANXt=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fANXt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(anxTable);

        if (!Arrays.equals(anxTable, anxTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] hosTable ={0,.16,.24,.33,.41,.5,.58,.66,.75,.83,.9,1,1.08,1.16,1.24,1.33,1.41,1.5,1.58,1.66,1.74,1.83,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.74,2.83,2.91,3,3.08,3.16,3.24,3.33,3.41,3.5,3.6,3.7,3.83,3.91,4};
        // HOS becomes its mean over six items. Entry k of hosTable stands for T score k + 36, and
        // a mean beyond the last entry gets 81. A sum of 3 gives 0.5, matching entry 5, so fHOSt
        // is 41.
        HOS=HOS/6;
        Log.i("ZZZZZZZ","HOS = "+HOS+" size = "+hosTable.length);
        if (HOS>hosTable[hosTable.length-1]){    //greater
            fHOSt=45+36;
        }
        else if (HOS<hosTable[0]){
            fHOSt=36;
        }
        else {
            for (int i=1; i<hosTable.length;i++){
                if (hosTable[i] >= HOS ){        //greater and equal

                    if (Math.abs(hosTable[i]-HOS)<Math.abs(hosTable[i-1]-HOS)){
                        fHOSt=i+36;
                        break;
                    }
                    else
                    {
                        fHOSt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fHOSt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(hosTable);

        if (!Arrays.equals(hosTable, hosTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] phobTable = {0,.07,.14,.21,.28,.34,.4,.45,.5,.57,.64,.71,.8,.85,.9,.95,1,1.07,1.14,1.21,1.28,1.35,1.42,1.5,1.57,1.64,1.71,1.78,1.85,1.9,1.95,2,2.07,2.14,2.21,2.28,2.35,2.42,2.5,2.57,2.64,2.71,2.77,2.81,2.85,2.92,3,3.07,3.14,3.25,3.34,3.72};
        // PHOB becomes its mean over eight items. Entry k of phobTable stands for T score k + 39,
        // and a mean beyond the last entry gets 90. A sum of 4 gives 0.5, matching entry 8, so
        // fPHOBt is 47.
        PHOB=PHOB/8;
        Log.i("ZZZZZZZ","PHOB = "+PHOB+" size = "+phobTable.length);
        if (PHOB>phobTable[phobTable.length-1]){    //greater
            fPHOBt=51+39;
        }
        else if (PHOB<phobTable[0]){
            fPHOBt=39;
        }
        else {
            for (int i=1; i<phobTable.length;i++){
                if (phobTable[i] >= PHOB ){        //greater and equal

                    if (Math.abs(phobTable[i]-PHOB)<Math.abs(phobTable[i-1]-PHOB)){
                        fPHOBt=i+39;
                        break;
                    }
                    else
                    {
                        fPHOBt=i+38;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPHOBt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(phobTable);

        if (!Arrays.equals(phobTable, phobTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] parTable = {0,.08,.16,.24,.33,.41,.5,.58,.66,.74,.83,.91,1,1.08,1.16,1.33,1.41,1.5,1.58,1.66,1.74,1.83,1.91,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.74,2.83,2.91,3,3.16,3.24,3.33,3.41,3.5,3.58,3.6,3.74,3.83,3.91,4};
        // PAR becomes its mean over six items. Entry k of parTable stands for T score k + 30, and
        // a mean beyond the last entry gets 76. A sum of 6 gives 1.0, matching entry 12, so fPARt
        // is 42.
        PAR=PAR/6;
        Log.i("ZZZZZZZ","PAR = "+PAR+" size = "+parTable.length);
        if (PAR>parTable[parTable.length-1]){    //greater
            fPARt=46+30;
        }
        else if (PAR<parTable[0]){
            fPARt=30;
        }
        else {
            for (int i=1; i<parTable.length;i++){
                if (parTable[i] >= PAR ){        //greater and equal

                    if (Math.abs(parTable[i]-PAR)<Math.abs(parTable[i-1]-PAR)){
                        fPARt=i+30;
                        break;
                    }
                    else
                    {
                        fPARt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPARt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(parTable);

        if (!Arrays.equals(parTable, parTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psyTable = {0,.1,.15,.2,.3,.4,.45,.5,.6,.7,.75,.8,.9,1,1.05,1.1,1.2,1.3,1.35,1.4,1.5,1.6,1.65,1.7,1.8,1.9,1.95,2,2.1,2.2,2.25,2.3,2.4,2.5,2.55,2.6,2.7,2.8,2.85,2.9,3,3.1,3.15,3.2,3.25,3.3,3.4,3.5,3.6,3.7};
        // PSY becomes its mean over ten items. Entry k of psyTable stands for T score k + 36, and
        // a mean beyond the last entry gets 85. A sum of 10 gives 1.0, matching entry 13, so fPSYt
        // is 49.
        PSY=PSY/10;
        Log.i("ZZZZZZZ","PSY = "+PSY+" size = "+psyTable.length);
        if (PSY>psyTable[psyTable.length-1]){    //greater
            fPSYt=49+36;
        }
        else if (PSY<psyTable[0]){
            fPSYt=36;
        }
        else {
            for (int i=1; i<psyTable.length;i++){
                if (psyTable[i] >= PSY ){        //greater and equal

                    if (Math.abs(psyTable[i]-PSY)<Math.abs(psyTable[i-1]-PSY)){
                        fPSYt=i+36;
                        break;
                    }
                    else
                    {
                        fPSYt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPSYt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(psyTable);

        if (!Arrays.equals(psyTable, psyTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] gsiTable = {0,0.01,0.07,0.13,0.2,0.25,0.31,0.38,0.45,0.51,0.57,0.64,0.7,0.77,0.83,0.9,0.96,1.03,1.1,1.17,1.23,1.3,1.36,1.43,1.5,1.55,1.62,1.68,1.75,1.83,1.88,1.95,2.01,2.08,2.14,2.21,2.28,2.36,2.4,2.44,2.53,2.61,2.7,2.78,2.83,2.87,2.93,3.01,3.07,3.14,3.21,3.28,3.36,3.4,3.47,3.53,3.61,3.67,3.73};
        // GSI was already divided by 90 above, so no division is done here. Entry k of gsiTable
        // stands for T score k + 30. A GSI of 1.0 first meets 1.03 at entry 17, which is nearer
        // than 0.96 (0.03 against 0.04), so fGSIt is 47.
        Log.i("ZZZZZZZ","GSI = "+GSI+" size = "+gsiTable.length);
        if (GSI>gsiTable[gsiTable.length-1]){    //greater
            fGSIt=58+30;
        }
        else if (GSI<gsiTable[0]){
            fGSIt=30;
        }
        else {
            for (int i=1; i<gsiTable.length;i++){
                if (gsiTable[i] >= GSI ){        //greater and equal

                    if (Math.abs(gsiTable[i]-GSI)<Math.abs(gsiTable[i-1]-GSI)){
                        fGSIt=i+30;
                        break;
                    }
                    else
                    {
                        fGSIt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fGSIt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(gsiTable);

        if (!Arrays.equals(gsiTable, gsiTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psdiTable ={.9,.94,1,1.05,1.08,1.15,1.22,1.26,1.32,1.37,1.43,1.49,1.55,1.61,1.67,1.73,1.78,1.84,1.9,1.96,2.02,2.08,2.14,2.2,2.25,2.31,2.37,2.43,2.49,2.54,2.6,2.66,2.72,2.79,2.85,2.9,2.92,3.02,3.08,3.13,3.21,3.26,3.32,3.4,3.47,3.52,3.58,3.63,3.69,3.75,3.81,3.85};
        // The PSDI table starts at 0.9, not 0. With answers between 0 and 4 and PST above zero,
        // each counted answer is at least 1, so PSDI lies between 1 and 4. A PSDI of 2.0 first
        // meets 2.02 at entry 20 and is nearer to it than to 1.96, so fPSDIt is 50.
        Log.i("ZZZZZZZ","PSDI = "+PSDI+" size = "+psdiTable.length);
        if (PSDI>psdiTable[psdiTable.length-1]){    //greater
            fPSDIt=51+30;
        }
        else if (PSDI<psdiTable[0]){
            fPSDIt=30;
        }
        else {
            for (int i=1; i<psdiTable.length;i++){
                if (psdiTable[i] >= PSDI ){        //greater and equal

                    if (Math.abs(psdiTable[i]-PSDI)<Math.abs(psdiTable[i-1]-PSDI)){
                        fPSDIt=i+30;
                        break;
                    }
                    else
                    {
                        fPSDIt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPSDIt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(psdiTable);

        if (!Arrays.equals(psdiTable, psdiTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] pstTable ={18,20,22,24,26,27,29,31,33,34,36,38,39,41,43,45,46,48,50,52,53,55,57,59,60,62,64,66,67,69,71,72,74,76,78,79,81,83,85,86,88,89};
        // PST is compared as a count, not a mean. Entry k stands for T score k + 30, so fewer than
        // 18 nonzero answers give 30. A PST of 60 matches entry 24 exactly, so fPSTt is 54.
        Log.i("ZZZZZZZ","PST = "+PST+" size = "+pstTable.length);
        if (PST>pstTable[pstTable.length-1]){    //greater
            fPSTt=41+30;
        }
        else if (PST<pstTable[0]){
            fPSTt=30;
        }
        else {
            for (int i=1; i<pstTable.length;i++){
                if (pstTable[i] >= PST ){        //greater and equal

                    if (Math.abs(pstTable[i]-PST)<Math.abs(pstTable[i-1]-PST)){
                        fPSTt=i+30;
                        break;
                    }
                    else
                    {
                        fPSTt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPSTt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(pstTable);

        if (!Arrays.equals(pstTable, pstTable)){
            Log.i("FFFFFFFF","1");
        }

        //Table M
         final double[] somTable_M = {0,.01,.08,.16,.25,.29,.33,.41,.45,.5,.58,.6,.7,.8,.83,.91,.95,1,1.08,1.16,1.2,1.25,1.33,1.41,1.4,1.5,1.58,1.66,1.7,1.75,1.83,1.88,1.91,2,2.08,2.11,2.16,2.25,2.33,2.38,2.41,2.5,2.58,2.66,2.74,2.81,2.89,2.94,3,3.08};
        Log.i("ZZZZZZZ","SOM = "+SOM+" size = "+somTable_M.length);
        // Male tables. SOM and the other scale fields are already means from the blocks above and
        // are not divided again here. Entry k of somTable_M stands for k + 36, so a mean of 0.5
        // matches entry 9 and mSOMt is 45.
        if (SOM>somTable_M[somTable_M.length-1]){    //greater
            mSOMt=49+36;
        }
        else if (SOM<somTable_M[0]){
            mSOMt=36;
        }
        else {
            for (int i=1; i<somTable_M.length;i++){
                if (somTable_M[i] >= SOM ){        //greater and equal

                    if (Math.abs(somTable_M[i]-SOM)<Math.abs(somTable_M[i-1]-SOM)){
                        mSOMt=i+36;
                        break;
                    }
                    else
                    {
                        mSOMt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mSOMt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(somTable_M);

        if (!Arrays.equals(somTable_M, somTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] ocTable_M = {0,.1,.15,.2,.3,.35,.4,.45,.5,.58,.65,.7,.8,.85,.9,1,1.05,1.1,1.2,1.25,1.3,1.4,1.5,1.55,1.6,1.7,1.75,1.8,1.9,1.95,2,2.05,2.1,2.2,2.25,2.3,2.4,2.45,2.5,2.6,2.66,2.7,2.8,2.85,2.9,2.95,3,3.1,3.2,3.3,3.35,3.4,3.45};
        Log.i("ZZZZZZZ","O_C = "+O_C+" size = "+ocTable_M.length);
        // Entry k of ocTable_M stands for k + 33. A mean of 1.3 matches entry 20, so mO_Ct is 53.
        if (O_C>ocTable_M[ocTable_M.length-1]){    //greater
            mO_Ct=53+33;
        }
        else if (O_C<ocTable_M[0]){
            mO_Ct=33;
        }
        else {
            for (int i=1; i<ocTable_M.length;i++){
                if (ocTable_M[i] >= O_C ){        //greater and equal

                    if (Math.abs(ocTable_M[i]-O_C)<Math.abs(ocTable_M[i-1]-O_C)){
                        mO_Ct=i+33;
                        break;
                    }
                    else
                    {
                        mO_Ct=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mO_Ct);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(ocTable_M);

        if (!Arrays.equals(ocTable_M, ocTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] isTable_M = {0,.07,.11,.22,.27,.33,.39,.44,.55,.58,.66,.7,.77,.88,.92,1,1.07,1.11,1.17,1.22,1.33,1.38,1.44,1.49,1.55,1.66,1.71,1.77,1.83,1.88,2,2.06,2.11,2.16,2.22,2.33,2.39,2.44,2.5,2.55,2.66,2.71,2.77,2.83,2.88,3,3.11,3.16,3.22,3.28,3.33,3.44,3.5,3.56,3.61,3.66};
        Log.i("ZZZZZZZ","I_S = "+I_S+" size = "+isTable_M.length);
        // Entry k of isTable_M stands for k + 34. A mean of 1.0 matches entry 15, so mI_St is 49.
        if (I_S>isTable_M[isTable_M.length-1]){    //greater
            mI_St=55+34;
        }
        else if (I_S<isTable_M[0]){
            mI_St=34;
        }
        else {
            for (int i=1; i<isTable_M.length;i++){
                if (isTable_M[i] >= I_S ){        //greater and equal

                    if (Math.abs(isTable_M[i]-I_S)<Math.abs(isTable_M[i-1]-I_S)){
                        mI_St=i+34;
                        break;
                    }
                    else
                    {
                        mI_St=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mI_St);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(isTable_M);

        if (!Arrays.equals(isTable_M, isTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] depTable_M = {0,.07,.15,.23,.27,.3,.38,.46,.53,.61,.65,.69,.76,.84,.92,1,1.02,1.07,1.15,1.23,1.3,1.38,1.42,1.46,1.53,1.61,1.69,1.76,1.84,1.88,1.92,2,2.07,2.15,2.23,2.27,2.3,2.38,2.46,2.54,2.61,2.65,2.69,2.76,2.84,2.92,3.05,3.13,3.21,3.29,3.35,3.4,3.43,3.5,3.56};
        Log.i("ZZZZZZZ","DEP = "+DEP+" size = "+depTable_M.length);
        // Entry k of depTable_M stands for k + 35. A mean of 1.0 matches entry 15, so mDEPt is 50.
        if (DEP>depTable_M[depTable_M.length-1]){    //greater
            mDEPt=54+35;
        }
        else if (DEP<depTable_M[0]){
            mDEPt=35;
        }
        else {
            for (int i=1; i<depTable_M.length;i++){
                if (depTable_M[i] >= DEP ){        //greater and equal

                    if (Math.abs(depTable_M[i]-DEP)<Math.abs(depTable_M[i-1]-DEP)){
                        mDEPt=i+35;
                        break;
                    }
                    else
                    {
                        mDEPt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mDEPt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(depTable_M);

        if (!Arrays.equals(depTable_M, depTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] anxTable_M = {0,.05,.1,.2,.25,.3,.4,.45,.5,.6,.65,.7,.8,.85,.9,1,1.05,1.1,1.15,1.2,1.3,1.35,1.4,1.5,1.55,1.6,1.7,1.75,1.8,1.9,1.95,2,2.1,2.15,2.2,2.25,2.3,2.4,2.45,2.5,2.55,2.6,2.7,2.8,2.85,2.9,3,3.1,3.15,3.2,3.25,3.3,3.35,3.4};
        Log.i("ZZZZZZZ","ANX = "+ANX+" size = "+anxTable_M.length);
        // Entry k of anxTable_M stands for k + 36. A mean of 1.0 matches entry 15, so mANXt is 51.
        if (ANX>anxTable_M[anxTable_M.length-1]){    //greater
            mANXt=52+36;
        }
        else if (ANX<anxTable_M[0]){
            mANXt=36;
        }
        else {
            for (int i=1; i<anxTable_M.length;i++){
                if (anxTable_M[i] >= ANX ){        //greater and equal

                    if (Math.abs(anxTable_M[i]-ANX)<Math.abs(anxTable_M[i-1]-ANX)){
                        mANXt=i+36;
                        break;
                    }
                    else
                    {
                        mANXt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mANXt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(anxTable_M);

        if (!Arrays.equals(anxTable_M, anxTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] hosTable_M = {0,.08,.16,.24,.33,.41,.5,.58,.66,.74,.83,.91,1,1.08,1.16,1.24,1.32,1.39,1.45,1.5,1.58,1.66,1.74,1.83,1.91,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.61,2.66,2.74,2.83,2.91,3,3.08,3.16,3.24,3.33,3.41,3.5,3.58,3.66,3.74,3.83};
        Log.i("ZZZZZZZ","HOS = "+HOS+" size = "+hosTable_M.length);
        // Entry k of hosTable_M stands for k + 36. A mean of 0.5 matches entry 6, so mHOSt is 42.
        if (HOS>hosTable_M[hosTable_M.length-1]){    //greater
            mHOSt=48+36;
        }
        else if (HOS<hosTable_M[0]){
            mHOSt=36;
        }
        else {
            for (int i=1; i<hosTable_M.length;i++){
                if (hosTable_M[i] >= HOS ){        //greater and equal

                    if (Math.abs(hosTable_M[i]-HOS)<Math.abs(hosTable_M[i-1]-HOS)){
                        mHOSt=i+36;
                        break;
                    }
                    else
                    {
                        mHOSt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mHOSt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(hosTable_M);

        if (!Arrays.equals(hosTable_M, hosTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psyTable_M = {0,.05,.1,.2,.25,.3,.4,.45,.5,.6,.65,.7,.8,.85,.9,1,1.05,1.1,1.2,1.25,1.3,1.4,1.45,1.5,1.6,1.65,1.7,1.8,1.85,1.9,2,2.05,2.1,2.2,2.3,2.35,2.4,2.45,2.5,2.6,2.65,2.7,2.8,2.85,2.9,3};
        Log.i("ZZZZZZZ","PSY = "+PSY+" size = "+psyTable_M.length);
        // Entry k of psyTable_M stands for k + 36. A mean of 1.0 matches entry 15, so mPSYt is 51.
        if (PSY>psyTable_M[psyTable_M.length-1]){    //greater
            mPSYt=45+36;
        }
        else if (PSY<psyTable_M[0]){
            mPSYt=36;
        }
        else {
            for (int i=1; i<psyTable_M.length;i++){
                if (psyTable_M[i] >= PSY ){        //greater and equal

                    if (Math.abs(psyTable_M[i]-PSY)<Math.abs(psyTable_M[i-1]-PSY)){
                        mPSYt=i+36;
                        break;
                    }
                    else
                    {
                        mPSYt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPSYt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(psyTable_M);

        if (!Arrays.equals(psyTable_M, psyTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] parTable_M = {0,.08,.16,.24,.33,.41,.45,.5,.58,.66,.74,.83,.91,1,1.08,1.16,1.24,1.29,1.33,1.41,1.5,1.58,1.6,1.74,1.83,1.9,1.95,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.70,2.75,2.83,2.91,3,3.08,3.16,3.24,3.33,3.41,3.5};
        Log.i("ZZZZZZZ","PAR = "+PAR+" size = "+parTable_M.length);
        // Entry k of parTable_M stands for k + 31. A mean of 1.0 matches entry 13, so mPARt is 44.
        if (PAR>parTable_M[parTable_M.length-1]){    //greater
            mPARt=46+31;
        }
        else if (PAR<parTable_M[0]){
            mPARt=31;
        }
        else {
            for (int i=1; i<parTable_M.length;i++){
                if (parTable_M[i] >= PAR ){        //greater and equal

                    if (Math.abs(parTable_M[i]-PAR)<Math.abs(parTable_M[i-1]-PAR)){
                        mPARt=i+31;
                        break;
                    }
                    else
                    {
                        mPARt=i+30;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPARt);
        Arrays.sort(parTable_M);

        if (!Arrays.equals(parTable_M, parTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] phobTable_M = {0,.01,.07,.14,.21,.28,.35,.39,.42,.49,.53,.57,.64,.67,.71,.78,.85,.92,.96,1,1.02,1.07,1.14,1.21,1.24,1.28,1.35,1.42,1.49,1.53,1.57,1.65,1.67,1.71,1.78,1.85,1.92,1.96,2,2.02,2.07,2.14,2.21,2.24,2.28};
        Log.i("ZZZZZZZ","PHOB = "+PHOB+" size = "+phobTable_M.length);
        // Entry k of phobTable_M stands for k + 40. A mean of 0.5 first meets 0.53 at entry 10 but
        // is nearer to 0.49 at entry 9 (0.01 against 0.03), so the else branch gives 10 + 39 = 49.
        if (PHOB>phobTable_M[phobTable_M.length-1]){    //greater
            mPHOBt=48+40;
        }
        else if (PHOB<phobTable_M[0]){
            mPHOBt=40;
        }
        else {
            for (int i=1; i<phobTable_M.length;i++){
                if (phobTable_M[i] >= PHOB ){        //greater and equal

                    if (Math.abs(phobTable_M[i]-PHOB)<Math.abs(phobTable_M[i-1]-PHOB)){
                        mPHOBt=i+40;
                        break;
                    }
                    else
                    {
                        mPHOBt=i+39;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(phobTable_M);

        if (!Arrays.equals(phobTable_M, phobTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] gsiTable_M = {0,.01,.08,.13,.2,.24,.3,.35,.4,.46,.52,.57,.63,.68,.74,.8,.85,.9,.96,1.01,1.07,1.13,1.18,1.24,1.3,1.36,1.41,1.44,1.51,1.60,1.62,1.68,1.75,1.81,1.85,1.9,1.97,2.04,2.07,2.14,2.2,2.24,2.31,2.35,2.41,2.46,2.51,2.57,2.65,2.7,2.73,2.78,2.84,2.89,2.95,3,3.06};
        Log.i("ZZZZZZZ","GSI = "+GSI+" size = "+gsiTable_M.length);
        // Entry k of gsiTable_M stands for k + 32. A GSI of 1.0 first meets 1.01 at entry 19 and
        // is nearer to it than to 0.96, so mGSIt is 51.
        if (GSI>gsiTable_M[gsiTable_M.length-1]){    //greater
            mGSIt=56+32;
        }
        else if (GSI<gsiTable_M[0]){
            mGSIt=32;
        }
        else {
            for (int i=1; i<gsiTable_M.length;i++){
                if (gsiTable_M[i] >= GSI ){        //greater and equal

                    if (Math.abs(gsiTable_M[i]-GSI)<Math.abs(gsiTable_M[i-1]-GSI)){
                        mGSIt=i+32;
                        break;
                    }
                    else
                    {
                        mGSIt=i+31;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mGSIt);
        Arrays.sort(gsiTable_M);

        if (!Arrays.equals(gsiTable_M, gsiTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final  double [] psdiTable_M = {.85,.9,.95,1,1.05,1.11,1.16,1.22,1.26,1.31,1.36,1.41,1.47,1.52,1.57,1.62,1.67,1.72,1.78,1.83,1.88,1.93,1.98,2.03,2.09,2.14,2.19,2.24,2.29,2.35,2.4,2.45,2.5,2.55,2.61,2.68,2.75,2.8,2.83,2.86,2.92,3,3.05,3.11,3.17,3.23,3.27,3.3,3.34,3.39,3.45,3.5,3.56,3.61,3.66,3.72};
        Log.i("ZZZZZZZ","PSDI = "+PSDI+" size = "+psdiTable_M.length);
        // Entry k of psdiTable_M stands for k + 32, and a PSDI below 0.85 gets 32. A PSDI of 2.0
        // first meets 2.03 at entry 23 but is nearer to 1.98 (0.02 against 0.03), so the else
        // branch gives 23 + 31 = 54.
        if (PSDI>psdiTable_M[psdiTable_M.length-1]){    //greater
            mPSDIt=55+32;
        }
        else if (PSDI<psdiTable_M[0]){
            mPSDIt=32;
        }
        else {
            for (int i=1; i<psdiTable_M.length;i++){
                if (psdiTable_M[i] >= PSDI ){        //greater and equal

                    if (Math.abs(psdiTable_M[i]-PSDI)<Math.abs(psdiTable_M[i-1]-PSDI)){
                        mPSDIt=i+32;
                        break;
                    }
                    else
                    {
                        mPSDIt=i+31;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPSDIt);
        Arrays.sort(psdiTable_M);

        if (!Arrays.equals(psdiTable_M, psdiTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] pstTable_M = {10,12,14,15,17,19,21,23,25,26,28,30,32,34,35,37,39,41,43,44,46,48,50,52,53,55,57,59,61,62,64,66,68,70,71,73,75,77,79,81,83,84};
        Log.i("ZZZZZZZ","PST = "+PST+" size = "+pstTable_M.length);
        // Entry k of pstTable_M stands for k + 30. A PST of 60 first meets 61 at entry 28 and is
        // exactly 1 away from both 61 and 59, so the strict comparison sends the tie to the else
        // branch and mPSTt is 28 + 29 = 57.
        if (PST>pstTable_M[pstTable_M.length-1]){    //greater
            mPSTt=41+30;
        }
        else if (PST<pstTable_M[0]){
            mPSTt=30;
        }
        else {
            for (int i=1; i<pstTable_M.length;i++){
                if (pstTable_M[i] >= PST ){        //greater and equal

                    if (Math.abs(pstTable_M[i]-PST)<Math.abs(pstTable_M[i-1]-PST)){
                        mPSTt=i+30;
                        break;
                    }
                    else
                    {
                        mPSTt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPSTt);
        Arrays.sort(pstTable_M);

        if (!Arrays.equals(pstTable_M, pstTable_M)){
            Log.i("FFFFFFFF","1");
        }

        //T-Score for female and male

        final double [] somTable_S = {0,.01,.08,.16,.22,.25,.33,.41,.5,.56,.63,.69,.75,.83,.9,.98,1.01,1.09,1.16,1.25,1.32,1.39,1.42,1.51,1.56,1.66,1.74,1.8,1.85,1.92,2,2.08,2.14,2.22,2.27,2.35,2.43,2.5,2.56,2.63,2.7,2.77,2.83,2.88,2.96,3.02,3.11,3.18,3.25,3.32,3.39,3.45,3.53,3.62,3.72,3.81};
        Log.i("ZZZZZZZ","SOM = "+SOM+" size = "+somTable_S.length);
        if (SOM>somTable_S[somTable_S.length-1]){    //greater
            SOMt=55+35;
        }
        else if (SOM<somTable_S[0]){
            SOMt=35;
        }
        else {
            for (int i=1; i<somTable_S.length;i++){
                if (somTable_S[i] >= SOM ){        //greater and equal

                    if (Math.abs(somTable_S[i]-SOM)<Math.abs(somTable_S[i-1]-SOM)){
                        SOMt=i+35;
                        break;
                    }
                    else
                    {
                        SOMt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+SOMt);
        Arrays.sort(somTable_S);

        if (!Arrays.equals(somTable_S, somTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] ocTable_S = {0,.05,.12,.18,.26,.32,.4,.45,.55,.62,.68,.75,.83,.9,.96,1.04,1.11,1.18,1.25,1.33,1.4,1.48,1.54,1.62,1.68,1.75,1.82,1.9,1.97,2.04,2.11,2.18,2.25,2.32,2.39,2.46,2.54,2.61,2.67,2.74,2.81,2.89,2.95,3.03,3.11,3.17,3.25,3.32,3.39,3.46,3.53,3.61,3.66,3.75,3.82,3.89,3.96,4};
        Log.i("ZZZZZZZ","O_C = "+O_C+" size = "+ocTable_S.length);
        if (O_C>ocTable_S[ocTable_S.length-1]){    //greater
            O_Ct=57+33;
        }
        else if (O_C<ocTable_S[0]){
            O_Ct=33;
        }
        else {
            for (int i=1; i<ocTable_S.length;i++){
                if (ocTable_S[i] >= O_C ){        //greater and equal

                    if (Math.abs(ocTable_S[i]-O_C)<Math.abs(ocTable_S[i-1]-O_C)){
                        O_Ct=i+33;
                        break;
                    }
                    else
                    {
                        O_Ct=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+O_Ct);
        Arrays.sort(ocTable_S);

        if (!Arrays.equals(ocTable_S, ocTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] isTable_S = {0,.07,.14,.22,.29,.36,.45,.52,.6,.67,.74,.82,.9,.97,1.06,1.13,1.2,1.28,1.36,1.43,1.50,1.58,1.66,1.73,1.81,1.89,1.97,2.04,2.11,2.19,2.27,2.35,2.42,2.49,2.57,2.64,2.71,2.79,2.87,2.94,3.03,3.1,3.17,3.25,3.33,3.4,3.47,3.54,3.62,3.7,3.78,3.86,3.94,4};
        Log.i("ZZZZZZZ","I_S = "+I_S+" size = "+isTable_S.length);
        if (I_S>isTable_S[isTable_S.length-1]){    //greater
            I_St=53+34;
        }
        else if (I_S<isTable_S[0]){
            I_St=34;
        }
        else {
            for (int i=1; i<isTable_S.length;i++){
                if (isTable_S[i] >= I_S ){        //greater and equal

                    if (Math.abs(isTable_S[i]-I_S)<Math.abs(isTable_S[i-1]-I_S)){
                        I_St=i+34;
                        break;
                    }
                    else
                    {
                        I_St=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+I_St);
        Arrays.sort(isTable_S);

        if (!Arrays.equals(isTable_S, isTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] depTable_S = {0,.01,.09,.16,.24,.33,.41,.48,.56,.64,.72,.8,.88,.96,1.04,1.12,1.19,1.27,1.35,1.43,1.50,1.58,1.66,1.74,1.82,1.90,1.95,2.06,2.14,2.22,2.30,2.38,2.46,2.53,2.61,2.69,2.77,2.88,2.93,3.01,3.09,3.17,3.25,3.33,3.41,3.49,3.57,3.65,3.73,3.81,3.89,3.96,4};
        Log.i("ZZZZZZZ","DEP = "+DEP+" size = "+depTable_S.length);
        if (DEP>depTable_S[depTable_S.length-1]){    //greater
            DEPt=52+34;
        }
        else if (DEP<depTable_S[0]){
            DEPt=34;
        }
        else {
            for (int i=1; i<depTable_S.length;i++){
                if (depTable_S[i] >= DEP ){        //greater and equal

                    if (Math.abs(depTable_S[i]-DEP)<Math.abs(depTable_S[i-1]-DEP)){
                        DEPt=i+34;
                        break;
                    }
                    else
                    {
                        DEPt=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+DEPt);
        Arrays.sort(depTable_S);

        if (!Arrays.equals(depTable_S, depTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] anxTable_S = {0,.07,.15,.23,.31,.39,.47,.55,.63,.7,.76,.86,.94,1.02,1.09,1.17,1.25,1.33,1.40,1.48,1.56,1.64,1.72,1.8,1.87,1.95,2.03,2.11,2.19,2.27,2.35,2.43,2.50,2.55,2.66,2.74,2.82,2.9,2.98,3.05,3.13,3.21,3.29,3.37,3.45,3.53,3.6,3.68,3.76,3.84,3.92,4};
        Log.i("ZZZZZZZ","ANX = "+ANX+" size = "+anxTable_S.length);
        if (ANX>anxTable_S[anxTable_S.length-1]){    //greater
            ANXt=51+36;
        }
        else if (ANX<anxTable_S[0]){
            ANXt=36;
        }
        else {
            for (int i=1; i<anxTable_S.length;i++){
                if (anxTable_S[i] >= ANX ){        //greater and equal

                    if (Math.abs(anxTable_S[i]-ANX)<Math.abs(anxTable_S[i-1]-ANX)){
                        ANXt=i+36;
                        break;
                    }
                    else
                    {
                        ANXt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+ANXt);
        Arrays.sort(anxTable_S);

        if (!Arrays.equals(anxTable_S, anxTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] hosTable_S = {0,.02,.09,.16,.23,.32,.4,.49,.57,.65,.73,.82,.9,.99,1.08,1.16,1.24,1.32,1.4,1.49,1.57,1.66,1.74,1.82,1.93,1.99,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.74,2.83,2.91,3,3.08,3.16,3.25,3.33,3.41,3.5,3.58,3.66,3.74,3.83,3.91,4};
        Log.i("ZZZZZZZ","HOS = "+HOS+" size = "+hosTable_S.length);
        if (HOS>hosTable_S[hosTable_S.length-1]){    //greater
            HOSt=49+35;
        }
        else if (HOS<hosTable_S[0]){
            HOSt=35;
        }
        else {
            for (int i=1; i<hosTable_S.length;i++){
                if (hosTable_S[i] >= HOS ){        //greater and equal

                    if (Math.abs(hosTable_S[i]-HOS)<Math.abs(hosTable_S[i-1]-HOS)){
                        HOSt=i+35;
                        break;
                    }
                    else
                    {
                        HOSt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+HOSt);
        Arrays.sort(hosTable_S);

        if (!Arrays.equals(hosTable_S, hosTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] phobTable_S = {0,.04,.09,.16,.23,.29,.33,.4,.46,.52,.59,.65,.71,.77,.83,.89,.95,1.01,1.07,1.13,1.19,1.25,1.31,1.37,1.44,1.50,1.56,1.62,1.68,1.75,1.80,1.86,1.92,1.98,2.04,2.10,2.17,2.23,2.28,2.34,2.40,2.46,2.52,2.59,2.65,2.71,2.77,2.83,2.89,2.95,3.01};
        Log.i("ZZZZZZZ","PHOB = "+PHOB+" size = "+phobTable_S.length);
        if (PHOB>phobTable_S[phobTable_S.length-1]){    //greater
            PHOBt=50+40;
        }
        else if (PHOB<phobTable_S[0]){
            PHOBt=40;
        }
        else {
            for (int i=1; i<phobTable_S.length;i++){
                if (phobTable_S[i] >= PHOB ){        //greater and equal

                    if (Math.abs(phobTable_S[i]-PHOB)<Math.abs(phobTable_S[i-1]-PHOB)){
                        PHOBt=i+40;
                        break;
                    }
                    else
                    {
                        PHOBt=i+39;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PHOBt);
        Arrays.sort(phobTable_S);

        if (!Arrays.equals(phobTable_S, phobTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] parTable_S = {0,.06,.13,.22,.3,.38,.47,.55,.63,.71,.79,.88,.97,1.06,1.14,1.22,1.30,1.38,1.47,1.55,1.64,1.72,1.80,1.88,1.97,2.05,2.14,2.22,2.30,2.38,2.46,2.54,2.63,2.71,2.80,2.88,2.95,3.05,3.13,3.21,3.30,3.38,3.47,3.55,3.63,3.71,3.79,3.88,3.97,4};
        Log.i("ZZZZZZZ","PAR = "+PAR+" size = "+parTable_S.length);
        if (PAR>parTable_S[parTable_S.length-1]){    //greater
            PARt=49+31;
        }
        else if (PAR<parTable_S[0]){
            PARt=31;
        }
        else {
            for (int i=1; i<parTable_S.length;i++){
                if (parTable_S[i] >= PAR ){        //greater and equal

                    if (Math.abs(parTable_S[i]-PAR)<Math.abs(parTable_S[i-1]-PAR)){
                        PARt=i+31;
                        break;
                    }
                    else
                    {
                        PARt=i+30;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PARt);
        Arrays.sort(parTable_S);

        if (!Arrays.equals(parTable_S, parTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psyTable_S = {0,.03,.1,.17,.24,.31,.38,.46,.53,.60,.67,.74,.81,.88,.95,1.02,1.10,1.17,1.24,1.31,1.38,1.45,1.53,1.60,1.67,1.67,1.74,1.81,1.88,1.95,2.03,2.10,2.17,2.24,2.31,2.38,2.45,2.53,2.60,2.67,2.74,2.81,2.88,2.95,3.03,3.10,3.17,3.24,3.31,3.38,3.45,3.53,3.60,3.67,3.75,3.82};
        Log.i("ZZZZZZZ","PSY = "+PSY+" size = "+psyTable_S.length);
        if (PSY>psyTable_S[psyTable_S.length-1]){    //greater
            PSYt=54+36;
        }
        else if (PSY<psyTable_S[0]){
            PSYt=36;
        }
        else {
            for (int i=1; i<psyTable_S.length;i++){
                if (psyTable_S[i] >= PSY ){        //greater and equal

                    if (Math.abs(psyTable_S[i]-PSY)<Math.abs(psyTable_S[i-1]-PSY)){
                        PSYt=i+36;
                        break;
                    }
                    else
                    {
                        PSYt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PSYt);
        Arrays.sort(psyTable_S);

        if (!Arrays.equals(psyTable_S, psyTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] gsiTable_S =  {0,.04,.1,.16,.23,.29,.35,.41,.47,.54,.6,.66,.72,.79,.85,.91,.97,1.04,1.10,1.16,1.22,1.28,1.35,1.41,1.47,1.53,1.6,1.66,1.72,1.78,1.85,1.91,1.97,2.03,2.09,2.15,2.22,2.28,2.34,2.40,2.47,2.53,2.59,2.65,2.72,2.78,2.84,2.90,2.96,3.03,3.09,3.15,3.22,3.28,3.34,3.41,3.47,3.53,3.6};
        Log.i("ZZZZZZZ","GSI = "+GSI+" size = "+gsiTable_S.length);
        if (GSI>gsiTable_S[gsiTable_S.length-1]){    //greater
            GSIt=58+32;
        }
        else if (GSI<gsiTable_S[0]){
            GSIt=32;
        }
        else {
            for (int i=1; i<gsiTable_S.length;i++){
                if (gsiTable_S[i] >= GSI ){        //greater and equal

                    if (Math.abs(gsiTable_S[i]-GSI)<Math.abs(gsiTable_S[i-1]-GSI)){
                        GSIt=i+32;
                        break;
                    }
                    else
                    {
                        GSIt=i+31;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+GSIt);
        Arrays.sort(gsiTable_S);

        if (!Arrays.equals(gsiTable_S, gsiTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psdiTable_S = {0.78,.82,.88,.94,.99,1.05,1.11,1.16,1.22,1.28,1.33,1.39,1.45,1.50,1.56,1.62,1.67,1.73,1.79,1.84,1.90,1.96,2.01,2.07,2.13,2.18,2.24,2.3,2.35,2.41,2.47,2.52,2.58,2.64,2.69,2.75,2.81,2.86,2.92,2.98,3.03,3.09,3.15,3.21,3.26,3.32,3.37,3.43,3.49,3.54,3.6,3.66,3.72,3.78,3.83,3.89,3.95,4};
        Log.i("ZZZZZZZ","PSDI = "+PSDI+" size = "+psdiTable_S.length);
        if (PSDI>psdiTable_S[psdiTable_S.length-1]){    //greater
            PSDIt=4;
        }
        else if (PSDI<psdiTable_S[0]){
            PSDIt=30;
        }
        else {
            for (int i=1; i<psdiTable_S.length;i++){
                if (psdiTable_S[i] >= PSDI ){        //greater and equal

                    if (Math.abs(psdiTable_S[i]-PSDI)<Math.abs(psdiTable_S[i-1]-PSDI)){
                        PSDIt=i+30;
                        break;
                    }
                    else
                    {
                        PSDIt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PSDIt);
        Arrays.sort(psdiTable_S);

        if (!Arrays.equals(psdiTable_S, psdiTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] pstTable_S = {13,15,17,19,21,22,24,26,28,30,31,33,35,37,38,40,42,44,46,47,49,51,53,55,56,58,60,62,64,65,67,69,71,73,74,76,78,80,82,83,85,87,89,90};
        Log.i("ZZZZZZZ","PST = "+PST+" size = "+pstTable_S.length);
        if (PST>pstTable_S[pstTable_S.length-1]){    //greater
            PSTt=60+30;
        }
        else if (PST<pstTable_S[0]){
            PSTt=30;
        }
        else {
            for (int i=1; i<pstTable_S.length;i++){
                if (pstTable_S[i] >= PST ){        //greater and equal

                    if (Math.abs(pstTable_S[i]-PST)<Math.abs(pstTable_S[i-1]-PST)){
                        PSTt=i+30;
                        break;
                    }
                    else
                    {
                        PSTt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PSTt);
        Arrays.sort(pstTable_S);

        if (!Arrays.equals(pstTable_S, pstTable_S)){
            Log.i("FFFFFFFF","1");
        }

        // Takes the male tables' results when strGender equals male and the f results otherwise.
        // strGender comes from the answer flag in onCreate, so a flag of 1 selects the m fields.
        // These w fields are the only T scores that creatPDF prints and plots.
        wSOMt= (strGender.equals("male")? mSOMt: fSOMt);
        wI_St= (strGender.equals("male")? mI_St: fI_St);
        wO_Ct= (strGender.equals("male")? mO_Ct: fO_Ct);
        wDEPt= (strGender.equals("male")? mDEPt: fDEPt);
        wANXt= (strGender.equals("male")? mANXt: fANXt);
        wHOSt= (strGender.equals("male")? mHOSt: fHOSt);
        wPHOBt= (strGender.equals("male")? mPHOBt: fPHOBt);
        wPARt = (strGender.equals("male")? mPARt: fPARt);
        wPSYt= (strGender.equals("male")? mPSYt: fPSYt);
        wGSIt= (strGender.equals("male")? mGSIt: fGSIt);
        wPSDIt= (strGender.equals("male")? mPSDIt: fPSDIt);
        wPSTt= (strGender.equals("male")? mPSTt: fPSTt);

        // round scales by 100, rounds half up and scales back, so each chosen score keeps at most
        // two decimal places.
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

        // Tallies the first ninety answers by value for the count table and the pie chart. The
        // gender flag at index 90 is left out, and an answer outside 0 to 4 is counted nowhere.
        // The counters are fields that start at zero, so the tallies are right for a single call
        // of calculate.
        for (int i =0; i<90;i++){
            if (savedAnswers[i] ==0)
                num1++;
            else if (savedAnswers[i]==1)
                num2++;
            else if (savedAnswers[i]==2)
                num3++;
            else if (savedAnswers[i]==3)
                num4++;
            else if (savedAnswers[i]==4)
                num5++;

        }
        // The returned flag is ignored here. When the permission is missing, creatPDF runs later
        // from onRequestPermissionsResult, and only if the user grants it.
        isStoragePermissionGranted();

    }


    /**
     * Calls creatPDF at once and returns true when writing to external storage is allowed.
     * Otherwise it requests WRITE_EXTERNAL_STORAGE with request code 1 and returns false, leaving
     * the PDF to onRequestPermissionsResult.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                creatPDF();
                return true;
            } else {

                Log.v("PPPPPPp","Permission is revoked");
                // requestPermissions returns immediately. The user's answer arrives later in
                // onRequestPermissionsResult, so nothing after this call may assume the
                // permission.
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

    // Builds the SCL-90 PDF report and shows where it was saved.
    private void creatPDF() {

        // A4 is 595 by 842 points. The margins passed here are replaced on the next line by 20
        // left, 20 right, 91 top and 60 bottom. The 91-point top margin is the value that the
        // image positions below read through topMargin().
        Document document = new Document(PageSize.A4, 36, 36, 90, 36);
        document.setMargins(20, 20, 91, 60);
        // Set when iText or file I/O throws, so that after document.close() the method shows an
        // error text instead of the success message.
        boolean failed = false;

//------------------------------------store pdf-----------------------------------
        try {
            // The report goes to triangle/scl under the external storage root, and the folder is
            // created with mkdirs when missing. dir keeps this folder so viewMyPdf can build the
            // same path.
            File path = Environment.getExternalStorageDirectory();
            dir = new File(path.getAbsolutePath() + "/triangle/scl");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, filename);
            // PdfWriter.getInstance ties the document to the file stream. A FileNotFoundException
            // from the stream, for example when storage cannot be written, is an IOException and
            // lands in the outer catch.
            PdfWriter.getInstance(document, new FileOutputStream(file));

            //------------------------------------open pdf-----------------------------------
            document.open();
            document.add(new Chunk(""));
//------------------------------------fill pdf-----------------------------------
            try {
                // Each asset image is decoded into a Bitmap and re-encoded as PNG bytes, because
                // Image.getInstance here takes raw image bytes. An IOException while opening the
                // asset returns from creatPDF at once, so neither document.close() nor the status
                // update at the end runs.
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("scl_first_page.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // scaleToFit keeps the aspect ratio while limiting the image to the full page
                // width of 595 points and two thirds of the height, about 561 points.
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                // setAbsolutePosition places the image by its lower-left corner, independent of
                // the text flow. Here y is 842 / 3 + 91 / 2 - 12, about 314 points, so the cover
                // art fills the upper part of the page.
                image.setAbsolutePosition(0, (PageSize.A4.getHeight() / 3) + document.topMargin() / 2 - 12);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            FontSelector selector = new FontSelector();
            // The bundled font is loaded with Identity-H encoding and embedded, as the true
            // argument asks, which lets iText write the Persian glyphs as Unicode. A font that
            // cannot be loaded throws an exception handled by the outer catch.
            BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
            Font f = new Font(bf, 16);
            f.setColor(BaseColor.BLACK);
            selector.addFont(f);

            // Every text block is wrapped in a one-cell borderless table. iText 5 applies
            // right-to-left ordering and Arabic-script letter joining only in table cells or
            // column text with RUN_DIRECTION_RTL, so a plain Paragraph added to the document would
            // print the Persian letters unjoined and left to right.
            PdfPTable t1 = new PdfPTable(1);
            Paragraph p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(f);
            // The blank lines push the flowing text below the cover image. An absolutely placed
            // image takes no room in the flow, so without this padding the text would print over
            // it.
            p1.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

            PdfPCell c1 = new PdfPCell(p1);
            c1.setBorder(Rectangle.NO_BORDER);
            c1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t1.addCell(c1);
            document.add(t1);

            if (!strName.equals("")) {
                String fullName = strName;
            }
            // Name line. The age, gender, date and test-code lines that follow are built the same
            // way: one centered right-to-left cell in a one-column table.
            PdfPTable t2 = new PdfPTable(1);
            Paragraph p2 = new Paragraph();
            p2.setSpacingBefore(15);
            p2.setSpacingAfter(15);
            p2.setAlignment(Paragraph.ALIGN_CENTER);
            p2.setFont(f);
            p2.add("\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc: " + strName);
            PdfPCell c2 = new PdfPCell(p2);
            c2.setBorder(Rectangle.NO_BORDER);
            c2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t2.addCell(c2);
            document.add(t2);

            String age;
            // An age of 0 is printed as a dash.
            if (strAge == 0) {
                age = "-";
            } else {
                age = String.valueOf(strAge);
            }
            PdfPTable t4 = new PdfPTable(1);
            Paragraph p4 = new Paragraph();
            p4.setSpacingBefore(15);
            p4.setSpacingAfter(15);
            p4.setAlignment(Paragraph.ALIGN_CENTER);
            p4.setFont(f);
            p4.add("\u0633\u0646:  " + age);
            PdfPCell c4 = new PdfPCell(p4);
            c4.setBorder(Rectangle.NO_BORDER);
            c4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t4.addCell(c4);
            document.add(t4);

            String gender;
            // The printed gender follows strGender, the value derived from the answer flag, not
            // the original gender extra.
            if (strGender.equals("male")) {
                gender = "\u0645\u0631\u062f";
            } else {
                gender = "\u0632\u0646";
            }
            PdfPTable t6 = new PdfPTable(1);
            Paragraph p6 = new Paragraph();
            p6.setSpacingBefore(15);
            p6.setSpacingAfter(15);
            p6.setAlignment(Paragraph.ALIGN_CENTER);
            p6.setFont(f);
            p6.add("\u062c\u0646\u0633\u06cc\u062a: " + gender);
            PdfPCell c6 = new PdfPCell(p6);
            c6.setBorder(Rectangle.NO_BORDER);
            c6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t6.addCell(c6);
            document.add(t6);

            PdfPTable t7 = new PdfPTable(1);
            Paragraph p7 = new Paragraph();
            p7.setSpacingBefore(15);
            p7.setSpacingAfter(15);
            p7.setAlignment(Paragraph.ALIGN_CENTER);
            p7.setFont(f);
            // The timestamp uses the device's default locale and time zone at the moment the
            // report is built.
            p7.add("\u062a\u0627\u0631\u06cc\u062e \u0648 \u0633\u0627\u0639\u062a: " + DateFormat.getDateTimeInstance().format(new Date()));
            PdfPCell c7 = new PdfPCell(p7);
            c7.setBorder(Rectangle.NO_BORDER);
            c7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t7.addCell(c7);
            document.add(t7);

            PdfPTable t8 = new PdfPTable(1);
            Paragraph p8 = new Paragraph();
            p8.setSpacingBefore(15);
            p8.setSpacingAfter(15);
            p8.setAlignment(Paragraph.ALIGN_CENTER);
            p8.setFont(f);
            // replaceAll takes a regular expression, so the dot in .pdf matches any character and
            // every character followed by pdf is removed. For the name 1234.pdf this prints
            // scl-1234.
            p8.add("\u06a9\u062f \u0622\u0632\u0645\u0648\u0646: scl-" + filename.replaceAll(".pdf", ""));
            PdfPCell c8 = new PdfPCell(p8);
            c8.setBorder(Rectangle.NO_BORDER);
            c8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t8.addCell(c8);
            document.add(t8);

            // Page two holds the score grid. Each later page repeats the header and footer block
            // by hand right after newPage.
            document.newPage();

//for page 2+
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("header3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                // The header's lower-left corner sits at 842 - 91 + 24 = 775 points, inside the
                // top margin and above the text area. The footer starts at the page's lower-left
                // corner, in the bottom margin.
                image.setAbsolutePosition(0, PageSize.A4.getHeight() - document.topMargin() + 24);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("footer3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                image.setAbsolutePosition(0, 0);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            // Title block: the heading cell sits between two cells of blank lines that separate it
            // from the header art and from the grid.
            PdfPTable t9 = new PdfPTable(1);
            Paragraph p9 = new Paragraph();
            p9.setSpacingBefore(15);
            p9.setSpacingAfter(15);
            p9.setAlignment(Paragraph.ALIGN_CENTER);
            p9.setFont(f);
            p9.add("\n\n");
            PdfPCell c9 = new PdfPCell(p9);
            c9.setHorizontalAlignment(Element.ALIGN_CENTER);
            c9.setBorder(Rectangle.NO_BORDER);
            c9.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t9.addCell(c9);

            Paragraph p10 = new Paragraph();
            p10.setSpacingBefore(15);
            p10.setSpacingAfter(15);
            p10.setAlignment(Paragraph.ALIGN_CENTER);
            p10.setFont(f);
            p10.add("\u062c\u062f\u0648\u0644 \u0646\u0645\u0631\u0647 \u06af\u0630\u0627\u0631\u06cc  SCL90");
            PdfPCell c10 = new PdfPCell(p10);
            c10.setBorder(Rectangle.NO_BORDER);
            c10.setHorizontalAlignment(Element.ALIGN_CENTER);
            c10.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t9.addCell(c10);

            Paragraph p11 = new Paragraph();
            p11.setSpacingBefore(15);
            p11.setSpacingAfter(15);
            p11.setAlignment(Paragraph.ALIGN_CENTER);
            p11.setFont(f);
            p11.add("\n\n");
            PdfPCell c11 = new PdfPCell(p11);
            c11.setBorder(Rectangle.NO_BORDER);
            c11.setHorizontalAlignment(Element.ALIGN_CENTER);
            c11.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t9.addCell(c11);

            document.add(t9);

            // Nine scale labels, each followed by an empty string for the narrow spacer column
            // beside it: eighteen entries for the eighteen columns of t12.
            String[] points = {"\u0631\u0648\u0627\u0646 \u067e\u0631\u06cc\u0634\u06cc", "",
                    "\u067e\u0627\u0631\u0627\u0646\u0648\u06cc\u0627", "",
                    "\u0641\u0648\u0628\u06cc\u0627 (\u062a\u0631\u0633)", "",
                    "\u067e\u0631\u062e\u0627\u0634\u06af\u0631\u06cc", "",
                    "\u0627\u0636\u0637\u0631\u0627\u0628", "",
                    "\u0627\u0641\u0633\u0631\u062f\u06af\u06cc", "",
                    "\u062d\u0633\u0627\u0633\u06cc\u062a \u0628\u06cc\u0646 \u0641\u0631\u062f\u06cc", "",
                    "\u0648\u0633\u0648\u0627\u0633", "",
                    "\u062e\u0648\u062f\u0628\u06cc\u0645\u0627\u0631 \u0627\u0646\u06af\u0627\u0631\u06cc", ""};

            Font myCustomFont = new Font(bf, 10);
            myCustomFont.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont);

            PdfPCell c12 = new PdfPCell(p11);
            PdfPTable t12 = new PdfPTable(18);
            // Widths alternate 1 and 10, so the nine wide columns carry the labels and the narrow
            // ones act as spacers.
            float[] columnWidth = new float[]{1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10};
            t12.setWidths(columnWidth);

            for (int i = 0; i < points.length; i++) {
                Paragraph p12 = new Paragraph();
                p12.setSpacingBefore(15);
                p12.setSpacingAfter(15);
                p12.setAlignment(Paragraph.ALIGN_CENTER);
                p12.setFont(myCustomFont);
                // Entries are read from the end, so i = 0 takes the trailing empty string for the
                // leftmost narrow column and i = 1 takes the last label. The table fills left to
                // right, so the first label in points ends up in the rightmost column, where
                // right-to-left reading starts.
                p12.add(points[points.length - i - 1]);
                PdfPCell c = new PdfPCell(p12);
                // Shades columns 0 and 1, 4 and 5, and so on: every other label together with its
                // spacer, starting from the left.
                if (i == 0 || i == 1 ||
                        i == 4 || i == 5 ||
                        i == 8 || i == 9 ||
                        i == 12 || i == 13 ||
                        i == 16 || i == 17) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));

                }
                c.setBorder(Rectangle.TOP);
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t12.addCell(c);
            }

            document.add(t12);

            PdfPTable t13 = new PdfPTable(18);
            // Eighteen equal columns, one pair per scale. 1 + 10 and 5.5 + 5.5 both make 11, so
            // each label pair of t12 is exactly as wide as a pair here, and the labels and shaded
            // bands line up across both tables.
            columnWidth = new float[]{5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f
                    , 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f};
            t13.setWidths(columnWidth);

            // Caption row: the same two captions repeated for each of the nine pairs. In every
            // grid row the left cell of a pair holds an item number or a value, and the right cell
            // its answer or caption.
            for (int j = 0; j < 9; j++) {
                Log.i("LLLLL", String.valueOf(j));
                Paragraph p13 = new Paragraph();
                p13.setSpacingBefore(15);
                p13.setSpacingAfter(15);
                p13.setAlignment(Paragraph.ALIGN_CENTER);
                p13.setFont(myCustomFont);
                p13.add("\u0633\u0648\u0627\u0644");
                PdfPCell c = new PdfPCell(p13);
                // j % 2 == 0 shades pairs 0, 2, 4, 6 and 8, the same pairs every later row shades,
                // so each scale's column reads as one band.
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setBorder(Rectangle.TOP);
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p14 = new Paragraph();
                p14.setSpacingBefore(15);
                p14.setSpacingAfter(15);
                p14.setAlignment(Paragraph.ALIGN_CENTER);
                p14.setFont(myCustomFont);
                p14.add("\u0646\u0645\u0631\u0647");
                PdfPCell c3 = new PdfPCell(p14);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setBorder(Rectangle.TOP);
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            // Each dataNIdeal array is one grid row. Entry j is the one-based item number shown
            // under scale j, and the pairs run SOM, O_C, I_S, DEP, ANX, HOS, PHOB, PAR and PSY
            // from the left. Item 1, index 0, heads the SOM column, matching the first index
            // summed into som.
            int[] data1Ideal = new int[]{1, 3, 6, 5, 2, 11, 13, 8, 7};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(data1Ideal[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                // Subtracting 1 turns the one-based item number into the array index, so item 11
                // shows savedAnswers[10].
                p16.add(String.valueOf(savedAnswers[data1Ideal[j] - 1]));
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            int[] data2Ideal = new int[]{4, 9, 21, 14, 17, 24, 25, 18, 16};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(data2Ideal[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                p16.add(String.valueOf(savedAnswers[data2Ideal[j] - 1]));
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            int[] data3Ideal = new int[]{12, 10, 34, 15, 23, 63, 47, 43, 35};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(data3Ideal[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                p16.add(String.valueOf(savedAnswers[data3Ideal[j] - 1]));
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            int[] data4Ideal = new int[]{27, 28, 36, 20, 33, 67, 50, 68, 62};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(data4Ideal[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                p16.add(String.valueOf(savedAnswers[data4Ideal[j] - 1]));
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            int[] data5Ideal = new int[]{40, 38, 37, 22, 39, 74, 70, 76, 77};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(data5Ideal[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                p16.add(String.valueOf(savedAnswers[data5Ideal[j] - 1]));
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            int[] data6Ideal = new int[]{42, 45, 41, 26, 57, 81, 75, 83, 84};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(data6Ideal[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                p16.add(String.valueOf(savedAnswers[data6Ideal[j] - 1]));
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            // From this row on some scales have no more items, and -1 marks such a slot. Both
            // cells of that pair stay empty and savedAnswers is not read, so -1 never reaches the
            // index.
            int[] data7Ideal = new int[]{48, 46, 61, 29, 72, -1, 82, -1, 85};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data7Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data7Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data7Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data7Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            int[] data8Ideal = new int[]{49, 51, 69, 30, 78, -1, 86, -1, 87};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data8Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data8Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data8Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data8Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            int[] data9Ideal = new int[]{52, 55, 73, 31, 80, -1, -1, -1, 88};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data9Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data9Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data9Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data9Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            int[] data10Ideal = new int[]{53, 65, -1, 32, -1, -1, -1, -1, 90};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data10Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data10Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data10Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data10Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            int[] data11Ideal = new int[]{56, -1, -1, 54, -1, -1, -1, -1, -1};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data11Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data11Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data11Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data11Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            // This array has ten entries, but the loop reads only the first nine, one per scale
            // pair.
            int[] data12Ideal = new int[]{58, -1, -1, 71, -1, -1, -1, -1, -1, -1};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data12Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data12Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data12Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data12Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            // The last row carries only item 79, the thirteenth DEP item, because DEP has more
            // items than any other scale. As in the row before, only the first nine of the ten
            // entries are read.
            int[] data13Ideal = new int[]{-1, -1, -1, 79, -1, -1, -1, -1, -1, -1};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                if (data13Ideal[j] == -1) {
                    p15.add("");
                } else {
                    p15.add(String.valueOf(data13Ideal[j]));
                }
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                if (data13Ideal[j] == -1) {
                    p16.add("");
                } else {
                    p16.add(String.valueOf(savedAnswers[data13Ideal[j] - 1]));
                }
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            // Total row: the integer sums kept from calculate. The double fields no longer hold
            // these sums because calculate divided them into means.
            int[] dataSMWithJama = new int[]{som, o_c, i_s, dep, anx, hos, phob, par, psy};
            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(dataSMWithJama[j]));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont);
                p16.add("\u062c\u0645\u0639");
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }

            // Mean row: the nine scale fields after calculate's division, rounded to two places,
            // with the caption in a smaller 7-point font so it fits the narrow cell. A SOM sum of
            // 7 prints 0.58, from 7 / 12 = 0.5833.
            double[] dataPoint = new double[]{SOM, O_C, I_S, DEP, ANX, HOS, PHOB, PAR, PSY};
            Font myCustomFont2 = new Font(bf, 7);
            myCustomFont.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont2);

            for (int j = 0; j < 9; j++) {
                Paragraph p15 = new Paragraph();
                p15.setSpacingBefore(15);
                p15.setSpacingAfter(15);
                p15.setAlignment(Paragraph.ALIGN_CENTER);
                p15.setFont(myCustomFont);
                p15.add(String.valueOf(round(dataPoint[j], 2)));
                PdfPCell c = new PdfPCell(p15);
                c.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c.setHorizontalAlignment(Element.ALIGN_CENTER);
                c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c);

                Paragraph p16 = new Paragraph();
                p16.setSpacingBefore(15);
                p16.setSpacingAfter(15);
                p16.setAlignment(Paragraph.ALIGN_CENTER);
                p16.setFont(myCustomFont2);
                p16.add("\u0645\u06cc\u0627\u0646\u06af\u06cc\u0646");
                PdfPCell c3 = new PdfPCell(p16);
                c3.setBorder(Rectangle.NO_BORDER);
                if (j % 2 == 0) {
                    c3.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                }
                c3.setHorizontalAlignment(Element.ALIGN_CENTER);
                c3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t13.addCell(c3);
            }
            document.add(t13);

            // Summary under the grid: GSI as the mean over all ninety items, PST as the count of
            // nonzero answers and PSDI as their mean level. PST is a whole number but still passes
            // through round, so it prints in a form like 60.0.
            PdfPTable t14 = new PdfPTable(1);
            Paragraph pScader = new Paragraph();
            pScader.setSpacingBefore(15);
            pScader.setSpacingAfter(15);
            pScader.setAlignment(Paragraph.ALIGN_CENTER);
            pScader.setFont(myCustomFont);
            pScader.add("\n\n\n");
            PdfPCell c14scader = new PdfPCell(pScader);
            c14scader.setHorizontalAlignment(Element.ALIGN_CENTER);
            c14scader.setBorder(Rectangle.NO_BORDER);
            c14scader.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t14.addCell(c14scader);

            Paragraph p17 = new Paragraph();
            p17.setSpacingBefore(15);
            p17.setSpacingAfter(15);
            p17.setAlignment(Paragraph.ALIGN_CENTER);
            p17.setFont(myCustomFont);
            p17.add("GSI = " + String.valueOf(round(GSI, 2)));
            PdfPCell c17 = new PdfPCell(p17);
            c17.setBorder(Rectangle.NO_BORDER);
            c17.setHorizontalAlignment(Element.ALIGN_CENTER);
            c17.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t14.addCell(c17);

            Paragraph p18 = new Paragraph();
            p18.setSpacingBefore(15);
            p18.setSpacingAfter(15);
            p18.setAlignment(Paragraph.ALIGN_CENTER);
            p18.setFont(myCustomFont);
            p18.add("PST = " + String.valueOf(round(PST, 2)));
            PdfPCell c18 = new PdfPCell(p18);
            c18.setBorder(Rectangle.NO_BORDER);
            c18.setHorizontalAlignment(Element.ALIGN_CENTER);
            c18.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t14.addCell(c18);

            Paragraph p19 = new Paragraph();
            p19.setSpacingBefore(15);
            p19.setSpacingAfter(15);
            p19.setAlignment(Paragraph.ALIGN_CENTER);
            p19.setFont(myCustomFont);
            // When every answer is 0, PSDI is NaN. round turns it into 0 because Math.round of NaN
            // is 0, so the report prints 0.0.
            p19.add("PSDI = " + String.valueOf(round(PSDI, 2)));
            PdfPCell c19 = new PdfPCell(p19);
            c19.setBorder(Rectangle.NO_BORDER);
            c19.setHorizontalAlignment(Element.ALIGN_CENTER);
            c19.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t14.addCell(c19);

            document.add(t14);

            document.newPage();

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("header3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                image.setAbsolutePosition(0, PageSize.A4.getHeight() - document.topMargin() + 24);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("footer3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                image.setAbsolutePosition(0, 0);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            // T-score profile chart: the nine scales, then GSI, PSDI and PST
            LineChart lineChart = new LineChart(this);
            // The chart is a view created in code and never attached to the screen. It only serves
            // to render a bitmap for the PDF.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            ArrayList<Entry> emptyValues = new ArrayList<>();
            new LineDataSet(emptyValues, "Data set");

            // Entries use x = 1 to 9 in the same order as xLabel, so each point sits at its
            // scale's name. GSI, PSDI and PST go into a second data set at x = 10 to 12, so the
            // line does not join PSY to GSI.
            ArrayList<Entry> scaleValues = new ArrayList<>();
            scaleValues.add(new Entry(1, (float) wSOMt));
            scaleValues.add(new Entry(2, (float) wO_Ct));
            scaleValues.add(new Entry(3, (float) wI_St));
            scaleValues.add(new Entry(4, (float) wDEPt));
            scaleValues.add(new Entry(5, (float) wANXt));
            scaleValues.add(new Entry(6, (float) wHOSt));
            scaleValues.add(new Entry(7, (float) wPHOBt));
            scaleValues.add(new Entry(8, (float) wPARt));
            scaleValues.add(new Entry(9, (float) wPSYt));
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
            // Both y axes run from 30 to 90 with exactly seven labels, forced by the true
            // argument, which gives ticks at 30, 40 and so on up to 90.
            leftAxis.setAxisMinimum(30f);
            leftAxis.setAxisMaximum(90f);
            leftAxis.setLabelCount(7, true);
            rightAxis.setAxisMinimum(30f);
            rightAxis.setAxisMaximum(90f);
            rightAxis.setLabelCount(7, true);
            // The x axis spans 0 to 13, so the first and last points, at 1 and 12, sit inside the
            // plot rather than on its edges. Positions 0 and 13 get empty labels from xLabel.
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(13f);
            xAxis.setLabelCount(13);

            // Red solid reference lines across the score axis at T = 50 and T = 65.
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

            LimitLine verticalLine = new LimitLine(9.5f);
            verticalLine.setLineColor(Color.RED);
            verticalLine.disableDashedLine();
            verticalLine.setLineWidth(1f);

            lineChart.getLegend().setEnabled(false);
            lineChart.getDescription().setEnabled(false);

            final String[] xLabel = {"", "SOM", "O-C", "I-S", "DEP",
                    "ANX", "HOS", "PHOB",
                    "PAR", "PSY", "GSI", "PSDI", "PST", ""};
            xAxis.setLabelRotationAngle(270f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis asks for labels only at positions inside its 0 to 13 range, and the
                    // int cast drops any fraction, so a position of 9.5 would show the PSY label.
                    return xLabel[(int) value];
                }

                public int getDecimalDigits() {
                    return 0;
                }
            });

            // Measuring with exact specs of 842 by 595 pixels, the A4 height as width and the A4
            // width as height, and then calling layout gives the off-screen view a landscape size.
            // Without these two calls the view has zero size and getChartBitmap has nothing to
            // draw.
            lineChart.measure(View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
            lineChart.layout(0, 0, lineChart.getMeasuredWidth(), lineChart.getMeasuredHeight());
            ByteArrayOutputStream chartStream = new ByteArrayOutputStream();
            lineChart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, chartStream);

            Image chartImage = Image.getInstance(chartStream.toByteArray());
            chartImage.setAlignment(Image.ALIGN_CENTER);
            // The chart is fitted to 595 points wide by about 549 high while keeping its 842:595
            // ratio, so it ends up 595 by about 420 points. Placed at y = 842 / 3 + 91 / 2 + 20,
            // about 346, its top reaches about 767, just below the header at 775.
            chartImage.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3 - 12);
            chartImage.setAbsolutePosition(0, (PageSize.A4.getHeight() / 3) + document.topMargin() / 2 + 20);
            document.add(chartImage);

            Font myCustomFont3 = new Font(bf, 12);
            myCustomFont3.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont3);
            PdfPTable t21 = new PdfPTable(1);
            Paragraph pp1 = new Paragraph();
            pp1.setSpacingBefore(15);
            pp1.setSpacingAfter(15);
            pp1.setAlignment(Paragraph.ALIGN_CENTER);
            pp1.setFont(myCustomFont3);
            // Blank lines push the title and the T-score table below the chart, which is an
            // absolute image and takes no room in the flow.
            pp1.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            PdfPCell c21 = new PdfPCell(pp1);
            c21.setBorder(Rectangle.NO_BORDER);
            c21.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t21.addCell(c21);

            Paragraph pp2 = new Paragraph();
            pp2.setSpacingBefore(15);
            pp2.setSpacingAfter(15);
            pp2.setAlignment(Paragraph.ALIGN_CENTER);
            pp2.setFont(myCustomFont3);
            pp2.add("\u0646\u06cc\u0645\u0631\u062e \u0631\u0648\u0627\u0646\u06cc (\u067e\u0631\u0648\u0641\u0627\u06cc\u0644) \u06a9\u0644\u06cc\u0646\u06cc\u06a9\u06cc \u0622\u0632\u0645\u0648\u0646 ");
            pp2.add("SCL-90-R");
            PdfPCell c22 = new PdfPCell(pp2);
            c22.setBorder(Rectangle.NO_BORDER);
            c22.setHorizontalAlignment(Element.ALIGN_CENTER);
            c22.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t21.addCell(c22);

            Paragraph pp3 = new Paragraph();
            pp3.setSpacingBefore(15);
            pp3.setSpacingAfter(15);
            pp3.setAlignment(Paragraph.ALIGN_CENTER);
            pp3.setFont(myCustomFont3);
            pp3.add("\n\n\n\n\n\n\n\n\n\n\n");
            PdfPCell c23 = new PdfPCell(pp3);
            c23.setBorder(Rectangle.NO_BORDER);
            c23.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t21.addCell(c23);

            document.add(t21);

            String[] propertiesScader = new String[]
                    {"SOM", "O-C", "I-S", "DEP",
                            "ANX", "HOS", "PHOB",
                            "PAR", "PSY", "GSI",
                            "PSDI", "PST"};

            Font myCustomFont5 = new Font(bf, 10);
            myCustomFont5.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont5);

            // Thirteen columns: a caption cell followed by the twelve scale names, then a caption
            // cell followed by the twelve T scores, so each score sits directly under its name.
            PdfPTable t26 = new PdfPTable(13);

            Paragraph pp10 = new Paragraph();
            pp10.setSpacingBefore(15);
            pp10.setSpacingAfter(15);
            pp10.setAlignment(Paragraph.ALIGN_CENTER);
            pp10.setFont(myCustomFont5);
            pp10.add("\u0646\u0627\u0645 \u0645\u0642\u06cc\u0627\u0633");
            PdfPCell cc1 = new PdfPCell(pp10);
            cc1.setBorder(Rectangle.NO_BORDER);
            cc1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t26.addCell(cc1);

            for (int i = 0; i < propertiesScader.length; i++) {
                PdfPCell cc2;
                Paragraph pp11 = new Paragraph();
                pp11.setSpacingBefore(15);
                pp11.setSpacingAfter(15);
                pp11.setAlignment(Paragraph.ALIGN_CENTER);
                pp11.setFont(myCustomFont5);
                pp11.add(propertiesScader[i]);
                cc2 = new PdfPCell(pp11);
                cc2.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                cc2.setBorder(Rectangle.NO_BORDER);
                cc2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t26.addCell(cc2);
            }

            Paragraph pp12 = new Paragraph();
            pp12.setSpacingBefore(15);
            pp12.setSpacingAfter(15);
            pp12.setAlignment(Paragraph.ALIGN_CENTER);
            pp12.setFont(myCustomFont5);
            pp12.add("T \u0646\u0645\u0631\u0647 ");
            PdfPCell cc3 = new PdfPCell(pp12);
            cc3.setBorder(Rectangle.NO_BORDER);
            cc3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t26.addCell(cc3);

            // Same order as propertiesScader. The lookups produce whole numbers, so each value
            // prints in a form like 41.0.
            double[] TValueNumbers = new double[]{wSOMt, wO_Ct, wI_St, wDEPt,
                    wANXt, wHOSt, wPHOBt,
                    wPARt, wPSYt, wGSIt, wPSDIt, wPSTt};

            for (int i = 0; i < TValueNumbers.length; i++) {
                Paragraph pp13 = new Paragraph();
                pp13.setSpacingBefore(15);
                pp13.setSpacingAfter(15);
                pp13.setAlignment(Paragraph.ALIGN_CENTER);
                pp13.setFont(myCustomFont5);
                pp13.add(String.valueOf(TValueNumbers[i]));
                PdfPCell cc4 = new PdfPCell(pp13);
                cc4.setBorder(Rectangle.NO_BORDER);
                cc4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t26.addCell(cc4);
            }
            document.add(t26);
            // Page four holds the header, the footer, a small title image and one cell with a text
            // for each scale.
            document.newPage();

//------------------------------------header-----------------------------------
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("header3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                image.setAbsolutePosition(0, PageSize.A4.getHeight() - document.topMargin() + 24);
                document.add(image);
            } catch (IOException e) {
                return;
            }
//------------------------------------footer-----------------------------------
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("footer3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                image.setAbsolutePosition(0, 0);
                document.add(image);
            } catch (IOException e) {
                return;
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("navar.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // The small image sits 10 points below the top margin line, at y = 842 - 91 - 10 =
                // 741, no wider than half the page and no taller than a tenth of it.
                float newY = PageSize.A4.getHeight() - document.topMargin() - 10;
                image.scaleToFit(PageSize.A4.getWidth() / 2, PageSize.A4.getHeight() / 10);
                image.setAbsolutePosition(12, newY);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            PdfPTable t25 = new PdfPTable(1);
            Paragraph ppNavar = new Paragraph();
            ppNavar.setSpacingBefore(15);
            ppNavar.setSpacingAfter(15);

            // Paragraph.setFont only affects text added after the call. The heading added next
            // comes out in the blue 14-point font, and everything added after the switch to the
            // 11-point black font below uses that font.
            Font myCustomFont21 = new Font(bf, 14);
            myCustomFont21.setColor(BaseColor.BLUE);
            ppNavar.setAlignment(Element.ALIGN_RIGHT);
            ppNavar.setFont(myCustomFont21);
            ppNavar.add("\n");
            ppNavar.add("\u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u0645\u0642\u06cc\u0627\u0633\u200c\u0647\u0627");
            ppNavar.add("\n");
            ppNavar.add("\n");

            Font myCustomFont20 = new Font(bf, 11);
            myCustomFont20.setColor(BaseColor.BLACK);
            ppNavar.setFont(myCustomFont20);
            // Each block prints a scale code, a caption in brackets, the chosen T score from the w
            // fields and a fixed description. The blocks run GSI, PST, PSDI and then the nine
            // scales in an order of their own, not the chart's.
            ppNavar.add(" GSI ");
            ppNavar.add("(\u0634\u0627\u062e\u0635 \u06a9\u0644\u06cc \u0639\u0644\u0627\u0626\u0645 \u0645\u0631\u0636\u06cc)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wGSIt));
            ppNavar.add("\n");
            ppNavar.add("GSI\u0628\u0647\u062a\u0631\u06cc\u0646 \u0646\u0634\u0627\u0646\u0647 \u0628\u0631\u0627\u064a \u0633\u0637\u062d \u06cc\u0627 \u0639\u0645\u0642 \u06cc\u06a9 \u0646\u0627\u0631\u0627\u062d\u062a\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0627\u0633\u062a \u0648 \u0645\u06cc\u0628\u0627\u06cc\u0633\u062a \u062f\u0631 \u0645\u0648\u0627\u0631\u062f\u064a \u06a9\u0647 \u06a9\u0647 \u0627\u062d\u062a\u06cc\u0627\u062c \u0628\u0647 \u06cc\u06a9 \u0633\u0646\u062c\u0634 \u062e\u0644\u0627\u0635\u0647 \u0627\u0633\u062a \u0645\u0648\u0631\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0642\u0631\u0627\u0631 \u06af\u06cc\u0631\u062f. \u0647\u0645\u0686\u0646\u06cc\u0646 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u062f\u0631 \u062e\u0635\u0648\u0635 \u062a\u0639\u062f\u0627\u062f \u0639\u0644\u0627\u0626\u0645 \u0648 \u0634\u062f\u062a \u0646\u0627\u0631\u0627\u062d\u062a\u06cc \u0627\u0632 \u0622\u0646\u0647\u0627 \u0646\u0634\u0627\u0646 \u0645\u06cc\u062f\u0647\u062f. \u0627\u0641\u0631\u0627\u062f \u0628\u0627 \u0646\u0645\u0631\u0647 \u0628\u0627\u0644\u0627\u062a\u0631 \u0627\u0632 0/7\u0645\u0628\u062a\u0644\u0627 \u0628\u0647 \u0627\u062e\u062a\u0644\u0627\u0644 \u0631\u0648\u0627\u0646\u06cc \u062a\u0644\u0642\u06cc \u0645\u06cc\u0634\u0648\u0646\u062f. ");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" PST ");
            ppNavar.add("(\u062a\u0639\u062f\u0627\u062f \u0639\u0644\u0627\u0626\u0645 \u0645\u0631\u0636\u06cc \u0645\u062b\u0628\u062a)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wPSTt));
            ppNavar.add("\n");
            ppNavar.add("\u0634\u0645\u0627\u0631\u0634 \u0633\u0627\u062f\u0647 \u062a\u0639\u062f\u0627\u062f \u0639\u0644\u0627\u0626\u0645\u06cc \u0627\u0633\u062a \u06a9\u0647 \u062e\u0648\u062f \u0628\u06cc\u0645\u0627\u0631 \u0628\u0647 \u062f\u0627\u0631\u0627 \u0628\u0648\u062f\u0646 \u0622\u0646 \u0627\u0630\u0639\u0627\u0646 \u062f\u0627\u0631\u062f.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" PSDI ");
            ppNavar.add("(\u0633\u0637\u062d \u0646\u0627\u0631\u0627\u062d\u062a\u06cc \u0627\u0632 \u0639\u0644\u0627\u0626\u0645 \u0645\u062b\u0628\u062a)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wPSDIt));
            ppNavar.add("\n");
            ppNavar.add("\u06cc\u06a9 \u0633\u0646\u062c\u0634 \u062e\u0627\u0644\u0635 \u0627\u0632 \u0634\u062f\u062a \u0646\u0627\u0631\u0627\u062d\u062a\u06cc \u0627\u0633\u062a \u06cc\u0639\u0646\u06cc \u06cc\u06a9 \u0633\u0646\u062c\u0634 \u0627\u0635\u0644\u0627\u062d \u0634\u062f\u0647 \u0628\u0631\u0627\u064a \u0634\u062f\u062a \u0639\u0644\u0627\u0626\u0645 \u0627\u0633\u062a.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" Som ");
            ppNavar.add("(\u0634\u06a9\u0627\u06cc\u0627\u062a \u062c\u0633\u0645\u0627\u0646\u06cc)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wSOMt));
            ppNavar.add("\n");
            ppNavar.add("\u0627\u06cc\u0646 \u0634\u0627\u062e\u0635 \u0646\u0634\u0627\u0646 \u062f\u0647\u0646\u062f\u0647 \u0645\u0642\u062f\u0627\u0631 \u0627\u0633\u062a\u0631\u0633 \u0648 \u0627\u0636\u0637\u0631\u0627\u0628 \u062f\u0631 \u0631\u0627\u0628\u0637\u0647 \u0628\u0627 \u0646\u0634\u0627\u0646\u0647 \u0647\u0627\u06cc \u0628\u062f\u0646\u06cc \u0633\u062a. \u0645\u0627\u0646\u0646\u062f \u062f\u0631\u062f \u06cc\u0627 \u062e\u0633\u062a\u06af\u06cc. \u0641\u06a9\u0631 \u0647\u0627 \u0648 \u0627\u062d\u0633\u0627\u0633\u0627\u062a \u0648 \u0631\u0641\u062a\u0627\u0631 \u0647\u0627\u06cc \u0634\u062f\u06cc\u062f\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u0645\u0648\u0631\u062f \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f \u06a9\u0647 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0632\u0646\u062f\u06af\u06cc \u0631\u0648\u0632\u0645\u0631\u0647 \u0631\u0627 \u062a\u062d\u062a \u062a\u0627\u062b\u06cc\u0631 \u0642\u0631\u0627\u0631 \u062f\u0647\u062f. \u0627\u0644\u0628\u062a\u0647 \u062f\u0631\u062f \u0648\u0633\u0627\u06cc\u0631 \u0645\u0648\u0627\u0631\u062f \u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u0648\u0627\u0642\u0639\u06cc \u0648 \u0628\u0631 \u0627\u062b\u0631 \u06cc\u06a9 \u0645\u0634\u06a9\u0644 \u067e\u0632\u0634\u06a9\u06cc \u0628\u0627\u0634\u062f.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" I-S ");
            ppNavar.add("(\u062d\u0633\u0627\u0633\u06cc\u062a \u0628\u06cc\u0646 \u0641\u0631\u062f\u06cc)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wI_St));
            ppNavar.add("\n");
            ppNavar.add("\u0628\u0647 \u062a\u0648\u0627\u0646\u0627\u06cc\u06cc \u0627\u0631\u0632\u06cc\u0627\u0628\u06cc \u0635\u062d\u06cc\u062d \u0635\u0641\u0627\u062a\u060c \u062a\u0648\u0627\u0646\u0627\u06cc\u06cc \u0648 \u062c\u0627\u06cc\u06af\u0627\u0647 \u062f\u06cc\u06af\u0631\u0627\u0646 \u062a\u0648\u0633\u0637 \u0639\u0644\u0627\u0626\u0645 \u063a\u06cc\u0631 \u06a9\u0644\u0627\u0645\u06cc \u062d\u0633\u0627\u0633\u06cc\u062a \u0628\u06cc\u0646 \u0641\u0631\u062f\u06cc\u06af\u0641\u062a\u0647 \u0645\u06cc \u0634\u0648\u062f.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" O-C ");
            ppNavar.add("(\u0648\u0633\u0648\u0627\u0633 \u0648 \u0627\u062c\u0628\u0627\u0631)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wO_Ct));
            ppNavar.add("\n");
            ppNavar.add("\u0634\u0627\u0645\u0644 \u0627\u0641\u06a9\u0627\u0631\u060c \u062a\u0635\u0627\u0648\u06cc\u0631 \u06cc\u0627 \u063a\u0631\u0627\u06cc\u0632 \u0646\u0627\u062e\u0648\u0627\u0633\u062a\u0647 \u0648 \u0622\u0632\u0627\u0631 \u062f\u0647\u0646\u062f\u0647 \u0647\u0633\u062a\u0646\u062f \u06a9\u0647 \u0628\u0647 \u0630\u0647\u0646 \u0641\u0631\u062f \u0647\u062c\u0648\u0645 \u0645\u06cc \u0622\u0648\u0631\u0646\u062f \u0648 \u0628\u0627\u0639\u062b \u0645\u0642\u062f\u0627\u0631\u0632\u06cc\u0627\u062f\u06cc \u0627\u0633\u062a\u0631\u0633 \u06cc\u0627 \u0646\u0627\u0631\u0627\u062d\u062a\u06cc \u0628\u0647 \u0641\u0631\u062f \u0648\u0627\u0631\u062f \u0645\u06cc \u06a9\u0646\u0646\u062f. \u0641\u0631\u062f \u0633\u0639\u06cc \u0645\u06cc \u06a9\u0646\u062f \u0627\u06cc\u0646 \u0627\u0641\u06a9\u0627\u0631 \u0648 \u063a\u0631\u0627\u06cc\u0632 \u0631\u0627 \u0628\u0627 \u0627\u0646\u062c\u0627\u0645 \u06a9\u0627\u0631 \u0647\u0627\u06cc\u06cc \u0627\u0632 \u0630\u0647\u0646 \u062e\u0648\u062f \u062f\u0648\u0631 \u06a9\u0646\u062f.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" DEP ");
            ppNavar.add("(\u0627\u0641\u0633\u0631\u062f\u06af\u06cc)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wDEPt));
            ppNavar.add("\n");
            ppNavar.add("\u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0628\u0627 \u0639\u0644\u062a \u06cc\u0627 \u0628\u062f\u0648\u0646 \u0639\u0644\u062a \u0628\u06cc\u0631\u0648\u0646\u06cc \u0627\u062d\u0633\u0627\u0633 \u0646\u0627\u0631\u0627\u062d\u062a\u06cc \u06a9\u0646\u06cc\u062f \u0648 \u062e\u0644\u0642 \u0634\u0645\u0627 \u067e\u0627\u06cc\u06cc\u0646 \u0628\u0627\u0634\u062f. \u0628\u06cc\u0645\u0627\u0631\u06cc \u0627\u0641\u0633\u0631\u062f\u06af\u06cc \u0628\u0627\u0639\u062b\u0627\u062d\u0633\u0627\u0633 \u0647\u0627\u06cc \u0628\u062f\u060c \u0644\u0630\u062a \u0646\u0628\u0631\u062f\u0646 \u0627\u0632 \u0686\u06cc\u0632 \u0647\u0627\u06cc\u06cc \u06a9\u0647 \u0642\u0628\u0644\u0627 \u0644\u0630\u062a \u0645\u06cc \u0628\u0631\u062f\u06cc\u062f \u0648 ... \u0627\u0633\u062a.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" ANX ");
            ppNavar.add("(\u0627\u0636\u0637\u0631\u0627\u0628)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wANXt));
            ppNavar.add("\n");
            ppNavar.add("\u062a\u0631\u0633 \u0648 \u0646\u06af\u0631\u0627\u0646\u06cc \u0632\u06cc\u0627\u062f \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u0628\u0647 \u0634\u06a9\u0644 \u0647\u0627\u06cc \u0645\u062e\u062a\u0644\u0641\u06cc \u0628\u0631\u0648\u0632 \u06a9\u0646\u062f. \u0645\u062b\u0644\u0627 \u062d\u0645\u0644\u0647 \u0647\u0627\u06cc \u062a\u0631\u0633\u060c \u062a\u0631\u0633 \u062f\u0631 \u0647\u0645\u0647 \u062c\u0646\u0628\u0647 \u0647\u0627\u06cc\u0632\u0646\u062f\u06af\u06cc\u060c \u0627\u0636\u0637\u0631\u0627\u0628 \u0627\u062c\u062a\u0645\u0627\u0639\u06cc\u060c \u062a\u0631\u0633 \u0627\u0632 \u0645\u06a9\u0627\u0646 \u0647\u0627\u06cc \u0628\u0627\u0632 \u0648 \u0628\u0633\u062a\u0647 \u0648 \u0627\u0636\u0637\u0631\u0627\u0628 \u062c\u062f\u0627\u06cc\u06cc.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" PHOB ");
            ppNavar.add("(\u062a\u0631\u0633 \u062e\u0627\u0635)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wPHOBt));
            ppNavar.add("\n");
            ppNavar.add("\u062a\u0631\u0633 \u062e\u06cc\u0644\u06cc \u0634\u062f\u06cc\u062f \u0648 \u06cc\u0627 \u063a\u06cc\u0631 \u0645\u0646\u0637\u0642\u06cc \u0627\u0632 \u06cc\u06a9 \u0634\u06cc \u06cc\u0627 \u0645\u06a9\u0627\u0646 \u06cc\u0627 \u0645\u0648\u0636\u0648\u0639 \u062e\u0627\u0635.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" PAR ");
            ppNavar.add("(\u067e\u0627\u0631\u0627\u0646\u0648\u06cc\u0627 \u06cc\u0627 \u0628\u062f\u0628\u06cc\u0646\u06cc)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wPARt));
            ppNavar.add("\n");
            ppNavar.add("\u0645\u0634\u062e\u0635\u0647 \u0627\u06cc\u0646 \u0645\u0642\u06cc\u0627\u0633 \u062a\u0648\u0647\u0645\u0627\u062a \u062a\u0648\u0637\u0626\u0647\u060c \u0628\u062f\u0628\u06cc\u0646\u06cc \u0634\u062f\u06cc\u062f \u0628\u062f\u0648\u0646 \u062f\u0644\u06cc\u0644 \u0645\u0646\u0637\u0642\u06cc \u0648 \u0639\u062f\u0645 \u0627\u0639\u062a\u0645\u0627\u062f \u0628\u0647 \u062f\u06cc\u06af\u0631\u0627\u0646 \u0627\u0633\u062a.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" HOS ");
            ppNavar.add("(\u062e\u0635\u0648\u0645\u062a)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wHOSt));
            ppNavar.add("\n");
            ppNavar.add("\u0628\u0647 \u0635\u0648\u0631\u062a \u0631\u0641\u062a\u0627\u0631 \u0647\u0627\u06cc \u062e\u0634\u0646 \u062a\u0648\u0636\u06cc\u062d \u062f\u0627\u062f\u0647 \u0645\u06cc \u0634\u0648\u062f. \u06a9\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u0628\u0627 \u0648\u062c\u0648\u062f \u0639\u0644\u062a \u0628\u06cc\u0631\u0648\u0646\u06cc \u06cc\u0627 \u0628\u062f\u0648\u0646 \u0622\u0646 \u0628\u0627\u0634\u062f. \u0645\u0639\u0645\u0648\u0644\u0627\u0646\u0645\u0648\u062f \u0628\u06cc\u0631\u0648\u0646\u06cc \u0622\u0646 \u0628\u0647 \u0635\u0648\u0631\u062a \u062e\u0634\u0645 \u0627\u0633\u062a.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            ppNavar.add(" PSY ");
            ppNavar.add("(\u0631\u0648\u0627\u0646 \u067e\u0631\u06cc\u0634\u06cc)");
            ppNavar.add("\t T score = ");
            ppNavar.add(String.valueOf(wPSYt));
            ppNavar.add("\n");
            ppNavar.add("\u062d\u0627\u0644\u062a \u0631\u0648\u0627\u0646\u06cc \u0634\u062f\u06cc\u062f\u06cc \u0627\u0633\u062a \u06a9\u0647 \u0627\u0641\u06a9\u0627\u0631 \u0648 \u0627\u062d\u0633\u0627\u0633\u0627\u062a \u062f\u0631 \u0622\u0646 \u0622\u0633\u06cc\u0628 \u062f\u06cc\u062f\u0647 \u0627\u0646\u062f \u0648 \u062a\u0645\u0627\u0633 \u0628\u0627 \u0648\u0627\u0642\u0639\u06cc\u062a \u06a9\u0627\u0647\u0634 \u067e\u06cc\u062f\u0627 \u06a9\u0631\u062f\u0647 \u0627\u0633\u062a.");

            ppNavar.add("\n");
            ppNavar.add("\n");
            // The closing block has only a fixed caption and description and no score.
            ppNavar.add(" Add ");
            ppNavar.add("(\u062f\u06cc\u06af\u0631)");
            ppNavar.add("\n");
            ppNavar.add("\u0634\u0627\u0645\u0644 \u0627\u062e\u062a\u0644\u0627\u0644\u0627\u062a \u0648 \u0645\u0634\u06a9\u0644\u0627\u062a\u06cc \u06a9\u0647 \u062f\u0631 \u0637\u0628\u0642\u0647 \u0647\u0627\u06cc \u0628\u0627\u0644\u0627 \u0646\u0645\u06cc\u06af\u0646\u062c\u0646\u062f.");

            selector.addFont(myCustomFont20);

            PdfPCell c26 = new PdfPCell(ppNavar);
            c26.setBorder(Rectangle.NO_BORDER);
            c26.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            c26.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);

            t25.addCell(c26);
            document.add(t25);

            // The last page holds the raw answers, the answer legend, the counts per answer value
            // and the pie chart; it repeats no header or footer.
            document.newPage();

            Font myCustomFont23 = new Font(bf, 10);
            myCustomFont23.setColor(BaseColor.BLACK);

            PdfPCell c28;
            PdfPTable t27 = new PdfPTable(1);
            Paragraph pp14 = new Paragraph();
            pp14.setSpacingBefore(15);
            pp14.setSpacingAfter(15);
            pp14.setAlignment(Paragraph.ALIGN_CENTER);
            pp14.setFont(myCustomFont23);
            pp14.add("\n\n");
            c28 = new PdfPCell(pp14);
            c28.setBorder(Rectangle.NO_BORDER);
            c28.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t27.addCell(c28);

            Paragraph pp141 = new Paragraph();
            pp141.setSpacingBefore(15);
            pp141.setSpacingAfter(15);
            pp141.setAlignment(Paragraph.ALIGN_CENTER);
            pp141.setFont(myCustomFont23);
            pp141.add("\u067e\u0627\u0633\u062e \u0647\u0627\u06cc \u0622\u0632\u0645\u0648\u062f\u0646\u06cc");
            c28 = new PdfPCell(pp141);
            c28.setBorder(Rectangle.NO_BORDER);
            c28.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t27.addCell(c28);

            Paragraph pp142 = new Paragraph();
            pp142.setSpacingBefore(15);
            pp142.setSpacingAfter(15);
            pp142.setAlignment(Paragraph.ALIGN_CENTER);
            pp142.setFont(myCustomFont23);
            pp142.add("\n\n");
            c28 = new PdfPCell(pp142);
            c28.setBorder(Rectangle.NO_BORDER);
            c28.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t27.addCell(c28);
            document.add(t27);

            // Six columns by fifteen rows cover all ninety items. Cell (i, j) shows answer
            // savedAnswers[i * 6 + j] and item number i * 6 + j + 1, so row 2, column 3 shows item
            // 16. The gender flag at index 90 is not listed.
            PdfPTable table2 = new PdfPTable(6);
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < 6; j++) {
                    Paragraph pClan = new Paragraph();
                    pClan.setSpacingBefore(15);
                    pClan.setSpacingAfter(15);
                    pClan.setAlignment(Paragraph.ALIGN_CENTER);
                    pClan.setFont(myCustomFont23);
                    // The text is the quoted answer, a colon and the item number in brackets, for
                    // example '3' :(16).
                    pClan.add("'" + savedAnswers[i * 6 + j] + "' :(" + (i * 6 + j + 1) + ")");
                    PdfPCell cClan = new PdfPCell(pClan);
                    cClan.setBorder(Rectangle.NO_BORDER);
                    cClan.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table2.addCell(cClan);
                }
            }
            document.add(table2);

            PdfPTable tClan = new PdfPTable(1);
            Paragraph pClan = new Paragraph();
            pClan.setSpacingBefore(15);
            pClan.setSpacingAfter(15);
            pClan.setAlignment(Paragraph.ALIGN_CENTER);
            pClan.setFont(myCustomFont23);
            pClan.add("\n\n\n\n");
            PdfPCell cClan = new PdfPCell(pClan);
            cClan.setBorder(Rectangle.NO_BORDER);
            cClan.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tClan.addCell(cClan);
            document.add(tClan);

            // legend of the five answer values
            PdfPTable table3 = new PdfPTable(5);

            // Legend cells run from value 4 down to 0, left to right.
            Paragraph pp22223 = new Paragraph();
            pp22223.setSpacingBefore(15);
            pp22223.setSpacingAfter(15);
            pp22223.setAlignment(Paragraph.ALIGN_CENTER);
            pp22223.setFont(myCustomFont23);
            pp22223.add("4: \u0628\u0633\u06cc\u0627\u0631 \u0632\u06cc\u0627\u062f");
            PdfPCell c223 = new PdfPCell(pp22223);
            c223.setBorder(Rectangle.NO_BORDER);
            c223.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(c223);

            Paragraph pp2222 = new Paragraph();
            pp2222.setSpacingBefore(15);
            pp2222.setSpacingAfter(15);
            pp2222.setAlignment(Paragraph.ALIGN_CENTER);
            pp2222.setFont(myCustomFont23);
            pp2222.add("3: \u0632\u06cc\u0627\u062f");
            PdfPCell c222 = new PdfPCell(pp2222);
            c222.setBorder(Rectangle.NO_BORDER);
            c222.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(c222);

            Paragraph pp2224 = new Paragraph();
            pp2224.setSpacingBefore(15);
            pp2224.setSpacingAfter(15);
            pp2224.setAlignment(Paragraph.ALIGN_CENTER);
            pp2224.setFont(myCustomFont23);
            pp2224.add("2: \u062a\u0627\u062d\u062f\u06cc");
            PdfPCell c224 = new PdfPCell(pp2224);
            c224.setBorder(Rectangle.NO_BORDER);
            c224.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(c224);

            Paragraph pp2221 = new Paragraph();
            pp2221.setSpacingBefore(15);
            pp2221.setSpacingAfter(15);
            pp2221.setAlignment(Paragraph.ALIGN_CENTER);
            pp2221.setFont(myCustomFont23);
            pp2221.add("1: \u06a9\u0645\u06cc");
            PdfPCell c221 = new PdfPCell(pp2221);
            c221.setBorder(Rectangle.NO_BORDER);
            c221.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(c221);

            Paragraph pp22210 = new Paragraph();
            pp22210.setSpacingBefore(15);
            pp22210.setSpacingAfter(15);
            pp22210.setAlignment(Paragraph.ALIGN_CENTER);
            pp22210.setFont(myCustomFont23);
            pp22210.add("0: \u0628\u0647 \u0647\u06cc\u0686 \u0648\u062c\u0647");
            PdfPCell c2210 = new PdfPCell(pp22210);
            c2210.setBorder(Rectangle.NO_BORDER);
            c2210.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(c2210);

            document.add(table3);

            // Snapshot of the counters from calculate; entry k holds the number of answers with
            // value k.
            int[] data = new int[]{num1, num2, num3, num4, num5};

            PdfPTable tt = new PdfPTable(1);
            myCustomFont23.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont23);
            Paragraph ph = new Paragraph();
            ph.setSpacingBefore(10);
            ph.setSpacingAfter(10);
            ph.setAlignment(Paragraph.ALIGN_CENTER);
            ph.setFont(myCustomFont23);
            // The blank lines move the count table lower on the page, beside the spot where the
            // pie chart is pinned.
            ph.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            PdfPCell ccc = new PdfPCell(ph);
            ccc.setBorder(Rectangle.NO_BORDER);
            ccc.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tt.addCell(ccc);
            document.add(tt);

            // Three columns in the ratio 1:1:5: answer caption, count, and an empty wide cell. The
            // table takes the default 80 percent of the 555-point text width, about 444 points, so
            // the first two columns get about 63 points each. The empty right part leaves room for
            // the pie chart. The first row holds only the count heading, then one row follows for
            // each answer value from 0 to 4.
            PdfPTable table4 = new PdfPTable(3);
            float[] columnWidthS = new float[]{1, 1, 5};
            table4.setWidths(columnWidthS);
            myCustomFont23.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont23);

            PdfPCell c338, c337, c336, c335, c334, c333, c331, c332, c330;
            Paragraph p7410 = new Paragraph();
            p7410.setSpacingBefore(10);
            p7410.setSpacingAfter(10);
            p7410.setAlignment(Paragraph.ALIGN_CENTER);
            p7410.setFont(myCustomFont23);
            p7410.add("");
            c338 = new PdfPCell(p7410);
            c338.setBorder(Rectangle.NO_BORDER);
            c338.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c338);

            Paragraph p471 = new Paragraph();
            p471.setSpacingBefore(10);
            p471.setSpacingAfter(10);
            p471.setAlignment(Paragraph.ALIGN_CENTER);
            p471.setFont(myCustomFont23);
            p471.add("\u062a\u0639\u062f\u0627\u062f");
            c337 = new PdfPCell(p471);
            c337.setBorder(Rectangle.NO_BORDER);
            c337.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c337);

            Paragraph p47 = new Paragraph();
            p47.setSpacingBefore(10);
            p47.setSpacingAfter(10);
            p47.setAlignment(Paragraph.ALIGN_CENTER);
            p47.setFont(myCustomFont23);
            p47.add("");
            c336 = new PdfPCell(p47);
            c336.setBorder(Rectangle.NO_BORDER);
            c336.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c336);

            Paragraph p48 = new Paragraph();
            p48.setSpacingBefore(10);
            p48.setSpacingAfter(10);
            p48.setAlignment(Paragraph.ALIGN_CENTER);
            p48.setFont(myCustomFont23);
            p48.add("\u0628\u0647 \u0647\u06cc\u0686 \u0648\u062c\u0647");
            c335 = new PdfPCell(p48);
            c335.setBorder(Rectangle.NO_BORDER);
            c335.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c335);

            Paragraph p49 = new Paragraph();
            p49.setSpacingBefore(10);
            p49.setSpacingAfter(10);
            p49.setAlignment(Paragraph.ALIGN_CENTER);
            p49.setFont(myCustomFont23);
            p49.add(String.valueOf(data[0]));
            c334 = new PdfPCell(p49);
            c334.setBorder(Rectangle.NO_BORDER);
            c334.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c334);

            Paragraph p50 = new Paragraph();
            p50.setSpacingBefore(10);
            p50.setSpacingAfter(10);
            p50.setAlignment(Paragraph.ALIGN_CENTER);
            p50.setFont(myCustomFont23);
            p50.add("");
            c333 = new PdfPCell(p50);
            c333.setBorder(Rectangle.NO_BORDER);
            c333.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c333);

            Paragraph p51 = new Paragraph();
            p51.setSpacingBefore(10);
            p51.setSpacingAfter(10);
            p51.setAlignment(Paragraph.ALIGN_CENTER);
            p51.setFont(myCustomFont23);
            p51.add("\u06a9\u0645\u06cc");
            c332 = new PdfPCell(p51);
            c332.setBorder(Rectangle.NO_BORDER);
            c332.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c332);

            Paragraph p52 = new Paragraph();
            p52.setSpacingBefore(10);
            p52.setSpacingAfter(10);
            p52.setAlignment(Paragraph.ALIGN_CENTER);
            p52.setFont(myCustomFont23);
            p52.add(String.valueOf(data[1]));
            c331 = new PdfPCell(p52);
            c331.setBorder(Rectangle.NO_BORDER);
            c331.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c331);

            Paragraph p53 = new Paragraph();
            p53.setSpacingBefore(10);
            p53.setSpacingAfter(10);
            p53.setAlignment(Paragraph.ALIGN_CENTER);
            p53.setFont(myCustomFont23);
            p53.add("");
            c330 = new PdfPCell(p53);
            c330.setBorder(Rectangle.NO_BORDER);
            c330.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c330);

            Paragraph p54 = new Paragraph();
            p54.setSpacingBefore(10);
            p54.setSpacingAfter(10);
            p54.setAlignment(Paragraph.ALIGN_CENTER);
            p54.setFont(myCustomFont23);
            p54.add("\u062a\u0627 \u062d\u062f\u0648\u062f\u06cc");
            PdfPCell c329 = new PdfPCell(p54);
            c329.setBorder(Rectangle.NO_BORDER);
            c329.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c329);

            Paragraph p55 = new Paragraph();
            p55.setSpacingBefore(10);
            p55.setSpacingAfter(10);
            p55.setAlignment(Paragraph.ALIGN_CENTER);
            p55.setFont(myCustomFont23);
            p55.add(String.valueOf(data[2]));
            PdfPCell c328 = new PdfPCell(p55);
            c328.setBorder(Rectangle.NO_BORDER);
            c328.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c328);

            Paragraph p56 = new Paragraph();
            p56.setSpacingBefore(10);
            p56.setSpacingAfter(10);
            p56.setAlignment(Paragraph.ALIGN_CENTER);
            p56.setFont(myCustomFont23);
            p56.add("");
            PdfPCell c327 = new PdfPCell(p56);
            c327.setBorder(Rectangle.NO_BORDER);
            c327.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c327);

            Paragraph p57 = new Paragraph();
            p57.setSpacingBefore(10);
            p57.setSpacingAfter(10);
            p57.setAlignment(Paragraph.ALIGN_CENTER);
            p57.setFont(myCustomFont23);
            p57.add("\u0632\u06cc\u0627\u062f");
            PdfPCell c326 = new PdfPCell(p57);
            c326.setBorder(Rectangle.NO_BORDER);
            c326.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c326);

            Paragraph p58 = new Paragraph();
            p58.setSpacingBefore(10);
            p58.setSpacingAfter(10);
            p58.setAlignment(Paragraph.ALIGN_CENTER);
            p58.setFont(myCustomFont23);
            p58.add(String.valueOf(data[3]));
            PdfPCell c325 = new PdfPCell(p58);
            c325.setBorder(Rectangle.NO_BORDER);
            c325.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c325);

            Paragraph p59 = new Paragraph();
            p59.setSpacingBefore(10);
            p59.setSpacingAfter(10);
            p59.setAlignment(Paragraph.ALIGN_CENTER);
            p59.setFont(myCustomFont23);
            p59.add("");
            PdfPCell c324 = new PdfPCell(p59);
            c324.setBorder(Rectangle.NO_BORDER);
            c324.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c324);

            Paragraph p60 = new Paragraph();
            p60.setSpacingBefore(10);
            p60.setSpacingAfter(10);
            p60.setAlignment(Paragraph.ALIGN_CENTER);
            p60.setFont(myCustomFont23);
            p60.add("\u0628\u0633\u06cc\u0627\u0631 \u0632\u06cc\u0627\u062f");
            PdfPCell c323 = new PdfPCell(p60);
            c323.setBorder(Rectangle.NO_BORDER);
            c323.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c323);

            Paragraph p61 = new Paragraph();
            p61.setSpacingBefore(10);
            p61.setSpacingAfter(10);
            p61.setAlignment(Paragraph.ALIGN_CENTER);
            p61.setFont(myCustomFont23);
            p61.add(String.valueOf(data[4]));
            PdfPCell c322 = new PdfPCell(p61);
            c322.setBorder(Rectangle.NO_BORDER);
            c322.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c322);

            Paragraph p62 = new Paragraph();
            p62.setSpacingBefore(10);
            p62.setSpacingAfter(10);
            p62.setAlignment(Paragraph.ALIGN_CENTER);
            p62.setFont(myCustomFont23);
            p62.add("");
            PdfPCell c321 = new PdfPCell(p62);
            c321.setBorder(Rectangle.NO_BORDER);
            c321.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(c321);
            document.add(table4);

            PieChart pieChart = new PieChart(getApplicationContext());

            ArrayList<PieEntry> yValue = new ArrayList<>();
            // One slice per answer value, fed by the same counters as the count table. A value
            // that no answer used still gets a zero-sized slice.
            yValue.add(new PieEntry(num1, 0));
            yValue.add(new PieEntry(num2, 1));
            yValue.add(new PieEntry(num3, 2));
            yValue.add(new PieEntry(num4, 3));
            yValue.add(new PieEntry(num5, 4));

            // With percent values on, each slice shows its share of the total of the five counts,
            // so 45 zeros out of 90 show as 50; PercentFormatter adds the percent sign.
            pieChart.setUsePercentValues(true);

            PieDataSet dataSet = new PieDataSet(yValue, "values");
            pieChart.getLegend().setEnabled(false);
            pieChart.getDescription().setEnabled(false);

            PieData data1 = new PieData(dataSet);
            data1.setValueFormatter(new PercentFormatter());

            pieChart.setData(data1);

            data1.setValueTextColor(Color.WHITE);

            // Five colors assigned to the slices in entry order, so answer 0 gets #ffc100 and
            // answer 4 gets #ff0000.
            int[] colors = new int[]{Color.parseColor("#ffc100"), Color.parseColor("#ff9a00"),
                    Color.parseColor("#ff7400"), Color.parseColor("#ff4d00"), Color.parseColor("#ff0000")};
            ArrayList<Integer> tf = new ArrayList<>();
            for (int color : colors) {
                tf.add(color);
            }
            dataSet.setColors(tf);

            View view = pieChart;
            // Same off-screen measure and layout as the line chart, 842 by 595 pixels, done before
            // the bitmap is taken.
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            pieChart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream2);

            Image image = Image.getInstance(stream2.toByteArray());
            image.setAlignment(Image.ALIGN_CENTER);
            // Fitted into a third of the width, about 198 points, and a fifth of the height, about
            // 168. The 842:595 bitmap therefore ends up about 198 by 140 points, with its
            // lower-left corner at x = 595 / 2 + 20 = 317.5 and y = 120.
            image.scaleToFit(PageSize.A4.getWidth() / 3, PageSize.A4.getHeight() / 5);
            image.setAbsolutePosition((PageSize.A4.getWidth() / 2) + 20, 120);
            document.add(image);

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("palette1.png"));
                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream1);
                Image image3 = Image.getInstance(stream1.toByteArray());
                // image.getHeight() is the pie image's unscaled height, 595 for the 595-pixel-tall
                // bitmap. The palette is therefore fitted into 50 by 595 / 5 - 20 = 99 points and
                // placed just left of the pie, at x = 277.5, y = 155.
                image3.scaleToFit(50, image.getHeight() / 5 - 20);
                image3.setAbsolutePosition((PageSize.A4.getWidth() / 2) - 20, 155);
                document.add(image3);
            } catch (IOException e) {
                return;
            }
        } catch (DocumentException e) {
            // Both kinds of failure only print the stack trace and mark the run as failed. Nothing
            // is rethrown, so the method continues to close the document and show the error text.
            e.printStackTrace();
            failed = true;
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }
        // Closing flushes the PDF to the file. After a DocumentException or IOException above the
        // file is incomplete, so the error is shown in place of the saved message.
        document.close();
        if (failed) {
            progressBar.setVisibility(View.GONE);
            textView.setText("\u062e\u0637\u0627 \u062f\u0631 \u0633\u0627\u062e\u062a \u0641\u0627\u06cc\u0644");
            return;
        }
        // The success text and the button swap are posted 50 ms later on the main thread. viewBtn
        // becomes visible only here, so viewMyPdf runs only after dir is set and the file has been
        // closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                textView.setText(" \u0641\u0627\u06cc\u0644 \u0645\u0648\u0631\u062f\u0646\u0638\u0631 \u062f\u0631 \u067e\u0648\u0634\u0647 triangle/scl \u0648\u0628\u0627 \u0646\u0627\u0645 " + filename + " \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f. " +
                        "\n\u0644\u0637\u0641\u0627 \u06a9\u062f \u0622\u0632\u0645\u0648\u0646 \u062e\u0648\u062f \u0631\u0627 \u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0648 \u0646\u06af\u0647\u062f\u0627\u0631\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f." +
                        "\n\n\u06a9\u062f \u0622\u0632\u0645\u0648\u0646 \u0634\u0645\u0627: " + filename.replaceAll(".pdf", ""));
                button.setVisibility(View.GONE);
                viewBtn.setVisibility(View.VISIBLE);

            }
        }, 50);
    }

    /**
     * Rounds half up to the given number of decimal places by scaling with 10 to the power places,
     * rounding to a long and scaling back: round(0.125, 2) gives 12.5, then 13, then 0.13.
     * Negative places throw IllegalArgumentException. NaN comes out as 0.0 because Math.round of
     * NaN is 0, and a product beyond the long range is clamped to Long.MAX_VALUE or
     * Long.MIN_VALUE.
     */
    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // The cast makes the factor an exact whole number; 10 to the 18th is the largest power of
        // ten that still fits in a long.
        double factor = (long) Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }

    /**
     * Continues the flow started by isStoragePermissionGranted. If the user grants the one
     * requested permission, the PDF is written now from the scores calculate left in the fields. A
     * refusal calls nothing further, so the progress bar stays on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the arrays are empty when the request was interrupted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PPPPP", "Permission: " + permissions[0] + "was " + grantResults[0]);
            creatPDF();
        }
    }

    /**
     * super.onBackPressed already finishes this activity. The new Intent then starts MainActivity,
     * so Back leads there rather than to whatever activity lies below this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


}
