/*
 * Drives the Tower of London test from MainActivity through the instruction screen into
 * GameActivity and plays the practice and the timed stages by clicking disk and peg views. It then
 * checks the counts the game stored in the "TOL" preferences, the name form, the payment screen's
 * failure paths, the report's percentiles and PDF, and the done-tests row that reopens a stored
 * result. Stage timers expire by idling the main looper for the given time, so no real waiting is
 * needed. One test checks the move rules of GameLawHelper and Disk directly, with no activity.
 */
package com.example.ajm.triangle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.ajm.triangle.model.Disk;
import com.example.ajm.triangle.model.GameLawHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.ajm.triangle.TestSupport.code;
import static com.example.ajm.triangle.TestSupport.doneList;
import static com.example.ajm.triangle.TestSupport.idle;
import static com.example.ajm.triangle.TestSupport.open;
import static com.example.ajm.triangle.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tower of London (J6): the played stages, the stored counts, the payment gate, the report, and its row in the done-tests list. */
@RunWith(RobolectricTestRunner.class)
public class TowerOfLondonJobTest {

    /**
     * Disk numbers as GameLawHelper and Disk take them; the test passes them as plain ints.
     */
    private static final int SMALL = 1, MED = 2, BIG = 3;

    /**
     * JUnit creates a new instance for each test, so each test gets its own account. The account
     * is also typed as the profile name.
     */
    private final String account = "u" + System.nanoTime();

    @Before
    public void setUp() {
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        // the host plays any sound it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void playTheStagesPayAndGetTheReport() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.neuro_test).performClick();
        main.findViewById(R.id.test_tol).performClick();
        Activity instruction = open(TestSupport.next(TolInstruction.class));
        instruction.findViewById(R.id.button).performClick();
        GameActivity game = (GameActivity) open(TestSupport.next(GameActivity.class));

        // Each call to next(...) below asserts the label of the popup that ends the stage, so a
        // stage that ends differently than these moves intend fails at that point.
        next(game, "تمرین");
        idle(61000); // the practice's minute runs out: no timed stage is undone by it
        play(game, "S2 B1 S1"); // practice, as its tour leads
        next(game, "شروع آزمون");
        idle(61000); // stage 1: the minute runs out
        game.findViewById(R.id.big).performClick();
        game.findViewById(R.id.mile1).performClick(); // the big disk may not go where the small one is
        assertEquals("نادرست", ShadowToast.getTextOfLatestToast());
        play(game, "B3 M3 S3"); // put back where it was, then solved
        next(game, "دوباره");
        play(game, "S2 S1 M3 S3"); // stage 2: the small disk back to the place it just left
        next(game, "مرحله بعد");
        game.findViewById(R.id.med).performClick(); // stage 3: the medium disk is under the small one
        play(game, "S1 M2 S2");
        next(game, "دوباره");
        play(game, "S1 M2 S2");
        next(game, "مرحله بعد");
        idle(16050); // stage 5: 16 s to the first move; one move more than the least
        play(game, "B1 S2 S3 M1 S1");
        next(game, "دوباره");
        play(game, "B1 S3 M1 S1");
        next(game, "مرحله بعد");
        play(game, "S2 B3 S1 M3 S3");
        next(game, "دوباره");
        play(game, "S2 B3 S1 M3 S3");
        next(game, "مرحله بعد");
        play(game, "M3 S3 B2 S1 M2 S2");
        next(game, "دوباره");
        play(game, "M3 S3 B2 S1 M2 S2");
        next(game, "مرحله بعد");
        play(game, "S1 M2 S2 B1 S3 M1 S1");
        next(game, "دوباره");
        play(game, "S1 M2 S2 B1 S3 M1 S1");
        next(game, "پایان");

        // The expected values follow from every play(...) and idle(...) call above, so changing
        // any of them changes these counts. The two illegal movements are the rejected big-disk
        // move of stage 1 and the click on the covered medium disk of stage 3.
        SharedPreferences tol = game.getSharedPreferences("TOL", Context.MODE_PRIVATE);
        assertEquals("7", tol.getString("numberOfMinimum", ""));
        assertEquals("11", tol.getString("numberOfMinimumTime", ""));
        assertEquals("1", tol.getString("undoneStages", ""));
        assertEquals("3", tol.getString("formerPosition", ""));
        assertEquals("2", tol.getString("illegalMovement", ""));
        assertEquals("2", tol.getString("meanOfTime", ""));

        // The game hands its result to GettingNameActivity with type "tol".
        Intent toName = shadowOf(game).getNextStartedActivity();
        assertEquals("tol", toName.getStringExtra("type"));
        GettingNameActivity name = Robolectric.buildActivity(GettingNameActivity.class, toName).setup().get();
        ((EditText) name.findViewById(R.id.name)).setText(account);
        name.findViewById(R.id.post_quiz_button).performClick();
        // peekNextStartedActivity waits for the start without consuming it, so TestSupport.next
        // can still take and check it.
        TestSupport.waitFor(() -> shadowOf(name).peekNextStartedActivity() != null);
        PardakhtTol pay = (PardakhtTol) open(TestSupport.next(PardakhtTol.class));

        // the stand-in gateway refuses the payment, and a callback says unpaid: no report
        pay.findViewById(R.id.pardakht).performClick();
        assertEquals("خطا در ایجاد درخواست پرداخت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        PardakhtTol back = Robolectric.buildActivity(PardakhtTol.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("return4://triangle"))).setup().get();
        assertEquals("مشکلی در پرداخت رخ داده است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());

        // as a successful payment opens it
        TolTafsirActivity tafsir = Robolectric.buildActivity(TolTafsirActivity.class, new Intent(pay, TolTafsirActivity.class)).setup().get();
        // The report button becomes visible only after the counts from the server reply have been
        // set.
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.tolBtn).getVisibility() == View.VISIBLE);
        assertTrue("tol.php counted this result", tafsir.whole >= 1 && tafsir.minMoveEq >= 1);
        // Percentile = (less + half of equal) / whole * 100. For example, whole 4, less 1 and
        // equal 2 give (1 + 1) / 4 * 100 = 50.
        assertEquals((tafsir.minMoveLess + 0.5 * tafsir.minMoveEq) / tafsir.whole * 100, tafsir.minMovePercentile, 0.01);
        // Undone stages are ranked the other way round, as 100 minus the same formula, so fewer
        // undone stages give a higher percentile. With 4, 1 and 2 that is 100 - 50 = 50.
        assertEquals(100 - (tafsir.undoneStagesLess + 0.5 * tafsir.undoneStagesEq) / tafsir.whole * 100,
                tafsir.undoneStagesPercentile, 0.01);
        tafsir.findViewById(R.id.tolBtn).performClick();
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        // The code is the last space-separated word of the report's text view, and it also names
        // the PDF file.
        String code = code(tafsir, R.id.tolTv);
        String pdf = TestSupport.pdfText(new File(Environment.getExternalStorageDirectory(), "triangle/tol/" + code + ".pdf"));
        assertTrue(pdf, pdf.contains("tol-" + code));
    }

    @Test
    public void disksMoveOnlyByTheRules() {
        // big at 11, medium at 21, small on it at 22; peg 3 empty
        GameLawHelper law = new GameLawHelper(11, 21, 22);
        // Positions are two digits, peg then slot from the bottom, so 22 is the second slot of peg
        // 2 and 31 is the empty bottom of peg 3.
        assertFalse("medium under small", law.isGoingToProcessLegal(MED, 21));
        assertTrue("big is free", law.isGoingToProcessLegal(BIG, 11));
        assertTrue(law.isNewPositionLegal(BIG, 31));
        assertFalse("big onto the small disk's peg", law.isNewPositionLegal(BIG, 23));
        assertFalse("medium onto the small disk's peg", law.isNewPositionLegal(MED, 23));
        assertFalse("small into the big disk's place", law.isNewPositionLegal(SMALL, 11));
        assertFalse("small into the medium disk's place", law.isNewPositionLegal(SMALL, 21));
        // 12 lies directly on the big disk at 11, so the small disk may go there.
        assertTrue(law.isNewPositionLegal(SMALL, 12));
        // The target differs from the current layout only by the big disk, so the level finishes
        // once that disk reaches 31.
        law.setLevelTarget(31, 21, 22);
        assertFalse(law.isLevelFinished());
        law.setNewPositions(BIG, 31);
        assertTrue(law.isLevelFinished());

        // a disk keeps the place it left, which GameActivity counts a return to
        Context context = RuntimeEnvironment.getApplication();
        ImageView mile = new ImageView(context);
        Disk small = new Disk(22, SMALL, new ImageView(context), 0, 100, 200, mile);
        // Moving records the position the disk leaves (22) and which disk moved.
        small.setNewPosition(31);
        assertEquals(31, small.getPosition());
        assertEquals(22, small.getFormerPosition_temp());
        assertEquals(SMALL, small.getFormerDisk());
        // goToProcess marks this disk as the one being moved, and placing it at a new position
        // clears that mark back to 0.
        small.goToProcess();
        assertEquals(SMALL, small.getIsAnyDiskOnProcess());
        small.setNewPosition(32);
        assertEquals(0, small.getIsAnyDiskOnProcess());
    }

    @Test
    public void doneListTolRowOpensItsReportScreen() throws Exception {
        // A first result (meanOfTime 2) is sent by opening a report, so the second result has at
        // least one other result to be ranked against.
        SharedPreferences tol = RuntimeEnvironment.getApplication().getSharedPreferences("TOL", Context.MODE_PRIVATE);
        tol.edit().putString("meanOfTime", "2").commit();
        TolTafsirActivity quick = Robolectric.buildActivity(TolTafsirActivity.class).setup().get();
        TestSupport.waitFor(() -> quick.findViewById(R.id.tolBtn).getVisibility() == View.VISIBLE);
        // The extra second keeps the first report's work apart from the second's before the stored
        // values change.
        idle(1000);
        // The second result, whose row is looked for in the done-tests list.
        tol.edit().putString("numberOfMinimum", "6").putString("numberOfMinimumTime", "10").putString("formerPosition", "4")
                .putString("illegalMovement", "3").putString("meanOfTime", "30").putString("undoneStages", "2").commit();
        TolTafsirActivity tafsir = Robolectric.buildActivity(TolTafsirActivity.class).setup().get();
        TestSupport.waitFor(() -> tafsir.findViewById(R.id.tolBtn).getVisibility() == View.VISIBLE);
        String code = code(tafsir, R.id.tolTv);
        // the longest mean planning time of those stored is the better one, as its bands read
        assertTrue(tafsir.firstMovePercentile > 50);

        // The list loads rows from three server replies; tapRow waits until a reply has drawn the
        // row with this code.
        RecyclerView list = doneList();
        tapRow(list, code);
        Intent toDone = TestSupport.next(TolTafsirDone.class);
        assertEquals(code, toDone.getStringExtra("code"));
        // Each extra carries one stored value: numberOfMinimum as minMove, numberOfMinimumTime as
        // goodTime, formerPosition as formerError, illegalMovement as wrongAttempt, meanOfTime as
        // firstMove, and undoneStages under its own name.
        assertEquals("6", toDone.getStringExtra("minMove"));
        assertEquals("10", toDone.getStringExtra("goodTime"));
        assertEquals("4", toDone.getStringExtra("formerError"));
        assertEquals("3", toDone.getStringExtra("wrongAttempt"));
        assertEquals("30", toDone.getStringExtra("firstMove"));
        assertEquals("2", toDone.getStringExtra("undoneStages"));

        // the report made again compares the stored result with the others, counted once
        TolTafsirDone done = Robolectric.buildActivity(TolTafsirDone.class, toDone).setup().get();
        TestSupport.waitFor(() -> done.findViewById(R.id.tolBtn).getVisibility() == View.VISIBLE);
        // An equal whole shows that the reopened report does not add the stored result to the
        // count a second time.
        assertEquals(tafsir.whole, done.whole, 0);
        assertEquals(tafsir.minMovePercentile, done.minMovePercentile, 0.01);
        assertEquals(tafsir.undoneStagesPercentile, done.undoneStagesPercentile, 0.01);
    }

    /** Clicks the button of the popup that ends a stage, as labelled, and lets the next stage start. */
    private static void next(GameActivity game, String label) {
        // Idling 50 ms lets the end-of-stage popup show. The 300 ms after the click lets the next
        // stage set itself up before any move.
        idle(50);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView button = (TextView) popup.getContentView().findViewById(R.id.popUpBtn);
        assertEquals(label, button.getText().toString());
        button.performClick();
        idle(300);
    }

    /** Moves like "S2 B1": the small, medium or big disk, then peg 1, 2 or 3 (as GameActivity binds them). */
    private static void play(GameActivity game, String moves) {
        // The order is not mile1, mile2, mile3: the digit 2 picks mile3 and the digit 3 picks
        // mile2, matching how GameActivity binds the pegs. For example, "S2" clicks the small disk
        // and then R.id.mile3.
        int[] pegs = {R.id.mile1, R.id.mile3, R.id.mile2};
        for (String move : moves.split(" ")) {
            // Any letter other than S or M selects the big disk.
            int disk = move.charAt(0) == 'S' ? R.id.small : move.charAt(0) == 'M' ? R.id.med : R.id.big;
            game.findViewById(disk).performClick();
            game.findViewById(pegs[move.charAt(1) - '1']).performClick();
            // Each move gets 300 ms of looper time so the work it posts has run before the next
            // click.
            idle(300);
        }
    }
}
