/*
 * Scores a 240-answer questionnaire. onCreate reads the answers stored under keys "1" to "240" in
 * the "NEO" preferences and joins them into one string. saveInDb saves that string with the user's
 * details, locally and to a server, and onCreate then resets every stored answer to -1. Pressing
 * the tafsir button schedules calculate, which builds 30 eight-item facet sums, five domain sums
 * and linear scaled scores, all kept in fields. calculate then requests storage permission, and
 * creatPDF runs either at once or from onRequestPermissionsResult. creatPDF hands the scores to
 * NeoReport.write and keeps the returned directory so viewMyPdf can open the file.
 */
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
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import java.util.HashMap;
import java.util.Map;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Scores live in fields rather than locals because creatPDF may run later, from the permission
 * callback, and must still read what calculate produced. The millisecond stem of filename doubles
 * as the test code shown to the user and stored with the record.
 */
public class FinishActivity extends AppCompatActivity {

    Button viewBtn;
    Button btn;
    /**
     * Set once in onCreate as the current millisecond time plus ".pdf". It must be set before
     * saveInDb, which derives the stored code from it.
     */
    String filename;
    TextView tv;
    File myFile;
    /**
     * Built in onCreate before saveInDb runs, because saveQuiz adds its POST to this queue during
     * that call.
     */
    private RequestQueue requestQueue;
    ProgressBar progressBar;
    /**
     * The logged-in user's job value, read before saveInDb copies it into the Quiz. It is passed
     * to the report unchanged.
     */
    private String sabeghe;
    ProgressDialog progressDialog;

    /**
     * Values printed in the report; onCreate replaces empty or missing ones with "-".
     */
    String strName, strAge, strGender;

    /**
     * Raw sums named by the letters N, E, O, A and C. A trailing digit 1 to 6 marks a facet sum of
     * eight items, which ranges 0 to 32 for answers 1 to 5. No digit marks the domain total of six
     * facets, which ranges 0 to 192.
     */
    int A;
    int A1;
    int A2;
    int A3;
    int A4;
    int A5;
    int A6;
    /**
     * Scaled scores with the same naming. Each facet value is a linear transform of its raw sum,
     * and each domain value is the mean of its six facet values rounded to two decimals.
     */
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
    /**
     * Directory returned by NeoReport.write in creatPDF and null before that. viewMyPdf resolves
     * filename against it, and the view button only becomes visible after it is assigned.
     */
    File dir;
    String tg;
    int[] nums = new int[5];
    /**
     * Filled at the end of calculate with how many of the 240 answers equal 1, 2, 3, 4 or 5.
     */
    int num1 = 0;
    int num2 = 0;
    int num3 = 0;
    int num4 = 0;
    int num5 = 0;
    int o = 1;
    /**
     * Concatenated answers in item order, e.g. answers 3, 1, 5 start it as "315". It holds 240
     * characters only when every answer is a single digit; a -1 adds two.
     */
    String strAns = "";
    /**
     * Index i-1 holds the answer to item i, so savedAnswers[215] is item 216.
     */
    int[] savedAnswers = new int[240];

    /**
     * Order in onCreate matters. The answers are copied into memory before the preferences are
     * reset to -1, so calculate still sees them. filename, sabeghe, strAns and requestQueue all
     * exist before saveInDb reads them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        // Exclusive bound, so the loops below visit keys 1 through 240.
        final int keyBound = 241;

        requestQueue = Volley.newRequestQueue(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar stays hidden until the tafsir click, and the view button until creatPDF
        // finishes.
        progressBar.setVisibility(View.GONE);
        viewBtn = (Button) findViewById(R.id.view_btn);
        viewBtn.setVisibility(View.GONE);


        for (int i = 1; i < keyBound; i++) {
            // Each key must hold an integer string. A missing key comes back as "", and
            // Integer.parseInt throws NumberFormatException on it, as it does on any non-numeric
            // text.
            savedAnswers[i - 1] = Integer.parseInt(getSavedAnswers(i));
        }

        for (int i = 1; i < keyBound; i++) {
            // Builds strAns from the parsed ints, so a stored "03" would be saved as "3".
            strAns += String.valueOf(savedAnswers[i - 1]);
        }

        UserLocalStore userLocalStore = new UserLocalStore(this);

        // For example, "123456.pdf" gives the code "123456" shown to the user and sent as "ki".
        filename = System.currentTimeMillis() + ".pdf";
        sabeghe = userLocalStore.getLoggedInUser().job;
        // Stores the record and starts the POST before the display strings below are prepared;
        // saveInDb reads its own copy of the user fields.
        saveInDb();
        tv = (TextView) findViewById(R.id.neo_finish);
        tv.append("\n");
        tv.append("کد شما: ");
        // replaceAll treats ".pdf" as a regex whose dot matches any character. In a stem made only
        // of digits nothing but the real suffix matches, so the result is the digits.
        tv.append(filename.replaceAll(".pdf", "")); // remove ".pdf" from file name

        // Get user's info
        strName = userLocalStore.getLoggedInUser().email;
        strAge = String.valueOf(userLocalStore.getLoggedInUser().age);
        strGender = userLocalStore.getLoggedInUser().gender;

        if (strAge == null) strAge = "-";
        // Null or empty name and gender become "-". Gender values "male" and "female" are swapped
        // for localized labels, and any other text is kept as it is.
        if (strName == null || strName.equals("")) strName = "-";
        if (strGender == null || strGender.equals("")) strGender = "-";
        else if (strGender.equals("male")) strGender = "مذکر";
        else if (strGender.equals("female")) strGender = "مونث";

        // Reset answers from shared preferences
        SharedPreferences sp = getSharedPreferences("NEO", MODE_PRIVATE);
        // Runs after the answers were copied into savedAnswers, so scoring is unaffected. The loop
        // also writes key "0", which the reader never uses. apply queues each write
        // asynchronously.
        for (int i = 0; i < 241; i++)
            sp.edit().putString(String.valueOf(i), "-1").apply();

        // Clear the stored type in preferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // commit writes the cleared "type" synchronously, unlike the apply calls above.
        editor.putString("type", "");
        editor.commit();

        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable once creatPDF has made the button visible, so dir is set by then.
                viewMyPdf();
            }
        });

        btn = (Button) findViewById(R.id.tafsir);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is bound to the main looper, so calculate also runs on the main
                // thread.
                final Handler handler = new Handler();
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        calculate();
                    }
                };

                // The 100 ms delay lets the click callback finish and the progress bar and waiting
                // text below get drawn before the scoring work occupies the main thread. The task
                // runs only after this callback returns, so the fact that the UI changes come
                // after the post does not matter.
                handler.postDelayed(task, 100);

                progressBar.setVisibility(View.VISIBLE);
                // Hiding the button stops a second click from scheduling calculate again, which
                // would add to num1..num5 a second time.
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
        return sp.getString(String.valueOf(i), "");
    }

        /**
         * Every item k from 1 to 240 belongs to domain (k-1)%5 in the order N, E, O, A, C, and to
         * facet ((k-1)%30)/5+1. For example item 36 gives 35%5=0 for N and 5/5+1=2, so N2. A
         * forward item scores answer-1 and a reverse item scores 5-answer, which maps answers 1..5
         * onto 0..4 either way. Keying alternates within each facet, giving four forward and four
         * reverse items. A uniform answer therefore always yields 16 per facet: answer 4 gives
         * 4*3+4*1.
         */
        private void calculate(){
        // Logs all 240 answers, numbered from 1, for inspection.
        for(int u = 0; u< 240; u++){
            Log.i("VVVVVV", "the "+(u+1)+" is "+savedAnswers[u]);
        }


        //FACET 1 FOR NEUROTICISM........................................
        int[] q = new int[241];
        // q is indexed by item number, so slot 0 is never summed. Each slot is written once by its
        // facet block before that block sums it.
        q[0] = 0;
        // N1 starts forward at item 1 and alternates, so item 31 is reverse. With answer 5
        // everywhere, items 1, 61, 121 and 181 give 4 each and the others give 0, so N1 = 16.
        q[1] = savedAnswers[0]-1;
        q[31] = 5-savedAnswers[30];
        q[61] = savedAnswers[60]-1;
        q[91] = 5-savedAnswers[90];
        q[121] = savedAnswers[120]-1;
        q[151] = 5-savedAnswers[150];
        q[181] = savedAnswers[180]-1;
        q[211] = 5-savedAnswers[210];

        int[] number1 = new int[8];
        number1[0] = 1;
        number1[1] = 31;
        number1[2] = 61;
        number1[3] = 91;
        number1[4] = 121;
        number1[5] = 151;
        number1[6] = 181;
        number1[7] = 211;
        N1=0;
        // Sums the eight item scores listed in number1.
        for (int x:number1
                ){
            N1 += q[x];

        }



        //FACET 2 FOR NEUROTICISM...................................

        q[6] = 5-savedAnswers[5];
        // N2 starts reverse at item 6, e.g. answer 2 on item 6 scores 3.
        q[36] = savedAnswers[35]-1;
        q[66] = 5-savedAnswers[65];
        q[96] = savedAnswers[95]-1;
        q[126] = 5-savedAnswers[125];
        q[156] = savedAnswers[155]-1;
        q[186] = 5-savedAnswers[185];

        // Answer 1 gives 0, as answer-1 would, so for answers 1 to 5 this branch scores like a
        // plain forward item.
        if (savedAnswers[215] == 1){
            q[216] = 0;
        }else{
            q[216] = savedAnswers[215]-1;
        }
        int[] number2 = new int[8];
        number2[0] = 6;
        number2[1] = 36;
        number2[2] = 66;
        number2[3] = 96;
        number2[4] = 126;
        number2[5] = 156;
        number2[6] = 186;
        number2[7] = 216;
        N2=0;
        for (int x:number2
             ){
            N2 += q[x];

        }




        //FACET 3 FOR NEUROTICISM...........................................
        q[11] = savedAnswers[11-1]-1;
        // N3 starts forward at item 11. Its last item, 221, is reverse.
        q[41] = 5-savedAnswers[41-1];
        q[71] = savedAnswers[71-1]-1;
        q[101] = 5-savedAnswers[101-1];
        q[131] = savedAnswers[131-1]-1;
        q[161] = 5-savedAnswers[161-1];
        q[191] = savedAnswers[191-1]-1;



        // Answer 5 gives 0, which 5-answer also yields, so for answers 1 to 5 this scores like a
        // plain reverse item.
        if (savedAnswers[221-1] == 5){
            q[221] =0;
        }else{
            q[221] = 5-savedAnswers[221-1];
        }
        int[] number3 = new int[8] ;
        number3[0] = 11;
        number3[1] = 41;
        number3[2] = 71;
        number3[3] = 101;
        number3[4] = 131;
        number3[5] = 161;
        number3[6] = 191;
        number3[7] = 221;
        N3=0;
        for (int x:number3
                ) {
            N3 += q[x];

        }


        //FACET 4 FOR NEUROTICISM..............................
        int[] number4 = new int[8];
        // The running sum is reset before the loop, so a repeated call does not add onto an old
        // N4. N4 starts reverse at item 16.
        N4 = 0;
        number4[0] = 16;
        q[16] = 5-savedAnswers[number4[0]-1];
        number4[1] = 46;
        q[46] = savedAnswers[number4[1]-1]-1;
        number4[2] = 76;
        q[76] = 5-savedAnswers[number4[2]-1];
        number4[3] = 106;
        q[106] = savedAnswers[number4[3]-1]-1;
        number4[4] = 136;
        q[136] = 5-savedAnswers[number4[4]-1];
        number4[5] = 166;
        q[166] =savedAnswers[number4[5]-1]-1;
        number4[6] = 196;
        q[196] = 5-savedAnswers[number4[6]-1];




        number4[7] = 226;
        // Same forward case as item 216: answer 1 scores 0, anything else scores answer-1.
        if (savedAnswers[number4[7]-1] == 1){
            q[226] =0;
        }else{
            q[226] = savedAnswers[226-1]-1;
        }
        for (int x:number4){
        N4 +=q[x];
        }




        //FACET 5 FOR NEUROTICISM.........................................
        int[] number5 = new int[8];
        // N5 starts forward at item 21 and ends on reverse item 231.
        N5 = 0;
        number5[0] = 21;
        q[21] = savedAnswers[number5[0]-1]-1;
        number5[1] = 51;
        q[51] = 5-savedAnswers[number5[1]-1];
        number5[2] = 81;
        q[81] = savedAnswers[number5[2]-1]-1;
        number5[3] = 111;
        q[111] = 5-savedAnswers[number5[3]-1];
        number5[4] = 141;
        q[141] = savedAnswers[number5[4]-1]-1;
        number5[5] = 171;
        q[171] = 5-savedAnswers[number5[5]-1];
        number5[6] = 201;
        q[201] = savedAnswers[number5[6]-1]-1;

        number5[7] = 231;
        if (savedAnswers[number5[7]-1] == 5){
            q[231] = 0;
        }else{
            q[231] = 5-savedAnswers[231-1];
        }
        for (int x:number5){
        N5 +=q[x];}


        //FACET 6 FOR NEUROTICISM.................................
        int[] number6 = new int[8];
        // N6 starts reverse at item 26 and ends on forward item 236.
        N6 = 0;
        number6[0] = 26;
        q[26] = 5-savedAnswers[number6[0]-1];
        number6[1] = 56;
        q[56] = savedAnswers[number6[1]-1]-1;
        number6[2] = 86;
        q[86] = 5-savedAnswers[number6[2]-1];
        number6[3] = 116;
        q[116] = savedAnswers[number6[3]-1]-1;
        number6[4] = 146;
        q[146] = 5-savedAnswers[number6[4]-1];
        number6[5] = 176;
        q[176] = savedAnswers[number6[5]-1]-1;
        number6[6] = 206;
        q[206] = 5-savedAnswers[number6[6]-1];

        number6[7] = 236;
        if (savedAnswers[number6[7]-1] == 1){
            q[236]=0;
        }else{

            q[236] = savedAnswers[236-1]-1;
        }
        for (int x:number6){
            N6+=q[x];}


        //FACET 1 FOR EXTRAVERSION...................................
        int[] number7 = new int[8];
        // E1 starts reverse at item 2. Answer 5 everywhere scores 0 on items 2, 62, 122 and 182
        // and 4 on items 32, 92, 152 and 212, so E1 = 16.
        E1 = 0;
        number7[0] = 2;
        q[2] = 5-savedAnswers[number7[0]-1];
        number7[1] = 32;
        q[32] = savedAnswers[number7[1]-1]-1;
        number7[2] = 62;
        q[62] = 5-savedAnswers[number7[2]-1];
        number7[3] = 92;
        q[92] = savedAnswers[number7[3]-1]-1;
        number7[4] = 122;
        q[122] = 5-savedAnswers[number7[4]-1];
        number7[5] = 152;
        q[152] = savedAnswers[number7[5]-1]-1;
        number7[6] = 182;
        q[182] = 5-savedAnswers[number7[6]-1];
        number7[7] = 212;
        if (savedAnswers[number7[7]-1] == 1){
            q[212] = 0;
        }else{

            q[212] = savedAnswers[212-1]-1;
        }

        for (int x:number7){
            E1+=q[x];}


        //FACET 2 FOR EXTRAVERSION...............................
        int[] number8 = new int[8];
        // E2 starts forward at item 7, e.g. answer 3 on item 7 scores 2.
        E2 = 0;
        number8[0] = 7;
        q[7] = savedAnswers[number8[0]-1]-1;
        number8[1] = 37;
        q[37] = 5-savedAnswers[number8[1]-1];
        number8[2] = 67;
        q[67] = savedAnswers[number8[2]-1]-1;
        number8[3] = 97;
        q[97] = 5-savedAnswers[number8[3]-1];
        number8[4] = 127;
        q[127] = savedAnswers[number8[4]-1]-1;
        number8[5] = 157;
        q[157] = 5-savedAnswers[number8[5]-1];
        number8[6] = 187;
        q[187] = savedAnswers[number8[6]-1]-1;
        number8[7] = 217;
        if (savedAnswers[number8[7]-1]==5){
            q[217] =0;
        }else {

            q[217] = 5 - savedAnswers[217-1];
        }
        for (int x:number8){
            E2+=q[x];
        }


        //FACET 3 FOR EXTRAVERSION.................................
        int[] number9 = new int[8];
        // E3 starts reverse at item 12 and ends on forward item 222.
        E3 = 0;
        number9[0] = 12;
        q[12] = 5-savedAnswers[number9[0]-1];
        number9[1] = 42;
        q[42] = savedAnswers[number9[1]-1]-1;
        number9[2] = 72;
        q[72] = 5-savedAnswers[number9[2]-1];
        number9[3] = 102;
        q[102] = savedAnswers[number9[3]-1]-1;
        number9[4] = 132;
        q[132] = 5-savedAnswers[number9[4]-1];
        number9[5] = 162;
        q[162] = savedAnswers[number9[5]-1]-1;
        number9[6] = 192;
        q[192] = 5-savedAnswers[number9[6]-1];
        number9[7] = 222;
        if (savedAnswers[number9[7]-1] == 1){
            q[222] = 0;
        }else{

            q[222] = savedAnswers[222-1]-1;
        }
        for (int x:number9){
            E3+=q[x];
        }


        //FACET 4 FOR EXTRAVERSION..................................
        int[] number10 = new int[8];
        // E4 starts forward at item 17 and ends on reverse item 227.
        E4 = 0;
        number10[0] = 17;
        q[17] = savedAnswers[number10[0]-1]-1;
        number10[1] = 47;
        q[47] = 5-savedAnswers[number10[1]-1];
        number10[2] = 77;
        q[77] = savedAnswers[number10[2]-1]-1;
        number10[3] = 107;
        q[107] = 5-savedAnswers[number10[3]-1];
        number10[4] = 137;
        q[137] = savedAnswers[number10[4]-1]-1;
        number10[5] = 167;
        q[167] = 5-savedAnswers[number10[5]-1];
        number10[6] = 197;
        q[197] = savedAnswers[number10[6]-1]-1;
        number10[7] = 227;
        if (savedAnswers[number10[7]-1]==5){
            q[227] = 0;

        }else{
            q[227] = 5-savedAnswers[227-1];
        }
        for (int x:number10){
            E4 += q[x];
        }

        //FACET 5 FOR EXTRAVERSION................................
        int[] number11 = new int[8];
        // E5 starts reverse at item 22 and ends on forward item 232.
        E5 = 0;
        number11[0] = 22;
        q[22] = 5-savedAnswers[number11[0]-1];
        number11[1] = 52;
        q[52] = savedAnswers[number11[1]-1]-1;
        number11[2] = 82;
        q[82] = 5-savedAnswers[number11[2]-1];
        number11[3] = 112;
        q[112] = savedAnswers[number11[3]-1]-1;
        number11[4] = 142;
        q[142] = 5-savedAnswers[number11[4]-1];
        number11[5] = 172;
        q[172] = savedAnswers[number11[5]-1]-1;
        number11[6] = 202;
        q[202] = 5-savedAnswers[number11[6]-1];
        number11[7] = 232;
        if (savedAnswers[number11[7]-1] ==1){
            q[232] = 0;
        }else{

            q[232] = savedAnswers[232-1]-1;
        }
        for (int y:number11){
            E5+=q[y];
        }



        //FACET 6 FOR EXTRAVERSION...................................
        int[] number12 = new int[8];
        // E6 starts forward at item 27 and ends on reverse item 237.
        E6 = 0;
        number12[0] = 27;
        q[27] = savedAnswers[number12[0]-1]-1;
        number12[1] = 57;
        q[57] = 5-savedAnswers[number12[1]-1];
        number12[2] = 87;
        q[87] = savedAnswers[number12[2]-1]-1;
        number12[3] = 117;
        q[117] = 5-savedAnswers[number12[3]-1];
        number12[4] = 147;
        q[147] = savedAnswers[number12[4]-1]-1;
        number12[5] = 177;
        q[177] = 5-savedAnswers[number12[5]-1];
        number12[6] = 207;
        q[207] = savedAnswers[number12[6]-1]-1;
        number12[7] = 237;
        if (savedAnswers[number12[7]-1] ==5){
            q[237] = 0;
        }else{

            q[237] = 5-savedAnswers[237-1];
        }
        for (int y:number12){
            E6+=q[y];
        }


        //FACET1 OF OPENNESS TO EXPERIENCE.......................................
        int[] number13 = new int[8];
        // O1 starts reverse at item 3 and ends on forward item 213.
        O1 = 0;
        number13[0] = 3;
        q[3] = 5-savedAnswers[number13[0]-1];
        number13[1] = 33;
        q[33] = savedAnswers[number13[1]-1]-1;
        number13[2] = 63;
        q[63] = 5-savedAnswers[number13[2]-1];
        number13[3] = 93;
        q[93] = savedAnswers[number13[3]-1]-1;
        number13[4] = 123;
        q[123] = 5-savedAnswers[number13[4]-1];
        number13[5] = 153;
        q[153] = savedAnswers[number13[5]-1]-1;
        number13[6] = 183;
        q[183] = 5-savedAnswers[number13[6]-1];
        number13[7] = 213;
        if (savedAnswers[number13[7]-1] ==1){
            q[213] = 0;
        }else{

            q[213] = savedAnswers[213-1]-1;
        }
        for (int y:number13){
            O1+=q[y];
        }


        //FACET 2 FOR OPENNESS TO EXPERIENCE.........................
        int[] number14 = new int[8];
        // O2 starts forward at item 8 and ends on reverse item 218.
        O2 = 0;
        number14[0] = 8;
        q[8] = savedAnswers[number14[0]-1]-1;
        number14[1] = 38;
        q[38] = 5-savedAnswers[number14[1]-1];
        number14[2] = 68;
        q[68] = savedAnswers[number14[2]-1]-1;
        number14[3] = 98;
        q[98] = 5-savedAnswers[number14[3]-1];
        number14[4] = 128;
        q[128] = savedAnswers[number14[4]-1]-1;
        number14[5] = 158;
        q[158] = 5-savedAnswers[number14[5]-1];
        number14[6] = 188;
        q[188] = savedAnswers[number14[6]-1]-1;
        number14[7] = 218;
        if (savedAnswers[number14[7]-1] ==5){
            q[218] = 0;
        }else{
            q[218] = 5-savedAnswers[218-1];

        }
        for (int y:number14){
            O2+=q[y];
        }


        //FACET 3 FOR OPENNESS TO EXPERIENCE........................
        int[] number15 = new int[8];
        // O3 starts reverse at item 13 and ends on forward item 223.
        O3 = 0;
        number15[0] = 13;
        q[13] = 5-savedAnswers[number15[0]-1];
        number15[1] = 43;
        q[43] = savedAnswers[number15[1]-1]-1;
        number15[2] = 73;
        q[73] = 5-savedAnswers[number15[2]-1];
        number15[3] = 103;
        q[103] = savedAnswers[number15[3]-1]-1;
        number15[4] = 133;
        q[133] = 5-savedAnswers[number15[4]-1];
        number15[5] = 163;
        q[163] = savedAnswers[number15[5]-1]-1;
        number15[6] = 193;
        q[193] = 5-savedAnswers[number15[6]-1];
        number15[7] = 223;
        if (savedAnswers[number15[7]-1] ==1){
            q[223] = 0;
        }else{
            q[223] = savedAnswers[223-1]-1;

        }
        for (int y:number15){
            O3+=q[y];
        }


        //FACET 4 FOR OPENNESS TO EXPERIENCE.......................
        int[] number16 = new int[8];
        // O4 starts forward at item 18 and ends on reverse item 228.
        O4 = 0;
        number16[0] = 18;
        q[18] = savedAnswers[number16[0]-1]-1;
        number16[1] = 48;
        q[48] = 5-savedAnswers[number16[1]-1];
        number16[2] = 78;
        q[78] = savedAnswers[number16[2]-1]-1;
        number16[3] = 108;
        q[108] = 5-savedAnswers[number16[3]-1];
        number16[4] = 138;
        q[138] = savedAnswers[number16[4]-1]-1;
        number16[5] = 168;
        q[168] = 5-savedAnswers[number16[5]-1];
        number16[6] = 198;
        q[198] = savedAnswers[number16[6]-1]-1;
        number16[7] = 228;
        if (savedAnswers[number16[7]-1]==5){
            q[228] = 0;

        }else{
            q[228] = 5-savedAnswers[228-1];
        }
        for (int y:number16){
            O4+=q[y];
        }



        //FACET 5 FOR OPENNESS TO EXPERIENCE...............................
        int[] number17 = new int[8];
        // O5 starts reverse at item 23 and ends on forward item 233.
        O5 = 0;
        number17[0] = 23;
        q[23] = 5-savedAnswers[number17[0]-1];
        number17[1] = 53;
        q[53] = savedAnswers[number17[1]-1]-1;
        number17[2] = 83;
        q[83] = 5-savedAnswers[number17[2]-1];
        number17[3] = 113;
        q[113] = savedAnswers[number17[3]-1]-1;
        number17[4] = 143;
        q[143] = 5-savedAnswers[number17[4]-1];
        number17[5] = 173;
        q[173] = savedAnswers[number17[5]-1]-1;
        number17[6] = 203;
        q[203] = 5-savedAnswers[number17[6]-1];
        number17[7] = 233;
        if (savedAnswers[number17[7]-1]==1){
            q[233] = 0;
        }else{

            q[233] = savedAnswers[233-1]-1;
        }
        for (int k:number17){
            O5+=q[k];
        }


        //FACET 6 FOR OPENNESS TO EXPERIENCE.........................
        int[] number18 = new int[8];
        // O6 starts forward at item 28 and ends on reverse item 238.
        O6 = 0;
        number18[0] = 28;
        q[28] = savedAnswers[number18[0]-1]-1;
        number18[1] = 58;
        q[58] = 5-savedAnswers[number18[1]-1];
        number18[2] = 88;
        q[88] = savedAnswers[number18[2]-1]-1;
        number18[3] = 118;
        q[118] = 5-savedAnswers[number18[3]-1];
        number18[4] = 148;
        q[148] = savedAnswers[number18[4]-1]-1;
        number18[5] = 178;
        q[178] = 5-savedAnswers[number18[5]-1];
        number18[6] = 208;
        q[208] = savedAnswers[number18[6]-1]-1;
        number18[7] = 238;
        if (savedAnswers[number18[7]-1]==5){
            q[238] = 0;
        }else{

            q[238] = 5-savedAnswers[238-1];
        }
        for (int k:number18){
            O6+=q[k];
        }


        //FACET 1 FOR AGREEABLENESS..................................
        int[] number19 = new int[8];
        // A1 starts forward at item 4 and ends on reverse item 214.
        A1 = 0;
        number19[0] = 4;
        q[4] = savedAnswers[number19[0]-1]-1;
        number19[1] = 34;
        q[34] = 5-savedAnswers[number19[1]-1];
        number19[2] = 64;
        q[64] = savedAnswers[number19[2]-1]-1;
        number19[3] = 94;
        q[94] = 5-savedAnswers[number19[3]-1];
        number19[4] = 124;
        q[124] = savedAnswers[number19[4]-1]-1;
        number19[5] = 154;
        q[154] = 5-savedAnswers[number19[5]-1];
        number19[6] = 184;
        q[184] = savedAnswers[number19[6]-1]-1;
        number19[7] = 214;
        if (savedAnswers[number19[7]-1]==5){
            q[214] = 0;

        }else{

            q[214] = 5-savedAnswers[214-1];
        }
        for (int k:number19){
            A1+=q[k];
        }

        //FACET 2 FOR AGREEABLENESS...................................
        int[] number20 = new int[8];
        // A2 starts reverse at item 9 and ends on forward item 219.
        A2 = 0;
        number20[0] = 9;
        q[9] = 5-savedAnswers[number20[0]-1];
        number20[1] = 39;
        q[39] = savedAnswers[number20[1]-1]-1;
        number20[2] = 69;
        q[69] = 5-savedAnswers[number20[2]-1];
        number20[3] = 99;
        q[99] = savedAnswers[number20[3]-1]-1;
        number20[4] = 129;
        q[129] = 5-savedAnswers[number20[4]-1];
        number20[5] = 159;
        q[159] = savedAnswers[number20[5]-1]-1;
        number20[6] = 189;
        q[189] = 5-savedAnswers[number20[6]-1];
        number20[7] = 219;
        if (savedAnswers[number20[7]-1]==1){
            q[219] = 0;

        }else{

            q[219] = savedAnswers[219-1]-1;
        }
        for (int k:number20){
            A2+=q[k];
        }

        //FACET 3 FOR AGREEABLENESS...................................
        int[] number21 = new int[8];
        // A3 starts forward at item 14 and ends on reverse item 224.
        A3 = 0;
        number21[0] = 14;
        q[14] = savedAnswers[number21[0]-1]-1;
        number21[1] = 44;
        q[44] = 5-savedAnswers[number21[1]-1];
        number21[2] = 74;
        q[74] = savedAnswers[number21[2]-1]-1;
        number21[3] = 104;
        q[104] = 5-savedAnswers[number21[3]-1];
        number21[4] = 134;
        q[134] = savedAnswers[number21[4]-1]-1;
        number21[5] = 164;
        q[164] = 5-savedAnswers[number21[5]-1];
        number21[6] = 194;
        q[194] = savedAnswers[number21[6]-1]-1;
        number21[7] = 224;
        if (savedAnswers[number21[7]-1]==5){
            q[224] = 0;
        }else{
            q[224] = 5-savedAnswers[224-1];

        }
        for (int k:number21){
            A3+=q[k];
        }


        //FACET 4 FOR AGREEABLENESS..........................................
        int[] number22 = new int[8];
        // A4 starts reverse at item 19 and ends on forward item 229.
        number22[0] = 19;
        A4 = 0;
        q[19] = 5-savedAnswers[number22[0]-1];
        number22[1] = 49;
        q[49] = savedAnswers[number22[1]-1]-1;
        number22[2] = 79;
        q[79] = 5-savedAnswers[number22[2]-1];
        number22[3] = 109;
        q[109] = savedAnswers[number22[3]-1]-1;
        number22[4] = 139;
        q[139] = 5-savedAnswers[number22[4]-1];
        number22[5] = 169;
        q[169] = savedAnswers[number22[5]-1]-1;
        number22[6] = 199;
        q[199] = 5-savedAnswers[number22[6]-1];
        number22[7] = 229;
        if (savedAnswers[number22[7]-1] == 1){
            q[229] = 0;
        }else{

            q[229] = savedAnswers[229-1]-1;
        }
        for (int k:number22){
            A4+=q[k];
        }

        //FACET 5 FOR AGREEABLENESS.....................................
        int[] number23 = new int[8];
        // A5 starts forward at item 24 and ends on reverse item 234.
        A5 = 0;
        number23[0] = 24;
        q[24] = savedAnswers[number23[0]-1]-1;
        number23[1] = 54;
        q[54] = 5-savedAnswers[number23[1]-1];
        number23[2] = 84;
        q[84] = savedAnswers[number23[2]-1]-1;
        number23[3] = 114;
        q[114] = 5-savedAnswers[number23[3]-1];
        number23[4] = 144;
        q[144] = savedAnswers[number23[4]-1]-1;
        number23[5] = 174;
        q[174] = 5-savedAnswers[number23[5]-1];
        number23[6] = 204;
        q[204] = savedAnswers[number23[6]-1]-1;
        number23[7] = 234;
        if (savedAnswers[number23[7]-1]==5){
            q[234] = 0;

        }else{
                q[234] = 5-savedAnswers[234-1];

        }
        for (int k:number23){
            A5+=q[k];
        }


        //FACET 6 FOR AGREEABLENESS.........................
        int[] number24 = new int[8];
        // A6 starts reverse at item 29 and ends on forward item 239.
        A6 = 0;
        number24[0] = 29;
        q[29] = 5-savedAnswers[number24[0]-1];
        number24[1] = 59;
        q[59] = savedAnswers[number24[1]-1]-1;
        number24[2] = 89;
        q[89] = 5-savedAnswers[number24[2]-1];
        number24[3] = 119;
        q[119] = savedAnswers[number24[3]-1]-1;
        number24[4] = 149;
        q[149] = 5-savedAnswers[number24[4]-1];
        number24[5] = 179;
        q[179] = savedAnswers[number24[5]-1]-1;
        number24[6] = 209;
        q[209] = 5-savedAnswers[number24[6]-1];
        number24[7] = 239;
        if (savedAnswers[number24[7]-1]==1){
            q[239] = 0;
        }else{

            q[239] = savedAnswers[239-1]-1;
        }
        for (int k:number24){
            A6+=q[k];
        }


        //FACET 1 FOR CONSCIENTIOUSNESS..............................
        int[] number25 = new int[8];
        // C1 starts reverse at item 5 and ends on forward item 215.
        C1 = 0;
        number25[0] = 5;
        q[5] = 5-savedAnswers[number25[0]-1];
        number25[1] = 35;
        q[35] = savedAnswers[number25[1]-1]-1;
        number25[2] = 65;
        q[65] = 5-savedAnswers[number25[2]-1];
        number25[3] = 95;
        q[95] = savedAnswers[number25[3]-1]-1;
        number25[4] = 125;
        q[125] = 5-savedAnswers[number25[4]-1];
        number25[5] = 155;
        q[155] = savedAnswers[number25[5]-1]-1;
        number25[6] = 185;
        q[185] = 5-savedAnswers[number25[6]-1];
        number25[7] = 215;
        if (savedAnswers[number25[7]-1] ==1){
            q[215] = 0;
        }else {
            q[215] = savedAnswers[215-1]-1;

        }
        for (int a:number25){
            C1+=q[a];
        }

        //FACET 2 FOR CONSCIENTIOUSNESS.............................
        int[] number26 = new int[8];
        // C2 starts forward at item 10 and ends on reverse item 220.
        C2 = 0;
        number26[0] = 10;
        q[10] = savedAnswers[number26[0]-1]-1;
        number26[1] = 40;
        q[40] = 5-savedAnswers[number26[1]-1];
        number26[2] = 70;
        q[70] = savedAnswers[number26[2]-1]-1;
        number26[3] = 100;
        q[100] = 5-savedAnswers[number26[3]-1];
        number26[4] = 130;
        q[130] = savedAnswers[number26[4]-1]-1;
        number26[5] = 160;
        q[160] = 5-savedAnswers[number26[5]-1];
        number26[6] = 190;
        q[190] = savedAnswers[number26[6]-1]-1;
        number26[7] = 220;
        if (savedAnswers[number26[7]-1] == 5){
            q[220] = 0;
        }else{

            q[220] = 5-savedAnswers[220-1];

        }
        for (int a:number26){
            C2+=q[a];
        }



        //FACET 3 FOR CONSCIENTIOUSNESS................................
        int[] number27 = new int[8];
        // C3 starts reverse at item 15 and ends on forward item 225.
        C3 = 0;
        number27[0] = 15;
        q[15] = 5-savedAnswers[number27[0]-1];
        number27[1] = 45;
        q[45] = savedAnswers[number27[1]-1]-1;
        number27[2] = 75;
        q[75] = 5-savedAnswers[number27[2]-1];
        number27[3] = 105;
        q[105] = savedAnswers[number27[3]-1]-1;
        number27[4] = 135;
        q[135] = 5-savedAnswers[number27[4]-1];
        number27[5] = 165;
        q[165] = savedAnswers[number27[5]-1]-1;
        number27[6] = 195;
        q[195] = 5-savedAnswers[number27[6]-1];
        number27[7] = 225;
        if (savedAnswers[number27[7]-1] == 1){
            q[225] = 0;
        }else{

            q[225] = savedAnswers[225-1]-1;
        }
        for (int a:number27){
            C3+=q[a];
        }


        //FACET 4 FOR CONSCIENTIOUSNESS........................................
        int[] number28 = new int[8];
        // C4 starts forward at item 20 and ends on reverse item 230.
        C4 = 0;
        number28[0] = 20;
        q[20] = savedAnswers[number28[0]-1]-1;
        number28[1] = 50;
        q[50] = 5-savedAnswers[number28[1]-1];
        number28[2] = 80;
        q[80] = savedAnswers[number28[2]-1]-1;
        number28[3] = 110;
        q[110] = 5-savedAnswers[number28[3]-1];
        number28[4] = 140;
        q[140] = savedAnswers[number28[4]-1]-1;
        number28[5] = 170;
        q[170] = 5-savedAnswers[number28[5]-1];
        number28[6] = 200;
        q[200] = savedAnswers[number28[6]-1]-1;
        number28[7] = 230;
        if (savedAnswers[number28[7]-1] ==5){
            q[230] = 0;

        }else{

            q[230] = 5-savedAnswers[230-1];
        }
        for (int a:number28){
            C4+=q[a];
        }



        //FACET 5 FOR CONSCIENTIOUSNESS......................................
        int[] number29 = new int[8];
        // C5 starts reverse at item 25 and ends on forward item 235.
        C5 = 0;
        number29[0] = 25;
        q[25] = 5-savedAnswers[number29[0]-1];
        number29[1] = 55;
        q[55] = savedAnswers[number29[1]-1]-1;
        number29[2] = 85;
        q[85] = 5-savedAnswers[number29[2]-1];
        number29[3] = 115;
        q[115] = savedAnswers[number29[3]-1]-1;
        number29[4] = 145;
        q[145] = 5-savedAnswers[number29[4]-1];
        number29[5] = 175;
        q[175] = savedAnswers[number29[5]-1]-1;
        number29[6] = 205;
        q[205] = 5-savedAnswers[number29[6]-1];
        number29[7] = 235;
        if (savedAnswers[number29[7]-1] == 1){
            q[235] = 0;
        }else {
            q[235] = savedAnswers[235-1]-1;
        }
        for (int a:number29){
            C5+=q[a];
        }



        //FACET 6 FOR CONSCIENTIOUSNESS.........................................
        int[] number30 = new int[8];
        // In C6 every item carries a branch. Forward items 30, 90, 150 and 210 alternate with
        // reverse items 60, 120, 180 and 240.
        C6 = 0;
        number30[0] = 30;
        // The test compares answer-1 with 5, which holds only for an answer of 6, and then caps
        // the score at 4. Answers 1 to 5 take the plain forward path, e.g. 5 scores 4.
        if (savedAnswers[number30[0]-1]-1 ==5){

            q[30] = 4;
        }else {

            q[30] = savedAnswers[number30[0]-1]-1;
        }
        number30[1] = 60;
        // Answer 5 scores 0, the same as 5-answer, so this acts as a plain reverse item for
        // answers 1 to 5.
        if (savedAnswers[number30[1]-1] ==5){
            q[60] = 0;

        }else{

            q[60] = 5-savedAnswers[60-1];
        }
        number30[2] = 90;
        if (savedAnswers[number30[2]-1]-1 ==5){
            q[90] = 4;
        }else{
            q[90] = savedAnswers[number30[2]-1]-1;
        }
        number30[3] = 120;
        if (savedAnswers[number30[3]-1] ==5){
            q[120] = 0;

        }else{
            q[120] = 5-savedAnswers[120-1];
        }
        number30[4] = 150;
        if (savedAnswers[number30[4]-1]-1 ==5){
            q[150] = 4;
        }else{
            q[150] = savedAnswers[number30[4]-1]-1;
        }
        number30[5] = 180;
        if (savedAnswers[number30[5]-1] ==5){
            q[180] = 0;
        }else{
            q[180] = 5-savedAnswers[180-1];
        }
        number30[6] = 210;
        if (savedAnswers[number30[6]-1]-1 ==5){
            q[210] = 4;
        }else{
            q[210] = savedAnswers[number30[6]-1]-1;
        }
        number30[7] = 240;
        if (savedAnswers[number30[7]-1] ==5){
            q[240] = 0;
        }else{

            q[240] = 5-savedAnswers[240-1];
        }
        // Sums all eight C6 items, the last facet before the totals.
        for (int a:number30){
            C6+=q[a];
        }





            //TOTAL SCORE FOR EACH FACTOR
            N = N1+N2+ N3+ N4+ N5+ N6;
            // Each domain raw total is the sum of its six facets; answer 3 everywhere gives 16 per
            // facet and 96 per domain. Below, every facet gets its own slope and intercept,
            // computed in double and then cast to float. The five domain scaled scores that follow
            // are plain means of their six facet values.
            E=E1+E2+E3+E4+E5+E6;
            O = O1+O2+O3+O4+O5+O6;
            A = A1+A2+A3+A4+A5+A6;
            C =  C1 + C2 + C3+C4+C5+C6;








            //TOTAL SCORE FOR EACH FACET
            NT1 = (float)(N1*2.07+18.0);
            // Worked example: N1 = 16 gives 16*2.07+18.0 = 51.12. A low raw sum can scale below
            // zero, e.g. E1 = 0 gives ET1 = -2.
            NT2 = (float)(N2*2.14+20.0);
            NT3 = (float)(N3*1.92+23.5);
            NT4 = (float)(N4*2.31+13.9);
            NT5 = (float)(N5*2.27+16.8);
            NT6 = (float)(N6*2.14+26.5);
            ET1 = (float)(E1*2.43-2);
            ET2 = (float)(E2*2.08+12.92);
            ET3 = (float)(E3*2.25+13.25);
            ET4 = (float)(E4*2.5+5);
            ET5 = (float)(E5*2.14+15);
            ET6 = (float)(E6*2.33+6.33);
            OT1 = (float)(O1*2.31+11.54);
            OT2 = (float)(O2*1.98+13.62);
            OT3 = (float)(O3*2.52+1.05);
            OT4 = (float)(O4*2.85+5.71);
            OT5 = (float)(O5*2.14+10);
            OT6 = (float)(O6*2.71-1.47);
            AT1 = (float)(A1*2.16+10.98);
            AT2 = (float)(A2*1.92+12.7);
            AT3 = (float)(A3*2.22+2.78);
            AT4 = (float)(A4*2.3+11.3);
            AT5 = (float)(A5*2.22+12.22);
            AT6 = (float)(A6*2.5);
            CT1 = (float)(C1*2.42+1.2);
            CT2 = (float)(C2*2.22+7.22);
            CT3 = (float)(C3*2.16+1.86);
            CT4 = (float)(C4*2.3+4);
            CT5 = (float) (C5*2.08+7.08);
            CT6 = (float)(C6*2.08+12.5);



        //neuroticism total

        NT = (float)(NT1+NT2+ NT3+ NT4+ NT5+ NT6)/6;

        //extraversion total
        ET = (float)(ET1+ET2+ET3+ET4+ET5+ET6)/6;

        //openness total
        OT = (float)(OT1+OT2+OT3+OT4+OT5+OT6)/6;

        //agreeableness total
        AT = (float)(AT1+AT2+AT3+AT4+AT5+AT6)/6;


        //conscientiousness total
        CT = (float)(CT1 + CT2 + CT3+ CT4+ CT5+ CT6)/6;


        // round to two decimals
        NT = (float)(Math.round(NT*100)/100.0);
        // Math.round(x*100)/100.0 keeps two decimals, e.g. 51.126 becomes 5112.6, rounds to 5113
        // and ends as 51.13. Only the five domain scaled values are rounded; facet values keep
        // full float precision.
        ET = (float)(Math.round(ET*100)/100.0);
        OT = (float)(Math.round(OT*100)/100.0);
        AT = (float)(Math.round(AT*100)/100.0);
        CT = (float)(Math.round(CT*100)/100.0);








        // Answers outside 1 to 5, such as -1, match no branch and are not counted. The counts add
        // onto the fields' current values.
        for (int a = 0; a<240; a++){
            if (savedAnswers[a]==1)
            {
                num1++;}
            else if(savedAnswers[a]==2)
            {num2++;}
            else if(savedAnswers[a]==3)
            {num3++;}
            else if(savedAnswers[a]==4)
            {num4++;}
            else if(savedAnswers[a]==5)
            {num5++;}
        }

        // The PDF is written inside this call when permission is already held, otherwise later
        // from onRequestPermissionsResult.
        isStoragePermissionGranted();
    }

    /**
     * Returns true when creatPDF ran during this call. It returns false when a permission request
     * was started and the PDF is still pending.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                creatPDF();
                return true;
            } else {

                Log.v("PPPPPPp","Permission is revoked");
                // Request code 1. The system dialog answers asynchronously through
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            // Below API 23, storage permission comes with the install, so the PDF is written at
            // once.
            Log.v("PPPPPPp","Permission is granted");
            creatPDF();
            return true;
        }
    }


    /**
     * The request code is not checked here, so any result whose first entry is a grant starts
     * creatPDF.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial, or an empty result from a cancelled dialog, no PDF is written. The view
        // button stays hidden and the progress bar stays visible.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v("PPPPP","Permission: "+permissions[0]+ "was "+grantResults[0]);
            creatPDF();
        }
    }

    /**
     * Builds one Quiz from the logged-in user's stored fields plus sabeghe, strAns and the code
     * from filename. It inserts the Quiz through QUIZDA and then queues the same Quiz for upload.
     */
    private void saveInDb() {
        String name;
        String email;
        String age;
        String gender;
        String province;
        String city;
        String satisfy;

        UserLocalStore userLocalStore = new UserLocalStore(this);
        name = userLocalStore.getLoggedInUser().email;
        email = userLocalStore.getLoggedInUser().name;
        age = String.valueOf(userLocalStore.getLoggedInUser().age);
        gender = userLocalStore.getLoggedInUser().gender;
        province = userLocalStore.getLoggedInUser().province;
        city = userLocalStore.getLoggedInUser().city;
        satisfy = userLocalStore.getLoggedInUser().satisfy;
        String tah = userLocalStore.getLoggedInUser().major;
        // Uses literal replace, not the regex replaceAll used for display, yet gives the same
        // digits for a timestamp name.
        String code =filename.replace(".pdf","");

        Quiz quiz = new Quiz();
        quiz.setName(name);
        quiz.setEmail(email);
        quiz.setAge(age);
        quiz.setGender(gender);
        quiz.setProvince(province);
        quiz.setCity(city);
        quiz.setSatisfaction(satisfy);
        quiz.setSabaeghe(sabeghe);
        quiz.setAnswer(strAns);
        quiz.setTahsilat(tah);
        quiz.setType("NEO");
        // The test code stored and sent under the key "ki"; it matches the code shown on screen.
        quiz.setKi(code);

        // open must come before addOne, and close after it.
        QUIZDA dq = new QUIZDA(this);
        dq.open();
        dq.addOne(quiz);
        dq.close();

        // Runs after the local insert, so the local row exists whatever happens to the network
        // request.
        saveQuiz(quiz);
    }

    /**
     * Volley sends the POST off the main thread and delivers the listeners on the main thread.
     * Success and failure are only logged, so a failed upload leaves only the local row from
     * saveInDb.
     */
    private void saveQuiz(final Quiz  quiz) {
        Log.i("YYYYY","0");

                StringRequest request = new StringRequest(Request.Method.POST, "https://quiz-server.example/save.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("YYYYY","1 "+response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.i("YYYYY","2 ");
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body and sends these as form fields.
                // The keys are the names the server receives.
                Map<String, String> MyData = new HashMap<String, String>();
                Log.i("YYYYY","2 ");
                MyData.put("tmp_name", quiz.getName());
                MyData.put("tmp_email", quiz.getEmail());
                MyData.put("tmp_age", quiz.getAge());
                MyData.put("tmp_gender", quiz.getGender());
                MyData.put("tmp_province", quiz.getProvince());
                MyData.put("tmp_city", quiz.getCity());
                MyData.put("tmp_st", quiz.getSatisfaction());
                MyData.put("ki", quiz.getKi());
                MyData.put("tmp_type", quiz.getType());
                MyData.put("tmp_ans", quiz.getAnswer());
                MyData.put("tmp_sabeghe", quiz.getSabaeghe());
                MyData.put("tmp_tah", quiz.getTahsilat());
                return MyData;
            }
        };

        // Enqueuing starts the request; nothing here waits for the reply.
        requestQueue.add(request);

    }

    /**
     * در صورتی که کاربر کلید بک را فشار داد به صفحه اصلی منتقل میشود
     */
    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity. A fresh MainActivity is then started,
        // so back never returns to the results screen.
        super.onBackPressed();
        Intent intent = new Intent(FinishActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the PDF written by creatPDF, found as filename inside dir, in an external viewer.
     * Without an app for application/pdf a toast is shown instead.
     */
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < 23) {
            File file = new File(this.dir, filename);
            File pdfFile = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Below API 23 a plain file Uri is handed to the viewer through a chooser.
            Uri filePath = Uri.fromFile(pdfFile);
            intent.setDataAndType(filePath, "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent chooser = Intent.createChooser(intent, "Open File");
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(FinishActivity.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file = new File(dir,filename);
            // The authority must equal the one declared for the FileProvider in the manifest, and
            // the file must lie in a path that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext()
                            .getPackageName() + ".my.package.name.provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Grants the receiving viewer temporary read access to the content Uri; without it the
            // viewer cannot open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(photoURI, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB",e.toString());
                Toast.makeText(FinishActivity.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured font to the views
        // inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Writes the report through NeoReport, then swaps the progress bar for the view button.
     */
    private void creatPDF() {
        // The arrays follow the order N, E, O, A, C: five domain raw sums, five rounded domain
        // scaled scores, then thirty facet raw sums and thirty facet scaled scores grouped by
        // domain, facets 1 to 6 each. The returned directory is kept for viewMyPdf.
        dir = NeoReport.write(filename, strName, strAge, strGender, sabeghe,
                new int[]{N, E, O, A, C}, new float[]{NT, ET, OT, AT, CT},
                new int[]{N1, N2, N3, N4, N5, N6, E1, E2, E3, E4, E5, E6, O1, O2, O3, O4, O5, O6,
                        A1, A2, A3, A4, A5, A6, C1, C2, C3, C4, C5, C6},
                new float[]{NT1, NT2, NT3, NT4, NT5, NT6, ET1, ET2, ET3, ET4, ET5, ET6, OT1, OT2, OT3, OT4, OT5, OT6,
                        AT1, AT2, AT3, AT4, AT5, AT6, CT1, CT2, CT3, CT4, CT5, CT6});
        // The UI update is posted 50 ms later on the main thread. It replaces the waiting text
        // with the file name and test code and swaps the progress bar for the view button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                tv.setText(" فایل موردنظر در پوشه triangle/neo وبا نام " + filename + " ذخیره شد. " +
                        "\nلطفا کد آزمون خود را یادداشت و نگهداری نمایید." +
                        "\n\nکد آزمون شما: " + filename.replaceAll(".pdf", ""));
                btn.setVisibility(View.GONE);
                viewBtn.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

}
