/*
 * Fragment that only inflates the fragment_exit layout into its container and has no state of its
 * own.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExitFragment extends Fragment {
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_exit, container, false);

    }
}
