/*
 * Runs a 21-question quiz in which each question is a set of four answer options, taken in groups
 * of four from a string array and shown one at a time in a radio group. Picking an option stores
 * its number (1 to 4) in the private preferences file "BEK" under the question's 1-based position,
 * then moves straight to the next question. The back arrow steps one question back. A quiz can
 * start part-way through from an index passed as the "qu" extra. The floating button or the back
 * key can leave early, writing 0 into stored positions before returning to the main screen. After
 * the last question, all stored answers are read back and the name screen opens with type "BEK".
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
import android.support.v7.app.AppCompatDelegate;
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

public class BekQuiz extends AppCompatActivity {
    ImageButton imageButton;
    /**
     * 0-based index of the question on screen, from 0 to 20; its answer is stored under key
     * currentIndex + 1.
     */
    int currentIndex;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    TextView textView;
    String[] questions;
    RadioGroup radioGroup;
    FloatingActionButton floatingActionButton;
    int[] savedAnswers = new int[240];
    int index;
    int itemSelected = 0;
    /**
     * Indexed by 1-based position, so slot 0 stays 0 and slots 1 to 21 hold the option numbers
     * chosen in this sitting.
     */
    int[] answers = new int[22];
    Context context;
    /**
     * Question the quiz opens on, taken from the "qu" extra; a value of 0 also decides whether the
     * floating button's hint appears.
     */
    int startIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);



        setContentView(R.layout.activity_bek_quiz);

        context = BekQuiz.this;
        radioGroup = (RadioGroup) findViewById(R.id.bek_radio_group);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.bek_fab);
        textView = (TextView) findViewById(R.id.bek_question_count);
        imageButton = findViewById(R.id.bek_back);

        radioButton1 = (RadioButton) findViewById(R.id.bek_1);
        radioButton2 = (RadioButton) findViewById(R.id.bek_2);
        radioButton3 = (RadioButton) findViewById(R.id.bek_3);
        radioButton4 = (RadioButton) findViewById(R.id.bek_4);
        // Holds four strings per question: the options of question i sit at 4*i to 4*i+3, so 21
        // questions need at least 84 entries.
        questions = getResources().getStringArray(R.array.bekArray);
        Intent intent = getIntent();
        String qu = intent.getStringExtra("qu");

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showQuestions hides the arrow on question 0, so this never asks for index -1;
                // the earlier answer stays stored until that question is answered again.
                showQuestions(currentIndex - 1);
            }
        });

        if (qu == null || qu.equals("") || qu.equals(null)) {
            startIndex = 0;
        } else {
            // Parsed as a question index, so for example "7" starts on the eighth question, shown
            // as <21/8>.
            startIndex = Integer.parseInt(qu);
        }

        /**
         * Pressing on button, fills all the rest of the answers with 0
         * and saves the answers in shared preferences
         */
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(BekQuiz.this, "می\u200cتوانید ادامه\u0654 آزمون را در قسمت آزمون\u200cهای انجام\u200cشده دنبال کنید.", Toast.LENGTH_LONG).show();

                // Positions currentIndex+1 through 21 belong to the current and later questions,
                // so each gets 0, while earlier positions keep their stored options.
                for (int i = currentIndex; i < 21; i++) {
                    saveAnswers(0, i + 1);
                }

                Intent intent1 = new Intent(BekQuiz.this, MainActivity.class);
                startActivity(intent1);
                finish();
            }
        });

        if (startIndex == 0) {
            // Posted instead of run at once, so the hint is built after onCreate has returned; it
            // appears only for a quiz started from the beginning.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ShowcaseView.Builder(BekQuiz.this)
                            .setTarget(new ViewTarget(findViewById(R.id.bek_fab)))
                            .setContentTitle("")
                            .setContentText("با فشردن این دکمه می\u200cتوانید آزمون خود را ذخیره کنید و در زمان دیگری آن را ادامه دهید.")
                            .hideOnTouchOutside()
                            .setStyle(R.style.CustomShowcaseMaterial)
                            .withMaterialShowcase()
                            .build();
                }
            }, 200);
        }

        // a quiz made again (the screen turned) goes on from the question it showed
        showQuestions(savedInstanceState == null ? startIndex : savedInstanceState.getInt("current"));
    }

    public void showQuestions(int i) {
        Log.i("BBBBBB", "SHW" + i);
        // The first question has no earlier one, so the back arrow is hidden there.
        if (i == 0) {
            imageButton.setVisibility(View.GONE);
        } else {
            imageButton.setVisibility(View.VISIBLE);
        }
        index = i;
        // Index 21 is one past the last question (0 to 20) and is reached by answering question
        // 20.
        if (index == 21) {
            for (int j = 1; j < 22; j++) {
                // Parses the stored strings for keys 1 to 21 into slots 0 to 20.
                savedAnswers[j - 1] = Integer.parseInt(getSavedAnswers(j));
            }
            Intent intent = new Intent(this, GettingNameActivity.class);
            intent.putExtra("type", "BEK");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            // commit writes synchronously, so the type is stored before this activity finishes.
            editor.putString("type", "BEK");
            editor.commit();
            startActivity(intent);
            finish();
            return;
        }
        currentIndex = i;


        // Counter text; for example, i = 4 gives <21/5>.
        String s = "<21" + "/" + (i + 1) + ">";
        textView.setText(s);

        radioButton1.setText(questions[4 * i]);
        radioButton2.setText(questions[4 * i + 1]);
        radioButton3.setText(questions[4 * i + 2]);
        radioButton4.setText(questions[4 * i + 3]);

        // Set again on each call and replaces the previous listener; it reads currentIndex when
        // clicked, so it records the answer for the question on screen.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.bek_1) {
                    itemSelected = 1;
                    // The choice for 0-based question currentIndex goes to slot currentIndex+1;
                    // for example, option 1 on question 0 sets answers[1] = 1 and key "1" to "1".
                    answers[currentIndex + 1] = 1;
                    // clearCheck fires this listener again with id -1, which matches no branch,
                    // and leaves the group unselected for the next question's options.
                    radioGroup.clearCheck();
                    saveAnswers(answers[currentIndex + 1], currentIndex + 1);
                    showQuestions(currentIndex + 1);
                } else if (checkedId == R.id.bek_2) {
                    itemSelected = 2;
                    answers[currentIndex + 1] = 2;
                    radioGroup.clearCheck();
                    saveAnswers(answers[currentIndex + 1], currentIndex + 1);
                    showQuestions(currentIndex + 1);

                } else if (checkedId == R.id.bek_3) {
                    itemSelected = 3;
                    answers[currentIndex + 1] = 3;
                    radioGroup.clearCheck();
                    saveAnswers(answers[currentIndex + 1], currentIndex + 1);
                    showQuestions(currentIndex + 1);

                } else if (checkedId == R.id.bek_4) {
                    itemSelected = 4;
                    answers[currentIndex + 1] = 4;
                    radioGroup.clearCheck();
                    saveAnswers(answers[currentIndex + 1], currentIndex + 1);
                    showQuestions(currentIndex + 1);
                }
            }
        });


    }

    /**
     * Stores the answer as a string under the position's string key; apply writes in the
     * background, so repeated calls don't block the screen.
     */
    private void saveAnswers(int answer, int position) {
        SharedPreferences sharedPreferences = getSharedPreferences("BEK", MODE_PRIVATE);
        sharedPreferences.edit().putString(String.valueOf(position), String.valueOf(answer)).apply();
    }

    @Override
    public void onBackPressed() {

        // On the first question nothing has been answered in this sitting, so the screen closes
        // without asking.
        if (currentIndex == 0) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("آزمون ذخیره شود؟");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(getApplicationContext(), "می\u200cتوانید ادامه\u0654 آزمون را در قسمت آزمون\u200cهای انجام\u200cشده دنبال کنید.", Toast.LENGTH_LONG).show();
                // Writes 0 under every key from currentIndex+1 to 22, so answers before the
                // current question stay stored.
                for (int j = currentIndex; j < 22; j++) {
                    saveAnswers(0, j + 1);
                }
                Intent intent = new Intent(BekQuiz.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Starts from startIndex, so answers given in this sitting are overwritten with 0
                // too; for example, a quiz started at 3 and now on 7 sets keys 4 to 22 to 0.
                for (int j = startIndex; j < 22; j++) {
                    saveAnswers(0, j + 1);
                }
                Intent intent = new Intent(BekQuiz.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }


    /**
     * Returns the stored string for 1-based position i, or "" if nothing was saved under it.
     */
    private String getSavedAnswers(int i) {
        SharedPreferences sharedPreferences = getSharedPreferences("BEK", MODE_PRIVATE);
        String s = sharedPreferences.getString(String.valueOf(i), "");
        return s;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back, so a recreated activity reopens the question it showed instead
        // of startIndex.
        outState.putInt("current", currentIndex);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the text on this screen uses the font the
        // library is configured with.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
