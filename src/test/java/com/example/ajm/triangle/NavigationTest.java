/*
 * Checks MainActivity's menu wiring by clicking the real item views of the bottom bar and the
 * drawer, so the listeners run as a tap would, not through the menu API. find walks the view tree
 * depth-first for the ItemView bound to a given menu id, and click turns a miss into an assertion
 * failure. start() signs in and builds a fresh activity before every test. The tests also cover
 * the home tiles, which open TestFragment with only the matching test buttons visible, each
 * button's launch of its activity, and logout.
 */
package com.example.ajm.triangle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's bottom bar and drawer, the test catalogue behind the home tiles, and logout. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Rebuilt by start() before every test, so no test sees another's fragment stack.
     */
    private MainActivity main;

    @Before
    public void start() {
        // The account is stored before the activity is built, so the activity starts with it.
        TestSupport.signIn("u" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the menu item view (bottom bar or drawer row) that shows the item with this id. */
    private void click(int barOrDrawer, int itemId) {
        // The drawer's rows sit inside nested view groups of NavigationView, so find has to
        // recurse rather than scan direct children.
        View item = find((ViewGroup) main.findViewById(barOrDrawer), itemId);
        assertNotNull("no view for menu item", item);
        item.performClick();
    }

    private static View find(ViewGroup group, int itemId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The child itself is checked before descending, and the first match in depth-first
            // order is returned.
            if (child instanceof MenuView.ItemView && ((MenuView.ItemView) child).getItemData().getItemId() == itemId)
                return child;
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, itemId);
                if (found != null) return found;
            }
        }
        // Null means no view in this subtree shows the id.
        return null;
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_contentainer);
    }

    @Test
    public void bottomItemsShowTheirFragments() {
        // Parallel arrays: item i must show fragments[i]. bottom_test comes last, so the loop ends
        // back on the home fragment.
        int[] items = {R.id.bottom_psycho, R.id.bottom_more, R.id.bottom_about, R.id.bottom_test};
        Class<?>[] fragments = {PsychoFragment.class, MoreFragment.class, BottomAbout.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            click(R.id.bottom_navigation, items[i]);
            // Exact class equality, so a subclass of the expected fragment would fail.
            assertEquals(fragments[i], shown().getClass());
        }
    }

    @Test
    public void drawerItemsShowTheirFragments() {
        // Same pairing for the drawer. Here too the home item (nav_test) comes last.
        int[] items = {R.id.nav_testdone, R.id.nav_psycho, R.id.nav_message, R.id.nav_question, R.id.nav_about, R.id.nav_test};
        Class<?>[] fragments = {TestdoneFragment.class, PsychoFragment.class, MessageFragment.class,
                QuestionFragment.class, AboutFragmnet.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            click(R.id.navigation_view, items[i]);
            assertEquals(fragments[i], shown().getClass());
        }
        // messages belong to the About tab
        click(R.id.navigation_view, R.id.nav_message);
        // Opening messages from the drawer also checks the About item in the bottom bar.
        assertTrue(((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().findItem(R.id.bottom_about).isChecked());
    }

    @Test
    public void homeTilesListTheirTestsAndEachOpensItsScreen() {
        // Tile t must show exactly buttons[t] and start screens[t][b] for button b; all holds the
        // seven test buttons, so hidden ones can be counted. For example, the personality tile
        // shows 4 of 7, the intelligence tile 1 and the neuro tile 2.
        int[] tiles = {R.id.personality_test, R.id.intel_test, R.id.neuro_test};
        int[][] buttons = {{R.id.test_neo, R.id.test_scl, R.id.test_bek, R.id.test_mmpi}, {R.id.test_raven}, {R.id.test_tol, R.id.test_wis}};
        Class<?>[][] screens = {{NEO.class, SCLActivity.class, BekQuiz.class, MMPIQuiz.class}, {RavenInstruction.class},
                {TolInstruction.class, WisInstruction.class}};
        int[] all = {R.id.test_neo, R.id.test_scl, R.id.test_bek, R.id.test_mmpi, R.id.test_raven, R.id.test_tol, R.id.test_wis};
        for (int t = 0; t < tiles.length; t++) {
            // The tile is looked up inside the fragment's own view, which at this point is the
            // home fragment.
            shown().getView().findViewById(tiles[t]).performClick();
            assertTrue(shown() instanceof TestFragment);
            View list = shown().getView();
            int visible = 0;
            for (int id : all) if (list.findViewById(id).getVisibility() == View.VISIBLE) visible++;
            // Counting over all seven buttons proves the buttons of other categories are hidden,
            // not just that the expected ones are shown.
            assertEquals(buttons[t].length, visible);
            for (int b = 0; b < buttons[t].length; b++) {
                assertEquals(View.VISIBLE, list.findViewById(buttons[t][b]).getVisibility());
                list.findViewById(buttons[t][b]).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[t][b].getName(), intent.getComponent().getClassName());
                // The captured intent is used to build the target activity. The activity must not
                // finish itself during setup with that intent.
                Activity screen = Robolectric.buildActivity(screens[t][b].asSubclass(Activity.class), intent).setup().get();
                assertFalse(screen.isFinishing());
            }
            // Back pops TestFragment, so the next tile is clicked on the home fragment.
            main.onBackPressed();
            assertTrue(shown() instanceof HomeFragment);
        }
    }

    @Test
    public void logoutClearsUserAndReturnsToLogin() {
        // A "1" is put under par in the TOL preferences, so the check after logout can see it
        // reset to "0".
        main.getSharedPreferences("TOL", Context.MODE_PRIVATE).edit().putString("par", "1").apply();
        click(R.id.navigation_view, R.id.nav_exit);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Logout starts LoginActivity and finishes MainActivity, so back cannot return to it.
        assertTrue(main.isFinishing());
        // A new store on the application context reads the same preferences, showing the logout
        // was written, not only held in memory.
        UserLocalStore store = new UserLocalStore(RuntimeEnvironment.getApplication());
        assertFalse(store.getUserLoggedIn());
        assertEquals("", store.getLoggedInUser().name);
        assertEquals("0", main.getSharedPreferences("TOL", Context.MODE_PRIVATE).getString("par", ""));
    }
}
