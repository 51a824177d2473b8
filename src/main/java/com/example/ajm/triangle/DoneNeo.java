/*
 * Scores a 240-item questionnaire whose answers arrive as a digit string in the launching intent,
 * then hands the results to NeoReport to write a PDF and lets the user open it. onCreate parses
 * the answers and respondent details into fields and wires two buttons. The start button schedules
 * calculate, which fills the raw facet sums, domain totals and scaled scores as fields. calculate
 * ends with isStoragePermissionGranted, which runs creatPDF either at once or later through
 * onRequestPermissionsResult. creatPDF stores the File returned by NeoReport.write in dir, which
 * viewMyPdf uses as the parent of filename.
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

/**
 * Results live in fields so that the delayed calculate run and the permission callback can reach
 * values computed earlier.
 */
public class DoneNeo extends AppCompatActivity {

    TextView tv;
    /**
     * Passed from the intent to the report unchanged; unlike name, age and gender it gets no '-'
     * fallback when missing.
     */
    private String sabeghe;
    String strName;
    String strAge;
    String strGender;
    /**
     * Test code from the intent; filename is built from it, and it is shown back to the user after
     * the PDF is written.
     */
    String code;
    String filename;
    ProgressBar progressBar;


    /**
     * Raw sums: N is the domain total (N1..N6 added) and each of N1..N6 is a facet sum of 8 items,
     * so with answers 1..5 a facet lies in 0..32 and a domain total in 0..192.
     */
    int N;
    int N1;
    int N2;
    int N3;
    int N4;
    int N5;
    int N6;

    /**
     * The E, O, A and C groups follow the same layout as N: a domain total first, then facets
     * 1..6.
     */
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

    /**
     * Scaled scores: NT1..NT6 are linear transforms of N1..N6, and NT is their mean rounded to two
     * decimals; the other float groups follow the same pattern.
     */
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
    /**
     * Set by creatPDF from NeoReport.write and read by viewMyPdf as the directory that holds
     * filename.
     */
    File dir;
    File myFile;
    /**
     * Per-digit answer tallies filled at the end of calculate; they start at 0 and are only ever
     * incremented.
     */
    int num1 = 0, num2 = 0, num3 = 0, num4 = 0, num5 = 0;



    int c;
    String tg;

    int o = 1;

    String strAns = "";

    /**
     * One answer digit per item, with index 0 holding item 1; filled in onCreate and read by
     * calculate.
     */
    int [] savedAnswers = new int[240];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_neo);
        UserLocalStore userLocalStore = new UserLocalStore(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);

        viewBtn = (Button) findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);



        strName = getIntent().getStringExtra("name");
        strAge = getIntent().getStringExtra("age");
        strGender = getIntent().getStringExtra("gender");
        sabeghe = getIntent().getStringExtra("sabeghe");
        // strAns must be non-null and hold at least 240 characters, or the parse below throws.
        strAns = getIntent().getStringExtra("ans");
        code = getIntent().getStringExtra("code");

        // A missing code extra still yields a name, since string concatenation turns null into the
        // text null.
        filename = code + ".pdf";
        char[] ans = strAns.toCharArray();
        // each answer is a single digit character
        for (int i = 1; i < 241; i++) {

            // Subtracting 48, the char code of '0', turns the character '3' into 3; a non-digit
            // character gives a value outside 1..5 that the later scoring does not reject.
            savedAnswers[i - 1] = ans[i - 1] - 48;
        }

        // Age is checked only for null, so an empty age string is kept as is, while name and
        // gender also replace the empty string.
        if (strAge == null) {
            strAge = "-";
        }

        if (strName == null || strName.equals("")) {
            strName = "-";
        }

        // The codes male and female are swapped for localized labels; any other non-empty value
        // passes through unchanged.
        if (strGender == null || strGender.equals("")) {
            strGender = "-";

        } else if (strGender.equals("male")) {
            strGender = "مذکر";
        } else if (strGender.equals("female")) {
            strGender = "مونث";
        }





        tv = (TextView) findViewById(R.id.wq);
        btn = (Button) findViewById(R.id.taf_neo);


        // This button becomes visible only after creatPDF has assigned dir, so viewMyPdf has a
        // directory to read.
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();

            }
        });


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Handler is created on the UI thread, so calculate runs there too; the 50 ms
                // delay lets this click handler finish and the progress bar and message set below
                // be drawn before the blocking work starts.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculate();


                    }
                }, 50);

                progressBar.setVisibility(View.VISIBLE);
                // Hiding the start button keeps calculate from being scheduled a second time,
                // which would add to the answer tallies again.
                btn.setVisibility(View.GONE);

                tv.setText("در حال ساخت فایل");
                tv.append("\n");
                tv.append("لطفا منتظر بمانید");

            }
        });

    }


    private void viewMyPdf() {

        // Below API 23 a plain file Uri is passed to a chooser; from API 23 on the file is shared
        // through a FileProvider content Uri instead.
        if (Build.VERSION.SDK_INT <23) {

            File dd = new File(dir,filename);
            File file = new File(dd.getPath());
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(file), "application/pdf");
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // If no app can handle the chooser's intent, the ActivityNotFoundException is caught
            // and a toast is shown.
            Intent intent = Intent.createChooser(target, "Open File");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(DoneNeo.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }else {

                File dd = new File(dir, filename);

                // The authority must match a FileProvider registered for this app, and
                // getUriForFile throws if dd lies outside the paths that provider exposes.
                Uri uri = FileProvider.getUriForFile(
                        DoneNeo.this,
                        getApplicationContext()
                                .getPackageName() + ".my.package.name.provider",
                        dd);


                Intent objIntent = new Intent(Intent.ACTION_VIEW);

                // The read grant lets the receiving viewer open the content Uri without holding a
                // storage permission of its own.
                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                objIntent.setDataAndType(uri, "application/pdf");

                // This branch uses no chooser; if no installed app handles PDFs, the error is
                // logged and a toast is shown.
                try {
                    startActivity(objIntent);
                } catch (ActivityNotFoundException e) {
                    Log.i("BBBBB", e.toString());
                    Toast.makeText(DoneNeo.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
                }
            }




    }

    /**
     * sA is indexed by item number 1..240 and leaves sA[0] unused, so item k is read from
     * savedAnswers[k-1]. Item k counts toward domain (k-1)%5 in the order N, E, O, A, C and toward
     * facet ((k-1)%30)/5+1 of that domain. For example, item 47 gives 46%5 = 1, which is E, and
     * (46%30)/5+1 = 4, so it lands in E4.
     */
    private void calculate(){
        for(int i=0;i<240;i++){
            // Logs each parsed answer with its 1-based item number.
            Log.i("VVVVVV","the "+(i+1)+" is "+savedAnswers[i]);
        }

        //each facet score sums 8 items spaced 30 apart; items alternate between
        //forward scoring (answer-1) and reverse scoring (5-answer)
        final int[] sA = new int[241];
        sA[0] = 0;
        // A forward item maps answers 1..5 to 0..4, so an answer of 4 scores 3; a reverse item
        // such as 31 scores 5-answer, so an answer of 4 scores 1.
        sA[1] = (savedAnswers[0]-1);
        sA[31] = (5-savedAnswers[30]);
        sA[61] = (savedAnswers[60]-1);
        sA[91] = (5-savedAnswers[90]);
        sA[121] = (savedAnswers[120]-1);
        sA[151] = (5-savedAnswers[150]);
        sA[181] = (savedAnswers[180]-1);
        sA[211] = (5-savedAnswers[210]);
        // N1 adds items 1, 31, ..., 211 directly; the later facets reach the same eight positions
        // with a loop that starts at the facet's first item and steps by 30.
        N1 = (sA[1]+sA[31]+sA[61]+sA[91]+sA[121]+sA[151]+sA[181]+sA[211]);

        sA[6] = (5-savedAnswers[5]);
        sA[36] = (savedAnswers[35]-1);
        sA[66] = (5-savedAnswers[65]);
        sA[96] = (savedAnswers[95]-1);
        sA[126] = (5-savedAnswers[125]);
        sA[156] = (savedAnswers[155]-1);
        sA[186] = (5-savedAnswers[185]);
        sA[216] = (savedAnswers[215]-1);
        if(savedAnswers[215]==1){
            sA[216] = 0;
        }
        N2 = (sA[6]+sA[36]+sA[66]+sA[96]+sA[126]+sA[156]+sA[186]+sA[216]);

        sA[11] = (savedAnswers[10]-1);
        sA[41] = (5-savedAnswers[40]);
        sA[71] = (savedAnswers[70]-1);
        sA[101] = (5-savedAnswers[100]);
        sA[131] = (savedAnswers[130]-1);
        sA[161] = (5-savedAnswers[160]);
        sA[191] = (savedAnswers[190]-1);
        sA[221] = (5-savedAnswers[220]);
        if(savedAnswers[220]==5){
            sA[221] = 0;
        }

        N3 = (sA[11]+sA[41]+sA[71]+sA[101]+sA[131]+sA[161]+sA[191]+sA[221]);

        sA[16] = (5-savedAnswers[15]);
        sA[46] = (savedAnswers[45]-1);
        sA[76] = (5-savedAnswers[75]);
        sA[106] = (savedAnswers[105]-1);
        sA[136] = (5-savedAnswers[135]);
        sA[166] = (savedAnswers[165]-1);
        sA[196] = (5-savedAnswers[195]);
        sA[226] = (savedAnswers[225]-1);
        if(savedAnswers[225]==1){
            sA[226] = 0;
        }N4 = 0;
        // Starting at 16, the loop visits 16, 46, ..., 226 and stops because the next index, 256,
        // is past 240, so eight items are summed; each loop reads only indices assigned just above
        // it.
        for(int i=16;i<241;i+=30){
            N4 += sA[i];
        }

        sA[21] = (savedAnswers[20]-1);
        sA[51] = (5-savedAnswers[50]);
        sA[81] = (savedAnswers[80]-1);
        sA[111] = (5-savedAnswers[110]);
        sA[141] = (savedAnswers[140]-1);
        sA[171] = (5-savedAnswers[170]);
        sA[201] = (savedAnswers[200]-1);
        sA[231] = (5-savedAnswers[230]);
        if(savedAnswers[230]==5){
            sA[231] = 0;
        }N5 = 0;
        for(int i=21;i<241;i+=30){
            N5 += sA[i];
        }

        sA[26] = (5-savedAnswers[25]);
        sA[56] = (savedAnswers[55]-1);
        sA[86] = (5-savedAnswers[85]);
        sA[116] = (savedAnswers[115]-1);
        sA[146] = (5-savedAnswers[145]);
        sA[176] = (savedAnswers[175]-1);
        sA[206] = (5-savedAnswers[205]);
        sA[236] = (savedAnswers[235]-1);
        if(savedAnswers[235]==1){
            sA[236] = 0;
        }N6 = 0;
        for(int i=26;i<241;i+=30){
            N6 += sA[i];
        }

        // The E facets start at items 2, 7, 12, 17, 22 and 27, one past the matching N facet.
        sA[2] = (5-savedAnswers[1]);
        sA[32] = (savedAnswers[31]-1);
        sA[62] = (5-savedAnswers[61]);
        sA[92] = (savedAnswers[91]-1);
        sA[122] = (5-savedAnswers[121]);
        sA[152] = (savedAnswers[151]-1);
        sA[182] = (5-savedAnswers[181]);
        sA[212] = (savedAnswers[211]-1);
        if(savedAnswers[211]==1){
            sA[212] = 0;
        }E1 = 0;
        for(int i=2;i<241;i+=30){
            E1 += sA[i];
        }

        sA[7] = (savedAnswers[6]-1);
        sA[37] = (5-savedAnswers[36]);
        sA[67] = (savedAnswers[66]-1);
        sA[97] = (5-savedAnswers[96]);
        sA[127] = (savedAnswers[126]-1);
        sA[157] = (5-savedAnswers[156]);
        sA[187] = (savedAnswers[186]-1);
        sA[217] = (5-savedAnswers[216]);
        if(savedAnswers[216]==5){
            sA[217] = 0;
        }E2 = 0;
        for(int i=7;i<241;i+=30){
            E2 += sA[i];
        }

        sA[12] = (5-savedAnswers[11]);
        sA[42] = (savedAnswers[41]-1);
        sA[72] = (5-savedAnswers[71]);
        sA[102] = (savedAnswers[101]-1);
        sA[132] = (5-savedAnswers[131]);
        sA[162] = (savedAnswers[161]-1);
        sA[192] = (5-savedAnswers[191]);
        sA[222] = (savedAnswers[221]-1);
        if(savedAnswers[221]==1){
            sA[222] = 0;
        }E3 = 0;
        for(int i=12;i<241;i+=30){
            E3 += sA[i];
        }

        sA[17] = (savedAnswers[16]-1);
        sA[47] = (5-savedAnswers[46]);
        sA[77] = (savedAnswers[76]-1);
        sA[107] = (5-savedAnswers[106]);
        sA[137] = (savedAnswers[136]-1);
        sA[167] = (5-savedAnswers[166]);
        sA[197] = (savedAnswers[196]-1);
        sA[227] = (5-savedAnswers[226]);
        if(savedAnswers[226]==5){
            sA[227] = 0;
        }E4 = 0;
        for(int i=17;i<241;i+=30){
            E4 += sA[i];
        }

        sA[22] = (5-savedAnswers[21]);
        sA[52] = (savedAnswers[51]-1);
        sA[82] = (5-savedAnswers[81]);
        sA[112] = (savedAnswers[111]-1);
        sA[142] = (5-savedAnswers[141]);
        sA[172] = (savedAnswers[171]-1);
        sA[202] = (5-savedAnswers[201]);
        sA[232] = (savedAnswers[231]-1);
        if(savedAnswers[231]==1){
            sA[232] = 0;
        }E5 = 0;
        for(int i=22;i<241;i+=30){
            E5 += sA[i];
        }

        sA[27] = (savedAnswers[26]-1);
        sA[57] = (5-savedAnswers[56]);
        sA[87] = (savedAnswers[86]-1);
        sA[117] = (5-savedAnswers[116]);
        sA[147] = (savedAnswers[146]-1);
        sA[177] = (5-savedAnswers[176]);
        sA[207] = (savedAnswers[206]-1);
        sA[237] = (5-savedAnswers[236]);
        if(savedAnswers[236]==5){
            sA[237] = 0;
        }E6 = 0;
        for(int i=27;i<241;i+=30){
            E6 += sA[i];
        }

        // The O facets start at items 3, 8, 13, 18, 23 and 28.
        sA[3] = (5-savedAnswers[2]);
        sA[33] = (savedAnswers[32]-1);
        sA[63] = (5-savedAnswers[62]);
        sA[93] = (savedAnswers[92]-1);
        sA[123] = (5-savedAnswers[122]);
        sA[153] = (savedAnswers[152]-1);
        sA[183] = (5-savedAnswers[182]);
        sA[213] = (savedAnswers[212]-1);
        if(savedAnswers[212]==1){
            sA[213] = 0;
        }O1 = 0;
        for(int i=3;i<241;i+=30){
            O1 += sA[i];
        }

        sA[8] = (savedAnswers[7]-1);
        sA[38] = (5-savedAnswers[37]);
        sA[68] = (savedAnswers[67]-1);
        sA[98] = (5-savedAnswers[97]);
        sA[128] = (savedAnswers[127]-1);
        sA[158] = (5-savedAnswers[157]);
        sA[188] = (savedAnswers[187]-1);
        sA[218] = (5-savedAnswers[217]);
        if(savedAnswers[217]==5){
            sA[218] = 0;
        }O2 = 0;
        for(int i=8;i<241;i+=30){
            O2 += sA[i];
        }

        sA[13] = (5-savedAnswers[12]);
        sA[43] = (savedAnswers[42]-1);
        sA[73] = (5-savedAnswers[72]);
        sA[103] = (savedAnswers[102]-1);
        sA[133] = (5-savedAnswers[132]);
        sA[163] = (savedAnswers[162]-1);
        sA[193] = (5-savedAnswers[192]);
        sA[223] = (savedAnswers[222]-1);
        if(savedAnswers[222]==1){
            sA[223] = 0;
        }O3 = 0;
        for(int i=13;i<241;i+=30){
            O3 += sA[i];
        }

        sA[18] = (savedAnswers[17]-1);
        sA[48] = (5-savedAnswers[47]);
        sA[78] = (savedAnswers[77]-1);
        sA[108] = (5-savedAnswers[107]);
        sA[138] = (savedAnswers[137]-1);
        sA[168] = (5-savedAnswers[167]);
        sA[198] = (savedAnswers[197]-1);
        sA[228] = (5-savedAnswers[227]);
        if(savedAnswers[227]==5){
            sA[228] = 0;
        }O4 = 0;
        for(int i=18;i<241;i+=30){
            O4 += sA[i];
        }

        sA[23] = (5-savedAnswers[22]);
        sA[53] = (savedAnswers[52]-1);
        sA[83] = (5-savedAnswers[82]);
        sA[113] = (savedAnswers[112]-1);
        sA[143] = (5-savedAnswers[142]);
        sA[173] = (savedAnswers[172]-1);
        sA[203] = (5-savedAnswers[202]);
        sA[233] = (savedAnswers[232]-1);
        if(savedAnswers[232]==1){
            sA[233] = 0;
        }O5 = 0;
        for(int i=23;i<241;i+=30){
            O5 += sA[i];
        }

        sA[28] = (savedAnswers[27]-1);
        sA[58] = (5-savedAnswers[57]);
        sA[88] = (savedAnswers[87]-1);
        sA[118] = (5-savedAnswers[117]);
        sA[148] = (savedAnswers[147]-1);
        sA[178] = (5-savedAnswers[177]);
        sA[208] = (savedAnswers[207]-1);
        sA[238] = (5-savedAnswers[237]);
        if(savedAnswers[237]==5){
            sA[238] = 0;
        }O6 = 0;
        for(int i=28;i<241;i+=30){
            O6 += sA[i];
        }

        // The A facets start at items 4, 9, 14, 19, 24 and 29.
        sA[4] = (savedAnswers[3]-1);
        sA[34] = (5-savedAnswers[33]);
        sA[64] = (savedAnswers[63]-1);
        sA[94] = (5-savedAnswers[93]);
        sA[124] = (savedAnswers[123]-1);
        sA[154] = (5-savedAnswers[153]);
        sA[184] = (savedAnswers[183]-1);
        sA[214] = (5-savedAnswers[213]);
        if(savedAnswers[213]==5){
            sA[214] = 0;
        }A1 = 0;
        for(int i=4;i<241;i+=30){
            A1 += sA[i];
        }

        sA[9] = (5-savedAnswers[8]);
        sA[39] = (savedAnswers[38]-1);
        sA[69] = (5-savedAnswers[68]);
        sA[99] = (savedAnswers[98]-1);
        sA[129] = (5-savedAnswers[128]);
        sA[159] = (savedAnswers[158]-1);
        sA[189] = (5-savedAnswers[188]);
        sA[219] = (savedAnswers[218]-1);
        if(savedAnswers[218]==1){
            sA[219] = 0;
        }A2 = 0;
        for(int i=9;i<241;i+=30){
            A2 += sA[i];
        }

        sA[14] = (savedAnswers[13]-1);
        sA[44] = (5-savedAnswers[43]);
        sA[74] = (savedAnswers[73]-1);
        sA[104] = (5-savedAnswers[103]);
        sA[134] = (savedAnswers[133]-1);
        sA[164] = (5-savedAnswers[163]);
        sA[194] = (savedAnswers[193]-1);
        sA[224] = (5-savedAnswers[223]);
        if(savedAnswers[223]==5){
            sA[224] = 0;
        }A3 = 0;
        for(int i=14;i<241;i+=30){
            A3 += sA[i];
        }

        sA[19] = (5-savedAnswers[18]);
        sA[49] = (savedAnswers[48]-1);
        sA[79] = (5-savedAnswers[78]);
        sA[109] = (savedAnswers[108]-1);
        sA[139] = (5-savedAnswers[138]);
        sA[169] = (savedAnswers[168]-1);
        sA[199] = (5-savedAnswers[198]);
        sA[229] = (savedAnswers[228]-1);
        if(savedAnswers[228]==1){
            sA[229] = 0;
        }A4 = 0;
        for(int i=19;i<241;i+=30){
            A4 += sA[i];
        }

        sA[24] = (savedAnswers[23]-1);
        sA[54] = (5-savedAnswers[53]);
        sA[84] = (savedAnswers[83]-1);
        sA[114] = (5-savedAnswers[113]);
        sA[144] = (savedAnswers[143]-1);
        sA[174] = (5-savedAnswers[173]);
        sA[204] = (savedAnswers[203]-1);
        sA[234] = (5-savedAnswers[233]);
        if(savedAnswers[233]==5){
            sA[234] = 0;
        }A5 = 0;
        for(int i=24;i<241;i+=30){
            A5 += sA[i];
        }

        sA[29] = (5-savedAnswers[28]);
        sA[59] = (savedAnswers[58]-1);
        sA[89] = (5-savedAnswers[88]);
        sA[119] = (savedAnswers[118]-1);
        sA[149] = (5-savedAnswers[148]);
        sA[179] = (savedAnswers[178]-1);
        sA[209] = (5-savedAnswers[208]);
        sA[239] = (savedAnswers[238]-1);
        if(savedAnswers[238]==1){
            sA[239] = 0;
        }A6 = 0;
        for(int i=29;i<241;i+=30){
            A6 += sA[i];
        }

        // The C facets start at items 5, 10, 15, 20 and 25; C6 follows with the last item of each
        // 30-item block.
        sA[5] = (5-savedAnswers[4]);
        sA[35] = (savedAnswers[34]-1);
        sA[65] = (5-savedAnswers[64]);
        sA[95] = (savedAnswers[94]-1);
        sA[125] = (5-savedAnswers[124]);
        sA[155] = (savedAnswers[154]-1);
        sA[185] = (5-savedAnswers[184]);
        sA[215] = (savedAnswers[214]-1);
        if(savedAnswers[214]==1){
            sA[215] = 0;
        }C1 = 0;
        for(int i=5;i<241;i+=30){
            C1 += sA[i];
        }

        sA[10] = (savedAnswers[9]-1);
        sA[40] = (5-savedAnswers[39]);
        sA[70] = (savedAnswers[69]-1);
        sA[100] = (5-savedAnswers[99]);
        sA[130] = (savedAnswers[129]-1);
        sA[160] = (5-savedAnswers[159]);
        sA[190] = (savedAnswers[189]-1);
        sA[220] = (5-savedAnswers[219]);
        if(savedAnswers[219]==5){
            sA[220] = 0;
        }C2 = 0;
        for(int i=10;i<241;i+=30){
            C2 += sA[i];
        }

        sA[15] = (5-savedAnswers[14]);
        sA[45] = (savedAnswers[44]-1);
        sA[75] = (5-savedAnswers[74]);
        sA[105] = (savedAnswers[104]-1);
        sA[135] = (5-savedAnswers[134]);
        sA[165] = (savedAnswers[164]-1);
        sA[195] = (5-savedAnswers[194]);
        sA[225] = (savedAnswers[224]-1);
        if(savedAnswers[224]==1){
            sA[225] = 0;
        }C3 = 0;
        for(int i=15;i<241;i+=30){
            C3 += sA[i];
        }

        sA[20] = (savedAnswers[19]-1);
        sA[50] = (5-savedAnswers[49]);
        sA[80] = (savedAnswers[79]-1);
        sA[110] = (5-savedAnswers[109]);
        sA[140] = (savedAnswers[139]-1);
        sA[170] = (5-savedAnswers[169]);
        sA[200] = (savedAnswers[199]-1);
        sA[230] = (5-savedAnswers[229]);
        if(savedAnswers[229]==5){
            sA[230] = 0;
        }C4 = 0;
        for(int i=20;i<241;i+=30){
            C4 += sA[i];
        }

        sA[25] = (5-savedAnswers[24]);
        sA[55] = (savedAnswers[54]-1);
        sA[85] = (5-savedAnswers[84]);
        sA[115] = (savedAnswers[114]-1);
        sA[145] = (5-savedAnswers[144]);
        sA[175] = (savedAnswers[174]-1);
        sA[205] = (5-savedAnswers[204]);
        sA[235] = (savedAnswers[234]-1);
        if(savedAnswers[234]==1){
            sA[235] = 0;
        }C5 = 0;
        for(int i=25;i<241;i+=30){
            C5 += sA[i];
        }

        // Only an answer digit of 6 gives a forward score of 5 here, and it is held to 4, keeping
        // these forward items within 0..4.
        sA[30] = (savedAnswers[29]-1);
        if(sA[30]==5){
            sA[30]=4;
        }
        sA[60] = (5-savedAnswers[59]);
        if(savedAnswers[59]==5){
            sA[60]=0;
        }
        sA[90] = (savedAnswers[89]-1);
        if(sA[90]==5){
            sA[90]=4;
        }
        sA[120] = (5-savedAnswers[119]);
        if(savedAnswers[119]==5){
            sA[120]=0;
        }
        sA[150] = (savedAnswers[149]-1);
        if(sA[150]==5){
            sA[150]=4;
        }
        sA[180] = (5-savedAnswers[179]);
        if(savedAnswers[179]==5){
            sA[180]=0;
        }
        sA[210] = (savedAnswers[209]-1);
        if(sA[210]==5){
            sA[210]=4;
        }
        sA[240] = (5-savedAnswers[239]);
        if(savedAnswers[239]==5){
            sA[240]=0;
        }C6 = 0;
        // Starting at 30, the loop visits 30, 60, ..., 240, which is eight items; index 240 is the
        // reason sA has 241 slots.
        for(int i=30;i<241;i+=30){
            C6 += sA[i];
        }

        // A domain raw total is the plain sum of its six facets; for example, facet sums of 10,
        // 12, 8, 15, 9 and 11 give N = 65.
        N=(N1+N2+N3+N4+N5+N6);
        E=(E1+E2+E3+E4+E5+E6);
        O=(O1+O2+O3+O4+O5+O6);
        A=(A1+A2+A3+A4+A5+A6);
        C=(C1+C2+C3+C4+C5+C6);

        // Each facet raw sum is mapped with its own slope and offset; for example, N1 = 16 gives
        // 16*2.07+18 = 51.12, and the double result is narrowed to float.
        NT1 = (float) (N1 * 2.07 + 18);
        NT2 = (float) (N2 * 2.14 + 20);
        NT3 = (float) (N3 * 1.92 + 23.5);
        NT4 = (float) (N4 * 2.31 + 13.9);
        NT5 = (float) (N5 * 2.27 + 16.8);
        NT6 = (float) (N6 * 2.14 + 26.5);

        ET1 = (float) (E1 * 2.43 - 2);
        ET2 = (float) ((E2 * 2.08) + 12.92);
        ET3 = (float) (E3 * 2.25 + 13.25);
        ET4 = (float) (E4 * 2.5 + 5);
        ET5 = (float) (E5 * 2.14 + 15);
        ET6 = (float) (E6 * 2.33 + 6.33);

        OT1 = (float) (O1 * 2.31 + 11.54);
        OT2 = (float) ((O2 * 1.98) + 13.62);
        OT3 = (float) (O3 * 2.52 + 1.05);
        OT4 = (float) (O4 * 2.85 + 5.71);
        OT5 = (float) (O5 * 2.14 + 10);
        OT6 = (float) (O6 * 2.71 - 1.47);

        AT1 = (float) (A1 * 2.16 + 10.98);
        AT2 = (float) ((A2 * 1.92) + 12.7);
        AT3 = (float) (A3 * 2.22 + 2.78);
        AT4 = (float) (A4 * 2.3 + 11.3);
        AT5 = (float) (A5 * 2.22 + 12.22);
        AT6 = (float) (A6 * 2.5);

        CT1 = (float) (C1 * 2.42 + 1.2);
        CT2 = (float) ((C2 * 2.22) + 7.22);
        CT3 = (float) (C3 * 2.16 + 1.86);
        CT4 = (float) (C4 * 2.3 + 4);
        CT5 = (float) (C5 * 2.08 + 7.08);
        CT6 = (float) (C6 * 2.08 + 12.5);

        // A domain's scaled score is the mean of its six facet scaled scores, not a transform of
        // the domain raw total.
        NT = (float)(NT1+NT2+NT3+NT4+NT5+NT6);
        NT /= 6;
        ET = (float)(ET1+ET2+ET3+ET4+ET5+ET6);
        ET /= 6;
        OT = (float)(OT1+OT2+OT3+OT4+OT5+OT6);
        OT /= 6;
        AT = (float)(AT1+AT2+AT3+AT4+AT5+AT6);
        AT /= 6;
        CT = (float)(CT1+CT2+CT3+CT4+CT5+CT6);
        CT /= 6;

        // Rounds to two decimals: 50.456 becomes Math.round(5045.6) = 5046 and then 50.46. The
        // facet scaled scores are passed on unrounded.
        NT = (float) (Math.round(NT*100)/100.0);
        ET = (float) (Math.round(ET*100)/100.0);
        OT = (float) (Math.round(OT*100)/100.0);
        AT = (float) (Math.round(AT*100)/100.0);
        CT = (float) (Math.round(CT*100)/100.0);


        // Counts how often each digit from 1 to 5 was given; any other digit falls through every
        // branch and is not counted.
        for(int i=0;i<240;i++){
            if(savedAnswers[i]==1){
                num1++;
            }
            else if(savedAnswers[i]==2){
                num2++;
            }
            else if(savedAnswers[i]==3){
                num3++;
            }
            else if(savedAnswers[i]==4){
                num4++;
            }
            else if(savedAnswers[i]==5){
                num5++;
            }
        }

        //create the PDF once storage permission is granted
        isStoragePermissionGranted();

    }


    /**
     * Returns whether the write permission was already held and, in that case, runs creatPDF at
     * once; calculate ignores the returned value. When the permission has to be requested, this
     * returns false, and creatPDF runs later from onRequestPermissionsResult after the user
     * answers.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                creatPDF();
                return true;
            } else {

                Log.v("PPPPPPp","Permission is revoked");
                // The request is asynchronous; the PDF is written only if a grant arrives in
                // onRequestPermissionsResult.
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

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is examined and the request code is not compared. On a denial or
        // an empty result nothing is written, and the progress bar and waiting message from the
        // click stay on screen.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v("PPPPP","Permission: "+permissions[0]+ "was "+grantResults[0]);
            //resume tasks needing this permission
            creatPDF();
        }
    }

    /**
     * Writes the report through NeoReport, then swaps the progress bar for the view button.
     */
    private void creatPDF() {
        // Domain values go in the order N, E, O, A, C, and facet values are grouped by domain with
        // facets 1..6 in each, so the raw and scaled arrays line up index by index. The returned
        // File becomes dir for viewMyPdf.
        dir = NeoReport.write(filename, strName, strAge, strGender, sabeghe,
                new int[]{N, E, O, A, C}, new float[]{NT, ET, OT, AT, CT},
                new int[]{N1, N2, N3, N4, N5, N6, E1, E2, E3, E4, E5, E6, O1, O2, O3, O4, O5, O6,
                        A1, A2, A3, A4, A5, A6, C1, C2, C3, C4, C5, C6},
                new float[]{NT1, NT2, NT3, NT4, NT5, NT6, ET1, ET2, ET3, ET4, ET5, ET6, OT1, OT2, OT3, OT4, OT5, OT6,
                        AT1, AT2, AT3, AT4, AT5, AT6, CT1, CT2, CT3, CT4, CT5, CT6});
        // Both callers run on the main thread, so this no-argument Handler posts to the main
        // looper, and the view changes run 50 ms after this method returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                // The message shows filename and the test code, which is produced by stripping the
                // .pdf part from filename.
                tv.setText(" فایل موردنظر در پوشه triangle/neo وبا نام " + filename + " ذخیره شد. " +
                        "\nلطفا کد آزمون خود را یادداشت و نگهداری نمایید." +
                        "\n\nکد آزمون شما: " + filename.replaceAll(".pdf", ""));
                btn.setVisibility(View.GONE);
                // viewBtn is made visible only after dir has been assigned above, so viewMyPdf
                // never reads an unset directory.
                viewBtn.setVisibility(View.VISIBLE);
            }
        }, 50);
    }



}
