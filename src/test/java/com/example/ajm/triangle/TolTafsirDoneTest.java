package com.example.ajm.triangle;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.Normalizer;

import static org.junit.Assert.assertTrue;

/**
 * A stored Tower of London result, opened from the done-tests list, writes its report from the
 * list's extras under triangle/tol/<code>.pdf.
 */
@RunWith(RobolectricTestRunner.class)
public class TolTafsirDoneTest {

    @Test
    public void writesTheReportFromItsExtras() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        // the extras DoneRecyclerViewAdaptor puts for a stored TOL result
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TolTafsirDone.class)
                .putExtra("name", "Sara").putExtra("gender", "female").putExtra("age", "30")
                .putExtra("code", "1234567890125").putExtra("minMove", "2").putExtra("goodTime", "12")
                .putExtra("formerError", "7").putExtra("wrongAttempt", "1").putExtra("firstMove", "8")
                .putExtra("undoneStages", "0");
        final TolTafsirDone activity = Robolectric.buildActivity(TolTafsirDone.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tolTv)).getText().toString().contains("1234567890125"));

        TestSupport.waitFor(() -> activity.findViewById(R.id.tolBtn).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tolBtn).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);

        String text = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/tol/1234567890125.pdf"));
        assertTrue(text.contains("Sara"));
        assertTrue(text.contains("tol-1234567890125"));
        // the texts of the bands the extras fall in: minMove 2 (under 4), wrongAttempt 1 (under 3)
        assertTrue(logical(text).contains("شروع کار کم است"));
        assertTrue(logical(text).contains("قوانین اطاعت می کند"));
    }

    // The extracted right-to-left lines in reading order, letters in their plain forms.
    private static String logical(String text) {
        StringBuilder out = new StringBuilder();
        for (String line : Normalizer.normalize(text, Normalizer.Form.NFKC).split("\n"))
            out.append(new StringBuilder(line).reverse()).append('\n');
        return out.toString();
    }
}
