/*
 * Fetches peer counts for six test scales from a server and turns the user's results into a
 * Persian PDF report on external storage. onCreate reads the user's six raw values from the "TOL"
 * shared preferences and calls saveInDb. The generate button stays hidden until that request
 * succeeds or fails, so the PDF is never built before the server counts and derived percentiles
 * are in the fields. Tapping the button checks the storage permission and runs DoTheStuff, whose
 * background step calls creatPDF; after it finishes, the view button opens the file through an
 * intent. creatPDF, paragraph and paragraphWithOutNewLine share the doc, p and cell fields, so the
 * two helpers must only run while creatPDF has doc open.
 */
package com.example.ajm.triangle;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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

/**
 * The fields act as shared state between the network callback, which fills the counts and
 * percentiles, and creatPDF, which reads them on a background thread once the user asks for the
 * report.
 */
public class TolTafsirActivity extends AppCompatActivity {
    RequestQueue requestQueue;
    /**
     * cell and p are scratch references that every block and helper overwrites, so after any call
     * they hold only the most recently built cell and paragraph.
     */
    PdfPCell cell;
    Paragraph p;
    Font paraFont;
    TextView tv;
    Button button;
    /**
     * Created and opened by creatPDF and closed at its end; paragraph and paragraphWithOutNewLine
     * add to it, so they only work while creatPDF is running.
     */
    Document doc;
    Button viewBtn;
    /**
     * Set inside creatPDF and read by viewMyPdf; this works because viewBtn only becomes visible
     * in onPostExecute, after creatPDF has run.
     */
    File dir;
    /**
     * A millisecond timestamp plus ".pdf". It names the report file and also serves as the test
     * code shown on screen, sent to the server and printed in the PDF.
     */
    String filename;

    /**
     * Total participant count from the server. It stays at -1 until a complete response is parsed,
     * and creatPDF uses that value to decide whether to add the comparison table page.
     */
    float whole;
    /**
     * Each of the six scales keeps three kinds of value. The first is the user's raw result as a
     * string from preferences. The next two are the server's counts of participants below and
     * equal to the user, stored as floats. The last is the percentile derived from those counts.
     */
    String numberOf3to6StagesWithMinMovements;
    float minMoveLess;
    float minMoveEq;
    float minMovePercentile;

    String numberOfWellTimeStages;
    float goodTimeLess;
    float goodTimeEq;
    float goodTimePercentile;

    String numberOfFormerError;
    float formerErrorLess;
    float formerErrorEq;
    float formerErrorPercentile;

    String numberOfWrongAttempts;
    float wrongAttemptLess;
    float wrongAttemptEq;
    float wrongAttemptPercentile;

    String meanOfFirstMovements;
    float firstMoveLess;
    float firstMoveEq;
    float firstMovePercentile;

    String numberOfUndoneStages;
    float undoneStagesLess;
    float undoneStagesEq;
    float undoneStagesPercentile;

    /**
     * strName holds the logged-in user's email field and is printed on the cover page; sabeghe is
     * a field, not a local, because getParams in saveInDb also sends it.
     */
    String strName, sabeghe, strGender, strAge;
    ProgressBar progressBar;

    /**
     * Not assigned anywhere in the shown code; creatPDF builds its tables in local variables
     * instead.
     */
    PdfPTable table1;

    /**
     * Wires up the views, loads the stored results and profile values, and starts the upload at
     * once, so the network request is in flight while the screen is visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tol_tafsir);

        // One Volley queue per activity instance; saveInDb adds its single request to it.
        requestQueue = Volley.newRequestQueue(this);
        tv = (TextView) findViewById(R.id.tolTv);
        button = (Button) findViewById(R.id.tolBtn);
        progressBar = (ProgressBar) findViewById(R.id.tolSpinner);
        // -1 means no server total has been read yet; only a full JSON response in saveInDb
        // replaces it.
        whole = -1;
        viewBtn= (Button) findViewById(R.id.viewPdfBtn);
        // Hidden until DoTheStuff.onPostExecute has written the file, so viewMyPdf is never
        // reached before dir is set.
        viewBtn.setVisibility(View.GONE);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });

        // The charts and captions use these percentiles whenever the server request fails or its
        // JSON lacks a key, because only a fully parsed response overwrites them.
        minMovePercentile=61;
        goodTimePercentile=45;
        formerErrorPercentile=32;
        wrongAttemptPercentile=76;
        firstMovePercentile=89;
        undoneStagesPercentile=65;

        // Each raw value falls back to its default string when the key is absent. creatPDF later
        // parses all six as integers, so every stored value must be a whole number in text form.
        SharedPreferences pref = getSharedPreferences("TOL", MODE_PRIVATE);
        numberOf3to6StagesWithMinMovements = pref.getString("numberOfMinimum", "5");
        numberOfWellTimeStages = pref.getString("numberOfMinimumTime", "12");
        numberOfFormerError = pref.getString("formerPosition", "7");
        numberOfWrongAttempts = pref.getString("illegalMovement", "7");
        meanOfFirstMovements = pref.getString("meanOfTime", "8");
        numberOfUndoneStages = pref.getString("undoneStages", "0");

        // The timestamp makes each run's file and code distinct. For example, a name of 12345.pdf
        // gives the code 12345.
        filename = System.currentTimeMillis() + ".pdf";

        // replaceAll takes a regex, so the dot matches any character; with an all-digit name, only
        // the trailing ".pdf" matches and the digits stay.
        tv.append("\n" + "کد شما: " + filename.replaceAll(".pdf", ""));

        UserLocalStore localStore = new UserLocalStore(this);
        sabeghe = localStore.getLoggedInUser().job;

        strName = localStore.getLoggedInUser().email;
        strAge = String.valueOf(localStore.getLoggedInUser().age);
        strGender = localStore.getLoggedInUser().gender;
        // Hidden while the upload runs; the success, parse-failure and error paths of saveInDb
        // each make it visible again.
        button.setVisibility(View.GONE);
        saveInDb();

        // The click only starts the permission check; the PDF is built by DoTheStuff once the
        // permission is confirmed, either here or in onRequestPermissionsResult.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStoragePermissionGranted();
            }
        });
    }

    /**
     * Posts the user's profile, the test code and the six raw results as form fields. On a parsed
     * reply it stores the peer counts and computes the percentiles that creatPDF charts. Both
     * Volley callbacks run on the main thread, which is why they can change view visibility
     * directly.
     */
    void saveInDb() {
        UserLocalStore localStore = new UserLocalStore(this);
        String email = localStore.getLoggedInUser().email;
        String name = localStore.getLoggedInUser().name;
        String userAge = String.valueOf(localStore.getLoggedInUser().age);
        String gender = localStore.getLoggedInUser().gender;
        String province = localStore.getLoggedInUser().province;
        String city = localStore.getLoggedInUser().city;
        String satisfy = localStore.getLoggedInUser().satisfy;
        String major = localStore.getLoggedInUser().major;

        // The request runs asynchronously; onCreate returns before either listener fires.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/tol.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.i("BBBB response = ", response.toString());
                    // getInt throws JSONException when a key is missing or not numeric. Because
                    // WHOLE is read last, whole only leaves -1 once all twelve counts have parsed,
                    // and the percentiles below are recomputed only in that case.
                    JSONObject jobj = new JSONObject(response);
                    minMoveLess = jobj.getInt("minMoveLess");
                    minMoveEq = jobj.getInt("minMoveEq");
                    goodTimeLess = jobj.getInt("goodTimeLess");
                    goodTimeEq = jobj.getInt("goodTimeEq");
                    formerErrorLess = jobj.getInt("formerErrorLess");
                    formerErrorEq = jobj.getInt("formerErrorEq");
                    wrongAttemptLess = jobj.getInt("wrongAttemptLess");
                    wrongAttemptEq = jobj.getInt("wrongAttemptEq");
                    firstMoveLess = jobj.getInt("firstMoveLess");
                    firstMoveEq = jobj.getInt("firstMoveEq");
                    undoneStagesLess = jobj.getInt("undoneStagesLess");
                    undoneStagesEq = jobj.getInt("undoneStagesEq");
                    whole = jobj.getInt("WHOLE");

                    // Each percentile is the share below the user plus half the ties. For example,
                    // less 30, equal 10 and whole 100 give (30 + 0.5 * 10) / 100 * 100 = 35.
                    minMovePercentile = (float) ((minMoveLess + (0.5 * minMoveEq)) / whole) * 100;
                    goodTimePercentile = (float) ((goodTimeLess + (0.5 * goodTimeEq)) / whole) * 100;
                    formerErrorPercentile = (float) ((formerErrorLess + (0.5 * formerErrorEq)) / whole) * 100;
                    wrongAttemptPercentile = (float) ((wrongAttemptLess + (0.5 * wrongAttemptEq)) / whole) * 100;
                    firstMovePercentile = (float) ((firstMoveLess + (0.5 * firstMoveEq)) / whole) * 100;
                    undoneStagesPercentile = (float) ((undoneStagesLess + (0.5 * undoneStagesEq)) / whole) * 100;

                    // These three scales are flipped to 100 - p, which equals (more + 0.5 * eq) /
                    // whole * 100, the share above the user plus half the ties. For example, 35
                    // becomes 65. The captions print every value as the share the user did better
                    // than, so only these three count a higher raw value as the worse result. The
                    // scales left unflipped are minimum-moves, good-time and the mean planning
                    // time, whose bands read a longer time as the better control.
                    undoneStagesPercentile = 100 - undoneStagesPercentile;
                    wrongAttemptPercentile = 100 - wrongAttemptPercentile;
                    formerErrorPercentile = 100 - formerErrorPercentile;

                    // Re-enables report generation now that the fields creatPDF reads are filled.
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    Log.i("BBBB ", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                Log.i("BBBB error", error.toString());
            }
        }) {
            // Volley calls getParams to build the form-encoded POST body; the profile values come
            // from the locals captured above and the results from fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("tmp_name", email);
                map.put("tmp_email", name);
                map.put("tmp_age", userAge);
                map.put("tmp_gender", gender);
                map.put("tmp_province", province);
                map.put("tmp_city", city);
                map.put("tmp_st", satisfy);
                map.put("tmp_sabeghe", sabeghe);
                map.put("tmp_tah", major);
                // Sent with its ".pdf" suffix, unlike the code shown on screen and printed in the
                // PDF.
                map.put("code", filename);

                // The six raw results are sent exactly as stored in preferences, as strings.
                map.put("minMove", numberOf3to6StagesWithMinMovements);
                map.put("goodTime", numberOfWellTimeStages);
                map.put("formerError", numberOfFormerError);
                map.put("wrongAttempts", numberOfWrongAttempts);
                map.put("firstMove", meanOfFirstMovements);
                map.put("undoneStages", numberOfUndoneStages);

                return map;
            }
        };
        // Adding the request to the queue is what starts it; the queue dispatches it off the main
        // thread and delivers the response back on the main thread.
        requestQueue.add(request);
    }

    /**
     * Writes the report in up to four stages. First comes a cover page with an image and the
     * user's details. A comparison table page follows only when server totals arrived. Then come a
     * page of banded explanations per scale and a page of six band images with percentile
     * captions. It runs on DoTheStuff's background thread. Document and IO failures are caught and
     * logged. An unreadable image asset ends the method at that point, so later pages are not
     * written.
     */
    private void creatPDF() {
        // A4 with margins left 36, right 36, top 90 and bottom 36; the 90-point top margin leaves
        // room for the header image drawn at absolute positions.
        doc = new Document(PageSize.A4, 36, 36, 90, 36);
        try {
            // The folder sits under the public external storage root, which is why
            // isStoragePermissionGranted must confirm the write permission before DoTheStuff runs
            // this.
            File path = Environment.getExternalStorageDirectory();
            dir = new File(path.getAbsolutePath() + "/triangle/tol");
            if (!dir.exists())
                dir.mkdirs();
            File myFile = new File(dir, filename);

            FileOutputStream output = new FileOutputStream(myFile);
            // The writer must be bound to the document before open, so every later add is streamed
            // into myFile.
            PdfWriter.getInstance(doc, output);
            doc.open();
            doc.add(new Chunk(""));

            //........................................صفحه اول
            try {
                // The cover image is re-encoded as PNG bytes because iText's Image.getInstance
                // takes raw image data, not an Android Bitmap.
                AssetManager am = getAssets();
                InputStream is = am.open("tol.png");
                Bitmap bmp = BitmapFactory.decodeStream(is);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                // Fits the image into the full page width and two thirds of the height, keeping
                // its aspect ratio.
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                float left = 0;
                // The lower-left corner is set at y = 842 / 3 + 90 / 2 - 12, about 313.7 points,
                // on A4's 842-point height, so the image fills the upper part of the first page.
                float top = PageSize.A4.getHeight() / 3 + doc.topMargin() / 2 - 12;
                img.setAbsolutePosition(left, top);
                doc.add(img);
            } catch (IOException ex) {
                // Any failure to open or decode the asset stops creatPDF here, before the cover
                // text and later pages are added.
                Log.i("BBBBBB", "2q2" + ex.toString());
                return;
            }

            FontSelector selector = new FontSelector();
            // Identity-H encoding with embedding is needed so the Persian glyphs are stored in the
            // PDF and render without the font installed on the viewer's side.
            BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
            Font font = new Font(bf, 16);
            font.setColor(BaseColor.BLACK);
            selector.addFont(font);
            p = new Paragraph();
            p.setSpacingBefore(15);
            p.setSpacingAfter(15);
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(font);
            // The absolutely positioned image takes no space in the text flow, so this run of
            // blank lines pushes the cover details down below it.
            p.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

            // Each paragraph is wrapped in a single borderless cell because iText applies
            // right-to-left run direction, and so correct Persian ordering and shaping, only
            // inside table cells or column text.
            PdfPTable table = new PdfPTable(1);
            cell = new PdfPCell(p);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);

            p = new Paragraph();
            p.setSpacingBefore(15);
            p.setSpacingAfter(15);
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(font);
            p.add("نام و نام خانوادگی: " + strName);

            PdfPTable table11 = new PdfPTable(1);
            cell = new PdfPCell(p);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table11.addCell(cell);
            doc.add(table11);

            p = new Paragraph();
            p.setSpacingBefore(15);
            p.setSpacingAfter(15);
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(font);
            p.add("سن:  " + strAge);

            PdfPTable table2 = new PdfPTable(1);
            cell = new PdfPCell(p);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table2.addCell(cell);
            doc.add(table2);

            p = new Paragraph();
            p.setSpacingBefore(15);
            p.setSpacingAfter(15);
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(font);
            p.add("جنسیت: " + strGender);

            PdfPTable table3 = new PdfPTable(1);
            cell = new PdfPCell(p);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(cell);
            doc.add(table3);

            p = new Paragraph();
            p.setSpacingBefore(15);
            p.setSpacingAfter(15);
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(font);
            // Uses the device's default locale and time zone for the printed date and time.
            String date = DateFormat.getDateTimeInstance().format(new Date());
            p.add("تاریخ و ساعت: " + date);

            PdfPTable table4 = new PdfPTable(1);
            cell = new PdfPCell(p);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(cell);
            doc.add(table4);

            p = new Paragraph();
            p.setSpacingBefore(15);
            p.setSpacingAfter(15);
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(font);
            // The printed code is "tol-" plus the filename without its extension, for example
            // tol-12345.
            p.add("کد آزمون: " + "tol-" + filename.replaceAll(".pdf", ""));

            PdfPTable table5 = new PdfPTable(1);
            cell = new PdfPCell(p);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table5.addCell(cell);
            doc.add(table5);

            // whole is still -1 unless every count parsed in saveInDb, so without a full server
            // reply the comparison page is left out entirely.
            if (whole != -1) {
                // ..صفحه دوم... جدول مقایسه نتایج شما با بقیه شرکت کنندگان به تفکیک پاسخ های داده شده
                doc.newPage();
                try {
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol-header.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                    float left = 0;
                    // The header's lower edge sits at 842 - 90 + 24 = 776 points, inside the
                    // 90-point top margin above the text area.
                    float top = PageSize.A4.getHeight() - doc.topMargin() + 24;
                    img.setAbsolutePosition(left, top);
                    doc.add(img);
                } catch (IOException ex) {
                    return;
                }

                try {
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol-footer.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                    float left = 0;
                    // The footer is anchored at the page's bottom-left corner, since iText's
                    // origin is at the bottom left.
                    float top = 0;
                    img.setAbsolutePosition(left, top);
                    doc.add(img);
                } catch (IOException ex) {
                    return;
                }

                // These four arrays are parallel by index: row i of the table takes its title,
                // less count, equal count and raw value from position i. Reordering one array
                // without the others would mismatch the rows.
                String[] titles = {"توانایی برنامه ریزی", "آیتم هایی که در حداقل زمان حل شده اند",
                        "تصمیم برعکس", "انتخاب مکان یا صفحه غیرمجاز", "متوسط زمان برنامه ریزی", "تجاوز از حد زمان"};
                float arr1[] = {minMoveLess, goodTimeLess, formerErrorLess, wrongAttemptLess, firstMoveLess,
                        undoneStagesLess};
                float arr2[] = {minMoveEq, goodTimeEq, formerErrorEq, wrongAttemptEq, firstMoveEq,
                        undoneStagesEq};
                String arr3[] = {numberOf3to6StagesWithMinMovements, numberOfWellTimeStages, numberOfFormerError,
                        numberOfWrongAttempts, meanOfFirstMovements, numberOfUndoneStages};

                // Five columns, so each group of five added cells becomes one row; the header row
                // and each data row add exactly five.
                PdfPTable table6 = new PdfPTable(5);

                // The header cells are added as: equal to you, more than you, less than you, your
                // record, scale. So the scale title ends up in the rightmost column, where a
                // right-to-left reader starts.
                p = new Paragraph();
                p.setSpacingBefore(15);
                p.setSpacingAfter(15);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                p.add("تعداد افراد مساوی با شما");
                PdfPCell PCell = new PdfPCell(p);
                PCell.setBorder(Rectangle.NO_BORDER);
                PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(PCell);

                p = new Paragraph();
                p.setSpacingBefore(15);
                p.setSpacingAfter(15);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                p.add("تعداد افراد بیشتر از شما");
                PCell = new PdfPCell(p);
                PCell.setBorder(Rectangle.NO_BORDER);
                PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(PCell);

                p = new Paragraph();
                p.setSpacingBefore(15);
                p.setSpacingAfter(15);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                p.add("تعداد افراد کمتر از شما");
                PCell = new PdfPCell(p);
                PCell.setBorder(Rectangle.NO_BORDER);
                PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(PCell);

                p = new Paragraph();
                p.setSpacingBefore(15);
                p.setSpacingAfter(15);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                p.add("رکورد شما");
                PCell = new PdfPCell(p);
                PCell.setBorder(Rectangle.NO_BORDER);
                PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(PCell);

                p = new Paragraph();
                p.setSpacingBefore(15);
                p.setSpacingAfter(15);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.setFont(font);
                p.add("مقیاس");
                PCell = new PdfPCell(p);
                PCell.setBorder(Rectangle.NO_BORDER);
                PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(PCell);

                // One row for each of the six scales, in the order of the parallel arrays above.
                for (int i = 0; i < 6; i++) {
                    p = new Paragraph();
                    p.setSpacingBefore(15);
                    p.setSpacingAfter(15);
                    p.setAlignment(Paragraph.ALIGN_CENTER);
                    p.setFont(font);
                    // Counts arrive as whole numbers stored in floats, so rounding only removes
                    // the ".0" from the text.
                    p.add(String.valueOf(Math.round(arr2[i])));
                    PCell = new PdfPCell(p);
                    // Rows 0, 2 and 4 get a cyan background to make the table easier to scan.
                    if (i % 2 == 0)
                        PCell.setBackgroundColor(BaseColor.CYAN);
                    PCell.setBorder(Rectangle.NO_BORDER);
                    PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(PCell);

                    p = new Paragraph();
                    p.setSpacingBefore(15);
                    p.setSpacingAfter(15);
                    p.setAlignment(Paragraph.ALIGN_CENTER);
                    p.setFont(font);
                    // The "more than you" count is derived, not sent by the server. For example,
                    // whole 100, less 30 and equal 10 give 100 - 30 - 10 = 60.
                    p.add(String.valueOf(Math.round(whole - arr1[i] - arr2[i])));
                    PCell = new PdfPCell(p);
                    if (i % 2 == 0)
                        PCell.setBackgroundColor(BaseColor.CYAN);
                    PCell.setBorder(Rectangle.NO_BORDER);
                    PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(PCell);

                    p = new Paragraph();
                    p.setSpacingBefore(15);
                    p.setSpacingAfter(15);
                    p.setAlignment(Paragraph.ALIGN_CENTER);
                    p.setFont(font);
                    p.add(String.valueOf(Math.round(arr1[i])));
                    PCell = new PdfPCell(p);
                    if (i % 2 == 0)
                        PCell.setBackgroundColor(BaseColor.CYAN);
                    PCell.setBorder(Rectangle.NO_BORDER);
                    PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(PCell);

                    p = new Paragraph();
                    p.setSpacingBefore(15);
                    p.setSpacingAfter(15);
                    p.setAlignment(Paragraph.ALIGN_CENTER);
                    p.setFont(font);
                    // The user's raw value is printed as the stored string, unrounded and
                    // unparsed.
                    p.add(arr3[i]);
                    PCell = new PdfPCell(p);
                    if (i % 2 == 0)
                        PCell.setBackgroundColor(BaseColor.CYAN);
                    PCell.setBorder(Rectangle.NO_BORDER);
                    PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(PCell);

                    p = new Paragraph();
                    p.setSpacingBefore(15);
                    p.setSpacingAfter(15);
                    p.setAlignment(Paragraph.ALIGN_CENTER);
                    p.setFont(font);
                    p.add(titles[i]);
                    PCell = new PdfPCell(p);
                    if (i % 2 == 0)
                        PCell.setBackgroundColor(BaseColor.CYAN);
                    PCell.setBorder(Rectangle.NO_BORDER);
                    PCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(PCell);
                }
                // Added once, after all six rows, so the full table lays out as a single flowed
                // element below the header.
                doc.add(table6);
            }
            // توضیح هر مقیاس
            doc.newPage();
            // Every later page repeats the same header and footer images, drawn at the same
            // absolute positions as on the comparison page.
            try {
                AssetManager am = getAssets();
                InputStream is = am.open("tol-header.png");
                Bitmap bmp = BitmapFactory.decodeStream(is);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                float left = 0;
                float top = PageSize.A4.getHeight() - doc.topMargin() + 24;
                img.setAbsolutePosition(left, top);
                doc.add(img);
            } catch (IOException ex) {
                return;
            }

            try {
                AssetManager am = getAssets();
                InputStream is = am.open("tol-footer.png");
                Bitmap bmp = BitmapFactory.decodeStream(is);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                float left = 0;
                float top = 0;
                img.setAbsolutePosition(left, top);
                doc.add(img);
            } catch (IOException ex) {
                return;
            }
            // The explanation page has a heading and then, for each scale, a title and one of
            // three sentences chosen by the user's raw value.
            paragraph(20, "متغیر\u200cهای دخیل", "#000000");
            paragraph(16, "\n\n", "#000000");
            //>0
            paragraph(16, "توانایی برنامه ریزی", "#000000");
            // Minimum-moves bands: below 4 is low, 4 to 6 is middle, and 7 or more is high. For
            // example, the default "5" picks the middle sentence. A value that isn't an integer
            // throws NumberFormatException here, which the catch blocks below don't handle.
            paragraph(13,
                    (Integer.valueOf(numberOf3to6StagesWithMinMovements) < 4) ? "توانایی برنامه ریزی کلی پیش از شروع کار کم است و حل مساله به صورت مطلوب صورت نمی گیرد."
                            : (Integer.valueOf(numberOf3to6StagesWithMinMovements) < 7) ? "توانایی برنامه ریزی کلی پیش از شروع کار مناسب استو حل مساله در سطح مطلوب قرار دارد." : "توانایی برنامه ریزی کلی پیش از شروع کار بالاست و حل مساله به بهترین شکل ممکن صورت می گیرد.",
                    "#000000");
            paragraph(16, "\n", "#000000");
            //>1
            paragraph(16, "آیتم هایی که در حداقل زمان حل شده اند", "#000000");
            // Good-time bands: below 4, then 4 to 9, then 10 or more. The default "12" falls in
            // the last band.
            paragraph(13,
                    (Integer.parseInt(numberOfWellTimeStages) < 4) ? "سرعت کافی برای حل مشکلات وجود ندارد. فرد برای کارهایش وقت کم می آورد."
                            : (Integer.parseInt(numberOfWellTimeStages) < 10) ? "فرد از سرعت مناسبی برای حل مشکلاتش برخوردار است."
                            : "فرد از سرعت بالایی برای حل مشکلات برخوردار است. این سرعت بالا می تواند با کیفیت بالا همراه باشد یا اینکه صرفا نشانه از عجله فرد باشد.",
                    "#000000");
            paragraph(16, "\n", "#000000");
            //>2
            paragraph(16, "تصمیم برعکس", "#000000");
            // Former-error bands: below 3, 3 to 5, then 6 or more. Here a higher count selects the
            // less favourable text, and the default "7" lands in the third band.
            paragraph(13,
                    (Integer.parseInt(numberOfFormerError) < 3) ? "فرد توانایی برنامه ریزی خوبی دارد. از کارهایش پشیمان نمی شود. قبل از انجام کار به عواقبش فکر می کند."
                            : (Integer.parseInt(numberOfFormerError) < 6) ? "فرد توانایی برنامه ریزی مطلوبی دارد و می تواند نسبتا جوانب مورد نیاز را در نظر بگیرد."
                            : "برنامه ریزی مناسب وجود ندارد. میل به انجام رفتار های نابالغانه و بدون فکر به عواقب وجود دارد.",
                    "#000000");
            paragraph(16, "\n", "#000000");
            //>3
            paragraph(16, "انتخاب مکان یا صفحه غیرمجاز", "#000000");
            // Wrong-attempt bands: below 3, 3 to 5, then 6 or more. For example, a stored "4"
            // picks the middle sentence.
            paragraph(13,
                    (Integer.parseInt(numberOfWrongAttempts) < 3) ? "توانایی فهم و درک قوانین بالاست و فرد برای رسیدن به هدف به خوبی از قوانین اطاعت می کند."
                            : (Integer.parseInt(numberOfWrongAttempts) < 6) ? "توانایی فهم و درک قوانین در سطح مناسبی قرار دارد و فرد اطاعت کافی دارد."
                            : "میل به نادیده گرفتن قوانین وجود دارد. سرکشی وجود دارد. ممکن است توانایی درک قوانین کم باشد یا اینکه اختلالات حرکتی وجود داشته باشد و برخورد دست غیر ارادی باشد.", "#000000");
            paragraph(16, "\n", "#000000");
            //>4
            paragraph(16, "متوسط زمان برنامه ریزی", "#000000");
            // Mean planning time bands: below 6, 6 to 12, then 13 or more. The default "8" picks
            // the middle sentence.
            paragraph(13,
                    (Integer.parseInt(meanOfFirstMovements) < 6) ? "توانایی کنترل تکانه کم است. این احتمال وجود دارد که رفتار های انفجاری انجام شود. همچنین می تواند نشان دهنده هوش و خلاقیت بالا و این مساله که حافظه کاری قوی است، باشد."
                            : (Integer.parseInt(meanOfFirstMovements) < 13) ? "کنترل تکانه در سطح مطلوبی قرار دارد و فرد می تواند به اندازه مناسبی رفتار هایش را کنترل کند."
                            : "توانایی کنترل تکانه بالاست و حافظه کاری از وضعیت خوبی برخوردار است.", "#000000");
            paragraph(16, "\n", "#000000");
            //>5
            paragraph(16, "تجاوز از حد زمان", "#000000");
            // Undone-stages bands: below 2, 2 to 4, then 5 or more. The default "0" picks the
            // first sentence.
            paragraph(13,
                    (Integer.parseInt(numberOfUndoneStages) < 2) ? "فرد با برنامه و بالغانه حل مساله را آغاز می کند و به خوبی از عده آن بر می آید."
                            : (Integer.parseInt(numberOfUndoneStages) < 5) ? "مقدار استفاده از برنامه ریزی در فرد نرمال است و آغاز و پایان کار را نسبتا خوب می بیند."
                            : "فرد بدون برنامه و نابالغانه برنامه را شروع می کند و نمی تواند از عهده آن برآید. ممکن است نشان دهنده کندی روانی-حرکتی باشد.", "#000000");
            paragraph(16, "\n", "#000000");
            // نمودار درصد هر مقیاس
            doc.newPage();
            // The chart page places six band images in a two-column, three-row grid at absolute
            // coordinates, then adds the captions as flowed text beneath each row.
            try {
                AssetManager am = getAssets();
                InputStream is = am.open("tol-header.png");
                Bitmap bmp = BitmapFactory.decodeStream(is);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                float left = 0;
                float top = PageSize.A4.getHeight() - doc.topMargin() + 24;
                img.setAbsolutePosition(left, top);
                doc.add(img);
            } catch (IOException ex) {
                return;
            }
            try {
                AssetManager am = getAssets();
                InputStream is = am.open("tol-footer.png");
                Bitmap bmp = BitmapFactory.decodeStream(is);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);

                float left = 0;
                float top = 0;
                img.setAbsolutePosition(left, top);
                doc.add(img);
            } catch (IOException ex) {
                return;
            }
            //>0
            if (minMovePercentile < 80) {
                Log.i("BBBBB ", "minMovePercentile: " + minMovePercentile + "\ngoodTimePercentile: " + goodTimePercentile
                        + "\nformerErrorPercentile: " + formerErrorPercentile + "\nfirstMovePercentile: " + firstMovePercentile
                        + "\nundoneStagesPerventile: " + undoneStagesPercentile);
            }
            // Each scale picks one of five images by 20-point percentile band: below 20, 40, 60,
            // 80, or 80 and above. For example, the preset 61 for minimum moves selects tol60.png.
            if (minMovePercentile < 20) {
                try {
                    Log.i("BBBBB", "20");
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol0.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    // Each chart is fitted into a box about 128.75 by 173.4 points (595 / 4 - 20
                    // by 842 / 5 + 5).
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    // The top row's lower edge is 842 - 842 / 3 + 20, about 581.3 points; x = 80
                    // puts this scale in the left column.
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (minMovePercentile < 40) {
                try {
                    Log.i("BBBBB", "40");
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol20.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (minMovePercentile < 60) {
                try {
                    Log.i("BBBBB", "60");
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol40.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (minMovePercentile < 80) {
                try {
                    Log.i("BBBBB", "80");
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol60.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else {
                try {
                    AssetManager am = getAssets();
                    InputStream is = am.open("tol80.png");
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            }
            //>1
            if (goodTimePercentile < 20) {
                // In this and the later chart blocks the asset is opened outside the inner try. An
                // IOException from open therefore goes to the outer catch, which still skips every
                // remaining page content.
                InputStream is = getAssets().open("tol0.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    // The right column starts at x = 595 / 2 + 40 = 337.5 points, on the same top
                    // row as minimum moves.
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (goodTimePercentile < 40) {
                InputStream is = getAssets().open("tol20.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (goodTimePercentile < 60) {
                InputStream is = getAssets().open("tol40.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (goodTimePercentile < 80) {
                InputStream is = getAssets().open("tol60.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else {
                InputStream is = getAssets().open("tol80.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, t);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            }
            //>2
            if (formerErrorPercentile < 20) {
                InputStream is = getAssets().open("tol0.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    // The middle row sits at y = 0.5 * (581.3 + 120), about 350.7 points, halfway
                    // between the top row and the bottom row at 120.
                    img.setAbsolutePosition(80, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (formerErrorPercentile < 40) {
                InputStream is = getAssets().open("tol20.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (formerErrorPercentile < 60) {
                InputStream is = getAssets().open("tol40.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (formerErrorPercentile < 80) {
                InputStream is = getAssets().open("tol60.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else {
                InputStream is = getAssets().open("tol80.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(80, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            }
            //>3
            if (wrongAttemptPercentile < 20) {
                InputStream is = getAssets().open("tol0.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    // Wrong attempts take the right column of the middle row, beside former errors
                    // on the left.
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (wrongAttemptPercentile < 40) {
                InputStream is = getAssets().open("tol20.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (wrongAttemptPercentile < 60) {
                InputStream is = getAssets().open("tol40.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (wrongAttemptPercentile < 80) {
                InputStream is = getAssets().open("tol60.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else {
                InputStream is = getAssets().open("tol80.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    float t = PageSize.A4.getHeight() - PageSize.A4.getHeight() / 3 + 20;
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, (float) (0.5 * (t + 100 + 20)));
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            }
            //>4
            if (firstMovePercentile < 20) {
                InputStream is = getAssets().open("tol0.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    // The bottom row is fixed at y = 120 points, above the footer image at the
                    // page's lower edge.
                    img.setAbsolutePosition(80, 120);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (firstMovePercentile < 40) {
                InputStream is = getAssets().open("tol20.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    img.setAbsolutePosition(80, 120);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (firstMovePercentile < 60) {
                InputStream is = getAssets().open("tol40.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    img.setAbsolutePosition(80, 120);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (firstMovePercentile < 80) {
                InputStream is = getAssets().open("tol60.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    img.setAbsolutePosition(80, 120);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else {
                InputStream is = getAssets().open("tol80.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    img.setAbsolutePosition(80, 120);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            }
            //>5
            if (undoneStagesPercentile < 20) {
                InputStream is = getAssets().open("tol0.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    // Undone stages take the right column of the bottom row. Here the position is
                    // set before scaling, but both are independent settings, so the order does not
                    // move the image.
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, 120);
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (undoneStagesPercentile < 40) {
                InputStream is = getAssets().open("tol20.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, 120);
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (undoneStagesPercentile < 60) {
                InputStream is = getAssets().open("tol40.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, 120);
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else if (undoneStagesPercentile < 80) {
                InputStream is = getAssets().open("tol60.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, 120);
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            } else {
                InputStream is = getAssets().open("tol80.png");
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image img = Image.getInstance(stream.toByteArray());
                    img.setAbsolutePosition(PageSize.A4.getWidth() / 2 + 40, 120);
                    img.scaleToFit(PageSize.A4.getWidth() / 4 - 20, PageSize.A4.getHeight() / 5 + 5);
                    doc.add(img);
                } catch (IOException e) {
                    Log.i("BBBBB ERRRR", e.toString());
                    return;
                }
            }
            // The blank lines move the flowed text down past the top row of images, which take no
            // flow space, so the caption pair lands under them.
            paragraphWithOutNewLine(16, "\n\n\n\n\n\n\n\n\n\n\n",
                    "#000000");
            // Because the cell runs right to left, the first segment of each caption string
            // appears on the right. Good time is therefore captioned on the right and minimum
            // moves on the left, matching the image columns; the runs of spaces set the gap
            // between them.
            paragraphWithOutNewLine(14, "   آیتم\u200cهایی که در حداقل زمان حل شده\u200cاند                             توانایی برنامه ریزی",
                    "#000000");
            // Percentiles are shown to two decimals. For example, 35.4567 becomes
            // Math.round(3545.67) / 100.0 = 35.46.
            paragraphWithOutNewLine(9, "           شما از " + (Math.round(goodTimePercentile * 100.0) / (double) 100) + " درصد از افراد شرکت کننده                                                  شما از " + (Math.round(minMovePercentile * 100.0) / (double) 100) + " درصد از افراد شرکت کننده",
                    "#000000");
            paragraphWithOutNewLine(9, "             در این بازی، نتیجه بهتری کسب نمودید                                                        در این بازی، نتیجه بهتری کسب نمودید",
                    "#000000");
            // A second spacer of the same height moves the next caption pair under the middle row
            // of images.
            paragraphWithOutNewLine(16, "\n\n\n\n\n\n\n\n\n\n\n",
                    "#000000");
            paragraphWithOutNewLine(14, "     انتخاب مکان یا صفحه غیرمجاز                                         تصمیم برعکس",
                    "#000000");
            // Wrong attempts are the first segment and so appear on the right, under their image
            // in the right column; former errors appear on the left.
            paragraphWithOutNewLine(9, "        شما از " + (Math.round(wrongAttemptPercentile * 100) / (double) 100) + " درصد از افراد شرکت کننده                                                 شما از " + (Math.round(formerErrorPercentile * 100.0) / (double) 100) + " درصد از افراد شرکت کننده",
                    "#000000");
            paragraphWithOutNewLine(9, "          در این بازی، نتیجه بهتری کسب نمودید                                                           در این بازی، نتیجه بهتری کسب نمودید",
                    "#000000");
            // The third spacer places the last caption pair under the bottom row at y = 120.
            paragraphWithOutNewLine(16, "\n\n\n\n\n\n\n\n\n\n\n", "#000000");
            paragraphWithOutNewLine(14, "              تجاوز از حد زمان                                         متوسط زمان برنامه ریزی",
                    "#000000");
            // Undone stages appear on the right and mean planning time on the left, matching the
            // bottom-row image columns.
            paragraphWithOutNewLine(9, "             شما از " + (Math.round(undoneStagesPercentile * 100) / (double) 100) + " درصد از افراد شرکت کننده                                                 شما از " + (Math.round(firstMovePercentile * 100.0) / (double) 100) + " درصد از افراد شرکت کننده",
                    "#000000");
            paragraphWithOutNewLine(9, "              در این بازی، نتیجه بهتری کسب نمودید                                                          در این بازی، نتیجه بهتری کسب نمودید",
                    "#000000");
        } catch (DocumentException dex) {
            dex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Closing the document finishes the PDF structure and closes the writer attached to the
        // file stream.
        doc.close();
    }


    //...................................................  Functions
    private void paragraph(int size, String s, String hexColor) throws IOException, DocumentException {
        BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
        FontSelector selector = new FontSelector();
        p = new Paragraph();

        Font font = new Font(bf, size);
        font.setColor(BaseColor.BLACK);
        selector.addFont(font);

        p.setSpacingBefore(15);
        p.setSpacingAfter(15);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        p.setFont(font);
        p.add(s);
        // This trailing line break is the only difference from paragraphWithOutNewLine; it adds a
        // blank line below each block on the explanation page.
        p.add("\n");

        // Wrapped in a one-cell borderless table for the same reason as the cover page:
        // right-to-left run direction only applies inside a cell.
        PdfPTable table = new PdfPTable(1);
        cell = new PdfPCell(p);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.addCell(cell);
        doc.add(table);
    }

    /**
     * Same as paragraph but without the trailing line break. The chart page uses it so the spacer
     * and caption heights stay exactly as written.
     */
    private void paragraphWithOutNewLine(int size, String s, String hexColor) throws IOException, DocumentException {
        BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
        FontSelector selector = new FontSelector();
        p = new Paragraph();
        Font font = new Font(bf, size);
        font.setColor(BaseColor.BLACK);
        selector.addFont(font);

        p.setSpacingBefore(15);
        p.setSpacingAfter(15);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        p.setFont(font);
        p.add(s);

        PdfPTable table = new PdfPTable(1);
        cell = new PdfPCell(p);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.addCell(cell);
        doc.add(table);
    }

    /**
     * Starts report generation when writing to external storage is allowed. On API 23 and above it
     * checks the runtime permission and, if missing, asks for it and returns false; the task then
     * starts later from onRequestPermissionsResult. Below API 23 the install-time grant suffices,
     * so the task starts at once.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                new DoTheStuff().execute("");
                return true;
            } else {
                // Request code 1 is the only code this class uses, so onRequestPermissionsResult
                // does not need to tell requests apart.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            new DoTheStuff().execute("");
            return true;
        }
    }

    /**
     * Called with the user's answer to the storage request. Only a grant in the first slot starts
     * DoTheStuff; on denial nothing runs and the generate button stays visible for another try.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //resume tasks needing this permission
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("PPPPP", "Permission: " + permissions[0] + "was " + grantResults[0]);
            new DoTheStuff().execute("");
        }
    }

    /**
     * Runs creatPDF off the main thread, with the UI changes placed before and after on the main
     * thread as AsyncTask requires.
     */
    private class DoTheStuff extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Hiding the button during the build prevents a second task from being started while
            // the first is writing the same file.
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The result string is not used; onPostExecute reports the file name from the field
            // instead.
            creatPDF();
            return null;
        }

        /**
         * Runs on the main thread after creatPDF returns. It shows where the file was saved and
         * the test code, then reveals the view button.
         */
        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            String disp = " فایل موردنظر در پوشه triangle/tol وبا نام " + filename + " ذخیره شد. ";
            disp += "\nلطفا کد آزمون خود را یادداشت و نگهداری نمایید.";
            // The code shown here is the filename without ".pdf", the same value printed on the
            // cover page.
            disp += "\n\nکد آزمون شما: " + filename.replaceAll(".pdf", "");
            tv.setText(disp);
            button.setVisibility(View.GONE);
            super.onPostExecute(result);
            // The view button appears only now, which guarantees that dir has been set before
            // viewMyPdf can run.
            viewBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the saved report in an external PDF viewer and shows a toast when no app can handle
     * the intent.
     */
    private void viewMyPdf() {
         // Below API 23 a plain file URI is passed, wrapped in a chooser. FLAG_ACTIVITY_NO_HISTORY
         // keeps the viewer out of the back stack.
         if(Build.VERSION.SDK_INT<23) {
             File file = new File(dir, filename);
             File pdfFile = new File(file.getPath());
             Intent intent = new Intent(Intent.ACTION_VIEW);
             intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
             intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
             Intent intentt = Intent.createChooser(intent, "Open File");
             try {
                 startActivity(intentt);
             } catch (ActivityNotFoundException e) {
                 Toast.makeText(TolTafsirActivity.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
             }
         }
         else{
             File myFile = new File(dir, filename);
             // From API 23 the file is shared through a FileProvider content URI. The authority
             // string must match a provider declared in the app manifest, and the file's folder
             // must be covered by that provider's configured paths, or getUriForFile throws.
             Uri path= FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".my.package.name.provider", myFile);
             Intent intent = new Intent(Intent.ACTION_VIEW);
             // The read grant lets the receiving viewer open the content URI without holding
             // storage permission itself.
             intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
             intent.setDataAndType(path, "application/pdf");
             try {
                 startActivity(intent);
             }
             catch(ActivityNotFoundException e) {
                 Log.i("BBBBB",e.toString());
                 Toast.makeText(TolTafsirActivity.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
             }
         }
    }
    /**
     * After the default back handling, MainActivity is started explicitly and this activity is
     * finished, so back always leads to the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(TolTafsirActivity.this, MainActivity.class);
        startActivity(i);
        TolTafsirActivity.this.finish();
    }
}
