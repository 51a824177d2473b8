/*
 * Exercises the psychologists tab against the server and the local PsychologistDA table. The tests
 * cover the list loading, the search filtering the adapter, the detail activity's links and
 * comments, pull-to-refresh, and rating, which the server allows only once the account has a saved
 * test. showList builds MainActivity, selects the tab and waits for at least n cards. open filters
 * by a query and builds the EachPsychoActivity that the first card starts. main is assigned only
 * in showList, so every test calls it before open. Each test signs in first with a unique account.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RatingBar;

import com.example.ajm.triangle.DataBase.PsychologistDA;
import com.example.ajm.triangle.model.Psychologist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import static com.example.ajm.triangle.TestSupport.card;
import static com.example.ajm.triangle.TestSupport.signIn;
import static com.example.ajm.triangle.TestSupport.text;
import static com.example.ajm.triangle.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Psychologists: the list (getVol.php, local table, refresh), search, a psychologist's tabs, rating. */
@RunWith(RobolectricTestRunner.class)
public class PsychologistsJobTest {

    /**
     * Set by showList; open and the refresh lookups read it.
     */
    private MainActivity main;

    /** Bottom tab "psychologists" -> PsychoFragment; returns its list once it holds at least n cards. */
    private RecyclerView showList(final int n) throws Exception {
        // No sign-in here; each test signs in before calling this.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_psycho);
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so this waits for an adapter and at least n rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return list;
    }

    /** Types a query into the SearchView, then taps the first card: the EachPsychoActivity it starts. */
    private EachPsychoActivity open(String query) {
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(query, false);
        // The filter applies as the query text changes, so the first card is already the first
        // match.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        card(list, 0).findViewById(R.id.psycho_list).performClick();
        // The intent the card started is reused to build the detail activity, so it sees the same
        // extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EachPsychoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EachPsychoActivity.class, started).setup().get();
    }

    @Test
    public void listSearchAboutAndComments() throws Exception {
        signIn("u" + System.nanoTime());
        RecyclerView list = showList(3);
        // After loading, the local table holds at least as many rows as the list showed.
        PsychologistDA da = new PsychologistDA(RuntimeEnvironment.getApplication());
        da.open();
        assertTrue(da.getAllPsychos().size() >= 3);
        da.close();

        EachPsychoActivity each = open("تهران");
        assertEquals("دکتر مریم احمدی", text(each.getWindow().getDecorView(), R.id.full_name_psycho));
        assertTrue(text(each.getWindow().getDecorView(), R.id.image_detail).contains("درمان اضطراب"));
        // The social buttons start VIEW intents carrying the psychologist's profile links.
        each.findViewById(R.id.tele).performClick();
        assertEquals("https://telegram.me/example_ahmadi", shadowOf(each).getNextStartedActivity().getDataString());
        each.findViewById(R.id.insta).performClick();
        assertEquals("https://instagram.com/example_ahmadi", shadowOf(each).getNextStartedActivity().getDataString());

        each.findViewById(R.id.comment_btn).performClick();
        final RecyclerView comments = each.findViewById(R.id.comment_recycler);
        // Comments load asynchronously after the button press; the server holds two for this
        // psychologist.
        waitFor(() -> comments.getAdapter() != null);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertTrue(text(card(comments, 0), R.id.comment).contains("نرگس"));
    }

    @Test
    public void localTableFirstThenPullToRefresh() throws Exception {
        signIn("u" + System.nanoTime());
        ArrayList<Psychologist> rows = new ArrayList<>();
        // Four rows carry a rating that shows as 2.0 on their card. The fifth has "-" there, so
        // its card must show no vote.
        for (int i = 0; i < 4; i++)
            rows.add(new Psychologist("امتیازدار" + i, "-", "-", "-", "-", "-", "-", "-", "-", "-", "-", "8",
                    "-", "-", "-", "2", String.valueOf(90 + i)));
        Psychologist stale = new Psychologist("قدیمی", "-", "-", "-", "-", "-", "-", "-", "-", "-", "-", "-",
                "-", "-", "-", "-", "99");
        rows.add(stale);
        PsychologistDA da = new PsychologistDA(RuntimeEnvironment.getApplication());
        da.open();
        // The rows are put in before the tab opens, so the list shows the local table first:
        // exactly these five.
        da.addPsychologist(rows);
        da.close();

        RecyclerView list = showList(5);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(" امتیاز: 2.0", text(card(list, 0), R.id.vote));
        // a window one card high, scrolled down: the rated cards are bound again to later rows
        list.setItemViewCacheSize(0);
        for (int p = 0; p < 5; p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 50);
        }
        View last = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("قدیمی", text(last, R.id.psych_head_text));
        assertEquals("", text(last, R.id.vote));

        SwipeRefreshLayout swipe = main.findViewById(R.id.refresh_psychologist);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets onRefresh run as a pull would, without simulating the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        final RecyclerView refreshed = main.findViewById(R.id.recycler_view);
        waitFor(() -> refreshed.getAdapter().getItemCount() >= 3);
        da.open();
        // After the refresh, the list and the local table agree in size.
        assertEquals(refreshed.getAdapter().getItemCount(), da.getAllPsychos().size());
        da.close();
    }

    @Test
    public void searchMatchesAnyListedFieldAndHidesMissingLinks() throws Exception {
        signIn("u" + System.nanoTime());
        RecyclerView list = showList(3);
        // Kept so that clearing the query can be shown to restore the full list.
        int all = list.getAdapter().getItemCount();
        SearchView search = main.findViewById(R.id.searchView);
        search.setQuery("شیراز", false);          // city
        // Each query filters the full list afresh; the empty query below gets every row back.
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("تحلیلی", false);          // rooy
        assertEquals("دکتر علی رضایی", text(card(list, 0), R.id.psych_head_text));
        search.setQuery("a.rezaei", false);        // email is not searched
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(all, list.getAdapter().getItemCount());

        EachPsychoActivity each = open("شیراز");  // telegram "-": its button is hidden
        assertEquals(View.GONE, each.findViewById(R.id.tele).getVisibility());
        assertEquals(View.VISIBLE, each.findViewById(R.id.insta).getVisibility());
    }

    /** Rating: refused before the user has a test on the server, registered after, then updated. */
    @Test
    public void ratingNeedsATestFirst() throws Exception {
        String account = "u" + System.nanoTime();
        signIn(account);
        showList(3);
        // The account has no saved test yet, so the first rating is refused.
        EachPsychoActivity each = open("رضایی");

        rate(each, 4);
        waitFor(() -> "برای امتیاز دادن باید ابتدا آزمون دهید.".equals(ShadowToast.getTextOfLatestToast()));

        // After a Beck result is saved for the account, a first rating is registered and a second
        // one updates it.
        saveBeckAs(account);
        rate(each, 4);
        waitFor(() -> "رای شما ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
        rate(each, 3);
        waitFor(() -> "رای شما بروزرسانی شد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void rate(EachPsychoActivity each, float stars) {
        // Clearing earlier toasts keeps waitFor from matching one left by a previous rating.
        ShadowToast.reset();
        each.findViewById(R.id.image_rating).performClick();
        // The rating bar lives in a popup window, found through the application shadow's latest
        // popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RatingBar) popup.findViewById(R.id.point_rating)).setRating(stars);
        popup.findViewById(R.id.point_btn).performClick();
    }

    /** A Beck result stored for the account, with the parameters BekFinish posts to save.php. */
    private static void saveBeckAs(String account) throws Exception {
        // ki takes a nanoTime value so each saved result gets its own key. tmp_ans holds one
        // answer per item, 21 in all.
        String[][] params = {{"tmp_name", account}, {"tmp_email", account}, {"tmp_age", "30"}, {"tmp_gender", "male"},
                {"tmp_province", "تهران"}, {"tmp_city", "تهران"}, {"tmp_st", "yes"}, {"ki", String.valueOf(System.nanoTime())},
                {"tmp_type", "BECK"}, {"tmp_ans", "111111111111111111111"}, {"tmp_sabeghe", "no"}, {"tmp_tah", "دیپلم"}};
        StringBuilder body = new StringBuilder();
        for (String[] p : params)
            body.append(body.length() > 0 ? "&" : "").append(p[0]).append('=').append(URLEncoder.encode(p[1], "UTF-8"));
        HttpURLConnection post = (HttpURLConnection) new URL("https://quizserver.example/save.php").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getResponseCode sends the request; a 200 reply is the only check that the result was
        // stored.
        assertEquals(200, post.getResponseCode());
    }
}
