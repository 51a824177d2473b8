package com.example.ajm.triangle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Raven (J4): the 60 picture items, the scoring by key and T table, the report, and its row in the done-tests list. */
@RunWith(RobolectricTestRunner.class)
public class RavenJobTest {

    // the answer key RavanTafsir scores by
    private static final int[] KEY = {4, 5, 1, 4, 6, 3, 6, 2, 1, 3, 4, 5, 2, 6, 1, 2, 1, 3, 5, 6, 4, 3, 4, 5, 8, 2, 3, 8,
            7, 4, 5, 1, 7, 6, 1, 2, 3, 4, 3, 7, 8, 6, 5, 4, 1, 2, 5, 6, 7, 6, 8, 2, 1, 5, 1, 6, 3, 2, 4, 5};
    private static final int[] CHOICES = {R.id.ravan2_1, R.id.ravan2_2, R.id.ravan2_3, R.id.ravan2_4,
            R.id.ravan2_5, R.id.ravan2_6, R.id.ravan2_7, R.id.ravan2_8};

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
        Activity instruction = start(main, RavenInstruction.class);
        instruction.findViewById(R.id.button).performClick();
        RavanGame game = (RavanGame) start(instruction, RavanGame.class);
        idle(300);

        // the first 30 items answered by the key, the other 30 with another choice
        for (int i = 0; i < 60; i++) {
            assertEquals(i < 24 ? View.GONE : View.VISIBLE, game.findViewById(R.id.ravan2_7).getVisibility());
            int pick = i < 30 ? KEY[i] : KEY[i] % 6 + 1;
            game.findViewById(CHOICES[pick - 1]).performClick();
        }
        assertEquals(String.valueOf(KEY[0]), game.getSharedPreferences("RAVAN", Context.MODE_PRIVATE).getString("1", ""));

        Intent toName = shadowOf(game).getNextStartedActivity();
        assertEquals("RAVAN", toName.getStringExtra("type"));
        GettingNameActivity name = Robolectric.buildActivity(GettingNameActivity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.name)).setText("Sara");
        name.findViewById(R.id.female).performClick();
        name.findViewById(R.id.post_quiz_button).performClick();
        TestSupport.waitFor(() -> shadowOf(name).peekNextStartedActivity() != null);
        RavanTafsir tafsir = (RavanTafsir) start(name, RavanTafsir.class);

        // saved locally and on the server, answers cleared for the next test
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        Quiz saved = lastLocalQuiz(tafsir);
        assertEquals("RAVEN", saved.getType());
        assertEquals(tafsir.strAns, saved.getAnswer());
        assertEquals("-1", tafsir.getSharedPreferences("RAVAN", Context.MODE_PRIVATE).getString("1", ""));

        // no age picked: refused
        Button button = (Button) tafsir.findViewById(R.id.ravan_tafsir_button);
        button.performClick();
        assertEquals("لطفا سن خود را انتخاب کنید!", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals(-1, tafsir.whole);

        ((Spinner) tafsir.findViewById(R.id.ravan_tafsir_spinner)).setSelection(4); // "12"
        button.performClick();
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        assertEquals(30, tafsir.overAllPoint);
        assertEquals(107, tafsir.overAllTScore); // age 12 row, 30 wrong
        assertTrue("raven.php counted this test", tafsir.whole >= 1 && tafsir.tScoreEq >= 1);
        String code = saved.getKi();
        assertTrue(((TextView) tafsir.findViewById(R.id.ravan_tafsir_tv)).getText().toString().contains(code));
        String pdf = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/raven/" + code + ".pdf"));
        assertTrue(pdf, pdf.contains("raven-" + code));
        assertTrue(pdf, pdf.contains("107"));
    }

    @Test
    public void keyAndTableDecideTheTScore() throws Exception {
        // all 60 right at "18 and over" (last row, first column); all wrong at 9 (first row, last column)
        assertEquals(136, tScoreFor(KEY, 10));
        int[] wrong = new int[60];
        for (int i = 0; i < 60; i++) wrong[i] = KEY[i] % 6 + 1;
        assertEquals(54, tScoreFor(wrong, 1));
    }

    @Test
    public void doneListRavenRowWritesTheReportAgain() throws Exception {
        RavanTafsir first = tafsirWith(KEY);
        TestSupport.waitFor(() -> first.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        String code = lastLocalQuiz(first).getKi();

        RecyclerView list = doneList();
        tapRow(list, code);
        Intent toDone = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(DoneRaven.class.getName(), toDone.getComponent().getClassName());
        assertEquals(code, toDone.getStringExtra("code"));

        DoneRaven done = Robolectric.buildActivity(DoneRaven.class, toDone).setup().get();
        ((Spinner) done.findViewById(R.id.ravan_tafsir_spinner)).setSelection(10); // "18 and over"
        done.findViewById(R.id.ravan_tafsir_button).performClick();
        TestSupport.waitFor(() -> done.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        String pdf = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/raven/" + code + ".pdf"));
        assertTrue(pdf, pdf.contains("raven-" + code));
        assertTrue(pdf, pdf.contains("136"));
    }

    /** RavanTafsir opened on the answers RavanGame leaves in prefs "RAVAN". */
    private RavanTafsir tafsirWith(int[] answers) {
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("RAVAN", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < 60; i++) prefs.putString(String.valueOf(i + 1), String.valueOf(answers[i]));
        prefs.commit();
        return Robolectric.buildActivity(RavanTafsir.class).setup().get();
    }

    private int tScoreFor(int[] answers, int spinnerItem) throws Exception {
        RavanTafsir tafsir = tafsirWith(answers);
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.ravan_tafsir_button).getVisibility() == View.VISIBLE);
        ((Spinner) tafsir.findViewById(R.id.ravan_tafsir_spinner)).setSelection(spinnerItem);
        tafsir.findViewById(R.id.ravan_tafsir_button).performClick();
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        return tafsir.overAllTScore;
    }

    /** The done-tests list as TestdoneFragment opens it, laid out once it is filled. */
    private static RecyclerView doneList() throws Exception {
        DoneTestAvtivity done = Robolectric.buildActivity(DoneTestAvtivity.class).setup().get();
        RecyclerView list = (RecyclerView) done.findViewById(R.id.dones);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Taps the row that shows this code. */
    private static void tapRow(RecyclerView list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text_code)).getText().toString().equals(code)) {
                row.performClick();
                return;
            }
        }
        fail("no row " + code);
    }

    private static Quiz lastLocalQuiz(Context context) {
        QUIZDA da = new QUIZDA(context);
        da.open();
        List<Quiz> all = da.getAllQuize();
        da.close();
        return all.get(all.size() - 1);
    }

    /** The activity the given one started, built as Android would start it. */
    private static Activity start(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
