/*
 * First-launch onboarding pager that shows five slides, a dot indicator, and Next/Skip buttons.
 * SliderPrefManager remembers whether the slider should still appear. finishing the last slide or
 * pressing Skip clears it, so later launches go straight to launchMainScreen. launchMainScreen
 * opens MainActivity for a logged-in user and LoginActivity otherwise, then finishes this
 * activity.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class IntroSliderActivity extends AppCompatActivity {

    private SliderPrefManager prefMan;

    ViewPager viewPager;
    LinearLayout layoutDots;
    SliderPagerAdapter pagerAdapter;
    Button btnNext, btnSkip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Changing Status Bar color
        setContentView(R.layout.activity_intro_slider);
        changeStatusBarColor();

        // Checking if slider is shown before or not
        prefMan = new SliderPrefManager(this);
        // When the slider was already completed, setup stops here, and return keeps the code below
        // from using views that were never looked up.
        if(!prefMan.startSlider()){
            launchMainScreen();
            return;
        }

        // Initialisations
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        layoutDots = (LinearLayout) findViewById(R.id.layoutDots);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnSkip = (Button) findViewById(R.id.btn_skip);

        pagerAdapter = new SliderPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Draws the dots for the first page, because the page listener fires only on later
        // changes.
        showDots(viewPager.getCurrentItem());


        // when page changed
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showDots(position);

                // On the last page, Skip is hidden and Next shows the gotit string.
                if (position == viewPager.getAdapter().getCount()-1) {
                    btnSkip.setVisibility(View.GONE);
                    btnNext.setText(R.string.gotit);
                } else {
                    btnSkip.setVisibility(View.VISIBLE);
                    btnNext.setText(R.string.next);
                  }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
             });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = viewPager.getCurrentItem();
                // With five slides, current 4 is the last page, so the press ends the intro
                // instead of advancing.
                if (current ==  viewPager.getAdapter().getCount()-1) {
                    // last page
                    prefMan.setStartSlider(false);
                    launchMainScreen();
                } else {
                    // move to next screen
                    viewPager.setCurrentItem(current + 1);
                }
            }
                });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefMan.setStartSlider(false);
                launchMainScreen();
            }
        });

            }

    private void launchMainScreen() {


        UserLocalStore store = new UserLocalStore(this);
        if (store.getUserLoggedIn())
            startActivity(new Intent(IntroSliderActivity.this, MainActivity.class));
        else
            startActivity(new Intent(IntroSliderActivity.this, LoginActivity.class));
        // Finishing keeps Back from returning to the intro.
        finish();
    }

    private void showDots(int position) {
        // Rebuilds every dot on each call. There is one per slide, and the dot at position uses
        // the active color.
        TextView[] dots = new TextView[viewPager.getAdapter().getCount()];
        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The HTML entity renders a bullet character as the dot.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(ContextCompat.getColor(this, (i == position ? R.color.dot_active : R.color.dot_inactive)));
            layoutDots.addView(dots[i]);
        }
    }

    /**
     * An inner class, so its field initializers can call getResources when onCreate creates it.
     * getCount comes from bgColorIds (five entries), so the title, description and image arrays
     * must each hold at least five items, or indexing throws ArrayIndexOutOfBoundsException.
     */
    public class SliderPagerAdapter extends PagerAdapter{

        String[] slideTitles = getResources().getStringArray(R.array.slide_titles);
        String[] slideDescriptions = getResources().getStringArray(R.array.slide_descriptions);
        int[] bgColorIds = {R.color.slide_1_bg_color,R.color.slide_2_bg_color,R.color.slide_3_bg_color,R.color.slide_4_bg_color,R.color.slide_5_bg_color};
        int[] slideImageIds = {R.drawable.ic_icon1,R.drawable.exams,R.drawable.psy,R.drawable.group_darman,R.drawable.support};

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(IntroSliderActivity.this);
            View view = layoutInflater.inflate(R.layout.slide, container, false);
            ImageView another = (ImageView)view.findViewById(R.id.ic_icon2);
            // The extra icon stays visible only on the first slide.
            if(position >0){
                another.setVisibility(View.GONE);
            }

            ImageView slideImageView = (ImageView) view.findViewById(R.id.slide_image);
            View bgLayout = view.findViewById(R.id.bgLayout);
            TextView slideTitle = (TextView)view.findViewById(R.id.slide_title);
            TextView slideDesc = (TextView)view.findViewById(R.id.slide_desc);

            bgLayout.setBackgroundColor(ContextCompat.getColor(IntroSliderActivity.this, bgColorIds[position]));
            slideImageView.setImageResource(slideImageIds[position]);
            slideTitle.setText(slideTitles[position]);
            slideDesc.setText(slideDescriptions[position]);

            // The inflated view must be added to the container and returned. isViewFromObject
            // compares against that same object by identity, and destroyItem removes it.
            container.addView(view);
            return view;
        }
        @Override
        public int getCount() {
            return bgColorIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void changeStatusBarColor() {
        // On Lollipop and later, the flags let the layout draw behind a transparent status bar.
        // Earlier versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
