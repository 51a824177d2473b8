/*
 * Robolectric tests for the drawer's done-tests screen in MainActivity and for the
 * DoneTestAvtivity list it leads to. They seed the per-test answer preferences ("NEO", "SCL",
 * "MMPI", "BEK"), either through the quiz and payment screens or by writing them directly. They
 * then check that the resume buttons start the right screen with the right extras, and that each
 * list row opens a report screen that writes its PDF again. testsLeft opens the drawer item,
 * answer seeds one test's answers, and code turns a PDF file name into the test's code.
 */
package com.example.ajm.triangle;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.example.ajm.triangle.TestSupport.doneRows;
import static com.example.ajm.triangle.TestSupport.next;
import static com.example.ajm.triangle.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 and J9: the drawer's done-tests screen resumes what was left, and the done-tests list opens each report again. */
@RunWith(RobolectricTestRunner.class)
public class ResumeAndDoneTest {

    @Test
    public void halfDoneQuizIsSavedAndGoesOnFromTheDoneTestsScreen() throws Exception {
        TestSupport.signIn("u" + System.nanoTime());
        NEOQuiz quiz = (NEOQuiz) open(new Intent(RuntimeEnvironment.getApplication(), NEOQuiz.class).putExtra("test", "NEO"));
        // Each tap of option 2 answers an item and moves to the next, so items 1 to 10 hold "2".
        // Back then asks a question, and its positive button saves the quiz and leaves for
        // MainActivity.
        for (int q = 0; q < 10; q++) quiz.findViewById(R.id.neo_radio2).performClick();
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click work is posted, so the looper must run before next can find the
        // started MainActivity.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = (MainActivity) open(next(MainActivity.class));
        TextView question = testsLeft(main).findViewById(R.id.quiz_question);
        assertEquals(View.VISIBLE, question.getVisibility());
        // With 10 items answered, the label points at item 11, and the resume intent carries "10"
        // as "qu".
        assertEquals("از سوال شماره 11", question.getText().toString());
        main.findViewById(R.id.resume).performClick();
        Intent resume = next(NEOQuiz.class);
        assertEquals("10", resume.getStringExtra("qu"));
        NEOQuiz again = (NEOQuiz) open(resume);
        // The resumed quiz shows item 11 of 240. Tapping option 4 stores "4" under "11", and the
        // first session's "10" is kept.
        assertEquals("<240/11>", ((TextView) again.findViewById(R.id.text_view_question_count)).getText().toString());
        again.findViewById(R.id.neo_radio4).performClick();
        assertEquals("2", again.getSharedPreferences("NEO", 0).getString("10", ""));
        assertEquals("4", again.getSharedPreferences("NEO", 0).getString("11", ""));
    }

    /** Tests finished but saved at the payment screen go to the profile form, not back to the quiz. */
    @Test
    public void finishedTestWaitingForPaymentGoesToTheProfileForm() throws Exception {
        TestSupport.signIn("u" + System.nanoTime());
        // 91 SCL keys (90 items plus the gender item) and 568 MMPI keys, all filled, stand for
        // finished tests.
        SharedPreferences.Editor scl = RuntimeEnvironment.getApplication().getSharedPreferences("SCL", 0).edit();
        for (int i = 1; i <= 91; i++) scl.putString(String.valueOf(i), "3");
        scl.commit();
        SharedPreferences.Editor mmpi = RuntimeEnvironment.getApplication().getSharedPreferences("MMPI", 0).edit();
        for (int i = 1; i <= 568; i++) mmpi.putString(String.valueOf(i), "1");
        mmpi.commit();
        // Each payment screen's floating button leaves for MainActivity. next takes that intent,
        // so the second screen's start is checked on its own.
        open(new Intent(RuntimeEnvironment.getApplication(), PardakhtSCL.class)).findViewById(R.id.floating_par_scl).performClick();
        next(MainActivity.class);
        open(new Intent(RuntimeEnvironment.getApplication(), PardakhtMMPI.class)).findViewById(R.id.floating_par_mmpi).performClick();
        MainActivity main = (MainActivity) open(next(MainActivity.class));

        View screen = testsLeft(main);
        assertEquals("مرحله پرداخت", ((TextView) screen.findViewById(R.id.quiz_question_scl)).getText().toString());
        assertEquals("مرحله پرداخت", ((TextView) screen.findViewById(R.id.quiz_question_mmp)).getText().toString());
        // A finished test's resume button starts GettingNameActivity with the test's type. The
        // null check shows no second activity, such as the quiz, was started.
        screen.findViewById(R.id.resume_scl).performClick();
        assertEquals("SCL", next(GettingNameActivity.class).getStringExtra("type"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.findViewById(R.id.resume_mmp).performClick();
        assertEquals("MMPI", next(GettingNameActivity.class).getStringExtra("type"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Four tests finished as the app finishes them (Beck free, SCL, MMPI and NEO paid), then the
     * done-tests list from getTest.php, each row opening its report screen again.
     */
    @Test
    public void doneTestsListOpensEachReportAgain() throws Exception {
        String account = "u" + System.nanoTime();
        String name = "Nima " + account;
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        // Stores the profile GettingNameActivity would store, before the finish screens run.
        new UserLocalStore(RuntimeEnvironment.getApplication())
                .storeUserData(new User(name, account, "secret", 30, "no", "yes", "male", "تهران", "تهران", "لیسانس"));
        answer("BEK", 21, "2");
        // Each finish screen saves the test; its PDF file name without ".pdf" is the code shown in
        // the list. MMPIFinishActivity exposes its code directly.
        String beck = code(((BekFinish) open(new Intent(RuntimeEnvironment.getApplication(), BekFinish.class))).filename);
        answer("SCL", 90, "5");
        // These overrides match SclJobTest's male case: all "5", item 1 "1", item 4 "3", gender
        // item "2". That is why the same T scores (45, 73, and 35 for DEP) are expected below.
        RuntimeEnvironment.getApplication().getSharedPreferences("SCL", 0).edit()
                .putString("1", "1").putString("4", "3").putString("91", "2").commit();
        String scl = code(((FinishSCL) open(new Intent(RuntimeEnvironment.getApplication(), FinishSCL.class))).filename);
        answer("MMPI", 568, "0");
        String mmpi = ((MMPIFinishActivity) open(new Intent(RuntimeEnvironment.getApplication(), MMPIFinishActivity.class))).code;
        answer("NEO", 240, "3");
        String neo = code(((FinishActivity) open(new Intent(RuntimeEnvironment.getApplication(), FinishActivity.class))).filename);
        // Waits until getTest.php lists all four codes for this account, so the list screen loads
        // four rows.
        TestSupport.waitFor(() -> {
            String rows = doneRows("getTest.php", account);
            return rows.contains(beck) && rows.contains(scl) && rows.contains(mmpi) && rows.contains(neo);
        });

        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        testsLeft(main).findViewById(R.id.testfinish).performClick();
        DoneTestAvtivity list = (DoneTestAvtivity) open(next(DoneTestAvtivity.class));
        RecyclerView rows = list.findViewById(R.id.dones);
        TestSupport.waitFor(() -> rows.getAdapter() != null);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView has no child views and getChildCount
        // is 0. A 4000-pixel height leaves room for all four rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String code = ((TextView) row.findViewById(R.id.text_code)).getText().toString();
            row.findViewById(R.id.dones_list).performClick();
            // Intents are keyed by the code each row shows, so each report is opened by its code
            // rather than by row order.
            opened.put(code, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        DoneBeck doneBeck = (DoneBeck) open(opened.get(beck));
        doneBeck.findViewById(R.id.donBeckBtn).performClick();
        TestSupport.waitFor(() -> doneBeck.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/bek/" + beck + ".pdf")).contains("\n21 :"));

        DoneSCL doneScl = (DoneSCL) open(opened.get(scl));
        doneScl.findViewById(R.id.taf_scl).performClick();
        // Runs posted work due within two seconds, so DoneSCL's PDF exists before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String sclText = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/scl/" + scl + ".pdf"));
        assertTrue(sclText.contains("T score = 45.0"));
        assertTrue(sclText.contains("T score = 73.0"));
        assertTrue(sclText.matches("(?s).*T score = 35\\.0 \\([^)]*\\) DEP\\s.*"));

        DoneMMPI doneMmpi = (DoneMMPI) open(opened.get(mmpi));
        assertTrue(((TextView) doneMmpi.findViewById(R.id.done_mmpi_tv)).getText().toString().contains(mmpi));

        assertEquals(DoneNeo.class.getName(), opened.get(neo).getComponent().getClassName());
        // The NEO row is only opened, not asked for a report; its intent carries all 240 answers
        // as one 240-character string.
        assertEquals(240, opened.get(neo).getStringExtra("ans").length());
        open(opened.get(neo));
    }

    /** The drawer's done-tests item. */
    private static View testsLeft(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_testdone, 0);
        // Returns the root of the window holding the done-tests screen, so callers can find any of
        // its views.
        return main.findViewById(R.id.azz).getRootView();
    }

    /** The answers a quiz leaves in its preferences; the clock moves on so each test gets its own code. */
    private static void answer(String test, int items, String value) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(test, 0).edit();
        for (int i = 1; i <= items; i++) editor.putString(String.valueOf(i), value);
        editor.commit();
        // Moving Robolectric's clock 10 ms between seedings is what gives each finish screen,
        // started after it, a different code; without it the map of opened rows could mix up two
        // codes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static String code(String filename) {
        // replace removes every ".pdf" in the name, not only a trailing one.
        return filename.replace(".pdf", "");
    }
}
