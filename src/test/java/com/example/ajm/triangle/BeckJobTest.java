/*
 * Drives the Beck test end to end under Robolectric, starting from MainActivity or BekQuiz and
 * clicking through the quiz, the profile form and BekFinish. Each run signs in a fresh account
 * named from System.nanoTime(), so server rows from earlier runs do not match. The tests check
 * what is stored locally, the score, the PDF written under external storage, the done list, and
 * that the quiz position survives a recreate.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ajm.triangle.model.Quiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.example.ajm.triangle.TestSupport.lastLocalQuiz;
import static com.example.ajm.triangle.TestSupport.next;
import static com.example.ajm.triangle.TestSupport.open;
import static com.example.ajm.triangle.TestSupport.sendProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J3: Beck from the test list through an empty profile form to the free report with its score. */
@RunWith(RobolectricTestRunner.class)
public class BeckJobTest {

    @Test
    public void beckFromTestListToScoredReport() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two clicks go through MainActivity and then the test list's bek button, so the quiz
        // is reached the way a user reaches it.
        main.findViewById(R.id.personality_test).performClick();
        main.findViewById(R.id.test_bek).performClick();
        BekQuiz quiz = (BekQuiz) open(next(BekQuiz.class));

        // statements 1,2,3,4,1,2,... : sum 51, score 51 - 21 = 30; item 2 answered 4 then again 2
        int[] option = {R.id.bek_1, R.id.bek_2, R.id.bek_3, R.id.bek_4};
        quiz.findViewById(R.id.bek_1).performClick();
        quiz.findViewById(R.id.bek_4).performClick();
        quiz.findViewById(R.id.bek_back).performClick();
        // One answer was given before the loop, so twenty more complete the 21 items. Each q
        // answers item q+1 with option[q % 4], so item 21 gets q=20, which is bek_1.
        for (int q = 1; q < 21; q++) quiz.findViewById(option[q % 4]).performClick();

        Intent form = next(GettingNameActivity.class);
        // The form is opened with type "BEK", while the row stored later carries "BECK".
        assertEquals("BEK", form.getStringExtra("type"));
        // every field of the form is optional: sent as it is
        GettingNameActivity name = (GettingNameActivity) open(form);
        name.findViewById(R.id.post_quiz_button).performClick();
        TestSupport.waitFor(() -> name.isFinishing());
        User user = new UserLocalStore(name).getLoggedInUser();
        assertEquals("", user.email);
        assertEquals(account, user.name);
        // With nothing typed, email and gender stay "" and age stays 0, while name keeps the
        // signed-in account.
        assertEquals(0, (int) user.age);
        assertEquals("", user.gender);

        BekFinish finish = (BekFinish) open(next(BekFinish.class));
        Quiz row = lastLocalQuiz(finish);
        assertEquals("BECK", row.getType());
        assertEquals("123412341234123412341", row.getAnswer());
        // After the row is stored, the answer for item "1" is reset to "-1", so the next sitting
        // starts empty.
        assertEquals("-1", finish.getSharedPreferences("BEK", 0).getString("1", ""));
        TestSupport.waitFor(() -> finish.findViewById(R.id.bekFinishBtn).getVisibility() == View.VISIBLE);
        // storage refused on the first tap, allowed on the second: the score is counted once
        finish.findViewById(R.id.bekFinishBtn).performClick();
        TestSupport.grantStorage();
        finish.findViewById(R.id.bekFinishBtn).performClick();
        TestSupport.waitFor(() -> finish.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        // A score counted on both taps would read 60 rather than 30.
        assertEquals(30, finish.point);
        // Reports are written to external storage under triangle/beck, named by the code plus
        // ".pdf".
        String text = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/beck/" + finish.filename));
        assertTrue(text.contains("beck-" + finish.filename.replace(".pdf", "")));
        // The score is printed at the start of a line and followed by " :".
        assertTrue(text.contains("\n30 :"));
    }

    /** Two people under one account: each report prints the name typed for it, the done list keeps both. */
    @Test
    public void typedNamesGoOnTheReportsAndTheAccountKeepsBothRows() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        BekFinish first = beckTypedAs("Shirin Tehrani");
        TestSupport.idle(1000);
        BekFinish second = beckTypedAs("Arash B");

        String firstText = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/beck/" + first.filename));
        String secondText = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/beck/" + second.filename));
        assertTrue(firstText.contains("Shirin Tehrani"));
        assertTrue(secondText.contains("Arash B"));
        // This checks that the first person's name does not carry over into the second report.
        assertFalse(secondText.contains("Shirin"));
        RecyclerView list = TestSupport.doneList();
        String firstCode = first.filename.replace(".pdf", ""), secondCode = second.filename.replace(".pdf", "");
        // Both codes must show up as rows of the done list for the same account.
        TestSupport.waitFor(() -> TestSupport.row(list, firstCode) != null && TestSupport.row(list, secondCode) != null);
    }

    private static BekFinish beckTypedAs(String typedName) throws Exception {
        BekQuiz quiz = (BekQuiz) open(new Intent(RuntimeEnvironment.getApplication(), BekQuiz.class));
        // bek_2 is tapped for all 21 items, so every answer is 2.
        for (int q = 0; q < 21; q++) quiz.findViewById(R.id.bek_2).performClick();
        // R.id.male picks the gender radio button on the form.
        sendProfile((GettingNameActivity) open(next(GettingNameActivity.class)), typedName, R.id.male);
        BekFinish finish = (BekFinish) open(next(BekFinish.class));
        TestSupport.waitFor(() -> finish.findViewById(R.id.bekFinishBtn).getVisibility() == View.VISIBLE);
        finish.findViewById(R.id.bekFinishBtn).performClick();
        TestSupport.waitFor(() -> finish.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        return finish;
    }

    @Test
    public void turnedScreenGoesOnFromTheQuestionShown() {
        TestSupport.signIn("u" + System.nanoTime());
        ActivityController<BekQuiz> quiz = Robolectric.buildActivity(BekQuiz.class).setup();
        // Each tap moves on one item, so after three taps the fourth item is shown.
        for (int q = 0; q < 3; q++) quiz.get().findViewById(R.id.bek_1).performClick();
        quiz.recreate();
        // The counter still reads item 4 after recreate, so the position survives the activity
        // being rebuilt.
        assertEquals("<21/4>", ((TextView) quiz.get().findViewById(R.id.bek_question_count)).getText().toString());
    }
}
