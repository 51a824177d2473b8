/*
 * Finishes a 21-question quiz whose answers are stored as strings under keys 1 to 21 in the "BEK"
 * preferences. onCreate reads and joins those answers, gives the run a code based on the current
 * millisecond time, saves the record locally through QUIZDA and posts it to a server, then clears
 * the stored answers. The result button appears only once the server call returns, whether it
 * succeeds or fails. Pressing it computes the score and, once the storage permission is settled,
 * runs DoTheStuff, which writes a two-page PDF report off the main thread. creatPDF and paragraph
 * share the doc field, and a second button later opens the finished file in a viewer app.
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
import android.support.annotation.NonNull;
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
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BekFinish extends AppCompatActivity {
    TextView textView;
    Button button;
    /**
     * Millisecond timestamp plus ".pdf". With the extension cut off it doubles as the quiz code
     * shown to the user, stored as the record key and printed in the report.
     */
    String filename;
    /**
     * Score set by calculate; it stays 0 until the result button is pressed.
     */
    int point;
    /**
     * Report folder, assigned only inside creatPDF. viewMyPdf relies on it, which holds because
     * the view button is revealed only after that method has run.
     */
    private File dir;
    ProgressBar progressBar;
    /**
     * Read from the logged-in user's job field before saveInDb, which copies it into the record.
     */
    private String sabeghe;

    /**
     * The 21 answers joined in order, e.g. answers 1, 3, 2 start it as "132"; sent as the record's
     * answer field.
     */
    String strAns = "";
    String strName;
    String strAge;
    String strGender;
    /**
     * Shared by creatPDF and paragraph. paragraph adds to it, so it must already be open when that
     * method is called.
     */
    Document doc;

    private RequestQueue requestQueue;
    /**
     * An AsyncTask instance can be executed only once, and a second execute throws
     * IllegalStateException. onPreExecute hides the result button so it cannot start the task
     * again.
     */
    DoTheStuff doTheStuff;
    Button viewBtn;
    /**
     * Sized 240, but only indexes 0 to 20 are filled and read.
     */
    int[] savedAnswers = new int[240];
    int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bek_finish);
        requestQueue = Volley.newRequestQueue(this);
        viewBtn = (Button) findViewById(R.id.viewPdfBtn);
        // Stays hidden until the PDF task finishes, because it opens a file that exists only after
        // that.
        viewBtn.setVisibility(View.GONE);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });
        doTheStuff = new DoTheStuff();
        point = 0;
        textView = (TextView) findViewById(R.id.bekFinishTv);
        button = (Button) findViewById(R.id.bekFinishBtn);
        progressBar = (ProgressBar) findViewById(R.id.beckFinishPb);
        // Hidden until the server upload returns; the Volley callbacks in saveQuiz reveal it.
        button.setVisibility(View.GONE);
        final Handler handler = new Handler();
        // Keys 1 to 21 must each hold an integer string. An absent key yields "" and parseInt then
        // throws.
        for (int i = 1; i < 22; i++) {
            savedAnswers[i - 1] = Integer.parseInt(getSavedAnswers(i));
        }
        for (int i = 1; i < 22; i++) {
            strAns += String.valueOf(savedAnswers[i - 1]);
        }

        UserLocalStore userLocalStore = new UserLocalStore(this);
        // The timestamp must be set before saveInDb, which uses it as the record key.
        filename = System.currentTimeMillis() + ".pdf";
        sabeghe = userLocalStore.getLoggedInUser().job;
        // Runs before the answer preferences are reset below and after strAns is built. It also
        // starts the upload whose reply reveals the result button.
        saveInDb();
        textView.append("\n");
        textView.append("کد شما: ");
        textView.append(filename.replaceAll(".pdf", ""));


        strName = userLocalStore.getLoggedInUser().email;
        strAge = String.valueOf(userLocalStore.getLoggedInUser().age);
        strGender = userLocalStore.getLoggedInUser().gender;


        if (strAge == null)
            strAge = "-";

        if (strName == null || strName.equals("")) {
            strName = "-";
        }

        // Empty or null becomes a dash, male and female are replaced by Persian labels, and any
        // other value passes through unchanged.
        if (strGender == null || strGender.equals(""))
            strGender = "-";
        else if (strGender.equals("male"))
            strGender = "مذکر";
        else if (strGender.equals("female"))
            strGender = "مونث";

        // Overwrites keys 0 to 21 with "-1" only after the answers have been copied into
        // savedAnswers, so the next run starts from cleared slots.
        SharedPreferences bekPref = getSharedPreferences("BEK", MODE_PRIVATE);
        for (int i = 0; i < 22; i++)
            bekPref.edit().putString(String.valueOf(i), "-1").apply();
        // Clears the "type" entry in the default preferences; commit writes it synchronously.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("type", "");
        editor.commit();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score is computed before the task starts so creatPDF prints the current
                // point. The PDF is started either here or, after a permission prompt, in
                // onRequestPermissionsResult.
                calculate();
                isStoragePermissionGranted();
            }
        });
    }


    /**
     * This sums the first 21 saved answers into point and logs each one.
     */
    private void calculate() {
        for (int i = 0; i < 21; i++) {
            Log.i("BBBBBB", "the " + (i + 1) + " is " + savedAnswers[i]);
        }
        // Reset so that pressing the button again, for example after a permission denial, does not
        // add onto an earlier sum.
        point = 0;
        for (int i = 0; i < 21; i++) {
            point = point + savedAnswers[i];
        }

        // Each stored answer counts one more than its score, so 21 is taken off the sum of the 21
        // answers. If every answer is 1 the score is 0; if every answer is 2 it is 21.
        point = point - 21;
    }


    public void creatPDF() {
        // A4 with margins of 36 on the left, right and bottom and 90 at the top; the top margin
        // also enters the image positions below.
        doc = new Document(PageSize.A4, 36, 36, 90, 36);
        try {
            File f;
            // Writes under the external storage root in triangle/beck, which needs the storage
            // permission before the task runs. mkdirs creates both folder levels when they are
            // missing.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            dir = new File(path + "/triangle/beck");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            f = new File(dir, filename);
            FileOutputStream fOut = new FileOutputStream(f);

            // The writer binds the document to the file stream. Content added after open goes to
            // that file and is finished by close.
            PdfWriter writer = PdfWriter.getInstance(doc, fOut);

            doc.open();
            Chunk chunk = new Chunk("");

            doc.add(chunk);
            Bitmap bitmap;
            try {
                // The cover image is loaded from assets and re-encoded as PNG bytes, because
                // Image.getInstance takes raw image data rather than an Android Bitmap.
                bitmap = BitmapFactory.decodeStream(getAssets().open("bek.png"));

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // A4 is 595 by 842 points, so the image fits within 595 wide and about 561 tall.
                // With the 90-point top margin its bottom edge sits at 842/3 + 45 - 12, about 314
                // points up from the page bottom.
                image.scaleToFit(PageSize.A4.getWidth(), (PageSize.A4.getHeight() * 2) / 3);
                image.setAbsolutePosition(0, ((PageSize.A4.getHeight() / 3) + (doc.topMargin() / 2)) - 12);
                doc.add(image);
            } catch (IOException e1) {
                Log.i("BBBBBB", "2q2" + e1.toString());
                return;
            }
            String name = "assets/fonts/XB Zar.ttf";
            // The font is embedded with IDENTITY_H encoding, so the Persian text is written as
            // Unicode glyphs from the bundled file.
            BaseFont bf = BaseFont.createFont(name, BaseFont.IDENTITY_H, true);
            FontSelector selector = new FontSelector();
            Font font = new Font(bf, 16f);
            font.setColor(BaseColor.BLACK);
            selector.addFont(font);


            Paragraph paragraph0 = new Paragraph();
            paragraph0.setSpacingBefore(15f);
            paragraph0.setSpacingAfter(15f);
            paragraph0.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph0.setFont(font);
            // A cell of 34 blank lines pushes the following rows down past the cover image. That
            // image is placed absolutely and takes no space in the text flow.
            paragraph0.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            PdfPTable table0 = new PdfPTable(1);
            PdfPCell cell0 = new PdfPCell(paragraph0);
            cell0.setBorder(Rectangle.NO_BORDER);
            // Each text row is a borderless one-column table because right-to-left run direction
            // is set on the cell, which lays out the Persian text.
            cell0.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table0.addCell(cell0);
            doc.add(table0);


            Paragraph paragraph1 = new Paragraph();
            paragraph1.setSpacingBefore(15f);
            paragraph1.setSpacingAfter(15f);
            paragraph1.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph1.setFont(font);
            paragraph1.add("نام و نام خانوادگی: " + strName);
            PdfPTable table1 = new PdfPTable(1);
            PdfPCell cell1 = new PdfPCell(paragraph1);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table1.addCell(cell1);
            doc.add(table1);

            Paragraph paragraph2 = new Paragraph();
            paragraph2.setSpacingBefore(15f);
            paragraph2.setSpacingAfter(15f);
            paragraph2.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph2.setFont(font);
            paragraph2.add("سن:  " + strAge);
            PdfPTable table2 = new PdfPTable(1);
            PdfPCell cell2 = new PdfPCell(paragraph2);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table2.addCell(cell2);
            doc.add(table2);


            Paragraph paragraph3 = new Paragraph();
            paragraph3.setSpacingBefore(15f);
            paragraph3.setSpacingAfter(15f);
            paragraph3.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph3.setFont(font);
            paragraph3.add("جنسیت: " + strGender);
            PdfPTable table3 = new PdfPTable(1);
            PdfPCell cell3 = new PdfPCell(paragraph3);
            cell3.setBorder(Rectangle.NO_BORDER);
            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(cell3);
            doc.add(table3);


            Paragraph paragraph4 = new Paragraph();
            paragraph4.setSpacingBefore(15f);
            paragraph4.setSpacingAfter(15f);
            paragraph4.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph4.setFont(font);
            // Formatted in the device's default locale and time zone.
            paragraph4.add("تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));
            PdfPTable table4 = new PdfPTable(1);
            PdfPCell cell4 = new PdfPCell(paragraph4);
            cell4.setBorder(Rectangle.NO_BORDER);
            cell4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(cell4);
            doc.add(table4);


            Paragraph paragraph5 = new Paragraph();
            paragraph5.setSpacingBefore(15f);
            paragraph5.setSpacingAfter(15f);
            paragraph5.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph5.setFont(font);
            // Prints the same code shown on screen, prefixed with "beck-".
            paragraph5.add("کد آزمون: beck-" + filename.replaceAll(".pdf", ""));
            PdfPTable table5 = new PdfPTable(1);
            PdfPCell cell5 = new PdfPCell(paragraph5);
            cell5.setBorder(Rectangle.NO_BORDER);
            cell5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table5.addCell(cell5);
            doc.add(table5);

            // The second page holds the header and footer images, the score, an interpretation
            // image, an advice line and the answer grid.
            doc.newPage();

            Bitmap bitmap1;
            try {
                bitmap1 = BitmapFactory.decodeStream(getAssets().open("bek-header.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), (PageSize.A4.getHeight() * 2) / 3);
                // The header's bottom edge sits at 842 - 90 + 24 = 776 points, inside the top
                // margin and above the flowing text.
                image.setAbsolutePosition(0, (PageSize.A4.getHeight() - doc.topMargin()) + 24);
                doc.add(image);
            } catch (IOException e1) {
                return;
            }

            Bitmap bitmap2;
            try {
                bitmap2 = BitmapFactory.decodeStream(getAssets().open("bek-footer.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), (PageSize.A4.getHeight() * 2) / 3);
                // The footer is anchored at the page's bottom-left corner.
                image.setAbsolutePosition(0, 0);
                doc.add(image);
            } catch (IOException e1) {
                return;
            }

            // Needs calculate to have run first; otherwise point is still 0.
            paragraph(20, "امتیاز شما: " + String.valueOf(point), "#000000");

            Bitmap bitmap3;
            try {
                bitmap3 = BitmapFactory.decodeStream(getAssets().open("bek-tafsir.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap3.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // Fits within half the page width, 297.5 points. It is placed at x = 595/3 - 30,
                // about 168, and y = 842*2/3 - 50, about 511.
                image.scaleToFit(PageSize.A4.getWidth() / 2, (PageSize.A4.getHeight() * 3) / 4);
                image.setAbsolutePosition((PageSize.A4.getWidth() / 3) - 30, ((PageSize.A4.getHeight() * 2) / 3) - 50);
                doc.add(image);
            } catch (IOException e1) {
                return;
            }

            // Blank lines move the flowing text below the absolutely placed interpretation image.
            paragraph(18, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n", "#000000");
            // The threshold of 17 is fixed text and is not compared against point.
            paragraph(16, "در صورتی که امتیاز شما از 17 بالاتر بود با روانشناس یا روانپزشک مشورت کنید.", "#000000");
            paragraph(18, "\n\n", "#000000");
            paragraph(14, "پاسخ های شما:", "#000000");

            // Six columns by four rows gives 24 cells for the 21 answers.
            PdfPTable table13 = new PdfPTable(6);
            Font font101 = new Font(bf, 8f);
            font101.setColor(BaseColor.BLACK);
            selector.addFont(font101);
            for (int i = 1; i <= 4; i++) {
                for (int j = 0; j < 6; j++) {
                    // Numbering runs down the columns: row i holds i, i+4, … up to i+20. So row 1
                    // shows 1, 5, 9, 13, 17, 21, and rows 2 to 4 end with 22, 23 and 24, which are
                    // past the last question.
                    int answerCounter = j * 4 + i;
                    if (answerCounter < 22) {
                        Paragraph paragraph26 = new Paragraph();
                        paragraph26.setSpacingBefore(15f);
                        paragraph26.setSpacingAfter(15f);
                        paragraph26.setAlignment(Paragraph.ALIGN_CENTER);
                        paragraph26.setFont(font101);
                        paragraph26.add("(" + answerCounter + "):'" + savedAnswers[answerCounter - 1] + "'");
                        PdfPCell cell26 = new PdfPCell(paragraph26);
                        cell26.setBorder(Rectangle.NO_BORDER);
                        cell26.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        table13.addCell(cell26);
                    } else {
                        Paragraph paragraph26 = new Paragraph();
                        paragraph26.setSpacingBefore(15f);
                        paragraph26.setSpacingAfter(15f);
                        paragraph26.setAlignment(Paragraph.ALIGN_CENTER);
                        paragraph26.setFont(font101);
                        paragraph26.add("");
                        PdfPCell cell26 = new PdfPCell(paragraph26);
                        cell26.setBorder(Rectangle.NO_BORDER);
                        cell26.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        table13.addCell(cell26);
                    }

                }
            }
            doc.add(table13);
        } catch (DocumentException de) {
            de.printStackTrace();
        } catch (IOException barCodeExeception) {
            barCodeExeception.printStackTrace();
        }
        doc.close();
    }


    /**
     * Adds one borderless right-to-left row of text at the given size to the open doc, with the
     * font file loaded again on each call and the text set in black. Callers pass bare newlines
     * through it to make vertical space.
     */
    private void paragraph(int fontSize, String str, String colour) throws IOException, DocumentException {
        String name = "assets/fonts/XB Zar.ttf";
        BaseFont bf = BaseFont.createFont(name, BaseFont.IDENTITY_H, true);
        FontSelector selector = new FontSelector();
        Paragraph paragraph12s = new Paragraph();
        Font font1 = new Font(bf, fontSize);
        font1.setColor(BaseColor.BLACK);
        selector.addFont(font1);
        paragraph12s.setSpacingBefore(15f);
        paragraph12s.setSpacingAfter(15f);
        paragraph12s.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph12s.setFont(font1);
        paragraph12s.add(str);
        paragraph12s.add("\n");
        PdfPTable table11 = new PdfPTable(1);
        PdfPCell cell12 = new PdfPCell(paragraph12s);
        cell12.setBorder(Rectangle.NO_BORDER);
        cell12.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table11.addCell(cell12);
        doc.add(table11);
    }

    /**
     * Wraps creatPDF so the file is written off the main thread while the progress bar shows;
     * onPreExecute and onPostExecute run on the main thread.
     */
    private class DoTheStuff extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Returns null; onPostExecute does not use the value.
            creatPDF();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progressBar.setVisibility(View.GONE);
            // Reports the folder and file name, then repeats the code so the user can note it.
            String str2 = " فایل موردنظر در پوشه triangle/beck وبا نام " + filename + " ذخیره شد. ";
            str2 += "\n" + "لطفا کد آزمون خود را یادداشت و نگهداری نمایید.\n\n" +
                    "کد آزمون شما: " + filename.replaceAll(".pdf", "");
            textView.setText(str2);
            button.setVisibility(View.GONE);
            super.onPostExecute(s);
            // Revealed only now, when dir and the file have been set by creatPDF.
            viewBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On API 23 and up the runtime grant is checked. If it is missing, a request with code 1 is
     * made and the task starts from onRequestPermissionsResult instead. The return value tells
     * whether the task was started here.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP", "Permission is granted");
                doTheStuff.execute("");
                return true;
            } else {
                Log.v("PPPPPPp", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PPPPPPp", "Permission is granted");
            doTheStuff.execute("");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides, and requestCode is not
        // checked. A denial leaves the result button visible so it can be pressed again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //resume tasks needing this permission
            Log.v("PPPPP", "Permission: " + permissions[0] + "was " + grantResults[0]);
            doTheStuff.execute("");
        }
    }

    /**
     * Builds a Quiz from the logged-in user plus this run's answers, job, key and type tag "BECK".
     * It stores the record in the local database between open and close, then posts the same
     * object.
     */
    public void saveInDb() {
        UserLocalStore userLocalStore = new UserLocalStore(this);
        String name = userLocalStore.getLoggedInUser().email;
        String email = userLocalStore.getLoggedInUser().name;
        String age = String.valueOf(userLocalStore.getLoggedInUser().age);
        String gender = userLocalStore.getLoggedInUser().gender;
        String province = userLocalStore.getLoggedInUser().province;
        String city = userLocalStore.getLoggedInUser().city;
        String satisfaction = userLocalStore.getLoggedInUser().satisfy;
        String major = userLocalStore.getLoggedInUser().major;
        Quiz kargar = new Quiz();
        kargar.setName(name);
        kargar.setEmail(email);
        kargar.setAge(age);
        kargar.setGender(gender);
        kargar.setProvince(province);
        kargar.setCity(city);
        kargar.setSatisfaction(satisfaction);
        kargar.setSabaeghe(sabeghe);
        kargar.setAnswer(strAns);
        kargar.setTahsilat(major);
        kargar.setType("BECK");
        // The key is the file name without its extension, e.g. "123.pdf" gives "123".
        kargar.setKi(filename.replace(".pdf", ""));
        QUIZDA quizda = new QUIZDA(this);
        quizda.open();
        quizda.addOne(kargar);
        quizda.close();
        saveQuiz(kargar);
    }

    /**
     * POSTs the record as form fields. Volley calls getParams when it builds the request body, and
     * it delivers both callbacks on the main thread.
     */
    private void saveQuiz(final Quiz quiz) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quizserver.example/save.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("YYYYY", "1 " + response);
                        // Either outcome reveals the result button, so the report can be made even
                        // when the upload fails.
                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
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
                Map<String, String> params = new HashMap<String, String>();
                Log.i("YYYYY", "2 ");
                params.put("tmp_name", quiz.getName());
                params.put("tmp_email", quiz.getEmail());
                params.put("tmp_age", quiz.getAge());
                params.put("tmp_gender", quiz.getGender());
                params.put("tmp_province", quiz.getProvince());
                params.put("tmp_city", quiz.getCity());
                params.put("tmp_st", quiz.getSatisfaction());
                params.put("ki", quiz.getKi());
                params.put("tmp_type", quiz.getType());
                params.put("tmp_ans", quiz.getAnswer());
                params.put("tmp_sabeghe", quiz.getSabaeghe());
                params.put("tmp_tah", quiz.getTahsilat());
                return params;
            }
        };
        // Queued on the activity's queue. The request runs asynchronously and onCreate continues
        // without waiting.
        requestQueue.add(stringRequest);
    }

    /**
     * Opens the saved report in another app. Below API 23 it passes a file URI through a chooser;
     * from 23 up it passes a FileProvider content URI.
     */
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            File file = new File(dir, filename);
            File pfdFile = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(pfdFile), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Intent intent1 = Intent.createChooser(intent, "Open File");
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(BekFinish.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File f = new File(dir, filename);
            // The authority must match a provider declared for the app whose paths cover the
            // report folder, or getUriForFile throws.
            Uri path = FileProvider.getUriForFile(BekFinish.this, getApplicationContext()
                    .getPackageName() + ".my.package.name.provider", f);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the viewer open the content URI, and NO_HISTORY keeps the viewer
            // out of the back stack.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setDataAndType(path, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB", e.toString());
                Toast.makeText(BekFinish.this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the stored answer string for the 1-based question index, or "" when the key is
     * absent.
     */
    private String getSavedAnswers(int index) {
        SharedPreferences sharedPreferences = getSharedPreferences("BEK", MODE_PRIVATE);
        return sharedPreferences.getString(String.valueOf(index), "");
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started fresh.
        super.onBackPressed();
        Intent intent = new Intent(BekFinish.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context so custom fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
