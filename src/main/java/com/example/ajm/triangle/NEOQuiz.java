/*
 * Runs a 240-question quiz one question at a time. Each chosen option, 1 to 5, is stored in the
 * "NEO" shared preferences under the question's 1-based number. showQuestions drives the flow: it
 * displays index num, and a radio-group listener saves the choice and calls showQuestions with the
 * next index. At index 240 all stored answers are read back and GettingNameActivity starts with
 * type "NEO". An optional "qu" extra sets the starting index, and the current index survives
 * recreation through the saved instance state. Leaving early, through the floating button or the
 * back dialog, overwrites later positions with 0 and returns to MainActivity.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NEOQuiz extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    ImageButton neoBack;
    String[] qus;
    int o = 1, num;
    FloatingActionButton floatingActionButton;
    RadioButton option1, option2, option3, option4, option5;
    int qu = 0;
    RadioGroup options;
    FragmentTransaction fragmentTransaction;
    TextView question, count;
    Context context = this;
    int itemSelected = 0;
    int currentQuestion;
    /**
     * answers has 241 slots because it is indexed by the 1-based position currentQuestion + 1,
     * from 1 to 240, and slot 0 is not written. savedAnswers holds 240 values, filled 0-based when
     * the quiz ends.
     */
    int[] answers = new int[241];
    int[] savedAnswers = new int[240];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neoquiz);
        options = (RadioGroup) findViewById(R.id.neo_radio_group);
        question = (TextView) findViewById(R.id.neo_questions);
        count = (TextView) findViewById(R.id.text_view_question_count);
        qus = getResources().getStringArray(R.array.neoQuestions);
        option1 = (RadioButton) findViewById(R.id.neo_radio1);
        option2 = (RadioButton) findViewById(R.id.neo_radio2);
        option3 = (RadioButton) findViewById(R.id.neo_radio3);
        option4 = (RadioButton) findViewById(R.id.neo_radio4);
        option5 = (RadioButton) findViewById(R.id.neo_radio5);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.neo_fab);
        neoBack=(ImageButton) findViewById(R.id.prev_neo);
        // The "qu" extra arrives as a string and must hold a decimal integer to parse. When it is
        // absent or empty, qu stays 0 and the quiz begins at the first question.
        String test = getIntent().getStringExtra("qu");
        // Steps back one index. showQuestions hides this button at index 0, so it cannot be used
        // to go below 0.
        neoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestions(currentQuestion-1);
            }
        });
        if (test != null && !test.equals("") && !test.equals(null)) {
            qu = Integer.parseInt(test);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u062f\u0627\u0645\u0647\u0654 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0646\u06cc\u062f.",Toast.LENGTH_LONG).show() ;
                // Writes 0 to positions currentQuestion + 1 through 240. For example, at
                // currentQuestion 10 it overwrites positions 11 to 240 and leaves the answered
                // positions 1 to 10 as they are.
                int ques = currentQuestion;
                while (ques<240){
                    ques++;
                    saveAnswers(0,ques);
                }
                Intent intent = new Intent(NEOQuiz.this,MainActivity.class) ;
                startActivity(intent);
                finish();
            }
        });
        // The showcase hint over the floating button is shown only when the quiz starts at index
        // 0. It is posted to run 200 ms later, after onCreate has returned.
        if (qu == 0) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ShowcaseView.Builder(NEOQuiz.this)
                            .setTarget(new ViewTarget(findViewById(R.id.neo_fab)))
                            .setContentTitle("")
                            .setContentText("\u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0632\u0645\u0648\u0646 \u062e\u0648\u062f \u0631\u0627 \u0630\u062e\u06cc\u0631\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0631 \u0632\u0645\u0627\u0646 \u062f\u06cc\u06af\u0631\u06cc \u0622\u0646 \u0631\u0627 \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f.")
                            .hideOnTouchOutside()
                            .setStyle(R.style.CustomShowcaseMaterial)
                            .withMaterialShowcase()
                            .build();
                }
            }, 200);
        }
        // a quiz made again (the screen turned) goes on from the question it showed
        showQuestions(savedInstanceState == null ? qu : savedInstanceState.getInt("current"));
    }

    /**
     * Valid question indices are 0 to 239; index 240 is one past the last question and ends the
     * quiz instead of displaying anything.
     */
    public void showQuestions(final int num) {
        if (num==0){
            neoBack.setVisibility(View.GONE);
        }else {
            neoBack.setVisibility(View.VISIBLE);
        }
        this.num = num;
        // This requires positions 1 to 240 to hold numeric strings; each is parsed into
        // savedAnswers at index position - 1.
        if (num == 240) {
            for (int i = 1; i < 241; i++) {
                savedAnswers[i - 1] = Integer.parseInt(getSavedAnswers(i));
            }
            Intent intent = new Intent(this, GettingNameActivity.class);
            intent.putExtra("type", "NEO");
            // commit writes the type synchronously, so it is stored before GettingNameActivity is
            // started.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("type", "NEO");
            editor.commit();
            startActivity(intent);
            finish();
        } else {
            currentQuestion = num;
            // For example, index 0 shows "<240/1>" and index 239 shows "<240/240>".
            count.setText("<240/" + (num + 1) + ">");
            question.setText(qus[num]) ;
            // The listener is replaced on each call and reads currentQuestion when it fires, so it
            // saves the answer for the question now displayed. Choosing option k at index i stores
            // k under key i + 1; for example, option 3 at index 0 is stored as "1" -> "3".
            options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (checkedId == R.id.neo_radio1) {
                        itemSelected = 1;
                        answers[currentQuestion + 1] = itemSelected;
                        // clearCheck fires this same listener again with checkedId -1, which
                        // matches no branch, so only the log line runs. Clearing before moving on
                        // makes the next question start with no option selected.
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.neo_radio2) {
                        itemSelected = 2;
                        answers[currentQuestion + 1] = itemSelected;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.neo_radio3) {
                        itemSelected = 3;
                        answers[currentQuestion + 1] = itemSelected;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.neo_radio4) {
                        itemSelected = 4;
                        answers[currentQuestion + 1] = itemSelected;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.neo_radio5) {
                        itemSelected = 5;
                        answers[currentQuestion + 1] = itemSelected;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    }
                    Log.i("PPPPP", getSavedAnswers(15));

                }
            });
        }
    }
    /**
     * Answers go to the private "NEO" preferences file, keyed by the decimal position; for
     * example, position 15 is key "15". apply writes to disk asynchronously.
     */
    private void saveAnswers(int answer, int position) {
        SharedPreferences sp = getSharedPreferences("NEO", Context.MODE_PRIVATE);
        sp.edit().putString(String.valueOf(position), String.valueOf(answer)).apply();

    }

    /**
     * Returns the stored string for a position, or the default empty string when nothing was saved
     * there.
     */
    private String getSavedAnswers(int position) {
        String value = "";
        SharedPreferences sp = getSharedPreferences("NEO", Context.MODE_PRIVATE);
        value = sp.getString(String.valueOf(position), "");
        return value;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current", currentQuestion);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // At the first question, back closes the quiz with no dialog and writes nothing. Otherwise
        // a dialog offers two choices, and both start MainActivity and finish.
        if (currentQuestion==0) {
            finish();
        }else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("\u0622\u0632\u0645\u0648\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f\u061f");
            alert
                    .setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Toast.makeText(getApplicationContext(),"\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u062f\u0627\u0645\u0647\u0654 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0646\u06cc\u062f.",Toast.LENGTH_LONG).show() ;
                            // Writes 0 to positions currentQuestion + 1 through 241, one position
                            // further than the floating button's loop reaches.
                            int ques = currentQuestion;
                            while (ques<241){
                                ques++;
                                saveAnswers(0,ques);
                            }
                            Intent intent = new Intent(NEOQuiz.this,MainActivity.class) ;
                            startActivity(intent);
                            finish();
                        }
                    });
            alert
                    .setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Starts from qu, the index the quiz was opened at, not the current
                            // one. Positions qu + 1 through 241 are therefore set to 0, including
                            // those answered in this session. For example, opened at 0 and now at
                            // 50, positions 1 to 50 lose their answers.
                            int ques = qu;
                            while (ques<241){
                                ques++;
                                saveAnswers(0,ques);
                            }
                            Intent intent = new Intent(NEOQuiz.this,MainActivity.class) ;
                            startActivity(intent);
                            finish();
                        }
                    });
            alert.show();}
    }
}
