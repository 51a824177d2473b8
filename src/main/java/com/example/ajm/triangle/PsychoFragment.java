/*
 * Lists psychologists in a RecyclerView, reading them first from the local PsychologistDA store
 * and falling back to a Volley GET of a JSON array when that store is empty. A successful,
 * non-empty reply replaces the whole store and the list shown, and swipe-to-refresh repeats the
 * same fetch. Typing in the SearchView filters the in-memory psychologists field and rebuilds the
 * adapter with the matches, so search works on whichever list was loaded last. The view field, the
 * psychologists field and the listeners installed in onCreateView are the state these steps share.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.ajm.triangle.DataBase.PsychologistDA;
import com.example.ajm.triangle.model.Psychologist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PsychoFragment extends Fragment {


    /**
     * Root of the inflated layout: initRecyclerView compares against it by identity, and the
     * network callback draws into it.
     */
    View view;
    String tg = "";
    int i = 0;
    String numberOfCurrentPsych;
    /**
     * The full, unfiltered list: search always filters this, never the subset currently displayed.
     */
    ArrayList<Psychologist> psychologists = new ArrayList<>();
    String[] sps;
    boolean flag = false;
    private FragmentTransaction fragmentTransaction;
    int num;
    int recycler;
    PsychologistDA psychologistDA;
    SwipeRefreshLayout mySwipe;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;


private DownloadCallbacks mCallbacks;

    interface DownloadCallbacks {
        void onPostExecute(String result);
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_psycho, container, false);

        final BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();

        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                // Back from this screen goes to HomeFragment, committed synchronously with
                // commitNow.
                fragmentTransaction = getActivity().getSupportFragmentManager().
                        beginTransaction();
                HomeFragment homeFragment = new HomeFragment();
                fragmentTransaction.replace(R.id.main_contentainer, homeFragment, "home_fragment");
                fragmentTransaction.commitNow();
            }
        });

        // Highlights drawer entry index 1, so the drawer menu must hold at least seven items or
        // getItem throws.
        final NavigationView navigationView = getActivity().findViewById(R.id.navigation_view);
        Menu menu1 = navigationView.getMenu();
        menu1.getItem(0).setChecked(false);
        menu1.getItem(1).setChecked(true);
        menu1.getItem(2).setChecked(false);
        menu1.getItem(3).setChecked(false);
        menu1.getItem(4).setChecked(false);
        menu1.getItem(5).setChecked(false);
        menu1.getItem(6).setChecked(false);

        swipeRefreshLayout = view.findViewById(R.id.refresh_psychologist);

        //search view
        searchView = (SearchView) view.findViewById(R.id.searchView);

 // onQueryTextSubmit returns false so the SearchView keeps its default submit handling, and
 // filtering happens on each text change instead.
 searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
     @Override
     public boolean onQueryTextSubmit(String s) {
         return false;
     }

     @Override
     public boolean onQueryTextChange(String s) {
         // An empty query matches every entry, because contains("") is true, so clearing the box
         // shows the full list again.
         ArrayList<Psychologist> filteredlist = filter(psychologists, s);
         initRecyclerView(view,filteredlist);
         return false;
     }

 });
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Turns the spinner on, then runs the same fetch used when the cache is
                        // empty.
                        swipeRefreshLayout.setRefreshing(true);
                        getPsychos();

                    }
                }
        );
        // Reads the cache by opening, reading everything and closing, all on the main thread
        // before the view is returned.
        psychologistDA = new PsychologistDA(getContext());
        psychologistDA.open();
        psychologists = psychologistDA.getAllPsychos();
        psychologistDA.close();
        Log.i("RRRR","sd "+psychologists.size());
        // Only an empty cache triggers a network load; otherwise the stored data is shown and the
        // server is contacted only on a pull-to-refresh.
        if(psychologists.size()>0) {
            initRecyclerView(view, psychologists);
        }
        else {
            getPsychos();
        }

        return view;
    }

    private void getPsychos() {
        // A new request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(getContext());


        JsonArrayRequest jar = new JsonArrayRequest(
                Request.Method.GET, "https://app-server.example/getVol.php", (JSONArray) null
                ,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // the tab was left before the reply came: nothing to show it on
                        if (!isAdded()) return;
                        // Every field is read with getString, which throws JSONException when a
                        // key is missing, so one bad object aborts the loop before the store is
                        // touched and the catch shows a toast.
                        try {
                            // The field is reset here, before any item is parsed, so later
                            // searches filter whatever this reply produced.
                            psychologists = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                Psychologist psychologist;

                                psychologist = new Psychologist(
                                        //name
                                        object.getString("p_name"),
                                        //field
                                        object.getString("p_prof"),
                                        //email
                                        object.getString("p_email"),
                                        //province
                                        object.getString("p_province"),
                                        //city
                                        object.getString("p_city"),
                                        //address
                                        object.getString("p_address"),
                                        //rooy
                                        object.getString("p_rooy"),
                                        //telegram
                                        object.getString("p_telegram"),
                                        //telephone1
                                        object.getString("p_telephone1"),
                                        //telephone2
                                        object.getString("p_telephone2"),
                                        //p_Image
                                        object.getString("p_image"),
                                        //p_point
                                        object.getString("p_point"),
                                        //p_details
                                        object.getString("p_details"),
                                        //p_cert
                                        object.getString("p_cert"),
                                        //p_instagram
                                        object.getString("p_instagram"),
                                        //p_voters
                                        object.getString("p_voters"),
                                        //p_ID
                                        object.getString("p_ID")
                                );
                                psychologists.add(psychologist);
                            }
                        // An empty array leaves the stored rows and the displayed list as they
                        // were.
                        if(psychologists.size()>0) {
                         psychologistDA = new PsychologistDA(getActivity());
                            psychologistDA.open();
                            // Calling clear and then addPsychologist makes the store an exact copy
                            // of this reply rather than a merge.
                            psychologistDA.clear();
                            psychologistDA.addPsychologist(psychologists);
                            psychologistDA.close();
                            initRecyclerView(view, psychologists);
                        }
                        } catch (JSONException e) {
                            // Shown only for a parse failure; network failures go to the error
                            // listener below.
                            Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same guard as the success path: a detached fragment has no context to
                        // show a toast with.
                        if (!isAdded()) return;
                        Toast.makeText(getContext(), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show();

                    }
                });
        queue.add(jar);
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Builds a fresh adapter and a vertical LinearLayoutManager on each call, and draws only when
     * view1 is the current root view; otherwise it just logs.
     */
    private void initRecyclerView(View view1, ArrayList<Psychologist> psychologists) {
        if (view1 == view) {

            RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.recycler_view);
            RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(getContext(), psychologists);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Setting a new adapter replaces the previous one, so each search keystroke rebinds
            // the whole list.
            recyclerView.setAdapter(recyclerViewAdapter);

        } else
            Log.i("OOOO", "here");

    }



    //search method

        private ArrayList<Psychologist> filter (ArrayList<Psychologist> pl, String query){
            // Case-insensitive substring match against the eight values read below, lowercased
            // with the default locale. Each psychologist is added at most once and in the original
            // order; for example, the query "TEH" becomes "teh" and keeps anyone whose city is
            // "Tehran".
            query=query.toLowerCase();
            final ArrayList<Psychologist> filteredlist = new ArrayList<>();

            for (Psychologist p : pl) {
                final String text = p.getName().toLowerCase();
                final String text1 = p.getProvince().toLowerCase();
                final String text2 = p.getCity().toLowerCase();
                final String text3 = p.getCert().toLowerCase();
                final String text4 = p.getRooy().toLowerCase();
                final String text5 = p.getAddress().toLowerCase();
                final String text6 = p.getProf().toLowerCase();
                final String text7 = p.getDetails().toLowerCase();


                // Any single field containing the query is enough, and || stops at the first hit.
                if (text.contains(query) || text6.contains(query) || text1.contains(query)
                        || text2.contains(query)
                        || text4.contains(query)
                        || text5.contains(query)
                        || text7.contains(query)|| text3.contains(query)) {
                    filteredlist.add(p);
                }
            }
            return filteredlist;
        }
    }
