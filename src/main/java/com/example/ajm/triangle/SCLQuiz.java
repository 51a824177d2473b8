/*
 * Runs a 91-question SCL questionnaire one question at a time and stores each answer in the "SCL"
 * SharedPreferences file under the keys "1" to "91". showQuestions(i) shows question i: indexes 0
 * to 89 use a five-option group, index 90 uses a two-option group, and index 91 reads every stored
 * answer back and opens GettingNameActivity. Each radio choice saves its answer and calls
 * showQuestions with the next index, so the quiz moves forward through those listeners. The "qu"
 * extra lets a saved quiz resume, and the floating button, the back dialog and the back key each
 * leave early, storing 0 for questions not yet answered.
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

public class SCLQuiz extends AppCompatActivity {
    TextView question, count;
    RadioGroup options,last_options;
    RadioButton option1, option2, option3, option4, option5,option1_last,option2_last;
    /**
     * Question texts from R.array.SCL, read by index. The array needs at least 91 entries, because
     * indexes 0 to 90 are shown.
     */
    String[] qus;
    Context context = this;
    /**
     * Index of the question on screen. The answer listeners and the back controls read it to find
     * which key to write or which question to show.
     */
    int currentQuestion;
    int num;
    FloatingActionButton floatingActionButton;
    /**
     * Index the quiz starts at, taken from the "qu" extra. Inside showQuestions the parameter of
     * the same name hides this field.
     */
    int qu;
    int itemSelected = 0;
    int defaultSelection = 1;
    /**
     * Filled at positions 1 to 91 by the answer listeners, one slot per question key.
     */
    int answers[] = new int[92];
    /**
     * Filled in order from stored keys 1 to 91 when the last question is answered.
     */
    int savedAnswers[] = new int[91];
    ImageButton sclBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sclquiz);
        last_options = (RadioGroup)findViewById(R.id.scl_radio_group_last);
        option1_last = (RadioButton)findViewById(R.id.scl_radio1_last);
        option2_last = (RadioButton)findViewById(R.id.scl_radio2_last);
        last_options.setVisibility(View.GONE);

        options = (RadioGroup) findViewById(R.id.scl_radio_group);
        question = (TextView) findViewById(R.id.scl_questions);
        count = (TextView) findViewById(R.id.text_view_question_count_scl);
        qus = getResources().getStringArray(R.array.SCL);
        option1 = (RadioButton) findViewById(R.id.scl_radio1);
        option2 = (RadioButton) findViewById(R.id.scl_radio2);
        option3 = (RadioButton) findViewById(R.id.scl_radio3);
        option4 = (RadioButton) findViewById(R.id.scl_radio4);
        option5 = (RadioButton) findViewById(R.id.scl_radio5);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.scl_fab);
        sclBack = (ImageButton)findViewById(R.id.prev_scl);

        Intent prevIntent = getIntent();
        String x = prevIntent.getStringExtra("qu");
        sclBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is hidden at index 0, so it never asks for question -1. Answering a
                // question again overwrites its stored key.
                showQuestions(currentQuestion-1);
            }
        });

        // A missing or empty "qu" extra starts at question 0. Text that is not a number would make
        // parseInt throw.
        if (x != null && !x.equals("") && !x.equals(null)) qu = Integer.parseInt(x);
        else qu = 0;


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes 0 for the current question and every later one, storing keys
                // currentQuestion+1 through 91. No option ever stores 0, then the activity returns
                // to MainActivity.
                Toast.makeText(getApplicationContext(), "\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u062f\u0627\u0645\u0647\u0654 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                int i = currentQuestion;
                for (; i < 91; i++) {
                    saveAnswers(0, i + 1);
                }
                Intent intent = new Intent(SCLQuiz.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The showcase hint about the floating button appears only when the quiz starts at the
        // first question. It is built 200 ms after onCreate instead of right away.
        if(qu==0) {
            Handler handler = new android.os.Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ShowcaseView sv = new ShowcaseView.Builder(SCLQuiz.this)
                            .setTarget(new ViewTarget(findViewById(R.id.scl_fab)))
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

    public void showQuestions(int qu) {

        // Question 0 has nothing before it, so the back button is hidden there.
        if(qu == 0 ){
            sclBack.setVisibility(View.GONE);
        }
        else sclBack.setVisibility(View.VISIBLE);

        num = qu;

        // Index 91 means all 91 questions are done. A stored key that is missing comes back as "",
        // and Integer.parseInt would throw on it.
        if (qu == 91) {
            for (int j = 1; j < 92; j++) {
                savedAnswers[j - 1] = Integer.parseInt(getSavedAnswers(j));
                Log.i("UUUUUUU", "the " + j + "the answer is=" + String.valueOf(savedAnswers[j - 1]));
            }

            Intent intent = new Intent(SCLQuiz.this, GettingNameActivity.class);
            intent.putExtra("type", "SCL");
            // commit writes the "type" flag synchronously, before GettingNameActivity starts.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("type", "scl");
            editor.commit();
            startActivity(intent);
            finish();
        } else if (qu == 90) {
            // The last question has only two answers, so the five-option group is swapped for the
            // two-option group.
            options.setVisibility(View.GONE);
            last_options.setVisibility(View.VISIBLE);
            currentQuestion = qu;
            // The counter shows the total first and then the 1-based number, for example "<91/91>"
            // here.
            count.setText("<91/" + (qu + 1) + ">");
            question.setText(qus[qu]);
            // Each call sets a new listener and replaces the earlier one. The first button stores
            // 2 and the second stores 1.
            last_options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if(checkedId == R.id.scl_radio1_last) {
                        itemSelected = 2;
                        answers[currentQuestion + 1] = 2;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    }
                    else if(checkedId == R.id.scl_radio2_last){
                        itemSelected = 1;
                        answers[currentQuestion + 1] = 1;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    }


                }
            });


        } else {
            options.setVisibility(View.VISIBLE);
            last_options.setVisibility(View.GONE);

            currentQuestion = qu;
            count.setText("<91/" + (qu + 1) + ">");
            question.setText(qus[qu]);
            // Option n stores the value n (1 to 5) under key currentQuestion+1. clearCheck resets
            // the group so the same button can be chosen for the next question. It fires this
            // listener with -1, which matches no branch.
            options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (checkedId == R.id.scl_radio1) {
                        itemSelected = 1;
                        answers[currentQuestion + 1] = 1;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.scl_radio2) {
                        itemSelected = 2;
                        answers[currentQuestion + 1] = 2;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.scl_radio3) {
                        itemSelected = 3;
                        answers[currentQuestion + 1] = 3;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.scl_radio4) {
                        itemSelected = 4;
                        answers[currentQuestion + 1] = 4;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.scl_radio5) {
                        itemSelected = 5;
                        answers[currentQuestion + 1] = 5;
                        options.clearCheck();
                        saveAnswers(answers[currentQuestion + 1], currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    }
                }
            });

        }

    }

    private void saveAnswers(int answer, int qNum) {
        SharedPreferences sharedPreferences = getSharedPreferences("SCL", MODE_PRIVATE);
        Log.i("UUUUUUU5", "the" + qNum + "is =" + String.valueOf(answer));
        // Answers are stored as strings keyed by the 1-based question number, for example question
        // index 4 becomes key "5". apply writes them in the background.
        sharedPreferences.edit().putString(String.valueOf(qNum), String.valueOf(answer)).apply();
    }

    private String getSavedAnswers(int qNum) {
        SharedPreferences sharedPreferences = getSharedPreferences("SCL", MODE_PRIVATE);
        // Returns "" for a question that was never stored.
        return sharedPreferences.getString(String.valueOf(qNum), "");

    }

    @Override
    public void onBackPressed() {


        // At the first question the activity just closes without asking. Otherwise a dialog offers
        // two ways out, and each one stores zeros and returns to MainActivity.
        if (currentQuestion ==0){finish();}
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u0622\u0632\u0645\u0648\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f\u061f");
            builder.setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(), "\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u062f\u0627\u0645\u0647\u0654 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                    // Stores 0 from the current question onward, covering keys currentQuestion+1
                    // through 92.
                    int i = currentQuestion;
                    for (; i < 92; i++) {
                        saveAnswers(0, i + 1);
                    }
                    finish();
                    Intent intent = new Intent(SCLQuiz.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This branch starts from the field qu, the index this session began at, not
                    // from currentQuestion. It stores 0 under keys qu+1 through 92.
                    for (int i = qu; i < 92; i++) {
                        saveAnswers(0, i + 1);
                        finish();}
                    Intent intent = new Intent(SCLQuiz.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            builder.show();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so a recreated activity shows the same question again.
        outState.putInt("current", currentQuestion);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so this screen's text gets the same font as the
        // rest of the app.
        super.attachBaseContext(CalligraphyContextWrapper
                .wrap(newBase));
    }

    }
