/*
 * Displays the publications kept in the local PubDa store. Each time the view is built, it marks
 * every stored publication as seen by rewriting the store, then shows the list in reverse order;
 * back navigation returns to MoreFragment. Everything runs synchronously inside onCreateView, on
 * the main thread, so the list is in place when the view is returned.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.example.ajm.triangle.DataBase.PubDa;
import com.example.ajm.triangle.model.PubModel;

import java.util.ArrayList;
import java.util.Collections;

public class PublicationFragment extends Fragment {
    private FragmentTransaction fragmentTransaction;
    private BottomNavigationView bottomNavigationView;
    private Menu menu;
    View view;
    ArrayList<PubModel> pubModels = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_publication, container, false);

        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();

        menu.getItem(0).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(3).setChecked(false);
        // Checks the same bottom bar entry, index 2, that the product screen uses.
        menu.getItem(2).setChecked(true);

        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                fragmentTransaction = getActivity().getSupportFragmentManager().
                        beginTransaction();
                MoreFragment moreFragment = new MoreFragment();
                fragmentTransaction.replace(R.id.main_contentainer, moreFragment, "home_fragment");
                fragmentTransaction.commitNow();
            }
        });

        // Reads, marks and displays in one step, with no network access.
        getPubs();

        return view;
    }

    private void getPubs() {


        PubDa pubDa = new PubDa(getActivity());
        pubDa.open();
        ArrayList<PubModel> pubModels = pubDa.getAllPubs();
        for (int i = 0; i <pubModels.size() ; i++){
            // The seen flag is stored as the string "1".
            pubModels.get(i).setIsSeen("1");
        }
        // Calling clear and then addPub rewrites every row so the updated flag is saved, and the
        // store keeps its original order.
        pubDa.clear();
        pubDa.addPub(pubModels);
        pubDa.close();
        // The list is reversed only after saving, so only the display is flipped: stored A, B, C
        // appears as C, B, A.
        Collections.reverse(pubModels);
        initRecyclerView(view, pubModels);
    }

    private void initRecyclerView(View view1, ArrayList<PubModel> pubModels) {
        // With no publications no adapter is set, and the list stays blank.
        if (view1 == view && pubModels.size()>0) {

                RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.pub_rc);
                PublicationRecyclerView recyclerViewAdapter = new PublicationRecyclerView(getContext(), pubModels);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(recyclerViewAdapter);

        }
    }
}
