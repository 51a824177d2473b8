/*
 * Builds the test list screen. It inflates the layout and gives the hosting MainActivity a back
 * handler that puts HomeFragment back into the container. It then reads the chosen group once from
 * preferences, hides the buttons outside that group, and wires each button to start its own
 * activity. The group must already be saved before this fragment is created, because a later
 * change to it is seen only when onCreateView runs again.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Shows the tests of the group HomeFragment stored in prefs "WTEST" under "WT": personality (NEO,
 * SCL, Beck, MMPI), intel (Raven) or neuro (Tower of London, Wisconsin). Each button opens its test.
 */
public class TestFragment extends Fragment {
    View view;
    /**
     * A fresh transaction is begun on every back press, because a transaction that has been
     * committed cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    Button neo, scl, bek, mmpi, raven, tol, wis;

    /**
     * The cast to MainActivity means this fragment works only inside that activity. Under any
     * other host it throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_test, container, false);

        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                // This runs later, on a back press, so getActivity() is read at that time and not
                // when the view is created.
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_contentainer, new HomeFragment(), "home_fragment");
                // commitNow applies the swap at once, before doBack returns, rather than queueing
                // it.
                fragmentTransaction.commitNow();
            }
        });

        neo = (Button) view.findViewById(R.id.test_neo);
        scl = (Button) view.findViewById(R.id.test_scl);
        bek = (Button) view.findViewById(R.id.test_bek);
        mmpi = (Button) view.findViewById(R.id.test_mmpi);
        raven = (Button) view.findViewById(R.id.test_raven);
        tol = (Button) view.findViewById(R.id.test_tol);
        wis = (Button) view.findViewById(R.id.test_wis);

        // When "WT" has never been written, the value is the default "".
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("WTEST", Context.MODE_PRIVATE);
        String wt = sharedPreferences.getString("WT", "");
        // Worked cases: "personality" leaves neo, scl, bek and mmpi; "intel" leaves only raven;
        // "neuro" leaves tol and wis. Any other value, including the "" default, hides nothing, so
        // all seven show.
        if (wt.equals("personality")) {
            raven.setVisibility(View.GONE);
            tol.setVisibility(View.GONE);
            wis.setVisibility(View.GONE);
        } else if (wt.equals("intel")) {
            neo.setVisibility(View.GONE);
            scl.setVisibility(View.GONE);
            bek.setVisibility(View.GONE);
            mmpi.setVisibility(View.GONE);
            tol.setVisibility(View.GONE);
            wis.setVisibility(View.GONE);
        } else if (wt.equals("neuro")) {
            neo.setVisibility(View.GONE);
            scl.setVisibility(View.GONE);
            bek.setVisibility(View.GONE);
            mmpi.setVisibility(View.GONE);
            raven.setVisibility(View.GONE);
        }

        // Listeners are set on hidden buttons as well, but a GONE view cannot be tapped, so only
        // the visible ones fire.
        neo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NEO.class));
            }
        });
        scl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SCLActivity.class));
            }
        });
        bek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BekQuiz.class));
            }
        });
        mmpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MMPIQuiz.class));
            }
        });
        raven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raven, tol and wis buttons open an instruction screen first, while neo, scl,
                // bek and mmpi open their activities directly.
                startActivity(new Intent(getContext(), RavenInstruction.class));
            }
        });
        tol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TolInstruction.class));
            }
        });
        wis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WisInstruction.class));
            }
        });

        return view;
    }
}
