/*
 * Inflates a static about page and, while it is shown, makes MainActivity's back action swap the
 * main container back to a fresh BottomAbout.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A static page about the app. Back returns to BottomAbout.
 */
public class AboutFragmnet extends Fragment {
    private FragmentTransaction fragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The tag "home_fragment" lets code elsewhere find the new BottomAbout by tag, and
                // commitNow applies the replace synchronously, before doBack returns.
                fragmentTransaction.replace(R.id.main_contentainer, new BottomAbout(), "home_fragment");
                fragmentTransaction.commitNow();
            }
        });
        return view;
    }
}
