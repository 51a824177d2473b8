/*
 * Walks the NEO flow end to end: the personality tile and the NEO button, the NEO intro, NEOQuiz,
 * the profile form and then PardakhtActivity, where the payment request fails. TestSupport.next
 * yields the intent started for a given class, and open turns it into a running activity. That is
 * how each screen is reached from the one before. The quiz stores each answer in the "NEO"
 * preferences under the question number. The form rewrites the logged-in user, and the payment
 * screen reads the price from the "PRICES" preferences. The second test exercises the
 * discount-code buttons of the payment screen against the server's replies.
 */
package com.example.ajm.triangle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: NEO from the test list through the quiz and the profile form to the payment the stand-in refuses. */
@RunWith(RobolectricTestRunner.class)
public class NeoJobTest {

    @Test
    public void neoFromTestListToRefusedPayment() throws Exception {
        // The account name is checked later as user.name, after the form has put the typed name
        // into email.
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both clicks go through main's window: the tile shows the test list that holds test_neo.
        main.findViewById(R.id.personality_test).performClick();
        main.findViewById(R.id.test_neo).performClick();
        Activity neo = open(next(NEO.class));
        neo.findViewById(R.id.neobtn).performClick();
        NEOQuiz quiz = (NEOQuiz) open(next(NEOQuiz.class));

        // answer 1..5 in turn; after question 3 go back once and answer it again with 5
        for (int q = 0; q < 3; q++) quiz.findViewById(option(q % 5 + 1)).performClick();
        // Going back from question 4 shows question 3 again, as the counter text confirms.
        quiz.findViewById(R.id.prev_neo).performClick();
        assertEquals("<240/3>", ((TextView) quiz.findViewById(R.id.text_view_question_count)).getText().toString());
        // Answering again overwrites key "3", so it ends up "5" instead of the first answer, 3.
        quiz.findViewById(R.id.neo_radio5).performClick();
        // Question q+1 gets q % 5 + 1. So question 1 gets 1 and question 240 (q = 239, 239 % 5 =
        // 4) gets 5, matching the stored values checked below.
        for (int q = 3; q < 240; q++) quiz.findViewById(option(q % 5 + 1)).performClick();
        // Mode 0 is MODE_PRIVATE; this is the same store the quiz wrote.
        SharedPreferences answers = RuntimeEnvironment.getApplication().getSharedPreferences("NEO", 0);
        assertEquals("1", answers.getString("1", ""));
        assertEquals("5", answers.getString("3", ""));
        assertEquals("5", answers.getString("240", ""));

        // The quiz starts the profile form after the 240th answer and tags it with the test type.
        Intent form = next(GettingNameActivity.class);
        assertEquals("NEO", form.getStringExtra("type"));
        GettingNameActivity name = (GettingNameActivity) open(form);
        select(name, R.id.spinner5, 2);
        select(name, R.id.spinner6, 1);
        select(name, R.id.spinner7, 20);
        // The typed name embeds the account, so it is unique per run as well.
        sendProfile(name, "Sara " + account, R.id.female);
        PardakhtActivity pay = (PardakhtActivity) open(next(PardakhtActivity.class));
        // The user record is read back after the form: the typed name sits in email, the account
        // stays in name, gender comes from the radio button and the city from spinner6's selected
        // text.
        User user = new UserLocalStore(pay).getLoggedInUser();
        assertEquals("Sara " + account, user.email);
        assertEquals(account, user.name);
        assertEquals(29, (int) user.age);
        assertEquals("female", user.gender);
        assertEquals(((Spinner) name.findViewById(R.id.spinner6)).getSelectedItem().toString(), user.city);
        // The NEO price is kept in PRICES and shown with a trailing space after the currency word.
        assertEquals("25000", pay.getSharedPreferences("PRICES", 0).getString("neo_price", ""));
        assertEquals("25000 تومان ", ((TextView) pay.findViewById(R.id.price)).getText().toString());

        pay.findViewById(R.id.pardakht).performClick();
        // Creating the payment request fails: a toast is shown and nothing starts, even at
        // application level.
        assertEquals("خطا در ایجاد درخواست پرداخت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the gateway's return link, answered unpaid
        Activity back = Robolectric.buildActivity(PardakhtActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("return://triangle?Authority=1&Status=OK"))).setup().get();
        assertEquals("مشکلی در پرداخت رخ داده است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    /** getDiscount.php: OFF25 takes 25% off, cancel restores the price, an unknown code is then refused, OFF0 leaves it. */
    @Test
    public void discountCodeLowersThePriceAndCancelRestoresIt() throws Exception {
        TestSupport.signIn("u" + System.nanoTime());
        // The payment screen is opened directly, without the quiz. It still shows the NEO price of
        // 25000.
        PardakhtActivity pay = (PardakhtActivity) open(new Intent(RuntimeEnvironment.getApplication(), PardakhtActivity.class));
        EditText code = pay.findViewById(R.id.editText);
        TextView price = pay.findViewById(R.id.price);

        code.setText("OFF25");
        pay.findViewById(R.id.button2).performClick();
        // The code field is disabled once an accepted reply is applied, so polling on it waits for
        // the reply.
        TestSupport.waitFor(() -> !code.isEnabled());
        // 25% off 25000 is 25000 * 0.75 = 18750.
        assertEquals("18750 تومان ", price.getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.button3).getVisibility());

        // button3 cancels the discount: it restores 25000 and re-enables and clears the code
        // field.
        pay.findViewById(R.id.button3).performClick();
        assertEquals("25000 تومان ", price.getText().toString());
        assertTrue(code.isEnabled());
        assertEquals("", code.getText().toString());

        // The nanoTime suffix keeps the code from ever matching a real one.
        code.setText("NOPE" + System.nanoTime());
        pay.findViewById(R.id.button2).performClick();
        TestSupport.waitFor(() -> "کد معرف اشتباه است.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25000 تومان ", price.getText().toString());

        // An accepted zero discount disables the field but leaves the price and keeps the cancel
        // button hidden.
        code.setText("OFF0");
        pay.findViewById(R.id.button2).performClick();
        TestSupport.waitFor(() -> !code.isEnabled());
        assertEquals("25000 تومان ", price.getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.button3).getVisibility());
    }

    /**
     * Maps answer 1..5 to its radio id; any other n is out of the array's bounds and throws.
     */
    private static int option(int n) {
        return new int[]{R.id.neo_radio1, R.id.neo_radio2, R.id.neo_radio3, R.id.neo_radio4, R.id.neo_radio5}[n - 1];
    }

    private static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Idling runs the selection callback posted to the main looper, so the activity sees the
        // choice before the form is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
