/*
 * Runs a 60-question picture test in which each question image comes with six or eight choice
 * images, and a tap on a choice stores that choice's number and moves on to the next question.
 * onCreate fills the drawable id tables with setImageQ and setChoices, wires the buttons, and then
 * calls showQuestions. showQuestions is the only code that assigns the stage field and, through
 * setImagesOptions, changes the images on screen. Answers go into the private SharedPreferences
 * file "RAVAN", keyed by the 1-based question number as a string, and are written through
 * saveAnswers and read through getSavedAnswers. Passing the last question opens
 * GettingNameActivity, while saving or leaving early writes 0 into the later keys and opens
 * MainActivity.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class RavanGame extends AppCompatActivity {
    /**
     * Drawable ids of the 60 question images, indexed by the 0-based question number. setImageQ
     * fills it before the first showQuestions call reads it.
     */
    int[] image_q = new int[60];
    /**
     * Drawable ids of the choice images, eight per question. The id for choice k (1 to 8) of
     * question index x sits at 8 * x + k - 1, so question index 2, choice 3 is at 8 * 2 + 2 = 18,
     * and the 60 rows use indices 0 to 479.
     */
    int[] image_choice = new int[60*8];
    /**
     * choice1 to choice8 store the answers 1 to 8 for the shown question, question shows the
     * question image, and back moves one question earlier.
     */
    ImageButton choice1, choice2, choice3, choice4, choice5, choice6, choice7, choice8, question, back;
    View layout;
    FloatingActionButton save;
    /**
     * Shows the progress label that showQuestions builds for the current index.
     */
    TextView textView;
    /**
     * Index of the question this screen first opened at, taken from the "qu" extra and 0 when the
     * extra is absent. It also sets the first key that the "no" branch of the back dialog
     * overwrites.
     */
    int qu;

    /**
     * Filled from the stored answers only when the last question is passed, with entry i - 1
     * holding the value stored under key i.
     */
    int[] savedAnswers = new int[60];
    /**
     * Indexed by the 1-based question number, so index 0 stays unused and index 60 belongs to the
     * last question. Each choice listener writes it just before persisting the same value.
     */
    int[] answers = new int[60 + 1];
    /**
     * num holds the argument of the latest showQuestions call. stage is the 0-based index of the
     * question on screen and changes only when that argument is below 60. The listeners, the save
     * button, onBackPressed and onSaveInstanceState all read stage.
     */
    int num, stage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ravan_game);


        // The order of these lookups fixes which button stores which answer number in the
        // listeners below.
        choice1 = (ImageButton) findViewById(R.id.ravan2_1);
        choice2 = (ImageButton) findViewById(R.id.ravan2_2);
        choice3 = (ImageButton) findViewById(R.id.ravan2_3);
        choice4 = (ImageButton) findViewById(R.id.ravan2_4);
        choice5 = (ImageButton) findViewById(R.id.ravan2_5);
        choice6 = (ImageButton) findViewById(R.id.ravan2_6);
        choice7 = (ImageButton) findViewById(R.id.ravan2_7);
        choice8 = (ImageButton) findViewById(R.id.ravan2_8);

        question = (ImageButton) findViewById(R.id.ravan2_q);
        save = (FloatingActionButton) findViewById(R.id.ravan2_fb);
        back=(ImageButton)findViewById(R.id.ravan2_back);

        textView = (TextView) findViewById(R.id.ravan2Tv);

        // Both tables must be filled before the showQuestions call at the end of onCreate, because
        // setImagesOptions reads them by index.
        setImageQ();

        setChoices();


        // Each choice listener runs the same three steps with its own number. It records the
        // answer for question stage + 1, the 1-based number of the shown question, then persists
        // it and advances. For example, on index 4 a tap on choice 3 stores "3" under key "5" and
        // then shows index 5.
        choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 1;
                Log.i("BBBBB", "the answer is:1" + '\n' + "the stage is:" + stage);

                // saveAnswers uses apply, so the in-memory preferences hold the value at once even
                // though the disk write finishes later. This lets showQuestions(60) read it
                // straight after the last answer.
                saveAnswers(answers[stage + 1], stage + 1);

                // Advancing from index 59 passes 60, and showQuestions then ends the test instead
                // of showing another question.
                showQuestions(stage + 1);


            }
        });

        // Same steps as choice1, storing 2 for the shown question before advancing.
        choice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 2;
                Log.i("BBBBB", "the answer is:2" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });

        // Same steps as choice1, storing 3 for the shown question before advancing.
        choice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 3;
                Log.i("BBBBB", "the answer is:3" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });

        // Same steps as choice1, storing 4 for the shown question before advancing.
        choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 4;
                Log.i("BBBBB", "the answer is:4" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });

        // Same steps as choice1, storing 5 for the shown question before advancing.
        choice5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 5;
                Log.i("BBBBB", "the answer is:5" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });

        // Same steps as choice1, storing 6 for the shown question before advancing.
        choice6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 6;
                Log.i("BBBBB", "the answer is:6" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });

        // choice7 and choice8 are visible only from index 24 on. As a result, the answers 7 and 8
        // can only end up under the keys "25" to "60".
        choice7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 7;
                Log.i("BBBBB", "the answer is:7" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });

        // Same steps as choice7, storing 8 for the shown question before advancing.
        choice8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                answers[stage + 1] = 8;
                Log.i("BBBBB", "the answer is:8" + '\n' + "the stage is:" + stage);

                saveAnswers(answers[stage + 1], stage + 1);

                showQuestions(stage + 1);


            }
        });


        // Optional starting question index, passed as a string. When it is null or empty, the test
        // starts at index 0.
        String x = getIntent().getStringExtra("qu");



        // Steps back by calling showQuestions with stage - 1. The button is hidden at index 0, so
        // this call never receives -1 from a tap. The answer already stored for the earlier
        // question stays until another choice overwrites it.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestions(stage-1);

            }
        });

        if (x != null && !x.equals("") && !x.equals(null)) {
            // The parsed number becomes the starting index unchanged, so it is expected to lie
            // between 0 and 59. Integer.parseInt throws NumberFormatException on text that is not
            // a number.
            qu = Integer.parseInt(x);

        } else {
            qu = 0;


        }
        // The floating save button leaves the test part way. It keeps the answers already given
        // and marks the rest before returning to MainActivity.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The long Toast is built with the application context, because this activity
                // finishes straight after showing it.
                Toast.makeText(getApplicationContext(), "\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u062f\u0627\u0645\u0647\u0654 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();

                // Writes "0" under every key from stage + 1 through 240, so the shown question and
                // all later ones read as 0, a value no choice button produces. For example, on
                // index 10 the keys "11" to "240" become "0" and the answers under "1" to "10" are
                // kept.
                for (int i = stage; i < 240; i++) {
                    saveAnswers(0, i + 1);
                }
                // finish closes this screen after MainActivity starts, so the back key in
                // MainActivity does not return to the half-done test.
                final Intent resultIntent = new Intent(RavanGame.this, MainActivity.class);

                startActivity(resultIntent);
                finish();

            }
        });


        // The hint on the save button appears only when the test starts at index 0, that is, with
        // no "qu" extra or with "0".
        if (qu == 0) {

            // new Handler() binds to the looper of the thread running onCreate, the main thread,
            // so the showcase is built on the UI thread 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Highlights the save button with the CustomShowcaseMaterial style. Because of
                    // hideOnTouchOutside, a tap anywhere dismisses the hint.
                    new ShowcaseView.Builder(RavanGame.this)
                            .setTarget(new ViewTarget(findViewById(R.id.ravan2_fb)))
                            .setContentTitle("")
                            .setContentText("\u0628\u0627 \u0641\u0634\u0631\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0632\u0645\u0648\u0646 \u062e\u0648\u062f \u0631\u0627 \u0630\u062e\u06cc\u0631\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0631 \u0632\u0645\u0627\u0646 \u062f\u06cc\u06af\u0631\u06cc \u0622\u0646 \u0631\u0627 \u0627\u062f\u0627\u0645\u0647 \u062f\u0647\u06cc\u062f.")
                            .hideOnTouchOutside()
                            .setStyle(R.style.CustomShowcaseMaterial)
                            .withMaterialShowcase()
                            .build();

                }
            }, 200);

        }
        // Must run after all views are found, because showQuestions toggles the back, choice7 and
        // choice8 views. A game made again (the screen turned) goes on from the question it showed.
        showQuestions(savedInstanceState == null ? qu : savedInstanceState.getInt("current"));


    }


    /**
     * Takes a 0-based index from 0 to 60. It first sets the visibility of the back and seventh and
     * eighth choice buttons, then either ends the test at 60 or makes x the current stage and
     * loads its label and images.
     */
    private void showQuestions(int x) {

        // Hiding back at the first question keeps the back listener from asking for index -1.
        if(x==0){
            back.setVisibility(View.GONE);
        }
        else{
            back.setVisibility(View.VISIBLE);
        }

        // the first 24 questions have only six choices
        if(x<24){
            choice8.setVisibility(View.GONE);
            choice7.setVisibility(View.GONE);
        }
        else{
            // From index 24, which is question 25, all eight choices are shown.
            choice8.setVisibility(View.VISIBLE);
            choice7.setVisibility(View.VISIBLE);
        }

        num = x;
        // At 60 every question has been passed. stage keeps its last real value of 59, so the
        // listeners and onSaveInstanceState never see an index past the tables.
        if (num == 60) {
            for (int i = 1; i < 61; i++) {
                // Reads the keys "1" to "60" into savedAnswers[0] to savedAnswers[59]. Each key is
                // expected to hold a number here, because getSavedAnswers returns "" for a missing
                // key and Integer.parseInt throws NumberFormatException on it.
                savedAnswers[(i - 1)] = Integer.parseInt(getSavedAnswers(i));

            }

            // The result type "RAVAN" is passed both as an intent extra and, below, in the default
            // SharedPreferences under the same "type" key.
            Intent resultIntent = new Intent(RavanGame.this, GettingNameActivity.class);
            resultIntent.putExtra("type", "RAVAN");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("type", "RAVAN");
            // commit writes to disk before it returns, unlike the apply calls in saveAnswers, so
            // the type is stored by the time GettingNameActivity starts.
            edit.commit();
            startActivity(resultIntent);
            // finish removes the test from the back stack, so going back from GettingNameActivity
            // does not reopen index 60.
            finish();

        } else {
            stage = num;
            // The label counts from 1, so index 0 shows "<60/1>" and index 59 shows "<60/60>".
            String s = "<60/" + (x + 1) + ">";
            textView.setText(s);
            // Called only below 60, which keeps setImagesOptions within the 60 rows of both
            // tables.
            setImagesOptions(x);


        }
    }

    /**
     * Loads row x of both tables into the nine image buttons. x must lie between 0 and 59. For
     * example, x = 24 reads image_q[24] and image_choice[192] to image_choice[199].
     */
    private void setImagesOptions(int x) {

        question.setImageResource(image_q[x]);
        choice1.setImageResource(image_choice[(8 * x)]);
        choice2.setImageResource(image_choice[(8 * x) + 1]);
        choice3.setImageResource(image_choice[(8 * x) + 2]);
        choice4.setImageResource(image_choice[(8 * x) + 3]);
        choice5.setImageResource(image_choice[(8 * x) + 4]);
        choice6.setImageResource(image_choice[(8 * x) + 5]);
        // Slots 6 and 7 are set even for indices below 24, where showQuestions has already hidden
        // those two buttons, so their images stay out of view.
        choice7.setImageResource(image_choice[(8 * x) + 6]);
        choice8.setImageResource(image_choice[(8 * x) + 7]);


    }


    /**
     * Reads one stored answer from the "RAVAN" file, using the string form of the 1-based number
     * as the key, and returns "" when the key is missing. The parameter shadows the stage field
     * and holds a key number, not the 0-based index.
     */
    private String getSavedAnswers(int stage) {
        SharedPreferences sharedPref = getSharedPreferences(
                "RAVAN", Context.MODE_PRIVATE);
        return sharedPref.getString(String.valueOf(stage), "");
    }

    /**
     * Stores a as a string under the key String.valueOf(stage) in the "RAVAN" file, replacing any
     * earlier value for that key. apply updates memory at once and writes to disk in the
     * background. As in getSavedAnswers, stage here is the key number, not the field.
     */
    private void saveAnswers(int a, int stage) {
        SharedPreferences sharedPref = getSharedPreferences(
                "RAVAN", Context.MODE_PRIVATE);
        sharedPref.edit().putString(String.valueOf(stage), String.valueOf(a)).apply();
    }


    /**
     * Fills image_q so that index x holds the image of question x + 1. For example, index 0 gets
     * q1 and index 59 gets q60.
     */
    private void setImageQ() {

        image_q[0 + 0] = R.drawable.q1;
        image_q[0 + 1] = R.drawable.q2;
        image_q[0 + 2] = R.drawable.q3;
        image_q[0 + 3] = R.drawable.q4;
        image_q[0 + 4] = R.drawable.q5;
        image_q[0 + 5] = R.drawable.q6;
        image_q[0 + 6] = R.drawable.q7;
        image_q[0 + 7] = R.drawable.q8;
        image_q[0 + 8] = R.drawable.q9;
        image_q[0 + 9] = R.drawable.q10;
        image_q[0 + 10] = R.drawable.q11;
        image_q[0 + 11] = R.drawable.q12;
        image_q[0 + 12] = R.drawable.q13;
        image_q[0 + 13] = R.drawable.q14;
        image_q[0 + 14] = R.drawable.q15;
        image_q[0 + 15] = R.drawable.q16;
        image_q[0 + 16] = R.drawable.q17;
        image_q[0 + 17] = R.drawable.q18;
        image_q[0 + 18] = R.drawable.q19;
        image_q[0 + 19] = R.drawable.q20;
        image_q[0 + 20] = R.drawable.q21;
        image_q[0 + 21] = R.drawable.q22;
        image_q[0 + 22] = R.drawable.q23;
        image_q[0 + 23] = R.drawable.q24;
        image_q[0 + 24] = R.drawable.q25;
        image_q[0 + 25] = R.drawable.q26;
        image_q[0 + 26] = R.drawable.q27;
        image_q[0 + 27] = R.drawable.q28;
        image_q[0 + 28] = R.drawable.q29;
        image_q[0 + 29] = R.drawable.q30;
        image_q[0 + 30] = R.drawable.q31;
        image_q[0 + 31] = R.drawable.q32;
        image_q[0 + 32] = R.drawable.q33;
        image_q[0 + 33] = R.drawable.q34;
        image_q[0 + 34] = R.drawable.q35;
        image_q[0 + 35] = R.drawable.q36;
        image_q[0 + 36] = R.drawable.q37;
        image_q[0 + 37] = R.drawable.q38;
        image_q[0 + 38] = R.drawable.q39;
        image_q[0 + 39] = R.drawable.q40;
        image_q[0 + 40] = R.drawable.q41;
        image_q[0 + 41] = R.drawable.q42;
        image_q[0 + 42] = R.drawable.q43;
        image_q[0 + 43] = R.drawable.q44;
        image_q[0 + 44] = R.drawable.q45;
        image_q[0 + 45] = R.drawable.q46;
        image_q[0 + 46] = R.drawable.q47;
        image_q[0 + 47] = R.drawable.q48;
        image_q[0 + 48] = R.drawable.q49;
        image_q[0 + 49] = R.drawable.q50;
        image_q[0 + 50] = R.drawable.q51;
        image_q[0 + 51] = R.drawable.q52;
        image_q[0 + 52] = R.drawable.q53;
        image_q[0 + 53] = R.drawable.q54;
        image_q[0 + 54] = R.drawable.q55;
        image_q[0 + 55] = R.drawable.q56;
        image_q[0 + 56] = R.drawable.q57;
        image_q[0 + 57] = R.drawable.q58;
        image_q[0 + 58] = R.drawable.q59;
        image_q[0 + 59] = R.drawable.q60;


    }

    /**
     * Fills the choice table one row of eight per question. Rows 0 to 23 put q25_7 and q25_8 in
     * slots 6 and 7, the same ids row 24 uses, and showQuestions hides those two buttons for these
     * rows. This gives setImagesOptions a valid id for every slot.
     */
    private void setChoices() {

        // Row 0 covers indices 0 to 7.
        image_choice[(8 * 0) + 0] = R.drawable.q1_1;
        image_choice[(8 * 0) + 1] = R.drawable.q1_2;
        image_choice[(8 * 0) + 2] = R.drawable.q1_3;
        image_choice[(8 * 0) + 3] = R.drawable.q1_4;
        image_choice[(8 * 0) + 4] = R.drawable.q1_5;
        image_choice[(8 * 0) + 5] = R.drawable.q1_6;
        // Ids shared with row 24, placed in the two slots that stay hidden for this question.
        image_choice[(8 * 0) + 6] = R.drawable.q25_7;
        image_choice[(8 * 0) + 7] = R.drawable.q25_8;

        image_choice[(8 * 1) + 0] = R.drawable.q2_1;
        image_choice[(8 * 1) + 1] = R.drawable.q2_2;
        image_choice[(8 * 1) + 2] = R.drawable.q2_3;
        image_choice[(8 * 1) + 3] = R.drawable.q2_4;
        image_choice[(8 * 1) + 4] = R.drawable.q2_5;
        image_choice[(8 * 1) + 5] = R.drawable.q2_6;
        image_choice[(8 * 1) + 6] = R.drawable.q25_7;
        image_choice[(8 * 1) + 7] = R.drawable.q25_8;

        image_choice[(8 * 2) + 0] = R.drawable.q3_1;
        image_choice[(8 * 2) + 1] = R.drawable.q3_2;
        image_choice[(8 * 2) + 2] = R.drawable.q3_3;
        image_choice[(8 * 2) + 3] = R.drawable.q3_4;
        image_choice[(8 * 2) + 4] = R.drawable.q3_5;
        image_choice[(8 * 2) + 5] = R.drawable.q3_6;
        image_choice[(8 * 2) + 6] = R.drawable.q25_7;
        image_choice[(8 * 2) + 7] = R.drawable.q25_8;

        image_choice[(8 * 3) + 0] = R.drawable.q4_1;
        image_choice[(8 * 3) + 1] = R.drawable.q4_2;
        image_choice[(8 * 3) + 2] = R.drawable.q4_3;
        image_choice[(8 * 3) + 3] = R.drawable.q4_4;
        image_choice[(8 * 3) + 4] = R.drawable.q4_5;
        image_choice[(8 * 3) + 5] = R.drawable.q4_6;
        image_choice[(8 * 3) + 6] = R.drawable.q25_7;
        image_choice[(8 * 3) + 7] = R.drawable.q25_8;

        image_choice[(8 * 4) + 0] = R.drawable.q5_1;
        image_choice[(8 * 4) + 1] = R.drawable.q5_2;
        image_choice[(8 * 4) + 2] = R.drawable.q5_3;
        image_choice[(8 * 4) + 3] = R.drawable.q5_4;
        image_choice[(8 * 4) + 4] = R.drawable.q5_5;
        image_choice[(8 * 4) + 5] = R.drawable.q5_6;
        image_choice[(8 * 4) + 6] = R.drawable.q25_7;
        image_choice[(8 * 4) + 7] = R.drawable.q25_8;

        image_choice[(8 * 5) + 0] = R.drawable.q6_1;
        image_choice[(8 * 5) + 1] = R.drawable.q6_2;
        image_choice[(8 * 5) + 2] = R.drawable.q6_3;
        image_choice[(8 * 5) + 3] = R.drawable.q6_4;
        image_choice[(8 * 5) + 4] = R.drawable.q6_5;
        image_choice[(8 * 5) + 5] = R.drawable.q6_6;
        image_choice[(8 * 5) + 6] = R.drawable.q25_7;
        image_choice[(8 * 5) + 7] = R.drawable.q25_8;

        image_choice[(8 * 6) + 0] = R.drawable.q7_1;
        image_choice[(8 * 6) + 1] = R.drawable.q7_2;
        image_choice[(8 * 6) + 2] = R.drawable.q7_3;
        image_choice[(8 * 6) + 3] = R.drawable.q7_4;
        image_choice[(8 * 6) + 4] = R.drawable.q7_5;
        image_choice[(8 * 6) + 5] = R.drawable.q7_6;
        image_choice[(8 * 6) + 6] = R.drawable.q25_7;
        image_choice[(8 * 6) + 7] = R.drawable.q25_8;

        image_choice[(8 * 7) + 0] = R.drawable.q8_1;
        image_choice[(8 * 7) + 1] = R.drawable.q8_2;
        image_choice[(8 * 7) + 2] = R.drawable.q8_3;
        image_choice[(8 * 7) + 3] = R.drawable.q8_4;
        image_choice[(8 * 7) + 4] = R.drawable.q8_5;
        image_choice[(8 * 7) + 5] = R.drawable.q8_6;
        image_choice[(8 * 7) + 6] = R.drawable.q25_7;
        image_choice[(8 * 7) + 7] = R.drawable.q25_8;

        image_choice[(8 * 8) + 0] = R.drawable.q9_1;
        image_choice[(8 * 8) + 1] = R.drawable.q9_2;
        image_choice[(8 * 8) + 2] = R.drawable.q9_3;
        image_choice[(8 * 8) + 3] = R.drawable.q9_4;
        image_choice[(8 * 8) + 4] = R.drawable.q9_5;
        image_choice[(8 * 8) + 5] = R.drawable.q9_6;
        image_choice[(8 * 8) + 6] = R.drawable.q25_7;
        image_choice[(8 * 8) + 7] = R.drawable.q25_8;

        image_choice[(8 * 9) + 0] = R.drawable.q10_1;
        image_choice[(8 * 9) + 1] = R.drawable.q10_2;
        image_choice[(8 * 9) + 2] = R.drawable.q10_3;
        image_choice[(8 * 9) + 3] = R.drawable.q10_4;
        image_choice[(8 * 9) + 4] = R.drawable.q10_5;
        image_choice[(8 * 9) + 5] = R.drawable.q10_6;
        image_choice[(8 * 9) + 6] = R.drawable.q25_7;
        image_choice[(8 * 9) + 7] = R.drawable.q25_8;

        image_choice[(8 * 10) + 0] = R.drawable.q11_1;
        image_choice[(8 * 10) + 1] = R.drawable.q11_2;
        image_choice[(8 * 10) + 2] = R.drawable.q11_3;
        image_choice[(8 * 10) + 3] = R.drawable.q11_4;
        image_choice[(8 * 10) + 4] = R.drawable.q11_5;
        image_choice[(8 * 10) + 5] = R.drawable.q11_6;
        image_choice[(8 * 10) + 6] = R.drawable.q25_7;
        image_choice[(8 * 10) + 7] = R.drawable.q25_8;

        image_choice[(8 * 11) + 0] = R.drawable.q12_1;
        image_choice[(8 * 11) + 1] = R.drawable.q12_2;
        image_choice[(8 * 11) + 2] = R.drawable.q12_3;
        image_choice[(8 * 11) + 3] = R.drawable.q12_4;
        image_choice[(8 * 11) + 4] = R.drawable.q12_5;
        image_choice[(8 * 11) + 5] = R.drawable.q12_6;
        image_choice[(8 * 11) + 6] = R.drawable.q25_7;
        image_choice[(8 * 11) + 7] = R.drawable.q25_8;

        image_choice[(8 * 12) + 0] = R.drawable.q13_1;
        image_choice[(8 * 12) + 1] = R.drawable.q13_2;
        image_choice[(8 * 12) + 2] = R.drawable.q13_3;
        image_choice[(8 * 12) + 3] = R.drawable.q13_4;
        image_choice[(8 * 12) + 4] = R.drawable.q13_5;
        image_choice[(8 * 12) + 5] = R.drawable.q13_6;
        image_choice[(8 * 12) + 6] = R.drawable.q25_7;
        image_choice[(8 * 12) + 7] = R.drawable.q25_8;

        image_choice[(8 * 13) + 0] = R.drawable.q14_1;
        image_choice[(8 * 13) + 1] = R.drawable.q14_2;
        image_choice[(8 * 13) + 2] = R.drawable.q14_3;
        image_choice[(8 * 13) + 3] = R.drawable.q14_4;
        image_choice[(8 * 13) + 4] = R.drawable.q14_5;
        image_choice[(8 * 13) + 5] = R.drawable.q14_6;
        image_choice[(8 * 13) + 6] = R.drawable.q25_7;
        image_choice[(8 * 13) + 7] = R.drawable.q25_8;

        image_choice[(8 * 14) + 0] = R.drawable.q15_1;
        image_choice[(8 * 14) + 1] = R.drawable.q15_2;
        image_choice[(8 * 14) + 2] = R.drawable.q15_3;
        image_choice[(8 * 14) + 3] = R.drawable.q15_4;
        image_choice[(8 * 14) + 4] = R.drawable.q15_5;
        image_choice[(8 * 14) + 5] = R.drawable.q15_6;
        image_choice[(8 * 14) + 6] = R.drawable.q25_7;
        image_choice[(8 * 14) + 7] = R.drawable.q25_8;

        image_choice[(8 * 15) + 0] = R.drawable.q16_1;
        image_choice[(8 * 15) + 1] = R.drawable.q16_2;
        image_choice[(8 * 15) + 2] = R.drawable.q16_3;
        image_choice[(8 * 15) + 3] = R.drawable.q16_4;
        image_choice[(8 * 15) + 4] = R.drawable.q16_5;
        image_choice[(8 * 15) + 5] = R.drawable.q16_6;
        image_choice[(8 * 15) + 6] = R.drawable.q25_7;
        image_choice[(8 * 15) + 7] = R.drawable.q25_8;

        image_choice[(8 * 16) + 0] = R.drawable.q17_1;
        image_choice[(8 * 16) + 1] = R.drawable.q17_2;
        image_choice[(8 * 16) + 2] = R.drawable.q17_3;
        image_choice[(8 * 16) + 3] = R.drawable.q17_4;
        image_choice[(8 * 16) + 4] = R.drawable.q17_5;
        image_choice[(8 * 16) + 5] = R.drawable.q17_6;
        image_choice[(8 * 16) + 6] = R.drawable.q25_7;
        image_choice[(8 * 16) + 7] = R.drawable.q25_8;

        image_choice[(8 * 17) + 0] = R.drawable.q18_1;
        image_choice[(8 * 17) + 1] = R.drawable.q18_2;
        image_choice[(8 * 17) + 2] = R.drawable.q18_3;
        image_choice[(8 * 17) + 3] = R.drawable.q18_4;
        image_choice[(8 * 17) + 4] = R.drawable.q18_5;
        image_choice[(8 * 17) + 5] = R.drawable.q18_6;
        image_choice[(8 * 17) + 6] = R.drawable.q25_7;
        image_choice[(8 * 17) + 7] = R.drawable.q25_8;

        image_choice[(8 * 18) + 0] = R.drawable.q19_1;
        image_choice[(8 * 18) + 1] = R.drawable.q19_2;
        image_choice[(8 * 18) + 2] = R.drawable.q19_3;
        image_choice[(8 * 18) + 3] = R.drawable.q19_4;
        image_choice[(8 * 18) + 4] = R.drawable.q19_5;
        image_choice[(8 * 18) + 5] = R.drawable.q19_6;
        image_choice[(8 * 18) + 6] = R.drawable.q25_7;
        image_choice[(8 * 18) + 7] = R.drawable.q25_8;

        image_choice[(8 * 19) + 0] = R.drawable.q20_1;
        image_choice[(8 * 19) + 1] = R.drawable.q20_2;
        image_choice[(8 * 19) + 2] = R.drawable.q20_3;
        image_choice[(8 * 19) + 3] = R.drawable.q20_4;
        image_choice[(8 * 19) + 4] = R.drawable.q20_5;
        image_choice[(8 * 19) + 5] = R.drawable.q20_6;
        image_choice[(8 * 19) + 6] = R.drawable.q25_7;
        image_choice[(8 * 19) + 7] = R.drawable.q25_8;

        image_choice[(8 * 20) + 0] = R.drawable.q21_1;
        image_choice[(8 * 20) + 1] = R.drawable.q21_2;
        image_choice[(8 * 20) + 2] = R.drawable.q21_3;
        image_choice[(8 * 20) + 3] = R.drawable.q21_4;
        image_choice[(8 * 20) + 4] = R.drawable.q21_5;
        image_choice[(8 * 20) + 5] = R.drawable.q21_6;
        image_choice[(8 * 20) + 6] = R.drawable.q25_7;
        image_choice[(8 * 20) + 7] = R.drawable.q25_8;

        image_choice[(8 * 21) + 0] = R.drawable.q22_1;
        image_choice[(8 * 21) + 1] = R.drawable.q22_2;
        image_choice[(8 * 21) + 2] = R.drawable.q22_3;
        image_choice[(8 * 21) + 3] = R.drawable.q22_4;
        image_choice[(8 * 21) + 4] = R.drawable.q22_5;
        image_choice[(8 * 21) + 5] = R.drawable.q22_6;
        image_choice[(8 * 21) + 6] = R.drawable.q25_7;
        image_choice[(8 * 21) + 7] = R.drawable.q25_8;

        image_choice[(8 * 22) + 0] = R.drawable.q23_1;
        image_choice[(8 * 22) + 1] = R.drawable.q23_2;
        image_choice[(8 * 22) + 2] = R.drawable.q23_3;
        image_choice[(8 * 22) + 3] = R.drawable.q23_4;
        image_choice[(8 * 22) + 4] = R.drawable.q23_5;
        image_choice[(8 * 22) + 5] = R.drawable.q23_6;
        image_choice[(8 * 22) + 6] = R.drawable.q25_7;
        image_choice[(8 * 22) + 7] = R.drawable.q25_8;

        image_choice[(8 * 23) + 0] = R.drawable.q24_1;
        image_choice[(8 * 23) + 1] = R.drawable.q24_2;
        image_choice[(8 * 23) + 2] = R.drawable.q24_3;
        image_choice[(8 * 23) + 3] = R.drawable.q24_4;
        image_choice[(8 * 23) + 4] = R.drawable.q24_5;
        image_choice[(8 * 23) + 5] = R.drawable.q24_6;
        image_choice[(8 * 23) + 6] = R.drawable.q25_7;
        image_choice[(8 * 23) + 7] = R.drawable.q25_8;

        // Row 24 (question 25) is the first row shown with eight choices. From here on, every row
        // uses its own images in slots 6 and 7.
        image_choice[(8 * 24) + 0] = R.drawable.q25_1;
        image_choice[(8 * 24) + 1] = R.drawable.q25_2;
        image_choice[(8 * 24) + 2] = R.drawable.q25_3;
        image_choice[(8 * 24) + 3] = R.drawable.q25_4;
        image_choice[(8 * 24) + 4] = R.drawable.q25_5;
        image_choice[(8 * 24) + 5] = R.drawable.q25_6;
        image_choice[(8 * 24) + 6] = R.drawable.q25_7;
        image_choice[(8 * 24) + 7] = R.drawable.q25_8;

        // Row 25 covers indices 200 to 207, and each later row moves up by eight.
        image_choice[(8 * 25) + 0] = R.drawable.q26_1;
        image_choice[(8 * 25) + 1] = R.drawable.q26_2;
        image_choice[(8 * 25) + 2] = R.drawable.q26_3;
        image_choice[(8 * 25) + 3] = R.drawable.q26_4;
        image_choice[(8 * 25) + 4] = R.drawable.q26_5;
        image_choice[(8 * 25) + 5] = R.drawable.q26_6;
        image_choice[(8 * 25) + 6] = R.drawable.q26_7;
        image_choice[(8 * 25) + 7] = R.drawable.q26_8;

        image_choice[(8 * 26) + 0] = R.drawable.q27_1;
        image_choice[(8 * 26) + 1] = R.drawable.q27_2;
        image_choice[(8 * 26) + 2] = R.drawable.q27_3;
        image_choice[(8 * 26) + 3] = R.drawable.q27_4;
        image_choice[(8 * 26) + 4] = R.drawable.q27_5;
        image_choice[(8 * 26) + 5] = R.drawable.q27_6;
        image_choice[(8 * 26) + 6] = R.drawable.q27_7;
        image_choice[(8 * 26) + 7] = R.drawable.q27_8;

        image_choice[(8 * 27) + 0] = R.drawable.q28_1;
        image_choice[(8 * 27) + 1] = R.drawable.q28_2;
        image_choice[(8 * 27) + 2] = R.drawable.q28_3;
        image_choice[(8 * 27) + 3] = R.drawable.q28_4;
        image_choice[(8 * 27) + 4] = R.drawable.q28_5;
        image_choice[(8 * 27) + 5] = R.drawable.q28_6;
        image_choice[(8 * 27) + 6] = R.drawable.q28_7;
        image_choice[(8 * 27) + 7] = R.drawable.q28_8;

        image_choice[(8 * 28) + 0] = R.drawable.q29_1;
        image_choice[(8 * 28) + 1] = R.drawable.q29_2;
        image_choice[(8 * 28) + 2] = R.drawable.q29_3;
        image_choice[(8 * 28) + 3] = R.drawable.q29_4;
        image_choice[(8 * 28) + 4] = R.drawable.q29_5;
        image_choice[(8 * 28) + 5] = R.drawable.q29_6;
        image_choice[(8 * 28) + 6] = R.drawable.q29_7;
        image_choice[(8 * 28) + 7] = R.drawable.q29_8;

        image_choice[(8 * 29) + 0] = R.drawable.q30_1;
        image_choice[(8 * 29) + 1] = R.drawable.q30_2;
        image_choice[(8 * 29) + 2] = R.drawable.q30_3;
        image_choice[(8 * 29) + 3] = R.drawable.q30_4;
        image_choice[(8 * 29) + 4] = R.drawable.q30_5;
        image_choice[(8 * 29) + 5] = R.drawable.q30_6;
        image_choice[(8 * 29) + 6] = R.drawable.q30_7;
        image_choice[(8 * 29) + 7] = R.drawable.q30_8;

        image_choice[(8 * 30) + 0] = R.drawable.q31_1;
        image_choice[(8 * 30) + 1] = R.drawable.q31_2;
        image_choice[(8 * 30) + 2] = R.drawable.q31_3;
        image_choice[(8 * 30) + 3] = R.drawable.q31_4;
        image_choice[(8 * 30) + 4] = R.drawable.q31_5;
        image_choice[(8 * 30) + 5] = R.drawable.q31_6;
        image_choice[(8 * 30) + 6] = R.drawable.q31_7;
        image_choice[(8 * 30) + 7] = R.drawable.q31_8;

        image_choice[(8 * 31) + 0] = R.drawable.q32_1;
        image_choice[(8 * 31) + 1] = R.drawable.q32_2;
        image_choice[(8 * 31) + 2] = R.drawable.q32_3;
        image_choice[(8 * 31) + 3] = R.drawable.q32_4;
        image_choice[(8 * 31) + 4] = R.drawable.q32_5;
        image_choice[(8 * 31) + 5] = R.drawable.q32_6;
        image_choice[(8 * 31) + 6] = R.drawable.q32_7;
        image_choice[(8 * 31) + 7] = R.drawable.q32_8;

        image_choice[(8 * 32) + 0] = R.drawable.q33_1;
        image_choice[(8 * 32) + 1] = R.drawable.q33_2;
        image_choice[(8 * 32) + 2] = R.drawable.q33_3;
        image_choice[(8 * 32) + 3] = R.drawable.q33_4;
        image_choice[(8 * 32) + 4] = R.drawable.q33_5;
        image_choice[(8 * 32) + 5] = R.drawable.q33_6;
        image_choice[(8 * 32) + 6] = R.drawable.q33_7;
        image_choice[(8 * 32) + 7] = R.drawable.q33_8;

        image_choice[(8 * 33) + 0] = R.drawable.q34_1;
        image_choice[(8 * 33) + 1] = R.drawable.q34_2;
        image_choice[(8 * 33) + 2] = R.drawable.q34_3;
        image_choice[(8 * 33) + 3] = R.drawable.q34_4;
        image_choice[(8 * 33) + 4] = R.drawable.q34_5;
        image_choice[(8 * 33) + 5] = R.drawable.q34_6;
        image_choice[(8 * 33) + 6] = R.drawable.q34_7;
        image_choice[(8 * 33) + 7] = R.drawable.q34_8;

        image_choice[(8 * 34) + 0] = R.drawable.q35_1;
        image_choice[(8 * 34) + 1] = R.drawable.q35_2;
        image_choice[(8 * 34) + 2] = R.drawable.q35_3;
        image_choice[(8 * 34) + 3] = R.drawable.q35_4;
        image_choice[(8 * 34) + 4] = R.drawable.q35_5;
        image_choice[(8 * 34) + 5] = R.drawable.q35_6;
        image_choice[(8 * 34) + 6] = R.drawable.q35_7;
        image_choice[(8 * 34) + 7] = R.drawable.q35_8;

        image_choice[(8 * 35) + 0] = R.drawable.q36_1;
        image_choice[(8 * 35) + 1] = R.drawable.q36_2;
        image_choice[(8 * 35) + 2] = R.drawable.q36_3;
        image_choice[(8 * 35) + 3] = R.drawable.q36_4;
        image_choice[(8 * 35) + 4] = R.drawable.q36_5;
        image_choice[(8 * 35) + 5] = R.drawable.q36_6;
        image_choice[(8 * 35) + 6] = R.drawable.q36_7;
        image_choice[(8 * 35) + 7] = R.drawable.q36_8;

        image_choice[(8 * 36) + 0] = R.drawable.q37_1;
        image_choice[(8 * 36) + 1] = R.drawable.q37_2;
        image_choice[(8 * 36) + 2] = R.drawable.q37_3;
        image_choice[(8 * 36) + 3] = R.drawable.q37_4;
        image_choice[(8 * 36) + 4] = R.drawable.q37_5;
        image_choice[(8 * 36) + 5] = R.drawable.q37_6;
        image_choice[(8 * 36) + 6] = R.drawable.q37_7;
        image_choice[(8 * 36) + 7] = R.drawable.q37_8;

        image_choice[(8 * 37) + 0] = R.drawable.q38_1;
        image_choice[(8 * 37) + 1] = R.drawable.q38_2;
        image_choice[(8 * 37) + 2] = R.drawable.q38_3;
        image_choice[(8 * 37) + 3] = R.drawable.q38_4;
        image_choice[(8 * 37) + 4] = R.drawable.q38_5;
        image_choice[(8 * 37) + 5] = R.drawable.q38_6;
        image_choice[(8 * 37) + 6] = R.drawable.q38_7;
        image_choice[(8 * 37) + 7] = R.drawable.q38_8;

        image_choice[(8 * 38) + 0] = R.drawable.q39_1;
        image_choice[(8 * 38) + 1] = R.drawable.q39_2;
        image_choice[(8 * 38) + 2] = R.drawable.q39_3;
        image_choice[(8 * 38) + 3] = R.drawable.q39_4;
        image_choice[(8 * 38) + 4] = R.drawable.q39_5;
        image_choice[(8 * 38) + 5] = R.drawable.q39_6;
        image_choice[(8 * 38) + 6] = R.drawable.q39_7;
        image_choice[(8 * 38) + 7] = R.drawable.q39_8;

        image_choice[(8 * 39) + 0] = R.drawable.q40_1;
        image_choice[(8 * 39) + 1] = R.drawable.q40_2;
        image_choice[(8 * 39) + 2] = R.drawable.q40_3;
        image_choice[(8 * 39) + 3] = R.drawable.q40_4;
        image_choice[(8 * 39) + 4] = R.drawable.q40_5;
        image_choice[(8 * 39) + 5] = R.drawable.q40_6;
        image_choice[(8 * 39) + 6] = R.drawable.q40_7;
        image_choice[(8 * 39) + 7] = R.drawable.q40_8;

        image_choice[(8 * 40) + 0] = R.drawable.q41_1;
        image_choice[(8 * 40) + 1] = R.drawable.q41_2;
        image_choice[(8 * 40) + 2] = R.drawable.q41_3;
        image_choice[(8 * 40) + 3] = R.drawable.q41_4;
        image_choice[(8 * 40) + 4] = R.drawable.q41_5;
        image_choice[(8 * 40) + 5] = R.drawable.q41_6;
        image_choice[(8 * 40) + 6] = R.drawable.q41_7;
        image_choice[(8 * 40) + 7] = R.drawable.q41_8;

        image_choice[(8 * 41) + 0] = R.drawable.q42_1;
        image_choice[(8 * 41) + 1] = R.drawable.q42_2;
        image_choice[(8 * 41) + 2] = R.drawable.q42_3;
        image_choice[(8 * 41) + 3] = R.drawable.q42_4;
        image_choice[(8 * 41) + 4] = R.drawable.q42_5;
        image_choice[(8 * 41) + 5] = R.drawable.q42_6;
        image_choice[(8 * 41) + 6] = R.drawable.q42_7;
        image_choice[(8 * 41) + 7] = R.drawable.q42_8;

        image_choice[(8 * 42) + 0] = R.drawable.q43_1;
        image_choice[(8 * 42) + 1] = R.drawable.q43_2;
        image_choice[(8 * 42) + 2] = R.drawable.q43_3;
        image_choice[(8 * 42) + 3] = R.drawable.q43_4;
        image_choice[(8 * 42) + 4] = R.drawable.q43_5;
        image_choice[(8 * 42) + 5] = R.drawable.q43_6;
        image_choice[(8 * 42) + 6] = R.drawable.q43_7;
        image_choice[(8 * 42) + 7] = R.drawable.q43_8;

        image_choice[(8 * 43) + 0] = R.drawable.q44_1;
        image_choice[(8 * 43) + 1] = R.drawable.q44_2;
        image_choice[(8 * 43) + 2] = R.drawable.q44_3;
        image_choice[(8 * 43) + 3] = R.drawable.q44_4;
        image_choice[(8 * 43) + 4] = R.drawable.q44_5;
        image_choice[(8 * 43) + 5] = R.drawable.q44_6;
        image_choice[(8 * 43) + 6] = R.drawable.q44_7;
        image_choice[(8 * 43) + 7] = R.drawable.q44_8;

        image_choice[(8 * 44) + 0] = R.drawable.q45_1;
        image_choice[(8 * 44) + 1] = R.drawable.q45_2;
        image_choice[(8 * 44) + 2] = R.drawable.q45_3;
        image_choice[(8 * 44) + 3] = R.drawable.q45_4;
        image_choice[(8 * 44) + 4] = R.drawable.q45_5;
        image_choice[(8 * 44) + 5] = R.drawable.q45_6;
        image_choice[(8 * 44) + 6] = R.drawable.q45_7;
        image_choice[(8 * 44) + 7] = R.drawable.q45_8;

        image_choice[(8 * 45) + 0] = R.drawable.q46_1;
        image_choice[(8 * 45) + 1] = R.drawable.q46_2;
        image_choice[(8 * 45) + 2] = R.drawable.q46_3;
        image_choice[(8 * 45) + 3] = R.drawable.q46_4;
        image_choice[(8 * 45) + 4] = R.drawable.q46_5;
        image_choice[(8 * 45) + 5] = R.drawable.q46_6;
        image_choice[(8 * 45) + 6] = R.drawable.q46_7;
        image_choice[(8 * 45) + 7] = R.drawable.q46_8;

        image_choice[(8 * 46) + 0] = R.drawable.q47_1;
        image_choice[(8 * 46) + 1] = R.drawable.q47_2;
        image_choice[(8 * 46) + 2] = R.drawable.q47_3;
        image_choice[(8 * 46) + 3] = R.drawable.q47_4;
        image_choice[(8 * 46) + 4] = R.drawable.q47_5;
        image_choice[(8 * 46) + 5] = R.drawable.q47_6;
        image_choice[(8 * 46) + 6] = R.drawable.q47_7;
        image_choice[(8 * 46) + 7] = R.drawable.q47_8;

        image_choice[(8 * 47) + 0] = R.drawable.q48_1;
        image_choice[(8 * 47) + 1] = R.drawable.q48_2;
        image_choice[(8 * 47) + 2] = R.drawable.q48_3;
        image_choice[(8 * 47) + 3] = R.drawable.q48_4;
        image_choice[(8 * 47) + 4] = R.drawable.q48_5;
        image_choice[(8 * 47) + 5] = R.drawable.q48_6;
        image_choice[(8 * 47) + 6] = R.drawable.q48_7;
        image_choice[(8 * 47) + 7] = R.drawable.q48_8;

        image_choice[(8 * 48) + 0] = R.drawable.q49_1;
        image_choice[(8 * 48) + 1] = R.drawable.q49_2;
        image_choice[(8 * 48) + 2] = R.drawable.q49_3;
        image_choice[(8 * 48) + 3] = R.drawable.q49_4;
        image_choice[(8 * 48) + 4] = R.drawable.q49_5;
        image_choice[(8 * 48) + 5] = R.drawable.q49_6;
        image_choice[(8 * 48) + 6] = R.drawable.q49_7;
        image_choice[(8 * 48) + 7] = R.drawable.q49_8;

        image_choice[(8 * 49) + 0] = R.drawable.q50_1;
        image_choice[(8 * 49) + 1] = R.drawable.q50_2;
        image_choice[(8 * 49) + 2] = R.drawable.q50_3;
        image_choice[(8 * 49) + 3] = R.drawable.q50_4;
        image_choice[(8 * 49) + 4] = R.drawable.q50_5;
        image_choice[(8 * 49) + 5] = R.drawable.q50_6;
        image_choice[(8 * 49) + 6] = R.drawable.q50_7;
        image_choice[(8 * 49) + 7] = R.drawable.q50_8;

        image_choice[(8 * 50) + 0] = R.drawable.q51_1;
        image_choice[(8 * 50) + 1] = R.drawable.q51_2;
        image_choice[(8 * 50) + 2] = R.drawable.q51_3;
        image_choice[(8 * 50) + 3] = R.drawable.q51_4;
        image_choice[(8 * 50) + 4] = R.drawable.q51_5;
        image_choice[(8 * 50) + 5] = R.drawable.q51_6;
        image_choice[(8 * 50) + 6] = R.drawable.q51_7;
        image_choice[(8 * 50) + 7] = R.drawable.q51_8;

        image_choice[(8 * 51) + 0] = R.drawable.q52_1;
        image_choice[(8 * 51) + 1] = R.drawable.q52_2;
        image_choice[(8 * 51) + 2] = R.drawable.q52_3;
        image_choice[(8 * 51) + 3] = R.drawable.q52_4;
        image_choice[(8 * 51) + 4] = R.drawable.q52_5;
        image_choice[(8 * 51) + 5] = R.drawable.q52_6;
        image_choice[(8 * 51) + 6] = R.drawable.q52_7;
        image_choice[(8 * 51) + 7] = R.drawable.q52_8;

        image_choice[(8 * 52) + 0] = R.drawable.q53_1;
        image_choice[(8 * 52) + 1] = R.drawable.q53_2;
        image_choice[(8 * 52) + 2] = R.drawable.q53_3;
        image_choice[(8 * 52) + 3] = R.drawable.q53_4;
        image_choice[(8 * 52) + 4] = R.drawable.q53_5;
        image_choice[(8 * 52) + 5] = R.drawable.q53_6;
        image_choice[(8 * 52) + 6] = R.drawable.q53_7;
        image_choice[(8 * 52) + 7] = R.drawable.q53_8;

        image_choice[(8 * 53) + 0] = R.drawable.q54_1;
        image_choice[(8 * 53) + 1] = R.drawable.q54_2;
        image_choice[(8 * 53) + 2] = R.drawable.q54_3;
        image_choice[(8 * 53) + 3] = R.drawable.q54_4;
        image_choice[(8 * 53) + 4] = R.drawable.q54_5;
        image_choice[(8 * 53) + 5] = R.drawable.q54_6;
        image_choice[(8 * 53) + 6] = R.drawable.q54_7;
        image_choice[(8 * 53) + 7] = R.drawable.q54_8;

        image_choice[(8 * 54) + 0] = R.drawable.q55_1;
        image_choice[(8 * 54) + 1] = R.drawable.q55_2;
        image_choice[(8 * 54) + 2] = R.drawable.q55_3;
        image_choice[(8 * 54) + 3] = R.drawable.q55_4;
        image_choice[(8 * 54) + 4] = R.drawable.q55_5;
        image_choice[(8 * 54) + 5] = R.drawable.q55_6;
        image_choice[(8 * 54) + 6] = R.drawable.q55_7;
        image_choice[(8 * 54) + 7] = R.drawable.q55_8;

        image_choice[(8 * 55) + 0] = R.drawable.q56_1;
        image_choice[(8 * 55) + 1] = R.drawable.q56_2;
        image_choice[(8 * 55) + 2] = R.drawable.q56_3;
        image_choice[(8 * 55) + 3] = R.drawable.q56_4;
        image_choice[(8 * 55) + 4] = R.drawable.q56_5;
        image_choice[(8 * 55) + 5] = R.drawable.q56_6;
        image_choice[(8 * 55) + 6] = R.drawable.q56_7;
        image_choice[(8 * 55) + 7] = R.drawable.q56_8;

        image_choice[(8 * 56) + 0] = R.drawable.q57_1;
        image_choice[(8 * 56) + 1] = R.drawable.q57_2;
        image_choice[(8 * 56) + 2] = R.drawable.q57_3;
        image_choice[(8 * 56) + 3] = R.drawable.q57_4;
        image_choice[(8 * 56) + 4] = R.drawable.q57_5;
        image_choice[(8 * 56) + 5] = R.drawable.q57_6;
        image_choice[(8 * 56) + 6] = R.drawable.q57_7;
        image_choice[(8 * 56) + 7] = R.drawable.q57_8;

        image_choice[(8 * 57) + 0] = R.drawable.q58_1;
        image_choice[(8 * 57) + 1] = R.drawable.q58_2;
        image_choice[(8 * 57) + 2] = R.drawable.q58_3;
        image_choice[(8 * 57) + 3] = R.drawable.q58_4;
        image_choice[(8 * 57) + 4] = R.drawable.q58_5;
        image_choice[(8 * 57) + 5] = R.drawable.q58_6;
        image_choice[(8 * 57) + 6] = R.drawable.q58_7;
        image_choice[(8 * 57) + 7] = R.drawable.q58_8;

        image_choice[(8 * 58) + 0] = R.drawable.q59_1;
        image_choice[(8 * 58) + 1] = R.drawable.q59_2;
        image_choice[(8 * 58) + 2] = R.drawable.q59_3;
        image_choice[(8 * 58) + 3] = R.drawable.q59_4;
        image_choice[(8 * 58) + 4] = R.drawable.q59_5;
        image_choice[(8 * 58) + 5] = R.drawable.q59_6;
        image_choice[(8 * 58) + 6] = R.drawable.q59_7;
        image_choice[(8 * 58) + 7] = R.drawable.q59_8;

        // Row 59 covers indices 472 to 479, the last entries of the 480-entry table.
        image_choice[(8 * 59) + 0] = R.drawable.q60_1;
        image_choice[(8 * 59) + 1] = R.drawable.q60_2;
        image_choice[(8 * 59) + 2] = R.drawable.q60_3;
        image_choice[(8 * 59) + 3] = R.drawable.q60_4;
        image_choice[(8 * 59) + 4] = R.drawable.q60_5;
        image_choice[(8 * 59) + 5] = R.drawable.q60_6;
        image_choice[(8 * 59) + 6] = R.drawable.q60_7;
        image_choice[(8 * 59) + 7] = R.drawable.q60_8;


    }

    /**
     * On the first question, back closes the screen without writing anything. Later, it asks with
     * a dialog whether to keep the progress, and both answers write zeros and open MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (stage == 0)
            finish();
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The positive and negative buttons differ only in the first key they overwrite with
            // 0.
            builder.setMessage("\u0622\u0632\u0645\u0648\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u0648\u062f\u061f")
                    .setPositiveButton("\u0628\u0644\u0647", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive branch shows the same Toast as the save button before
                            // leaving.
                            Toast.makeText(getApplicationContext(), "\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u062f\u0627\u0645\u0647\u0654 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u062f\u0631 \u0642\u0633\u0645\u062a \u0622\u0632\u0645\u0648\u0646\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0646\u0628\u0627\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();

                            // Keeps every answer given so far and writes "0" under the keys stage
                            // + 1 through 61. For example, on index 10 the keys "11" to "61"
                            // become "0".
                            for (int i = stage; i < 61; i++) {
                                saveAnswers(0, i + 1);
                            }
                            final Intent resultIntent = new Intent(RavanGame.this, MainActivity.class);
                            startActivity(resultIntent);
                            finish();
                        }
                    })
                    .setNegativeButton("\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Starts from qu instead of stage, so the answers given since this
                            // screen opened are also overwritten. Only those stored before the
                            // starting index survive. For example, with qu 5 and stage 12, the
                            // keys "6" to "61" become "0". With qu 0, every key from "1" up
                            // becomes "0".
                            for (int i = qu; i < 61; i++) {
                                saveAnswers(0, i + 1);
                            }
                            final Intent resultIntent = new Intent(RavanGame.this, MainActivity.class);
                            startActivity(resultIntent);
                            finish();
                        }
                    });


            builder.show();

        }


    }

    /**
     * Saves the index on screen under "current" so that a recreated screen reopens the same
     * question. The "qu" extra still comes from the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current", stage);
    }
}
