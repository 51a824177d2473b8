/*
 * Checks MMPIQuiz and MMPIFinishActivity through the same "MMPI" preferences, which hold one
 * answer per item under the keys "1" to "568", with "-1" meaning unanswered. The tests cover
 * answering all items and being sent to the profile form, the back dialog that keeps or drops the
 * current sitting, and the finish screen storing the answers locally and on the server before
 * resetting every item to "-1".
 */
package com.example.ajm.triangle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.example.ajm.triangle.TestSupport.doneRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The MMPI test: MMPIQuiz answered to the end, its save-and-exit dialogs, and MMPIFinishActivity
 * (as a paid MMPI test opens it) storing the answers locally and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MmpiTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the activities write, so the asserts read exactly what the
     * quiz saved.
     */
    private final SharedPreferences mmpi = app.getSharedPreferences("MMPI", Context.MODE_PRIVATE);

    @Test
    public void answeringAllItemsOpensGettingName() {
        MMPIQuiz quiz = Robolectric.buildActivity(MMPIQuiz.class, new Intent(app, MMPIQuiz.class)).setup().get();
        // Odd items get true and even items false, so item 1 is "1", item 2 is "0", and item 568
        // (even) is "0".
        for (int i = 1; i <= 568; i++)
            quiz.findViewById(i % 2 == 1 ? R.id.mmpi_true : R.id.mmpi_false).performClick();

        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(GettingNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MMPI", next.getStringExtra("type"));
        assertTrue(quiz.isFinishing());
        assertEquals("1", mmpi.getString("1", ""));
        assertEquals("0", mmpi.getString("2", ""));
        assertEquals("0", mmpi.getString("568", ""));
        // The quiz also records the test type in the default shared preferences.
        assertEquals("MMPI", PreferenceManager.getDefaultSharedPreferences(app).getString("type", ""));
    }

    @Test
    public void backSavesFromTheCurrentItemOrDropsThisSitting() {
        // on the first item back just leaves
        MMPIQuiz quiz = Robolectric.buildActivity(MMPIQuiz.class, new Intent(app, MMPIQuiz.class)).setup().get();
        // With no answer given yet, back finishes at once and shows no dialog.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // three answers, then back and "yes": kept, "-1" from item 4 on
        quiz = Robolectric.buildActivity(MMPIQuiz.class, new Intent(app, MMPIQuiz.class)).setup().get();
        answer(quiz, R.id.mmpi_true, R.id.mmpi_false, R.id.mmpi_true);
        backAndPress(quiz, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", mmpi.getString("1", ""));
        assertEquals("0", mmpi.getString("2", ""));
        assertEquals("1", mmpi.getString("3", ""));
        assertEquals("-1", mmpi.getString("4", ""));
        assertEquals("-1", mmpi.getString("568", ""));

        // resumed as TestdoneFragment resumes it, two more answers, then back and "no": this
        // sitting's answers are dropped, the earlier ones kept
        quiz = Robolectric.buildActivity(MMPIQuiz.class, new Intent(app, MMPIQuiz.class).putExtra("qu", "3")).setup().get();
        assertEquals("<568/4>", ((TextView) quiz.findViewById(R.id.mmpi_question_count)).getText().toString());
        answer(quiz, R.id.mmpi_true, R.id.mmpi_true);
        // Answers are written as soon as they are tapped, before any dialog is shown.
        assertEquals("1", mmpi.getString("5", ""));
        backAndPress(quiz, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", mmpi.getString("3", ""));
        assertEquals("-1", mmpi.getString("4", ""));
        // "No" reset items 4 and 5, the two answered in this sitting, to "-1", while item 3 from
        // the earlier sitting stays.
        assertEquals("-1", mmpi.getString("5", ""));
    }

    @Test
    public void finishStoresTheTestLocallyAndOnTheServer() throws Exception {
        String account = "u" + System.nanoTime();
        String name = "n" + System.nanoTime();
        TestSupport.signIn(account);
        // as GettingNameActivity leaves the user: typed name in email, the account in name
        new UserLocalStore(app).storeUserData(new User(name, account, "secret", 40, "2", "1", "male", "Fars", "Shiraz", "MA"));
        StringBuilder answers = new StringBuilder();
        SharedPreferences.Editor editor = mmpi.edit();
        // Items divisible by 3 get "1" and the rest "0", so items 3, 6, … 567 are true. The
        // builder collects the same 568 characters in item order for the later comparisons.
        for (int i = 1; i <= 568; i++) {
            String a = i % 3 == 0 ? "1" : "0";
            answers.append(a);
            editor.putString(String.valueOf(i), a);
        }
        // commit() writes synchronously, so the answers are in place before the finish activity
        // reads them.
        editor.commit();

        MMPIFinishActivity finish = Robolectric.buildActivity(MMPIFinishActivity.class,
                new Intent(app, MMPIFinishActivity.class)).setup().get();
        // The code is found as the first run of thirteen digits in the finish text.
        Matcher m = Pattern.compile("\\d{13}").matcher(((TextView) finish.findViewById(R.id.mmpi_finish)).getText());
        assertTrue(m.find());
        final String code = m.group();
        // Once stored, every item is reset to "-1", from the first to the last.
        assertEquals("-1", mmpi.getString("1", ""));
        assertEquals("-1", mmpi.getString("568", ""));

        QUIZDA dq = new QUIZDA(app);
        dq.open();
        Quiz stored = null;
        // The last row whose ki equals the code wins. If none matches, stored stays null and the
        // next line throws NullPointerException.
        for (Quiz q : dq.getAllQuize()) if (code.equals(q.getKi())) stored = q;
        dq.close();
        assertEquals("MMPI", stored.getType());
        assertEquals(answers.toString(), stored.getAnswer());

        // The server write happens in the background, so the test polls until the code shows up.
        // Row 0 is then read, which relies on the fresh account holding only this one test.
        TestSupport.waitFor(() -> doneRows("getTest.php", account).contains(code));
        JSONObject row = new JSONArray(doneRows("getTest.php", account)).getJSONObject(0);
        assertEquals(code, row.getString("ki"));
        assertEquals("MMPI", row.getString("testType"));
        assertEquals(answers.toString(), row.getString("answers"));
    }

    private static void answer(Activity quiz, int... options) {
        for (int option : options) quiz.findViewById(option).performClick();
    }

    /**
     * Presses back, taps the given dialog button, and checks that the quiz returns to MainActivity
     * and finishes, whichever button was chosen.
     */
    private static void backAndPress(Activity quiz, int button) {
        quiz.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the work the button click posted before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }
}
