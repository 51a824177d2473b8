/*
 * Acts as the "more" tab of the main screen. It checks the third bottom-navigation item, unchecks
 * the first seven items of the side navigation menu, and wires three panels. Each panel replaces
 * the main container with FragmentGroup, ProductFragment or PublicationFragment. It also registers
 * a back handler with MainActivity that returns to HomeFragment and moves the bottom check back to
 * the first item. Every lookup goes through getActivity(), so the host must be MainActivity with
 * both navigation views in its layout.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public class MoreFragment extends Fragment {
    private FragmentTransaction fragmentTransaction;
    private BottomNavigationView bottomNavigationView;
    private NavigationView navigationView;
    private Menu menu;
    private Menu menu1;
    private ConstraintLayout group,prod,pub;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_more,container,false);
        bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        menu = bottomNavigationView.getMenu();
        // Index 2 is the third bottom item; the menu needs at least three items or getItem throws.
        menu.getItem(2).setChecked(true);
        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                // Back leads to HomeFragment, so the check moves from item 2 to item 0 to keep the
                // bottom bar in step with the screen that will be shown.
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer,new HomeFragment(),"home_fragment");
                menu.getItem(0).setChecked(true);
                menu.getItem(2).setChecked(false);
                fragmentTransaction.commitNow();
            }
        });
        navigationView = (NavigationView) getActivity().findViewById(R.id.navigation_view);
        menu1 = navigationView.getMenu();
        // Clearing indices 0 to 6 requires the side menu to hold at least seven items. None of
        // them stays highlighted while this tab is shown.
        menu1.getItem(0).setChecked(false);
        menu1.getItem(1).setChecked(false);
        menu1.getItem(2).setChecked(false);
        menu1.getItem(3).setChecked(false);
        menu1.getItem(4).setChecked(false);
        menu1.getItem(5).setChecked(false);
        menu1.getItem(6).setChecked(false);

        prod=(ConstraintLayout) view.findViewById(R.id.cl_prod) ;
        pub=(ConstraintLayout) view.findViewById(R.id.cl_pub) ;
        group = (ConstraintLayout)view. findViewById(R.id.cl_group);
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three panels reuse the tag "home_fragment", so a later lookup by that tag
                // finds whichever fragment now fills the container.
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer,new FragmentGroup(),"home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer,new ProductFragment(),"home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        pub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer,new PublicationFragment(),"home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        return view;
    }


}
