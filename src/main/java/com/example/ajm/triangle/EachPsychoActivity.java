/*
 * Shows one profile screen built from the extras of the intent that started it, lets the user
 * switch between a details pane and a comments pane, and lets the user submit a star rating.
 * onCreate finds the views, loads the details fragment into the pane and calls getIncomingIntent,
 * which fills the header and stores the profile ID in imageID. Tapping the rating image opens a
 * popup. Its button sets temp_email from the local user store and calls assess, whose server reply
 * decides whether registerRate sends the vote. Both requests share one Volley queue created in
 * onCreate, and their callbacks run on the main thread.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EachPsychoActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageButton back;
    Button about, comment;
    ImageButton button;
    private FragmentTransaction fragmentTransaction;
    Context mcontext=this;
    RatingBar ratingBar;
    String tg;
  ConstraintLayout viewPager;

    private ConstraintLayout constraintLayout;
    /**
     * Rating bar of the most recent popup. It is replaced on each showPopUp call and read later by
     * registerRate when its request body is built.
     */
    private RatingBar popUpRating;
    private PopupWindow popupWindow;
    RequestQueue requestQueue;
    /**
     * Profile ID taken from the ID extra in getIncomingIntent and sent as p_ID with the vote. It
     * stays null if that method has not run or its extras check failed.
     */
    String imageID;

    public String getImageID() {
        return imageID;
    }
    User user=new User();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_each_psycho);

        constraintLayout=(ConstraintLayout)findViewById(R.id.activity_each);

        // A single queue serves the activity's lifetime, and both assess and registerRate add
        // their requests to it.
        requestQueue = Volley.newRequestQueue(this);

        ratingBar=(RatingBar)findViewById(R.id.ratingBar);
        comment=(Button)findViewById(R.id.comment_btn);
        about=(Button)findViewById(R.id.about_psycho_btn);
        // Starting tab colours show about as selected and comment as unselected, the same pair the
        // about click handler sets.
        about.setBackgroundResource(R.color.colorPrimary);
        about.setTextColor(Color.parseColor("#ffffff"));
        comment.setBackgroundColor(Color.parseColor("#dfdefb"));
        comment.setTextColor(Color.parseColor("#3b5998"));
        // commitNow performs the replace synchronously, so the details fragment is attached before
        // onCreate continues. That fragment reads this activity's intent itself.
        fragmentTransaction=getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.psycho_pager,new EachPsychoFragment(),"test_fragment");
        fragmentTransaction.commitNow();
        final ImageView imageView=(ImageView)findViewById(R.id.image_rating);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopUp();
            }
        });
        viewPager=(ConstraintLayout)findViewById(R.id.psycho_pager);

        // This must run after ratingBar is found above, because it sets that bar's progress.
        getIncomingIntent();

        // Each tab handler swaps the colour pair and replaces the pane with a new fragment
        // instance, built again on every tap.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment.setBackgroundColor(Color.parseColor("#3b5998"));
                comment.setTextColor(Color.parseColor("#ffffff"));
                about.setBackgroundColor(Color.parseColor("#dfdefb"));
                about.setTextColor(Color.parseColor("#3b5998"));

                fragmentTransaction=getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.psycho_pager,new CommentFragment(),"s");
                fragmentTransaction.commitNow();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                about.setBackgroundColor(Color.parseColor("#3b5998"));
                about.setTextColor(Color.parseColor("#ffffff"));
                comment.setBackgroundColor(Color.parseColor("#dfdefb"));
                comment.setTextColor(Color.parseColor("#3b5998"));

                fragmentTransaction=getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.psycho_pager,new EachPsychoFragment(),"test_fragment");
                fragmentTransaction.commitNow();
            }
        });

    }

    String vote;
    /**
     * Set from the logged-in user just before assess runs. Both requests send it as a parameter.
     */
    String temp_email;
    String temp_name;

    /**
     * Asks the server whether the user may rate. A reply longer than 20 characters counts as
     * permission and chains into registerRate, while a shorter reply shows a toast. getParams runs
     * when Volley builds the body, so temp_email is read at send time, not when the request object
     * is created.
     */
    private void assess() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/starAsses.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String ResponseMessage) {
                        if (ResponseMessage.length()>20) {
                            registerRate();
                        }
                        else {
                            Toast.makeText(EachPsychoActivity.this, "برای امتیاز دادن باید ابتدا آزمون دهید.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                       Toast.makeText(EachPsychoActivity.this, "خطا در برقرای ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("temp_email", temp_email);
                return hashMap;
            }

        };

        // The timeout is 4000 ms with zero retries, so there is one attempt and then the error
        // listener fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Sends the vote and is called only from the success path of assess. The reply is matched by
     * substring: UPDATED and NVCATCHED each show a toast, while any other reply or a network error
     * shows nothing.
     */
    private void registerRate() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/voting.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String ResponseMessage) {
                        Log.i("SSSS","res "+ResponseMessage);

                        if (ResponseMessage.contains("UPDATED")) {
                            Toast.makeText(EachPsychoActivity.this, "رای شما بروزرسانی شد.", Toast.LENGTH_SHORT).show();
                        } else if (ResponseMessage.contains("NVCATCHED")) {
                            Toast.makeText(EachPsychoActivity.this, "رای شما ثبت شد.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> hashMap = new HashMap<>();

                // Adding All values to Params.
                hashMap.put("p_ID", imageID);
                // Popup stars are doubled before sending, so a rating of 3.5 goes out as "7.0"
                // because float-to-string keeps the decimal.
                hashMap.put("p_vote", String.valueOf(popUpRating.getRating()*2));
                hashMap.put("email", temp_email);

                return hashMap;
            }

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);

    }

    /**
     * All eleven listed extras must be present. The details, point, cert, voters, ID and instagram
     * extras are read without that check. On a miss only a toast is shown and imageID stays unset.
     */
    public void getIncomingIntent() {
        if (getIntent().hasExtra("image") && getIntent().hasExtra("name") && getIntent().hasExtra("city") &&
                getIntent().hasExtra("province") && getIntent().hasExtra("email") && getIntent().hasExtra("address")
                && getIntent().hasExtra("telegram") && getIntent().hasExtra("telephone1") && getIntent().hasExtra("telephone2")
                && getIntent().hasExtra("rooy") && getIntent().hasExtra("prof"))
        {
            String imageUrl = getIntent().getStringExtra("image");
            ImageView imageView=findViewById(R.id.image_psycho);
            // Glide loads the image URL in the background and puts the result into the header
            // image view.
            Glide.with(this).load(imageUrl).into(imageView);

            String name = getIntent().getStringExtra("name");
            String city = getIntent().getStringExtra("city");
            String province = getIntent().getStringExtra("province");
            String prof = getIntent().getStringExtra("prof");
            String rooy = getIntent().getStringExtra("rooy");
            String address = getIntent().getStringExtra("address");
            String email = getIntent().getStringExtra("email");
            String telegram = getIntent().getStringExtra("telegram");
            String telephone1 = getIntent().getStringExtra("telephone1");
            String telephone2 = getIntent().getStringExtra("telephone2");
            String detail = getIntent().getStringExtra("details");
            String point=getIntent().getStringExtra("point");
            String cert=getIntent().getStringExtra("cert");
            String voters=getIntent().getStringExtra("voters");
            imageID=getIntent().getStringExtra("ID");
            Log.i("BBBBBBB","imageId = "+imageID);
            String instagram = getIntent().getStringExtra("instagram");

            TextView name_res=findViewById(R.id.full_name_psycho);
            name_res.setText(name);
            TextView cert_res=findViewById(R.id.prof_psycho);
            cert_res.setText(cert);

            TextView point_res=findViewById(R.id.point_of_psycho);
            // A voter count above 0.5 means at least one vote. The average is rounded to a whole
            // number of half-stars and then halved. Example: point 17 and voters 2 give 8.5, which
            // rounds to 9, so vote_temp is 4.5 and the progress is 9.
            if (Float.parseFloat(voters)>.5) {
                 float vote_temp = Float.parseFloat(String.valueOf(Math.round(Float.parseFloat(point) / Float.parseFloat(voters)))) / 2.0f;
                ratingBar.setProgress((int)(vote_temp*2));
                point_res.setText("امتیاز: 5/" + vote_temp);
            }
            else {
                point_res.setText("امتیاز: -");
            }

        }
        else{
            Toast.makeText(this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a fresh popup on every call, so popupWindow and popUpRating always refer to the
     * latest one.
     */
    private void showPopUp() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customView = layoutInflater.inflate(R.layout.point_pop_up,null);

        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button button=customView.findViewById(R.id.point_btn);
        popUpRating = (RatingBar) customView.findViewById(R.id.point_rating);
        // The popup opens with progress 5 preset. registerRate reads whatever value the bar holds
        // when its request body is built.
        popUpRating.setProgress(5);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserLocalStore userLocalStore=new UserLocalStore(getApplicationContext());
                // temp_email must be set before assess runs, because both requests read it into
                // their parameters.
                temp_email=userLocalStore.getLoggedInUser().name;
                assess();
                // Dismissing the popup does not cancel the request, and the popUpRating field
                // still holds the bar, so registerRate can read it later.
                popupWindow.dismiss();
            }
        });

        // Focusable, together with a non-null background, lets a tap outside the popup or the back
        // key close it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(constraintLayout, Gravity.CENTER,0,0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped for Calligraphy, so text views inflated by this activity use its
        // font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
