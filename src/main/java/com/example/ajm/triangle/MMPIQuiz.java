/*
 * Walks the user through 568 true/false items one at a time. showQuestions draws the item at a
 * 0-based index and installs a radio listener that saves the answer under the 1-based key and
 * moves on. Reaching index 568 hands over to GettingNameActivity with type "MMPI". The start index
 * comes from the "qu" extra, so a saved run can resume; the floating button and the back dialog
 * end the run by writing "-1" into the remaining keys.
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
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * A 568-item true/false quiz. Each answer is saved at once in the "MMPI" preferences under its
 * 1-based item number, 1 for true and 0 for false; "-1" marks an unanswered item.
 */
public class MMPIQuiz extends AppCompatActivity {
    ImageButton mmpiBack;
    String[] qus;
    FloatingActionButton floatingActionButton;
    /**
     * The 0-based index to start from, parsed from the "qu" extra; it stays 0 for a fresh run.
     */
    int qu = 0;
    RadioGroup options;
    TextView question, count;
    /**
     * The 0-based index of the item on screen; the radio listener, the back button and the saving
     * paths all read it.
     */
    int currentQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mmpiquiz);
        options = (RadioGroup) findViewById(R.id.mmpi_radio_group);
        question = (TextView) findViewById(R.id.mmpi_questions);
        count = (TextView) findViewById(R.id.mmpi_question_count);
        qus = getResources().getStringArray(R.array.mmpiQuestions);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.mmpi_fab);
        mmpiBack = (ImageButton) findViewById(R.id.prev_mmpi);
        String test = getIntent().getStringExtra("qu");
        mmpiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back one item without erasing its saved answer; answering it again
                // overwrites that key. The button is hidden on the first item, so the index cannot
                // drop below 0 this way.
                showQuestions(currentQuestion - 1);
            }
        });
        if (test != null && !test.equals("")) {
            qu = Integer.parseInt(test);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "می\u200cتوانید ادامه\u0654 آزمون را در قسمت آزمون\u200cهای انجام\u200cشده دنبال کنید.", Toast.LENGTH_LONG).show();
                // Marks keys currentQuestion+1 through 568 as unanswered. For example, on index 10
                // this resets keys 11 to 568, so the item on screen and every item after it stay
                // open.
                int ques = currentQuestion;
                while (ques < 568) {
                    ques++;
                    saveAnswers(-1, ques);
                }
                Intent intent = new Intent(MMPIQuiz.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The hint about the floating button appears only when the run starts from the first item,
        // and it is posted 200 ms later.
        if (qu == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ShowcaseView.Builder(MMPIQuiz.this)
                            .setTarget(new ViewTarget(findViewById(R.id.mmpi_fab)))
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
        showQuestions(savedInstanceState == null ? qu : savedInstanceState.getInt("current"));
    }

    /**
     * num is the 0-based item index. num 568 means the last item was answered, so
     * GettingNameActivity takes over.
     */
    public void showQuestions(int num) {
        if (num == 0) {
            mmpiBack.setVisibility(View.GONE);
        } else {
            mmpiBack.setVisibility(View.VISIBLE);
        }
        if (num == 568) {
            Intent intent = new Intent(this, GettingNameActivity.class);
            intent.putExtra("type", "MMPI");
            // The "type" preference records which test is in progress; MMPIFinishActivity clears
            // it to an empty string.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("type", "MMPI");
            editor.commit();
            startActivity(intent);
            finish();
        } else {
            currentQuestion = num;
            // Shown as "<568/n>", where n is the 1-based item; for example, index 0 gives
            // "<568/1>".
            count.setText("<568/" + (num + 1) + ">");
            question.setText(qus[num]);
            // Set again on each call. It reads currentQuestion when it fires, so it saves for the
            // item on screen.
            options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (checkedId == R.id.mmpi_true) {
                        // clearCheck fires this listener again with id -1, which matches neither
                        // branch, so nothing is saved twice and the next item starts unchecked.
                        options.clearCheck();
                        saveAnswers(1, currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    } else if (checkedId == R.id.mmpi_false) {
                        options.clearCheck();
                        saveAnswers(0, currentQuestion + 1);
                        showQuestions(currentQuestion + 1);
                    }
                }
            });
        }
    }

    /**
     * Writes asynchronously with apply, storing the answer as a string such as "1", "0" or "-1".
     */
    private void saveAnswers(int answer, int position) {
        SharedPreferences sp = getSharedPreferences("MMPI", Context.MODE_PRIVATE);
        sp.edit().putString(String.valueOf(position), String.valueOf(answer)).apply();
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
        // On the first item, Back leaves without touching the stored answers.
        if (currentQuestion == 0) {
            finish();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("آزمون ذخیره شود؟");
            alert.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Toast.makeText(getApplicationContext(), "می\u200cتوانید ادامه\u0654 آزمون را در قسمت آزمون\u200cهای انجام\u200cشده دنبال کنید.", Toast.LENGTH_LONG).show();
                    // Resets keys currentQuestion+1 through 569, one key further than the floating
                    // button, so key 569 also becomes "-1".
                    int ques = currentQuestion;
                    while (ques < 569) {
                        ques++;
                        saveAnswers(-1, ques);
                    }
                    Intent intent = new Intent(MMPIQuiz.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            alert.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Starts from qu instead, so keys qu+1 through 569 become "-1" and every
                    // answer given since this run began is dropped. For example, a run started at
                    // 0 and left on index 20 wipes keys 1 to 20 and all later ones.
                    int ques = qu;
                    while (ques < 569) {
                        ques++;
                        saveAnswers(-1, ques);
                    }
                    Intent intent = new Intent(MMPIQuiz.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            alert.show();
        }
    }
}
