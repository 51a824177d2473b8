package com.example.ajm.triangle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity that turns the stored SCL-90 answers and scores into a multi-page PDF under
 * triangle/scl on external storage. When the PDF is written it swaps the progress UI for the view
 * button. creatPDF reads the score fields as they stand and derives none of them.
 */
public class DoneSCL extends AppCompatActivity {
    double ANX;
    double DEP;
    double DEPt;
    double GSI;
    double HOS;
    double I_S;
    double O_C;
    double PAR;
    double PHOB;
    double PSDI;
    double PST;
    double PSY;
    double SOM;
    int anx;
    Button button;
    int dep;
    File dir;
    String filename;
    int hos;
    int i_s;
    int num1;
    int num2;
    int num3;
    int num4;
    int num5;
    int o_c;
    int par;
    int phob;
    ProgressBar progressBar;
    int psy;
    int som;
    int strAge;
    String strGender;
    String strName;
    TextView textView;
    Button viewBtn;
    double wANXt;
    double wDEPt;
    double wGSIt;
    double wHOSt;
    double wI_St;
    double wO_Ct;
    double wPARt;
    double wPHOBt;
    double wPSDIt;
    double wPSTt;
    double wPSYt;
    double wSOMt;
    /**
     * The answer to item n is stored at index n - 1. The tables in this class read indexes 0 to 89
     * only.
     */
    int[] savedAnswers = new int[91];

    // Builds the SCL-90 PDF report and shows where it was saved.
    private void creatPDF() {

        // The constructor margins are replaced on the next line before open(), so even the first
        // page uses left 20, right 20, top 91 and bottom 60. The top margin of 91 also feeds the
        // image positions below.
        Document document = new Document(PageSize.A4, 36, 36, 90, 36);
        document.setMargins(20, 20, 91, 60);

//------------------------------------store pdf-----------------------------------
        try {
            // The report goes to the root of shared external storage, so storage permission must
            // already be granted. In this class the method is called only from
            // onRequestPermissionsResult after a grant.
            File path = Environment.getExternalStorageDirectory();
            dir = new File(path.getAbsolutePath() + "/triangle/scl");
            if (!dir.exists()) {
                // Creates both folder levels on first use.
                dir.mkdirs();
            }
            // FileOutputStream truncates an existing file of the same name, so reusing a filename
            // replaces the earlier report.
            File file = new File(dir, filename);
            // The writer must be attached before open(); a document opened without a writer
            // produces no file output.
            PdfWriter.getInstance(document, new FileOutputStream(file));

            //------------------------------------open pdf-----------------------------------
            document.open();
            document.add(new Chunk(""));
//------------------------------------fill pdf-----------------------------------
            try {
                // iText cannot take an Android Bitmap directly. Each asset image is therefore
                // decoded and re-encoded as PNG bytes for Image.getInstance. PNG is lossless, so
                // the quality value 100 has no effect.
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("scl_first_page.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // Fits the image within the full A4 width (595 pt) and two thirds of the A4 height
                // (about 561 pt), keeping its aspect ratio.
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                // The bottom edge sits at 842 / 3 + 91 / 2 - 12, about 314 pt above the page
                // bottom. Absolute images do not move flowing text, so the blank lines added next
                // keep the cover text clear of the image.
                image.setAbsolutePosition(0, (PageSize.A4.getHeight() / 3) + document.topMargin() / 2 - 12);
                document.add(image);
            } catch (IOException e) {
                return;
            }

            FontSelector selector = new FontSelector();
            // Identity-H with embedding turned on lets iText write Unicode glyphs that the
            // standard PDF fonts lack. Every font below is built from this one BaseFont at a
            // different size.
            BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
            Font f = new Font(bf, 16);
            f.setColor(BaseColor.BLACK);
            selector.addFont(f);

            // iText applies right-to-left run direction only to text inside a PdfPCell or a
            // ColumnText. That is why each line of text is wrapped in its own one-column,
            // borderless table rather than added as a bare paragraph.
            PdfPTable t1 = new PdfPTable(1);
            Paragraph p1 = new Paragraph();
            p1.setSpacingBefore(15);
            p1.setSpacingAfter(15);
            p1.setAlignment(Paragraph.ALIGN_CENTER);
            p1.setFont(f);
            // Thirty-four blank lines push the cover text below the cover image.
            p1.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

            PdfPCell c1 = new PdfPCell(p1);
            c1.setBorder(Rectangle.NO_BORDER);
            c1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t1.addCell(c1);
            document.add(t1);

            if (!strName.equals("")) {
                String fullName = strName;
            }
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
            // An age of 0 stands for "not given" and prints as "-".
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
            // strGender must be non-null, because it is dereferenced here. Any value other than
            // exactly "male", including a different letter case, gets the second label.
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
            // The printed test code is "scl-" followed by the file name with ".pdf" removed. The
            // same code is shown on screen when the build finishes.
            p8.add("\u06a9\u062f \u0622\u0632\u0645\u0648\u0646: scl-" + filename.replaceAll(".pdf", ""));
            PdfPCell c8 = new PdfPCell(p8);
            c8.setBorder(Rectangle.NO_BORDER);
            c8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t8.addCell(c8);
            document.add(t8);

            // Each page after the cover gets its own header and footer. Absolute images are placed
            // on the current page only, so they are added again after every newPage().
            document.newPage();

//for page 2+
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("header3.png"));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3);
                // With a top margin of 91, the header's bottom edge is at 842 - 91 + 24 = 775 pt.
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
                // The footer is anchored to the page's bottom edge, inside the 60 pt bottom
                // margin.
                image.setAbsolutePosition(0, 0);
                document.add(image);
            } catch (IOException e) {
                return;
            }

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

            // The labels are listed right to left. The loop below reads this array back to front,
            // so the last label lands in the leftmost wide column, above SOM in the table
            // underneath. Each label is followed by an empty string for the narrow column beside
            // it. The array must keep 18 entries to fill the 18 columns.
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
            // Columns alternate narrow (1) and wide (10). Reading the array backwards puts an
            // empty string in each narrow column and a label in each wide one.
            float[] columnWidth = new float[]{1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10, 1, 10};
            t12.setWidths(columnWidth);

            for (int i = 0; i < points.length; i++) {
                Paragraph p12 = new Paragraph();
                p12.setSpacingBefore(15);
                p12.setSpacingAfter(15);
                p12.setAlignment(Paragraph.ALIGN_CENTER);
                p12.setFont(myCustomFont);
                p12.add(points[points.length - i - 1]);
                PdfPCell c = new PdfPCell(p12);
                // Shades column pairs 0, 2, 4, 6 and 8. These are the same pairs that j % 2 == 0
                // shades in the scoring table below, so the shading lines up down the page.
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

            // Eighteen equal columns make nine (item number, answer) pairs. Each loop below adds
            // nine pairs, which is exactly one full row. Column pair j holds the same scale in
            // every row: SOM, O-C, I-S, DEP, ANX, HOS, PHOB, PAR, PSY from left to right.
            PdfPTable t13 = new PdfPTable(18);
            columnWidth = new float[]{5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f
                    , 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f};
            t13.setWidths(columnWidth);

            // Header row: in each pair the first cell heads the item numbers and the second heads
            // the answers.
            for (int j = 0; j < 9; j++) {
                Log.i("LLLLL", String.valueOf(j));
                Paragraph p13 = new Paragraph();
                p13.setSpacingBefore(15);
                p13.setSpacingAfter(15);
                p13.setAlignment(Paragraph.ALIGN_CENTER);
                p13.setFont(myCustomFont);
                p13.add("\u0633\u0648\u0627\u0644");
                PdfPCell c = new PdfPCell(p13);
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

            // Each of these row tables gives, at entry j, a 1-based item number belonging to the
            // scale in column pair j. Its answer is read from savedAnswers[n - 1]. Reading down
            // column 0 across all rows gives SOM's items: 1, 4, 12, 27, 40, 42, 48, 49, 52, 53, 56
            // and 58.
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
            // From this row on, -1 marks a scale that has run out of items. Both cells of that
            // pair stay blank, and savedAnswers is not indexed, because -1 - 1 would fall outside
            // the array.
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

            // Only column pair 3 has an item in this row. DEP, with 13 items, is the longest
            // column.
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

            // Sums row. Its order must match the column pairs above and the dataPoint row below.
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

            // Means row, in the same order as the sums row. Each value is rounded to two places by
            // round().
            double[] dataPoint = new double[]{SOM, O_C, I_S, DEP, ANX, HOS, PHOB, PAR, PSY};
            // A 7 pt font is used for the label cell of each pair in this row. The value cells
            // keep the 10 pt font.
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
            // The three global indices are printed rounded to two places beneath the scoring
            // table.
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
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            ArrayList<Entry> emptyValues = new ArrayList<>();
            new LineDataSet(emptyValues, "Data set");

            // The nine scales sit at x = 1 to 9. The three indices sit at x = 10 to 12 in a
            // separate data set, so no line joins PSY to GSI.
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
            // Both y axes span T = 30 to 90. With 7 forced labels, the ticks fall every 10 points.
            leftAxis.setAxisMinimum(30f);
            leftAxis.setAxisMaximum(90f);
            leftAxis.setLabelCount(7, true);
            rightAxis.setAxisMinimum(30f);
            rightAxis.setAxisMaximum(90f);
            rightAxis.setLabelCount(7, true);
            // x runs from 0 to 13 so the first and last points are not on the chart edge. The
            // label array has an empty string at 0 and at 13 for those two ends.
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(13f);
            xAxis.setLabelCount(13);

            // Reference lines are drawn across the profile at T = 50 and T = 65.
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

            // The formatter indexes this array by (int) value, so it needs an entry for every
            // whole x from 0 to 13, which is 14 entries.
            final String[] gWithJamaFurure = {"", "SOM", "O-C", "I-S", "DEP",
                    "ANX", "HOS", "PHOB",
                    "PAR", "PSY", "GSI", "PSDI", "PST", ""};
            // Labels are drawn rotated by 270 degrees, reading bottom to top.
            xAxis.setLabelRotationAngle(270f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return gWithJamaFurure[(int) value];
                }

                public int getDecimalDigits() {
                    return 0;
                }
            });

            // The chart is never attached to a window, so it must be measured and laid out by hand
            // before getChartBitmap(); an unmeasured view has zero size. The width is set to the
            // A4 height (842) and the height to the A4 width (595), which gives the chart
            // landscape proportions.
            lineChart.measure(View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
            lineChart.layout(0, 0, lineChart.getMeasuredWidth(), lineChart.getMeasuredHeight());
            ByteArrayOutputStream chartStream = new ByteArrayOutputStream();
            lineChart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, chartStream);

            Image chartImage = Image.getInstance(chartStream.toByteArray());
            chartImage.setAlignment(Image.ALIGN_CENTER);
            // This fit is limited by width: an 842 × 595 image scaled to 595 pt wide comes out
            // about 420 pt high, under the 549 pt height limit.
            chartImage.scaleToFit(PageSize.A4.getWidth(), 2 * PageSize.A4.getHeight() / 3 - 12);
            // The bottom edge sits at 842 / 3 + 91 / 2 + 20, about 346 pt, so the top, at about
            // 767 pt, stays below the 775 pt header.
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
            // Thirty-seven blank lines push the title and the T-score table below the chart image.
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

            // Each row has one label cell plus twelve value cells. propertiesScader and
            // TValueNumbers must both keep 12 entries, because iText leaves out a final row that
            // is not completely filled.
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

            // Same order as propertiesScader and as the chart's x positions. These values are
            // printed at full double precision, not through round().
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
                // The banner's bottom edge is at 842 - 91 - 10 = 741 pt. It is fitted within half
                // the page width and a tenth of its height, 297.5 × 84.2 pt.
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

            // This 14 pt blue font applies only to text added while it is set. Phrase.add(String)
            // takes the paragraph's font at the moment of the call, so switching to myCustomFont20
            // below makes everything after the heading 11 pt black.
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
            ppNavar.add(String.valueOf(DEPt));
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

            // Six columns by fifteen rows show items 1 to 90 exactly. Cell (i, j) holds item i * 6
            // + j + 1, read from savedAnswers[i * 6 + j]. For example, i = 2, j = 3 is item 16 at
            // index 15, and with answer 3 it prints "'3' :(16)".
            PdfPTable table2 = new PdfPTable(6);
            for (int i = 0; i < 15; i++) {
                for (int j = 0; j < 6; j++) {
                    Paragraph pClan = new Paragraph();
                    pClan.setSpacingBefore(15);
                    pClan.setSpacingAfter(15);
                    pClan.setAlignment(Paragraph.ALIGN_CENTER);
                    pClan.setFont(myCustomFont23);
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

            // The legend cells run from value 4 down to 0, so a right-to-left reader meets 0
            // first.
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

            // data follows the answer-count order: row k of the count table and slice k of the pie
            // both use num(k + 1).
            int[] data = new int[]{num1, num2, num3, num4, num5};

            PdfPTable tt = new PdfPTable(1);
            myCustomFont23.setColor(BaseColor.BLACK);
            selector.addFont(myCustomFont23);
            Paragraph ph = new Paragraph();
            ph.setSpacingBefore(10);
            ph.setSpacingAfter(10);
            ph.setAlignment(Paragraph.ALIGN_CENTER);
            ph.setFont(myCustomFont23);
            // Nineteen blank lines lower the count table on the page.
            ph.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
            PdfPCell ccc = new PdfPCell(ph);
            ccc.setBorder(Rectangle.NO_BORDER);
            ccc.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            tt.addCell(ccc);
            document.add(tt);

            // Three columns in a 1:1:5 ratio hold a label, a count and an empty wide cell. Cells
            // are added three per row, 18 in all, so every row is complete.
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
            yValue.add(new PieEntry(num1, 0));
            yValue.add(new PieEntry(num2, 1));
            yValue.add(new PieEntry(num3, 2));
            yValue.add(new PieEntry(num4, 3));
            yValue.add(new PieEntry(num5, 4));

            // Slices show each count as a share of the total. For example, counts 45, 27, 9, 6 and
            // 3 (sum 90) show as 50, 30, 10, 6.7 and 3.3 percent.
            pieChart.setUsePercentValues(true);

            PieDataSet dataSet = new PieDataSet(yValue, "values");
            pieChart.getLegend().setEnabled(false);
            pieChart.getDescription().setEnabled(false);

            PieData data1 = new PieData(dataSet);
            data1.setValueFormatter(new PercentFormatter());

            pieChart.setData(data1);

            data1.setValueTextColor(Color.WHITE);

            // One colour per slice, in num1 to num5 order.
            int[] colors = new int[]{Color.parseColor("#ffc100"), Color.parseColor("#ff9a00"),
                    Color.parseColor("#ff7400"), Color.parseColor("#ff4d00"), Color.parseColor("#ff0000")};
            ArrayList<Integer> tf = new ArrayList<>();
            for (int color : colors) {
                tf.add(color);
            }
            dataSet.setColors(tf);

            View view = pieChart;
            // Same off-screen measure and layout as the line chart; without it the pie would have
            // zero size.
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            pieChart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream2);

            Image image = Image.getInstance(stream2.toByteArray());
            image.setAlignment(Image.ALIGN_CENTER);
            // Fitted within a third of the page width and a fifth of its height: the 842 × 595
            // bitmap comes out about 198 × 140 pt. It is placed right of the page centre, 120 pt
            // above the bottom.
            image.scaleToFit(PageSize.A4.getWidth() / 3, PageSize.A4.getHeight() / 5);
            image.setAbsolutePosition((PageSize.A4.getWidth() / 2) + 20, 120);
            document.add(image);

            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("palette1.png"));
                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream1);
                Image image3 = Image.getInstance(stream1.toByteArray());
                // image.getHeight() returns the pie image's unscaled height, not the size set by
                // scaleToFit above.
                image3.scaleToFit(50, image.getHeight() / 5 - 20);
                image3.setAbsolutePosition((PageSize.A4.getWidth() / 2) - 20, 155);
                document.add(image3);
            } catch (IOException e) {
                return;
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing flushes the PDF to the file. The DocumentException and IOException handlers
        // above only print the stack trace and then fall through to this close.
        document.close();
        // new Handler() binds to the calling thread's Looper, so creatPDF must run on a thread
        // that has one. The UI update is posted back to that thread and runs after a 50 ms delay.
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
     * Rounds half up to the given number of decimal places. For example, round(2.456, 2)
     * multiplies by 100 to get 245.6, rounds that to 246 and divides back to 2.46. A negative
     * places value throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        // From 19 places on, 10^places exceeds the long range and the cast clamps it to
        // Long.MAX_VALUE.
        double factor = (long) Math.pow(10, places);
        // Math.round returns a long, so a product beyond the long range is clamped as well.
        return Math.round(value * factor) / factor;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the arrays are empty when the request was interrupted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Every request code is handled the same way. Only the first permission's result
            // decides whether the report is built.
            Log.v("PPPPP", "Permission: " + permissions[0] + "was " + grantResults[0]);
            creatPDF();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity. MainActivity is then started explicitly, so
        // back from here always leads there.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
