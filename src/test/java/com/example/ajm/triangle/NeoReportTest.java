/*
 * Checks both ways the NEO report is produced, FinishActivity from the stored answers and DoneNeo
 * from intent extras. Both write triangle/neo/<code>.pdf under external storage, and the text read
 * back must hold the expected scores and the typed name. pressAndRead is the shared path: the view
 * button must be hidden, the report button is clicked, the main looper is idled for 500 ms so the
 * delayed work runs, then the view button must be visible and the PDF's text is extracted. The
 * third test withholds the storage permission to show the file is written only after a granted
 * result.
 */
package com.example.ajm.triangle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The NEO report: FinishActivity (as a paid NEO test opens it) and DoneNeo (as a stored test opens
 * it) score the 240 answers and write the PDF under triangle/neo.
 *
 * Answers: every item 3 (every item scores 2, so every facet sums 16), item 1 = 5 (N1 forward:
 * scores 4) and item 2 = 1 (E1 reverse: scores 4). So N1 = E1 = 18, N = 18 + 5 * 16 = 98,
 * NT1 = 18 * 2.07 + 18 = 55.26, ET1 = 18 * 2.43 - 2 = 41.74,
 * NT = (55.26 + 54.24 + 54.22 + 50.86 + 53.12 + 60.74) / 6 = 54.74.
 */
@RunWith(RobolectricTestRunner.class)
public class NeoReportTest {

    /**
     * The first run of 13 digits in a text view is the report code, which also names the PDF file.
     */
    private static final Pattern CODE = Pattern.compile("\\d{13}");

    @Test
    public void finishActivityWritesTheReportFromTheStoredAnswers() throws Exception {
        // Granting storage up front lets the button write the PDF without the permission request.
        TestSupport.grantStorage();
        Context app = RuntimeEnvironment.getApplication();
        String account = "u" + System.nanoTime();
        TestSupport.signIn(account);
        // as GettingNameActivity leaves the user: typed name in email, the account in name
        UserLocalStore store = new UserLocalStore(app);
        store.storeUserData(new User("Sara", account, "secret", 30, "5", "1", "female", "Tehran", "Tehran", "BA"));
        SharedPreferences neo = app.getSharedPreferences("NEO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = neo.edit();
        // All 240 keys are set to "3" first, then answers 1 and 2 are overridden. commit() writes
        // synchronously, so FinishActivity sees them when it is created.
        for (int i = 1; i <= 240; i++) editor.putString(String.valueOf(i), "3");
        editor.putString("1", "5").putString("2", "1").commit();

        FinishActivity activity = Robolectric.buildActivity(FinishActivity.class,
                new Intent(app, FinishActivity.class)).setup().get();
        // Setup has already replaced answer 1 with "-1", yet the report below scores the original
        // answers, so they were read when the activity was created.
        assertEquals("-1", neo.getString("1", ""));
        String code = code(activity, R.id.neo_finish);

        String text = pressAndRead(activity, R.id.tafsir, R.id.view_btn, code);
        assertScores(text);
        assertTrue(text.contains("Sara"));
    }

    @Test
    public void doneNeoWritesTheReportOfAStoredTest() throws Exception {
        TestSupport.grantStorage();
        // DoneNeo takes its answers and profile from the intent extras, not from preferences.
        DoneNeo activity = Robolectric.buildActivity(DoneNeo.class, doneNeoIntent("1234567890123")).setup().get();

        String text = pressAndRead(activity, R.id.taf_neo, R.id.view_btn, "1234567890123");
        assertScores(text);
        assertTrue(text.contains("Sara"));
    }

    @Test
    public void theReportWaitsForTheStoragePermission() throws Exception {
        // Storage is not granted here, so pressing the report button must ask for it first.
        DoneNeo activity = Robolectric.buildActivity(DoneNeo.class, doneNeoIntent("1234567890124")).setup().get();
        File pdf = new File(Environment.getExternalStorageDirectory(), "triangle/neo/1234567890124.pdf");

        activity.findViewById(R.id.taf_neo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(pdf.exists());

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denied result with request code 1 writes nothing.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(pdf.exists());

        // The permission is granted in the shadow before the granted callback, so the write that
        // follows can succeed.
        TestSupport.grantStorage();
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(pdf.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_btn).getVisibility());
    }

    // The extras DoneRecyclerViewAdaptor puts for a stored NEO test with the answers above.
    private static Intent doneNeoIntent(String code) {
        // "51" followed by 238 threes gives 240 answers: item 1 is 5, item 2 is 1 and the rest are
        // 3, the same as the stored answers in the first test.
        StringBuilder ans = new StringBuilder("51");
        for (int i = 3; i <= 240; i++) ans.append('3');
        return new Intent(RuntimeEnvironment.getApplication(), DoneNeo.class)
                .putExtra("name", "Sara").putExtra("age", "30").putExtra("gender", "female")
                .putExtra("sabeghe", "5").putExtra("ans", ans.toString()).putExtra("code", code);
    }

    private static String code(Activity activity, int textId) {
        Matcher m = CODE.matcher(((TextView) activity.findViewById(textId)).getText());
        // Fails if the view shows no 13-digit code.
        assertTrue(m.find());
        return m.group();
    }

    // Presses the report button, lets the delayed work run, and reads triangle/neo/<code>.pdf.
    private static String pressAndRead(Activity activity, int buttonId, int viewId, String code) throws Exception {
        // The view button must start hidden, so its becoming visible shows the report was written
        // by this press.
        assertEquals(View.GONE, activity.findViewById(viewId).getVisibility());
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.findViewById(viewId).getVisibility());
        // The path is relative to the external storage root, matching where the activities write.
        File pdf = new File(Environment.getExternalStorageDirectory(), "triangle/neo/" + code + ".pdf");
        return TestSupport.pdfText(pdf);
    }

    private static void assertScores(String text) {
        // rows read "T-score raw-score label"
        assertTrue(text.contains("55.26 18 N1"));
        assertTrue(text.contains("41.74 18 E1"));
        // The trailing space keeps "98" from matching as the start of a longer raw score.
        assertTrue(text.contains("54.74 98 "));
    }
}
