/*
 * Finishes a card-sorting test session and turns its counts into a saved PDF report. onCreate
 * reads the raw counts from the "WIS" shared preferences and derives an overall score and two
 * error totals from them. Once an age is typed and a gender is picked, calculate and saveInDb post
 * the counts and the stored user profile to a server, which answers with how many people scored
 * below or equal to this user. Whether or not that call succeeds, the flow asks for storage
 * permission and then runs DoTheStuff, which writes the PDF off the UI thread. The response
 * listener fills fields that createPDF reads later. When the file is done, a button opens it in an
 * external viewer.
 */
package com.example.ajm.triangle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WisFinish extends AppCompatActivity {
    /**
     * Folder the PDF is written to. createPDF sets it, and viewMyPdf reads it; the view button
     * only appears after createPDF has run, so it is set by then.
     */
    private java.io.File dir;
    private RequestQueue requestQueue;
    private int age;
    /**
     * Raw test counts, parsed in onCreate from string preferences and sent to the server
     * unchanged. The two failureToHoldTheLaw Less/Eq fields are filled from the server reply
     * instead.
     */
    private int overAllUsedCards,
            overAllCorrectAnswers,
            overAllWrongAnswers,
            formerLaw_a,
            formerLaw_b,
            perceptionError,
            numberOfCorrectGroupOfCards,
            numberOfAttemptsForFirstGroup,
            failureToHoldTheLaw,
            firstGroupErrors,
            secondGroupErrors,
            thirdGroupErrors,
            failureToHoldTheLawLess,
    failureToHoldTheLawEq;
    /**
     * overAllPoint is derived locally; the Less/Eq pair holds the server's counts of people
     * scoring below and equal to it. whole is the server's total population and stays at -1 until
     * a reply has been parsed.
     */
    private int overAllPoint,
            overAllPointLess,
            overAllPointEq,
            whole;
    /**
     * negahDari and gheirNegahDari are derived in onCreate. Their Less/Eq variants come from the
     * server reply and fill the comparison table.
     */
    private int negahDari,
    negahDariLess,
    negahDariEq,
            gheirNegahDari,
    gheirNegahDariLess,
    gheirNegahDariEq;
    /**
     * Score used to pick the interpretation band in createPDF and sent as the finalPoint
     * parameter. It is set to overAllPoint by calculate, so before a button press it is still 0.
     */
    private double finalPoint;
    /**
     * overAllPointPercentile is computed in the response listener and places the car on the chart.
     * If no reply was parsed, it stays at its default of 0.
     */
    private float finalPointPercentile,overAllPointPercentile;
    /**
     * Name, age and gender printed on the cover page come from the logged-in user profile, not
     * from the form fields on this screen.
     */
    private String strName, strAge, strGender;
    private String sabeghe;
    /**
     * Starts as "none" in onCreate. The submit button refuses to continue until a radio choice
     * replaces it.
     */
    private String gender;
    Button button;
    RadioButton male, female;
    EditText editAge;
    RadioGroup radioG;
    TextView textView;
    ProgressBar progressBar;
    /**
     * A millisecond timestamp followed by ".pdf". It serves as the file name, and without the
     * suffix it is shown to the user as the test code and sent to the server as "code".
     */
    private String filename;
    Button viewBtn;
    ImageView image;
    /**
     * Created fresh by each createPDF call. paragraph() adds to this field, so it must only be
     * called while the document is open.
     */
    Document doc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wis_finish);
        // One Volley queue for the activity. saveInDb adds its POST request here, and the queue
        // delivers the callbacks on the main thread.
        requestQueue = Volley.newRequestQueue(this);
        gender = "none";
        viewBtn = (Button) findViewById(R.id.viewPdfBtn);
        // Stays hidden until DoTheStuff.onPostExecute shows it, because there is no file to open
        // before then.
        viewBtn.setVisibility(View.GONE);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });
        textView = (TextView) findViewById(R.id.wis_tv);
        button = (Button) findViewById(R.id.wisBtn);
        progressBar = (ProgressBar) findViewById(R.id.wisPro);
        editAge = (EditText) findViewById(R.id.ageWis);
        radioG = (RadioGroup) findViewById(R.id.wisRadio);
        image = (ImageView) findViewById(R.id.tickWis);
        final SharedPreferences prefs = getSharedPreferences("WIS", Context.MODE_PRIVATE);
         // Each count is stored as a string and parsed here. A missing key falls back to its
         // default, and a non-numeric stored value makes parseInt throw and stops onCreate.
         overAllUsedCards = Integer.parseInt(prefs.getString("overAllUsedCards", "120"));
         overAllCorrectAnswers = Integer.parseInt(prefs.getString("overAllCorrectAnswers", "80"));
         overAllWrongAnswers = Integer.parseInt(prefs.getString("overAllWrongAnswers", "40"));
         formerLaw_a = Integer.parseInt(prefs.getString("formerLaw_a", "12"));
         formerLaw_b = Integer.parseInt(prefs.getString("formerLaw_b", "12"));
         perceptionError = Integer.parseInt(prefs.getString("perceptionError", "6"));
         numberOfCorrectGroupOfCards = Integer.parseInt(prefs.getString("numberOfCorrectGroupOfCards", "10"));
         numberOfAttemptsForFirstGroup = Integer.parseInt(prefs.getString("numberOfAttemptsForFirstGroup", "16"));
         failureToHoldTheLaw = Integer.parseInt(prefs.getString("failureToHoldTheLaw", "3"));
        firstGroupErrors = Integer.parseInt(prefs.getString("firstGroupErrors", "6"));
        secondGroupErrors = Integer.parseInt(prefs.getString("secondGroupErrors", "4"));
         thirdGroupErrors = Integer.parseInt(prefs.getString("thirdGroupErrors", "3"));


         // Overall score is used cards minus ten per completed group. With the defaults this is
         // 120 - 10*10 = 20.
         overAllPoint = overAllUsedCards - (numberOfCorrectGroupOfCards *10);
         // With the defaults, negahDari = 12 + 12 + 3 = 27, and gheirNegahDari below becomes 40 -
         // 27 = 13, the wrong answers not counted here.
         negahDari = formerLaw_a + formerLaw_b + failureToHoldTheLaw ;
         gheirNegahDari = overAllWrongAnswers - negahDari;
        failureToHoldTheLaw = failureToHoldTheLaw;
        finalPointPercentile = 76;
        // -1 marks that no server totals exist yet. createPDF skips the comparison page while
        // whole is still -1.
        whole = -1;
        // Built once per activity instance, so repeated submissions reuse the same file name and
        // test code.
        filename = System.currentTimeMillis() + ".pdf";
        textView.append("\n");
        textView.append("کد شما: ");
        // replaceAll treats ".pdf" as a regex, where the dot matches any character. For the
        // all-digit timestamp name, only the suffix is removed.
        textView.append(filename.replaceAll(".pdf", ""));
        UserLocalStore userLocalStore = new UserLocalStore(this);
        sabeghe = userLocalStore.getLoggedInUser().job;
        strName = userLocalStore.getLoggedInUser().email;
        strAge = String.valueOf(userLocalStore.getLoggedInUser().age);
        strGender = userLocalStore.getLoggedInUser().gender;
        // The progress bar is hidden until DoTheStuff.onPreExecute shows it during PDF generation.
        progressBar.setVisibility(View.GONE);
        // Only the two known radio ids change gender, so any other checked id leaves the previous
        // value in place.
        radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.maleWis) {
                    gender = "male";
                } else if (checkedId == R.id.femaleWis) {
                    gender = "female";
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: a blank age (after trimming) shows a toast first; only then is
                // a missing gender checked. Processing starts only when both are present.
                if (editAge.getText().toString()
                        .trim().length() < 1) {
                    Toast.makeText(WisFinish.this, "لطفا سن خود را وارد کنید.", Toast.LENGTH_LONG).show();
                } else if (gender.equals("none")) {
                    Toast.makeText(WisFinish.this, "لطفا جنسیت خود را انتخاب کنید.", Toast.LENGTH_LONG).show();
                } else {
                    // The entered age is parsed and kept in the age field. The report itself
                    // prints the stored profile age instead.
                    age = Integer.parseInt(editAge.getText().toString().trim());
                    calculate();
                }
            }
        });
    }

    /**
     * Draws a car and a bus on the road picture at positions taken from two 0..100 scores. The
     * path is split into straight stretches of 20 points with short turning bands between them. On
     * a straight stretch the x coordinate is interpolated linearly; in a turning band the icon is
     * drawn on a canvas rotated 90 degrees. It returns the composed bitmap, or null if an asset
     * cannot be read.
     */
    private Bitmap drawMyImage(double bus, double car) {
        try {
            Bitmap myJaddeBitmap = BitmapFactory.decodeStream(getAssets().open("jadde.png"));
            Bitmap busBitmap = BitmapFactory.decodeStream(getAssets().open("bus.png"));
            Bitmap carBitmap = BitmapFactory.decodeStream(getAssets().open("car.png"));
            // Asset bitmaps decoded by BitmapFactory are immutable, and a Canvas needs a mutable
            // target. So a blank bitmap of the same size and config is created, and the road is
            // copied onto it.
            Bitmap mutableBitmap = Bitmap.createBitmap(myJaddeBitmap.getWidth(), myJaddeBitmap.getHeight(), myJaddeBitmap.getConfig());
            Canvas carCanvas = new Canvas(mutableBitmap);
            carCanvas.drawBitmap(myJaddeBitmap, new Matrix(), null);
            // Bands: below 21, 21 to below 24 (turn), 24 to below 41, 41 to below 44 (turn), 44 to
            // below 61, 61 to below 64 (turn), 64 to below 81, then the rest. Example: car = 10
            // gives (10/20)*-1500 + 1640 = 890, drawn at y 1420.
            if (car < 21)
                carCanvas.drawBitmap(carBitmap, (int) ((car / 20) * -1500 + 1640), 1420, null);
            else if (car < 24) {
                // Rotation is about the point (300, 400), and later coordinates are in the rotated
                // space. That is why the turning bands use fixed, sometimes negative, offsets. The
                // rotation persists on carCanvas, but nothing else is drawn through it afterwards.
                carCanvas.rotate(90, 300, 400);
                carCanvas.drawBitmap(carBitmap, 1360, 220, null);
            } else if (car < 41)
                carCanvas.drawBitmap(carBitmap, (int) (((car - 20) / 20) * 920 + 140), 1030, null);
            else if (car < 44) {
                carCanvas.rotate(90, 300, 400);
                carCanvas.drawBitmap(carBitmap, 940, -980, null);
            } else if (car < 61)
                carCanvas.drawBitmap(carBitmap, (int) (((car - 40) / 20) * -620 + 1060), 620, null);
            else if (car < 64) {
                carCanvas.rotate(90, 300, 400);
                carCanvas.drawBitmap(carBitmap, 540, -10, null);
            } else if (car < 81)
                carCanvas.drawBitmap(carBitmap, (int) (((car - 60) / 20) * 920 + 440), 220, null);
            else {
                carCanvas.rotate(90, 300, 400);
                // Top stretch example: car = 90 gives ((90-80)/20)*-330 + 200 = 35, drawn at y
                // -1270 in rotated space. Values above 100 keep extrapolating the same line.
                carCanvas.drawBitmap(carBitmap, (int) (((car - 80) / 20) * -330 + 200), -1270, null);
            }
            // A new Canvas starts with an identity matrix, so any rotation applied for the car
            // does not affect where the bus is drawn. The bus uses exactly the same band table as
            // the car.
            Canvas busCanvas = new Canvas(mutableBitmap);
            busCanvas.drawBitmap(mutableBitmap, new Matrix(), null);
            if (bus < 21)
                busCanvas.drawBitmap(busBitmap, (int) ((bus / 20) * -1500 + 1640), 1420, null);
            else if (bus < 24) {
                busCanvas.rotate(90, 300, 400);
                busCanvas.drawBitmap(busBitmap, 1360, 220, null);
            } else if (bus < 41)
                busCanvas.drawBitmap(busBitmap, (int) (((bus - 20) / 20) * 920 + 140), 1030, null);
            else if (bus < 44) {
                busCanvas.rotate(90, 300, 400);
                busCanvas.drawBitmap(busBitmap, 940, -980, null);
            } else if (bus < 61)
                busCanvas.drawBitmap(busBitmap, (int) (((bus - 40) / 20) * -620 + 1060), 620, null);
            else if (bus < 64) {
                busCanvas.rotate(90, 300, 400);
                busCanvas.drawBitmap(busBitmap, 540, -10, null);
            } else if (bus < 81)
                busCanvas.drawBitmap(busBitmap, (int) (((bus - 60) / 20) * 920 + 440), 220, null);
            else {
                busCanvas.rotate(90, 300, 400);
                busCanvas.drawBitmap(busBitmap, (int) (((bus - 80) / 20) * -330 + 200), -1270, null);
            }
            return mutableBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when one of the three assets fails to open. Callers then receive null.
        return null;
    }

    /**
     * Posts the user profile, the raw counts and the derived scores to the server. It then reads
     * back the population comparison counts used by the report. Each outcome of the request
     * (parsed reply, unparsable reply, network error) ends in isStoragePermissionGranted, so a PDF
     * is attempted in every case.
     */
    private void saveInDb() {
        final UserLocalStore userLocalStore = new UserLocalStore(this);
            // Profile values are copied into final locals so the anonymous getParams override can
            // read them when Volley builds the request body.
            final String tmp_email = userLocalStore.getLoggedInUser().email;
            final String tmp_name = userLocalStore.getLoggedInUser().name;
            final String tmp_age = String.valueOf(userLocalStore.getLoggedInUser().age);
            final String tmp_gender = userLocalStore.getLoggedInUser().gender;
            final String tmp_province = userLocalStore.getLoggedInUser().province;
        final String tmp_city = userLocalStore.getLoggedInUser().city;
        final String tmp_st = userLocalStore.getLoggedInUser().satisfy;
        final String tmp_tah = userLocalStore.getLoggedInUser().major;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quiz-server.example/wis.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    Log.i("BBBB response = ", response.toString());
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException for a missing or non-numeric key. The fields are
                    // assigned in order, so a failure leaves the earlier ones set and the later
                    // ones unchanged, and WHOLE is read last.
                    overAllPointLess = jsonObject.getInt("overAllPointLess");
                    overAllPointEq = jsonObject.getInt("overAllPointEq");
                    failureToHoldTheLawLess = jsonObject.getInt("failureToHoldTheLawLess");
                    failureToHoldTheLawEq = jsonObject.getInt("failureToHoldTheLawEq");
                    negahDariEq = jsonObject.getInt("negahDariEq");
                    gheirNegahDariLess = jsonObject.getInt("gheirNegahDariLess");
                    negahDariLess = jsonObject.getInt("negahDariLess");
                    gheirNegahDariEq = jsonObject.getInt("gheirNegahDariEq");
                    whole = jsonObject.getInt("WHOLE");

                    // The percentile counts half of the ties. Example: whole 200, less 50, eq 10
                    // gives 100 - (50 + 5)*100/200 = 72.5. The 0.5 makes the arithmetic double, so
                    // whole = 0 yields an infinite or NaN result rather than an exception.
                    overAllPointPercentile = (float) (100 - (((overAllPointLess + (overAllPointEq * 0.5)) * 100) / whole));
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    // The PDF is started only after the reply has been handled, so createPDF sees
                    // the server fields already filled.
                    isStoragePermissionGranted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    isStoragePermissionGranted();
                    Log.i("BBBB ", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error takes the same route as a parse failure: the UI is
                // restored and the PDF is built without server totals.
                progressBar.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                isStoragePermissionGranted();
                Log.i("BBBB ", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("tmp_name", tmp_email);
                params.put("tmp_email", tmp_name);
                params.put("tmp_age", tmp_age);
                params.put("tmp_gender", tmp_gender);
                params.put("tmp_province", tmp_province);
                params.put("tmp_city", tmp_city);
                params.put("tmp_st", tmp_st);
                params.put("tmp_sabeghe", sabeghe);
                params.put("tmp_tah", tmp_tah);
                // The full file name, including ".pdf", is sent as the test code.
                params.put("code", filename);

                params.put("overAllUsedCards", String.valueOf(overAllUsedCards));
                params.put("overAllCorrectAnswers", String.valueOf(overAllCorrectAnswers));
                params.put("overAllWrongAnswers", String.valueOf(overAllWrongAnswers));
                params.put("formerLaw_a", String.valueOf(formerLaw_a));
                params.put("formerLaw_b", String.valueOf(formerLaw_b));
                params.put("perceptionError", String.valueOf(perceptionError));
                params.put("numberOfCorrectGroupOfCards", String.valueOf(numberOfCorrectGroupOfCards));
                params.put("numberOfAttemptsForFirstGroup", String.valueOf(numberOfAttemptsForFirstGroup));
                params.put("failureToHoldTheLaw", String.valueOf(failureToHoldTheLaw));
                params.put("firstGroupErrors", String.valueOf(firstGroupErrors));
                params.put("secondGroupErrors", String.valueOf(secondGroupErrors));
                params.put("thirdGroupErrors", String.valueOf(thirdGroupErrors));
                params.put("overAllPoint", String.valueOf(overAllPoint));
                params.put("negahDari", String.valueOf(negahDari));
                params.put("gheirNegahDari", String.valueOf(gheirNegahDari));



                Log.i("BBBBBBB", "finalPoint = " + finalPoint);
                // finalPoint is set by calculate just before saveInDb runs, so it matches
                // overAllPoint here.
                params.put("finalPoint", String.valueOf(finalPoint));
                return params;
            }
        };
        // The call is asynchronous: saveInDb returns at once, and the listeners above run later on
        // the main thread.
        requestQueue.add(stringRequest);
    }

    /**
     * Writes the report to external storage on DoTheStuff's background thread. Page order is:
     * cover, an optional comparison table, the interpretation, then a chart. Each page starts with
     * doc.newPage() before its absolutely positioned header and footer images are added.
     */
    private void createPDF() {
        // A4 page with 36-point side and bottom margins and a 90-point top margin, which leaves
        // room for the header picture.
        doc = new Document(PageSize.A4, 36, 36, 90, 36);

        FileOutputStream fOut;
        Font regularFont;
        Paragraph p1;
        PdfPCell cell;
        PdfPTable table;
        BaseFont bfComic;
        File file;
        FontSelector selector;


        try {
            // Files go to a triangle/wis folder under the shared external storage root; mkdirs
            // creates any missing parent folders. Writing there needs the storage permission
            // requested before this task is started.
            final File root = Environment.getExternalStorageDirectory();
            dir = new File(root.getAbsolutePath() + "/triangle/wis");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, filename);
            fOut = new FileOutputStream(file);
            // The writer must be attached before open() so the document streams into the file.
            PdfWriter.getInstance(doc, fOut);
            doc.open();
            doc.add(new Chunk(""));


            /**
             * first page
             */
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                // iText's A4 is 595 x 842 points, so the cover is fitted into 595 x 561.33. It is
                // placed at y = 842/3 + 90/2 - 12, about 313.67, measured from the bottom.
                myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                myImg.setAbsolutePosition(0, PageSize.A4.getHeight() / 3 + doc.topMargin() / 2 - 12);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }
            selector = new FontSelector();
            // Identity-H encoding with an embedded font lets the Persian glyphs render. The font
            // file is loaded from the app's assets path.
            bfComic = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
            regularFont = new Font(bfComic, 16);
            regularFont.setColor(BaseColor.BLACK);
            selector.addFont(regularFont);
            p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(regularFont);
            // A run of blank lines works as a vertical spacer. It pushes the following rows down
            // below the area covered by the cover picture.
            p1.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            // In iText 5, right-to-left run direction only takes effect inside table cells or
            // column text. So each line is wrapped in a one-column borderless table with an RTL
            // cell.
            table = new PdfPTable(1);
            cell = new PdfPCell(p1);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);
            p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(regularFont);
            p1.add("نام و نام خانوادگی: " + strName);
            table = new PdfPTable(1);
            cell = new PdfPCell(p1);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);
            p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(regularFont);
            p1.add("سن:  " + strAge);
            table = new PdfPTable(1);
            cell = new PdfPCell(p1);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);
            p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(regularFont);
            p1.add("جنسیت: " + strGender);
            table = new PdfPTable(1);
            cell = new PdfPCell(p1);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);
            p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(regularFont);
            // Date and time use the device's default locale and format.
            p1.add("تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));
            table = new PdfPTable(1);
            cell = new PdfPCell(p1);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);
            p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(regularFont);
            p1.add("کد آزمون: wis-" + filename.replaceAll(".pdf", ""));
            table = new PdfPTable(1);
            cell = new PdfPCell(p1);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);

            // The comparison page is added only after a parsed server reply has replaced the -1 in
            // whole.
            if (whole != -1) {
                doc.newPage();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis-header.png"));
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image myImg = Image.getInstance(stream.toByteArray());
                    myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                    // The header top sits near the page top: y = 842 - 90 + 24 = 776. The footer
                    // below is anchored at the bottom-left corner.
                    myImg.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() + 24);
                    doc.add(myImg);
                } catch (IOException e) {
                    return;
                }
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis-footer.png"));
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image myImg = Image.getInstance(stream.toByteArray());
                    myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                    myImg.setAbsolutePosition(0, 0);
                    doc.add(myImg);
                } catch (IOException e) {
                    return;
                }

                // Parallel arrays: index i refers to the same measure in each one (0 overall
                // score, 1 negahDari, 2 gheirNegahDari, 3 failureToHoldTheLaw), matching the
                // labels in strings.
                String[] strings = {"نمره کلی", "خطاهای نگهداری", "خطاهای غیرنگهداری", "شکست در ماندن قانون در دست اجرا"};
                float[] lessCounts = {overAllPointLess, negahDariLess, gheirNegahDariLess, failureToHoldTheLawLess};
                float[] eqCounts = {overAllPointEq, negahDariEq, gheirNegahDariEq, failureToHoldTheLawEq};
                String[] ownScores = {String.valueOf(overAllPoint), String.valueOf(negahDari), String.valueOf(gheirNegahDari), String.valueOf(failureToHoldTheLaw)};
                // Five columns. The five header cells fill the first row, and each loop pass then
                // adds exactly five cells, so every measure takes one full row.
                table = new PdfPTable(5);

                p1 = new Paragraph();
                p1.setSpacingBefore(15);
                p1.setSpacingAfter(15);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p1.setFont(regularFont);
                p1.add("تعداد افراد مساوی با شما");
                cell = new PdfPCell(p1);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);
                p1 = new Paragraph();
                p1.setSpacingBefore(15);
                p1.setSpacingAfter(15);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p1.setFont(regularFont);
                p1.add("تعداد افراد بیشتر از شما");
                cell = new PdfPCell(p1);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);
                p1 = new Paragraph();
                p1.setSpacingBefore(15);
                p1.setSpacingAfter(15);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p1.setFont(regularFont);
                p1.add("تعداد افراد کمتر از شما");
                cell = new PdfPCell(p1);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);
                p1 = new Paragraph();
                p1.setSpacingBefore(15);
                p1.setSpacingAfter(15);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p1.setFont(regularFont);
                p1.add("رکورد شما");
                cell = new PdfPCell(p1);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);
                p1 = new Paragraph();
                p1.setSpacingBefore(15);
                p1.setSpacingAfter(15);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p1.setFont(regularFont);
                p1.add("مقیاس");
                cell = new PdfPCell(p1);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table.addCell(cell);


                for (int i = 0; i < 4; i++) {
                    p1 = new Paragraph();
                    p1.setSpacingBefore(15);
                    p1.setSpacingAfter(15);
                    p1.setAlignment(Paragraph.ALIGN_CENTER);
                    p1.setFont(regularFont);
                    p1.add(String.valueOf(Math.round(eqCounts[i])));
                    cell = new PdfPCell(p1);
                    // Rows 0 and 2 get a magenta background, which gives alternating stripes.
                    if (i % 2 == 0)
                        cell.setBackgroundColor(BaseColor.MAGENTA);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table.addCell(cell);

                    p1 = new Paragraph();
                    p1.setSpacingBefore(15);
                    p1.setSpacingAfter(15);
                    p1.setAlignment(Paragraph.ALIGN_CENTER);
                    p1.setFont(regularFont);
                    // People above the user are derived rather than sent. Example: whole 200, less
                    // 50, eq 10 gives 200 - 50 - 10 = 140.
                    p1.add(String.valueOf(Math.round(whole - lessCounts[i] - eqCounts[i])));
                    cell = new PdfPCell(p1);
                    if (i % 2 == 0)
                        cell.setBackgroundColor(BaseColor.MAGENTA);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table.addCell(cell);

                    p1 = new Paragraph();
                    p1.setSpacingBefore(15);
                    p1.setSpacingAfter(15);
                    p1.setAlignment(Paragraph.ALIGN_CENTER);
                    p1.setFont(regularFont);
                    p1.add(String.valueOf(Math.round(lessCounts[i])));
                    cell = new PdfPCell(p1);
                    if (i % 2 == 0)
                        cell.setBackgroundColor(BaseColor.MAGENTA);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table.addCell(cell);

                    p1 = new Paragraph();
                    p1.setSpacingBefore(15);
                    p1.setSpacingAfter(15);
                    p1.setAlignment(Paragraph.ALIGN_CENTER);
                    p1.setFont(regularFont);
                    p1.add(String.valueOf(ownScores[i]));
                    cell = new PdfPCell(p1);
                    if (i % 2 == 0)
                        cell.setBackgroundColor(BaseColor.MAGENTA);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table.addCell(cell);

                    p1 = new Paragraph();
                    p1.setSpacingBefore(15);
                    p1.setSpacingAfter(15);
                    p1.setAlignment(Paragraph.ALIGN_CENTER);
                    p1.setFont(regularFont);
                    p1.add(strings[i]);
                    cell = new PdfPCell(p1);
                    if (i % 2 == 0)
                        cell.setBackgroundColor(BaseColor.MAGENTA);
                    cell.setBorder(Rectangle.NO_BORDER);
                    cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table.addCell(cell);
                }
                doc.add(table);
            }


            // Interpretation page, with the same header and footer placement as the comparison
            // page.
            doc.newPage();
            /**
             *  interpretation
             */
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis-header.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                myImg.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() + 24);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis-footer.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                myImg.setAbsolutePosition(0, 0);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }

            // Band choice with integer scores: 50 and above takes the first text, 35 to 49 the
            // second, 34 and below (including negatives) the third. With the default counts
            // finalPoint is 20, which selects the third set.
            paragraph(14, "تفسیر آزمون");
            // a higher score means more cards were used, so the weakest result comes first
            if (finalPoint >= 50) {
                paragraph(12, "فرآیند انتزاعی اولیه برای درک قانون تست کم است. در این صورت ممکن است صرفا توانایی درک قوانین کم باشد که احتمالا ناشی از هوش کم می باشد یا اینکه آسیب مغزی وجود دارد. فرد نمی تواند در تجربیات تکراری قوانین را پیدا کند.");
                paragraph(12, "استراتژی های حل مساله در فرد پایین است. احتمالا در برخورد با مشکلات سردرگم می شود و نمی تواند راه حل درست را برای آن ها پیدا کند.");
                paragraph(12, "در شرایطی که پاسخ نادرست می دهد قانون را تغییر نمی دهد. احتمالا فرد موضعی ثابت در برابر مسائل دارد. با همه مشکلات به یک گونه برخورد می کند که معمولا باعث حل نشده ماندن آن مشکلات می شود.");
                paragraph(12, "توانایی خودآموزی فرد کم است. نمی تواند با تکرار و تمرین در یادگیری مهارت ها به خوبی پیشرفت کند. احتمالا در تصمیم گیری ها مشکل دارد و وابسته به دیگران است.");
                paragraph(12, "ظرفیت حافظه برای نگهداری قوانین کم است. با توجه به میزان انحراف ممکن است مشکلات حافظه ای یا آسیب های مغزی وجود داشته باشد که حافظه را مختل می کند.");
                paragraph(12, "فرد نمی تواند وقتی احتمال انجام کاری وجود ندارد از آن دوری کند. به صورت بیمارگونه شیوه های قبلی را تکرار می کند و اصطلاحا \"درجاماندگی\" دارد. راه حل های قدیمی را برای مقابله با مساله های جدید به کار می برد که منجر به شکست می شود.");
                paragraph(14, "تفسیر کلی کم:");
                paragraph(12, "فرد در این آزمون نمره ای کمتر از نرمال دریافت کرده است. نمره کم می تواند نشانه ضعف حافظه، ضعف توانایی برنامه ریزی و انعطاف ناپذیری باشد. این مشکلات می تواند صرفا ویژگی های شخصی باشد یا اینکه ناشی از ضایعه مغزی باشند. احتمال آسیب بیشتر در منطقه پیشانی مغز (به خصوص پری فرونتال چپ) که مسئول برنامه ریزی و نظارت است، وجود دارد.");
                paragraph(12, "پیشنهاد می شود اگر سابقه تصادف، ضربه به سر یا ضایعه مغزی وجود دارد، به پزشک مراجعه شود تا بررسی بیشتر صورت بگیرد.");
                paragraph(12, "نکته: استفاده از این تست به تنهایی برای تشخیص آسیب مغزی به تنهایی اشتباه است و نتیجه گیری بر اساس آن اشتباه است. تشخیص قطعی در کنار تصویربرداری های پزشکی و دیگر آزمون ها صورت می گیرد.");

            } else if (finalPoint > 34) {
                paragraph(12, "فرآیند انتزاعی اولیه برای شناسایی قوانین وجود دارد. فرد مشکلات را به میزان مناسبی میشناسد و می تواند در مقابل آن ها برخورد مناسب داشته باشد و معمولا آن ها را حل می کند.");
                paragraph(12, "استراتژی های حل مساله در فرد به اندازه کافی رشد کرده اند. فرد از راه حل های مناسب و گاها خلاقانه استفاده می کند و از هوش کافی برخوردار است.");
                paragraph(12, "انعطاف پذیری فرد در شرایط مطلوبی قرار دارد. با تغییر موقعیت معمولا سردرگم نمی شود. ممکن است وقتی موقعیت تغییر می کند، در ابتدا مشکلاتی برای سازگاری وجود داشته باشد، اما فرد می تواند به دلیل توانایی هایش به خوبی با آن ها کنار بیاید.");
                paragraph(12, "خودآموزی در فرد نرمال است. او به خوبی با صحبت کردن با خود، خود را آموزش می دهد. می تواند بدون دستور و آموزش یاد بگیرد و پیشرفت کند. هرچند ممکن است گاهی نیاز به آموزش داشته باشد.");
                paragraph(12, "میزان حافظه فرد برای نگه داشتن قوانین کافی است. احتمالا حافظه در وضعیت های دیگر نیز شرایط مطلوبی داشته باشد.");
                paragraph(12, "وقتی شرایط عوض می شود، فرد می تواند از خود انعطاف نشان دهد و از راه حل های نادرست دوری کند. انعطاف پذیری ذهنی شخص در وضعیت مطلوبی قرار دارد.");
                paragraph(14, "تفسیر کلی نرمال:");
                paragraph(12, "توانایی برنامه ریزی، نگهداری در حافظه و انعطاف پذیری آزمودنی در شرایط نرمالی قرار دارد. چون این تست برای اندازه گیری آسیب مغزی هم صورت میگیرد، احتمال آسیب مغزی کم است.");
                paragraph(12, "فرد در برخورد با مسائل انعطاف پذیر است و متناسب با موقعیت عمل می کند. وقتی شرایط تغییر می کند، سردرگم یا دستپاچه نمی شود. می تواند استراتژی خود را عوض کند و شیوه بهتری را برگزیند. ممکن است گاهی در تصمیم گیری نیاز به کمک داشته باشد اما اکثرا به خود متکی است.");
            } else {
                paragraph(12, "فرآیند های انتزاعی برای درک قوانین بالاست و فرد درک بالایی دارد. او می تواند مشکلات را به خوبی و از زوایای مختلف ببیند.");
                paragraph(12, "استراتژی های حل مساله بالا هستند. فرد در مقابله با مشکلات بسیار خوب عمل می کند. راه حل های او بسیار خوب و مناسب و خلاقانه است.");
                paragraph(12, "وقتی شرایط تغییر می کند، انعطاف بالایی از خود نشان می دهد. در شرایط جدید بسیار خوب عمل می کند و راه حل های جدید را به خوبی به کار می برد.");
                paragraph(12, "خودآموزی بالاست. مشکلات را خودش حل می کند. برای یادگیری به آموزش دیگران نیاز ندارد و می تواند خود آموز مساله اش را حل کند.");
                paragraph(12, "ظرفیت حافظه برای نگهداری قوانین بالاست. احتمالا حافظه در دیگر شرایط نیز وضعیت بسیار خوبی دارد. از فرآیند های به یاد سپاری به خوبی استفاده می کند.");
                paragraph(12, "وقتی امکان انجام عملی وجود ندارد، به خوبی از آن دوری می کند و وقت و انرژی خود را تلف نمی کند. فرد هدف خود را فراموش نمی کند و از توانایی بالایی برای رسیدن به آن برخوردار است");
                paragraph(14, "تفسیر کلی زیاد:");
                paragraph(12, "نمره آزمودنی در این تست بالاتر از اکثر مردم است. توانایی برنامه ریزی بالاست. انعطاف پذیری در برخورد با مسائل زیاد است. تحقیقات نشان داده اند، کسانی که در این تست نمره بالایی می گیرند می توانند رهبران خوبی باشند. آن ها معمولا در فعالیت های گروهی (مثلا در مشاغل نظامی) سرپرستی را بر عهده می گیرند و به خوبی از عهده آن بر می آیند.");
                paragraph(12, "چون این تست آسیب های مغزی را هم اندازه می گیرد، لازم به ذکر است که احتمال آسیب مغزی (به خصوص در ناحیه فرونتال) تقریبا وجود ندارد. در واقع عملکرد این قسمت از مغز، بالاتر از اکثر مردم است.");
            }


            // Chart page; it is always added, even when server totals are missing.
            doc.newPage();

            /**
             * chart
             */
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis-header.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                myImg.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() + 24);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(getAssets().open("wis-footer.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                myImg.setAbsolutePosition(0, 0);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }

            // The bus is fixed at 50 and the car follows the user's percentile. With no server
            // reply the percentile is 0, so the car lands in the first stretch at x 1640, y 1420.
            // A percentile of 72.5 gives ((72.5-60)/20)*920 + 440 = 1015 at y 220.
            Bitmap myBitmap = drawMyImage(50, overAllPointPercentile);
            paragraph(12, "جایگاه شما در مقیاس نمره کلی (اتوبوس: میانگین مردم- ماشین: جایگاه شما)");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image myImg = Image.getInstance(stream.toByteArray());
            // Fitted into 585 x 271 points (half of 842 minus 150) and placed 125 points from the
            // left and 440 from the bottom.
            myImg.scaleToFit(PageSize.A4.getWidth() - 10, (PageSize.A4.getHeight()) / 2 - 150);
            myImg.setAbsolutePosition(125, 440);
            doc.add(myImg);
        } catch (DocumentException | IOException e) {
            e.printStackTrace();
        }

        // Closing the document writes the PDF structure out to the file stream.
        doc.close();
    }


    /**
     * Adds one centered RTL paragraph of the given point size to doc, wrapped in a single
     * borderless cell. Only valid between doc.open() and doc.close().
     */
    private void paragraph(int fontSize, String text) throws IOException, DocumentException {
        Paragraph p1;
        PdfPCell cell;
        PdfPTable table;


        FontSelector selector;
        // The base font is created on every call. Both the interpretation text and headings use
        // this helper, with size 12 for body text and 14 for headings.
        BaseFont bfComic = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
        selector = new FontSelector();
        p1 = new Paragraph();
        Font regularFont = new Font(bfComic, fontSize);
        regularFont.setColor(BaseColor.BLACK);
        selector.addFont(regularFont);
        p1.setSpacingBefore(15);
        p1.setSpacingAfter(15);
        p1.setAlignment(Paragraph.ALIGN_CENTER);
        p1.setFont(regularFont);
        p1.add(text);
        // The trailing newline adds an extra blank line of space below each block, on top of the
        // 15-point spacing.
        p1.add("\n");
        table = new PdfPTable(1);
        cell = new PdfPCell(p1);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.addCell(cell);
        doc.add(table);
    }


    /**
     * finalPoint has to be set before saveInDb, because getParams reads it when the request is
     * built.
     */
    private void calculate() {
        finalPoint = overAllPoint;
        saveInDb();
    }

    /**
     * Starts PDF generation if writing to external storage is allowed. From API 23, permission is
     * checked at runtime: when granted the task starts now; otherwise a request is shown and
     * onRequestPermissionsResult starts the task later. The return value only reports which path
     * was taken.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new DoTheStuff().execute("");
                return true;
            } else {
                // Request code 1. If the user denies, nothing further runs and the submit button,
                // already visible again, lets them start over.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            new DoTheStuff().execute("");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new DoTheStuff().execute("");
        }
    }

    /**
     * Opens the finished PDF in another app. Below API 23 a plain file Uri is sent through a
     * chooser; from API 23 a FileProvider content Uri with a read grant is used. If no app can
     * handle PDFs, ActivityNotFoundException ends in a toast.
     */
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < 23) {
            File file = new File(dir, filename);
            File pdfFile = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent intent2 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(WisFinish.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file = new File(dir, filename);
            // FileProvider requires this authority to match a provider declared in the manifest,
            // and the file's folder must be covered by that provider's paths, or getUriForFile
            // throws.
            Uri myPdf = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the receiving app open the content Uri without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(myPdf, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB", e.toString());
                Toast.makeText(WisFinish.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs createPDF on a background thread, with UI changes before and after it on the main
     * thread. Each permission path creates a new instance, because an AsyncTask can execute only
     * once.
     */
    private class DoTheStuff extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The inputs are hidden so the form cannot be submitted again while the file is being
            // written.
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            radioG.setVisibility(View.GONE);
            editAge.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            createPDF();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // This runs once createPDF returns, including when it stopped early, and reports the
            // file location and test code.
            super.onPostExecute(s);
            radioG.setVisibility(View.GONE);
            editAge.setVisibility(View.GONE);
            String savedText = " فایل موردنظر در پوشه triangle/wis وبا نام " + filename + " ذخیره شد. ";
            String kod = "\nلطفا کد آزمون خود را یادداشت و نگهداری نمایید.\n\nکد آزمون شما: " + filename.replaceAll(".pdf", "");
            textView.setText(savedText + kod);
            progressBar.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            // The view button becomes reachable only now, after createPDF has set dir.
            viewBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
