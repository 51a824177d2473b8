/*
 * Robolectric tests that drive MainActivity through its start-up popups and its publication and
 * message lists, and into the CollapsingActivity and MessageActivity screens those open. They then
 * check the seen flags stored through PubDa and MessageDbHelper. Each test signs in under an
 * account name built from System.nanoTime, so every run uses its own name. Popups are found by
 * scanning window roots for a button whose context is the activity under test, because one test
 * can start several MainActivity instances. Replies that arrive after start-up are awaited with
 * waitFor, or with settle where the test checks that something did not appear.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.example.ajm.triangle.DataBase.MessageDbHelper;
import com.example.ajm.triangle.DataBase.PubDa;
import com.example.ajm.triangle.model.Message;
import com.example.ajm.triangle.model.PubModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.example.ajm.triangle.TestSupport.card;
import static com.example.ajm.triangle.TestSupport.signIn;
import static com.example.ajm.triangle.TestSupport.text;
import static com.example.ajm.triangle.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publications and messages: the start-up popups of unseen ones, their lists, their seen flags. */
@RunWith(RobolectricTestRunner.class)
public class PublicationsAndMessagesTest {

    private static final String PUB_1 = "کارگاه مدیریت استرس";
    private static final String PUB_2 = "آزمون جدید برج لندن";
    private static final String MESSAGE_1 = "خوش آمدید";
    private static final String MESSAGE_2 = "تخفیف ویژه";

    /** The button of a popup window that the given activity shows, or null. */
    private static View popupButton(Context owner, int id) {
        // Popups live in their own windows, so every root held by WindowManagerGlobal is scanned,
        // not only the activity's. The context check stops a popup left by an earlier MainActivity
        // in the same test from matching; messagePopupAfterPublicationsAreSeen starts three of
        // them.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View button = root.findViewById(id);
            if (button != null && button.getContext() == owner) return button;
        }
        return null;
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ArrayList<PubModel> pubs() {
        // The database is opened and closed around a single read, so each call returns what is
        // stored at that moment; the waitFor lambdas call these helpers repeatedly.
        PubDa da = new PubDa(RuntimeEnvironment.getApplication());
        da.open();
        ArrayList<PubModel> pubs = da.getAllPubs();
        da.close();
        return pubs;
    }

    private static ArrayList<Message> messages() {
        MessageDbHelper db = new MessageDbHelper(RuntimeEnvironment.getApplication());
        db.open();
        ArrayList<Message> messages = db.getAllMessage();
        db.close();
        return messages;
    }

    /** MainActivity showing the publication popup and then the update popup (the replies land in either order). */
    private static MainActivity startWithUpdatePopupLast() throws Exception {
        // The two popups can be shown in either order, so MainActivity is started up to 20 times
        // until the update popup is the last one shown. Each attempt builds a new activity;
        // windows left by earlier attempts do not match because popupButton checks the context.
        for (int i = 0; i < 20; i++) {
            MainActivity main = start();
            waitFor(() -> popupButton(main, R.id.gah_btn) != null && popupButton(main, R.id.update_btn) != null);
            // getLatestPopupWindow reports the most recent popup for the whole application, which
            // tells which of the two popups came last.
            View last = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            if (last.findViewById(R.id.update_btn) != null) return main;
        }
        throw new AssertionError("the update popup never came last");
    }

    /** Runs the main looper for two seconds, so the start-up replies have landed. */
    private static void settle() throws Exception {
        // This loop runs on the wall clock. It idles the main looper every 20 ms for two seconds,
        // so replies posted from other threads in that time get run before an absence is asserted.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void popupOfUnseenPublicationOpensTheLastOne() throws Exception {
        signIn("u" + System.nanoTime());
        MainActivity main = startWithUpdatePopupLast();
        // Only the publication popup's button is tapped here; the next started activity must be
        // the publication screen.
        popupButton(main, R.id.gah_btn).performClick();
        // each popup's button closes its own popup: the update popup shown after it stays
        assertNull(popupButton(main, R.id.gah_btn));
        assertNotNull(popupButton(main, R.id.update_btn));

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CollapsingActivity.class.getName(), started.getComponent().getClassName());
        CollapsingActivity publication = Robolectric.buildActivity(CollapsingActivity.class, started).setup().get();
        // The popup opens PUB_2, the second of the two publications, not PUB_1.
        assertEquals(PUB_2, text(publication.getWindow().getDecorView(), R.id.coll_title));
        publication.findViewById(R.id.coll_link).performClick();
        assertEquals("http://api.example/pub/2", shadowOf(publication).getNextStartedActivity().getDataString());
        // Seen flags are stored as the strings "0" and "1"; after the popup's button is tapped,
        // every publication reads "1".
        for (PubModel pub : pubs()) assertEquals("1", pub.getIsSeen());
    }

    @Test
    public void publicationListShowsNewestFirstAndMarksAllSeen() throws Exception {
        signIn("u" + System.nanoTime());
        MainActivity main = start();
        waitFor(() -> popupButton(main, R.id.gah_btn) != null);
        // Before the list is opened the first stored publication is still "0"; opening the list
        // alone turns every flag to "1", as the loop after the click checks.
        assertEquals("0", pubs().get(0).getIsSeen());

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_more);
        main.findViewById(R.id.cl_pub).performClick();
        RecyclerView list = main.findViewById(R.id.pub_rc);
        // There are two publications: card 0 shows PUB_2 and card 1 opens PUB_1, so the list puts
        // the second publication first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(PUB_2, text(card(list, 0), R.id.pub_tv));
        for (PubModel pub : pubs()) assertEquals("1", pub.getIsSeen());

        card(list, 1).findViewById(R.id.pub_cv).performClick();
        CollapsingActivity publication = Robolectric.buildActivity(CollapsingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(PUB_1, text(publication.getWindow().getDecorView(), R.id.coll_title));
    }

    /** Messages pop up once the publications are seen, and only while a message is unseen. */
    @Test
    public void messagePopupAfterPublicationsAreSeen() throws Exception {
        signIn("u" + System.nanoTime());
        MainActivity first = start();
        // This waits for the publication popup and also for both messages to be stored. The null
        // check on mess_btn is therefore made while messages exist, showing that the message popup
        // is held back while a publication is unseen.
        waitFor(() -> popupButton(first, R.id.gah_btn) != null && messages().size() == 2);
        assertNull(popupButton(first, R.id.mess_btn));
        popupButton(first, R.id.gah_btn).performClick();

        // The tap in the first activity marked every publication seen, so this start shows the
        // message popup and not the publication popup.
        MainActivity second = start();
        waitFor(() -> popupButton(second, R.id.mess_btn) != null);
        assertNull(popupButton(second, R.id.gah_btn));
        popupButton(second, R.id.mess_btn).performClick();
        Intent started = shadowOf(second).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        assertEquals(MESSAGE_2, text(message.getWindow().getDecorView(), R.id.mess_title));
        // Opening the message from the popup marks both messages seen, so the third start shows no
        // popup. settle is used there because waitFor cannot wait for something that never
        // appears.
        for (Message m : messages()) assertEquals("1", m.getIsSeen());

        MainActivity third = start();
        settle();
        assertNull(popupButton(third, R.id.mess_btn));
        assertNull(popupButton(third, R.id.gah_btn));
    }

    @Test
    public void messageListFromDrawerAndAboutTab() throws Exception {
        signIn("u" + System.nanoTime());
        MainActivity main = start();
        // This waits only for the messages to be stored; any popups that appear are left alone.
        waitFor(() -> messages().size() == 2);

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_message, 0);
        RecyclerView list = main.findViewById(R.id.message_recycler_view);
        // MESSAGE_2 is on card 0 and MESSAGE_1 on card 1, so messages are listed in the same order
        // as publications.
        assertEquals(MESSAGE_2, text(card(list, 0), R.id.title_message));
        card(list, 1).findViewById(R.id.message_cv).performClick();
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(MESSAGE_1, text(message.getWindow().getDecorView(), R.id.mess_title));
        assertTrue(text(message.getWindow().getDecorView(), R.id.mess_txt).contains("مثلث"));

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_about);
        // The about tab's message entry puts MessageFragment in the content container.
        // onBackPressed brings BottomAbout back, which shows the fragment change went onto the
        // back stack.
        main.findViewById(R.id.cl_message).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_contentainer) instanceof MessageFragment);
        main.onBackPressed();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_contentainer) instanceof BottomAbout);
    }
}
