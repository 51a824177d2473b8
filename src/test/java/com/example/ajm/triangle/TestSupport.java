package com.example.ajm.triangle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What several tests share: waiting on the app's server calls, a signed-in user, storage, PDF text,
 * the activities the app starts, the profile form, the done-tests list and what the screens show.
 */
final class TestSupport {

    private TestSupport() {}

    /** Runs the main looper (where Volley delivers) until the condition holds; fails after 15 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The state LoginActivity leaves: the account stored as the user's name and email, logged in. */
    static void signIn(String account) {
        UserLocalStore store = new UserLocalStore(RuntimeEnvironment.getApplication());
        store.storeUserData(new User(account, account, ""));
        store.setUserLoggedIn(true);
    }

    static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The text of every page of a PDF the app wrote. */
    static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= reader.getNumberOfPages(); i++)
            text.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        reader.close();
        return text.toString();
    }

    /** The activity the app started last, which must be of this class. */
    static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The activity the intent names, built as Android would start it. */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Types the name into GettingNameActivity, ticks the gender, sends the form and waits for the reply. */
    static void sendProfile(GettingNameActivity form, String name, int gender) throws Exception {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        form.findViewById(gender).performClick();
        form.findViewById(R.id.post_quiz_button).performClick();
        waitFor(() -> form.isFinishing());
    }

    /** The done-tests list as TestdoneFragment opens it. */
    static RecyclerView doneList() {
        DoneTestAvtivity done = Robolectric.buildActivity(DoneTestAvtivity.class).setup().get();
        return (RecyclerView) done.findViewById(R.id.dones);
    }

    /** Taps the row that shows this code, once a reply has drawn it (each of the list's three replies draws it anew). */
    static void tapRow(RecyclerView list, String code) throws Exception {
        waitFor(() -> row(list, code) != null);
        row(list, code).performClick();
    }

    /** The row that shows this code, the list laid out as it now is; null if there is none. */
    static View row(RecyclerView list, String code) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text_code)).getText().toString().equals(code)) return row;
        }
        return null;
    }

    /** The card at this position of a list laid out full screen. */
    static View card(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The code the screen shows after "کد شما: " or "کد آزمون شما: ". */
    static String code(Activity activity, int textId) {
        String text = ((TextView) activity.findViewById(textId)).getText().toString();
        return text.substring(text.lastIndexOf(' ') + 1).trim();
    }

    /** The test the app stored last in its local database. */
    static Quiz lastLocalQuiz(Context context) {
        QUIZDA da = new QUIZDA(context);
        da.open();
        List<Quiz> all = da.getAllQuize();
        da.close();
        return all.get(all.size() - 1);
    }

    /** What the stand-in's getTest.php or getTol.php (as DoneTestAvtivity asks it) holds for this user. */
    static String doneRows(String script, String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://tests.example/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
