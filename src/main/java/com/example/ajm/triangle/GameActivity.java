/*
 * Runs a three-disk, three-mile puzzle test: a rules popup at stage -1, a guided practice round at
 * stage 0, then twelve timed stages in which each start layout is played twice, and finally it
 * stores scores and opens GettingNameActivity. A move takes two clicks. A disk click selects a
 * disk through Disk.goToProcess. A mile click then asks GameLawHelper for the lowest legal slot,
 * updates both the Disk and the helper, and opens the popup once the helper reports the target
 * reached. Positions are two-digit codes: the tens digit is the mile tag 1 to 3 and the ones digit
 * is the slot on that mile. The popup button is the only path forward: it advances stage, lets
 * goToNewLevel rebuild the disks and target, and restarts the 60-second counter, while the scoring
 * fields keep accumulating until gameFinish saves them.
 */
package com.example.ajm.triangle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ajm.triangle.model.Disk;
import com.example.ajm.triangle.model.GameLawHelper;
import com.example.ajm.triangle.model.Payeh;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.Timer;

/**
 * All state lives in instance fields: goToNewLevel replaces positions and targets at each stage,
 * while the scoring counters keep growing until the game ends.
 */
public class GameActivity extends AppCompatActivity {


    Payeh ans;
    /**
     * Game-model disks, rebuilt by goToNewLevel at every stage from 0 on; they stay null during
     * the rules popup, so no disk click may reach the handlers before stage 0 is built.
     */
    Disk smallDisk;
    Disk medDisk;
    Disk bigDisk;
    /**
     * Holds the legality checks, its own copy of the positions and the level target; rebuilt from
     * the disks' start positions in goToNewLevel and updated through setNewPositions after every
     * executed move.
     */
    GameLawHelper gameLawHelper;
    ImageView sDisk;
    ImageView mDisk;
    ImageView bDisk;

    ImageView mile1;//ommodi
    ImageView mile2; //ofoghi
    ImageView mile3;//ghotri
    /**
     * Disk sizes, used both as view tags and as the selection values the mile handlers switch on.
     */
    final int BIG  = 3;
    final int MED = 2;
    final int SMALL = 1;
    private Button popUpBtn;
    private TextView popUp_tv;
    LayoutInflater inflater;
    private PopupWindow popupWindow;
    /**
     * Ticks of the current counter at 100 ms each, so 600 ticks correspond to a full bar.
     */
    int tickCount;
    private ConstraintLayout constraintLayout;
    String popText;
    ImageView popImage;

    /**
     * Recreated for each stage by startCounterTimer and cancelled when that stage's popup opens.
     */
    CountDownTimer countDownTimer;
    Timer timer;
    ImageView targetImage;
    Button start;
    /**
     * Executed moves in the current stage; compared with minimumMovement when the popup opens and
     * zeroed when its button is pressed.
     */
    int overAllStageMovement;
    View customView;
    Handler handler;
    String popButton;
    /**
     * Stage index: -1 is the rules popup, 0 is practice, 1 to 12 are timed stages in pairs with
     * identical setups, and 13 triggers gameFinish.
     */
    int stage;
    /**
     * Stages solved in exactly minimumMovement moves; only stages 5 to 12 can add to it, because
     * minimumMovement is -1 before then.
     */
    int numberOfMinimumMovement;
    ProgressBar timer_pro;
    /**
     * Milliseconds elapsed on the current counter, refreshed at each tick; the time sums use it
     * when the counter has not run out.
     */
    int currentTime;
    /**
     * Hidden until the counter runs out, then counts the overtime that the time sums add on top of
     * the counter's 60 seconds.
     */
    Chronometer chronometer;
    /**
     * Timed stages whose counter ran out before the target was reached; stored as undoneStages and
     * subtracted from 12.
     */
    int numberOfUndoneStages;
    /**
     * Illegal selections and placements, counted through incrementWrongFlag.
     */
    int wrongDiskOrMile;
    /**
     * Seconds spent on every stage from practice on, summed in showPopUpWindow.
     */
    int overAllTime;
    /**
     * Cleared at the start of stages 5 to 12; the first legal disk selection sets it back to true
     * and adds that stage's first-move time.
     */
    boolean isFirstMoveTaken;
    /**
     * Moves that return a disk to a former position, as counted by checkFormerFlag.
     */
    int formerPositionFlag;
    int fullAlpha;//transparency of a widget on the screen
    MediaPlayer mp;
    int tamrini;//current step of the practice part
    /**
     * Seconds before the first disk selection, summed over stages 5 to 12; gameFinish divides the
     * total by 8 for the mean.
     */
    float overAllTimeOfFirstMove;
    /**
     * Set when the counter runs out. It selects the 60-plus-chronometer formula in the time sums,
     * and showPopUpWindow clears it.
     */
    boolean isCounterFinished;
    /**
     * Optimal move count for the current stage, set from stage 5 on; the initial -1 can never
     * equal overAllStageMovement.
     */
    int minimumMovement;
    /**
     * One Toast reused for every wrong move, so repeated errors do not each create a new instance.
     */
    Toast toast;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Binds views, tags, counters and click handlers, then opens the rules popup; the disk models
     * are created later, when the popup button starts practice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onStart();
        toast = Toast.makeText(this,"", Toast.LENGTH_SHORT);
        // Sound that incrementWrongFlag plays on each wrong move.
        mp = MediaPlayer.create(GameActivity.this, R.raw.attempt);
        setContentView(R.layout.activity_game);
        // Mile tags 1 to 3 supply the tens digit of position codes; mile2 holds the view with id
        // mile3 and mile3 the view with id mile2, and the practice hints target those ids to
        // match.
        mile1 = findViewById(R.id.mile1);
        mile1.setTag(1);//mile number
        mile2 = findViewById(R.id.mile3);
        mile2.setTag(2);
        mile3 = findViewById(R.id.mile2);
        mile3.setTag(3);
        // Disk tags hold the size constants BIG, MED and SMALL.
        bDisk = findViewById(R.id.big);
        bDisk.setTag(BIG);//disk size
        mDisk = findViewById(R.id.med);
        mDisk.setTag(MED);
        sDisk = findViewById(R.id.small);
        sDisk.setTag(SMALL);
        popImage = findViewById(R.id.popImage);
        targetImage = findViewById(R.id.target);
        chronometer = findViewById(R.id.chronometer2);
        chronometer.setVisibility(View.GONE);
        currentTime = 0;
        overAllTime = 0;
        isFirstMoveTaken = true;
        // Reads the layout's own alpha so dimmed widgets can be restored to exactly their original
        // opacity.
        fullAlpha = mile1.getImageAlpha();
        tamrini = 1;
        overAllTimeOfFirstMove = 0;
        tickCount = 0;
        isCounterFinished = false;
        timer_pro = (ProgressBar)findViewById(R.id.timer_pro);
        // -1 keeps the minimum-move count from growing until stage 5 sets a real minimum.
        minimumMovement = -1;
        numberOfMinimumMovement = 0;
        overAllStageMovement = 0;
        numberOfUndoneStages = 0;
        timer_pro.getProgressDrawable().setColorFilter(Color.parseColor("#84f675"), PorterDuff.Mode.SRC_IN);

        // -1 marks the rules popup; pressing its button advances the stage to 0 for practice.
        stage = -1;
        constraintLayout = findViewById(R.id.activity_game);
        // The small disk is the one widget this call leaves enabled, but the popup's touch block
        // keeps its click away while smallDisk is still null.
        goToNewLevel(-1);//shows the rules popup

        formerPositionFlag = 0;
        wrongDiskOrMile = 0;


////////////small disk onClick//////////////////////

        sDisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During practice, small-disk clicks drive the first and last guided steps before
                // the selection itself happens.
                if (stage == 0)
                    tamriniPlay(tamrini);
                // Acts only when no disk is selected; unlike the medium and big disks, the small
                // disk is selected without a legality check.
                if (smallDisk.getIsAnyDiskOnProcess() == 0) {
                    // Records the first-move time once per stage, and only in stages 5 to 12,
                    // where goToNewLevel clears isFirstMoveTaken.
                    if(!isFirstMoveTaken){
                        isFirstMoveTaken = true;
                        if(isCounterFinished){//the counter ran out: its 60 seconds plus the chronometer time
                            overAllTimeOfFirstMove += 60;
                            long elapcedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                            // Integer seconds: 7,800 ms of overtime adds 7, so together with the
                            // counter's 60 the stage contributes 67.
                            overAllTimeOfFirstMove += elapcedMillis / 1000;
                            Log.i("BBBB TimeFirst...", "this Stage = " + String.valueOf(60 + elapcedMillis / 1000) + "\noverall Fisrt time = " + String.valueOf(overAllTimeOfFirstMove));

                        }
                        else{
                            // currentTime holds milliseconds from the last tick; 17,500 becomes 17
                            // through integer division.
                            overAllTimeOfFirstMove += (currentTime / 1000);
                            Log.i("BBBB TimeFirst...", "this Stage = " + String.valueOf(currentTime / 1000) + "\noverall Fisrt time = " + String.valueOf(overAllTimeOfFirstMove));

                        }

                    }
                    // The mile handlers then act on whichever disk getIsAnyDiskOnProcess reports.
                    smallDisk.goToProcess();
                }
            }
        });
////////////med disk onClick//////////////////////
        mDisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second selection while a disk is already chosen is ignored and not counted as
                // wrong.
                if (smallDisk.getIsAnyDiskOnProcess() != 0)
                    return;
                // Selecting a disk that the helper rejects at its current position counts as a
                // wrong move, and goToProcess is not called.
                if (!gameLawHelper.isGoingToProcessLegal(MED, medDisk.getPosition())) {
                    wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                }
                else {
                    // First-move time is taken only on a legal selection, so illegal attempts do
                    // not stop the timing.
                    if(!isFirstMoveTaken){
                        isFirstMoveTaken = true;
                        if(isCounterFinished){//the counter ran out: its 60 seconds plus the chronometer time
                            isFirstMoveTaken = true;
                            overAllTimeOfFirstMove += 60;
                            long elapcedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                            overAllTimeOfFirstMove += elapcedMillis / 1000;
                            Log.i("BBBB TimeFirst...", "this Stage = " + String.valueOf(60 + elapcedMillis / 1000) + "\noverall Fisrt time = " + String.valueOf(overAllTimeOfFirstMove));

                        }
                        else{
                            overAllTimeOfFirstMove += (currentTime / 1000);
                            Log.i("BBBB TimeFirst...", "this Stage = " + String.valueOf(currentTime / 1000) + "\noverall Fisrt time = " + String.valueOf(overAllTimeOfFirstMove));
                        }

                    }
                    medDisk.goToProcess();
                }
            }
        });
////////////big disk onClick//////////////////////

        bDisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Practice step 3 runs on this click even when the checks below then ignore it.
                if(stage == 0)
                    tamriniPlay(tamrini);
                if (smallDisk.getIsAnyDiskOnProcess() != 0)
                    return;
                // Same rule as for the medium disk: an illegal selection is counted and nothing is
                // selected.
                if (!gameLawHelper.isGoingToProcessLegal(BIG, bigDisk.getPosition())) {
                    wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);

                }
                else{
                    if(!isFirstMoveTaken){
                        isFirstMoveTaken = true;
                        if(isCounterFinished){//the counter ran out: its 60 seconds plus the chronometer time
                            overAllTimeOfFirstMove += 60;
                            long elapcedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                            overAllTimeOfFirstMove += elapcedMillis / 1000;
                        }
                        else{
                            overAllTimeOfFirstMove += (currentTime / 1000);
                        }

                    }
                    bigDisk.goToProcess();
                }

            }
        });
////////////mile 1 onClick//////////////////////

        mile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection value decides which disk moves; 0 matches no case, so a mile click
                // with no disk selected does nothing.
                switch (bigDisk.getIsAnyDiskOnProcess()) {
                    case SMALL://if small disk is selected
                        // Slots are tried from the bottom up, 11 and then 12, and the first legal
                        // one is used.
                        if (gameLawHelper.isNewPositionLegal(SMALL, 11))//small disk can moved legally
                        {
                            // Must run before setNewPosition, because checkFormerFlag compares the
                            // destination with the disk's still-current position.
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 11); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(11);//11 = postion 1 in mile 1
                            // The helper keeps its own copy of the positions, so every move must
                            // reach it for later legality and finish checks.
                            gameLawHelper.setNewPositions(SMALL, 11);
                            // Reaching the target opens the popup with the button and body texts
                            // that goToNewLevel stored for this stage.
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else if (gameLawHelper.isNewPositionLegal(SMALL, 12)) {//small disk can moved legally
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 12); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(12);
                            gameLawHelper.setNewPositions(SMALL, 12);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            // Slot 13 is taken without a legality check, so dropping the small
                            // disk on this mile never raises the wrong counter.
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 13); //counts moves back to a former position
                            smallDisk.setNewPosition(13);
                            overAllStageMovement++;
                            gameLawHelper.setNewPositions(SMALL, 13);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }
                        }
                        break;
                    case MED://if med disk is selected
                        // The medium disk can land only in slot 11 or 12.
                        if (gameLawHelper.isNewPositionLegal(MED, 11))//med disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, medDisk, 11); //counts moves back to a former position
                            overAllStageMovement++;
                            medDisk.setNewPosition(11);//11 = postion 1 in mile 1
                            gameLawHelper.setNewPositions(MED, 11);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else if (gameLawHelper.isNewPositionLegal(MED, 12)) {//med disk can moved legally
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, medDisk, 12); //counts moves back to a former position
                            overAllStageMovement++;
                            medDisk.setNewPosition(12);
                            gameLawHelper.setNewPositions(MED, 12);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            // Neither slot is legal, so the drop counts as wrong and no position
                            // changes.
                            wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                        }
                        break;
                    case BIG://if big disk is selected

                        // Practice step 4 runs when the big disk is dropped here and re-enables
                        // the small disk for the last practice move.
                        if(stage == 0)
                            tamriniPlay(tamrini);
                        // The big disk can land only in slot 11, the bottom of the mile.
                        if (gameLawHelper.isNewPositionLegal(BIG, 11))//big disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, bigDisk, 11); //counts moves back to a former position
                            bigDisk.setNewPosition(11);//11 = postion 1 in mile 1
                            gameLawHelper.setNewPositions(BIG, 11);
                            overAllStageMovement++;
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                        }
                        break;
                }
            }
        });
////////////mile 2 onClick//////////////////////

        mile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as mile 1, using position codes 21 to 23.
                switch (bigDisk.getIsAnyDiskOnProcess()) {
                    case SMALL://if small disk is selected
                        // Practice step 2 runs when the small disk is dropped here, which
                        // completes the first practice move.
                        if(stage == 0)
                            tamriniPlay(tamrini);
                        if (gameLawHelper.isNewPositionLegal(SMALL, 21))//small disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 21); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(21);//21 = postion 1 in mile 2
                            gameLawHelper.setNewPositions(SMALL, 21);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else if (gameLawHelper.isNewPositionLegal(SMALL, 22)) {//small disk can moved legally
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 22); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(22);
                            gameLawHelper.setNewPositions(SMALL, 22);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            // As on mile 1, the third slot is taken without a legality check.
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 23); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(23);
                            gameLawHelper.setNewPositions(SMALL, 23);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }
                        }
                        break;
                    case MED://if med disk is selected

                        if (gameLawHelper.isNewPositionLegal(MED, 21))//med disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, medDisk, 21); //counts moves back to a former position
                            overAllStageMovement++;
                            medDisk.setNewPosition(21);//21 = postion 1 in mile 2
                            gameLawHelper.setNewPositions(MED, 21);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else if (gameLawHelper.isNewPositionLegal(MED, 22)) {//med disk can moved legally
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, medDisk, 22); //counts moves back to a former position
                            overAllStageMovement++;
                            medDisk.setNewPosition(22);
                            gameLawHelper.setNewPositions(MED, 22);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            // A medium disk for which neither 21 nor 22 is legal counts as wrong.
                            wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                        }
                        break;
                    case BIG://if big disk is selected

                        // The big disk can land only in the bottom slot, 21.
                        if (gameLawHelper.isNewPositionLegal(BIG, 21))//big disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, bigDisk, 21); //counts moves back to a former position
                            overAllStageMovement++;
                            bigDisk.setNewPosition(21);//21 = postion 1 in mile 2
                            gameLawHelper.setNewPositions(BIG, 21);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                        }

                }
            }
        });
////////////mile 3 onClick//////////////////////

        mile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again, with codes 31 to 33; no practice step is tied to this mile.
                switch (bigDisk.getIsAnyDiskOnProcess()) {
                    case SMALL://if small disk is selected

                        if (gameLawHelper.isNewPositionLegal(SMALL, 31))//small disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 31); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(31);//31 = postion 1 in mile 3
                            gameLawHelper.setNewPositions(SMALL, 31);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else if (gameLawHelper.isNewPositionLegal(SMALL, 32)) {//small disk can moved legally
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 32); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(32);
                            gameLawHelper.setNewPositions(SMALL, 32);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            // Slot 33 is the unchecked fallback for the small disk.
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, smallDisk, 33); //counts moves back to a former position
                            overAllStageMovement++;
                            smallDisk.setNewPosition(33);
                            gameLawHelper.setNewPositions(SMALL, 33);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }
                        }
                        break;
                    case MED://if med disk is selected
                        if (gameLawHelper.isNewPositionLegal(MED, 31))//med disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, medDisk, 31); //counts moves back to a former position
                            overAllStageMovement++;
                            medDisk.setNewPosition(31);//31 = postion 1 in mile 3
                            gameLawHelper.setNewPositions(MED, 31);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else if (gameLawHelper.isNewPositionLegal(MED, 32)) {//med disk can moved legally
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, medDisk, 32); //counts moves back to a former position
                            overAllStageMovement++;
                            medDisk.setNewPosition(32);
                            gameLawHelper.setNewPositions(MED, 32);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            // A medium disk for which neither 31 nor 32 is legal counts as wrong.
                            wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                        }
                        break;
                    case BIG://if big disk is selected
                        // The big disk can land only in slot 31.
                        if (gameLawHelper.isNewPositionLegal(BIG, 31))//big disk can moved legally
                        {
                            formerPositionFlag = checkFormerFlag(formerPositionFlag, bigDisk, 31); //counts moves back to a former position
                            overAllStageMovement++;
                            bigDisk.setNewPosition(31);//31 = postion 1 in mile 3
                            gameLawHelper.setNewPositions(BIG, 31);
                            if (gameLawHelper.isLevelFinished()) {
                                showPopUpWindow(popButton, popText);
                            }

                        } else {
                            wrongDiskOrMile = incrementWrongFlag(wrongDiskOrMile);
                        }
                        break;
                }
            }
        });

    }//end onCreate

    //guided steps of the practice part
    private void tamriniPlay(int step){

        // Practice starts with big at 31, medium at 21 and small at 32, with target codes 11, 21
        // and 12: small goes onto mile2, big to mile1, then small to mile1. Each step dims and
        // disables everything except the next widget to tap.
        switch (step) {
            case 1://///////Step 1////////////
                // Posted to run 200 ms later, so the hint appears after the current click has
                // finished its own handling.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // R.id.mile3 is the view held in mile2, the mile this step makes
                        // clickable.
                        new ShowcaseView.Builder(GameActivity.this)
                                .setTarget(new ViewTarget(findViewById(R.id.mile3)))
                                .setContentTitle("")
                                .setContentText("برای جایگذاری دیسک\u200cها، بر روی میله\u200cی مقصد کلیک کنید!")
                                .hideOnTouchOutside()
                                .blockAllTouches().build();
                    }
                }, 200);

                // Step 1 follows the first small-disk click: mile2 becomes clickable as the drop
                // target, and the small disk is dimmed and disabled.
                mile2.setImageAlpha(fullAlpha);
                sDisk.setImageAlpha(50);//transparent for user
                sDisk.setEnabled(false);//can not click on it
                mile2.setEnabled(true);//can click on....
                tamrini++;//next step
                break;

            // Step 2 follows the drop on mile2: the target frame is pointed out, and the big disk
            // becomes the only clickable disk.
            case 2:////////////Step 2////////////
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ShowcaseView.Builder(GameActivity.this)
                                .setTarget(new ViewTarget(findViewById(R.id.target)))
                                .setContentTitle("")
                                .setContentText("در این قاب، می\u200cتوانید هدف نهایی هر مرحله را مشاهده کنید.")
                                .hideOnTouchOutside()
                                .blockAllTouches().build();
                    }
                }, 200);

                mile2.setImageAlpha(50);//transparent for user
                sDisk.setEnabled(false);//can not click on it
                mile2.setEnabled(false);//can not click on it
                bDisk.setImageAlpha(fullAlpha);//fully visible again
                bDisk.setEnabled(true);
                tamrini++;
                break;

            // Step 3 follows the big-disk click: mile1 becomes the drop target and the big disk is
            // locked.
            case 3:////////////Step  3////////////
                mile1.setEnabled(true);//can click on....
                mile1.setImageAlpha(fullAlpha);//fully visible again
                bDisk.setImageAlpha(50);//transparent for user
                bDisk.setEnabled(false);
                tamrini++;
                break;

            // Step 4 follows the big disk's drop on mile1: the small disk becomes clickable again.
            case 4:////////////Step 4////////////
                mile1.setEnabled(false);
                mile1.setImageAlpha(50);
                sDisk.setImageAlpha(fullAlpha);
                sDisk.setEnabled(true);
                tamrini++;
                break;
            // Step 5 follows that small-disk click and leaves tamrini at 5, so any later call
            // during practice repeats this step; dropping on mile1 then reaches the practice
            // target.
            case 5:////////////Step 5////////////
                mile1.setImageAlpha(fullAlpha);
                sDisk.setEnabled(false);
                mile1.setEnabled(true);
                sDisk.setImageAlpha(50);//transparent for user
                break;
        }
    }
    /**
     * Starts the 60-second stage counter; the popup button calls it for every stage from practice
     * on.
     */
    private void startCounterTimer() {

        // Reset so that each stage's bar starts from empty.
        tickCount = 0;
        // Runs 60,000 ms with a tick every 100 ms.
        countDownTimer = new CountDownTimer(60000, 100) {
            //first parameter is millisInFuture and second is countDownInterval
            public void onTick(long millisUntilFinished) {
                tickCount++;
                // Elapsed milliseconds: with 42,500 left this gives 17,500.
                currentTime = (60000 - (int) millisUntilFinished);//elapsed time of the stage in milliseconds
                // Multiplying before dividing keeps integer precision: tick 300 gives 300 * 100 /
                // 600 = 50 percent.
                timer_pro.setProgress(tickCount * 100 / 600);//(tickCount / 600) * 100
            }

            public void onFinish() {
                tickCount++;
                // Makes the time sums switch to 60 seconds plus chronometer overtime for this
                // stage.
                isCounterFinished = true;
                // Counts each of the 12 timed stages whose counter runs out; practice stage 0 is
                // not one of them.
                if(stage > 0)
                    numberOfUndoneStages++;
                // Overtime begins counting now, from the moment the counter ran out.
                showChronometer();//shows the time spent after the counter ran out
                // Forces a full bar, since the tick count alone may stop short of 600.
                timer_pro.setProgress(100);
                tickCount = 0;
            }
        };
        countDownTimer.start();

    }
    private void showChronometer(){
        chronometer.setVisibility(View.VISIBLE);
        // The base is set to now, so elapsed time read later is overtime beyond the counter's 60
        // seconds.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }
    private void stopChronometer(){
        // Called as each new stage starts; the base is reset only when the next run-out calls
        // showChronometer.
        chronometer.stop();
        chronometer.setVisibility(View.GONE);
    }
    /**
     * Ends a stage: scores the move count, adds the stage time, blocks screen touches and shows a
     * popup whose button starts the next stage.
     */
    private void showPopUpWindow(String popBtn, String popTxt) {

        // Compared before the button handler zeroes the move count; for example, stage 7 (minimum
        // 5) solved in 5 moves adds one.
        if(minimumMovement == overAllStageMovement)
            numberOfMinimumMovement++;//the stage was solved with the minimum number of moves
        // Blocks touches on the activity window so no disk or mile click runs while the popup is
        // up; the popup has its own window, so its button still works.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // Disables screen touch,
        // No counter exists before practice, so countDownTimer is still null for the rules popup,
        // and no time is added.
        if(stage != -1){
            countDownTimer.cancel();
            chronometer.stop();
            // For example, 12 s of overtime adds 60 + 12 = 72.
            if(isCounterFinished){//the counter ran out: its 60 seconds plus the chronometer time
                overAllTime += 60;
                long elapcedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
                overAllTime += elapcedMillis / 1000;
            }
            else{
                // Adds the truncated seconds recorded at the last tick.
                overAllTime += (currentTime / 1000);
            }
        }
        // Cleared so the next stage starts in the case where the counter has not run out.
        isCounterFinished = false;
        timer_pro.setEnabled(false);//user can not click on ProgressBar
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, since the PopupWindow becomes its container.
        final View popView = inflater.inflate(R.layout.popup_layout, null);

// create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popView, width, height);
        // setElevation is available only from API 21.
        if(Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(5.0f);
        }
        Button popUpBtn = (Button) popView.findViewById(R.id.popUpBtn);
        TextView popUp_tv = (TextView) popView.findViewById(R.id.popUP_tv);
        popUpBtn.setText(popBtn);//change button text
        popUp_tv.setText(popTxt);//change TextView text

// set a click listener for the popup window close button
        popUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close the popup window
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);//enables screen tocuh
                // Closing the rules popup dims every widget except the small disk and points at
                // it, so the next small-disk click starts practice step 1.
                if(stage == -1){
                    mDisk.setImageAlpha(50);
                    bDisk.setImageAlpha(50);
                    mile1.setImageAlpha(50);
                    mile2.setImageAlpha(50);
                    mile3.setImageAlpha(50);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new ShowcaseView.Builder(GameActivity.this)
                                    .setTarget(new ViewTarget(findViewById(R.id.small)))
                                    .setContentTitle("")
                                    .setContentText("برای حرکت دادن دیسک\u200c ها، روی آن کلیک کنید!")
                                    .hideOnTouchOutside()
                                    .blockAllTouches().build();
                        }
                    }, 200);
                }
                //first stage is 1
                if(stage == 0 ) {
                    // Closing the practice-end popup restores all six widgets that the guided
                    // steps had dimmed or disabled.
                    mDisk.setImageAlpha(fullAlpha);
                    mDisk.setEnabled(true);
                    sDisk.setImageAlpha(fullAlpha);
                    sDisk.setEnabled(true);
                    bDisk.setImageAlpha(fullAlpha);
                    bDisk.setEnabled(true);
                    mile1.setImageAlpha(fullAlpha);
                    mile1.setEnabled(true);
                    mile2.setImageAlpha(fullAlpha);
                    mile2.setEnabled(true);
                    mile3.setImageAlpha(fullAlpha);
                    mile3.setEnabled(true);
                }
                // Order matters: stage advances first, goToNewLevel builds that stage (or ends the
                // game at 13), then a fresh counter starts and any overtime chronometer is hidden.
                stage++;
                popupWindow.dismiss();
                goToNewLevel(stage);
                startCounterTimer();
                stopChronometer();
                timer_pro.setEnabled(true);//can click on progressBar
                timer_pro.setProgress(0);//zeroize again!
                // Zeroed only after the comparison in showPopUpWindow has already used it.
                overAllStageMovement = 0;//zeroize again
            }
        });

// show the popup window
// which view you pass in doesn't matter, it is only used for the window tolken
        constraintLayout.post(new Runnable() {
            @Override
            public void run() {

                popupWindow.showAtLocation(constraintLayout, Gravity.CENTER, 0, 0);

            }
        });
    }
    /**
     * Reached only through goToNewLevel(13), after the last timed stage's popup button.
     */
    private void gameFinish(){
        Intent intent = new Intent(this, GettingNameActivity.class);
        // Results are written as strings to the private preferences file TOL, with one apply per
        // value.
        SharedPreferences mypref = getSharedPreferences("TOL", MODE_PRIVATE);
        mypref.edit().putString("numberOfMinimum",String.valueOf(numberOfMinimumMovement)).apply();
        // Stages finished within their 60 seconds: with 2 run-outs this stores 10.
        mypref.edit().putString("numberOfMinimumTime",String.valueOf(12 - numberOfUndoneStages)).apply();
        mypref.edit().putString("formerPosition",String.valueOf(formerPositionFlag)).apply();
        mypref.edit().putString("illegalMovement",String.valueOf(wrongDiskOrMile)).apply();
        // Eight stages, 5 to 12, record a first-move time; a 37-second total stores
        // Math.round(4.625) = 5.
        mypref.edit().putString("meanOfTime",String.valueOf(Math.round(overAllTimeOfFirstMove /8 ))).apply();
        mypref.edit().putString("undoneStages",String.valueOf(numberOfUndoneStages)).apply();
        Log.i("BBBB New Activity...", "numberOfMinimum = " + String.valueOf(numberOfMinimumMovement) + "\nnumberOfMinimumTime = " + String.valueOf(12 - numberOfUndoneStages) + "\nformerPosition = " + String.valueOf(formerPositionFlag) + "\nillegalMovement = " + String.valueOf(wrongDiskOrMile) + "\nmeanOfTime = " + String.valueOf(overAllTimeOfFirstMove /8) + "\nundoneStages = " + String.valueOf(numberOfUndoneStages));
        intent.putExtra("type", "tol");
        startActivity(intent);
    }
    //for each level set disks at special position and the target position and set the popUp text and button text for each stage
    private void goToNewLevel(int nextLevel) {
        // Each case except -1 and 13 builds new disks and a new helper, sets the target codes and
        // target image, and stores the popup texts shown when that stage is solved.
        switch (nextLevel) {
            //Disk parameters:
            //first parameter = position of the disk (tens = mile, ones = place on the mile)
            //second parameter = disk type
            //third parameter = disk image, then the x of each mile and mile1
            case -1://rules popup
                // The rules popup gets its texts directly instead of through popButton and
                // popText.
                showPopUpWindow("تمرین",
                        "قوانین بازی به شرح زیر است:\n" +
                        "1. دیسک بزرگتر نمی تواند روی دیسک کوچکتر قرار بگیرد.\n" +
                        "2. هر بار فقط یک دیسک می تواند حرکت کند و تا دیسک جایگذاری نشده است دیسک بعدی قابلیت جابه جایی ندارد.");
                // Everything except the small disk is disabled; the popup's touch block covers the
                // small disk until the button is pressed.
                bDisk.setEnabled(false);
                mDisk.setEnabled(false);
                mile1.setEnabled(false);
                mile2.setEnabled(false);
                mile3.setEnabled(false);
                break;
            // Practice is solved in three moves, as traced in tamriniPlay.
            case 0:
                // Each Disk copies the miles' current x coordinates; this runs from a button click
                // after layout, not during onCreate.
                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(32, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                // The helper starts from the same positions the Disks hold.
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(11, 21, 12);
                popButton = "شروع آزمون";
                popText = "بخش تمرینی تمام شد!";
                break;
            // Odd stages show the play-again texts from resources; the following even stage
            // repeats the same setup and announces that the stage is over.
            case 1://first stage

                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(11, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(31, 32, 33);
                popButton = getString(R.string.playAgainButton);
                popText = getString(R.string.playAgain);
                targetImage.setImageResource(R.drawable.stage2);

                break;
            case 2://first stage again
                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(11, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(31, 32, 33);
                popButton = "مرحله بعد";
                popText = "مرحله اول تمام شد!";
                targetImage.setImageResource(R.drawable.stage2);

                break;

            case 3://2nd stage

                bigDisk = new Disk(21, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(31, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(32, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(21, 22, 23);
                popButton = getString(R.string.playAgainButton);
                popText = getString(R.string.playAgain);
                targetImage.setImageResource(R.drawable.stage3);
                break;

            case 4://2nd stage
                bigDisk = new Disk(21, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(31, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(32, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(21, 22, 23);
                popButton = "مرحله بعد";
                popText = "مرحله دوم تمام شد!";
                targetImage.setImageResource(R.drawable.stage3);

                break;
            // From here on isFirstMoveTaken is cleared, so stages 5 to 12, eight in all, each add
            // a first-move time.
            case 5://3rd stage
                isFirstMoveTaken = false;
                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(22, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(11, 12, 13);
                // showPopUpWindow uses this to count solves done in exactly this many moves.
                minimumMovement = 4;
                popButton = getString(R.string.playAgainButton);
                popText = getString(R.string.playAgain);
                targetImage.setImageResource(R.drawable.stage4);
                break;

            case 6://3rd stage

                isFirstMoveTaken = false;
                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(22, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(11, 12, 13);
                popButton = "مرحله بعد";
                popText = "مرحله سوم تمام شد!";
                minimumMovement = 4;
                targetImage.setImageResource(R.drawable.stage4);
                break;
            case 7://4th stage

                isFirstMoveTaken = false;
                bigDisk = new Disk(11, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(31, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(31, 32, 33);
                popButton = getString(R.string.playAgainButton);
                popText = getString(R.string.playAgain);
                minimumMovement = 5;
                targetImage.setImageResource(R.drawable.stage5);
                break;

            case 8://4th stage
                isFirstMoveTaken = false;
                bigDisk = new Disk(11, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(21, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(31, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(31, 32, 33);
                popButton = "مرحله بعد";
                minimumMovement = 5;
                popText = "مرحله چهارم تمام شد!";
                targetImage.setImageResource(R.drawable.stage5);
                break;
            case 9://5th stage

                isFirstMoveTaken = false;
                bigDisk = new Disk(11, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(12, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(21, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(21, 22, 23);
                popButton = getString(R.string.playAgainButton);
                popText = getString(R.string.playAgain);
                minimumMovement = 6;
                targetImage.setImageResource(R.drawable.stage6);
                break;
            case 10://5th stage
                isFirstMoveTaken = false;
                bigDisk = new Disk(11, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(12, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(21, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(21, 22, 23);
                popButton = "مرحله بعد";
                minimumMovement = 6;
                popText = "مرحله پنجم تمام شد!";
                targetImage.setImageResource(R.drawable.stage6);
                break;
            case 11://6th stage
                isFirstMoveTaken = false;
                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(32, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(33, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(11, 12, 13);
                popButton = getString(R.string.playAgainButton);
                popText = getString(R.string.playAgain);
                minimumMovement = 7;
                targetImage.setImageResource(R.drawable.stage7);
                break;
            // Last timed stage; its popup button advances stage to 13.
            case 12://6th stage
                isFirstMoveTaken = false;
                bigDisk = new Disk(31, BIG, bDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                medDisk = new Disk(32, MED, mDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                smallDisk = new Disk(33, SMALL, sDisk, mile1.getX(), mile2.getX(), mile3.getX(), mile1);
                gameLawHelper = new GameLawHelper(bigDisk.getPosition(), medDisk.getPosition(), smallDisk.getPosition());
                gameLawHelper.setLevelTarget(11, 12, 13);
                popButton = "پایان";
                minimumMovement = 7;
                popText = "شما همه مراحل را با موفقیت پشت سر گذاشتید!";
                targetImage.setImageResource(R.drawable.stage7);
                break;
            // Leaves the puzzle and starts GettingNameActivity with the saved results.
            case 13://finish game
                gameFinish();
                break;
        }
    }
    //if user moves an illegal movement we increment wrongDiskOrMile
    private int incrementWrongFlag(int wrongDiskOrMile) {
        // Replaces the text of the single reused Toast on each wrong move.
        toast.setText("نادرست");
        toast.show();
        // Plays the sound loaded in onCreate.
        mp.start();
        // Returns the new count instead of writing the field, so every caller assigns it back.
        return wrongDiskOrMile + 1;
    }
    /**
     * Returns the count plus one when a move puts a disk back where it was, otherwise the count
     * unchanged.
     */
    private int checkFormerFlag(int formerPositionFlag, Disk movedDisk, int newPosition){
        // Called before setNewPosition, so getPosition still gives the old slot; dropping onto the
        // same code counts as putting the disk back.
        if(movedDisk.getPosition() == newPosition)//put back where it was
            return formerPositionFlag + 1;
        else if(movedDisk.getFormerPosition_temp() == newPosition && movedDisk.getFormerDisk() == movedDisk.getDiskType())//same disk moved back to the position it just left
            return formerPositionFlag + 1;
        else
            return formerPositionFlag;
    }

}
