/*
 * Home screen fragment that resets the host activity's bottom and drawer menus so that only the
 * home item is checked. It also makes Back close the activity. Each of three category tiles
 * records its category as "WT" in the "WTEST" preferences and then swaps in a TestFragment.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public class HomeFragment extends Fragment {
    View view ;
    FragmentTransaction fragmentTransaction ;
    private BottomNavigationView bottomNavigationView;
    private Menu menu ;
    private Menu menu1 ;

    ConstraintLayout intel , personality ,neuro ;
    private NavigationView navigationView ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_, container, false);
        // Looks up views in the host activity's layout, so it needs a bottom navigation with at
        // least four items and a drawer menu with at least seven, or getItem throws.
        bottomNavigationView = (BottomNavigationView)getActivity().findViewById(R.id.bottom_navigation);
        menu = bottomNavigationView.getMenu();
        menu.getItem(2).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(3).setChecked(false);
        menu.getItem(0).setChecked(true);

        navigationView = (NavigationView) getActivity().findViewById(R.id.navigation_view);
        menu1 = navigationView.getMenu();
        menu1.getItem(0).setChecked(false);
        menu1.getItem(1).setChecked(false);
        menu1.getItem(2).setChecked(false);
        menu1.getItem(3).setChecked(false);
        menu1.getItem(4).setChecked(false);
        menu1.getItem(5).setChecked(false);
        menu1.getItem(6).setChecked(false);
        UserLocalStore store = new UserLocalStore(getContext());
        final String email = store.getLoggedInUser().email ;

        // The cast requires the host to be MainActivity, or it throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Registers a handler that finishes the whole activity instead of popping back through
        // fragments.
        mainActivity.setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                getActivity().finish();
            }
        });


        personality = (ConstraintLayout)view.findViewById(R.id.personality_test);
        intel = (ConstraintLayout)view.findViewById(R.id.intel_test);
        neuro = (ConstraintLayout)view.findViewById(R.id.neuro_test);

        personality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes this fragment, and commitNow runs the transaction synchronously.
                // apply stores "WT" in memory at once, so the value is already present when the
                // transaction runs, whether it is written before or after replace.
                fragmentTransaction =getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new TestFragment(), "test_fragment");
                SharedPreferences spref4 = getActivity().getSharedPreferences("WTEST", Context.MODE_PRIVATE);
                spref4.edit().putString("WT", "personality").apply();

                fragmentTransaction.commitNow();

            }
        });
        intel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransaction =getActivity().getSupportFragmentManager().beginTransaction();
                SharedPreferences spref1 = getActivity().getSharedPreferences("WTEST", Context.MODE_PRIVATE);
                spref1.edit().putString("WT", "intel").apply();
                fragmentTransaction.replace(R.id.main_contentainer, new TestFragment(), "test_fragment");
                fragmentTransaction.commitNow();

            }
        });
        neuro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransaction =getActivity().getSupportFragmentManager().beginTransaction();
                SharedPreferences spref3 = getActivity().getSharedPreferences("WTEST", Context.MODE_PRIVATE);
                spref3.edit().putString("WT", "neuro").apply();

                fragmentTransaction.replace(R.id.main_contentainer, new TestFragment(), "test_fragment");
                fragmentTransaction.commitNow();

            }
        });



        return view ;
    }





    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
