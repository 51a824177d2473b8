/*
 * Robolectric tests for the Raven path. MainActivity's intelligence list opens RavenInstruction,
 * then RavanGame, which stores each pick in the "RAVAN" preferences under the keys "1" to "60".
 * GettingNameActivity then takes the profile, and RavanTafsir scores the stored answers against
 * KEY using the T table row picked on the age spinner; it saves a Quiz row and writes a PDF under
 * triangle/raven. tafsirWith skips the game by writing those preferences directly, and tScoreFor
 * adds the age pick and the button tap. setUp signs in a fresh account and grants storage before
 * each test.
 */
package com.example.ajm.triangle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.ajm.triangle.model.Quiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.ajm.triangle.TestSupport.doneList;
import static com.example.ajm.triangle.TestSupport.idle;
import static com.example.ajm.triangle.TestSupport.lastLocalQuiz;
import static com.example.ajm.triangle.TestSupport.next;
import static com.example.ajm.triangle.TestSupport.open;
import static com.example.ajm.triangle.TestSupport.sendProfile;
import static com.example.ajm.triangle.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Raven (J4): the 60 picture items, the scoring by key and T table, the report, and its row in the done-tests list. */
@RunWith(RobolectricTestRunner.class)
public class RavenJobTest {

    // the answer key RavanTafsir scores by
    private static final int[] KEY = {4, 5, 1, 4, 6, 3, 6, 2, 1, 3, 4, 5, 2, 6, 1, 2, 1, 3, 5, 6, 4, 3, 4, 5, 8, 2, 3, 8,
            7, 4, 5, 1, 7, 6, 1, 2, 3, 4, 3, 7, 8, 6, 5, 4, 1, 2, 5, 6, 7, 6, 8, 2, 1, 5, 1, 6, 3, 2, 4, 5};
    /**
     * The eight choice buttons in order, so CHOICES[n - 1] is the button for answer n.
     */
    private static final int[] CHOICES = {R.id.ravan2_1, R.id.ravan2_2, R.id.ravan2_3, R.id.ravan2_4,
            R.id.ravan2_5, R.id.ravan2_6, R.id.ravan2_7, R.id.ravan2_8};

    /**
     * JUnit makes a new instance for each test method, so this initialiser gives every test its
     * own account.
     */
    private final String account = "u" + System.nanoTime();

    @Before
    public void setUp() {
        TestSupport.signIn(account);
        TestSupport.grantStorage();
    }

    @Test
    public void takeRavenFromTheTestListAndGetTheReport() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.intel_test).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.test_tol).getVisibility());
        main.findViewById(R.id.test_raven).performClick();
        Activity instruction = open(next(RavenInstruction.class));
        instruction.findViewById(R.id.button).performClick();
        RavanGame game = (RavanGame) open(next(RavanGame.class));
        idle(300);

        // the first 30 items answered by the key, the other 30 with another choice
        for (int i = 0; i < 60; i++) {
            // Choices 7 and 8 are hidden for items 1 to 24 and shown from item 25 on. KEY has no
            // value above 6 before index 24, where the first 8 appears.
            assertEquals(i < 24 ? View.GONE : View.VISIBLE, game.findViewById(R.id.ravan2_7).getVisibility());
            // KEY[i] % 6 + 1 maps each key value from 1 to 8 to a different value from 1 to 6 (for
            // example 6 to 1, 7 to 2, 8 to 3), so it is always a visible wrong choice. The run is
            // 30 right and 30 wrong.
            int pick = i < 30 ? KEY[i] : KEY[i] % 6 + 1;
            game.findViewById(CHOICES[pick - 1]).performClick();
        }
        // The game stores the 1-based choice number as a string, so key "1" holds KEY[0].
        assertEquals(String.valueOf(KEY[0]), game.getSharedPreferences("RAVAN", Context.MODE_PRIVATE).getString("1", ""));

        Intent toName = shadowOf(game).getNextStartedActivity();
        assertEquals("RAVAN", toName.getStringExtra("type"));
        GettingNameActivity name = Robolectric.buildActivity(GettingNameActivity.class, toName).setup().get();
        sendProfile(name, "Sara", R.id.female);
        RavanTafsir tafsir = (RavanTafsir) open(next(RavanTafsir.class));

        // saved locally and on the server, answers cleared for the next test
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        Quiz saved = lastLocalQuiz(tafsir);
        assertEquals("RAVEN", saved.getType());
        assertEquals(tafsir.strAns, saved.getAnswer());
        // Once it has saved the answers, RavanTafsir resets them to "-1" for the next run.
        assertEquals("-1", tafsir.getSharedPreferences("RAVAN", Context.MODE_PRIVATE).getString("1", ""));

        // no age picked: refused
        Button button = (Button) tafsir.findViewById(R.id.ravan_tafsir_button);
        button.performClick();
        assertEquals("لطفا سن خود را انتخاب کنید!", ShadowToast.getTextOfLatestToast());
        idle(500);
        // The refused tap leaves whole at -1, because no scoring happened.
        assertEquals(-1, tafsir.whole);

        ((Spinner) tafsir.findViewById(R.id.ravan_tafsir_spinner)).setSelection(4); // "12"
        button.performClick();
        assertEquals("hidden at once, so it can't be tapped twice", View.GONE, button.getVisibility());
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        // overAllPoint counts the 30 answers that match KEY.
        assertEquals(30, tafsir.overAllPoint);
        assertEquals(107, tafsir.overAllTScore); // age 12 row, 30 wrong
        assertTrue("raven.php counted this test", tafsir.whole >= 1 && tafsir.tScoreEq >= 1);
        String code = saved.getKi();
        // The same ki code appears in the report text and in the PDF's file name, and the PDF text
        // carries "raven-" plus the code.
        assertTrue(((TextView) tafsir.findViewById(R.id.ravan_tafsir_tv)).getText().toString().contains(code));
        String pdf = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/raven/" + code + ".pdf"));
        assertTrue(pdf, pdf.contains("raven-" + code));
        assertTrue(pdf, pdf.contains("107"));
    }

    @Test
    public void keyAndTableDecideTheTScore() throws Exception {
        // all 60 right at "18 and over" (last row, first column); all wrong at 9 (first row, last column)
        assertEquals(136, tScoreFor(KEY, 10));
        // Built with the same shift as the game test, so every one of the 60 items is wrong.
        int[] wrong = new int[60];
        for (int i = 0; i < 60; i++) wrong[i] = KEY[i] % 6 + 1;
        assertEquals(54, tScoreFor(wrong, 1));
        // at 10, eight right scores between seven right (75) and nine right (80)
        int[] eightRight = wrong.clone();
        // Copying the first 8 key entries gives exactly 8 right and 52 wrong.
        System.arraycopy(KEY, 0, eightRight, 0, 8);
        assertEquals(78, tScoreFor(eightRight, 2));
    }

    @Test
    public void refusedStorageGivesTheButtonBack() throws Exception {
        // setUp granted storage, so it is denied again here. The tap then requests the permission,
        // and the test delivers the denial itself by calling onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RavanTafsir tafsir = tafsirWith(KEY);
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        ((Spinner) tafsir.findViewById(R.id.ravan_tafsir_spinner)).setSelection(10);
        tafsir.findViewById(R.id.ravan_tafsir_button).performClick();
        TestSupport.waitFor(() -> shadowOf(tafsir).getLastRequestedPermission() != null);
        idle(200);
        tafsir.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial the button is shown again and the progress bar hidden, so the report
        // can be asked for again.
        assertEquals(View.VISIBLE, tafsir.findViewById(R.id.ravan_tafsir_button).getVisibility());
        assertEquals(View.GONE, tafsir.findViewById(R.id.ravan_pb).getVisibility());
    }

    @Test
    public void doneListRavenRowWritesTheReportAgain() throws Exception {
        RavanTafsir first = tafsirWith(KEY);
        TestSupport.waitFor(() -> first.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        String code = lastLocalQuiz(first).getKi();
        // a second Raven left at item 11
        SharedPreferences ravan = RuntimeEnvironment.getApplication().getSharedPreferences("RAVAN", Context.MODE_PRIVATE);
        // This stands for a second Raven left part-way, with items 1 to 10 stored. The last
        // assertion checks that DoneRaven rewriting the old report leaves those answers alone,
        // unlike RavanTafsir, which resets them to "-1".
        for (int i = 1; i <= 10; i++) ravan.edit().putString(String.valueOf(i), "3").commit();

        RecyclerView list = doneList();
        // tapRow taps the done-list row showing this code; the intent it starts carries the code
        // as the extra "code".
        tapRow(list, code);
        Intent toDone = next(DoneRaven.class);
        assertEquals(code, toDone.getStringExtra("code"));

        DoneRaven done = Robolectric.buildActivity(DoneRaven.class, toDone).setup().get();
        ((Spinner) done.findViewById(R.id.ravan_tafsir_spinner)).setSelection(10); // "18 and over"
        done.findViewById(R.id.ravan_tafsir_button).performClick();
        TestSupport.waitFor(() -> done.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        String pdf = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/raven/" + code + ".pdf"));
        assertTrue(pdf, pdf.contains("raven-" + code));
        // 136 is the all-right score at "18 and over", the same value keyAndTableDecideTheTScore
        // checks.
        assertTrue(pdf, pdf.contains("136"));
        assertEquals("3", ravan.getString("10", ""));
    }

    /** RavanTafsir opened on the answers RavanGame leaves in prefs "RAVAN". */
    private RavanTafsir tafsirWith(int[] answers) {
        // This writes the same shape RavanGame leaves: keys "1" to "60", each holding a choice
        // number as a string. answers needs at least 60 entries.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("RAVAN", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < 60; i++) prefs.putString(String.valueOf(i + 1), String.valueOf(answers[i]));
        prefs.commit();
        return Robolectric.buildActivity(RavanTafsir.class).setup().get();
    }

    /**
     * spinnerItem is a position on the age spinner. The method waits for the button, which appears
     * once the answers are saved, and then for viewPdfBtn, which appears once the report is
     * written, before it reads overAllTScore.
     */
    private int tScoreFor(int[] answers, int spinnerItem) throws Exception {
        RavanTafsir tafsir = tafsirWith(answers);
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        ((Spinner) tafsir.findViewById(R.id.ravan_tafsir_spinner)).setSelection(spinnerItem);
        tafsir.findViewById(R.id.ravan_tafsir_button).performClick();
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        return tafsir.overAllTScore;
    }
}
