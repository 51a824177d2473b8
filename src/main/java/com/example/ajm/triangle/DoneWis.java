/*
 * Shows a test's end screen: it reads the taker's name, age, gender, code and four integer scores
 * from the launching intent, posts the scores to a server, and from the JSON reply stores how many
 * results fall below or equal each score plus a total, deriving a percentile for the overall
 * score. It then checks storage permission and runs an AsyncTask that writes a multi-page A4 PDF
 * named after the code into triangle/wis under external storage. The PDF holds a cover page, a
 * comparison table, an interpretation chosen by the overall score, and a road picture placing the
 * percentile against a fixed average. A network or JSON failure instead reveals a button that runs
 * the same permission-then-generate path, and a second button opens the finished file in an
 * external viewer. Fields filled by the response listener are read later by the background PDF
 * writer, so generation follows the reply or its failure.
 */
package com.example.ajm.triangle;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Fields carry all state between onCreate, the Volley callbacks, the background PDF writer and the
 * view button, and each stage reads what an earlier stage set, so the order onCreate, saveInDb
 * reply, createPDF, viewMyPdf matters.
 */
public class DoneWis extends AppCompatActivity {
    Button button , viewBtn;
    ProgressBar progressBar;
    TextView textView;

    /**
     * filename starts as the intent's code and gets ".pdf" appended in onCreate; createPDF,
     * onPostExecute and viewMyPdf rebuild the file path or the printed code from it.
     */
    String strName , strAge , strGender , filename;
    /**
     * The iText document being written; createPDF creates, opens and closes it and paragraph
     * appends to it, so paragraph only works while createPDF has it open.
     */
    Document doc;
    DotheStuff dotheStuff;
    /**
     * The taker's own four scores, parsed from intent extras in onCreate, posted to the server and
     * printed in the table's own-record column.
     */
    private  int failureToHoldTheLaw , negahDari , gheirNegahDari ,overAllPoint;
    /**
     * Counts of results below each score, taken from the server reply; they stay 0 when no
     * successful reply arrived.
     */
    private int failureToHoldTheLawLess , overAllPointLess , negahDariLess , gheirNegahDariLess;
    /**
     * Counts of results equal to each score, from the same reply.
     */
    private int failureToHoldTheLawEq , overAllPointEq , negahDariEq , gheirNegahDariEq;
    /**
     * Total count from the reply; the base of the percentile and of the table's "more than you"
     * column.
     */
    private int whole;
    private String sabeghe;
    private RequestQueue requestQueue;

    /**
     * Copy of overAllPoint set in calculate; selects the interpretation band in createPDF.
     */
    private double finalPoint;
    /**
     * Output folder set inside createPDF; viewMyPdf builds the file path from it, so it is null
     * until createPDF has run.
     */
    private File dir;
    /**
     * Set by the response listener as 100 minus the weighted share at or below the overall score;
     * drawMyImage places the car at this value.
     */
    float  overAllPointPercentile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_wis);
        viewBtn = findViewById(R.id.viewPdfBtn);
        // Stays hidden until onPostExecute reveals it after a write, so dir is set before
        // viewMyPdf can use it.
        viewBtn.setVisibility(View.GONE);

        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMyPdf();
            }
        });



        dotheStuff = new DotheStuff();
        button = findViewById(R.id.donBeckBtn);
        progressBar = findViewById(R.id.doneBeckPb);
        textView= findViewById(R.id.doneBeckTv);
        // Hidden while the request is in flight; both Volley listeners reveal it as the way to
        // start or repeat generation.
        button.setVisibility(View.GONE);
        // One request queue per activity instance, used only by saveInDb.
        requestQueue = Volley.newRequestQueue(this);



        strName= getIntent().getStringExtra("name");
        strAge= getIntent().getStringExtra("age");
        strGender= getIntent().getStringExtra("gender");
        filename= getIntent().getStringExtra("code");
        // For code 12345 this gives 12345.pdf, and the text view below shows 12345 again after the
        // suffix is stripped.
        filename = filename+ ".pdf";
        textView.append("\n");
        textView.append("کد شما: ");
        textView.append(filename.replaceAll(".pdf", ""));



        // The caller puts these four as Strings.
        failureToHoldTheLaw = Integer.parseInt(getIntent().getStringExtra("failure"));
        // Integer.parseInt throws NumberFormatException on a null or non-numeric extra, so each of
        // these extras must hold a decimal integer or onCreate fails.
        negahDari = Integer.parseInt(getIntent().getStringExtra("negahdari"));
        gheirNegahDari = Integer.parseInt(getIntent().getStringExtra("gheir"));
        overAllPoint = Integer.parseInt(getIntent().getStringExtra("overall"));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same entry point the success listener uses; it generates only once storage
                // permission is confirmed, otherwise it asks and onRequestPermissionsResult
                // continues.
                isStoragePermissionGranted();
            }
        });


        // PDF generation is not started here. It starts from the server response, or later from
        // the button. calculate sets finalPoint, which picks the report's band, then posts.
        calculate();


    }

    /**
     * Posts the four scores as form parameters and fills the Less, Eq and whole fields and the
     * percentile from the JSON reply. Volley runs the request off the main thread and delivers
     * both listeners on the main thread, which is why they can change views directly.
     */
    private void saveInDb() {
        String URL_DOWNLOAD = "https://quiz-server.example/wis.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_DOWNLOAD , new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject jsonObject;
                try {
                    Log.i("BBBB response = ", s.toString());
                    jsonObject = new JSONObject(s);

                    // getInt throws JSONException for a missing or non-integer key, jumping to the
                    // catch; fields read before the failing key keep the values just assigned.
                    overAllPointLess= jsonObject.getInt("overAllPointLess");
                    overAllPointEq= jsonObject.getInt("overAllPointEq");

                    failureToHoldTheLawLess= jsonObject.getInt("failureToHoldTheLawLess");
                    failureToHoldTheLawEq= jsonObject.getInt("failureToHoldTheLawEq");

                    negahDariEq= jsonObject.getInt("negahDariEq");
                    gheirNegahDariLess= jsonObject.getInt("gheirNegahDariLess");

                    negahDariLess= jsonObject.getInt("negahDariLess");
                    gheirNegahDariEq= jsonObject.getInt("gheirNegahDariEq");

                    whole= jsonObject.getInt("WHOLE");

                    // Ties count half. For example less 30, eq 10 and whole 100 give (30 + 5) *
                    // 100 / 100 = 35; the numerator is a double, so the division is floating
                    // point, not integer.
                    double f = ((overAllPointLess+ (overAllPointEq*0.5))*100 )/whole;


                    // Turns the share at or below into the share above: 100 - 35 = 65.
                    overAllPointPercentile =(float) (100 - f) ;
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    // A successful reply goes straight on to the permission check and generation;
                    // the button shown just before lets the user generate again.
                    isStoragePermissionGranted();


                } catch (JSONException e) {

                    // On malformed JSON no PDF is started; only the button is offered, and the
                    // percentile keeps whatever value it held.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    Log.i("BBBB ", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error the count fields keep their default of 0, and the
                // user can still generate through the button.
                progressBar.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
            }
        })   {
            @Override
            protected Map<String, String> getParams() {
                Map<String , String> param = new HashMap<>();
                param.put("failureToHoldTheLaw", String.valueOf(failureToHoldTheLaw));
                param.put("overAllPoint", String.valueOf(overAllPoint));
                param.put("negahDari", String.valueOf(negahDari));
                param.put("gheirNegahDari", String.valueOf(gheirNegahDari));

                return param;
            }
        };

        // Adding starts the request asynchronously, so saveInDb and calculate return before any
        // reply.
        requestQueue.add(stringRequest);
    }

    /**
     * Runs on the AsyncTask worker thread. Writes, in order, a cover page, the comparison page
     * when whole is not -1, the interpretation page, and the percentile picture page; each page
     * after the cover gets the same header and footer. An IOException while reading a logo, header
     * or footer asset makes the method return immediately.
     */
    private void createPDF() {
        // A4 with margins of 36 left, 36 right, 90 top and 36 bottom points; the tall top margin
        // leaves room for the header image drawn at an absolute position.
        doc = new Document(PageSize.A4, 36, 36, 90, 36);
        try{
            File root = Environment.getExternalStorageDirectory();
            // The folder and any missing parents are created on demand; writing here needs
            // WRITE_EXTERNAL_STORAGE, which is checked before every start of this task.
            dir = new File (root.getAbsolutePath() + "/triangle/wis");
            if(!dir.exists())dir.mkdirs();
            File file = new File (dir, filename);
            // FileOutputStream truncates an existing file, so an earlier report with the same code
            // is overwritten.
            FileOutputStream fOut = new FileOutputStream(file);
            // The writer must be bound before doc.open, and the document must be open before
            // anything is added.
            PdfWriter.getInstance(doc, fOut);
            doc.open();
            com.itextpdf.text.Chunk chunk = new Chunk("");
            doc.add(chunk);
            Bitmap  bitmap  = null;
            try
            {

                // The asset bitmap is re-encoded to PNG bytes because Image.getInstance takes
                // encoded image data, not an Android Bitmap.
                bitmap = BitmapFactory.decodeStream(getAssets().open("wis.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image logo = Image.getInstance(byteArray);

                // Scaled, keeping its aspect ratio, to fit the 595-point page width and two thirds
                // of the 842-point height, then anchored at its lower-left corner at y = 842 / 3 +
                // 90 / 2 - 12, about 313.7 points up from the bottom.
                logo.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                float x=0;
                float y = (PageSize.A4.getHeight()/3)+doc.topMargin()/2-12;
                logo.setAbsolutePosition(x, y);
                doc.add(logo);

            }

            catch (IOException e)
            {
                return;
            }

            FontSelector fontSelector = new FontSelector();
            // IDENTITY_H with embedding writes the font's glyphs by Unicode into the PDF, so the
            // Persian text renders even where the reader lacks the font.
            BaseFont bf =  BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
            com.itextpdf.text.Font font = new Font(bf, 16);
            font.setColor(BaseColor.BLACK);
            fontSelector.addFont(font);
            com.itextpdf.text.Paragraph paragraph = new com.itextpdf.text.Paragraph();
            paragraph.setSpacingBefore(15);
            paragraph.setSpacingAfter(15);
            paragraph.setAlignment(Element.ALIGN_CENTER);
            paragraph.setFont(font);
            // An absolutely positioned image takes no space in the text flow, so this run of blank
            // lines pushes the following text down below the cover image.
            paragraph.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            // Each text block sits in a one-cell borderless table because iText 5 applies
            // right-to-left run direction only inside table cells and column text, which the
            // Persian lines need.
            com.itextpdf.text.pdf.PdfPTable table = new com.itextpdf.text.pdf.PdfPTable(1);
            com.itextpdf.text.pdf.PdfPCell cell = new com.itextpdf.text.pdf.PdfPCell(paragraph);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.addCell(cell);
            doc.add(table);

            com.itextpdf.text.Paragraph nameP = new com.itextpdf.text.Paragraph();
            nameP.setSpacingBefore(15);
            nameP.setSpacingAfter(15);
            nameP.setAlignment(Element.ALIGN_CENTER);
            nameP.setFont(font);
            nameP.add("نام و نام خانوادگی: " + strName);
            com.itextpdf.text.pdf.PdfPTable tableName = new com.itextpdf.text.pdf.PdfPTable(1);
            com.itextpdf.text.pdf.PdfPCell cell1 = new com.itextpdf.text.pdf.PdfPCell(nameP);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableName.addCell(cell1);
            doc.add(tableName);

            com.itextpdf.text.Paragraph ageP = new com.itextpdf.text.Paragraph();
            ageP.setSpacingBefore(15);
            ageP.setSpacingAfter(15);
            ageP.setAlignment(Element.ALIGN_CENTER);
            ageP.setFont(font);
            ageP.add("سن:  " + strAge);
            com.itextpdf.text.pdf.PdfPTable tableAge = new com.itextpdf.text.pdf.PdfPTable(1);
            com.itextpdf.text.pdf.PdfPCell cell2 = new com.itextpdf.text.pdf.PdfPCell(ageP);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableAge.addCell(cell2);
            doc.add(tableAge);

            com.itextpdf.text.Paragraph genderP = new com.itextpdf.text.Paragraph();
            genderP.setSpacingBefore(15);
            genderP.setSpacingAfter(15);
            genderP.setAlignment(Element.ALIGN_CENTER);
            genderP.setFont(font);
            genderP.add("جنسیت: " + strGender);
            com.itextpdf.text.pdf.PdfPTable tableGender = new com.itextpdf.text.pdf.PdfPTable(1);
            com.itextpdf.text.pdf.PdfPCell cell3 = new com.itextpdf.text.pdf.PdfPCell(genderP);
            cell3.setBorder(Rectangle.NO_BORDER);
            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableGender.addCell(cell3);
            doc.add(tableGender);

            com.itextpdf.text.Paragraph day = new com.itextpdf.text.Paragraph();
            day.setSpacingBefore(15);
            day.setSpacingAfter(15);
            day.setAlignment(Element.ALIGN_CENTER);
            day.setFont(font);
            // Formatted with the device's default locale and time zone at the moment of writing.
            day.add("تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));
            com.itextpdf.text.pdf.PdfPTable tableDay= new com.itextpdf.text.pdf.PdfPTable(1);
            com.itextpdf.text.pdf.PdfPCell cell4 = new com.itextpdf.text.pdf.PdfPCell(day);
            cell4.setBorder(Rectangle.NO_BORDER);
            cell4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableDay.addCell(cell4);
            doc.add(tableDay);

            com.itextpdf.text.Paragraph codeTO = new com.itextpdf.text.Paragraph();
            codeTO.setSpacingBefore(15);
            codeTO.setSpacingAfter(15);
            codeTO.setAlignment(Element.ALIGN_CENTER);
            codeTO.setFont(font);
            // The printed code carries a "wis-" prefix, so filename 12345.pdf prints wis-12345.
            codeTO.add("کد آزمون: "+"wis-"+filename.replaceAll(".pdf", ""));
            com.itextpdf.text.pdf.PdfPTable tableComplate= new com.itextpdf.text.pdf.PdfPTable(1);
            com.itextpdf.text.pdf.PdfPCell cell5 = new com.itextpdf.text.pdf.PdfPCell(codeTO);
            cell5.setBorder(Rectangle.NO_BORDER);
            cell5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tableComplate.addCell(cell5);
            doc.add(tableComplate);


            // The comparison page is skipped only when whole is -1; when no reply arrived whole
            // keeps its default 0, so the page is written with zero counts.
            if (whole != -1)
            {
                // Absolute images land on the current page, so the page break must come first for
                // the header and footer to decorate the new page.
                doc.newPage();

                Bitmap  headerB = null;
                try
                {

                    headerB = BitmapFactory.decodeStream(getAssets().open("wis-header.png"));
                    ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
                    headerB.compress(Bitmap.CompressFormat.PNG, 100, stream3);
                    byte[] byteArray3 = stream3.toByteArray();
                    Image header = Image.getInstance(byteArray3);


                    header.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                    float x = 0 ;
                    // The header's lower-left corner sits at 842 - 90 + 24 = 776 points, 24 points
                    // above the top margin line.
                    float y =PageSize.A4.getHeight()-doc.topMargin()+24;
                    header.setAbsolutePosition(x, y);
                    doc.add(header);


                }
                catch (IOException e)
                {
                    return;
                }
                Bitmap  footerB = null;
                try
                {
                    // The footer is scaled like the header and anchored at the page's bottom-left
                    // corner (0, 0).
                    footerB = BitmapFactory.decodeStream(getAssets().open("wis-footer.png"));
                    ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                    footerB.compress(Bitmap.CompressFormat.PNG, 100, stream2);
                    byte[] byteArray2 = stream2.toByteArray();
                    Image footer = Image.getInstance(byteArray2);


                    footer.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                    float x = 0 ;
                    float y =0 ;
                    footer.setAbsolutePosition(x, y);
                    doc.add(footer);

                }
                catch (IOException e)
                {
                    return;
                }


                String [] title = new String[]{"نمره کلی" ,  "خطاهای نگهداری", "خطاهای غیرنگهداری" , "شکست در ماندن قانون در دست اجرا" };
                // Counts are widened to float so that Math.round below returns an int and prints
                // no decimal point.
                float [] lessCounts = new float[]{overAllPointLess , negahDariLess , gheirNegahDariLess , failureToHoldTheLawLess};
                float [] eqCounts = new float[]{overAllPointEq , negahDariEq , gheirNegahDariEq , failureToHoldTheLawEq};
                String [] ownScores = new String[]{String.valueOf(overAllPoint) , String.valueOf(negahDari) , String.valueOf(gheirNegahDari),  String.valueOf(failureToHoldTheLaw)};
                // The table's own run direction is left unset, so cells fill the five columns left
                // to right in add order: the equal count lands leftmost and the scale name
                // rightmost, in the header row and in every data row.
                PdfPTable table6 = new PdfPTable(5);

                com.itextpdf.text.Paragraph tedadMasavi  = new com.itextpdf.text.Paragraph();
                tedadMasavi.setSpacingBefore(15);
                tedadMasavi.setSpacingAfter(15);
                tedadMasavi.setAlignment(Element.ALIGN_CENTER);
                tedadMasavi.setFont(font);
                tedadMasavi.add("تعداد افراد مساوی با شما");
                PdfPCell cellm1 = new PdfPCell(tedadMasavi);
                cellm1.setBorder(Rectangle.NO_BORDER);
                cellm1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(cellm1);

                com.itextpdf.text.Paragraph tedadAbove  = new com.itextpdf.text.Paragraph();
                tedadAbove.setSpacingBefore(15);
                tedadAbove.setSpacingAfter(15);
                tedadAbove.setAlignment(Element.ALIGN_CENTER);
                tedadAbove.setFont(font);
                tedadAbove.add("تعداد افراد بیشتر از شما");
                PdfPCell cell6 = new PdfPCell(tedadAbove);
                cell6.setBorder(Rectangle.NO_BORDER);
                cell6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(cell6);

                com.itextpdf.text.Paragraph tedadBelow  = new com.itextpdf.text.Paragraph();
                tedadBelow.setSpacingBefore(15);
                tedadBelow.setSpacingAfter(15);
                tedadBelow.setAlignment(Element.ALIGN_CENTER);
                tedadBelow.setFont(font);
                tedadBelow.add("تعداد افراد کمتر از شما");
                PdfPCell cell7 = new PdfPCell(tedadBelow);
                cell7.setBorder(Rectangle.NO_BORDER);
                cell7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(cell7);

                com.itextpdf.text.Paragraph shoma  = new com.itextpdf.text.Paragraph();
                shoma.setSpacingBefore(15);
                shoma.setSpacingAfter(15);
                shoma.setAlignment(Element.ALIGN_CENTER);
                shoma.setFont(font);
                shoma.add("رکورد شما");
                PdfPCell cell8 = new PdfPCell(shoma);
                cell8.setBorder(Rectangle.NO_BORDER);
                cell8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(cell8);

                com.itextpdf.text.Paragraph noe  = new com.itextpdf.text.Paragraph();
                noe.setSpacingBefore(15);
                noe.setSpacingAfter(15);
                noe.setAlignment(Element.ALIGN_CENTER);
                noe.setFont(font);
                noe.add("مقیاس");
                PdfPCell cell9 = new PdfPCell(noe);
                cell9.setBorder(Rectangle.NO_BORDER);
                cell9.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                table6.addCell(cell9);

                // Index i picks the same scale in title, lessCounts, eqCounts and ownScores, so those
                // four arrays must keep the same order: overall, negahDari, gheirNegahDari,
                // failureToHoldTheLaw.
                for ( int i =0 ; i<4 ; i++)
                {
                    com.itextpdf.text.Paragraph paragraph1 = new com.itextpdf.text.Paragraph();
                    paragraph1.setSpacingBefore(15);
                    paragraph1.setSpacingAfter(15);
                    paragraph1.setAlignment(Element.ALIGN_CENTER);
                    paragraph1.setFont(font);
                    paragraph1.add(String.valueOf(Math.round(eqCounts[i])));
                    com.itextpdf.text.pdf.PdfPCell cell11 = new com.itextpdf.text.pdf.PdfPCell(paragraph1);
                    // Rows 0 and 2 (overall and gheirNegahDari) get a magenta background on all
                    // five cells, striping the table.
                    if (i%2 == 0)
                    {
                        cell11.setBackgroundColor(BaseColor.MAGENTA);
                    }
                    cell11.setBorder(Rectangle.NO_BORDER);
                    cell11.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(cell11);

                    com.itextpdf.text.Paragraph paragraph2 = new com.itextpdf.text.Paragraph();
                    paragraph2.setSpacingBefore(15);
                    paragraph2.setSpacingAfter(15);
                    paragraph2.setAlignment(Element.ALIGN_CENTER);
                    paragraph2.setFont(font);
                    // Count above = whole - less - equal; for example whole 100, less 30 and equal
                    // 10 give 60.
                    paragraph2.add(String.valueOf(Math.round( whole - lessCounts[i] - eqCounts[i])));
                    PdfPCell cell12 = new PdfPCell(paragraph2);
                    if (i%2 == 0)
                    {
                        cell12.setBackgroundColor(BaseColor.MAGENTA);
                    }
                    cell12.setBorder(Rectangle.NO_BORDER);
                    cell12.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(cell12);

                    com.itextpdf.text.Paragraph paragraph3 = new com.itextpdf.text.Paragraph();
                    paragraph3.setSpacingBefore(15);
                    paragraph3.setSpacingAfter(15);
                    paragraph3.setAlignment(Element.ALIGN_CENTER);
                    paragraph3.setFont(font);
                    paragraph3.add(String.valueOf(Math.round( lessCounts[i])));
                    PdfPCell cell13 = new PdfPCell(paragraph3);
                    if (i%2 == 0)
                    {
                        cell13.setBackgroundColor(BaseColor.MAGENTA);
                    }
                    cell13.setBorder(Rectangle.NO_BORDER);
                    cell13.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(cell13);

                    com.itextpdf.text.Paragraph rekord = new com.itextpdf.text.Paragraph();
                    rekord.setSpacingBefore(15);
                    rekord.setSpacingAfter(15);
                    rekord.setAlignment(Element.ALIGN_CENTER);
                    rekord.setFont(font);
                    rekord.add(ownScores[i]);
                    PdfPCell cell14 = new PdfPCell(rekord);
                    if (i%2 == 0)
                    {
                        cell14.setBackgroundColor(BaseColor.MAGENTA);
                    }
                    cell14.setBorder(Rectangle.NO_BORDER);
                    cell14.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(cell14);

                    com.itextpdf.text.Paragraph item = new com.itextpdf.text.Paragraph();
                    item.setSpacingBefore(15);
                    item.setSpacingAfter(15);
                    item.setAlignment(Element.ALIGN_CENTER);
                    item.setFont(font);
                    item.add(title[i]);

                    PdfPCell cell15 = new PdfPCell(item);
                    if (i%2 == 0)
                    {
                        cell15.setBackgroundColor(BaseColor.MAGENTA);
                    }
                    cell15.setBorder(Rectangle.NO_BORDER);
                    cell15.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table6.addCell(cell15);
                }
                doc.add(table6);
            }


            // The interpretation page starts here whether or not the comparison page was written,
            // with the header and footer redrawn the same way.
            doc.newPage();

            Bitmap  headerB = null;
            try
            {

                headerB = BitmapFactory.decodeStream(getAssets().open("wis-header.png"));
                ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
                headerB.compress(Bitmap.CompressFormat.PNG, 100, stream3);
                byte[] byteArray3 = stream3.toByteArray();
                Image header = Image.getInstance(byteArray3);


                header.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                float x = 0 ;
                float y =PageSize.A4.getHeight()-doc.topMargin()+24;
                header.setAbsolutePosition(x, y);
                doc.add(header);


            }
            catch (IOException e)
            {
                return;
            }
            Bitmap  footerB = null;
            try
            {
                footerB = BitmapFactory.decodeStream(getAssets().open("wis-footer.png"));
                ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                footerB.compress(Bitmap.CompressFormat.PNG, 100, stream2);
                byte[] byteArray2 = stream2.toByteArray();
                Image footer = Image.getInstance(byteArray2);


                footer.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                float x = 0 ;
                float y =0 ;
                footer.setAbsolutePosition(x, y);
                doc.add(footer);

            }
            catch (IOException e)
            {
                return;
            }



            // Each text block from here on goes through paragraph, which appends to doc, so these
            // calls must stay between doc.open and doc.close.
            paragraph(14, "تفسیر آزمون");
            // The band is chosen from the raw overall score: 50 and above prints the set whose
            // summary heading is the low one, 35 to 49 the normal set, and 34 and below the high
            // set; a score of 40, for example, takes the middle branch.
            if ( finalPoint >= 50 ){
                paragraph(12, "فرآیند انتزاعی اولیه برای درک قانون تست کم است. در این صورت ممکن است صرفا توانایی درک قوانین کم باشد که احتمالا ناشی از هوش کم می باشد یا اینکه آسیب مغزی وجود دارد. فرد نمی تواند در تجربیات تکراری قوانین را پیدا کند.");
                paragraph(12, "استراتژی های حل مساله در فرد پایین است. احتمالا در برخورد با مشکلات سردرگم می شود و نمی تواند راه حل درست را برای آن ها پیدا کند.");
                paragraph(12, "در شرایطی که پاسخ نادرست می دهد قانون را تغییر نمی دهد. احتمالا فرد موضعی ثابت در برابر مسائل دارد. با همه مشکلات به یک گونه برخورد می کند که معمولا باعث حل نشده ماندن آن مشکلات می شود.");
                paragraph(12, "توانایی خودآموزی فرد کم است. نمی تواند با تکرار و تمرین در یادگیری مهارت ها به خوبی پیشرفت کند. احتمالا در تصمیم گیری ها مشکل دارد و وابسته به دیگران است.");
                paragraph(12, "ظرفیت حافظه برای نگهداری قوانین کم است. با توجه به میزان انحراف ممکن است مشکلات حافظه ای یا آسیب های مغزی وجود داشته باشد که حافظه را مختل می کند.");
                paragraph(12, "فرد نمی تواند وقتی احتمال انجام کاری وجود ندارد از آن دوری کند. به صورت بیمارگونه شیوه های قبلی را تکرار می کند و اصطلاحا \"درجامانده\" دارد. راه حل های قدیمی را برای مقابله با مساله های جدید به کار می برد که منجر به شکست می شود.");

                paragraph(14, "تفسیر کلی کم:");
                paragraph(12, "فرد در این آزمون نمره ای کمتر از نرمال دریافت کرده است. نمره کم می تواند نشانه ضعف حافظه، ضعف توانایی برنامه ریزی و انعطاف ناپذیری باشد. این مشکلات می تواند صرفا ویژگی های شخصی باشد یا اینکه ناشی از ضایعه مغزی باشند. احتمال آسیب بیشتر در منطقه پیشانی مغز (به خصوص پری فرونتال چپ) که مسئول برنامه ریزی و نظارت است، وجود دارد.");
                paragraph(12, "پیشنهاد می شود اگر سابقه تصادف، ضربه به سر یا ضایعه مغزی وجود دارد، به پزشک مراجعه شود تا بررسی بیشتر صورت بگیرد.");
                paragraph(12, "نکته: استفاده از این تست به تنهایی برای تشخیص آسیب مغزی به تنهایی اشتباه است و نتیجه گیری بر اساس آن اشتباه است. تشخیص قطعی در کنار تصویربرداری های پزشکی و دیگر آزمون ها صورت می گیرد.");
            } else if ( finalPoint > 34){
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

            // The last page holds the caption and the road picture.
            doc.newPage();

            headerB = null;
            try
            {

                headerB = BitmapFactory.decodeStream(getAssets().open("wis-header.png"));
                ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
                headerB.compress(Bitmap.CompressFormat.PNG, 100, stream3);
                byte[] byteArray3 = stream3.toByteArray();
                Image header = Image.getInstance(byteArray3);


                header.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                float x = 0 ;
                float y =PageSize.A4.getHeight()-doc.topMargin()+24;
                header.setAbsolutePosition(x, y);
                doc.add(header);


            }
            catch (IOException e)
            {
                return;
            }
            footerB = null;
            try
            {
                footerB = BitmapFactory.decodeStream(getAssets().open("wis-footer.png"));
                ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                footerB.compress(Bitmap.CompressFormat.PNG, 100, stream2);
                byte[] byteArray2 = stream2.toByteArray();
                Image footer = Image.getInstance(byteArray2);


                footer.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                float x = 0 ;
                float y =0 ;
                footer.setAbsolutePosition(x, y);
                doc.add(footer);

            }
            catch (IOException e)
            {
                return;
            }

            // The bus stays fixed at 50 and the car moves to the percentile from the reply;
            // drawMyImage returns null if any of its assets cannot be opened.
            Bitmap myBitmap = drawMyImage(50, overAllPointPercentile);
            paragraph(12, "جایگاه شما در مقیاس نمره کلی (اتوبوس: میانگین مردم- ماشین: جایگاه شما)");

            ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            byte[] byteArray1 = stream1.toByteArray();
            Image moveImage = Image.getInstance(byteArray1);


            // The picture fits within 585 by 271 points (842 / 2 - 150) and is anchored with its
            // lower-left corner at x 125, y 440.
            moveImage.scaleToFit(PageSize.A4.getWidth()-10,PageSize.A4.getHeight()/2-150);
            float x = 125 ;
            float y = 440 ;
            moveImage.setAbsolutePosition(x, y);
            doc.add(moveImage);

        }
        catch(DocumentException de)
        {
            // Document and IO errors are printed and then fall through to doc.close below.
            de.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }



        // Closing writes out the finished file, which the view button then opens.
        doc.close();
    }


    /**
     * Appends one centred right-to-left block at the given size in the embedded font, wrapped in a
     * one-cell borderless table like the cover blocks, with a trailing newline for extra gap. It
     * loads the font on every call, and its IOException and DocumentException reach createPDF's
     * handlers.
     */
    private void paragraph(int fontSize , String addMe  ) throws IOException, DocumentException {
        BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
        FontSelector fontSelector = new FontSelector();
        com.itextpdf.text.Paragraph paragraph = new com.itextpdf.text.Paragraph();
        Font font = new Font(bf, fontSize);
        font.setColor(BaseColor.BLACK);
        fontSelector.addFont(font);
        paragraph.setSpacingBefore(15);
        paragraph.setSpacingAfter(15);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        paragraph.setFont(font);
        paragraph.add(addMe);
        paragraph.add("\n");

        com.itextpdf.text.pdf.PdfPTable table = new com.itextpdf.text.pdf.PdfPTable(1);
        com.itextpdf.text.pdf.PdfPCell cell = new com.itextpdf.text.pdf.PdfPCell(paragraph);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.addCell(cell);
        doc.add(table);

    }



    /**
     * Copies overAllPoint into finalPoint before starting the request whose reply starts
     * generation, so the band value is in place before createPDF reads it.
     */
    private void calculate(){


        finalPoint = overAllPoint ;

        saveInDb();


    }


/**
 * Runs createPDF off the main thread, while onPreExecute and onPostExecute run on the main thread
 * and switch the progress bar and buttons around it. Each start creates a new instance because an
 * AsyncTask executes only once.
 */
private class DotheStuff extends AsyncTask<String , Void , String> {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Hides the retry button while the file is being written.
        button.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected String doInBackground(String... strings) {
        createPDF();
        return null;
    }

    @Override
    protected void onPostExecute(String Notused) {
        super.onPostExecute(Notused);
        // The message names the save folder and file, then repeats the code; 12345.pdf shows code
        // 12345.
        String firstText =  " فایل موردنظر در پوشه triangle/wis وبا نام " + filename   + " ذخیره شد. ";
        firstText +="\n" +
                "لطفا کد آزمون خود را یادداشت و نگهداری نمایید." +"\n\n" +
                "کد آزمون شما: " +filename.replaceAll(".pdf", "");
        textView.setText(firstText);
        button.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Revealing the view button only here ensures dir has been set by createPDF before
        // viewMyPdf can run.
        viewBtn.setVisibility(View.VISIBLE);


    }

}// do the stuff class

    /**
     * Starts generation at once when WRITE_EXTERNAL_STORAGE is held; otherwise it asks with
     * request code 1 and returns false, and the grant path resumes in onRequestPermissionsResult.
     * Runtime checks exist only from API 23, so below that the install-time grant is enough.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                // A fresh task instance each time, since one AsyncTask cannot be executed twice.
                new DotheStuff().execute("");
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            new DotheStuff().execute("");
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result whose first entry is granted starts generation whatever the request code; a
        // denial leaves the buttons as they were.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            new DotheStuff().execute("");

        }
    }



    /**
     * Draws the road asset into a same-sized bitmap, then the car at myPoint and the bus at
     * averagePoint. Scores from 0 to 100 map through eight bands that alternate straight runs,
     * where x moves linearly across 20 score points, with fixed turn spots drawn on a canvas
     * rotated 90 degrees about (300, 400). Returns null if an asset cannot be read.
     */
    private Bitmap drawMyImage(double averagePoint , double myPoint)
    {
        try {


            Bitmap jadde = BitmapFactory.decodeStream(getAssets().open("jadde.png"));
            Bitmap busBitmap = BitmapFactory.decodeStream(getAssets().open("bus.png"));
            Bitmap carBitmap = BitmapFactory.decodeStream(getAssets().open("car.png"));

            // createBitmap returns a mutable bitmap, which Canvas requires; bitmaps decoded from
            // assets are immutable by default.
            Bitmap tempBitmap = Bitmap.createBitmap(jadde.getWidth(), jadde.getHeight(), jadde.getConfig());
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawBitmap(jadde, new Matrix(), null);

            Bitmap updateBitmap = carBitmap;
            // Pixel offsets within the road bitmap; each Diff is the x travel over one 20-point
            // run and is negative when the run goes leftward.
            int topBlockX = 1640;
            int topBlockY = 1420;
            int topBlockDiff = -1500;

            int rightBlockX = 1360;
            int rightBlockY = 220;

            int bottemBlockX = 140;
            int bottemBlockY = 1030;
            int bottemBlockDiff = 920;

            int rightBlock2X=940;
            int rightBlock2Y=-980;

            int topBlock2X=1060;
            int topBlock2Y=620;
            int topBlock2Diff=-620;


            int rightBlock3X=540;
            int rightBlock3Y=-10;

            int bottemBlock2X=440;
            int bottemBlock2Y=220;
            int bottemBlock2Diff = 920;

            int rightBlock4X=200;
            int rightBlock4Y=-1270;

            int angle = 90;

            int temp;

            // For example myPoint 10 gives 10 / 20 * -1500 + 1640 = 890 on the first run, and 20
            // reaches 140.
            if (myPoint < 21)
            {
                temp = (int) (myPoint / 20.0 * topBlockDiff + topBlockX) ;
                canvas.drawBitmap(updateBitmap, temp, topBlockY, null);
            }
            else if (myPoint <24)
            {
                // The rotation stays on this canvas for any later draw on it, which is why the bus
                // gets its own fresh Canvas below.
                canvas.rotate(angle , 300 , 400);
                canvas.drawBitmap(updateBitmap, rightBlockX, rightBlockY, null);
            }
            else if (myPoint <41)
            {
                // For example myPoint 30 gives 10 / 20 * 920 + 140 = 600 on the second run at y
                // 1030.
                temp = (int) ((myPoint-20) / 20.0 * bottemBlockDiff + bottemBlockX) ;
                canvas.drawBitmap(updateBitmap, temp, bottemBlockY, null);
            }   else if (myPoint <44)
            {
                canvas.rotate(angle , 300 , 400);
                canvas.drawBitmap(updateBitmap, rightBlock2X, rightBlock2Y, null);
            } else if (myPoint <61)
            {
                temp = (int) ((myPoint-40) / 20.0 * topBlock2Diff + topBlock2X) ;
                canvas.drawBitmap(updateBitmap, temp, topBlock2Y, null);
            } else if (myPoint <64)
            {
                canvas.rotate(angle , 300 , 400);
                canvas.drawBitmap(updateBitmap, rightBlock3X, rightBlock3Y, null);
            } else if (myPoint <81)
            {
                temp = (int) ((myPoint-60) / 20.0 * bottemBlock2Diff + bottemBlock2X) ;
                canvas.drawBitmap(updateBitmap, temp, bottemBlock2Y, null);
            }
            else {
                canvas.rotate(angle , 300 , 400);
                // The last band spans 80 to 100 across -330 pixels from 200 in the rotated frame;
                // myPoint 90 gives 10 / 20 * -330 + 200 = 35.
                temp = (int) ((myPoint-80) / 20.0 * -330 + rightBlock4X) ;
                canvas.drawBitmap(updateBitmap, temp,rightBlock4Y, null);
            }

            //  میانگین مردم
            updateBitmap = busBitmap;
            // A new Canvas on the same bitmap starts without the rotation the car step may have
            // applied, so the bus uses unrotated coordinates unless its own band rotates.
            canvas = new Canvas(tempBitmap);
            canvas.drawBitmap(tempBitmap, new Matrix(), null);

            if (averagePoint < 21)
            {
                temp = (int) (averagePoint / 20.0 * topBlockDiff + topBlockX) ;
                canvas.drawBitmap(updateBitmap, temp, topBlockY, null);
            }
            else if (averagePoint <24)
            {
                canvas.rotate(angle , 300 , 400);
                canvas.drawBitmap(updateBitmap, rightBlockX, rightBlockY, null);
            }
            else if (averagePoint <41)
            {
                temp = (int) ((averagePoint-20) / 20.0 * bottemBlockDiff + bottemBlockX) ;
                canvas.drawBitmap(updateBitmap, temp, bottemBlockY, null);
            }   else if (averagePoint <44)
            {
                canvas.rotate(angle , 300 , 400);
                canvas.drawBitmap(updateBitmap, rightBlock2X, rightBlock2Y, null);
            } else if (averagePoint <61)
            {
                // With the fixed average of 50 passed by createPDF this branch runs: 10 / 20 *
                // -620 + 1060 = 750, so the bus sits at (750, 620).
                temp = (int) ((averagePoint-40) / 20.0 * topBlock2Diff + topBlock2X) ;
                canvas.drawBitmap(updateBitmap, temp, topBlock2Y, null);
            } else if (averagePoint <64)
            {
                canvas.rotate(angle , 300 , 400);
                canvas.drawBitmap(updateBitmap, rightBlock3X, rightBlock3Y, null);
            } else if (averagePoint <81)
            {
                temp = (int) ((averagePoint-60) / 20.0 * bottemBlock2Diff + bottemBlock2X) ;
                canvas.drawBitmap(updateBitmap, temp, bottemBlock2Y, null);
            }
            else {
                canvas.rotate(angle , 300 , 400);
                temp = (int) ((averagePoint-80) / 20.0 * -330 + rightBlock4X) ;
                canvas.drawBitmap(updateBitmap, temp,rightBlock4Y, null);
            }

            return  tempBitmap ;



        }catch (IOException io){io.printStackTrace();}
        return  null;
    }

    /**
     * Opens dir/filename in an external PDF viewer. Below API 23 it uses a plain file Uri inside a
     * chooser; from 23 on it uses a FileProvider content Uri and grants the viewer read access.
     * When no viewer is found it shows a toast.
     */
    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < 23) {

            File file = new File (dir, filename);
            File pdfFile = new File(file.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent openFile = Intent.createChooser(intent, "Open File");
            try {
                startActivity(openFile);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }

        }else {
            File file = new File (dir, filename);
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this folder, or getUriForFile throws IllegalArgumentException.
            Uri pdfPath = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".my.package.name.provider", file);

            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfOpenintent.setDataAndType(pdfPath, "application/pdf");

            try {
                startActivity(pdfOpenintent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB" , e.toString());
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to this activity's
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back starts MainActivity as a new activity and finishes this one.
        startActivity(new Intent(DoneWis.this , MainActivity.class));
        finish();


}


}// activity
