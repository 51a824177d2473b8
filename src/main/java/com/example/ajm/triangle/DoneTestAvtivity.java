/*
 * Shows the logged-in user's finished tests in one list built from three result kinds: quiz, WIS
 * and TOL. onCreate loads cached quizzes from the QUIZDA store into quizs, then getAllDoneTests
 * queues three POST requests that share the same email parameter. Each response is re-decoded as
 * UTF-8, parsed into the shared jsonArray, turned into its model list, and the RecyclerView is
 * rebuilt from whatever the three list fields hold at that moment. Responses can arrive in any
 * order, so a WIS or TOL reply that lands first still shows the cached quizzes. Pull-to-refresh
 * repeats the whole fetch.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;
import com.example.ajm.triangle.model.TolModel;
import com.example.ajm.triangle.model.WisModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DoneTestAvtivity extends AppCompatActivity {
    RequestQueue requestQueue;
    /**
     * All three response listeners write this field, and each one replaces it with the array it
     * just parsed before reading it back.
     */
    JSONArray jsonArray;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the stored user's name field, which is sent as the "email" parameter of every request.
     */
    String email;
    /**
     * Starts as the cached rows from QUIZDA and is replaced by the server's list once the test
     * response parses.
     */
    ArrayList<Quiz> quizs = new ArrayList<>();
    /**
     * Stays empty until the WIS response fills it, so earlier adapter rebuilds show no WIS rows.
     */
    ArrayList<WisModel> wisModels = new ArrayList<>();
    ArrayList<TolModel> tolModels = new ArrayList<>();
    QUIZDA quizda;
    ProgressBar progressBar;
    TextView tv;
    ImageButton imageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_test_avtivity);
        imageButton=(ImageButton)findViewById(R.id.butt);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button just closes the activity; the pending requests are not cancelled
                // here.
                finish();
            }
        });
        UserLocalStore userLocalStore=new UserLocalStore(this);
        requestQueue= Volley.newRequestQueue(this);
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.doneSwipe);
        tv=(TextView)findViewById(R.id.noTest);

        progressBar=(ProgressBar)findViewById(R.id.pgTest);
        // Starts in the loading state: spinner shown and the "no test" text hidden until a
        // response decides what to show.
        progressBar.setVisibility(View.VISIBLE);
        tv.setVisibility(View.GONE);

        email=userLocalStore.getLoggedInUser().name;
        Log.i("RRRR","the email is "+email);
        quizda=new QUIZDA(this);
        // Opens the store, reads it and closes it straight away, so quizs has data before any
        // network reply.
        quizda.open();
        quizs=quizda.getAllQuize();
        quizda.close();
        // First fetch; later fetches only come from the refresh gesture below.
        getAllDoneTests();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Re-sends all three requests, and each reply replaces its own list.
                getAllDoneTests();
            }
        });

    }
    /**
     * Builds the test, WIS and TOL requests with identical parameters and adds all three to the
     * queue. Volley runs them concurrently and delivers callbacks on the main thread, which is why
     * the listeners may touch views directly.
     */
    private void getAllDoneTests(){
        StringRequest request=new StringRequest(Request.Method.POST, "https://tests.example/getTest.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RRRRR","4");
                String result = response;
                try {
                    // the server's UTF-8 body arrives decoded as ISO-8859-1
                    byte[] iso8859 = response.getBytes("ISO-8859-1");
                    // For example, "é" sent as UTF-8 bytes C3 A9 arrives as the two characters
                    // "Ã©". getBytes with ISO-8859-1 restores C3 A9, and decoding those bytes as
                    // UTF-8 gives "é" again.
                    result = new String(iso8859, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // A parse failure is only logged, and jsonArray keeps whatever it held before.
                try {
                    jsonArray=new JSONArray(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonArray!=null){
                // A fresh list, so the cached quizzes are dropped once the server answers.
                quizs=new ArrayList<>();
                try {
                    for (int c=0;c<jsonArray.length();c++){
                        // Any missing key makes getString throw, which ends the loop in the catch
                        // below with quizs only partly filled and the local store untouched.
                        JSONObject jsonObject=(JSONObject) jsonArray.get(c);
                        Log.i("TTTTT","the "+c+" is "+jsonObject.toString());
                        Quiz quiz=new Quiz(jsonObject.getString("testType"),jsonObject.getString("answers"),
                                jsonObject.getString("email"),jsonObject.getString("name"),
                                jsonObject.getString("tahsilat"),jsonObject.getString("province"),
                                jsonObject.getString("city"),jsonObject.getString("gender"),
                                jsonObject.getString("age"),jsonObject.getString("satisfaction"),
                                jsonObject.getString("ki"),jsonObject.getString("sabeghe"));
                        quizs.add(quiz);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The store is cleared and refilled only after every element parsed, so it
                    // mirrors the server's last full reply.
                    quizda.open();
                    quizda.clear();
                    quizda.addQuiz(quizs);
                    quizda.close();
                    // The WIS and TOL lists passed here may still be empty if their replies have
                    // not arrived yet.
                    initRecyclerView(quizs, wisModels, tolModels);
                    if (quizs.size()>0) {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }

                    else {
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
                }else {
                    // This branch runs only when no response has parsed into jsonArray yet.
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("RRRRR","10");
                // On a network error only the refresh spinner stops; the progress bar and the list
                // stay as they were.
                swipeRefreshLayout.setRefreshing(false);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> par=new HashMap<>();
                Log.i("RRRRR","11");
                par.put("email",email);
                return par;
            }
        };
        // The first timeout is 3000 ms with Volley's default retry count and backoff; the WIS and
        // TOL requests keep Volley's default policy.
        request.setRetryPolicy(new DefaultRetryPolicy(3000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Fetches WIS results for the same email; each row carries the participant's name, gender
        // and age along with the scores.
        final StringRequest wisRequst=new StringRequest(Request.Method.POST, "https://tests.example/getWis.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String result = response;
                try {
                    byte[] iso8859 = response.getBytes("ISO-8859-1");
                    result = new String(iso8859, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    jsonArray=new JSONArray(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonArray!=null){
                wisModels=new ArrayList<>();
                try {
                    for (int c=0;c<jsonArray.length();c++){
                        JSONObject jsonObject=(JSONObject) jsonArray.get(c);
                        WisModel wisModel=new WisModel(jsonObject.getString("code"),jsonObject.getString("p_name")
                                ,jsonObject.getString("gender"),jsonObject.getString("age")
                                ,jsonObject.getString("overAllPoint"),jsonObject.getString("negahdari")
                                ,jsonObject.getString("gheirNegahDari"),jsonObject.getString("failureToHoldTheLaw"));

                        wisModels.add(wisModel);
                        Log.i("BBBBBB",wisModel.toString());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The spinner is hidden but the "no test" text is left alone, so text shown by
                    // an empty quiz reply stays visible here.
                    progressBar.setVisibility(View.GONE);
                    initRecyclerView(quizs, wisModels, tolModels);

                } catch (JSONException e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> par=new HashMap<>();
                par.put("email",email);
                return par;
            }
        };

        // Fetches TOL results. Unlike the other two, every exit of this request, including errors,
        // rebuilds the list whenever any of the three lists has rows.
        final StringRequest tolRequst=new StringRequest(Request.Method.POST, "https://tests.example/getTol.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String result = response;
                try {
                    byte[] iso8859 = response.getBytes("ISO-8859-1");
                    result = new String(iso8859, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    jsonArray=new JSONArray(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(jsonArray!=null){
                // Replaces the previous TOL rows only when a parsed array is available.
                tolModels=new ArrayList<>();
                try {
                    for (int c=0;c<jsonArray.length();c++){
                        JSONObject jsonObject=(JSONObject) jsonArray.get(c);
                        TolModel tolModel=new TolModel(jsonObject.getString("code"),jsonObject.getString("minMove")
                                ,jsonObject.getString("goodTime"),jsonObject.getString("formerError")
                                ,jsonObject.getString("wrongAttempt"),jsonObject.getString("firstMove")
                                ,jsonObject.getString("undoneStages"),jsonObject.getString("p_name")
                                ,jsonObject.getString("gender"),jsonObject.getString("age"));

                        tolModels.add(tolModel);
                        Log.i("BBBBBB",tolModel.toString());
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    progressBar.setVisibility(View.GONE);
                    // Example: quizs empty, wisModels with 2 rows, tolModels empty gives a true
                    // condition, so the text is hidden and the list shows the two WIS rows.
                    if(quizs.size()>0||tolModels.size()>0||wisModels.size()>0) {
                        tv.setVisibility(View.GONE);
                        initRecyclerView(quizs, wisModels, tolModels);
                    }
                    swipeRefreshLayout.setRefreshing(false);

                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    if(quizs.size()>0||tolModels.size()>0||wisModels.size()>0) {
                        tv.setVisibility(View.GONE);
                        initRecyclerView(quizs, wisModels, tolModels);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
                }else {
                    progressBar.setVisibility(View.GONE);
                    // Reached when no array has parsed yet; whatever the other lists hold is still
                    // shown.
                    if(quizs.size()>0||tolModels.size()>0||wisModels.size()>0) {
                        tv.setVisibility(View.GONE);
                        initRecyclerView(quizs, wisModels, tolModels);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Even when the TOL request fails, results fetched by the other two requests are
                // still displayed.
                progressBar.setVisibility(View.GONE);
                if(quizs.size()>0||tolModels.size()>0||wisModels.size()>0) {
                    tv.setVisibility(View.GONE);
                    initRecyclerView(quizs, wisModels, tolModels);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> par=new HashMap<>();
                par.put("email",email);
                return par;
            }
        };
        // The order in which requests are added does not fix the order of their replies.
        requestQueue.add(request);
        requestQueue.add(wisRequst);
        requestQueue.add(tolRequst);
    }

    /**
     * Each call builds a new adapter and layout manager over the three lists instead of updating
     * an existing adapter, so every reply redraws the whole list.
     */
    private void initRecyclerView(ArrayList<Quiz> quizze,ArrayList<WisModel> wis,ArrayList<TolModel> tol){
        RecyclerView doneRecyclerView=(RecyclerView)findViewById(R.id.dones);
        DoneRecyclerViewAdaptor doneRecyclerViewAdaptor=new DoneRecyclerViewAdaptor(quizze,wis,tol,this);
        doneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        doneRecyclerView.setAdapter(doneRecyclerViewAdaptor);

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
