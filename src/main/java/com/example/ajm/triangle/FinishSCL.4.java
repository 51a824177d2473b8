package com.example.ajm.triangle;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This is the final screen of the SCL test. It builds a multi-page A4 PDF report from the answers
 * and scores already held in the fields and writes it under triangle/scl on external storage. It
 * then swaps the progress bar for a message that gives the file name and the test code. Within
 * this class, creatPDF is called only from onRequestPermissionsResult, once the first requested
 * permission is granted.
 */
public class FinishSCL extends AppCompatActivity {
    /**
     * Name of the output file inside triangle/scl. With ".pdf" removed, it is also the test code
     * shown on the cover and in the final message.
     */
    String filename;

    /**
     * Per-scale integer values printed in the total row of the scoring table. Inside creatPDF
     * several of these names are hidden by local item arrays, so they are read there through this.
     */
    int anx,dep,hos,i_s,phob,par,psy;
    /**
     * num1..num5 are the counts printed against answer levels 0 to 4 on the last page, and the
     * slice sizes of the pie chart in the same order. som and o_c belong with the per-scale totals
     * above.
     */
    int num1,num2,num3,num4,num5,o_c,som;

    /**
     * The upper-case scale names are the per-scale values printed in the average row, rounded to
     * two places. GSI, PST and PSDI are the summary lines under the scoring table. The w...t
     * values are the T scores: they feed the profile chart, the T-score table and the description
     * page.
     */
    double GSI,O_C,I_S,DEP,ANX,HOS,PHOB,PAR,PSY,PST,PSDI
            ,wGSIt,wPSDIt,wSOMt,wO_Ct,wI_St,wDEPt,wANXt,wHOSt,wPHOBt,wPARt,wPSYt,wPSTt,DEPt,SOM;
    /**
     * Holds one answer per item, indexed by item number minus one: item 1 is slot 0 and item 90 is
     * slot 89. The report reads only slots 0 to 89, both in the scoring table and on the answers
     * page.
     */
    int[] savedAnswers = new int[91];
    String strName,strGender;
    /**
     * An age of 0 is printed as "-" on the cover instead of a number.
     */
    int strAge;
    Button button,viewBtn;
    ProgressBar progressBar;
    TextView textView;
    /**
     * Set by creatPDF to the output folder.
     */
    File dir;

    /**
     * Builds the whole report in one pass.
     */
    private void creatPDF() {

        // The setMargins values replace the constructor's 36/36/90/36, and Document.open passes
        // them on to the writer. On A4, at 595 x 842 points, topMargin() reads 91, so flowing
        // content starts at y = 842 - 91 = 751 and stops 60 points above the bottom edge.
        Document doc = new Document(PageSize.A4, 36, 36, 90, 36);
        doc.setMargins(20, 20, 91, 60);

        try {
            //create PDF file
            File folder_main = Environment.getExternalStorageDirectory();
            // The output folder is external storage plus /triangle/scl, the same folder named in
            // the completion message.
            dir = new File(folder_main.getAbsolutePath() + "/triangle/scl");

            // mkdirs also creates missing parent folders. Its result is not checked, so a folder
            // that still cannot be created shows up as an IOException from FileOutputStream,
            // caught by the outer catch.
            if (!dir.exists())
                dir.mkdirs();

            File file = new File(dir, filename);

            // This stream is handed to PdfWriter, which closes it when doc.close() runs.
            OutputStream output = new FileOutputStream(file);

            // The writer must be bound before doc.open(); content added to a Document with no
            // writer is not written anywhere.
            PdfWriter.getInstance(doc, output);

            doc.open();
            Chunk c = new Chunk("");
            doc.add(c);
                //First page
                try {
                    Bitmap bmp00;
                    // Asset PNGs are decoded to a Bitmap and re-encoded to PNG bytes because
                    // Image.getInstance is given a byte array here. The quality value 100 has no
                    // effect for PNG, which is lossless.
                    bmp00 = BitmapFactory.decodeStream(getAssets().open("scl_first_page.png"));

                    ByteArrayOutputStream stream00 = new ByteArrayOutputStream();
                    bmp00.compress(Bitmap.CompressFormat.PNG, 100, stream00);
                    byte[] byteArray00 = stream00.toByteArray();

                    Image headerImage00 = Image.getInstance(byteArray00);
                    // Fits the image within 595 x 561.3 points, full width and two thirds of the
                    // height, keeping its aspect ratio.
                    headerImage00.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                    // Bottom edge at 842 / 3 + 91 / 2 - 12 ≈ 314.2 points above the page bottom.
                    // Because the image is placed absolutely, the text cursor does not move past
                    // it.
                    headerImage00.setAbsolutePosition(0, PageSize.A4.getHeight() / 3 + doc.topMargin() / 2 - 12);
                    doc.add(headerImage00);

                } catch (IOException e) {
                    return;
                }

            FontSelector selector = new FontSelector();
                // The Identity-H encoding maps Unicode code points straight to glyphs, which the
                // Persian labels need. The true flag embeds the font, so the PDF shows the same
                // glyphs on machines that lack it.
                BaseFont bf_arial = BaseFont.createFont("assets/fonts/XB Zar.ttf", "Identity-H", true);
                Font myFont_arial = new Font(bf_arial, 16);
                myFont_arial.setColor(BaseColor.BLACK);
                selector.addFont(myFont_arial);

                    Paragraph birth = new Paragraph();
                    birth.setSpacingBefore(15);
                    birth.setSpacingAfter(15);
                    birth.setAlignment(Element.ALIGN_CENTER);
                    birth.setFont(myFont_arial);
                    // These 34 blank lines push the cover's name, age, gender, date and code cells
                    // down the page, past the absolutely placed cover image.
                    birth.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

                    PdfPTable table_birth = new PdfPTable(1);
                    PdfPCell cc_birth = new PdfPCell(birth);
                    cc_birth.setBorder(0);
                    // Without RTL run direction the Persian letters come out unjoined and in
                    // left-to-right order. Every text cell in this method sets it for the same
                    // reason.
                    cc_birth.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_birth.addCell(cc_birth);

                    doc.add(table_birth);

                    if (!strName.equals("")) {
                        final String save_name = strName;
                    }

                    Paragraph name = new Paragraph();
                    name.setSpacingBefore(15);
                    name.setSpacingAfter(15);
                    name.setAlignment(Element.ALIGN_CENTER);
                    name.setFont(myFont_arial);
                    name.add("نام و نام خانوادگی: " + strName);

                    PdfPTable table_name = new PdfPTable(1);
                    PdfPCell cc_name = new PdfPCell(name);
                    cc_name.setBorder(0);
                    cc_name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_name.addCell(cc_name);

                    doc.add(table_name);

                        String age_to_save;
                    // Only 0 becomes "-". Any other value, negative ones included, is printed as
                    // it is.
                    if (strAge == 0) {
                        age_to_save = "-";
                    } else {
                        age_to_save = String.valueOf(strAge);
                    }

                    Paragraph age = new Paragraph();
                    age.setSpacingBefore(15);
                    age.setSpacingAfter(15);
                    age.setAlignment(Element.ALIGN_CENTER);
                    age.setFont(myFont_arial);
                    age.add("سن:  " + age_to_save);

                    PdfPTable table_age = new PdfPTable(1);
                    PdfPCell cc_age = new PdfPCell(age);
                    cc_age.setBorder(0);
                    cc_age.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_age.addCell(cc_age);

                    doc.add(table_age);
                    String gender;

                    // Any value other than exactly "male" gets the second label, an empty string
                    // included. A null strGender throws here.
                    if (strGender.equals("male")) {
                        gender = "مرد";
                    } else
                    {
                        gender = "زن";
                    }

                    Paragraph sex = new Paragraph();
                    sex.setSpacingBefore(15);
                    sex.setSpacingAfter(15);
                    sex.setAlignment(Element.ALIGN_CENTER);
                    sex.setFont(myFont_arial);
                    sex.add("جنسیت: " + gender);

                    PdfPTable table_sex = new PdfPTable(1);
                    PdfPCell cc_sex = new PdfPCell(sex);
                    cc_sex.setBorder(0);
                    cc_sex.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_sex.addCell(cc_sex);

                    doc.add(table_sex);

                    Paragraph date = new Paragraph();
                    date.setSpacingBefore(15);
                    date.setSpacingAfter(15);
                    date.setAlignment(Element.ALIGN_CENTER);
                    date.setFont(myFont_arial);
                    // Date and time come from the device's default locale and time zone and are
                    // taken when the PDF is built.
                    date.add("تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));

                    PdfPTable table_date = new PdfPTable(1);
                    PdfPCell cc_date = new PdfPCell(date);
                    cc_date.setBorder(0);
                    cc_date.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_date.addCell(cc_date);

                    doc.add(table_date);

                    Paragraph code  = new Paragraph();
                    code.setSpacingBefore(15);
                    code.setSpacingAfter(15);
                    code.setAlignment(Element.ALIGN_CENTER);
                    code.setFont(myFont_arial);
                    // The cover shows "scl-" plus the file name with ".pdf" removed. The
                    // completion message shows the same code without the "scl-" prefix.
                    code.add("کد آزمون: scl-"+filename.replaceAll(".pdf", ""));

                    PdfPTable table_code = new PdfPTable(1);
                    PdfPCell cc_code = new PdfPCell(code);
                    cc_code.setBorder(0);
                    cc_code.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_code.addCell(cc_code);

                    doc.add(table_code);

                    // Starts page 2. Header and footer are absolute images that belong only to the
                    // page that is current when they are added, so they are added again after
                    // every newPage. Content that spills onto an extra page gets neither.
                    doc.newPage();
                    //header position

                        try {

                            Bitmap bmp;
                            bmp = BitmapFactory.decodeStream(getAssets().open("header3.png"));

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[] byteArray = stream.toByteArray();

                            Image headerImage = Image.getInstance(byteArray);
                            headerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                           // Bottom edge at 842 - 91 + 24 = 775, above the first text line at 751,
                           // so the header sits inside the top margin.
                           headerImage.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() +24);
                            doc.add(headerImage);

                        } catch (IOException e) {
                            return;
                        }

                    //footer position

                    try {

                        Bitmap bmp_footer;
                        bmp_footer = BitmapFactory.decodeStream(getAssets().open("footer3.png"));

                        ByteArrayOutputStream stream_footer = new ByteArrayOutputStream();
                        bmp_footer.compress(Bitmap.CompressFormat.PNG, 100, stream_footer);
                        byte[] byteArray_footer = stream_footer.toByteArray();

                        Image footerImage = Image.getInstance(byteArray_footer);
                        footerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        // Anchored at the page's bottom-left corner. The 60-point bottom margin
                        // keeps flowing text off the footer only if the scaled footer is no taller
                        // than 60 points.
                        footerImage.setAbsolutePosition(0, 0);
                        doc.add(footerImage);

                    } catch (IOException e) {
                        return;
                    }


                                            // Title block: a blank cell, the table title and
                                            // another blank cell, stacked in one column.
                                            PdfPTable table = new PdfPTable(1);

                                            Paragraph p = new Paragraph();
                                            p.setSpacingBefore(15);
                                            p.setSpacingAfter(15);
                                            p.setAlignment(Element.ALIGN_CENTER);
                                            p.setFont(myFont_arial);
                                            p.add("\n\n");
                                            PdfPCell cell = new PdfPCell(p);
                                            cell.setBorder(0);
                                            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                                            cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                            table.addCell(cell);


                                            Paragraph pp = new Paragraph();
                                            pp.setSpacingBefore(15);
                                            pp.setSpacingAfter(15);
                                            pp.setAlignment(Element.ALIGN_CENTER);
                                            pp.setFont(myFont_arial);
                                            pp.add("جدول نمره گذاری  SCL90");
                                            PdfPCell cell2 = new PdfPCell(pp);
                                            cell2.setBorder(0);
                                            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                                            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                            table.addCell(cell2);


                                            Paragraph ppp = new Paragraph();
                                            ppp.setSpacingBefore(15);
                                            ppp.setSpacingAfter(15);
                                            ppp.setAlignment(Element.ALIGN_CENTER);
                                            ppp.setFont(myFont_arial);
                                            ppp.add("\n\n");
PdfPCell cell3 = new PdfPCell(ppp);
                                            cell3.setBorder(0);
                                            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                                            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                            table.addCell(cell3);


                                            doc.add(table);
                    //------------SCL--------------//
                    String[] head = new String[18];
                    head[0]="روان پریشی";
                    head[1]="";
                    head[2]="پارانویا";
                    head[3]="";
                    head[4]="فوبیا (ترس)";
                    head[5]="";
                    head[6]="پرخاشگری";
                    head[7]="";
                    head[8]="اضطراب";
                    head[9]="";
                    head[10]="افسردگی";
                    head[11]="";
                    head[12]="حساسیت بین فردی";
                    head[13]="";
                    head[14]="وسواس";
                    head[15]="";
                    head[16]="خودبیمار انگاری";
                    head[17]="";


                    // 10-point font shared by every cell of the scoring table: captions, item
                    // numbers, answers, totals and averages.
                    Font headFont = new Font(bf_arial, 10);
                    headFont.setColor(BaseColor.BLACK);
                    selector.addFont(headFont);

                    PdfPCell ts=new PdfPCell(ppp);

                    // Must receive exactly 18 widths, or setWidths throws DocumentException. Each
                    // 1:10 pair gives the empty cell a narrow column and the label a wide one.
                    PdfPTable table_head = new PdfPTable(18);
                    table_head.setWidths(new float[]{1f, 10f, 1f, 10f, 1f, 10f, 1f, 10f, 1f, 10f,1f, 10f, 1f, 10f, 1f, 10f,1f, 10f});
                    for (int i =0; i<head.length;i++) {

                        Paragraph birth_head = new Paragraph();
                        birth_head.setSpacingBefore(15);
                        birth_head.setSpacingAfter(15);
                        birth_head.setAlignment(Element.ALIGN_CENTER);
                        birth_head.setFont(headFont);
                        // Cell i shows head[17 - i]. Cells fill left to right, so head[16] lands
                        // in the leftmost labelled column and head[0] in the rightmost one.
                        birth_head.add(head[head.length -i -1]);
                        PdfPCell ab = new PdfPCell(birth_head);
                        // Shades pairs 0, 2, 4, 6 and 8, the same pairs that the j % 2 == 0 rule
                        // shades in the rows below.
                        if (i == 0 || i == 1 || i == 4 || i == 5 || i == 8 || i == 9 || i == 12 || i == 13 || i ==16 || i == 17)
                        {
                            ab.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));

                        }

                        ab.setBorder(1);
                        ab.setHorizontalAlignment(Element.ALIGN_CENTER);
                        ab.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_head.addCell(ab);
                    }
                    doc.add(table_head);

                    // Body of the scoring table: a caption row, thirteen item rows, a total row
                    // and an average row. Every block must add exactly 18 cells, as nine
                    // item/answer pairs. Cells fill the table row by row, so a block that adds one
                    // cell too many or too few shifts every later cell into the wrong column.
                    PdfPTable table_scl = new PdfPTable(18);

                    table_scl.setWidths(new float[]{5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f, 5.5f});
                    // Caption row: nine pairs of "item" and "score" captions, with even pairs
                    // shaded.
                    for (int i=0; i<9; i++) {
                        Log.i("LLLLL", String.valueOf(i));
                        Paragraph soal_scl = new Paragraph();
                        soal_scl.setSpacingBefore(15);
                        soal_scl.setSpacingAfter(15);
                        soal_scl.setAlignment(Element.ALIGN_CENTER);
                        soal_scl.setFont(headFont);
                        soal_scl.add("سوال");

                        PdfPCell cell_soal = new PdfPCell(soal_scl);

                        if (i % 2 == 0) {
                            cell_soal.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }

                        cell_soal.setBorder(1);
                        cell_soal.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell_soal.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_scl.addCell(cell_soal);

                        Paragraph ans_scl = new Paragraph();
                        ans_scl.setSpacingBefore(15);
                        ans_scl.setSpacingAfter(15);
                        ans_scl.setAlignment(Element.ALIGN_CENTER);
                        ans_scl.setFont(headFont);
                        ans_scl.add("نمره");

                        PdfPCell cell_ans = new PdfPCell(ans_scl);
                        if (i % 2 == 0) {
                            cell_ans.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }
                        cell_ans.setBorder(1);
                        cell_ans.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell_ans.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_scl.addCell(cell_ans);
                    }
                    // each following row holds one item number per scale column; -1 leaves the cell empty
                    int[] som = {1,3,6,5,2,11,13,8,7};
                    // Column pair j of every item row belongs to scale j, in the same order as the
                    // total and average rows: SOM, O-C, I-S, DEP, ANX, HOS, PHOB, PAR, PSY.
                    // Reading down the first pair gives items 1, 4, 12, 27, 40, 42, 48, 49, 52,
                    // 53, 56 and 58, then an empty cell. The array names only order the rows and
                    // do not name a scale.
                    for(int j=0; j<som.length; j++) {
                           Paragraph soal_scl1 = new Paragraph();
                            soal_scl1.setSpacingBefore(15);
                            soal_scl1.setSpacingAfter(15);
                            soal_scl1.setAlignment(Element.ALIGN_CENTER);
                            soal_scl1.setFont(headFont);
                            soal_scl1.add(String.valueOf(som[j]));

                            PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                            cell_soal1.setBorder(0);
                        if (j % 2 == 0) {
                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }
                            cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                            table_scl.addCell(cell_soal1);

                            Paragraph ans_scl1 = new Paragraph();
                            ans_scl1.setSpacingBefore(15);
                            ans_scl1.setSpacingAfter(15);
                            ans_scl1.setAlignment(Element.ALIGN_CENTER);
                            ans_scl1.setFont(headFont);
                            // Item numbers are 1-based and savedAnswers is 0-based, so item 1
                            // reads slot 0 and item 90 reads slot 89. Every item number in these
                            // arrays must lie in 1..91, or this index goes out of range.
                            ans_scl1.add(String.valueOf(savedAnswers[som[j] - 1]));

                            PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                            cell_ans1.setBorder(0);
                        if (j % 2 == 0) {
                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        }
                            cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                            cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                            table_scl.addCell(cell_ans1);

                    }
                            int[] obcom = {4,9,21,14,17,24,25,18,16};
                            for(int j=0; j<obcom.length; j++) {
                                Paragraph soal_scl1 = new Paragraph();
                                soal_scl1.setSpacingBefore(15);
                                soal_scl1.setSpacingAfter(15);
                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                soal_scl1.setFont(headFont);
                                soal_scl1.add(String.valueOf(obcom[j]));

                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                cell_soal1.setBorder(0);
                                if (j % 2 == 0) {
                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                }
                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_scl.addCell(cell_soal1);

                                Paragraph ans_scl1 = new Paragraph();
                                ans_scl1.setSpacingBefore(15);
                                ans_scl1.setSpacingAfter(15);
                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                ans_scl1.setFont(headFont);
                                ans_scl1.add(String.valueOf(savedAnswers[obcom[j] - 1]));

                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                cell_ans1.setBorder(0);
                                if (j % 2 == 0) {
                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                }
                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_scl.addCell(cell_ans1);

                            }
                                    // This local i_s hides the int field of the same name until
                                    // the end of the method. The same goes for som, anx, phob, par
                                    // and psy. Any later use that means the field must be written
                                    // as this.i_s and so on, as the total row does.
                                    int[] i_s = {12,10,34,15,23,63,47,43,35};
                                    for(int j=0; j<i_s.length; j++) {
                                        Paragraph soal_scl1 = new Paragraph();
                                        soal_scl1.setSpacingBefore(15);
                                        soal_scl1.setSpacingAfter(15);
                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                        soal_scl1.setFont(headFont);
                                        soal_scl1.add(String.valueOf(i_s[j]));

                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                        cell_soal1.setBorder(0);
                                        if (j % 2 == 0) {
                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                        }
                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                        table_scl.addCell(cell_soal1);

                                        Paragraph ans_scl1 = new Paragraph();
                                        ans_scl1.setSpacingBefore(15);
                                        ans_scl1.setSpacingAfter(15);
                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                        ans_scl1.setFont(headFont);
                                        ans_scl1.add(String.valueOf(savedAnswers[i_s[j] - 1]));

                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                        cell_ans1.setBorder(0);
                                        if (j % 2 == 0) {
                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                        }
                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                        table_scl.addCell(cell_ans1);

                                    }
                                            int[] des = {27,28,36,20,33,67,50,68,62};
                                            for(int j=0; j<des.length; j++) {
                                                Paragraph soal_scl1 = new Paragraph();
                                                soal_scl1.setSpacingBefore(15);
                                                soal_scl1.setSpacingAfter(15);
                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                soal_scl1.setFont(headFont);
                                                soal_scl1.add(String.valueOf(des[j]));

                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                cell_soal1.setBorder(0);
                                                if (j % 2 == 0) {
                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                }
                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                table_scl.addCell(cell_soal1);

                                                Paragraph ans_scl1 = new Paragraph();
                                                ans_scl1.setSpacingBefore(15);
                                                ans_scl1.setSpacingAfter(15);
                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                ans_scl1.setFont(headFont);
                                                ans_scl1.add(String.valueOf(savedAnswers[des[j] - 1]));

                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                cell_ans1.setBorder(0);
                                                if (j % 2 == 0) {
                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                }
                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                table_scl.addCell(cell_ans1);

                                            }
                                                    int[] anx = {40,38,37,22,39,74,70,76,77};
                                                    for(int j=0; j<anx.length; j++) {
                                                        Paragraph soal_scl1 = new Paragraph();
                                                        soal_scl1.setSpacingBefore(15);
                                                        soal_scl1.setSpacingAfter(15);
                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                        soal_scl1.setFont(headFont);
                                                        soal_scl1.add(String.valueOf(anx[j]));

                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                        cell_soal1.setBorder(0);
                                                        if (j % 2 == 0) {
                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                        }
                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                        table_scl.addCell(cell_soal1);

                                                        Paragraph ans_scl1 = new Paragraph();
                                                        ans_scl1.setSpacingBefore(15);
                                                        ans_scl1.setSpacingAfter(15);
                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                        ans_scl1.setFont(headFont);
                                                        ans_scl1.add(String.valueOf(savedAnswers[anx[j] - 1]));

                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                        cell_ans1.setBorder(0);
                                                        if (j % 2 == 0) {
                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                        }
                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                        table_scl.addCell(cell_ans1);

                                                    }
                                                            int[] phob = {42,45,41,26,57,81,75,83,84};
                                                            for(int j=0; j<phob.length; j++) {
                                                                Paragraph soal_scl1 = new Paragraph();
                                                                soal_scl1.setSpacingBefore(15);
                                                                soal_scl1.setSpacingAfter(15);
                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                soal_scl1.setFont(headFont);
                                                                soal_scl1.add(String.valueOf(phob[j]));

                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                cell_soal1.setBorder(0);
                                                                if (j % 2 == 0) {
                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                }
                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                table_scl.addCell(cell_soal1);

                                                                Paragraph ans_scl1 = new Paragraph();
                                                                ans_scl1.setSpacingBefore(15);
                                                                ans_scl1.setSpacingAfter(15);
                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                ans_scl1.setFont(headFont);
                                                                ans_scl1.add(String.valueOf(savedAnswers[phob[j] - 1]));

                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                cell_ans1.setBorder(0);
                                                                if (j % 2 == 0) {
                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                }
                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                table_scl.addCell(cell_ans1);

                                                            }
                                                                    // A -1 marks a pair with no item in this row. Both
                                                                    // cells are still added, empty, so the row keeps its
                                                                    // 18 cells. The -1 check must come before the array
                                                                    // read, since savedAnswers[-1 - 1] would throw.
                                                                    int[] par = {48,46,61,29,72,-1,82,-1,85};
                                                                    for(int j=0; j<par.length; j++) {
                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                        soal_scl1.setSpacingBefore(15);
                                                                        soal_scl1.setSpacingAfter(15);
                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                        soal_scl1.setFont(headFont);
                                                                        if (par[j] == -1) {
                                                                            soal_scl1.add("");
                                                                        } else {
                                                                            soal_scl1.add(String.valueOf(par[j]));
                                                                        }

                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                        cell_soal1.setBorder(0);
                                                                        if (j % 2 == 0) {
                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                        }
                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                        table_scl.addCell(cell_soal1);

                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                        ans_scl1.setSpacingBefore(15);
                                                                        ans_scl1.setSpacingAfter(15);
                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                        ans_scl1.setFont(headFont);
                                                                        if (par[j] == -1) {
                                                                            ans_scl1.add("");
                                                                        } else {
                                                                            ans_scl1.add(String.valueOf(savedAnswers[par[j] - 1]));
                                                                        }

                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                        cell_ans1.setBorder(0);
                                                                        if (j % 2 == 0) {
                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                        }
                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                        table_scl.addCell(cell_ans1);

                                                                    }

                                                                            int[] psy = {49,51,69,30,78,-1,86,-1,87};
                                                                            for(int j=0; j<psy.length; j++) {
                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                soal_scl1.setSpacingBefore(15);
                                                                                soal_scl1.setSpacingAfter(15);
                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                soal_scl1.setFont(headFont);
                                                                                if (psy[j] == -1) {
                                                                                    soal_scl1.add("");
                                                                                } else {
                                                                                    soal_scl1.add(String.valueOf(psy[j]));
                                                                                }
                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                cell_soal1.setBorder(0);
                                                                                if (j % 2 == 0) {
                                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                }
                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                table_scl.addCell(cell_soal1);

                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                ans_scl1.setSpacingBefore(15);
                                                                                ans_scl1.setSpacingAfter(15);
                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                ans_scl1.setFont(headFont);
                                                                                if (psy[j] == -1) {
                                                                                    ans_scl1.add("");
                                                                                } else {
                                                                                    ans_scl1.add(String.valueOf(savedAnswers[psy[j] - 1]));
                                                                                }

                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                cell_ans1.setBorder(0);
                                                                                if (j % 2 == 0) {
                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                }
                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                table_scl.addCell(cell_ans1);

                                                                            }

                                                                                    int[] add = {52,55,73,31,80,-1,-1,-1,88};
                                                                                    for(int j=0; j<add.length; j++) {
                                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                                        soal_scl1.setSpacingBefore(15);
                                                                                        soal_scl1.setSpacingAfter(15);
                                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                        soal_scl1.setFont(headFont);
                                                                                        if (add[j] == -1) {
                                                                                            soal_scl1.add("");
                                                                                        } else {
                                                                                            soal_scl1.add(String.valueOf(add[j]));
                                                                                        }

                                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                        cell_soal1.setBorder(0);
                                                                                        if (j % 2 == 0) {
                                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                        }
                                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                        table_scl.addCell(cell_soal1);

                                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                                        ans_scl1.setSpacingBefore(15);
                                                                                        ans_scl1.setSpacingAfter(15);
                                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                        ans_scl1.setFont(headFont);
                                                                                        if (add[j] == -1) {
                                                                                            ans_scl1.add("");
                                                                                        } else {
                                                                                            ans_scl1.add(String.valueOf(savedAnswers[add[j] - 1]));
                                                                                        }

                                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                        cell_ans1.setBorder(0);
                                                                                        if (j % 2 == 0) {
                                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                        }
                                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                        table_scl.addCell(cell_ans1);

                                                                                    }

                                                                                            int[] other = {53,65,-1,32,-1,-1,-1,-1,90};
                                                                                            for(int j=0; j<other.length; j++) {
                                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                                soal_scl1.setSpacingBefore(15);
                                                                                                soal_scl1.setSpacingAfter(15);
                                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                soal_scl1.setFont(headFont);
                                                                                                if (other[j] == -1) {
                                                                                                    soal_scl1.add("");
                                                                                                } else {
                                                                                                    soal_scl1.add(String.valueOf(other[j]));
                                                                                                }

                                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                cell_soal1.setBorder(0);
                                                                                                if (j % 2 == 0) {
                                                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                }
                                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                table_scl.addCell(cell_soal1);

                                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                                ans_scl1.setSpacingBefore(15);
                                                                                                ans_scl1.setSpacingAfter(15);
                                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                ans_scl1.setFont(headFont);
                                                                                                if (other[j] == -1) {
                                                                                                    ans_scl1.add("");
                                                                                                } else {
                                                                                                    ans_scl1.add(String.valueOf(savedAnswers[other[j] - 1]));
                                                                                                }

                                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                cell_ans1.setBorder(0);
                                                                                                if (j % 2 == 0) {
                                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                }
                                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                table_scl.addCell(cell_ans1);

                                                                                            }

                                                                                                    int[] ocl= {56,-1,-1,54,-1,-1,-1,-1,-1};
                                                                                                    for(int j=0; j<ocl.length; j++) {
                                                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                                                        soal_scl1.setSpacingBefore(15);
                                                                                                        soal_scl1.setSpacingAfter(15);
                                                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                        soal_scl1.setFont(headFont);
                                                                                                        if (ocl[j] == -1) {
                                                                                                            soal_scl1.add("");
                                                                                                        } else {
                                                                                                            soal_scl1.add(String.valueOf(ocl[j]));
                                                                                                        }

                                                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                        cell_soal1.setBorder(0);
                                                                                                        if (j % 2 == 0) {
                                                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                        }
                                                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                        table_scl.addCell(cell_soal1);

                                                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                                                        ans_scl1.setSpacingBefore(15);
                                                                                                        ans_scl1.setSpacingAfter(15);
                                                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                        ans_scl1.setFont(headFont);

                                                                                                        if (ocl[j] == -1) {
                                                                                                            ans_scl1.add("");
                                                                                                        } else {
                                                                                                            ans_scl1.add(String.valueOf(savedAnswers[ocl[j] - 1]));
                                                                                                        }

                                                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                        cell_ans1.setBorder(0);
                                                                                                        if (j % 2 == 0) {
                                                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                        }
                                                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                        table_scl.addCell(cell_ans1);

                                                                                                    }

                                                                                                            // This array holds ten entries, but the loop runs a
                                                                                                            // fixed 9 times. Only the first nine entries are
                                                                                                            // read, which keeps the row at 18 cells.
                                                                                                            int[] is = {58,-1,-1,71,-1,-1,-1,-1,-1,-1};
                                                                                                            for(int j=0; j<9; j++) {
                                                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                                                soal_scl1.setSpacingBefore(15);
                                                                                                                soal_scl1.setSpacingAfter(15);
                                                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                soal_scl1.setFont(headFont);
                                                                                                                if (is[j] == -1) {
                                                                                                                    soal_scl1.add("");
                                                                                                                } else {
                                                                                                                    soal_scl1.add(String.valueOf(is[j]));
                                                                                                                }
                                                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                                cell_soal1.setBorder(0);
                                                                                                                if (j % 2 == 0) {
                                                                                                                    cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                }
                                                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                table_scl.addCell(cell_soal1);

                                                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                                                ans_scl1.setSpacingBefore(15);
                                                                                                                ans_scl1.setSpacingAfter(15);
                                                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                ans_scl1.setFont(headFont);
                                                                                                                if (is[j] == -1) {
                                                                                                                    ans_scl1.add("");
                                                                                                                } else {
                                                                                                                    ans_scl1.add(String.valueOf(savedAnswers[is[j] - 1]));
                                                                                                                }
                                                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                                cell_ans1.setBorder(0);
                                                                                                                if (j % 2 == 0) {
                                                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                }
                                                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                table_scl.addCell(cell_ans1);

                                                                                                            }

                                                                                                                    // The bound is a fixed 9, as in the row above, so
                                                                                                                    // the tenth entry is never read.
                                                                                                                    int[] obc = {-1,-1,-1,79,-1,-1,-1,-1,-1,-1};
                                                                                                                    for(int j=0; j<9; j++) {
                                                                                                                        Paragraph soal_scl1 = new Paragraph();
                                                                                                                        soal_scl1.setSpacingBefore(15);
                                                                                                                        soal_scl1.setSpacingAfter(15);
                                                                                                                        soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                        soal_scl1.setFont(headFont);
                                                                                                                        if (obc[j] == -1) {
                                                                                                                            soal_scl1.add("");
                                                                                                                        } else {
                                                                                                                            soal_scl1.add(String.valueOf(obc[j]));
                                                                                                                        }
                                                                                                                        PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                                        cell_soal1.setBorder(0);
                                                                                                                        if (j % 2 == 0) {
                                                                                                                            cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                        }
                                                                                                                        cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                        cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                        table_scl.addCell(cell_soal1);

                                                                                                                        Paragraph ans_scl1 = new Paragraph();
                                                                                                                        ans_scl1.setSpacingBefore(15);
                                                                                                                        ans_scl1.setSpacingAfter(15);
                                                                                                                        ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                        ans_scl1.setFont(headFont);
                                                                                                                        if (obc[j] == -1) {
                                                                                                                            ans_scl1.add("");
                                                                                                                        } else {
                                                                                                                            ans_scl1.add(String.valueOf(savedAnswers[obc[j] - 1]));
                                                                                                                        }
                                                                                                                        PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                                        cell_ans1.setBorder(0);
                                                                                                                        if (j % 2 == 0) {
                                                                                                                            cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                        }
                                                                                                                        cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                        cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                        table_scl.addCell(cell_ans1);

                                                                                                                    }

                    //total
                                                                                                                            int[] total = {this.som,o_c,this.i_s,dep,this.anx,hos,this.phob,this.par,this.psy};

                                                                                                                            // Total row. Each pair here has the value first and
                                                                                                                            // the caption second, the reverse of the item rows.
                                                                                                                            // At this point som, i_s, anx, phob, par and psy
                                                                                                                            // name the local item arrays declared above, so the
                                                                                                                            // integer fields have to be read through this. The
                                                                                                                            // fields o_c, dep and hos are not shadowed and are
                                                                                                                            // read directly. The order SOM, O-C, I-S, DEP, ANX,
                                                                                                                            // HOS, PHOB, PAR, PSY must match the column order of
                                                                                                                            // the item rows.
                                                                                                                            for(int z=0; z<total.length; z++) {


                                                                                                                                Paragraph soal_scl1 = new Paragraph();
                                                                                                                                soal_scl1.setSpacingBefore(15);
                                                                                                                                soal_scl1.setSpacingAfter(15);
                                                                                                                                soal_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                soal_scl1.setFont(headFont);
                                                                                                                                soal_scl1.add(String.valueOf(total[z]));

                                                                                                                                PdfPCell cell_soal1 = new PdfPCell(soal_scl1);
                                                                                                                                cell_soal1.setBorder(0);
                                                                                                                                    if (z % 2 == 0) {
                                                                                                                                        cell_soal1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                    }
                                                                                                                                cell_soal1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                cell_soal1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                table_scl.addCell(cell_soal1);

                                                                                                                                Paragraph ans_scl1 = new Paragraph();
                                                                                                                                ans_scl1.setSpacingBefore(15);
                                                                                                                                ans_scl1.setSpacingAfter(15);
                                                                                                                                ans_scl1.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                ans_scl1.setFont(headFont);
                                                                                                                                ans_scl1.add("جمع");

                                                                                                                                PdfPCell cell_ans1 = new PdfPCell(ans_scl1);
                                                                                                                                cell_ans1.setBorder(0);
                                                                                                                                if (z % 2 == 0) {
                                                                                                                                    cell_ans1.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                }
                                                                                                                                cell_ans1.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                cell_ans1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                table_scl.addCell(cell_ans1);
                                                                                                                            }
                    //averages
                                                                                                                                        double[] T_score = {SOM,O_C,I_S,DEP,ANX,HOS,PHOB,PAR,PSY};
                                                                                                                                    // Only the average captions use this 7-point font;
                                                                                                                                    // the average values use headFont.
                                                                                                                                    Font tscoreFont = new Font(bf_arial, 7);
                                                                                                                                    headFont.setColor(BaseColor.BLACK);
                                                                                                                                    selector.addFont(tscoreFont);
                                                                                                                                for(int z=0; z<T_score.length; z++){

                                                                                                                                    Paragraph soal_scl_t_score = new Paragraph();
                                                                                                                                    soal_scl_t_score.setSpacingBefore(15);
                                                                                                                                    soal_scl_t_score.setSpacingAfter(15);
                                                                                                                                    soal_scl_t_score.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                    soal_scl_t_score.setFont(headFont);
                                                                                                                                    // Averages print rounded to two places, so 1.2367
                                                                                                                                    // prints as 1.24. String.valueOf adds no padding:
                                                                                                                                    // 1.5 prints as 1.5, not 1.50.
                                                                                                                                    soal_scl_t_score.add(String.valueOf(round(T_score[z],2)));

                                                                                                                                    PdfPCell cell_t_score = new PdfPCell(soal_scl_t_score);
                                                                                                                                    cell_t_score.setBorder(0);
                                                                                                                                        if (z % 2 == 0) {
                                                                                                                                            cell_t_score.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                        }
                                                                                                                                    cell_t_score.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                    cell_t_score.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                    table_scl.addCell(cell_t_score);

                                                                                                                                    Paragraph ans_t_score = new Paragraph();
                                                                                                                                    ans_t_score.setSpacingBefore(15);
                                                                                                                                    ans_t_score.setSpacingAfter(15);
                                                                                                                                    ans_t_score.setAlignment(Element.ALIGN_CENTER);
                                                                                                                                    ans_t_score.setFont(tscoreFont);
                                                                                                                                    ans_t_score.add("میانگین");

                                                                                                                                    PdfPCell cell_ans_t_score = new PdfPCell(ans_t_score);
                                                                                                                                    cell_ans_t_score.setBorder(0);
                                                                                                                                        if (z % 2 == 0) {
                                                                                                                                            cell_ans_t_score.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                                                                                                                                        }
                                                                                                                                    cell_ans_t_score.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                                                                                    cell_ans_t_score.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                                                                                    table_scl.addCell(cell_ans_t_score);
                                                                                                                                }
                    // Added only once all 18-cell rows, from the caption row to the average row,
                    // are complete.
                    doc.add(table_scl);

                                                                    PdfPTable table_gsi = new PdfPTable(1);
                                                                    Paragraph gsi = new Paragraph();
                                                                    gsi.setSpacingBefore(15);
                                                                    gsi.setSpacingAfter(15);
                                                                    gsi.setAlignment(Element.ALIGN_CENTER);
                                                                    gsi.setFont(headFont);
                                                                    gsi.add("\n\n\n");

                                                                    PdfPCell cell_gsi = new PdfPCell(gsi);
                                                                    cell_gsi.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_gsi.setBorder(0);
                                                                    cell_gsi.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_gsi);


                                                                Paragraph gsi_name = new Paragraph();
                                                                gsi_name.setSpacingBefore(15);
                                                                gsi_name.setSpacingAfter(15);
                                                                gsi_name.setAlignment(Element.ALIGN_CENTER);
                                                                gsi_name.setFont(headFont);
                                                                // The three summary lines print rounded to two
                                                                // places, so a GSI of 1.2367 shows as "GSI = 1.24".
                                                                gsi_name.add("GSI = "+String.valueOf(round(GSI,2)));


                                                                    PdfPCell cell_gsi_name = new PdfPCell(gsi_name);
                                                                    cell_gsi_name.setBorder(0);
                                                                    cell_gsi_name.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_gsi_name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_gsi_name);

                                                                    // This Paragraph's name hides the double field PST,
                                                                    // so the value is read as this.PST. The same holds
                                                                    // for PSDI two blocks below.
                                                                    Paragraph PST = new Paragraph();
                                                                    PST.setSpacingBefore(15);
                                                                    PST.setSpacingAfter(15);
                                                                    PST.setAlignment(Element.ALIGN_CENTER);
                                                                    PST.setFont(headFont);
                                                                    PST.add("PST = "+String.valueOf(round(this.PST,2)));


                                                                    PdfPCell cell_pst = new PdfPCell(PST);
                                                                    cell_pst.setBorder(0);
                                                                    cell_pst.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_pst.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_pst);

                                                                    Paragraph PSDI = new Paragraph();
                                                                    PSDI.setSpacingBefore(15);
                                                                    PSDI.setSpacingAfter(15);
                                                                    PSDI.setAlignment(Element.ALIGN_CENTER);
                                                                    PSDI.setFont(headFont);
                                                                    PSDI.add("PSDI = "+String.valueOf(round(this.PSDI,2)));


                                                                    PdfPCell cell_psdi = new PdfPCell(PSDI);
                                                                    cell_psdi.setBorder(0);
                                                                    cell_psdi.setHorizontalAlignment(Element.ALIGN_CENTER);
                                                                    cell_psdi.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                                                    table_gsi.addCell(cell_psdi);

                                                    doc.add(table_gsi);

                    // Page 3: the profile chart and its T-score table, with header and footer
                    // added again.
                    doc.newPage();
                    //header position

                    try {

                        Bitmap bmp;
                        bmp = BitmapFactory.decodeStream(getAssets().open("header3.png"));

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        Image headerImage = Image.getInstance(byteArray);
                        headerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        headerImage.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() +24);
                        doc.add(headerImage);

                    } catch (IOException e) {
                        return;
                    }

                    //footer position

                    try {

                        Bitmap bmp_footer;
                        bmp_footer = BitmapFactory.decodeStream(getAssets().open("footer3.png"));

                        ByteArrayOutputStream stream_footer = new ByteArrayOutputStream();
                        bmp_footer.compress(Bitmap.CompressFormat.PNG, 100, stream_footer);
                        byte[] byteArray_footer = stream_footer.toByteArray();

                        Image footerImage = Image.getInstance(byteArray_footer);
                        footerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        footerImage.setAbsolutePosition(0, 0);
                        doc.add(footerImage);

                    } catch (IOException e) {
                        return;
                    }

                    //T-score profile chart
                    LineChart lineChart = new LineChart(this);
                    // The chart is built off-screen with the activity as context, only to render a
                    // bitmap for the PDF.
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    ArrayList<Entry> emptyValues = new ArrayList<>();
                    new LineDataSet(emptyValues, "Data set");

                    // The nine scales go in one data set at x = 1..9 and the three indices in
                    // another at x = 10..12. The drawn line therefore breaks between PSY and GSI
                    // instead of joining them. These x values are also the indexes into xLabel.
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
                    // This value is later replaced by lineData.setValueTextSize(0.1f), which
                    // applies to every data set and runs after this line.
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

                    // LineData keeps references to both data sets, and the chart keeps a reference
                    // to lineData. Setters called on them after setData still apply when
                    // getChartBitmap draws.
                    LineData lineData = new LineData(dataSets);
                    lineData.setValueTextColor(Color.BLACK);
                    lineChart.setData(lineData);

                    YAxis leftAxis = lineChart.getAxisLeft();
                    // The chart library clamps axis text sizes to 6..24 dp. The 1f here and the
                    // 0.1f on the x axis therefore draw at the minimum size.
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
                    // The y range is fixed at 30..90 on both axes. With the forced label count of
                    // 7, labels fall every 10 points: 30, 40, ..., 90.
                    leftAxis.setAxisMinimum(30f);
                    leftAxis.setAxisMaximum(90f);
                    leftAxis.setLabelCount(7, true);
                    rightAxis.setAxisMinimum(30f);
                    rightAxis.setAxisMaximum(90f);
                    rightAxis.setLabelCount(7, true);
                    // The x range 0..13 leaves an empty slot on each side of the twelve points.
                    // xLabel needs an entry for every integer in that range, 14 in all.
                    xAxis.setAxisMinimum(0f);
                    xAxis.setAxisMaximum(13f);
                    xAxis.setLabelCount(13);

                    // Reference lines at T = 50 and T = 65, drawn from the left axis only.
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

                    LimitLine line95 = new LimitLine(9.5f);
                    line95.setLineColor(Color.RED);
                    line95.disableDashedLine();
                    line95.setLineWidth(1f);

                    lineChart.getLegend().setEnabled(false);
                    lineChart.getDescription().setEnabled(false);

                    // Indexes 0 and 13 are blank so the edge ticks carry no label; indexes 1..12
                    // match the x values of the entries.
                    final String[] xLabel = {"", "SOM", "O-C", "I-S", "DEP", "ANX", "HOS", "PHOB", "PAR", "PSY", "GSI",
                            "PSDI", "PST", ""};
                    xAxis.setLabelRotationAngle(270f);
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // The cast truncates, so a tick between two integers shows the label
                            // of the integer below it.
                            return xLabel[(int) value];
                        }

                        public int getDecimalDigits() {
                            return 0;
                        }
                    });

                    // The chart is never attached to a window, so it has to be measured and laid
                    // out by hand. Without this it keeps a zero size and getChartBitmap has no
                    // area to draw. The width spec gets the A4 height and the height spec gets the
                    // A4 width, both rounded. The result is an 842 x 595 pixel landscape bitmap.
                    lineChart.measure(View.MeasureSpec.makeMeasureSpec(
                            Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                            Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
                    lineChart.layout(0, 0, lineChart.getMeasuredWidth(),
                            lineChart.getMeasuredHeight());

                    ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
                    lineChart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, bs1);
                    Image lineChartImage = Image.getInstance(bs1.toByteArray());
                    lineChartImage.setAlignment(Image.MIDDLE);
                    // Fits the 842 x 595 bitmap within 595 x 549.3 points, which gives about 595 x
                    // 420.5. The bottom edge sits at 842 / 3 + 91 / 2 + 20 ≈ 346.2.
                    lineChartImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3 - 12);
                    lineChartImage.setAbsolutePosition(0, PageSize.A4.getHeight() / 3 + doc.topMargin() / 2 + 20);
                    doc.add(lineChartImage);

                    Font chartFont = new Font(bf_arial, 12);
                    chartFont.setColor(BaseColor.BLACK);
                    selector.addFont(chartFont);

                    PdfPTable table_chart = new PdfPTable(1);

                    Paragraph chart_space = new Paragraph();
                    chart_space.setSpacingBefore(15);
                    chart_space.setSpacingAfter(15);
                    chart_space.setAlignment(Element.ALIGN_CENTER);
                    chart_space.setFont(chartFont);
                    // These 37 blank lines at 12 points push the chart title down past the chart
                    // image, which does not move the flow.
                    chart_space.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                    PdfPCell cell_chart_space = new PdfPCell(chart_space);
                    cell_chart_space.setBorder(0);
                    cell_chart_space.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_chart.addCell(cell_chart_space);

                    Paragraph chart_title = new Paragraph();
                    chart_title.setSpacingBefore(15);
                    chart_title.setSpacingAfter(15);
                    chart_title.setAlignment(Element.ALIGN_CENTER);
                    chart_title.setFont(chartFont);
                    chart_title.add("نیمرخ روانی (پروفایل) کلینیکی آزمون ");
                    chart_title.add("SCL-90-R");
                    PdfPCell cell_chart_title = new PdfPCell(chart_title);
                    cell_chart_title.setBorder(0);
                    cell_chart_title.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell_chart_title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_chart.addCell(cell_chart_title);

                    Paragraph chart_space2 = new Paragraph();
                    chart_space2.setSpacingBefore(15);
                    chart_space2.setSpacingAfter(15);
                    chart_space2.setAlignment(Element.ALIGN_CENTER);
                    chart_space2.setFont(chartFont);
                    chart_space2.add("\n\n\n\n\n\n\n\n\n\n\n");
                    PdfPCell cell_chart_space2 = new PdfPCell(chart_space2);
                    cell_chart_space2.setBorder(0);
                    cell_chart_space2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_chart.addCell(cell_chart_space2);

                    doc.add(table_chart);

                    String[] scaleNames = {"SOM", "O-C", "I-S", "DEP", "ANX", "HOS", "PHOB", "PAR", "PSY", "GSI", "PSDI",
                            "PST"};
                    Font chartTableFont = new Font(bf_arial, 10);
                    chartTableFont.setColor(BaseColor.BLACK);
                    selector.addFont(chartTableFont);

                    // Thirteen columns: one caption cell plus twelve values per row. scaleNames
                    // and tScores must both hold 12 entries, in the same order, so each row fills
                    // exactly.
                    PdfPTable table_tscore = new PdfPTable(13);

                    Paragraph scale_title = new Paragraph();
                    scale_title.setSpacingBefore(15);
                    scale_title.setSpacingAfter(15);
                    scale_title.setAlignment(Element.ALIGN_CENTER);
                    scale_title.setFont(chartTableFont);
                    scale_title.add("نام مقیاس");
                    PdfPCell cell_scale_title = new PdfPCell(scale_title);
                    cell_scale_title.setBorder(0);
                    cell_scale_title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_tscore.addCell(cell_scale_title);

                    for (int i = 0; i < scaleNames.length; i++) {
                        Paragraph scale_name = new Paragraph();
                        scale_name.setSpacingBefore(15);
                        scale_name.setSpacingAfter(15);
                        scale_name.setAlignment(Element.ALIGN_CENTER);
                        scale_name.setFont(chartTableFont);
                        scale_name.add(scaleNames[i]);
                        PdfPCell cell_scale_name = new PdfPCell(scale_name);
                        // Every scale-name cell is shaded; the T-score row beneath is not.
                        cell_scale_name.setBackgroundColor(WebColors.getRGBColor("#ffd7b5"));
                        cell_scale_name.setBorder(0);
                        cell_scale_name.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_tscore.addCell(cell_scale_name);
                    }

                    double[] tScores = {wSOMt, wO_Ct, wI_St, wDEPt, wANXt, wHOSt, wPHOBt, wPARt, wPSYt, wGSIt, wPSDIt,
                            wPSTt};

                    Paragraph tscore_title = new Paragraph();
                    tscore_title.setSpacingBefore(15);
                    tscore_title.setSpacingAfter(15);
                    tscore_title.setAlignment(Element.ALIGN_CENTER);
                    tscore_title.setFont(chartTableFont);
                    tscore_title.add("T نمره ");
                    PdfPCell cell_tscore_title = new PdfPCell(tscore_title);
                    cell_tscore_title.setBorder(0);
                    cell_tscore_title.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                    table_tscore.addCell(cell_tscore_title);

                    for (int i = 0; i < tScores.length; i++) {
                        Paragraph tscore_value = new Paragraph();
                        tscore_value.setSpacingBefore(15);
                        tscore_value.setSpacingAfter(15);
                        tscore_value.setAlignment(Element.ALIGN_CENTER);
                        tscore_value.setFont(chartTableFont);
                        // Printed at full double precision, unlike the rounded averages on page 2.
                        tscore_value.add(String.valueOf(tScores[i]));
                        PdfPCell cell_tscore_value = new PdfPCell(tscore_value);
                        cell_tscore_value.setBorder(0);
                        cell_tscore_value.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_tscore.addCell(cell_tscore_value);
                    }

                    doc.add(table_tscore);

                    // Page 4: scale descriptions, with header, footer and an extra image at the
                    // top.
                    doc.newPage();
                    //header position

                    try {

                        Bitmap bmp;
                        bmp = BitmapFactory.decodeStream(getAssets().open("header3.png"));

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();

                        Image headerImage = Image.getInstance(byteArray);
                        headerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        headerImage.setAbsolutePosition(0, PageSize.A4.getHeight() - doc.topMargin() +24);
                        doc.add(headerImage);

                    } catch (IOException e) {
                        return;
                    }

                    //footer position

                    try {

                        Bitmap bmp_footer;
                        bmp_footer = BitmapFactory.decodeStream(getAssets().open("footer3.png"));

                        ByteArrayOutputStream stream_footer = new ByteArrayOutputStream();
                        bmp_footer.compress(Bitmap.CompressFormat.PNG, 100, stream_footer);
                        byte[] byteArray_footer = stream_footer.toByteArray();

                        Image footerImage = Image.getInstance(byteArray_footer);
                        footerImage.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight() * 2 / 3);
                        footerImage.setAbsolutePosition(0, 0);
                        doc.add(footerImage);

                    } catch (IOException e) {
                        return;
                    }

                    try {

                        Bitmap bmp_nav;
                        bmp_nav = BitmapFactory.decodeStream(getAssets().open("navar.png"));

                        ByteArrayOutputStream stream_nav = new ByteArrayOutputStream();
                        bmp_nav.compress(Bitmap.CompressFormat.PNG, 100, stream_nav);
                        byte[] byteArray_nav = stream_nav.toByteArray();

                        Image navImage = Image.getInstance(byteArray_nav);
                        // The image's bottom edge sits at 842 - 91 - 10 = 741, ten points below
                        // the top of the text area. It is scaled to at most half the page width
                        // and a tenth of its height, which is 297.5 x 84.2 points.
                        float text= PageSize.A4.getHeight() - doc.topMargin()-10;
                        navImage.scaleToFit(PageSize.A4.getWidth()/2, PageSize.A4.getHeight()/10);
                        navImage.setAbsolutePosition(12, text);
                        doc.add(navImage);

                    } catch (IOException e) {
                        return;
                    }
                    //başlıklara gore info

                        PdfPTable table_info = new PdfPTable(1);

                        // One Paragraph holds every description on this page.
                        // Paragraph.add(String) uses the font that is current at that call. The
                        // heading added before setFont(myFont) therefore stays 14-point blue, and
                        // everything added after it is 11-point black.
                        Paragraph in = new Paragraph();
                        in.setSpacingBefore(15);
                        in.setSpacingAfter(15);
                        Font myFont3= new Font(bf_arial,14);
                        myFont3.setColor(BaseColor.BLUE);
                        in.setAlignment(Element.ALIGN_RIGHT);
                        in.setFont(myFont3);
                        in.add("\n");
                        in.add("توضیحات مقیاس‌ها");
                        in.add("\n");
                        in.add("\n");
                        Font myFont= new Font(bf_arial,11);
                        myFont.setColor(BaseColor.BLACK);
                        in.setFont(myFont);
                        in.add(" GSI ");
                        in.add("(شاخص کلی علائم مرضی)");
                        in.add("\t T score = ");
                        // The T scores in the descriptions are printed unrounded, as in the table
                        // on page 3.
                        in.add(String.valueOf(wGSIt));
                        in.add("\n");
                        in.add("GSIبهترین نشانه براي سطح یا عمق یک ناراحتی در حال حاضر است و میبایست در مواردي که که احتیاج به یک سنجش خلاصه است مورد استفاده قرار گیرد. همچنین اطلاعاتی در خصوص تعداد علائم و شدت ناراحتی از آنها نشان میدهد. افراد با نمره بالاتر از 0/7مبتلا به اختلال روانی تلقی میشوند. ");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PST ");
                        in.add("(تعداد علائم مرضی مثبت)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPSTt));
                        in.add("\n");
                        in.add("شمارش ساده تعداد علائمی است که خود بیمار به دارا بودن آن اذعان دارد.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PSDI ");
                        in.add("(سطح ناراحتی از علائم مثبت)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPSDIt));
                        in.add("\n");
                        in.add("یک سنجش خالص از شدت ناراحتی است یعنی یک سنجش اصلاح شده براي شدت علائم است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" Som ");
                        in.add("(شکایات جسمانی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wSOMt));
                        in.add("\n");
                        in.add("این شاخص نشان دهنده مقدار استرس و اضطراب در رابطه با نشانه های بدنی ست. مانند درد یا خستگی. فکر ها و احساسات و رفتار های شدیدی در این مورد وجود دارد که ممکن است زندگی روزمره را تحت تاثیر قرار دهد. البته درد وسایر موارد می تواند واقعی و بر اثر یک مشکل پزشکی باشد.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" I-S ");
                        in.add("(حساسیت بین فردی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wI_St));
                        in.add("\n");
                        in.add("به توانایی ارزیابی صحیح صفات، توانایی و جایگاه دیگران توسط علائم غیر کلامی حساسیت بین فردیگفته می شود.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" O-C ");
                        in.add("(وسواس و اجبار)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wO_Ct));
                        in.add("\n");
                        in.add("شامل افکار، تصاویر یا غرایز ناخواسته و آزار دهنده هستند که به ذهن فرد هجوم می آورند و باعث مقدارزیادی استرس یا ناراحتی به فرد وارد می کنند. فرد سعی می کند این افکار و غرایز را با انجام کار هایی از ذهن خود دور کند.");
                        in.add("\n");
                        in.add("\n");

                        in.add(" DEP ");
                        in.add("(افسردگی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(DEPt));
                        in.add("\n");
                        in.add("ممکن است با علت یا بدون علت بیرونی احساس ناراحتی کنید و خلق شما پایین باشد. بیماری افسردگی باعثاحساس های بد، لذت نبردن از چیز هایی که قبلا لذت می بردید و ... است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" ANX ");
                        in.add("(اضطراب)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wANXt));
                        in.add("\n");
                        in.add("ترس و نگرانی زیاد ممکن است به شکل های مختلفی بروز کند. مثلا حمله های ترس، ترس در همه جنبه هایزندگی، اضطراب اجتماعی، ترس از مکان های باز و بسته و اضطراب جدایی.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PHOB ");
                        in.add("(ترس خاص)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPHOBt));
                        in.add("\n");
                        in.add("ترس خیلی شدید و یا غیر منطقی از یک شی یا مکان یا موضوع خاص.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PAR ");
                        in.add("(پارانویا یا بدبینی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPARt));
                        in.add("\n");
                        in.add("مشخصه این مقیاس توهمات توطئه، بدبینی شدید بدون دلیل منطقی و عدم اعتماد به دیگران است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" HOS ");
                        in.add("(خصومت)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wHOSt));
                        in.add("\n");
                        in.add("به صورت رفتار های خشن توضیح داده می شود. که می تواند با وجود علت بیرونی یا بدون آن باشد. معمولانمود بیرونی آن به صورت خشم است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" PSY ");
                        in.add("(روان پریشی)");
                        in.add("\t T score = ");
                        in.add(String.valueOf(wPSYt));
                        in.add("\n");
                        in.add("حالت روانی شدیدی است که افکار و احساسات در آن آسیب دیده اند و تماس با واقعیت کاهش پیدا کرده است.");
                        in.add("\n");
                        in.add("\n");
                        in.add(" Add ");
                        in.add("(دیگر)");
                        in.add("\n");
                        in.add("شامل اختلالات و مشکلاتی که در طبقه های بالا نمیگنجند.");
                        selector.addFont(myFont);
                        PdfPCell cc_in = new PdfPCell(in);
                        cc_in.setBorder(0);
                        cc_in.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cc_in.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_info.addCell(cc_in);

                        doc.add(table_info);
                    // Page 5: raw answers, answer-level legend, counts and pie chart. Header and
                    // footer are not added on this page.
                    doc.newPage();

                    Font text_font = new Font(bf_arial,10);
                    text_font.setColor(BaseColor.BLACK);


                                PdfPTable table_t = new PdfPTable(1);


                                Paragraph t = new Paragraph();
                                t.setSpacingBefore(15);
                                t.setSpacingAfter(15);
                                t.setAlignment(Element.ALIGN_CENTER);
                                t.setFont(text_font);
                                t.add("\n\n");
                                PdfPCell cell_t = new PdfPCell(t);
                                cell_t.setBorder(0);
                                cell_t.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t.addCell(cell_t);

                                Paragraph t_2 = new Paragraph();
                                t_2.setSpacingBefore(15);
                                t_2.setSpacingAfter(15);
                                t_2.setAlignment(Element.ALIGN_CENTER);
                                t_2.setFont(text_font);
                                t_2.add("پاسخ های آزمودنی");
                                PdfPCell cell_t_2 = new PdfPCell(t_2);
                                cell_t_2.setBorder(0);
                                cell_t_2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t.addCell(cell_t_2);

                                Paragraph t_3 = new Paragraph();
                                t_3.setSpacingBefore(15);
                                t_3.setSpacingAfter(15);
                                t_3.setAlignment(Element.ALIGN_CENTER);
                                t_3.setFont(text_font);
                                t_3.add("\n\n");
                                PdfPCell cell_t_3 = new PdfPCell(t_3);
                                cell_t_3.setBorder(0);
                                cell_t_3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t.addCell(cell_t_3);

                        doc.add(table_t);

                        // The 90 answers go in 15 rows of 6. The cell for j and kkk shows slot
                        // j*6+kkk as item j*6+kkk+1; for example, j = 2 and kkk = 3 shows slot 15
                        // as item 16.
                        PdfPTable table_answer = new PdfPTable(6);
                        for (int j=0; j<15; j++) {
                            for (int kkk = 0; kkk < 6; kkk++) {
                                //Answer
                                Paragraph para_answer = new Paragraph();
                                para_answer.setSpacingBefore(15);
                                para_answer.setSpacingAfter(15);
                                para_answer.setAlignment(Element.ALIGN_CENTER);
                                para_answer.setFont(text_font);
                                // Each cell reads 'answer' :(item), for example '3' :(16).
                                para_answer.add("'"+savedAnswers[j*6+kkk]+"' :("+(j*6+kkk+1)+")");

                                PdfPCell cell_answer = new PdfPCell(para_answer);
                                cell_answer.setBorder(0);
                                cell_answer.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_answer.addCell(cell_answer);
                            }
                        }

                        doc.add(table_answer);

                                PdfPTable table_t2 = new PdfPTable(1);
                                Paragraph t2_1 = new Paragraph();
                                t2_1.setSpacingBefore(15);
                                t2_1.setSpacingAfter(15);
                                t2_1.setAlignment(Element.ALIGN_CENTER);
                                t2_1.setFont(text_font);
                                t2_1.add("\n\n\n\n");
                                PdfPCell cell_t2_1 = new PdfPCell(t2_1);
                                cell_t2_1.setBorder(0);
                                cell_t2_1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                table_t2.addCell(cell_t2_1);


                        doc.add(table_t2);

                        // Legend row for the five answer levels, filled left to right from 4 down
                        // to 0.
                        PdfPTable table_namare_guzari = new PdfPTable(5);

                        Paragraph namare_guzari_t2_1 = new Paragraph();
                        namare_guzari_t2_1.setSpacingBefore(15);
                        namare_guzari_t2_1.setSpacingAfter(15);
                        namare_guzari_t2_1.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_1.setFont(text_font);
                        namare_guzari_t2_1.add("4: بسیار زیاد");
                        PdfPCell cell_namare_guzari_t2_1 = new PdfPCell(namare_guzari_t2_1);
                        cell_namare_guzari_t2_1.setBorder(0);
                        cell_namare_guzari_t2_1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_1);

                        Paragraph namare_guzari_t2_2 = new Paragraph();
                        namare_guzari_t2_2.setSpacingBefore(15);
                        namare_guzari_t2_2.setSpacingAfter(15);
                        namare_guzari_t2_2.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_2.setFont(text_font);
                        namare_guzari_t2_2.add("3: زیاد");
                        PdfPCell cell_namare_guzari_t2_2 = new PdfPCell(namare_guzari_t2_2);
                        cell_namare_guzari_t2_2.setBorder(0);
                        cell_namare_guzari_t2_2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_2);

                        Paragraph namare_guzari_t2_3 = new Paragraph();
                        namare_guzari_t2_3.setSpacingBefore(15);
                        namare_guzari_t2_3.setSpacingAfter(15);
                        namare_guzari_t2_3.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_3.setFont(text_font);
                        namare_guzari_t2_3.add("2: تاحدی");
                        PdfPCell cell_namare_guzari_t2_3 = new PdfPCell(namare_guzari_t2_3);
                        cell_namare_guzari_t2_3.setBorder(0);
                        cell_namare_guzari_t2_3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_3);

                        Paragraph namare_guzari_t2_4 = new Paragraph();
                        namare_guzari_t2_4.setSpacingBefore(15);
                        namare_guzari_t2_4.setSpacingAfter(15);
                        namare_guzari_t2_4.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_4.setFont(text_font);
                        namare_guzari_t2_4.add("1: کمی");
                        PdfPCell cell_namare_guzari_t2_4 = new PdfPCell(namare_guzari_t2_4);
                        cell_namare_guzari_t2_4.setBorder(0);
                        cell_namare_guzari_t2_4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_4);

                        Paragraph namare_guzari_t2_5 = new Paragraph();
                        namare_guzari_t2_5.setSpacingBefore(15);
                        namare_guzari_t2_5.setSpacingAfter(15);
                        namare_guzari_t2_5.setAlignment(Element.ALIGN_CENTER);
                        namare_guzari_t2_5.setFont(text_font);
                        namare_guzari_t2_5.add("0: به هیچ وجه");
                        PdfPCell cell_namare_guzari_t2_5 = new PdfPCell(namare_guzari_t2_5);
                        cell_namare_guzari_t2_5.setBorder(0);
                        cell_namare_guzari_t2_5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                        table_namare_guzari.addCell(cell_namare_guzari_t2_5);

                        doc.add(table_namare_guzari);

                        // y[k] is the count for answer level k. y[0] goes with the level-0 caption
                        // in the count table and with the first pie slice and first color; y[4]
                        // goes with the level-4 caption, the last slice and the last color.
                        int[] y = {num1,num2,num3,num4,num5};

                        PdfPTable t_table = new PdfPTable(1);

                        text_font.setColor(BaseColor.BLACK);
                        selector.addFont(text_font);

                                Paragraph t1 = new Paragraph();
                                t1.setSpacingBefore(10);
                                t1.setSpacingAfter(10);
                                t1.setAlignment(Element.ALIGN_CENTER);
                                t1.setFont(text_font);
                                // These 19 blank lines at 10 points move the count table further
                                // down the page.
                                t1.add("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
                                PdfPCell cc1 = new PdfPCell(t1);
                                cc1.setBorder(0);
                                cc1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                t_table.addCell(cc1);

                        doc.add(t_table);

                        // Three columns in a 1:1:5 ratio. The header row is blank, count caption,
                        // blank; each following row is level caption, count, blank. Every row must
                        // supply all three cells.
                        PdfPTable tab_tosif = new PdfPTable(3);
                        tab_tosif.setWidths(new float[]{1f, 1f, 5f });
                        text_font.setColor(BaseColor.BLACK);
                        selector.addFont(text_font);
                                Paragraph t2 = new Paragraph();
                                t2.setSpacingBefore(10);
                                t2.setSpacingAfter(10);
                                t2.setAlignment(Element.ALIGN_CENTER);
                                t2.setFont(text_font);
                                t2.add("");
                                PdfPCell cc2 = new PdfPCell(t2);
                                cc2.setBorder(0);
                                cc2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc2);

                                Paragraph t3 = new Paragraph();
                                t3.setSpacingBefore(10);
                                t3.setSpacingAfter(10);
                                t3.setAlignment(Element.ALIGN_CENTER);
                                t3.setFont(text_font);
                                t3.add("تعداد");

                                PdfPCell cc3 = new PdfPCell(t3);
                                cc3.setBorder(0);
                                cc3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc3);


                                Paragraph t4 = new Paragraph();
                                t4.setSpacingBefore(10);
                                t4.setSpacingAfter(10);
                                t4.setAlignment(Element.ALIGN_CENTER);
                                t4.setFont(text_font);
                                t4.add("");
                                PdfPCell cc4 = new PdfPCell(t4);
                                cc4.setBorder(0);
                                cc4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc4);



                                Paragraph t_moul1 = new Paragraph();
                                t_moul1.setSpacingBefore(10);
                                t_moul1.setSpacingAfter(10);
                                t_moul1.setAlignment(Element.ALIGN_CENTER);
                                t_moul1.setFont(text_font);
                                t_moul1.add("به هیچ وجه");

                                PdfPCell cc_moul1 = new PdfPCell(t_moul1);
                                cc_moul1.setBorder(0);
                                cc_moul1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul1);


                                Paragraph y1 = new Paragraph();
                                y1.setSpacingBefore(10);
                                y1.setSpacingAfter(10);
                                y1.setAlignment(Element.ALIGN_CENTER);
                                y1.setFont(text_font);
                                y1.add(String.valueOf(y[0]));
                                PdfPCell cc5 = new PdfPCell(y1);
                                cc5.setBorder(0);
                                cc5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc5);

                                Paragraph t5 = new Paragraph();
                                t5.setSpacingBefore(10);
                                t5.setSpacingAfter(10);
                                t5.setAlignment(Element.ALIGN_CENTER);
                                t5.setFont(text_font);
                                t5.add("");
                                PdfPCell cc6 = new PdfPCell(t5);
                                cc6.setBorder(0);
                                cc6.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc6);


                                Paragraph t_moul2 = new Paragraph();
                                t_moul2.setSpacingBefore(10);
                                t_moul2.setSpacingAfter(10);
                                t_moul2.setAlignment(Element.ALIGN_CENTER);
                                t_moul2.setFont(text_font);
                                t_moul2.add("کمی");

                                PdfPCell cc_moul2 = new PdfPCell(t_moul2);
                                cc_moul2.setBorder(0);
                                cc_moul2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul2);


                                Paragraph y2 = new Paragraph();
                                y2.setSpacingBefore(10);
                                y2.setSpacingAfter(10);
                                y2.setAlignment(Element.ALIGN_CENTER);
                                y2.setFont(text_font);
                                y2.add(String.valueOf(y[1]));
                                PdfPCell cc7 = new PdfPCell(y2);
                                cc7.setBorder(0);
                                cc7.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc7);

                                Paragraph t6 = new Paragraph();
                                t6.setSpacingBefore(10);
                                t6.setSpacingAfter(10);
                                t6.setAlignment(Element.ALIGN_CENTER);
                                t6.setFont(text_font);
                                t6.add("");
                                PdfPCell cc8 = new PdfPCell(t6);
                                cc8.setBorder(0);
                                cc8.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc8);


                                Paragraph t_moul3 = new Paragraph();
                                t_moul3.setSpacingBefore(10);
                                t_moul3.setSpacingAfter(10);
                                t_moul3.setAlignment(Element.ALIGN_CENTER);
                                t_moul3.setFont(text_font);
                                t_moul3.add("تا حدودی");

                                PdfPCell cc_moul3 = new PdfPCell(t_moul3);
                                cc_moul3.setBorder(0);
                                cc_moul3.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul3);


                                Paragraph y3 = new Paragraph();
                                y3.setSpacingBefore(10);
                                y3.setSpacingAfter(10);
                                y3.setAlignment(Element.ALIGN_CENTER);
                                y3.setFont(text_font);
                                y3.add(String.valueOf(y[2]));
                                PdfPCell cc9 = new PdfPCell(y3);
                                cc9.setBorder(0);
                                cc9.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc9);

                                Paragraph t7 = new Paragraph();
                                t7.setSpacingBefore(10);
                                t7.setSpacingAfter(10);
                                t7.setAlignment(Element.ALIGN_CENTER);
                                t7.setFont(text_font);
                                t7.add("");
                                PdfPCell cc10 = new PdfPCell(t7);
                                cc10.setBorder(0);
                                cc10.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc10);


                                Paragraph t_moul4 = new Paragraph();
                                t_moul4.setSpacingBefore(10);
                                t_moul4.setSpacingAfter(10);
                                t_moul4.setAlignment(Element.ALIGN_CENTER);
                                t_moul4.setFont(text_font);
                                t_moul4.add("زیاد");

                                PdfPCell cc_moul4 = new PdfPCell(t_moul4);
                                cc_moul4.setBorder(0);
                                cc_moul4.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul4);


                                Paragraph y4 = new Paragraph();
                                y4.setSpacingBefore(10);
                                y4.setSpacingAfter(10);
                                y4.setAlignment(Element.ALIGN_CENTER);
                                y4.setFont(text_font);
                                y4.add(String.valueOf(y[3]));
                                PdfPCell cc11 = new PdfPCell(y4);
                                cc11.setBorder(0);
                                cc11.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc11);

                                Paragraph t8 = new Paragraph();
                                t8.setSpacingBefore(10);
                                t8.setSpacingAfter(10);
                                t8.setAlignment(Element.ALIGN_CENTER);
                                t8.setFont(text_font);
                                t8.add("");
                                PdfPCell cc12 = new PdfPCell(t8);
                                cc12.setBorder(0);
                                cc12.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc12);


                                Paragraph t_moul5 = new Paragraph();
                                t_moul5.setSpacingBefore(10);
                                t_moul5.setSpacingAfter(10);
                                t_moul5.setAlignment(Element.ALIGN_CENTER);
                                t_moul5.setFont(text_font);
                                t_moul5.add("بسیار زیاد");

                                PdfPCell cc_moul5 = new PdfPCell(t_moul5);
                                cc_moul5.setBorder(0);
                                cc_moul5.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc_moul5);


                                Paragraph y5 = new Paragraph();
                                y5.setSpacingBefore(10);
                                y5.setSpacingAfter(10);
                                y5.setAlignment(Element.ALIGN_CENTER);
                                y5.setFont(text_font);
                                y5.add(String.valueOf(y[4]));
                                PdfPCell cc13 = new PdfPCell(y5);
                                cc13.setBorder(0);
                                cc13.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc13);

                                Paragraph t9 = new Paragraph();
                                t9.setSpacingBefore(10);
                                t9.setSpacingAfter(10);
                                t9.setAlignment(Element.ALIGN_CENTER);
                                t9.setFont(text_font);
                                t9.add("");
                                PdfPCell cc14 = new PdfPCell(t9);
                                cc14.setBorder(0);
                                cc14.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                                tab_tosif.addCell(cc14);


                        doc.add(tab_tosif);

                        PieChart chart = new PieChart(getApplicationContext());
                         ArrayList<PieEntry> yvalues = new ArrayList<>();
                        // The second PieEntry argument is stored as the entry's data object, not
                        // as a position. Slice order comes only from the order of the add calls,
                        // so y[0] is the first slice and y[4] the last.
                        yvalues.add(new PieEntry(y[0], 0));
                        yvalues.add(new PieEntry(y[1], 1));
                        yvalues.add(new PieEntry(y[2], 2));
                        yvalues.add(new PieEntry(y[3], 3));
                        yvalues.add(new PieEntry(y[4], 4));

                        // Slices are labelled with their share of the total count instead of the
                        // raw count. PercentFormatter adds the percent sign.
                        chart.setUsePercentValues(true);
                        PieDataSet dataSet = new PieDataSet(yvalues, "values");
                        chart.getLegend().setEnabled(false);
                        chart.getDescription().setEnabled(false);


                        PieData data = new PieData(dataSet);
                        data.setValueFormatter(new PercentFormatter());
                        // setData runs before the value text color and the slice colors are set.
                        // The chart holds references to data and dataSet, so those later calls
                        // still take effect when the bitmap is drawn.
                        chart.setData(data);
                        data.setValueTextColor(Color.WHITE);


                        // Five colors for five slices, matched by index. The chart reuses colors
                        // cyclically, so a sixth slice would take the first color again.
                        int [] colors = new int [] { Color.parseColor("#ffc100"), Color.parseColor("#ff9a00"),
                               Color.parseColor("#ff7400"),
                                Color.parseColor("#ff4d00"), Color.parseColor("#ff0000")};
                        //colors
                        ArrayList<Integer> colors_set = new ArrayList<Integer>();
                        for (int color : colors) {
                            colors_set.add(color);
                        }
                        dataSet.setColors (colors_set);

                        // Same off-screen measure and layout as the line chart, giving an 842 x
                        // 595 bitmap.
                        chart.measure(View.MeasureSpec.makeMeasureSpec(
                                Math.round(PageSize.A4.getHeight()), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                                Math.round(PageSize.A4.getWidth()), View.MeasureSpec.EXACTLY));
                        chart.layout(0, 0, chart.getMeasuredWidth(),
                                chart.getMeasuredHeight());

                        ByteArrayOutputStream bs2 = new ByteArrayOutputStream();
                        chart.getChartBitmap().compress(Bitmap.CompressFormat.PNG, 100, bs2);
                        Image baretransaction_ret = Image.getInstance(bs2.toByteArray());
                        baretransaction_ret.setAlignment(Image.MIDDLE);
                        // Fits within 198.3 x 168.4 points, a third of the width by a fifth of the
                        // height, which gives about 198.3 x 140.2. Its lower-left corner sits at x
                        // = 297.5 + 20 = 317.5, y = 120.
                        baretransaction_ret.scaleToFit(PageSize.A4.getWidth()/3, PageSize.A4.getHeight()/5 );
                        baretransaction_ret.setAbsolutePosition( PageSize.A4.getWidth()/2+20,120);
                        doc.add(baretransaction_ret);


                    //palette1
                    try {
                        Bitmap bmp_palette1;

                        bmp_palette1 = BitmapFactory.decodeStream(getAssets().open("palette1.png"));

                        ByteArrayOutputStream stream_palette1 = new ByteArrayOutputStream();
                        bmp_palette1.compress(Bitmap.CompressFormat.PNG, 100, stream_palette1);
                        byte[] byteArray_palette1 = stream_palette1.toByteArray();

                        Image palette1_img = Image.getInstance(byteArray_palette1);
                        // Image.getHeight() returns the unscaled height, here the 595-pixel height
                        // of the pie bitmap. The height limit is therefore 595 / 5 - 20 = 99
                        // points. The palette's lower-left corner sits at x = 297.5 - 20 = 277.5,
                        // y = 155.
                        palette1_img.scaleToFit(50, baretransaction_ret.getHeight()/5 -20);
                        palette1_img.setAbsolutePosition( PageSize.A4.getWidth()/2-20,155);
                        doc.add(palette1_img);

                    } catch (IOException e) {
                        return;
                    }

        }
        catch(IOException e)
        {
            // Write and layout errors are only logged here; doc.close() and the completion message
            // below still run.
            e.printStackTrace();
        }
        catch(DocumentException e)
        {
            e.printStackTrace();
        }


        // Closing writes the end of the PDF file and, through the PdfWriter, closes the output
        // stream. Until this runs, the file is not a readable PDF.
        doc.close();

        //Progressbar
        new android.os.Handler().postDelayed(
                new Runnable() {
                    // Runs on the calling thread's looper about 50 ms later. It touches views, so
                    // creatPDF has to run on the main thread, as it does from
                    // onRequestPermissionsResult.
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        String txtTpdf="";


                        // The message names the folder and the file name, then gives the test
                        // code: the file name with ".pdf" removed and without the "scl-" prefix
                        // used on the cover.
                        txtTpdf = txtTpdf+ " فایل موردنظر در پوشه triangle/scl وبا نام "+ filename +" ذخیره شد. ";

                        txtTpdf=txtTpdf+ "\n" +
                                "لطفا کد آزمون خود را یادداشت و نگهداری نمایید.\n\n" +
                                "کد آزمون شما: "+filename.replaceAll(".pdf", "");
                        textView.setText(txtTpdf);

                        button.setVisibility(View.GONE);
                        viewBtn.setVisibility(View.VISIBLE);
                    }
                },
                50);
    }



    /**
     * Rounds to the given number of decimal places, with halves going toward positive infinity.
     * For example, round(1.2367, 2) goes 123.67 → 124 → 1.24, and round(-0.125, 2) gives -0.12.
     * Negative places throw IllegalArgumentException. A scaled product beyond the long range
     * clamps to Long.MIN_VALUE or Long.MAX_VALUE, and NaN comes back as 0.0.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // 10^places converts to long exactly for places up to 18. Above that, the cast clamps to
        // Long.MAX_VALUE.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }




    /**
     * Builds the report only when the first permission in the result was granted. The request code
     * is not checked, and a denial or an empty result leaves the screen as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // grantResults can be empty when the request is interrupted, which is why the length
            // is checked before index 0 is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Log.v("PPPPP", "Permission: " + permissions[0]+ "was " + grantResults[0]);
                creatPDF();

        }
    }


    //-------restore savedData---------------------------//
    private String getSavedAnswers(int key) {
        // Answers are stored in the private "SCL" preferences, keyed by item number as a string. A
        // missing key returns an empty string, not null.
        SharedPreferences sp = getSharedPreferences("SCL", MODE_PRIVATE);
        return sp.getString(String.valueOf(key), "");
    }

    /**
     * Back always leads to MainActivity, whichever screen opened this one, and this activity
     * finishes either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent2 = new Intent(FinishSCL.this, MainActivity.class);
        startActivity(intent2);
        finish();

    }

}
