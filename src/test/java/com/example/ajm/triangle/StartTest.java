/*
 * Drives the app's start path under Robolectric: the launcher entry must resolve to
 * IntroSliderActivity, which either shows five slides and hands off to LoginActivity, or forwards
 * straight to MainActivity when the slider flag is off and a user is stored as logged in. The
 * tests share the app's preferences through SliderPrefManager and UserLocalStore, so a test that
 * needs a particular start state writes it before launching. Login is checked for its field
 * validation, for the user it stores and for MainActivity opening on HomeFragment.
 */
package com.example.ajm.triangle;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: intro slides on a first start, login, and a later start straight to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application whose package manager and preferences every test reads and writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the launcher intent the way Android would (ACTION_MAIN plus CATEGORY_LAUNCHER,
     * limited to this package) and asserts that its first match is IntroSliderActivity. It then
     * creates, starts and resumes that activity with the same intent, so any forwarding the
     * activity does on start has already happened when this returns.
     */
    private IntroSliderActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(IntroSliderActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        return Robolectric.buildActivity(IntroSliderActivity.class, main).setup().get();
    }

    /**
     * The nonnull check comes first so a missing start fails with a message rather than a
     * NullPointerException on getComponent().
     */
    private static void assertStarted(Class<?> cls, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsSlidesThenSkipOrLastNextLeadsToLogin() {
        IntroSliderActivity intro = launch();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(app.getResources().getStringArray(R.array.slide_titles)[0],
                ((TextView) pager.getChildAt(0).findViewById(R.id.slide_title)).getText().toString());

        // Skip must start login, finish the slider and clear the startSlider flag, so a later
        // launch shows no slides.
        intro.findViewById(R.id.btn_skip).performClick();
        assertStarted(LoginActivity.class, shadowOf(intro).getNextStartedActivity());
        assertTrue(intro.isFinishing());
        assertFalse(new SliderPrefManager(app).startSlider());

        // Next walks the slides; on the last one it reads "gotit", Skip is gone, and it leads to login.
        new SliderPrefManager(app).setStartSlider(true);
        intro = launch();
        pager = (ViewPager) intro.findViewById(R.id.view_pager);
        Button next = (Button) intro.findViewById(R.id.btn_next);
        // Four clicks move the pager from index 0 to index 4, the last of the five pages counted
        // above.
        for (int i = 0; i < 4; i++) next.performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(app.getString(R.string.gotit), next.getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.btn_skip).getVisibility());
        assertNull(shadowOf(intro).getNextStartedActivity());
        // On the last page, Next leaves for login instead of turning a page, and it clears the
        // flag as Skip does.
        next.performClick();
        assertStarted(LoginActivity.class, shadowOf(intro).getNextStartedActivity());
        assertFalse(new SliderPrefManager(app).startSlider());
    }

    @Test
    public void loginNeedsBothFieldsThenOpensMainWithHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) login.findViewById(R.id.login_account);
        EditText password = (EditText) login.findViewById(R.id.login_password);
        View button = login.findViewById(R.id.login_btn);

        // The account is left empty first and the password second; each of these clicks must show
        // its toast, start nothing and leave the user logged out.
        password.setText("secret");
        button.performClick();
        assertEquals("لطفا ایمیل یا شماره تلفن خود را وارد کنید", ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix gives each run an account name no earlier run has stored.
        account.setText("u" + System.nanoTime());
        password.setText("");
        button.performClick();
        assertEquals("رمز عبور خود را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new UserLocalStore(app).getUserLoggedIn());

        password.setText("secret");
        button.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertStarted(MainActivity.class, intent);
        assertTrue(login.isFinishing());
        UserLocalStore store = new UserLocalStore(app);
        assertTrue(store.getUserLoggedIn());
        assertEquals(account.getText().toString(), store.getLoggedInUser().name);
        // This checks that no stored preference value equals the typed password.
        assertFalse("the password is not kept", app.getSharedPreferences(UserLocalStore.SP_NAME, 0).getAll().containsValue("secret"));

        // MainActivity is built from the intent LoginActivity sent, as Android would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_contentainer) instanceof HomeFragment);
    }

    @Test
    public void laterStartGoesStraightToMain() throws Exception {
        // A cleared slider flag plus a stored, logged-in user is the state a finished first start
        // leaves, so launch() should forward to MainActivity without showing any slide.
        new SliderPrefManager(app).setStartSlider(false);
        TestSupport.signIn("u" + System.nanoTime());
        IntroSliderActivity intro = launch();
        Intent intent = shadowOf(intro).getNextStartedActivity();
        assertStarted(MainActivity.class, intent);
        assertTrue(intro.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_contentainer) instanceof HomeFragment);
        // the start's server calls (publications, update) land and show their popup over the home screen
        TestSupport.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
