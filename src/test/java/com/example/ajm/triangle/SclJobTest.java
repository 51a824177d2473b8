package com.example.ajm.triangle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.ajm.triangle.model.Quiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.example.ajm.triangle.TestSupport.lastLocalQuiz;
import static com.example.ajm.triangle.TestSupport.next;
import static com.example.ajm.triangle.TestSupport.open;
import static com.example.ajm.triangle.TestSupport.sendProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: SCL from the test list to the refused payment, and the paid report FinishSCL writes. */
@RunWith(RobolectricTestRunner.class)
public class SclJobTest {

    @Test
    public void sclFromTestListToRefusedPayment() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personality_test).performClick();
        main.findViewById(R.id.test_scl).performClick();
        Activity intro = open(next(SCLActivity.class));
        intro.findViewById(R.id.sclbtn).performClick();
        SCLQuiz quiz = (SCLQuiz) open(next(SCLQuiz.class));

        for (int q = 0; q < 90; q++) quiz.findViewById(R.id.scl_radio2).performClick();
        // back from the gender item: item 90 is asked again with its five options
        quiz.findViewById(R.id.prev_scl).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.scl_radio_group).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.scl_radio_group_last).getVisibility());
        quiz.findViewById(R.id.scl_radio4).performClick();
        quiz.findViewById(R.id.scl_radio1_last).performClick();
        SharedPreferences answers = RuntimeEnvironment.getApplication().getSharedPreferences("SCL", 0);
        assertEquals("2", answers.getString("89", ""));
        assertEquals("4", answers.getString("90", ""));
        assertEquals("2", answers.getString("91", ""));

        Intent form = next(GettingNameActivity.class);
        assertEquals("SCL", form.getStringExtra("type"));
        GettingNameActivity name = (GettingNameActivity) open(form);
        sendProfile(name, "Reza " + account, R.id.male);
        PardakhtSCL pay = (PardakhtSCL) open(next(PardakhtSCL.class));
        assertEquals("10000 تومان ", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        pay.findViewById(R.id.pardakhtscl).performClick();
        assertEquals("خطا در ایجاد درخواست پرداخت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Item 1 answered "1" and item 4 "3", all others "5": reversed (5 - answer) that is SOM 4 + 2, all
     * other subscales 0, PST 2, PSDI 6 / 2 = 3, GSI 6 / 90. The gender item picks the T-score table.
     */
    @Test
    public void paidReportScoresWithTheGendersTable() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        profile(account);

        FinishSCL male = paid("2");
        assertEquals("SCL", lastLocalQuiz(male).getType());
        assertEquals("4002" + zeros(86) + "1", lastLocalQuiz(male).getAnswer());
        assertEquals("0", male.getSharedPreferences("SCL", 0).getString("1", ""));
        male.findViewById(R.id.tafsir_scl).performClick();
        idle();
        assertEquals(0.5, male.SOM, 1e-9);
        assertEquals(2, male.PST, 1e-9);
        assertEquals(3.0, male.PSDI, 1e-9);
        assertEquals(6 / 90.0, male.GSI, 1e-9);
        assertEquals(45, male.wSOMt, 1e-9);
        assertEquals(34, male.wGSIt, 1e-9);
        assertEquals(73, male.wPSDIt, 1e-9);
        assertEquals(30, male.wPSTt, 1e-9);
        assertEquals(View.VISIBLE, male.findViewById(R.id.view_btn).getVisibility());
        File pdf = new File(Environment.getExternalStorageDirectory(), "triangle/scl/" + male.filename);
        String text = TestSupport.pdfText(pdf);
        assertTrue(text.contains("T score = 45.0"));
        assertTrue(text.contains("T score = 73.0"));
        assertTrue(text.contains("(1): '4'"));
        // DEP's line prints the gender's table (35) like the others, not the table without gender (34)
        assertTrue(text.matches("(?s).*T score = 35\\.0 \\([^)]*\\) DEP\\s.*"));

        FinishSCL female = paid("1");
        female.findViewById(R.id.tafsir_scl).performClick();
        idle();
        assertEquals(41, female.wSOMt, 1e-9);
        assertEquals(32, female.wGSIt, 1e-9);
        assertEquals(67, female.wPSDIt, 1e-9);
        assertEquals(30, female.wPSTt, 1e-9);
    }

    /**
     * GSI counts all 90 items, the seven no scale takes too, and the T tables are read in order: a
     * male answering "4" everywhere (1 reversed) has SOM mean 1.0 (T 53) and PST 90 (T 71, the top
     * of the table); a female with five phobic items and item 19 at the most has PHOB mean 2.5 (T 77).
     * DoneSCL, which writes the report again from the stored row, scores the same.
     */
    @Test
    public void everyItemCountsAndTablesAreReadInOrder() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        profile(account);

        FinishSCL male = paid("4", "2");
        male.findViewById(R.id.tafsir_scl).performClick();
        idle();
        DoneSCL maleAgain = again(male);
        for (double[] scores : new double[][]{{male.GSI, male.wSOMt, male.wPSTt}, {maleAgain.GSI, maleAgain.wSOMt, maleAgain.wPSTt}}) {
            assertEquals(1.0, scores[0], 1e-9);
            assertEquals(53, scores[1], 1e-9);
            assertEquals(71, scores[2], 1e-9);
        }

        FinishSCL female = paid("5", "1", 13, 25, 47, 50, 70, 19);
        female.findViewById(R.id.tafsir_scl).performClick();
        idle();
        DoneSCL femaleAgain = again(female);
        assertEquals(24 / 90.0, female.GSI, 1e-9);
        assertEquals(77, female.wPHOBt, 1e-9);
        assertEquals(24 / 90.0, femaleAgain.GSI, 1e-9);
        assertEquals(77, femaleAgain.wPHOBt, 1e-9);
    }

    /** Every item answered {@code all}, the listed ones "1"; then FinishSCL as a verified payment starts it. */
    private static FinishSCL paid(String all, String genderItem, int... most) {
        SharedPreferences.Editor scl = RuntimeEnvironment.getApplication().getSharedPreferences("SCL", 0).edit();
        for (int i = 1; i <= 90; i++) scl.putString(String.valueOf(i), all);
        for (int item : most) scl.putString(String.valueOf(item), "1");
        scl.putString("91", genderItem).commit();
        return Robolectric.buildActivity(FinishSCL.class,
                new Intent(RuntimeEnvironment.getApplication(), FinishSCL.class)).setup().get();
    }

    /** DoneSCL on the stored row, as the done-tests list opens it, with its report made. */
    private static DoneSCL again(FinishSCL finish) {
        Quiz row = lastLocalQuiz(finish);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneSCL.class).putExtra("name", row.getName())
                .putExtra("age", row.getAge()).putExtra("gender", row.getGender()).putExtra("sabeghe", row.getSabaeghe())
                .putExtra("ans", row.getAnswer()).putExtra("code", row.getKi());
        DoneSCL done = Robolectric.buildActivity(DoneSCL.class, intent).setup().get();
        done.findViewById(R.id.taf_scl).performClick();
        idle();
        return done;
    }

    /** The answers SCLQuiz leaves, then FinishSCL started as a verified payment starts it. */
    private static FinishSCL paid(String genderItem) {
        SharedPreferences.Editor scl = RuntimeEnvironment.getApplication().getSharedPreferences("SCL", 0).edit();
        for (int i = 1; i <= 90; i++) scl.putString(String.valueOf(i), "5");
        scl.putString("1", "1").putString("4", "3").putString("91", genderItem).commit();
        return Robolectric.buildActivity(FinishSCL.class,
                new Intent(RuntimeEnvironment.getApplication(), FinishSCL.class)).setup().get();
    }

    /** What GettingNameActivity stores. */
    private static void profile(String account) {
        User user = new User("Reza " + account, account, "secret", 30, "no", "yes", "male", "تهران", "تهران", "لیسانس");
        new UserLocalStore(RuntimeEnvironment.getApplication()).storeUserData(user);
    }

    private static String zeros(int n) {
        return new String(new char[n]).replace('\0', '0');
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
