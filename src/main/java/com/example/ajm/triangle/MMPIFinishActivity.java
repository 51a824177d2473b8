/*
 * Closes an MMPI run. It joins the stored answers for items 1 to 568 into one string, builds a
 * Quiz from that string and the logged-in user's details, saves it in the local QUIZDA table and
 * posts it to the server. The quiz is keyed by a code taken from the current time in milliseconds,
 * and the screen shows that code. Afterwards every answer key and the shared "type" preference are
 * reset, so the next run starts empty.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.ajm.triangle.DataBase.QUIZDA;
import com.example.ajm.triangle.model.Quiz;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Final screen of the MMPI test: reads the 568 stored answers, stores them with a new code locally
 * and on the server, clears the stored answers and shows the code.
 */
public class MMPIFinishActivity extends AppCompatActivity {

    /**
     * The current time in milliseconds, as text. It keys the quiz locally, is sent to the server
     * as "ki" and is shown to the user.
     */
    String code;
    TextView tv;
    private RequestQueue requestQueue;
    private String sabeghe;
    String strAns = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmpi_finish);

        requestQueue = Volley.newRequestQueue(this);

        // One character per answer (0 or 1), keys 1..568.
        for (int i = 1; i < 569; i++) {
            // A key that was never written reads as "", so it adds nothing and the string just
            // gets shorter.
            strAns += getSavedAnswers(i);
        }

        UserLocalStore userLocalStore = new UserLocalStore(this);

        // Must be set before saveInDb, which copies it into the Quiz.
        code = String.valueOf(System.currentTimeMillis());
        sabeghe = userLocalStore.getLoggedInUser().job;
        // The reset below runs after this call; the Quiz already holds strAns, so the request that
        // is sent later is not affected by the reset.
        saveInDb();
        tv = (TextView) findViewById(R.id.mmpi_finish);
        tv.append("\n");
        tv.append("کد شما: ");
        tv.append(code);

        // Reset answers from shared preferences, key 569 (payment stage) included
        SharedPreferences sp = getSharedPreferences("MMPI", MODE_PRIVATE);
        // Keys 0 to 569 are all set to "-1". Each put uses its own editor with apply, which writes
        // asynchronously.
        for (int i = 0; i < 570; i++)
            sp.edit().putString(String.valueOf(i), "-1").apply();

        // Clear the stored type in preferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("type", "");
        // commit writes synchronously, so the screen opened next reads the cleared type.
        editor.commit();
    }

    private String getSavedAnswers(int i) {
        SharedPreferences sp = getSharedPreferences("MMPI", MODE_PRIVATE);
        return sp.getString(String.valueOf(i), "");
    }

    private void saveInDb() {
        UserLocalStore userLocalStore = new UserLocalStore(this);

        Quiz quiz = new Quiz();
        quiz.setName(userLocalStore.getLoggedInUser().email);
        quiz.setEmail(userLocalStore.getLoggedInUser().name);
        quiz.setAge(String.valueOf(userLocalStore.getLoggedInUser().age));
        quiz.setGender(userLocalStore.getLoggedInUser().gender);
        quiz.setProvince(userLocalStore.getLoggedInUser().province);
        quiz.setCity(userLocalStore.getLoggedInUser().city);
        quiz.setSatisfaction(userLocalStore.getLoggedInUser().satisfy);
        quiz.setSabaeghe(sabeghe);
        quiz.setAnswer(strAns);
        quiz.setTahsilat(userLocalStore.getLoggedInUser().major);
        quiz.setType("MMPI");
        quiz.setKi(code);

        // The local copy is written before the upload, so it remains even if the request fails.
        QUIZDA dq = new QUIZDA(this);
        dq.open();
        dq.addOne(quiz);
        dq.close();

        saveQuiz(quiz);
    }

    private void saveQuiz(final Quiz quiz) {
        // The server's reply is only logged; a failure prints a stack trace and is not retried.
        StringRequest request = new StringRequest(Request.Method.POST, "https://quiz-server.example/save.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("YYYYY", "1 " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it sends the request, building the form body with one
                // field per Quiz property.
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("tmp_name", quiz.getName());
                MyData.put("tmp_email", quiz.getEmail());
                MyData.put("tmp_age", quiz.getAge());
                MyData.put("tmp_gender", quiz.getGender());
                MyData.put("tmp_province", quiz.getProvince());
                MyData.put("tmp_city", quiz.getCity());
                MyData.put("tmp_st", quiz.getSatisfaction());
                MyData.put("ki", quiz.getKi());
                MyData.put("tmp_type", quiz.getType());
                MyData.put("tmp_ans", quiz.getAnswer());
                MyData.put("tmp_sabeghe", quiz.getSabaeghe());
                MyData.put("tmp_tah", quiz.getTahsilat());
                return MyData;
            }
        };

        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and MainActivity is then started, so Back never returns into
        // the quiz.
        super.onBackPressed();
        Intent intent = new Intent(MMPIFinishActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
