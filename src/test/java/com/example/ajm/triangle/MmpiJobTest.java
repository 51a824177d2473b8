/*
 * Walks the MMPI test from the test list through all 568 items, checking the per-item answers
 * saved in the "MMPI" preferences. It then fills the profile form and reaches the MMPI payment
 * screen, where the payment request fails: the test checks the shown price and the error toast,
 * and that no further activity is started.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.ajm.triangle.TestSupport.next;
import static com.example.ajm.triangle.TestSupport.open;
import static com.example.ajm.triangle.TestSupport.sendProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J7: MMPI from the test list through the profile form to the payment the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class MmpiJobTest {

    @Test
    public void mmpiFromTestListToRefusedPayment() throws Exception {
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personality_test).performClick();
        main.findViewById(R.id.test_mmpi).performClick();
        MMPIQuiz quiz = (MMPIQuiz) open(next(MMPIQuiz.class));
        // Item q+1 gets true when q % 3 == 0. So item 1 (q=0) is "1", item 2 (q=1) is "0", and
        // item 568 (q=567, divisible by 3) is "1", as the next asserts check.
        for (int q = 0; q < 568; q++) quiz.findViewById(q % 3 == 0 ? R.id.mmpi_true : R.id.mmpi_false).performClick();
        SharedPreferences answers = quiz.getSharedPreferences("MMPI", 0);
        assertEquals("1", answers.getString("1", ""));
        assertEquals("0", answers.getString("2", ""));
        assertEquals("1", answers.getString("568", ""));

        Intent form = next(GettingNameActivity.class);
        assertEquals("MMPI", form.getStringExtra("type"));
        GettingNameActivity name = (GettingNameActivity) open(form);
        sendProfile(name, "Mina " + account, R.id.female);
        PardakhtMMPI pay = (PardakhtMMPI) open(next(PardakhtMMPI.class));
        // The comparison is exact, including the trailing space after the currency word.
        assertEquals("30000 تومان ", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        pay.findViewById(R.id.pardakht).performClick();
        assertEquals("خطا در ایجاد درخواست پرداخت", ShadowToast.getTextOfLatestToast());
        // A refused request must not open a payment page or any other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
