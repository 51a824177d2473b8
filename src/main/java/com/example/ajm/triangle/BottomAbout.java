/*
 * Builds the about tab shown in MainActivity's content area. It marks the fourth bottom-navigation
 * item as selected, unchecks the drawer's items and makes the back key return to HomeFragment.
 * Four rows swap the content container for their own fragments, the share row sends a text message
 * through the system chooser, and the update row asks the update server for a link. The same
 * server query also runs each time the view is created, but there it only reveals an update icon
 * when the reply carries a link other than "0". Both queries send a POST with Volley and expect a
 * JSON array whose first object has a "link" field.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomAbout extends Fragment {
    View view;
    private BottomNavigationView bottomNavigationView;
    /**
     * Bottom navigation menu of the host activity, in which item 3 is this tab.
     */
    private Menu menu;
    FragmentTransaction fragmentTransaction;
    private NavigationView navigationView;
    private Menu navigationMenu;
    ConstraintLayout about;
    ConstraintLayout share;
    ConstraintLayout update;
    ConstraintLayout contact;
    ConstraintLayout message;
    ConstraintLayout question;
    /**
     * Badge on the update row, hidden until seeIfUpdate gets a link other than "0".
     */
    ImageView icUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bottom_about, container, false);
        // Looked up through the host activity, not the inflated view, because the navigation bar
        // belongs to MainActivity.
        bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);

        menu = bottomNavigationView.getMenu();
        menu.getItem(0).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(2).setChecked(false);
        // Items are set one by one, so only the fourth item, this tab, ends up checked.
        menu.getItem(3).setChecked(true);

        /**
         * Changes the back press of MainActivity so that pressing back while this fragment is shown
         * returns to HomeFragment and moves the bottom navigation selection back to the first item.
         */
        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                // commitNow runs the swap at once, before doBack returns.
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new HomeFragment(), "home_fragment");
                // The bar isn't tapped here, so its selection is moved back to the first item by
                // hand.
                menu.getItem(0).setChecked(true);
                menu.getItem(3).setChecked(false);
                fragmentTransaction.commitNow();
            }
        });


        navigationView = (NavigationView) getActivity().findViewById(R.id.navigation_view);
        navigationMenu = navigationView.getMenu();
        // Unchecks drawer items 0 to 6 so none shows as selected while this tab is open; getItem
        // requires the drawer to hold at least seven items.
        navigationMenu.getItem(0).setChecked(false);
        navigationMenu.getItem(1).setChecked(false);
        navigationMenu.getItem(2).setChecked(false);
        navigationMenu.getItem(3).setChecked(false);
        navigationMenu.getItem(4).setChecked(false);
        navigationMenu.getItem(5).setChecked(false);
        navigationMenu.getItem(6).setChecked(false);

        about = (ConstraintLayout) view.findViewById(R.id.cl_about);
        contact = (ConstraintLayout) view.findViewById(R.id.cl_contact);
        share = (ConstraintLayout) view.findViewById(R.id.cl_share);
        update = (ConstraintLayout) view.findViewById(R.id.cl_update);
        message = (ConstraintLayout) view.findViewById(R.id.cl_message);
        question = (ConstraintLayout) view.findViewById(R.id.cl_question);
        icUpdate = view.findViewById(R.id.ic_update);
        // Hidden from the start so the badge shows only after a reply with a link other than "0".
        icUpdate.setVisibility(View.GONE);


        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Every row uses the same tag "home_fragment", so a lookup by that tag finds
                // whichever of these fragments is showing.
                fragmentTransaction.replace(R.id.main_contentainer, new AboutFragmnet(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new QuestionFragment(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new ContactUsFragment(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new MessageFragment(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server again on each tap instead of reusing seeIfUpdate's reply.
                updateTheApp();
            }
        });
        // Runs on every onCreateView, so each return to this tab queries the server again.
        seeIfUpdate();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,"شما می\u200cتوانید اپلیکیشن مثلث را از لینک زیر دانلود کنید\n" +
                        "https://telegram.me/example_channel");
                // createChooser lets the user pick which app receives the text.
                startActivity(Intent.createChooser(intent,"Share"));

            }
        });

        return view;
    }

    /**
     * Creates a new Volley queue on each call; Volley delivers the reply on the main thread, so
     * the badge can be changed directly.
     */
    private void seeIfUpdate() {
        final String URL = "https://www.app-updates.example/update.php";
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            String link;

            @Override
            public void onResponse(String s) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    // Only the first element is read: [{"link":"0"}] leaves the badge hidden, and
                    // any other link value shows it.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    link = jsonObject.getString("link");

                    if (!link.equals("0")) {
                        icUpdate.setVisibility(View.VISIBLE);
                    }


                } catch (JSONException e) {
                    // A reply that isn't the expected JSON is only printed, so the badge stays
                    // hidden.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are ignored and the badge stays hidden.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the same request as seeIfUpdate, but here the reply decides between opening the link
     * and telling the user there is no new update.
     */
    private void updateTheApp() {
        final String URL = "https://www.app-updates.example/update.php";
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            String link;

            @Override
            public void onResponse(String s) {
                // the tab was left before the reply came: nothing to show it on
                if (!isAdded()) return;
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    link = jsonObject.getString("link");

                    // Any value other than "0" is taken as the download address and passed to
                    // newUpdate, which checks its scheme before opening it.
                    if (!link.equals("0")) {
                        newUpdate(link);
                    } else {
                        Toast.makeText(getContext(), "آپدیت جدیدی وجود ندارد.", Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    // A reply that can't be parsed gets the same server-error toast as a network
                    // failure.
                    Log.i("BBBBB","1 "+e.toString());
                    e.printStackTrace();
                    Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Uses the same guard as the success path, since getContext returns null once the
                // fragment is detached.
                if (!isAdded()) return;
                Log.i("BBBBB","1d "+volleyError.toString());
                Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(stringRequest);
    }


    /**
     * Opens the link with whatever app handles ACTION_VIEW for it.
     */
    private void newUpdate(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        // Opens only http and https links. Any other scheme, or none (getScheme returns null for a
        // relative link, and equalsIgnoreCase(null) is false), shows the server-error toast
        // instead.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }

}
