/*
 * Shows a product screen whose image comes from a raw resource loaded through Glide, and ties the
 * screen into the host activity. When the view is built, it marks bottom navigation item index 2
 * as selected and installs a back handler that swaps in MoreFragment. It must be attached to
 * MainActivity, because the cast in onCreateView fails for any other host.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class ProductFragment extends Fragment {
    private FragmentTransaction fragmentTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_product, container, false);


        // The bottom bar belongs to the activity's layout, not this fragment's view, and the
        // indexes 0 to 3 used below must exist.
        final BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        Menu menu = bottomNavigationView.getMenu();
        menu.getItem(0).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(3).setChecked(false);
        menu.getItem(2).setChecked(true);

        ((MainActivity)getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                // commitNow runs the replacement at once instead of queueing it.
                fragmentTransaction = getActivity().getSupportFragmentManager().
                        beginTransaction();
                MoreFragment moreFragment = new MoreFragment();
                fragmentTransaction.replace(R.id.main_contentainer,moreFragment,"home_fragment");
                fragmentTransaction.commitNow();

            }
        });
        final ImageView imageView = (ImageView)view.findViewById(R.id.gif_prod);
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(imageView);

        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is paused
        // and cleared along with the fragment.
        Glide.with(this).load(R.raw.product).into(imageViewTarget);

        return view;
    }

}
