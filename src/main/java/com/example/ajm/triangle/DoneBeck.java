/*
 * Scores a 21-answer test passed in through the launching Intent and writes the result as a
 * two-page A4 PDF on external storage, which the user can then open. onCreate reads the name, age,
 * gender, answer string and code, and calculate sums the answers into point. The first button asks
 * for storage-write permission, and the one DotheStuff task then runs creatPDF off the main
 * thread. creatPDF sets dir and failed, which onPostExecute and viewMyPdf read. The view button
 * only appears after a successful build, so dir is set before viewMyPdf uses it.
 */
package com.example.ajm.triangle;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.android.volley.RequestQueue;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DoneBeck extends AppCompatActivity {
    Button button,viewBtn;
    TextView textView;
    Document doc;
    String strAns="";
    ProgressBar progressBar;
    int c;
    int point;
    private File dir;
    String filename;
    private RequestQueue requestQueue;
    private String sabeghe;
    /**
     * One task instance made in onCreate; both the direct permission path and the permission
     * callback start this same object.
     */
    DotheStuff dotheStuff ;
    /**
     * Set only by creatPDF's catch block and read in onPostExecute to choose between the error
     * text and the success message.
     */
    boolean failed;
    /**
     * One slot per question, holding the numeric value of the matching character in the answer
     * string.
     */
    int[] savedAnswers = new int[21];
    String strName,strAge,strGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_beck);

        // The view button stays hidden until onPostExecute reports a successful build.
        viewBtn=(Button) findViewById(R.id.viewPdfBtn);
        viewBtn.setVisibility(View.GONE);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewMyPdf();
            }
        });
    dotheStuff = new DotheStuff();

        button = (Button) findViewById(R.id.donBeckBtn);
        progressBar= (ProgressBar) findViewById(R.id.doneBeckPb);
        textView= (TextView) findViewById(R.id.doneBeckTv);
        // Hidden until calculate finishes, so the PDF cannot be requested before point is
        // computed.
        button.setVisibility(View.GONE);

        strName = getIntent().getStringExtra("name");
        strAge = getIntent().getStringExtra("age");
        strGender = getIntent().getStringExtra("gender");
        sabeghe=getIntent().getStringExtra("sabeghe");
        strAns=getIntent().getStringExtra("ans");
        // The code extra becomes the PDF file name; elsewhere the ".pdf" part is removed again
        // wherever the code is displayed.
        filename = getIntent().getStringExtra("code")+".pdf";
        // The answer extra must hold at least 21 characters, or the loop below indexes past the
        // array.
        char[] charArray=strAns.toCharArray();
        for(int i=1;i<22;i++)
        {
            // Subtracting the character '0' turns each digit into its number, so '3' becomes 3.
            savedAnswers[i-1] = charArray[i-1] - '0';
        }
        // Absent details become "-" so the PDF shows a placeholder rather than "null". Gender
        // values other than male and female are kept as given.
        if (strAge == null)
            strAge = "-";
        if (strName == null || strName.equals(""))
            strName = "-";
        if (strGender == null || strGender.equals(""))
            strGender = "-";
        else {
            if (strGender.equals("male"))
                strGender = "مذکر";
            else if (strGender.equals("female"))
                strGender = "مونث";
        }
        textView.append("\n");
        textView.append("کد شما: ");
        textView.append(filename.replaceAll(".pdf", ""));

        calculate();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStoragePermissionGranted();
            }
        });
    }

    /**
     * Adds up all 21 answers, then subtracts 21, one per question. For example, 21 answers of '2'
     * sum to 42 and give a score of 21. The point field starts at 0, so this must run only once.
     */
    private void calculate() {
        for(int k=0;k<21;k++)
        {
            Log.i("BBBBBB","the "+(k+1)+ " is "+savedAnswers[k]);
        }
        for (int i = 0; i < 21; i++) {
            point= point +savedAnswers[i];
        }
        point=point-21;
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }
    /**
     * From API 23 the permission is checked at runtime. If it is already granted, the PDF task
     * starts at once. Otherwise request code 1 is sent and onRequestPermissionsResult starts the
     * task when the user allows it.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                dotheStuff.execute("");
                return true;
            } else {
                Log.v("PPPPPPp","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PPPPPPp","Permission is granted");
            dotheStuff.execute("");
            return true;
        }
    }
    /**
     * Builds the PDF at /triangle/bek/<code>.pdf under external storage. It runs on the AsyncTask
     * worker thread, so it must not touch views. The doc field is shared with paragraph, which
     * appends to it.
     */
    public void creatPDF(){

        // A4 with margins of 36pt left, right and bottom, and 90pt at the top.
        doc = new Document(PageSize.A4, 36, 36, 90, 36);
        try {


            File direct = Environment.getExternalStorageDirectory();
            dir = new File(direct.getAbsolutePath() + "/triangle/bek");
            if (!dir.exists()) {
                dir.mkdirs();
            }


            File file=new File(dir,filename);
            FileOutputStream fOut = new FileOutputStream(file);


            PdfWriter writer = PdfWriter.getInstance(doc, fOut);



            doc.open();

            doc.add(new Chunk(""));

            try {

                // Each asset image is decoded to a Bitmap and re-encoded as PNG bytes for iText's
                // Image.getInstance.
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("bek.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                // With A4 at 842pt high and a 90pt top margin, the cover image sits at y = 842/3 +
                // 45 - 12, about 313.7pt from the bottom.
                myImg.setAbsolutePosition(0,PageSize.A4.getHeight()/3+doc.topMargin()/2-12);
                doc.add(myImg);


            } catch (IOException e) {
                Log.i("BBBBBB","2q2"+e.toString());
                return;
            }


            // An Identity-H encoded, embedded font gives Unicode glyph coverage for the Persian
            // text.
            BaseFont bf=BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);

            FontSelector sel = new FontSelector();

            Font font16 = new Font(bf, 16f);
            font16.setColor(BaseColor.BLACK);

            sel.addFont(font16);



            Paragraph paragraph0 = new Paragraph();
            paragraph0.setSpacingBefore(15);
            paragraph0.setSpacingAfter(15);
            paragraph0.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph0.setFont(font16);
            // The 34 blank lines push the personal details below the cover image drawn at a fixed
            // position above.
            paragraph0.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            PdfPTable table0 = new PdfPTable(1);
            PdfPCell pdfCell0 = new PdfPCell(paragraph0);
            pdfCell0.setBorder(Rectangle.NO_BORDER);
            // The right-to-left direction is set on the table cell because iText applies run
            // direction inside table cells, not to plain paragraphs.
            pdfCell0.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table0.addCell(pdfCell0);
            doc.add(table0);
            Paragraph pragraph = new Paragraph();
            pragraph.setSpacingBefore(15);
            pragraph.setSpacingAfter(15);
            pragraph.setAlignment(Paragraph.ALIGN_CENTER);
            pragraph.setFont(font16);
            pragraph.add("نام و نام خانوادگی: "+strName);
            PdfPTable titleTable = new PdfPTable(1);
            PdfPCell pdfTitle = new PdfPCell(pragraph);
            pdfTitle.setBorder(Rectangle.NO_BORDER);
            pdfTitle.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            titleTable.addCell(pdfTitle);
            doc.add(titleTable);




            Paragraph paragraph1 = new Paragraph();
            paragraph1.setSpacingBefore(15);
            paragraph1.setSpacingAfter(15);
            paragraph1.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph1.setFont(font16);
            paragraph1.add("سن:  "+strAge);
            PdfPTable table1 = new PdfPTable(1);
            PdfPCell pdfCell1 = new PdfPCell(paragraph1);
            pdfCell1.setBorder(Rectangle.NO_BORDER);
            pdfCell1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table1.addCell(pdfCell1);
            doc.add(table1);

            Paragraph paragraph2 = new Paragraph();
            paragraph2.setSpacingBefore(15);
            paragraph2.setSpacingAfter(15);
            paragraph2.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph2.setFont(font16);
            paragraph2.add("جنسیت: "+strGender);
            PdfPTable table2 = new PdfPTable(1);
            PdfPCell pdfCell2 = new PdfPCell(paragraph2);
            pdfCell2.setBorder(Rectangle.NO_BORDER);
            pdfCell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table2.addCell(pdfCell2);
            doc.add(table2);

            Paragraph paragraph3 = new Paragraph();
            paragraph3.setSpacingBefore(15);
            paragraph3.setSpacingAfter(15);
            paragraph3.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph3.setFont(font16);
            // The timestamp uses the device's default locale and time zone.
            paragraph3.add("تاریخ و ساعت: "+DateFormat.getDateTimeInstance().format(new Date()));
            PdfPTable table3 = new PdfPTable(1);
            PdfPCell pdfCell3 = new PdfPCell(paragraph3);
            pdfCell3.setBorder(Rectangle.NO_BORDER);
            pdfCell3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table3.addCell(pdfCell3);
            doc.add(table3);

            Paragraph paragraph4 = new Paragraph();
            paragraph4.setSpacingBefore(15);
            paragraph4.setSpacingAfter(15);
            paragraph4.setAlignment(Paragraph.ALIGN_CENTER);
            paragraph4.setFont(font16);
            paragraph4.add("کد آزمون: "+"bek-"+filename.replaceAll(".pdf",""));
            PdfPTable table4 = new PdfPTable(1);
            PdfPCell pdfCell4 = new PdfPCell(paragraph4);
            pdfCell4.setBorder(Rectangle.NO_BORDER);
            pdfCell4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table4.addCell(pdfCell4);
            doc.add(table4);






            // The second page holds the header and footer images, the score, the interpretation
            // image, advice text and the answers table.
            doc.newPage();


            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("bek-header.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                // The header is placed at 842 - 90 + 24 = 776pt, inside the top margin.
                myImg.setAbsolutePosition(0,PageSize.A4.getHeight()-doc.topMargin()+24);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("bek-footer.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight()*2/3);
                myImg.setAbsolutePosition(0,0);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }

            paragraph(20,"امتیاز شما: "+String.valueOf(point),"#000000");

            try {

                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("bek-tafsir.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image myImg = Image.getInstance(stream.toByteArray());
                myImg.scaleToFit(PageSize.A4.getWidth()/2,PageSize.A4.getHeight()*3/4);
                // The interpretation image is placed at x = 595/3 - 30, about 168.3pt, and y =
                // 842*2/3 - 50, about 511.3pt.
                myImg.setAbsolutePosition(PageSize.A4.getWidth()/3-30,PageSize.A4.getHeight()*2/3-50);
                doc.add(myImg);
            } catch (IOException e) {
                return;
            }

            // These blank lines leave room below the interpretation image before the advice text.
            paragraph(18,"\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n","#000000");
            paragraph(16,"در صورتی که امتیاز شما از 17 بالاتر بود با روانشناس یا روانپزشک مشورت کنید.","#000000");
            paragraph(18,"\n\n","#000000");
            paragraph(14,"پاسخ های شما:","#000000");

            PdfPTable qTable = new PdfPTable(6);

            Font font8 = new Font(bf, 8f);
            font8.setColor(BaseColor.BLACK);
            sel.addFont(font8);

            // answers laid out column-wise: 4 rows x 6 columns, unused cells left empty
            int inDex=0;
            // Tracing the index i*4+j, row j=1 holds 1, 5, 9, 13, 17, 21 and row j=2 holds 2, 6,
            // ..., 18, 22. Indexes 22 to 24 get empty cells, so the table has exactly 24 cells and
            // every row is complete.
            for(int j=1;j<=4;j++) {
                for (int i = 0; i < 6; i++) {
                    inDex=i * 4 + j;
                    if(inDex<22){
                        Paragraph paragraphQ = new Paragraph();
                        paragraphQ.setSpacingBefore(15);
                        paragraphQ.setSpacingAfter(15);
                        paragraphQ.setAlignment(Paragraph.ALIGN_CENTER);
                        paragraphQ.setFont(font8);
                        paragraphQ.add("(" + (i * 4 + j) + "):'" + savedAnswers[inDex - 1 ] + "'");

                        PdfPCell pdfCellQ = new PdfPCell(paragraphQ);
                        pdfCellQ.setBorder(Rectangle.NO_BORDER);
                        pdfCellQ.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        qTable.addCell(pdfCellQ);
                    }
                    else{
                        Paragraph paragraphQ = new Paragraph();
                        paragraphQ.setSpacingBefore(15);
                        paragraphQ.setSpacingAfter(15);
                        paragraphQ.setAlignment(Paragraph.ALIGN_CENTER);
                        paragraphQ.setFont(font8);
                        paragraphQ.add("");

                        PdfPCell pdfCellQ = new PdfPCell(paragraphQ);
                        pdfCellQ.setBorder(Rectangle.NO_BORDER);
                        pdfCellQ.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
                        qTable.addCell(pdfCellQ);
                    }

                }


            }

            doc.add(qTable);

        } catch (DocumentException | IOException de) {
            // A document or I/O failure marks the build as failed. The document is still closed
            // after the catch.
            de.printStackTrace();
            failed = true;
        }



        doc.close();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only the first result is checked, since the request asks for a single permission. The
        // request code is not compared.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            Log.v("PPPPP","Permission: "+permissions[0]+ "was "+grantResults[0]);
            dotheStuff.execute("");
        }
    }
    /**
     * Moves PDF creation off the main thread. onPreExecute and onPostExecute run on the UI thread
     * and switch the progress bar and buttons.
     */
    private class DotheStuff extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            // Any outcome is reported through the failed field, so the result string is always
            // null.
            creatPDF();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (failed) {
                progressBar.setVisibility(View.GONE);
                textView.setText("خطا در ساخت فایل");
                return;
            }
            String msg =" فایل موردنظر در پوشه triangle/bek وبا نام "+filename + " ذخیره شد. ";
            msg +="\nلطفا کد آزمون خود را یادداشت و نگهداری نمایید.\n\nکد آزمون شما: "+filename.replaceAll(".pdf","");
            textView.setText(msg);
            button.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            viewBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one line of text as a borderless one-column right-to-left table, like the detail rows
     * in creatPDF. The base font is loaded again on each call, and the text is always black. It
     * must be called while doc is open.
     */
    private void paragraph(int mSize, String mText,String color)throws IOException, DocumentException {
        BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
        FontSelector sel = new FontSelector();
        Paragraph paragraph1 = new Paragraph();
        Font font1 = new Font(bf,mSize);
        font1.setColor(BaseColor.BLACK);
        sel.addFont(font1);
        paragraph1.setSpacingBefore(15);
        paragraph1.setSpacingAfter(15);
        paragraph1.setAlignment(Paragraph.ALIGN_CENTER);
        paragraph1.setFont(font1);
        paragraph1.add(mText);
        // The trailing newline adds a little extra height below each line.
        paragraph1.add("\n");

        PdfPTable table = new PdfPTable(1);
        PdfPCell pdfCell = new PdfPCell(paragraph1);
        pdfCell.setBorder(Rectangle.NO_BORDER);
        pdfCell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        table.addCell(pdfCell);
        doc.add(table);

    }

    private void viewMyPdf() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            File file;
            // dir is set only in creatPDF, so this relies on the view button appearing only after
            // a successful build.
            file = new File(dir, filename);
            File pdfFile = new File(file.getPath());
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Intent intent = Intent.createChooser(pdfIntent, "Open File");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file;
            file = new File(dir, filename);
            // The authority must match a FileProvider registered for this package. Otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(
                    DoneBeck.this,
                    getApplicationContext()
                            .getPackageName() + ".my.package.name.provider",
                    file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("BBBBB",e.toString());
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }

        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its custom font settings apply to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // Back returns to MainActivity explicitly, and this screen is finished.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
