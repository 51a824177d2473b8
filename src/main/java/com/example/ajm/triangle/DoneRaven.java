/*
 * Scores a 60-item answer string, turns the score into an age-normed T-score, asks a remote
 * service how other test takers scored, and writes a three-page Persian PDF report to external
 * storage. onCreate reads the answers and the report code from the launching Intent. The button
 * runs calculate, which fills overAllPoint and overAllTScore and posts them through getMeanOfTest.
 * Every outcome of that request calls isStoragePermissionGranted, which starts the DoTheStuff task
 * or requests the permission first. The task builds the report with creatPDF, paragraph and
 * putImageHere, which all write into the shared doc field, and then shows a button that opens the
 * file through viewMyPdf.
 */
package com.example.ajm.triangle;

import android.Manifest;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
 * Keeps all test state in instance fields, so values set on the UI thread by calculate and the
 * response callback are read later by the background PDF task.
 */
public class DoneRaven extends AppCompatActivity {
    Button button, viewBtn;
    Spinner spinner;
    TextView textView, age_tv;
    /**
     * strAns holds one digit character per question. filename is the Intent's code extra with
     * ".pdf" appended; it names the file, and with the suffix stripped it is the code shown to the
     * user.
     */
    String strName, strAge, strGender, sabeghe, strAns = "", filename;
    Document doc;
    /**
     * Chosen option per question, with index 0 for question 1. onCreate fills it from strAns,
     * calculate compares it against the key, and the last PDF page prints it.
     */
    int[] savedAnswers = new int[60];
    /**
     * Output folder, assigned in creatPDF. viewMyPdf reads it, and its button only becomes visible
     * in onPostExecute, after creatPDF has run.
     */
    File dir;
    /**
     * Created once in onCreate. An AsyncTask instance can be executed only once, so the permission
     * path and the direct path must together call execute on it a single time.
     */
    DoTheStuff doTheStuff;
    ProgressBar progressBar;
    /**
     * overAllPoint counts correct answers, from 0 to 60. overAllTScore is the age-normed value
     * that calculate looks up from it.
     */
    int overAllPoint, overAllTScore;
    private RequestQueue requestQueue;
    /**
     * Filled from the service reply: how many takers had an equal T-score, how many a lower one,
     * and the total. whole starts at -1 and keeps that value when the request or the parsing
     * fails, and creatPDF then skips the comparison section.
     */
    int tScoreEq, tScoreLess, whole;
    /**
     * Share of takers this result beats, as a percentage. It is recomputed from the three counts
     * above when the reply parses.
     */
    double tScorePercentile;
    int age;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_raven);
        // Volley queue that sends the single POST in getMeanOfTest and delivers its callbacks on
        // the main thread.
        requestQueue = Volley.newRequestQueue(this);
        viewBtn = findViewById(R.id.viewPdfBtn);
        // Stays hidden until onPostExecute reports that the PDF has been written.
        viewBtn.setVisibility(View.GONE);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });
        doTheStuff = new DoTheStuff();

        // -1 marks "no comparison data". creatPDF tests for exactly this value.
        whole = -1;
        tScorePercentile=62;

        button = findViewById(R.id.ravan_tafsir_button);
        spinner = findViewById(R.id.ravan_tafsir_spinner);
        textView = findViewById(R.id.ravan_tafsir_tv);
        age_tv = findViewById(R.id.ravan_tafsir_age_tv);
        progressBar = findViewById(R.id.ravan_pb);
        progressBar.setVisibility(View.GONE);
        // Spinner entries come from an array resource. Its blank entry means no age has been
        // picked yet.
        ArrayAdapter<CharSequence> staticAdapter = ArrayAdapter.createFromResource(this, R.array.ravan_age, android.R.layout.simple_spinner_item);
        staticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(staticAdapter);
        spinner.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry made of a single space counts as no choice. In that case a toast is
                // shown and nothing is scored.
                if (spinner.getSelectedItem().toString().equals(" ")) {
                    Toast.makeText(DoneRaven.this, "لطفا سن خود را انتخاب کنید!", Toast.LENGTH_LONG).show();
                } else {
                    // hidden at once, so a second tap cannot score and report twice
                    button.setVisibility(View.GONE);
                    // Runs 100 ms later on the main thread, after calculate has already queued the
                    // request, and replaces the hidden button with the progress bar.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            button.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    // calculate runs synchronously here. The network reply arrives later through
                    // the Volley listeners, and those listeners continue the flow.
                    calculate();
                }
            }
        });
        strName = getIntent().getStringExtra("name");
        strAge = getIntent().getStringExtra("age");
        strGender = getIntent().getStringExtra("gender");
        sabeghe = getIntent().getStringExtra("sabeghe");
        // strAns is used without checks and must hold at least 60 digit characters. The loop below
        // reads exactly that many.
        strAns = getIntent().getStringExtra("ans");
        filename = getIntent().getStringExtra("code");
        // For example, a code extra "A12" gives the file name "A12.pdf", and "A12" is shown on
        // screen.
        filename = filename + ".pdf";

        // separate answers
        char[] chars = strAns.toCharArray();

        for (int k = 1; k < 61; k++) {
            // Subtracting 48, the character code of '0', turns each digit into its number, so '7'
            // becomes 7.
            savedAnswers[k - 1] = chars[k - 1] - 48;
        }

        textView.append("\n");
        textView.append("کد شما: ");
        // Shows the code without the ".pdf" suffix, so "A12.pdf" is displayed as "A12".
        textView.append(filename.replaceAll(".pdf", ""));

        // reset the stored test type
        SharedPreferences d = PreferenceManager.getDefaultSharedPreferences(DoneRaven.this);
        SharedPreferences.Editor ed = d.edit();
        ed.putString("type", "");
        // commit writes synchronously and blocks until the value is stored, unlike apply.
        ed.commit();

    }

    /**
     * Sends the raw score and the T-score as form fields. Whatever the outcome, it finishes by
     * showing the button, hiding the spinner and calling isStoragePermissionGranted, so the report
     * is written even when no comparison data arrives.
     */
    private void getMeanOfTest() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://results.example/raven.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The service returns the counts as JSON strings, so each value is
                            // parsed into an int. A missing key throws JSONException and ends up
                            // in the catch below.
                            tScoreLess = Integer.parseInt(jsonObject.getString("TscoreLess"));
                            tScoreEq = Integer.parseInt(jsonObject.getString("TscoreEq"));
                            whole = Integer.parseInt(jsonObject.getString("WHOLE"));
                            // Counts half of the tied takers as beaten. For example, less 30,
                            // equal 10 and whole 80 give (30 + 5) * 100 / 80 = 43.75. The 0.5
                            // makes the expression double arithmetic, so no integer truncation
                            // happens.
                            tScorePercentile = (tScoreLess + (0.5) * tScoreEq) * 100 / whole;
                            button.setVisibility(View.VISIBLE);
                            spinner.setVisibility(View.GONE);
                            isStoragePermissionGranted();
                        } catch (JSONException e) {
                            // Same ending as the success path. Any fields parsed before the
                            // failure stay set, and whole is still -1 unless "WHOLE" was already
                            // read.
                            button.setVisibility(View.VISIBLE);
                            spinner.setVisibility(View.GONE);
                            e.printStackTrace();
                            isStoragePermissionGranted();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error or a timeout also leads to the report. whole keeps -1,
                        // so the comparison section is left out.
                        button.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        isStoragePermissionGranted();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("score", String.valueOf(overAllPoint));
                params.put("Tscore", String.valueOf(overAllTScore));
                params.put("selection","-1");
                return params;
            }
        };

        // Uses a 3-second initial timeout together with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(postRequest);

    }

    /**
     * Counts correct answers, converts them to a T-score using the age chosen on the spinner, and
     * then starts the network request.
     */
    private void calculate() {

        // The answer key: one expected option per question, at the same index as savedAnswers.
        int answers[] = new int[]{4, 5, 1, 4, 6, 3, 6, 2, 1, 3, 4, 5, 2, 6, 1, 2, 1, 3, 5, 6, 4, 3, 4, 5, 8, 2, 3, 8, 7, 4, 5, 1,
                7, 6, 1, 2, 3, 4, 3, 7, 8, 6, 5, 4, 1, 2, 5, 6, 7, 6, 8, 2, 1, 5, 1, 6, 3, 2, 4, 5};
        overAllPoint = 0;
        // Each exact match adds one point. A digit outside the options, or a wrong one, adds
        // nothing, so the total stays within 0 to 60.
        for (int k = 0; k < answers.length; k++) {
            if (savedAnswers[k] == answers[k]) overAllPoint += 1;
        }

        // rows by age (9 to 18), columns by number of wrong answers
        int[][] tscore = {
                {149, 149, 149, 149, 149, 149, 149, 149, 149, 146, 144, 142, 140, 138, 137, 135, 134, 133, 131,
                        130, 128, 127, 126, 125, 124, 122, 121, 120, 119, 117, 116, 115, 114, 113, 112, 111, 110,
                        108, 107, 106, 105, 104, 102, 101, 100, 98, 96, 94, 92, 90, 87, 85, 82, 78, 75, 71, 66, 59,
                        56, 54, 54},// age 9
                {149, 149, 149, 149, 146, 144, 141, 140, 138, 137, 135, 134, 132, 131, 130, 128, 127, 126, 125,
                        124, 122, 121, 120, 119, 118, 117, 116, 115, 114, 113, 112, 111, 110, 109, 107, 106, 105,
                        104, 103, 102, 101, 99, 98, 96, 95, 93, 92, 89, 88, 86, 83, 80, 78, 75, 73, 66, 61, 56, 54,
                        51, 51},// age 10
                {149, 149, 149, 146, 141, 138, 137, 136, 135, 131, 131, 129, 128, 127, 126, 125, 124, 122, 121,
                        120, 119, 118, 117, 116, 115, 114, 113, 112, 111, 110, 109, 108, 107, 106, 105, 104, 103,
                        102, 101, 100, 99, 97, 96, 94, 93, 92, 90, 88, 87, 83, 81, 78, 73, 69, 64, 60, 56, 54, 51,
                        51, 51},// age 11
                {149, 149, 146, 142, 140, 137, 136, 134, 132, 131, 129, 128, 127, 126, 124, 122, 121, 120, 119,
                        118, 117, 116, 115, 114, 113, 112, 111, 110, 109, 108, 107, 106, 105, 104, 103, 102, 101,
                        100, 98, 97, 96, 95, 93, 91, 90, 89, 87, 85, 82, 79, 77, 74, 71, 67, 63, 59, 54, 51, 51, 51, 51},// age 12
                {149, 146, 144, 140, 137, 135, 133, 132, 130, 129, 127, 126, 124, 123, 121, 121, 119, 118, 117, 116,
                        114, 113, 112, 111, 110, 109, 107, 106, 105, 104, 103, 102, 101, 100, 99, 97, 96, 95, 94, 92,
                        91, 90, 88, 86, 84, 82, 79, 78, 75, 73, 71, 68, 64, 61, 58, 54, 51, 51, 51, 51, 51},// age 13
                {146, 144, 141, 139, 136, 134, 131, 129, 128, 127, 125, 124, 122, 120, 119, 117, 116, 114, 113, 111,
                        110, 109, 107, 106, 105, 104, 103, 102, 101, 100, 99, 98, 97, 96, 94, 93, 92, 91, 89, 88, 87, 85,
                        84, 82, 81, 79, 77, 74, 72, 70, 68, 65, 61, 58, 54, 51, 51, 51, 51, 51, 51},// age 14
                {144, 140, 138, 136, 134, 132, 130, 128, 126, 124, 122, 121, 119, 117, 115, 113, 112, 110, 108, 107,
                        105, 104, 102, 101, 100, 99, 98, 96, 95, 94, 93, 92, 90, 89, 88, 87, 86, 85, 84, 83, 82, 80, 79,
                        78, 76, 74, 73, 71, 69, 67, 63, 61, 58, 54, 51, 51, 51, 51, 51, 51, 51},// age 15
                {141, 138, 137, 134, 131, 129, 126, 125, 123, 121, 119, 118, 116, 114, 112, 110, 109, 107, 106, 104,
                        102, 101, 100, 99, 98, 97, 96, 94, 93, 92, 91, 90, 89, 88, 86, 85, 84, 83, 81, 80, 79, 77, 76,
                        74, 72, 71, 69, 67, 64, 62, 60, 56, 54, 51, 51, 51, 51, 51, 51, 51, 51},// age 16
                {138, 136, 134, 131, 129, 126, 124, 122, 120, 119, 117, 115, 113, 112, 110, 108, 107, 105, 104, 102,
                        100, 99, 98, 96, 95, 94, 93, 90, 90, 89, 88, 87, 86, 84, 83, 82, 81, 81, 79, 78, 76, 75, 74, 72,
                        70, 69, 67, 65, 63, 60, 58, 54, 51, 51, 51, 51, 51, 51, 51, 51, 51},// age 17
                {136, 133, 131, 127, 126, 124, 122, 120, 118, 116, 114, 112, 111, 109, 107, 106, 104, 102, 101, 100,
                        98, 97, 96, 94, 93, 92, 91, 89, 88, 87, 86, 85, 83, 82, 81, 80, 79, 78, 76, 75, 74, 72, 71, 69,
                        68, 66, 64, 62, 61, 58, 54, 51, 51, 51, 51, 51, 51, 51, 51, 51, 51},// age 18
        };
        // Logs each row's length. Every row needs 61 entries so that any score from 0 to 60 can
        // index it.
        Log.i("BBBBBB","the length of 1 is: "+tscore[0].length+"\nthe length of 2 is: "+tscore[1].length+"\nthe length of 3 is: "+tscore[2].length+"\nthe length of 4 is: "+tscore[3].length+"\nthe length of 5 is: "+tscore[4].length+"\nthe length of 6 is: "+tscore[5].length+"\nthe length of 7 is: "+tscore[6].length+"\nthe length of 8 is: "+tscore[7].length+"\nthe length of 9 is: "+tscore[8].length+"\nthe length of 10 is: "+tscore[9].length+"\n");
        // For example, age 12 with 45 correct answers reads tscore[3][15], which is 122. A perfect
        // score reads column 0 and a score of zero reads column 60.
        overAllTScore = tscore[getAge() - 9][60 - overAllPoint];
        // The request is queued only after both scores are set, because getParams reads them when
        // Volley builds the body.
        getMeanOfTest();
    }

    /**
     * Maps the spinner entry to an age. The result selects the table row through getAge() - 9, so
     * it must fall between 9 and 18.
     */
    private int getAge() {
        // An entry containing this letter maps to 18, the last row. Any other entry must parse as
        // an integer, for example "12" gives 12 and row 3.
        if (spinner.getSelectedItem().toString().contains("ب")) return 18;
        else return Integer.parseInt(spinner.getSelectedItem().toString());
    }

    /**
     * Below API 23, or when write access is already granted, it starts the report task at once.
     * Otherwise it asks for the permission with request code 1 and leaves
     * onRequestPermissionsResult to start the task. The callers ignore the returned flag.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                doTheStuff.execute("");
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            doTheStuff.execute("");
            return true;
        }
    }

    /**
     * Builds the PDF off the main thread. onPreExecute and onPostExecute run on the UI thread
     * around doInBackground.
     */
    private class DoTheStuff extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the input controls while the file is written, so the score and age cannot
            // change during the write.
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.GONE);
            age_tv.setVisibility(View.GONE);

        }

        @Override
        protected String doInBackground(String... params) {
            // File and PDF work happens here on a background thread. The returned value is unused.
            creatPDF();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            String saveMessage = " فایل موردنظر در پوشه triangle/Raven وبا نام " + filename + " ذخیره شد. ";
            String fullMessage = saveMessage + "\nلطفا کد آزمون خود را یادداشت و نگهداری نمایید.\n\nکد آزمون شما: " + filename.replaceAll(".pdf", "");
            textView.setText(fullMessage);
            progressBar.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            // The file now exists and dir is set, so opening it through viewMyPdf can succeed.
            viewBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes three pages into doc in order: a cover with the personal fields, the scores with the
     * optional comparison section, and the grid of answers. Images use absolute positions and do
     * not move the text flow. Text is pushed down by paragraphs of empty lines.
     */
    private void creatPDF() {
        // A4 page, 36 points on the left, right and bottom, and 90 on top to leave room for the
        // header image.
        doc = new Document(PageSize.A4, 36, 36, 90, 36);
        try {
            File d = Environment.getExternalStorageDirectory();
            // The report goes into a subfolder of external storage root. mkdirs creates any
            // missing parent folders.
            dir = new File(d.getAbsolutePath() + "/triangle/raven");
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, filename);
            FileOutputStream fOut = new FileOutputStream(file);
            // The writer must be bound before doc.open. The doc.close at the end finishes the
            // file.
            PdfWriter.getInstance(doc, fOut);
            doc.open();
            Log.i("BBBBB", "1.5");
            doc.add(new Chunk(""));

            Log.i("BBBBB", "1.8");
            try {
                // Each asset is decoded to a Bitmap and re-encoded as PNG bytes, because iText's
                // Image is built from a byte array.
                InputStream open = getAssets().open("raven.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                // setAbsolutePosition places the lower-left corner. With A4 at 595 by 842 points
                // this is 842/3 + 90/2 - 12, about 313.67 points up. The image is scaled to fit
                // within 595 by about 561.33.
                img.setAbsolutePosition(0f, ((PageSize.A4.getHeight() / 3) + doc.topMargin() / 2) - 12);
                doc.add(img);
            } catch (IOException e) {
                return;
            }

            BaseFont baseFont;
            Font font;
            Paragraph paragraph;
            FontSelector fontSelector;
            PdfPCell cell;
            PdfPTable t;
            // making the cover page

            Log.i("BBBBB", "2");
            fontSelector = new FontSelector();

            // IDENTITY_H with an embedded font lets Persian text be drawn from Unicode without
            // depending on fonts installed in the viewer.
            baseFont = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            font = new Font(baseFont, 16);
            font.setColor(BaseColor.BLACK);
            fontSelector.addFont(font);
            paragraph = new Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // These empty lines push the fields below the cover image, which sits outside the text
            // flow.
            paragraph.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

            // The text is wrapped in a borderless single-cell table because iText applies
            // right-to-left run direction inside a PdfPCell.
            t = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(cell);
            doc.add(t);
            // name-family
            paragraph = new Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("نام و نام خانوادگی: " + strName);

            // Each cover field uses the same 16-point, centered, borderless, right-to-left
            // single-cell table.
            t = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(cell);
            doc.add(t);
            // age
            paragraph = new Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // The printed age is the Intent's strAge. It is separate from the spinner age that
            // calculate uses.
            paragraph.add("سن:  " + strAge);

            t = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(cell);
            doc.add(t);
            // gender
            paragraph = new Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            paragraph.add("جنسیت: " + strGender);

            t = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(cell);
            doc.add(t);
            // time and date
            paragraph = new Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);

            // Uses the device's default locale and time zone.
            String dateTime = DateFormat.getDateTimeInstance().format(new Date());
            paragraph.add("تاریخ و ساعت: " + dateTime);

            t = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(cell);
            doc.add(t);
            // filename
            paragraph = new Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // The code is printed with the "raven-" prefix and without the ".pdf" suffix.
            paragraph.add("کد آزمون: raven-" + filename.replaceAll(".pdf", ""));

            t = new PdfPTable(1);
            cell = new PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(cell);
            doc.add(t);
            Log.i("BBBBB", "4");

            //---------second page----------------**
            doc.newPage();
            // The second page gets the header at the top and the footer at the bottom, placed
            // absolutely like the cover image.
            try {
                InputStream open = getAssets().open("ravan-header.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                // This puts the header's lower edge at 842 - 90 + 24 = 776 points, partly over the
                // top margin.
                img.setAbsolutePosition(0f, PageSize.A4.getHeight() - doc.topMargin() + 24);
                doc.add(img);
            } catch (IOException e) {
                return;
            }
            try {
                InputStream open = getAssets().open("ravan-footer.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                // Anchored at the page's lower-left corner, under the 36-point bottom margin.
                img.setAbsolutePosition(0f, 0f);
                doc.add(img);
            } catch (IOException e) {

                return;
            }
            paragraph(16, "نمره شما: " + overAllTScore);
            try {
                InputStream open = getAssets().open("raven_leveling.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                // Fits within 445 by 271 points and is placed at x = 180, y = 471, in the upper
                // half of the page.
                img.scaleToFit(PageSize.A4.getWidth() - 150, (PageSize.A4.getHeight() / 2) - 150);
                img.setAbsolutePosition(180f, PageSize.A4.getHeight() / 2 + 50);
                doc.add(img);
            } catch (IOException e) {
                return;
            }
            // The comparison text, table and images are drawn only when the service supplied a
            // total.
            if (whole != -1) {
                Log.i("BBBBB", "5");
                // Empty lines move the flowing text below the absolutely placed leveling image.
                paragraph(16, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                // Rounds to two decimals: 43.756 * 100 = 4375.6, which rounds to 4376 and prints
                // as 43.76.
                paragraph(16,"شما از " + Math.round(tScorePercentile * 100) / 100f + " درصد آزمون دهندگان بهتر عمل کردید!");
                paragraph(16,"\n");
                // Four columns: the first four cells form the header row and the next four hold
                // the values in the same column order. Columns 1 and 3 have pink backgrounds.
                t = new PdfPTable(4);
                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("تعداد افراد مساوی با شما");

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("تعداد افراد بیشتر از شما");

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("تعداد افراد کمتر از شما");

                cell = new PdfPCell(paragraph);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add("رکورد شما");

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add(String.valueOf(tScoreEq));

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                // The number of takers with a higher T-score is derived, not sent: whole 80, equal
                // 10 and less 30 give 40.
                paragraph.add(String.valueOf(whole - tScoreEq - tScoreLess));

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add(String.valueOf(tScoreLess));

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setBackgroundColor(BaseColor.PINK);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);

                paragraph = new Paragraph();
                paragraph.setSpacingBefore(15);
                paragraph.setSpacingAfter(15);
                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph.setFont(font);
                paragraph.add(String.valueOf(overAllTScore));

                cell = new PdfPCell(paragraph);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                t.addCell(cell);
                doc.add(t);
                // Draws the percentile-band image and then the main chart. Both are positioned
                // absolutely near the bottom of the page.
                putImageHere();
                try {
                    double w = PageSize.A4.getWidth() / 2;
                    // The chart fits within 297.5 by about 350.83 points, with its lower-left
                    // corner at (50, 110).
                    double h = PageSize.A4.getHeight() / 2.4;
                    InputStream open = getAssets().open("raven_main.png");
                    Bitmap bitmap = BitmapFactory.decodeStream(open);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit((float) w, (float) h);
                    img.setAbsolutePosition(50f, 110f);
                    doc.add(img);
                } catch (IOException e) {
                    return;
                } catch (BadElementException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
            //--------third page-------------------*
            doc.newPage();
            try {
                // The third page repeats the header and footer, then prints the answer count and
                // the grid.
                InputStream open = getAssets().open("ravan-header.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                img.setAbsolutePosition(0f, PageSize.A4.getHeight() - doc.topMargin() + 24);
                doc.add(img);
            } catch (IOException e) {
                return;
            }
            try {
                InputStream open = getAssets().open("ravan-footer.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                img.setAbsolutePosition(0f, 0f);
                doc.add(img);
            } catch (IOException e) {
                return;
            }
            paragraph(16, "تعداد پاسخ های صحیح شما: " + overAllPoint);
            paragraph(14, "\n");
            paragraph(14, "پاسخ\u200cهای شما");
            paragraph(16, "");
            // 60 cells in a 10-column table fill six rows from left to right, so answer n lands in
            // row (n-1)/10 and column (n-1)%10.
            t = new PdfPTable(10);
            // A smaller 6-point font keeps ten labels across the page width.
            font = new Font(baseFont, 6);
            font.setColor(BaseColor.BLACK);
            fontSelector.addFont(font);
            for (int i = 0; i < 10; i++) {
                for (int j = 0; j < 6; j++) {
                    if (i * 6 + j < 60) {
                        paragraph = new Paragraph();
                        paragraph.setSpacingBefore(15);
                        paragraph.setSpacingAfter(15);
                        paragraph.setAlignment(Element.ALIGN_CENTER);
                        paragraph.setFont(font);
                        // For example, question 13 answered 2 prints "(13):'2'", in the second row
                        // and third column.
                        paragraph.add("(" + (i * 6 + j + 1) + "):'" + savedAnswers[i * 6 + j] + "'");

                        cell = new PdfPCell(paragraph);
                        cell.setBorder(Rectangle.NO_BORDER);
                        // Uses left-to-right direction because the labels contain only digits and
                        // punctuation.
                        cell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        t.addCell(cell);
                    } else {
                        paragraph = new Paragraph();
                        paragraph.setSpacingBefore(15);
                        paragraph.setSpacingAfter(15);
                        paragraph.setAlignment(Element.ALIGN_CENTER);
                        paragraph.setFont(font);
                        paragraph.add("");

                        cell = new PdfPCell(paragraph);
                        cell.setBorder(Rectangle.NO_BORDER);
                        cell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        t.addCell(cell);
                    }

                }
            }
            doc.add(t);

        } catch (DocumentException e) {
            // Document and file errors are only logged. Execution still reaches doc.close below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        doc.close();
    }

    /**
     * Chooses one of five images by percentile band: below 20, 40, 60 and 80, and 80 or above. For
     * example, 43.75 selects "raven_40.png". Like paragraph, it requires doc to be open.
     */
    private void putImageHere() {
        // A quarter of the width and a fifth of the height: 148.75 by 168.4 points, placed to the
        // right of the main chart.
        float w = PageSize.A4.getWidth() / 4;
        float h = PageSize.A4.getHeight() / 5;
        if (tScorePercentile < 20) {
            try {
                InputStream open = getAssets().open("raven_0.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(w, h);
                img.setAbsolutePosition(350f, 110f);
                doc.add(img);
            } catch (IOException e) {
                return;
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        } else if (tScorePercentile < 40) {
            try {
                InputStream open = getAssets().open("raven_20.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(w, h);
                img.setAbsolutePosition(350f, 110f);
                doc.add(img);
            } catch (IOException e) {
                return;
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        } else if (tScorePercentile < 60) {
            try {
                InputStream open = getAssets().open("raven_40.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(w, h);
                img.setAbsolutePosition(350f, 110f);
                doc.add(img);
            } catch (IOException e) {
                return;
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        } else if (tScorePercentile < 80) {
            try {
                InputStream open = getAssets().open("raven_60.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(w, h);
                img.setAbsolutePosition(350f, 110f);
                doc.add(img);
            } catch (IOException e) {
                return;
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                InputStream open = getAssets().open("raven_80.png");
                Bitmap bitmap = BitmapFactory.decodeStream(open);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(w, h);
                img.setAbsolutePosition(350f, 110f);
                doc.add(img);
            } catch (IOException e) {
                return;
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one centered, right-to-left paragraph in a borderless single-cell table at the current
     * flow position. Only creatPDF calls it, while doc is open.
     */
    private void paragraph(int size, String text) throws IOException, DocumentException {
        BaseFont baseFont;
        Font font;
        Paragraph paragraph;
        FontSelector fontSelector;
        PdfPCell cell;
        PdfPTable t;
        fontSelector = new FontSelector();
        // The font is loaded again on each call and sized by the size argument.
        baseFont = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        paragraph = new Paragraph();
        font = new Font(baseFont, size);
        font.setColor(BaseColor.BLACK);
        fontSelector.addFont(font);
        paragraph.setSpacingBefore(15);
        paragraph.setSpacingAfter(15);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.setFont(font);
        paragraph.add(text);
        // Adds a trailing line break, so paragraph(16, "") still takes up one line.
        paragraph.add("\n");
        t = new PdfPTable(1);
        cell = new PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        t.addCell(cell);
        doc.add(t);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. The single request from isStoragePermissionGranted asks
        // for one permission and does not check its request code.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PPPPP", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            doTheStuff.execute("");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that its configured fonts apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens the written PDF in an external viewer. API levels below 23 pass a file URI, and later
     * levels pass a FileProvider content URI.
     */
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < 23) {
            File file = new File(dir, filename);
            File pdfFile = new File(file.getPath());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri path = Uri.fromFile(pdfFile);
            intent.setDataAndType(path, "application/pdf");
            // NO_HISTORY keeps the viewer activity out of the back stack after it is left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent1 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file = new File(dir, filename);
            // The authority must equal the one declared for the FileProvider in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext()
                    .getPackageName() + ".my.package.name.provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Gives the viewer temporary read access to the content URI, since it cannot open the
            // app's file itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB", e.toString());
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving returns to MainActivity as a new activity and finishes this one, instead of
        // going back to the previous screen.
        super.onBackPressed();
        Intent end = new Intent(DoneRaven.this, MainActivity.class);
        startActivity(end);
        finish();
    }

}
