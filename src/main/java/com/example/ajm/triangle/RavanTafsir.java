/*
 * Scores a 60-question multiple-choice test, records the attempt on the device and on a server,
 * and writes a multi-page PDF report to external storage. onCreate loads the stored answers, saves
 * the attempt through saveInDb and saveQuiz, then clears the stored answers. The calculate button
 * first appears when the save request answers or fails. Pressing it runs calculate, which turns
 * the correct count into a T-score from an age table, and getMeanOfTest, which fetches comparison
 * counts. After that, isStoragePermissionGranted or onRequestPermissionsResult starts DoTheStuff,
 * whose background creatPDF builds the report from the shared fields, and viewMyPdf opens the
 * finished file.
 */
package com.example.ajm.triangle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import com.itextpdf.text.BadElementException;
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
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Class that counts the score of Raven test
 */
public class RavanTafsir extends AppCompatActivity {
    /**
     * Option numbers the user chose, with index 0 for question 1; onCreate fills it from
     * preference keys "1" to "60", calculate compares it with the answer key, and the last report
     * page prints it.
     */
    int[] savedAnswers;
    /**
     * Built from the current time in milliseconds plus ".pdf"; the part before the extension
     * doubles as the test code shown on screen, stored as the quiz key and printed in the report,
     * so all of them match the saved file name.
     */
    String filename;
    /**
     * Assigned only inside creatPDF and read by viewMyPdf, so the view button has to stay hidden
     * until the report has been written.
     */
    File dir;
    /**
     * Raw count of correct answers, 0 to 60; it picks the column of the T-score table and is
     * posted to the server as score.
     */
    int overAllPoint;
    /**
     * The report being built. creatPDF creates, opens and closes it, and paragraph and
     * putImageHere add to it, so those two may only run while creatPDF has it open.
     */
    Document doc;
    private String strAge, strGender, strName;
    Button button;
    Spinner spinner;
    TextView textView, age_tv;
    int age;
    ProgressBar progressBar;
    /**
     * Number of test takers reported by the server; -1 means no complete reply was parsed, and
     * creatPDF then leaves out the whole comparison section.
     */
    int whole;
    /**
     * A single task instance; an AsyncTask can be executed only once, and both the direct
     * permission path and the permission callback start this same instance.
     */
    DoTheStuff doTheStuff;
    /**
     * All 60 answers concatenated with no separator; for example, answers 4, 5 and 1 make the
     * string begin with "451". It is stored with the quiz record.
     */
    String strAns = "";
    /**
     * The logged-in user's job field, copied into the quiz record.
     */
    private String sabeghe;
    /**
     * overAllTScore comes from the age table; tScoreLess and tScoreEq are the server's counts of
     * takers with a lower and an equal score.
     */
    int overAllTScore, tScoreLess, tScoreEq;
    double tScorePercentile;
    Button viewBtn;
    /**
     * One Volley queue shared by the save request and the comparison request.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ravan_tafsir);

        // Created before saveInDb, which queues the save request while onCreate is still running.
        requestQueue = Volley.newRequestQueue(this);

        //get views by id
        viewBtn = (Button) findViewById(R.id.viewPdfBtn);
        // Stays hidden until onPostExecute, because dir and the PDF exist only after creatPDF has
        // run.
        viewBtn.setVisibility(View.GONE);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });

        doTheStuff = new DoTheStuff();
        savedAnswers = new int[60];
        // Sentinel value; it is replaced only when getMeanOfTest parses the WHOLE field of a
        // reply.
        whole = -1;
        // Starting value only; the parts of the report that read it are printed only when whole
        // has been set, and the same reply sets both fields.
        tScorePercentile = 62;
        button = (Button) findViewById(R.id.ravan_tafsir_button);
        spinner = (Spinner) findViewById(R.id.ravan_tafsir_spinner);
        textView = (TextView) findViewById(R.id.ravan_tafsir_tv);
        age_tv = (TextView) findViewById(R.id.ravan_tafsir_age_tv);

        //set spinner items
        progressBar = (ProgressBar) findViewById(R.id.ravan_pb);
        // Ages come from the ravan_age array resource; getAge parses the chosen item, and
        // calculate subtracts 9 from it to pick a table row.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ravan_age, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        //hide button for default and set
        button.setVisibility(View.GONE);
        //button clicks listener
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection whose text is a single space counts as no age chosen, so a toast is
                // shown and calculate is not started.
                if (spinner.getSelectedItem().toString().equals(" ")) {
                    Toast.makeText(RavanTafsir.this, "لطفا سن خود را انتخاب کنید!", Toast.LENGTH_LONG).show();
                } else {
                    // hidden at once, so a second tap cannot score and report twice
                    button.setVisibility(View.GONE);
                    // The progress bar appears 100 ms later on the main thread; calculate runs at
                    // once, and its network reply arrives asynchronously.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    button.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                    // Starts the chain calculate, getMeanOfTest, isStoragePermissionGranted,
                    // DoTheStuff; the click handler does not wait for any of it.
                    calculate();
                }
            }
        });

        //get all of the saved answers
        for (int i = 1; i < 61; i++) {
            // Keys "1" to "60" in the RAVAN preferences hold each answer as a string of digits;
            // question i lands at index i - 1.
            savedAnswers[i - 1] = Integer.parseInt(getSavedAnswers(i));
        }

        //bind the string of answers
        for (int i = 1; i < 61; i++) {
            // Appending in index order keeps the string in question order.
            strAns += String.valueOf(savedAnswers[i - 1]);
        }


        //read the logged in user's data
        UserLocalStore userLocalStore = new UserLocalStore(this);
        // The job, email, age and gender are read before saveInDb runs; strName is filled from the
        // email field and is what the report prints after the name label.
        sabeghe = userLocalStore.getLoggedInUser().job;
        strName = userLocalStore.getLoggedInUser().email;
        strAge = String.valueOf(userLocalStore.getLoggedInUser().age);
        strGender = userLocalStore.getLoggedInUser().gender;
        // Taken once per activity, so the shown code, the stored key and the PDF name share one
        // timestamp; it has to be set before saveInDb, which stores it.
        filename = System.currentTimeMillis() + ".pdf";
        sabeghe = userLocalStore.getLoggedInUser().job;


        // Runs on every creation of the activity, before any scoring, so the raw answers are
        // stored even if the button is never pressed.
        saveInDb();

        //define the reference code
        textView.append("\n");
        textView.append("کد شما: ");
        // Shows the timestamp part of the file name as the user's code.
        textView.append(filename.replaceAll(".pdf", ""));

        //delete all of the saved answers
        SharedPreferences sharedPreferences = getSharedPreferences("RAVAN", MODE_PRIVATE);
        // Resets keys "0" through "60" to "-1", one more key than the answers use; this comes
        // after the answers were copied into savedAnswers and strAns.
        for (int i = 0; i < 61; i++) {
            sharedPreferences.edit().putString(String.valueOf(i), "-1").apply();
        }

        //set the selected option empty
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RavanTafsir.this).edit();
        // Empties the "type" entry in the default preferences; commit writes synchronously, unlike
        // the apply calls above.
        editor.putString("type", "");
        editor.commit();

    }

    /**
     * this function asks the server how many users got a lower and an equal score and how many
     * took the test, computes the user's percentile from that and then starts making the report
     */
    private void getMeanOfTest() {

        // Posts the raw score and the T-score; the reply is expected to be a JSON object whose
        // TscoreLess, TscoreEq and WHOLE fields hold numbers as strings.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quiz-server.example/raven.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Fields are parsed in this order; if one is missing, the catch runs
                            // with whole possibly still -1, which drops the comparison section
                            // from the report.
                            tScoreLess = Integer.parseInt(jsonObject.getString("TscoreLess"));
                            tScoreEq = Integer.parseInt(jsonObject.getString("TscoreEq"));
                            whole = Integer.parseInt(jsonObject.getString("WHOLE"));

                            // Takers below count fully and ties count half, and the 0.5 makes it
                            // double arithmetic. Example: 30 lower, 10 equal and 100 in all give
                            // (30 + 5) * 100 / 100 = 35.0.
                            tScorePercentile = ((tScoreLess + tScoreEq * 0.5) * 100) / whole;

                            // The report is started only after the percentile is known, so the
                            // background task reads the final values.
                            isStoragePermissionGranted();

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // A malformed reply still leads to a report, only without the
                            // comparison.
                            isStoragePermissionGranted();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also goes on to the report, with whole left at -1.
                        isStoragePermissionGranted();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //posting the scores to the server
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it sends the request, which is after calculate has
                // set both scores.
                params.put("score", String.valueOf(overAllPoint));
                params.put("Tscore", String.valueOf(overAllTScore));
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * this function counts the answers that equal the answer key, converts that raw score to a
     * T-score with the table row of the selected age and then asks the server for the comparison data.
     */
    private void calculate() {
        // Reset so that a repeated call does not add to an earlier count.
        overAllPoint = 0;
        // Answer key with one option number per question: 60 entries in question order, matched to
        // savedAnswers index for index.
        int[] bests = new int[]{4, 5, 1, 4, 6, 3, 6, 2, 1, 3, 4, 5, 2, 6, 1,
                2, 1, 3, 5, 6, 4, 3, 4, 5, 8, 2, 3, 8, 7, 4, 5, 1, 7,
                6, 1, 2, 3, 4, 3, 7, 8, 6, 5, 4, 1, 2, 5, 6, 7,
                6, 8, 2, 1, 5, 1, 6, 3, 2, 4, 5};

        // Loops over the key's length, so savedAnswers must hold at least 60 entries; an answer
        // stored as -1 never matches, since every key entry is positive.
        for (int i = 0; i < bests.length; i++) {
            if (savedAnswers[i] == bests[i]) {
                overAllPoint++;
            }
        }

        // T-score table with one row per age, from 9 in row 0 to 18 in row 9. Columns are indexed
        // by the number of wrong answers, so column 0 is a perfect score; row 0 has 61 entries,
        // one for each count from 60 correct down to 0.
        int[][] tavan = {{149, 149, 149, 149, 149, 149, 149, 149, 149, 146, 144, 142, 140, 138, 137, 135, 134, 133,
                131, 130, 128, 127, 126, 125, 124, 122, 121, 120, 119, 117, 116, 115, 114, 113, 112,
                111, 110, 108, 107, 106, 105, 104, 102, 101, 100, 98, 96, 94, 92, 90, 87, 85, 82, 78, 75,
                71, 66, 59, 56, 54, 54},
                {149, 149, 149, 149, 146, 144, 141, 140, 138, 137, 135, 134,
                        132, 131, 130, 128, 127, 126, 125, 124, 122, 121, 120, 119, 118,
                        117, 116, 115, 114, 113, 112, 111, 110, 109, 107, 106, 105, 104, 103,
                        102, 101, 99, 98, 96, 95, 93, 92, 89, 88, 86, 83, 80, 78, 75, 73, 66,
                        61, 56, 54, 51, 51},
                {149, 149, 149, 146, 141, 138, 137, 136, 135, 131, 131, 129, 128, 127, 126, 125, 124,
                        122, 121, 120, 119, 118, 117, 116, 115, 114, 113, 112, 111, 110, 109, 108, 107,
                        106, 105, 104, 103, 102, 101, 100, 99, 97, 96, 94, 93, 92, 90, 88, 87, 83,
                        81, 78, 73, 69, 64, 60, 56, 54, 51, 51, 51},
                {149, 149, 146, 142, 140, 137, 136, 134, 132, 131, 129,
                        128, 127, 126, 124, 122, 121, 120, 119, 118, 117, 116, 115, 114, 113, 112, 111,
                        110, 109, 108, 107, 106, 105, 104, 103, 102, 101, 100, 98, 97, 96, 95, 93,
                        91, 90, 89, 87, 85, 82, 79, 77, 74, 71, 67, 63, 59, 54, 51, 51,
                        51, 51},
                {149, 146, 144, 140, 137, 135, 133, 132, 130, 129, 127,
                        126, 124, 123, 121, 121, 119, 118, 117, 116, 114, 113, 112, 111, 110,
                        109, 107, 106, 105, 104, 103, 102, 101, 100, 99, 97, 96, 95, 94, 92, 91,
                        90, 88, 86, 84, 82, 79, 78, 75, 73, 71, 68, 64, 61, 58, 54, 51,
                        51, 51, 51, 51},
                {146, 144, 141, 139, 136, 134, 131, 129, 128, 127, 125, 124,
                        122, 120, 119, 117, 116, 114, 113, 111, 110, 109, 107, 106, 105,
                        104, 103, 102, 101, 100, 99, 98, 97, 96, 94, 93, 92, 91, 89, 88,
                        87, 85, 84, 82, 81, 79, 77, 74, 72, 70, 68, 65, 61, 58, 54, 51,
                        51, 51, 51, 51, 51},
                {144, 140, 138, 136, 134, 132, 130, 128, 126, 124, 122, 121,
                        119, 117, 115, 113, 112, 110, 108, 107, 105, 104, 102, 101, 100, 99,
                        98, 96, 95, 94, 93, 92, 90, 89, 88, 87, 86, 85, 84, 83, 82, 80,
                        79, 78, 76, 74, 73, 71, 69, 67, 63, 61, 58, 54, 51, 51, 51, 51, 51, 51, 51},
                {141, 138, 137, 134, 131, 129, 126, 125, 123, 121, 119, 118,
                        116, 114, 112, 110, 109, 107, 106, 104, 102, 101, 100, 99, 98, 97, 96, 94, 93, 92, 91, 90,
                        89, 88, 86, 85, 84, 83, 81, 80, 79, 77, 76, 74, 72, 71, 69, 67, 64, 62,
                        60, 56, 54, 51, 51, 51, 51, 51, 51, 51, 51},
                {138, 136, 134, 131, 129, 126, 124, 122, 120, 119, 117, 115, 113, 112, 110, 108,
                        107, 105, 104, 102, 100, 99, 98, 96, 95, 94, 93, 90, 90, 89, 88, 87, 86, 84, 83, 82,
                        81, 81, 79, 78, 76, 75, 74, 72, 70, 69, 67, 65, 63, 60, 58, 54, 51, 51, 51, 51, 51,
                        51, 51, 51, 51},
                {136, 133, 131, 127, 126, 124, 122, 120, 118,
                        116, 114, 112, 111, 109, 107, 106, 104, 102, 101, 100, 98, 97, 96,
                        94, 93, 92, 91, 89, 88, 87, 86, 85, 83, 82, 81, 80, 79, 78, 76, 75, 74, 72, 71,69, 68, 66, 64, 62, 61,
                        58, 54, 51, 51, 51, 51, 51, 51, 51, 51, 51, 51}};

        // Logs each row's length; the lookup below reads up to column 60, so it needs 61 entries
        // in the chosen row.
        Log.i("BBBBBB", "the length of 1 is: " + tavan[0].length + "\n" +
                "the length of 2 is: " + tavan[1].length + "\n" +
                "the length of 3 is: " + tavan[2].length + "\n" +
                "the length of 4 is: " + tavan[3].length + "\n" +
                "the length of 5 is: " + tavan[4].length + "\n" +
                "the length of 6 is: " + tavan[5].length + "\n" +
                "the length of 7 is: " + tavan[6].length + "\n" +
                "the length of 8 is: " + tavan[7].length + "\n" +
                "the length of 9 is: " + tavan[8].length + "\n" +
                "the length of 10 is: " + tavan[9].length + "\n");
        // The row is age minus 9 and the column is 60 minus the correct count. Example: age 9 with
        // 45 correct reads tavan[0][15], which is 135.
        overAllTScore = tavan[getAge() - 9][60 - overAllPoint];

        // Hands off to the network request; the report is built from its callbacks.
        getMeanOfTest();

    }

    /**
     * Builds a Quiz record from the logged-in user, the answer string and the timestamp key,
     * stores it with QUIZDA's open, addOne and close, then sends the same record to the server
     * through saveQuiz.
     */
    private void saveInDb() {
        UserLocalStore userLocalStore = new UserLocalStore(this);
        String email = userLocalStore.getLoggedInUser().email;
        String name = userLocalStore.getLoggedInUser().name;
        String userAge = String.valueOf(userLocalStore.getLoggedInUser().age);
        String gender = userLocalStore.getLoggedInUser().gender;
        String province = userLocalStore.getLoggedInUser().province;
        String city = userLocalStore.getLoggedInUser().city;
        String satisfy = userLocalStore.getLoggedInUser().satisfy;
        String major = userLocalStore.getLoggedInUser().major;
        final Quiz q = new Quiz();
        q.setName(email);
        q.setEmail(name);
        q.setAge(userAge);
        q.setGender(gender);
        q.setProvince(province);
        q.setCity(city);
        q.setSatisfaction(satisfy);
        q.setSabaeghe(sabeghe);
        q.setAnswer(strAns);
        q.setTahsilat(major);
        q.setType("RAVEN");
        // ki is the timestamp without the extension, the same code shown to the user.
        q.setKi(filename.replace(".pdf", ""));
        QUIZDA da = new QUIZDA(this);
        da.open();
        da.addOne(q);
        da.close();

        //save in server
        saveQuiz(q);
    }

    /**
     * Posts the quiz fields as form parameters. Both the success and the error callback show the
     * calculate button and hide the progress bar, so the button first appears only after this
     * request has finished, whatever the result.
     */
    private void saveQuiz(final Quiz q) {

        Log.i("YYYYY", "0");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quiz-server.example/save.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The calculate button was hidden in onCreate and becomes visible here.
                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Log.i("YYYYY", "1 " + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                        Log.i("YYYYY", "2 ");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                //posting the quiz to the server
                Map<String, String> params = new HashMap<>();

                Log.i("YYYYY", "2 ");
                // Values are read from q when Volley sends the request, after saveInDb has filled
                // every field.
                params.put("tmp_name", q.getName());
                params.put("tmp_email", q.getEmail());
                params.put("tmp_age", q.getAge());
                params.put("tmp_gender", q.getGender());
                params.put("tmp_province", q.getProvince());
                params.put("tmp_city", q.getCity());
                params.put("tmp_st", q.getSatisfaction());
                params.put("ki", q.getKi());
                params.put("tmp_type", "RAVEN");
                params.put("tmp_ans", q.getAnswer());
                params.put("tmp_sabeghe", q.getSabaeghe());
                params.put("tmp_tah", q.getTahsilat());

                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    //retrieve the options that user has selected
    private String getSavedAnswers(int i) {

        // Returns the stored string for key i, or an empty string when the key is absent.
        SharedPreferences sharedPreferences = getSharedPreferences("RAVAN", MODE_PRIVATE);
        return sharedPreferences.getString(String.valueOf(i), "");
    }

    /**
     * this method ask user to grant permission to save files in his device and starts making
     * the report when it is granted
     */
    public boolean isStoragePermissionGranted() {
        // On API 23 and later write access is checked at run time; if it is missing, the outcome
        // of the request arrives in onRequestPermissionsResult, which starts the same task.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                // Builds the report in the background straight away when access is already held.
                doTheStuff.execute("");
                return true;
            } else {

                // Request code 1; the callback reads only the first result and does not check this
                // code.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            doTheStuff.execute("");
            return true;
        }
    }

    /**
     * this method creates the pdf report of test
     */
    private void creatPDF() {
        Log.i("BBBBB", "1");

        //bellow this is the page margin
        doc = new Document(PageSize.A4, 36, 36, 90, 36);

        // Writes to triangle/raven under the external storage root; a DocumentException or
        // IOException not caught by an inner block lands in the outer catches, and the document is
        // closed after them.
        try {
            //getting root link
            File root = Environment.getExternalStorageDirectory();
            // viewMyPdf rebuilds the file path from this same dir and filename, so both have to
            // keep agreeing.
            dir = new File(root.getAbsolutePath() + "/triangle/raven");

            //making new directory if directory not found
            if (!dir.exists()) {
                // mkdirs also creates any missing parent folders.
                dir.mkdirs();
            }

            File file = new File(dir, filename);
            FileOutputStream fOut = new FileOutputStream(file);
            // Binds the writer to the output stream; this has to come before open so the content
            // reaches the file.
            PdfWriter.getInstance(doc, fOut);

            doc.open();
            Log.i("BBBBB", "1.5");
            doc.add(new Chunk(""));
            Log.i("BBBBB", "1.8");

            //creating new panel
            //----------------------------------------------------------------------------
            try {
                // Cover image: it is read from assets, re-encoded as PNG bytes for iText, scaled
                // to the page width and two thirds of the height, and placed absolutely. iText
                // measures from the bottom left, so y = 842 / 3 + 90 / 2 - 12, about 314 points
                // up.
                final InputStream ims = getAssets().open("raven.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                shakelll.setAbsolutePosition(0, PageSize.A4.getHeight() * 1 / 3 + (doc.topMargin() / 2) - 12);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            }

            //----------------------------------------------------------------------------

            Log.i("BBBBB", "2");


            FontSelector selector = new FontSelector();
            // Loads XB Zar from the assets with Identity-H encoding and embedding, so the
            // right-to-left script text renders in the PDF.
            BaseFont baseFont = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);

            //         for title
            //----------------------------------------------------------------------------
            Paragraph paragraph = new Paragraph();
            Font font = new Font(baseFont, 16);
            font.setColor(BaseColor.BLACK);
            selector.addFont(font);

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // A run of blank lines pushes the following rows below the cover image; moving the
            // image means changing this run too.
            paragraph.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

            //add it to panel
            PdfPTable table = new PdfPTable(1);
            // Each line goes into a borderless one-column table because iText applies
            // right-to-left run direction to table cells, not to paragraphs added directly to the
            // document.
            PdfPCell cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            //----------------------------------------------------------------------------

            //name and family name from user's account
            //----------------------------------------------------------------------------
            paragraph = new Paragraph();

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("نام و نام خانوادگی: " + strName);

            //add it to panel
            table = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            //----------------------------------------------------------------------------


            //age from user's account
            //----------------------------------------------------------------------------
            paragraph = new Paragraph();

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("سن: " + " " + strAge);

            //add it to panel
            table = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            //----------------------------------------------------------------------------


            //gender from user's account
            //----------------------------------------------------------------------------
            paragraph = new Paragraph();

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("جنسیت: " + strGender);

            //add it to panel
            table = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            //----------------------------------------------------------------------------


            //date and time
            //----------------------------------------------------------------------------
            paragraph = new Paragraph();

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // Formats the date with the device's default locale and time zone.
            paragraph.add("تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));

            //add it to panel
            table = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            //----------------------------------------------------------------------------


            //QUIZ code
            //----------------------------------------------------------------------------
            paragraph = new Paragraph();

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // Puts raven- before the timestamp code, while the code on screen has no prefix.
            paragraph.add("کد آزمون: "
                    + "raven-" + filename.replaceAll(".pdf", ""));

            //add it to panel
            table = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            Log.i("BBBBB", "4");
            //----------------------------------------------------------------------------


            //new page
            doc.newPage();
            //----------------------------------------------------------------------------


            //head abstract
            try {
                // Header image for the second page, scaled like the cover and placed at y = 842 -
                // 90 + 24 = 776, inside the 90-point top margin.
                final InputStream ims = getAssets().open("ravan-header.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                shakelll.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() + 24);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            }

            //----------------------------------------------------------------------------

            //footer abstract
            try {
                // Footer anchored at the bottom-left corner of the page.
                final InputStream ims = getAssets().open("ravan-footer.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                shakelll.setAbsolutePosition(0, 0);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            }

            //----------------------------------------------------------------------------


            //get the base font
            baseFont = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);

            //score message
            //----------------------------------------------------------------------------
            //             for title
            //----------------------------------------------------------------------------
            selector = new FontSelector();
            paragraph = new Paragraph();
            // An 18-point font for the T-score line; the comparison table cells below reuse this
            // same font variable.
            font = new Font(baseFont, 18);
            font.setColor(BaseColor.BLACK);
            selector.addFont(font);

            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // Prints the T-score, not the raw count; the raw count is printed on the last page.
            paragraph.add("نمره شما: " + overAllTScore);
            paragraph.add("\n");

            //add it to panel
            table = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);

            doc.add(table);
            //----------------------------------------------------------------------------


            //level score
            //----------------------------------------------------------------------------
            try {
                // Level chart placed at x = 180 and at half the page height plus 50 points, fitted
                // within the page width less 150 and half the height less 150.
                final InputStream ims = getAssets().open("raven_leveling.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(PageSize.A4.getWidth() - 150, PageSize.A4.getHeight() / 2 - 150);
                shakelll.setAbsolutePosition(180, PageSize.A4.getHeight() / 2 + 50);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            }
            //----------------------------------------------------------------------------

            //comparison with the other users, only when the server answered
            //----------------------------------------------------------------------------

            if (whole != -1) {
                // Runs only when getMeanOfTest set whole; otherwise this page keeps only the score
                // and the level chart.
                Log.i("BBBBB", "5");


                // Blank lines move the following text below the level chart image.
                paragraph(16, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                // Rounds to two decimals: 35.2941 gives round(3529.41) = 3529, and 3529 / 100f =
                // 35.29.
                paragraph(16, "شما" + " از " + (Math.round(tScorePercentile * 100) / 100f) + " درصد آزمون دهندگان بهتر عمل کردید!");
                paragraph(16, "\n");


                //rate table
                //----------------------------------------------------------------------------
                table = new PdfPTable(4);
                // Four columns: the first row holds the labels and the second the numbers, with
                // the first and third columns shaded pink in both rows.
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("تعداد افراد مساوی با شما");

                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);

                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("تعداد افراد بیشتر از شما");

                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);


                //----------------------------------------------------------------------------
                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("تعداد افراد کمتر از شما");

                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);


                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("رکورد شما");

                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);
                //----------------------------------------------------------------------------


                //----------------------------------------------------------------------------
                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                // Count of takers with an equal score, under the first label.
                paragraph.add(String.valueOf(tScoreEq));


                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);

                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                // Takers above the user, found as all takers minus equal minus lower; with 100, 10
                // and 30 this gives 60.
                paragraph.add(String.valueOf(whole - tScoreEq - tScoreLess));


                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);

                //----------------------------------------------------------------------------
                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add(String.valueOf(tScoreLess));


                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);

                //numbers
                paragraph = new Paragraph();

                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                // The user's own T-score, in the fourth column.
                paragraph.add(String.valueOf(overAllTScore));


                //add it to panel
                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);
                //----------------------------------------------------------------------------


                //add bar table
                //----------------------------------------------------------------------------
                doc.add(table);
                //----------------------------------------------------------------------------

                putImageHere();

                //put chart here
                //----------------------------------------------------------------------------
                try {
                    // The bar chart fits into half the page width and 842 / 2.4, about 351 points
                    // of height, and sits at (50, 110), left of the percentile image at x = 350.
                    double width = PageSize.A4.getWidth() / 2;
                    double height = PageSize.A4.getHeight() / 2.4;

                    final InputStream ims = getAssets().open("raven_main.png");
                    Bitmap kamil = BitmapFactory.decodeStream(ims);
                    ByteArrayOutputStream streammm = new ByteArrayOutputStream();
                    kamil.compress(Bitmap.CompressFormat.PNG, 100, streammm);
                    Image barchart = Image.getInstance(streammm.toByteArray());
                    barchart.scaleToFit((float) width, (float) height);
                    barchart.setAbsolutePosition(50, 110);
                    doc.add(barchart);

                } catch (IOException ex) {
                    return;
                } catch (BadElementException e1) {
                    e1.printStackTrace();
                } catch (DocumentException e1) {
                    e1.printStackTrace();
                }

                //----------------------------------------------------------------------------


            }
            //----------------------------------------------------------------------------

            //new page
            doc.newPage();
            //----------------------------------------------------------------------------


            //head abstract
            try {
                // The third page repeats the header and footer placement of the second.
                final InputStream ims = getAssets().open("ravan-header.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                shakelll.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() + 24);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            }

            //----------------------------------------------------------------------------

            //footer abstract
            try {
                final InputStream ims = getAssets().open("ravan-footer.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                shakelll.setAbsolutePosition(0, 0);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            }

            //----------------------------------------------------------------------------


            //point table
            //----------------------------------------------------------------------------
            //score
            paragraph(16, "تعداد پاسخ های صحیح شما: " + overAllPoint);
            // A blank line, then the label for the answer grid.
            paragraph(14, "\n");
            paragraph(14, "پاسخ\u200cهای شما");

            // paragraph adds a newline, so an empty string still gives a spacer row.
            paragraph(16, "");


            // A ten-column table fills its rows left to right, so the 60 answer cells form six
            // rows of ten; rowCount and colCount only generate the index sequence 0 to 59.
            table = new PdfPTable(10);
            // A 6-point font for the grid cells, added to the selector made for the score line.
            font = new Font(baseFont, 6);
            font.setColor(BaseColor.BLACK);
            selector.addFont(font);

            int rowCount = 10, colCount = 6;

            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < colCount; j++) {
                    // index runs from 0 to 59 in order as i * 6 + j; for example, i = 2 and j = 3
                    // give 15, printed as question 16.
                    int index = i * colCount + j;
                    if (index < 60) {
                        Paragraph p = new Paragraph();

                        p.setSpacingBefore(15);
                        p.setSpacingAfter(15);
                        p.setAlignment(Element.ALIGN_CENTER);
                        p.setFont(font);
                        // Shows the question number and the stored option, for example (16):'3'.
                        p.add("(" + (index + 1) + "):'" + savedAnswers[index] + "'");

                        //add it to panel
                        PdfPCell cell2 = new PdfPCell(p);
                        cell2.setBorder(Rectangle.NO_BORDER);
                        // Left-to-right direction, since these cells hold only digits and
                        // punctuation.
                        cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        table.addCell(cell2);
                    } else {
                        Paragraph p = new Paragraph();

                        p.setSpacingBefore(15);
                        p.setSpacingAfter(15);
                        p.setAlignment(Element.ALIGN_CENTER);
                        p.setFont(font);
                        p.add("");

                        //add it to panel
                        PdfPCell cell2 = new PdfPCell(p);
                        cell2.setBorder(Rectangle.NO_BORDER);
                        cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        table.addCell(cell2);
                    }
                }
            }
            doc.add(table);
            //----------------------------------------------------------------------------


        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (IOException ae) {
            ae.printStackTrace();
        }


        //finally close the document
        doc.close();
        //----------------------------------------------------------------------------
    }

    /**
     * this method is under creating pdf job. It puts on the pdf the image that belongs to the
     * range of the user's percentile.
     */
    private void putImageHere() {
        // The image box is a quarter of the page width by a fifth of its height, about 149 by 168
        // points.
        float colWidth = PageSize.A4.getWidth() / 4;
        float colHeight = PageSize.A4.getHeight() / 5;
        // Brackets are 20 points wide, with the lower bound included: 35.0 is below 40 and picks
        // raven_20.png, and exactly 80 or anything above takes raven_80.png.
        if (tScorePercentile < 20) {
            try {
                final InputStream ims = getAssets().open("raven_0.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(colWidth, colHeight);
                // Every bracket places its image at (350, 110), beside the bar chart.
                shakelll.setAbsolutePosition(350, 110);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            } catch (BadElementException e1) {
                e1.printStackTrace();
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
        } else if (tScorePercentile < 40) {
            try {
                final InputStream ims = getAssets().open("raven_20.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(colWidth, colHeight);
                shakelll.setAbsolutePosition(350, 110);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            } catch (BadElementException e1) {
                e1.printStackTrace();
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
        } else if (tScorePercentile < 60) {
            try {
                final InputStream ims = getAssets().open("raven_40.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(colWidth, colHeight);
                shakelll.setAbsolutePosition(350, 110);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            } catch (BadElementException e1) {
                e1.printStackTrace();
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
        } else if (tScorePercentile < 80) {
            try {
                final InputStream ims = getAssets().open("raven_60.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(colWidth, colHeight);
                shakelll.setAbsolutePosition(350, 110);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            } catch (BadElementException e1) {
                e1.printStackTrace();
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                final InputStream ims = getAssets().open("raven_80.png");
                Bitmap shakel = BitmapFactory.decodeStream(ims);
                ByteArrayOutputStream streamm = new ByteArrayOutputStream();
                shakel.compress(Bitmap.CompressFormat.PNG, 100, streamm);
                Image shakelll = Image.getInstance(streamm.toByteArray());
                shakelll.scaleToFit(colWidth, colHeight);
                shakelll.setAbsolutePosition(350, 110);
                doc.add(shakelll);
            } catch (IOException ex) {
                return;
            } catch (BadElementException e1) {
                e1.printStackTrace();
            } catch (DocumentException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * this method is under creating pdf work. It adds a centered right-to-left line of text
     * in the given font size.
     *
     * @param size the size of font
     * @param str  the main message
     * @throws IOException
     * @throws DocumentException
     */
    private void paragraph(int size, String str) throws IOException, DocumentException {
        // Loads the font on every call, then wraps the text in a borderless right-to-left
        // one-column cell, like the inline blocks in creatPDF.
        BaseFont baseFont = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
        FontSelector selector = new FontSelector();
        Paragraph paragraph = new Paragraph();
        Font font = new Font(baseFont, size);
        font.setColor(BaseColor.BLACK);
        selector.addFont(font);

        paragraph.setSpacingBefore(15);
        paragraph.setSpacingAfter(15);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.setFont(font);
        paragraph.add(str);
        // The trailing newline adds one blank line after the text.
        paragraph.add("\n");

        //add it to panel
        PdfPTable table = new PdfPTable(1);
        PdfPCell cell = new PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.addCell(cell);

        // Adds to the current page of doc, so this works only while creatPDF has the document
        // open.
        doc.add(table);
    }

    /**
     * this method is under grating permission system. If is necessary.
     *
     * @param requestCode  the request code of permission
     * @param permissions  the list of permissions need to grant
     * @param grantResults the result of permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reads only the first result: a grant starts the report task, and anything else restores
        // the button.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PPPPP", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            doTheStuff.execute("");
        } else {
            // Reached on a denial or on a cancelled request with no results; it hides the progress
            // bar and shows the calculate button again.
            progressBar.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method is used for setting font to activity
     *
     * @param newBase the base context to wrap
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * this method is necessary for viewing pdf file
     */
    private void viewMyPdf() {
        // Below API 23 a plain file URI goes through a chooser; from 23 on, a FileProvider content
        // URI is used with a read grant.
        if (Build.VERSION.SDK_INT < 23) {
            File file = new File(dir, filename);
            File file2 = new File(file.getPath());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file2), "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent j = Intent.createChooser(intent, "Open File");
            try {
                startActivity(j);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else { // it is system >= SDK 23
            File file = new File(dir, filename);
            // The authority is the app's package name plus a fixed suffix, and it has to equal the
            // authority the provider is registered with.
            Uri uri = FileProvider.getUriForFile(
                    this, getApplicationContext().getPackageName() +
                            ".my.package.name.provider", file);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uri, "application/pdf");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB", e.toString());
                // Raised when no installed app handles PDF files.
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * return the age person which choose in spinner
     *
     * @return age
     */
    private int getAge() {
        // An item containing that letter maps to 18, the last table row; any other item is parsed
        // as an integer, and calculate subtracts 9 from it to choose the row.
        if (spinner.getSelectedItem().toString().contains("ب")) return 18;
        else return Integer.parseInt(spinner.getSelectedItem().toString());
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity explicitly and finishes this one, so coming back here creates a new
        // instance with a new timestamp.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //creates the pdf report in background and shows the result message when it is done
    private class DoTheStuff extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // creatPDF runs on a worker thread and reads the fields the main thread set before
            // execute.
            creatPDF();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the work starts; it hides the button, spinner and age
            // label so the age cannot be changed while the report is built.
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            age_tv.setVisibility(View.GONE);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread after creatPDF returns; the message names the file and
            // repeats the code without the extension.
            String str = " فایل موردنظر در پوشه triangle/Raven وبا نام " + filename + " ذخیره شد. ";
            str += "\n" + "لطفا کد آزمون خود را یادداشت و نگهداری نمایید." + "\n\n" + "کد آزمون شما: " + filename.replaceAll(".pdf", "");
            textView.setText(str);
            progressBar.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            // The view button is shown only now, once dir has been set and creatPDF has finished.
            viewBtn.setVisibility(View.VISIBLE);

        }
    }
}
