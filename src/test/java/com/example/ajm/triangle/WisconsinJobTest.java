/*
 * Plays the Wisconsin card game under Robolectric by tapping key cards and advancing the main
 * looper after each tap so that the next card is dealt. The right key card for each dealt card is
 * worked out from the name of the card's drawable resource, so the tests can sort by any rule, or
 * against all of them. They then check the counts the game leaves in the "WIS" preferences, the
 * screen it starts next and the PDF that WisFinish or DoneWis writes. deal must run before sort or
 * rulePosition, and setUp must run first so that played has the media players to search.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.ajm.triangle.TestSupport.code;
import static com.example.ajm.triangle.TestSupport.doneList;
import static com.example.ajm.triangle.TestSupport.idle;
import static com.example.ajm.triangle.TestSupport.next;
import static com.example.ajm.triangle.TestSupport.open;
import static com.example.ajm.triangle.TestSupport.sendProfile;
import static com.example.ajm.triangle.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wisconsin card sorting (J5): the sorted deck, the stored counts, the payment gate, the report, and its row in the done-tests list. */
@RunWith(RobolectricTestRunner.class)
public class WisconsinJobTest {

    // the four key cards, left to right
    private static final int[] KEY_CARDS = {R.id.firstCard, R.id.secondcard, R.id.thirdCard, R.id.forthCard};

    /**
     * JUnit builds a new instance for each test, so each test signs in under its own account made
     * from nanoTime.
     */
    private final String account = "u" + System.nanoTime();
    /**
     * The create listener set in setUp adds every media player the app creates; played searches
     * this list.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.signIn(account);
        TestSupport.grantStorage();
        // the host plays any sound it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Records each player's shadow so that played can later look up the raw sound it was
        // given.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    @Test
    public void sortTheCardsPayAndGetTheReport() throws Exception {
        // Walks the real path from the main menu through the instruction screen into the game,
        // each step read from the intent the previous screen started.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.neuro_test).performClick();
        main.findViewById(R.id.test_wis).performClick();
        Activity instruction = open(next(WisInstruction.class));
        instruction.findViewById(R.id.button).performClick();
        WisconsinActivity game = (WisconsinActivity) open(next(WisconsinActivity.class));
        deal(game);

        // six groups of ten, each sorted by its rule: colour, shape, number, colour, shape, number
        for (int i = 0; i < 60; i++) sort(game, rulePosition(game, i / 10));
        // the sixth group ends the test: no further card is dealt
        assertFalse(game.findViewById(KEY_CARDS[0]).isEnabled());
        SharedPreferences wis = game.getSharedPreferences("WIS", Context.MODE_PRIVATE);
        assertEquals("60", wis.getString("overAllUsedCards", ""));
        assertEquals("60", wis.getString("overAllCorrectAnswers", ""));
        assertEquals("0", wis.getString("overAllWrongAnswers", ""));
        assertEquals("6", wis.getString("numberOfCorrectGroupOfCards", ""));
        assertEquals("10", wis.getString("numberOfAttemptsForFirstGroup", ""));
        assertEquals("0", wis.getString("failureToHoldTheLaw", ""));
        assertEquals("6", wis.getString("perceptionError", ""));
        assertTrue(played(R.raw.correct));

        // After the sixth group the game itself starts the profile form, marked with type "wis".
        Intent toName = shadowOf(game).getNextStartedActivity();
        assertEquals("wis", toName.getStringExtra("type"));
        GettingNameActivity name = Robolectric.buildActivity(GettingNameActivity.class, toName).setup().get();
        sendProfile(name, account, R.id.male);
        PardakhtWis pay = (PardakhtWis) open(next(PardakhtWis.class));

        // the stand-in gateway refuses the payment, and a callback says unpaid: no report
        pay.findViewById(R.id.pardakht).performClick();
        assertEquals("خطا در ایجاد درخواست پرداخت", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
        PardakhtWis back = Robolectric.buildActivity(PardakhtWis.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("return5://triangle"))).setup().get();
        assertEquals("مشکلی در پرداخت رخ داده است", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());

        // as a successful payment opens it
        WisFinish finish = Robolectric.buildActivity(WisFinish.class, new Intent(pay, WisFinish.class)).setup().get();
        // The clicks show the checks in order: age is checked first, gender only once an age is
        // present, and the report only starts once both are set.
        finish.findViewById(R.id.wisBtn).performClick();
        assertEquals("لطفا سن خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        ((EditText) finish.findViewById(R.id.ageWis)).setText("30");
        finish.findViewById(R.id.wisBtn).performClick();
        assertEquals("لطفا جنسیت خود را انتخاب کنید.", ShadowToast.getTextOfLatestToast());
        finish.findViewById(R.id.femaleWis).performClick();
        finish.findViewById(R.id.wisBtn).performClick();
        // The view button turns visible only after the report is written, so waiting on it means
        // the PDF file is ready to read.
        TestSupport.waitFor(() -> finish.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        String pdf = TestSupport.pdfText(report(finish, R.id.wis_tv));
        // code reads the text after the last space on the screen, so the PDF must carry the same
        // code with the "wis-" prefix.
        assertTrue(pdf, pdf.contains("wis-" + code(finish, R.id.wis_tv)));
        assertTrue("road chart", hasRoadChart(report(finish, R.id.wis_tv)));
    }

    @Test
    public void ruleChangesAfterTenRightAndFormerRuleIsCounted() throws Exception {
        WisconsinActivity game = Robolectric.buildActivity(WisconsinActivity.class).setup().get();
        deal(game);
        // colour: four right, then a wrong one breaks the rule held
        for (int i = 0; i < 4; i++) sort(game, rulePosition(game, 0));
        // position % 4 + 1 always differs from position (1 gives 2, 4 gives 1), so this card is
        // always wrong under colour; the expected 15 first-group attempts are 4 + 1 + 10.
        sort(game, rulePosition(game, 0) % 4 + 1);
        for (int i = 0; i < 10; i++) sort(game, rulePosition(game, 0));
        // the rule is now shape: sorting by colour is wrong and counted as the former rule
        int wrongByShape = 0;
        // Under shape, a card whose colour and shape positions match would be right if sorted by
        // colour, so it goes instead to a position that fits no rule; every pass is therefore
        // wrong, and only the last pass, sorted by colour, counts as the former rule, giving
        // formerLaw_a 1.
        while (true) {
            int colour = rulePosition(game, 0), shape = rulePosition(game, 1);
            boolean sameAsShape = colour == shape;
            sort(game, sameAsShape ? other(colour, shape, rulePosition(game, 2)) : colour);
            wrongByShape++;
            if (!sameAsShape) break;
        }
        assertTrue(played(R.raw.attempt));
        for (int i = 0; i < 10; i++) sort(game, rulePosition(game, 1));
        // number, colour, shape, number; a first card that fits the former rule too is counted
        int firstFitsFormer = 0;
        // For each later group, the first card counts when its position under the new rule equals
        // its position under the previous one, since sorting it right also fits the former rule;
        // formerLaw_b must match this count.
        for (int group = 2; group < 6; group++) {
            if (rulePosition(game, group) == rulePosition(game, group - 1)) firstFitsFormer++;
            for (int i = 0; i < 10; i++) sort(game, rulePosition(game, group));
        }

        SharedPreferences wis = game.getSharedPreferences("WIS", Context.MODE_PRIVATE);
        assertEquals("1", wis.getString("failureToHoldTheLaw", ""));
        assertEquals("15", wis.getString("numberOfAttemptsForFirstGroup", ""));
        assertEquals("5", wis.getString("firstGroupErrors", ""));
        assertEquals(String.valueOf(wrongByShape), wis.getString("secondGroupErrors", ""));
        assertEquals("0", wis.getString("thirdGroupErrors", ""));
        assertEquals(String.valueOf(1 + wrongByShape), wis.getString("overAllWrongAnswers", ""));
        assertEquals("1", wis.getString("formerLaw_a", ""));
        assertEquals(String.valueOf(firstFitsFormer), wis.getString("formerLaw_b", ""));
        assertEquals("6", wis.getString("numberOfCorrectGroupOfCards", ""));
        assertEquals("wis", shadowOf(game).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void deckDealtTwiceEndsTheTest() throws Exception {
        WisconsinActivity game = Robolectric.buildActivity(WisconsinActivity.class).setup().get();
        deal(game);
        // Each of these 64 cards goes to a position other than its colour position, so all are
        // wrong; the 10 that follow make card 74 complete the first group.
        for (int i = 0; i < 64; i++) sort(game, rulePosition(game, 0) % 4 + 1); // never by colour
        // the first group is completed in the second pass, on its 74th card
        for (int i = 0; i < 10; i++) sort(game, rulePosition(game, 0));
        // Each of these 54 cards goes where no rule fits, so the wrong count is 64 + 54 = 118 over
        // 64 + 10 + 54 = 128 cards, after which the game ends and opens the profile form.
        for (int i = 0; i < 54; i++) sort(game, other(rulePosition(game, 0), rulePosition(game, 1), rulePosition(game, 2)));
        SharedPreferences wis = game.getSharedPreferences("WIS", Context.MODE_PRIVATE);
        assertEquals("128", wis.getString("overAllUsedCards", ""));
        assertEquals("118", wis.getString("overAllWrongAnswers", ""));
        assertEquals("1", wis.getString("numberOfCorrectGroupOfCards", ""));
        assertEquals("74", wis.getString("numberOfAttemptsForFirstGroup", ""));
        assertEquals("64", wis.getString("firstGroupErrors", ""));
        assertEquals(GettingNameActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneListWcstRowWritesTheReportAgain() throws Exception {
        // Seeds the counts directly, as a finished game would leave them, so this test needs no
        // play.
        SharedPreferences.Editor left = RuntimeEnvironment.getApplication().getSharedPreferences("WIS", Context.MODE_PRIVATE).edit();
        left.putString("overAllUsedCards", "90").putString("overAllWrongAnswers", "30").putString("formerLaw_a", "4")
                .putString("formerLaw_b", "2").putString("failureToHoldTheLaw", "1").putString("numberOfCorrectGroupOfCards", "5").commit();
        // Built without extras, as a direct start; the code it shows is the one the done-tests
        // list must then show for this report.
        WisFinish finish = Robolectric.buildActivity(WisFinish.class).setup().get();
        ((EditText) finish.findViewById(R.id.ageWis)).setText("25");
        finish.findViewById(R.id.maleWis).performClick();
        finish.findViewById(R.id.wisBtn).performClick();
        TestSupport.waitFor(() -> finish.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        String code = code(finish, R.id.wis_tv);

        RecyclerView list = doneList();
        // tapRow waits until one of the list's replies has drawn a row with this code, then taps
        // it.
        tapRow(list, code);
        Intent toDone = next(DoneWis.class);
        assertEquals("40", toDone.getStringExtra("overall")); // 90 - 10 * 5
        assertEquals("7", toDone.getStringExtra("negahdari")); // 4 + 2 + 1
        assertEquals("23", toDone.getStringExtra("gheir")); // 30 - 7

        DoneWis done = Robolectric.buildActivity(DoneWis.class, toDone).setup().get();
        TestSupport.waitFor(() -> done.findViewById(R.id.viewPdfBtn).getVisibility() == View.VISIBLE);
        String pdf = TestSupport.pdfText(report(done, R.id.doneBeckTv));
        assertTrue(pdf, pdf.contains("wis-" + code));
        // overall 40 reads as the normal band; the extracted Persian is in its shaped forms, right to left
        String read = new StringBuilder(Normalizer.normalize(pdf, Normalizer.Form.NFKC)).reverse().toString();
        assertTrue(read, read.contains("تفسیر کلی نرمال:"));
    }

    /** Starts the game from its popup and lets the first card be dealt. */
    private static void deal(WisconsinActivity game) {
        // Gives the start popup time to appear; getLatestPopupWindow must return the game's popup
        // with its start button.
        idle(100);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("شروع", ((TextView) popup.findViewById(R.id.popUpBtn)).getText().toString());
        popup.findViewById(R.id.popUpBtn).performClick();
        // One second lets the delayed deal of the first card run.
        idle(1000);
    }

    /** Puts the dealt card on the key card at this position (1..4) and waits for the next one. */
    private static void sort(WisconsinActivity game, int position) {
        // Positions 1..4 map to KEY_CARDS indexes 0..3; each tap is followed by one second of
        // looper time so that the next card is dealt before the next rulePosition call.
        game.findViewById(KEY_CARDS[position - 1]).performClick();
        idle(1000);
    }

    /**
     * Where the dealt card goes under the rule of this group (0, 3 colour; 1, 4 shape; 2, 5 number),
     * read off its picture as the player sees it: key cards are green star two, red square one,
     * yellow cross three, blue circle four.
     */
    private static int rulePosition(WisconsinActivity game, int group) {
        ViewGroup layout = (ViewGroup) game.findViewById(R.id.ws_layout);
        // The dealt card is the last child of ws_layout.
        ImageView card = (ImageView) layout.getChildAt(layout.getChildCount() - 1);
        String name = game.getResources().getResourceEntryName(shadowOf(card.getDrawable()).getCreatedFromResId());
        int n = name.length();
        switch (group % 3) {
            // The resource name ends in a colour letter and then a number digit, and its prefix
            // before those two characters gives the shape. For example, prefix "sq" with 'r' and
            // '1' gives 2 for colour ('r' is at index 1 of "gryb"), 2 for shape and 2 for number
            // ('1' is at index 1 of "2134"), matching the red square one at position two.
            case 0: return "gryb".indexOf(name.charAt(n - 2)) + 1;
            case 1: return Arrays.asList("s", "sq", "cr", "c").indexOf(name.substring(0, n - 2)) + 1;
            default: return "2134".indexOf(name.charAt(n - 1)) + 1;
        }
    }

    /** A position that is none of the given ones. */
    private static int other(int a, int b, int c) {
        // At most three positions are excluded, so p stops by 4 at the latest; repeated arguments
        // are allowed, as in other(1, 2, 1), which gives 3.
        for (int p = 1; ; p++) if (p != a && p != b && p != c) return p;
    }

    private boolean played(int sound) {
        // A player that was created for the sound but never started does not count.
        for (ShadowMediaPlayer player : sounds)
            if (player.getSourceResId() == sound && (player.getState() == ShadowMediaPlayer.State.STARTED
                    || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED)) return true;
        return false;
    }

    private static File report(Activity activity, int textId) {
        // The report's file name is the code shown in the given text view, under triangle/wis on
        // external storage.
        return new File(Environment.getExternalStorageDirectory(), "triangle/wis/" + code(activity, textId) + ".pdf");
    }

    /** Whether the report's last page holds an image the size of the road picture (jadde.png). */
    private static boolean hasRoadChart(File pdf) throws Exception {
        // Loads the same picture from the test classpath so that its pixel width and height can be
        // compared with the images in the PDF.
        java.awt.image.BufferedImage road = javax.imageio.ImageIO.read(WisconsinJobTest.class.getResourceAsStream("/assets/jadde.png"));
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        PdfDictionary images = reader.getPageN(reader.getNumberOfPages()).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        boolean found = false;
        for (PdfName key : images.getKeys()) {
            PdfDictionary image = (PdfDictionary) PdfReader.getPdfObject(images.get(key));
            // The result is OR-ed over all images on the page, so one image with the same width
            // and height is enough.
            found |= image.getAsNumber(PdfName.WIDTH).intValue() == road.getWidth()
                    && image.getAsNumber(PdfName.HEIGHT).intValue() == road.getHeight();
        }
        reader.close();
        return found;
    }
}
