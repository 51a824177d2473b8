package com.example.ajm.triangle;

import android.os.Environment;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * Writes the NEO report PDF for FinishActivity and DoneNeo, which both hold the scores that their
 * calculate() leaves in the fields.
 */
public class NeoReport {

    // The five domains, in the order of the score arrays passed to write.
    private static final String[] DOMAINS = {"N", "E", "O", "A", "C"};
    private static final String[] DOMAIN_NAMES = {"روان رنجورخویی", "برون گرایی", "گشودگی به تجربه", "توافق پذیری", "وظیفه شناسی"};

    /**
     * Writes filename under triangle/neo on external storage and returns that folder. domains and
     * domainsT hold N, E, O, A and C; facets and facetsT hold N1..N6, E1..E6, O1..O6, A1..A6 and
     * C1..C6. Storage permission must already be granted.
     */
    public static File write(String filename, String strName, String strAge, String strGender, String sabeghe,
                             int[] domains, float[] domainsT, int[] facets, float[] facetsT) {
        Document document = new Document(PageSize.A4, 36, 36, 90, 36);
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/triangle/neo");
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            PdfWriter.getInstance(document, new FileOutputStream(new File(dir, filename)));
            document.open();
            document.add(new Chunk(""));

            BaseFont bf = BaseFont.createFont("assets/fonts/XB Zar.ttf", BaseFont.IDENTITY_H, true);
            Font f = new Font(bf, 16);
            f.setColor(BaseColor.BLACK);
            Font small = new Font(bf, 12);
            small.setColor(BaseColor.BLACK);

            line(document, f, "آزمون NEO");
            line(document, f, "نام و نام خانوادگی: " + strName);
            line(document, f, "سن:  " + strAge);
            line(document, f, "جنسیت: " + strGender);
            line(document, f, "سابقه: " + sabeghe);
            line(document, f, "تاریخ و ساعت: " + DateFormat.getDateTimeInstance().format(new Date()));
            line(document, f, "کد آزمون: " + filename.replaceAll(".pdf", ""));

            document.newPage();

            line(document, f, "نمره حیطه ها");
            PdfPTable t1 = new PdfPTable(3);
            t1.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            row(t1, small, "حیطه", "نمره خام", "نمره T");
            for (int i = 0; i < 5; i++) {
                row(t1, small, DOMAINS[i] + " - " + DOMAIN_NAMES[i], String.valueOf(domains[i]), String.valueOf(domainsT[i]));
            }
            document.add(t1);

            line(document, f, "نمره خرده مقیاس ها");
            PdfPTable t2 = new PdfPTable(3);
            t2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            row(t2, small, "خرده مقیاس", "نمره خام", "نمره T");
            for (int i = 0; i < 30; i++) {
                row(t2, small, DOMAINS[i / 6] + (i % 6 + 1), String.valueOf(facets[i]), String.valueOf(facetsT[i]));
            }
            document.add(t2);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing flushes the PDF to the file.
        document.close();
        return dir;
    }

    // One centred line in a borderless one-cell table, since iText lays out right-to-left text only
    // inside table cells.
    private static void line(Document document, Font f, String str) throws DocumentException {
        Paragraph p = new Paragraph();
        p.setSpacingBefore(15);
        p.setSpacingAfter(15);
        p.setAlignment(Paragraph.ALIGN_CENTER);
        p.setFont(f);
        p.add(str);
        PdfPTable t = new PdfPTable(1);
        PdfPCell c = new PdfPCell(p);
        c.setBorder(Rectangle.NO_BORDER);
        c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        t.addCell(c);
        document.add(t);
    }

    // Adds one row of centred right-to-left cells.
    private static void row(PdfPTable t, Font f, String... cells) {
        for (String str : cells) {
            Paragraph p = new Paragraph();
            p.setAlignment(Paragraph.ALIGN_CENTER);
            p.setFont(f);
            p.add(str);
            PdfPCell c = new PdfPCell(p);
            c.setHorizontalAlignment(Element.ALIGN_CENTER);
            c.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            t.addCell(c);
        }
    }
}
