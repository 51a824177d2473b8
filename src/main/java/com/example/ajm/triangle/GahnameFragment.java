/*
 * Shows a fixed layout and marks the third bottom-navigation item as the current screen. It also
 * registers a back handler with MainActivity that replaces the container content with
 * PublicationFragment under the tag "home_fragment".
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public class GahnameFragment extends Fragment {
    private BottomNavigationView bottomNavigationView;
    private Menu menu;
    View view;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gahname, container, false);
        // The activity layout must contain bottom_navigation with at least four menu items,
        // because indexes 0 to 3 are used.
        bottomNavigationView = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        menu = bottomNavigationView.getMenu();
        menu.getItem(0).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(3).setChecked(false);
        menu.getItem(2).setChecked(true);
        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                // commitNow applies the replacement synchronously, so it takes effect before
                // doBack returns.
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new PublicationFragment(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });

        return inflater.inflate(R.layout.fragment_gahname, container, false);
    }
}
