/*
 * Drives MainActivity under Robolectric through the More and About bottom tabs and checks the
 * toasts, fragments and intents each tile produces. Every test calls startOn first, which signs in
 * a fresh account, builds the activity and selects a bottom item. shown() then reads whichever
 * fragment sits in the main container, so each assertion after a click or back press depends on
 * the fragment having been swapped by then. Parts that wait on a reply, such as the product image,
 * the update check and the group sign-up, are polled with waitFor instead of being asserted at
 * once.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.example.ajm.triangle.TestSupport.signIn;
import static com.example.ajm.triangle.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More tab (group therapy, products) and About tab (FAQ, about, contact, update, share). */
@RunWith(RobolectricTestRunner.class)
public class MoreAndAboutTest {

    /**
     * Expected data string of the VIEW intent from both update paths: the start-up popup button
     * and the About tab's update tile.
     */
    private static final String UPDATE_LINK = "http://www.app-updates.example/triangle.apk";

    private MainActivity main;

    private void startOn(int bottomItem) {
        // A nanoTime suffix gives each run an account name that no earlier run has used.
        signIn("u" + System.nanoTime());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found right away.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(bottomItem);
    }

    private Fragment shown() {
        // Returns null when no fragment is in the container. The type checks below then fail
        // rather than throw.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_contentainer);
    }

    private void click(int id) {
        // The id is looked up in the whole activity window, so the view must belong to the
        // fragment currently shown.
        main.findViewById(id).performClick();
    }

    @Test
    public void groupTherapySignUpChecksNamePhoneAndHistory() throws Exception {
        startOn(R.id.bottom_more);
        // Opens the group-therapy page, then submits with every field empty; the first failing
        // check is the name.
        click(R.id.cl_group);
        click(R.id.btng);
        assertEquals("لطفا فیلد مربوط به نام را پر نمایید", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.editText3)).setText("نام آزمایشی");
        ((EditText) main.findViewById(R.id.editText2)).setText("   ");
        // A phone made only of spaces counts as missing: the name check now passes and the phone
        // toast follows.
        click(R.id.btng);
        assertEquals("شماره تلفن خود را وارد کنید", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.editText2)).setText("09120000000");
        click(R.id.btng);
        // With name and phone filled, the remaining check is the referral history.
        assertEquals("سابقه مراجعه خود را مشخص کنید", ShadowToast.getTextOfLatestToast());

        ((Spinner) main.findViewById(R.id.spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame: the spinner reports its item
        // After the spinner choice and this click, the history check passes and the final submit
        // is accepted.
        click(R.id.darg);
        click(R.id.btng);
        // A successful sign-up replaces the page with HomeFragment once the reply arrives, so this
        // polls instead of asserting at once.
        waitFor(() -> shown() instanceof HomeFragment);
        assertEquals("اطلاعات شما ذخیره شد و با شما تماس گرفته خواهد شد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productImageAndBackToMore() throws Exception {
        startOn(R.id.bottom_more);
        click(R.id.cl_prod);
        final ImageView image = main.findViewById(R.id.gif_prod);
        // The product image is set asynchronously; the drawable stays null until it loads.
        waitFor(() -> image.getDrawable() != null);
        // Back returns to MoreFragment, so the product page was added to the back stack.
        main.onBackPressed();
        assertTrue(shown() instanceof MoreFragment);
    }

    @Test
    public void faqAboutAndContactPages() throws Exception {
        startOn(R.id.bottom_about);
        click(R.id.cl_question);
        RecyclerView faq = main.findViewById(R.id.recycler_question);
        // The FAQ adapter holds eight entries.
        assertEquals(8, faq.getAdapter().getItemCount());
        // RecyclerView only creates holders for rows it has laid out. A 1080 by 20000 exact box is
        // tall enough for all eight, so position 7 has a holder below.
        faq.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        faq.layout(0, 0, 1080, 20000);
        View last = faq.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("سوال خود را پیدا نکردم...", ((TextView) last.findViewById(R.id.question_tv)).getText().toString());
        // The last entry is the fallback that points the reader to the contact page.
        assertTrue(((TextView) last.findViewById(R.id.answer_tv)).getText().toString().contains("تماس با ما"));
        main.onBackPressed();
        assertTrue(shown() instanceof BottomAbout);

        click(R.id.cl_about);
        assertTrue(shown() instanceof AboutFragmnet);
        // Back from the about page lands on BottomAbout again, which is why cl_contact can be
        // clicked next.
        main.onBackPressed();
        click(R.id.cl_contact);
        assertTrue(shown() instanceof ContactUsFragment);
        main.onBackPressed();
        assertTrue(shown() instanceof BottomAbout);

        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
        // performIdentifierAction fires the drawer's item listener without opening the drawer.
        assertTrue(shown() instanceof AboutFragmnet);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_question, 0);
        assertTrue(shown() instanceof QuestionFragment);
    }

    /** The seed names a new version: the start-up popup and the About tab's tile both open its link. */
    @Test
    public void updateFromStartUpPopupAndAboutTile() throws Exception {
        startOn(R.id.bottom_about);
        // The popup lives in its own window, outside the activity's view tree, so updateButton
        // searches every window root.
        waitFor(() -> updateButton() != null);
        updateButton().performClick();
        // getNextStartedActivity removes the intent it returns, so the tile's intent below is not
        // confused with this one.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(UPDATE_LINK, view.getDataString());

        waitFor(() -> main.findViewById(R.id.ic_update).getVisibility() == View.VISIBLE);
        click(R.id.cl_update);
        // peek waits for the intent without consuming it; the get on the next line then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(UPDATE_LINK, shadowOf(main).getNextStartedActivity().getDataString());

        // the tab left before the reply comes: nothing opens, nothing breaks
        click(R.id.cl_update);
        click(R.id.cl_contact);
        // Real time passes so a reply can arrive off the main thread. idle() then runs whatever
        // was posted back, and no activity may start because the tab was already left.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Returns null until the popup window exists, which lets waitFor poll it.
     */
    private View updateButton() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            if (root.findViewById(R.id.update_btn) != null) return root.findViewById(R.id.update_btn);
        return null;
    }

    @Test
    public void shareSendsTheDownloadText() {
        startOn(R.id.bottom_about);
        click(R.id.cl_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must end with the channel link on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://telegram.me/example_channel"));
    }
}
