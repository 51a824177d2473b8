/*
 * Runs a card-sorting game on an Android screen. A 64-card deck (every mix of four shapes, four
 * colours and four counts) is shuffled, together with a text description of each card. Cards are
 * dealt one at a time from the left corner to the middle and flipped face up, and the player taps
 * one of four target cards. Each tap is checked against the current stage's rule and updates
 * counters and the stage, and the card is then animated to the right corner, removed, and the next
 * index is dealt. The constructor deals nothing, so a first showNextCard call starts this chain.
 * It ends after stage 6 or after the second pass through the deck, when the counters are saved to
 * shared preferences and a name-entry activity starts.
 */
package com.example.ajm.triangle.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.ajm.triangle.GettingNameActivity;
import com.example.ajm.triangle.R;

import java.util.Random;

public class Wisconsin {
    /**
     * cards holds drawable ids and crdStr[i] describes cards[i] as "shape,colour,count". The two
     * arrays must stay index-aligned, which is why the shuffle swaps both at the same positions.
     */
    int[] cards;
    String[] crdStr;

    /**
     * Used to build the card views, the toast, the sounds and the colours, to open preferences and
     * to start the results activity.
     */
    Context context;

    /**
     * Set to true only when a stage is completed. The next answer, right or wrong, clears it. On a
     * right answer it triggers the formerLaw_b check.
     */
    boolean isFirstMoveOfNewStage;

    /**
     * Parent layout. Each dealt card gets a fresh view added here, and the removal animations take
     * it out again.
     */
    ConstraintLayout constraintLayoutl;
    ImageView middle;
    ImageView leftCorner, rightCorner;
    /**
     * The four targets. They are positions 1 to 4 in the click listeners, isAnswerTrue and
     * animateAnswer.
     */
    ImageView firstCard, secondCard, thirdCard, forthCard;
    /**
     * The card currently in play. Each showNextCard call replaces it, so every animation and
     * answer method acts on the most recently dealt card.
     */
    ImageView iv;
    /**
     * Runs from 1 to 6 and selects which attribute a tap is matched on. It only moves forward, one
     * step per completed group.
     */
    private int stage;

    /**
     * A single toast is reused, and setText swaps its message, so repeated wrong answers reuse one
     * toast instead of creating new ones.
     */
    private Toast toast;
    /**
     * Length of the current run of consecutive correct answers. A wrong answer resets it to 0, and
     * so does completing a stage at 10.
     */
    private int correctAnswerRepeation;
    /**
     * Becomes true when the last index of the first pass is removed. After that, reaching index 63
     * again ends the game, and the group counts add the 64 cards already dealt.
     */
    private boolean isFirstRoundFinished;
    /**
     * Set when the run reaches 2 and consumed when the run reaches 3. A wrong answer or a run
     * above 3 also clears it.
     */
    private boolean isThirdRepeatedCorrectAnswer;

    //results:
    private int overAllUsedCards;
    /**
     * Result counters. They are only incremented during play and are written to preferences as
     * strings when the game ends.
     */
    private int overAllCorrectAnswers;
    private int overAllWrongAnswers;
    /**
     * formerLaw_a counts wrong taps that would have matched the previous stage's rule. formerLaw_b
     * counts first answers of a new stage that are right and also match the previous rule.
     */
    private int formerLaw_a;
    private int formerLaw_b;
    private int perceptionError;
    private int numberOfCorrectGroupOfCards;
    private int numberOfAttemptsForFirstGroup;
    /**
     * Counts wrong answers that break a run of four or more correct answers.
     */
    private int failureToHoldTheLaw;
    /**
     * Computed only for stages 1 to 3, when each group of ten is completed. They stay 0 if those
     * stages are never finished.
     */
    private int firstGroupErrors;
    private int secondGroupErrors;
    private int thirdGroupErrors;

    /**
     * Fills the deck in a fixed order of sixteen groups, each group one shape and colour with
     * counts one to four, and then shuffles it. Every word the checks look for (shape, colour or
     * count) appears in only one field of a description, so substring matching on crdStr picks out
     * the right attribute.
     */
    public Wisconsin(Context context, ImageView leftCorner, ImageView middle,
                 ImageView rightCorner, ConstraintLayout cl, ImageView firstCard,
                 ImageView secondCard, ImageView thirdCard, ImageView forthCard) {
        // 64 = 4 shapes × 4 colours × 4 counts. The wrap-around test uses cards.length - 1, and
        // the group counts add cards.length.
        cards = new int[64];
        crdStr = new String[64];
        this.context = context;
        this.leftCorner = leftCorner;
        this.constraintLayoutl = cl;
        this.middle = middle;
        this.rightCorner = rightCorner;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.forthCard = forthCard;
        stage = 1;
        toast =  Toast.makeText(context, "", Toast.LENGTH_SHORT);
        correctAnswerRepeation = 0;
        isFirstRoundFinished = false;
        isFirstMoveOfNewStage = false;
        isThirdRepeatedCorrectAnswer = false;
        overAllUsedCards = 0;
        overAllCorrectAnswers = 0;
        overAllWrongAnswers = 0;
        formerLaw_a = 0;
        formerLaw_b = 0;
        perceptionError = 0;
        numberOfCorrectGroupOfCards = 0;
        numberOfAttemptsForFirstGroup = 0;
        failureToHoldTheLaw = 0;
        firstGroupErrors = 0;
        secondGroupErrors = 0;
        thirdGroupErrors = 0;
        cards[0] = R.drawable.cb1;
        cards[1] = R.drawable.cb2;
        cards[2] = R.drawable.cb3;
        cards[3] = R.drawable.cb4;
        crdStr[0] = "circle,blue,one";
        crdStr[1] = "circle,blue,two";
        crdStr[2] = "circle,blue,three";
        crdStr[3] = "circle,blue,four";

        cards[4] = R.drawable.cg1;
        cards[5] = R.drawable.cg2;
        cards[6] = R.drawable.cg3;
        cards[7] = R.drawable.cg4;
        crdStr[4] = "circle,green,one";
        crdStr[5] = "circle,green,two";
        crdStr[6] = "circle,green,three";
        crdStr[7] = "circle,green,four";

        cards[8] = R.drawable.cy1;
        cards[9] = R.drawable.cy2;
        cards[10] = R.drawable.cy3;
        cards[11] = R.drawable.cy4;
        crdStr[8] = "circle,yellow,one";
        crdStr[9] = "circle,yellow,two";
        crdStr[10] = "circle,yellow,three";
        crdStr[11] = "circle,yellow,four";

        cards[12] = R.drawable.cr1;
        cards[13] = R.drawable.cr2;
        cards[14] = R.drawable.cr3;
        cards[15] = R.drawable.cr4;
        crdStr[12] = "circle,red,one";
        crdStr[13] = "circle,red,two";
        crdStr[14] = "circle,red,three";
        crdStr[15] = "circle,red,four";

        cards[16] = R.drawable.sy1;
        cards[17] = R.drawable.sy2;
        cards[18] = R.drawable.sy3;
        cards[19] = R.drawable.sy4;
        crdStr[16] = "star,yellow,one";
        crdStr[17] = "star,yellow,two";
        crdStr[18] = "star,yellow,three";
        crdStr[19] = "star,yellow,four";

        cards[20] = R.drawable.sb1;
        cards[21] = R.drawable.sb2;
        cards[22] = R.drawable.sb3;
        cards[23] = R.drawable.sb4;
        crdStr[20] = "star,blue,one";
        crdStr[21] = "star,blue,two";
        crdStr[22] = "star,blue,three";
        crdStr[23] = "star,blue,four";

        cards[24] = R.drawable.sg1;
        cards[25] = R.drawable.sg2;
        cards[26] = R.drawable.sg3;
        cards[27] = R.drawable.sg4;
        crdStr[24] = "star,green,one";
        crdStr[25] = "star,green,two";
        crdStr[26] = "star,green,three";
        crdStr[27] = "star,green,four";

        cards[28] = R.drawable.sr1;
        cards[29] = R.drawable.sr2;
        cards[30] = R.drawable.sr3;
        cards[31] = R.drawable.sr4;
        crdStr[28] = "star,red,one";
        crdStr[29] = "star,red,two";
        crdStr[30] = "star,red,three";
        crdStr[31] = "star,red,four";

        cards[32] = R.drawable.sqy1;
        cards[33] = R.drawable.sqy2;
        cards[34] = R.drawable.sqy3;
        cards[35] = R.drawable.sqy4;
        crdStr[32] = "square,yellow,one";
        crdStr[33] = "square,yellow,two";
        crdStr[34] = "square,yellow,three";
        crdStr[35] = "square,yellow,four";

        cards[36] = R.drawable.sqb1;
        cards[37] = R.drawable.sqb2;
        cards[38] = R.drawable.sqb3;
        cards[39] = R.drawable.sqb4;
        crdStr[36] = "square,blue,one";
        crdStr[37] = "square,blue,two";
        crdStr[38] = "square,blue,three";
        crdStr[39] = "square,blue,four";

        cards[40] = R.drawable.sqg1;
        cards[41] = R.drawable.sqg2;
        cards[42] = R.drawable.sqg3;
        cards[43] = R.drawable.sqg4;
        crdStr[40] = "square,green,one";
        crdStr[41] = "square,green,two";
        crdStr[42] = "square,green,three";
        crdStr[43] = "square,green,four";

        cards[44] = R.drawable.sqr1;
        cards[45] = R.drawable.sqr2;
        cards[46] = R.drawable.sqr3;
        cards[47] = R.drawable.sqr4;
        crdStr[44] = "square,red,one";
        crdStr[45] = "square,red,two";
        crdStr[46] = "square,red,three";
        crdStr[47] = "square,red,four";

        cards[48] = R.drawable.crb1;
        cards[49] = R.drawable.crb2;
        cards[50] = R.drawable.crb3;
        cards[51] = R.drawable.crb4;
        crdStr[48] = "cross,blue,one";
        crdStr[49] = "cross,blue,two";
        crdStr[50] = "cross,blue,three";
        crdStr[51] = "cross,blue,four";

        cards[52] = R.drawable.crg1;
        cards[53] = R.drawable.crg2;
        cards[54] = R.drawable.crg3;
        cards[55] = R.drawable.crg4;
        crdStr[52] = "cross,green,one";
        crdStr[53] = "cross,green,two";
        crdStr[54] = "cross,green,three";
        crdStr[55] = "cross,green,four";

        cards[56] = R.drawable.cry1;
        cards[57] = R.drawable.cry2;
        cards[58] = R.drawable.cry3;
        cards[59] = R.drawable.cry4;
        crdStr[56] = "cross,yellow,one";
        crdStr[57] = "cross,yellow,two";
        crdStr[58] = "cross,yellow,three";
        crdStr[59] = "cross,yellow,four";

        cards[60] = R.drawable.crr1;
        cards[61] = R.drawable.crr2;
        cards[62] = R.drawable.crr3;
        cards[63] = R.drawable.crr4;
        crdStr[60] = "cross,red,one";
        crdStr[61] = "cross,red,two";
        crdStr[62] = "cross,red,three";
        crdStr[63] = "cross,red,four";

        // Shuffled once, so both passes through the deck use the same order.
        RandomizeArray(cards, crdStr);
    }

    /**
     * Deals the card at cardIndex, which must be 0..63. A face-down image is placed over the left
     * corner at its size and added to the layout, then animated to the middle. The previous card's
     * view has already been removed by the removal animation that calls this.
     */
    public void showNextCard(final int cardIndex) {
        iv = new ImageView(context);
        iv.requestLayout();
        iv.setImageResource(R.drawable.mcard);
        iv.setX(leftCorner.getX());
        iv.setY(leftCorner.getY());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        ConstraintLayout.LayoutParams newparams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(newparams);
        // The size is copied from the left-corner view's current measured size. The centring maths
        // in the other methods reads these layout params, not the view's measured size.
        iv.getLayoutParams().height = leftCorner.getHeight();
        iv.getLayoutParams().width = leftCorner.getWidth();
        constraintLayoutl.addView(iv);

        startAnimation(iv, cardIndex);
    }

    /**
     * Each call releases the previous player and creates a new one, so the field holds only the
     * most recent sound.
     */
    static private MediaPlayer mp;
    static private MediaPlayer mp1;

    /**
     * Stage numbers tested by both checks: stages 1 and 4 (RANG1, RANG2) compare colour words, 2
     * and 5 compare shape words, and 3 and 6 compare count words. The rule therefore cycles
     * colour, shape, count twice.
     */
    static final int RANG1 = 1, RANG2 = 4, SHEKL1 = 2, SHEKL2 = 5, TEDAD1 = 3, TEDAD2 = 6;
    /**
     * Plays the correct-answer sound. The player is static, so one instance is shared by every
     * Wisconsin object.
     */
    public static void startSound(Context context){
        if (mp != null) mp.release();
        mp = MediaPlayer.create(context, R.raw.correct);
        mp.start();
    }

    /**
     * Plays the wrong-answer sound. It uses its own static player, so a wrong-answer sound never
     * releases a correct-answer sound that is still playing, or the reverse.
     */
    public static void startSound1(Context context){
        if (mp1 != null) mp1.release();
        mp1 = MediaPlayer.create(context, R.raw.attempt);
        mp1.start();
    }

    /**
     * Flips and moves the dealt card, and rebinds the four target listeners to this cardIndex. The
     * flip (100 ms, then 100 ms) and the 80 ms move to the middle run at the same time. The
     * targets are disabled at the start and re-enabled at the end of this call, before either
     * animation finishes.
     */
    private void startAnimation(final ImageView cardView, final int cardIndex) {
        disableAllImages();

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(cardView, "scaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(cardView, "scaleX", new float[]{0.0F, 1.0F});
        anim1.setInterpolator(new DecelerateInterpolator());
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim1.setDuration(100);
        anim2.setDuration(100);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The face image is swapped in while scaleX is 0, so the change is hidden and the
                // card appears to turn over.
                cardView.setImageResource(cards[cardIndex]);
                anim2.start();
            }
        });
        anim1.start();

        // Centres the card on the middle view using integer halves. Example: middle x = 100, width
        // 200, card width 80 gives left = 100 + 100 - 40 = 160.
        float left = middle.getX() + middle.getWidth()/2 - cardView.getLayoutParams().width/2;
        float top = middle.getY() + middle.getHeight()/2 - cardView.getLayoutParams().height/2;
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(cardView, "y", top);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(cardView, "x", left);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(80);
        animatorSet.playTogether(anim4, anim3);
        animatorSet.start();

        // Each listener captures this card's index. Setting new listeners replaces the previous
        // card's, so a tap always judges the card now in play.
        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAnswerTrue(cardIndex, 1 ))
                    answerIsTrue(cardIndex, 1);
                else {
                    // A wrong tap that would have been right under the previous stage's rule is
                    // counted. In stage 1 the check always returns false, so nothing is counted
                    // there.
                    if (isAnswerTrueByFormerLaw(cardIndex, 1)) {
                        formerLaw_a++;
                        Log.i("BBBBB","formerLaw new Value = " + formerLaw_a );
                    }
                    answerIsFalse(cardIndex, 1);

                }

            }
        });
        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAnswerTrue(cardIndex, 2 ))
                    answerIsTrue(cardIndex, 2);
                else {
                    if (isAnswerTrueByFormerLaw(cardIndex, 2)) {
                        formerLaw_a++;
                        Log.i("BBBBB","formerLaw new Value = " + formerLaw_a );
                    }
                    answerIsFalse(cardIndex, 2);
                }
            }
        });
        thirdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAnswerTrue(cardIndex, 3 ))
                    answerIsTrue(cardIndex, 3);
                else {
                    if (isAnswerTrueByFormerLaw(cardIndex, 3)) {
                        formerLaw_a++;
                        Log.i("BBBBB","formerLaw new Value = " + formerLaw_a );
                    }
                    answerIsFalse(cardIndex, 3);
                }
            }
        });
        forthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAnswerTrue(cardIndex, 4 ))
                    answerIsTrue(cardIndex, 4);
                else {
                    if (isAnswerTrueByFormerLaw(cardIndex, 4)) {
                        formerLaw_a++;
                        Log.i("BBBBB","formerLaw new Value = " + formerLaw_a );
                    }
                    answerIsFalse(cardIndex, 4);
                }
            }

        });
        enableAllCards();
    }
    /**
     * Stops taps from being judged while a card is moving. isAnswerTrue also calls it, so a second
     * tap cannot be scored before a removal animation re-enables the targets.
     */
    private void disableAllImages() {
        firstCard.setEnabled(false);
        secondCard.setEnabled(false);
        thirdCard.setEnabled(false);
        forthCard.setEnabled(false);
    }
    private void enableAllCards() {
        firstCard.setEnabled(true);
        secondCard.setEnabled(true);
        thirdCard.setEnabled(true);
        forthCard.setEnabled(true);

    }
    /**
     * Handles a tap that does not match the current rule. It scores the mistake, breaks the run,
     * and sends the card away with a red flash. The next card is dealt from animateToRemove1.
     */
    private void answerIsFalse(final int cardIndex, int position) {
        startSound1(context);
        disableAllImages();
        // Clearing both flags means a later run starts its perception check afresh, and a wrong
        // first move of a new stage never adds to formerLaw_b.
        isThirdRepeatedCorrectAnswer = false;
        isFirstMoveOfNewStage = false;
        toast.setText("نادرست");
        toast.show();
        overAllWrongAnswers++;
        // Only a mistake after four or more correct answers in a row counts. Example: runs of 4
        // then a wrong tap gives one more; a run of 3 then a wrong tap gives none.
        if (correctAnswerRepeation > 3) {
            failureToHoldTheLaw++;
            Log.i("BBBBB","failureToHoldTheLaw new value = " + failureToHoldTheLaw);
        }
        correctAnswerRepeation = 0;
        animateToRemove1(cardIndex);
    }

    /**
     * Handles a tap that matches the current rule. It extends the run, updates the run-based
     * counters, closes the group at a run of 10, and then moves the card onto the tapped target.
     */
    private void answerIsTrue(final int cardIndex, int position) {
        startSound(context);
        correctAnswerRepeation++;
        // Example: three correct taps in a row give runs 1, 2, 3. The flag is set at 2 and
        // consumed at 3, adding one to perceptionError. From run 4 on, the flag stays cleared
        // until a wrong answer resets the run.
        if(correctAnswerRepeation == 2)
            isThirdRepeatedCorrectAnswer = true;
        else if(correctAnswerRepeation > 3)
            isThirdRepeatedCorrectAnswer = false;
        else if(correctAnswerRepeation == 3 && isThirdRepeatedCorrectAnswer){
            perceptionError++;
            Log.i("BBBBBB","perceptionError new Value = " + perceptionError);
            isThirdRepeatedCorrectAnswer = false;
        }
        // Only the first answer after a stage change is checked. It counts when it satisfies the
        // new rule and the previous one at the same time.
        if (isFirstMoveOfNewStage) {
            if (isAnswerTrueByFormerLaw(cardIndex, position)) {
                formerLaw_b++;
            }
            isFirstMoveOfNewStage = false;
        }
        isFirstMoveOfNewStage = false;
        overAllCorrectAnswers++;
        // Ten correct answers in a row complete the current group. The stage-specific counts are
        // computed before the run is reset.
        if(correctAnswerRepeation == 10){
            if(stage == 1) {
                if(isFirstRoundFinished){
                    // In the second pass the count of cards dealt is the 64 of the first pass plus
                    // cardIndex + 1; in the first pass it is cardIndex + 1. For example, finishing
                    // the first group on cardIndex 14 in the first pass gives 15 attempts.
                    numberOfAttemptsForFirstGroup = cardIndex + 1 + cards.length;
                    Log.i("BBBBB","numberOfAttemptsForFirstGroup new value = " + numberOfAttemptsForFirstGroup);

                }else{
                    numberOfAttemptsForFirstGroup = cardIndex+1;
                    Log.i("BBBBB","numberOfAttemptsForFirstGroup new value = " + numberOfAttemptsForFirstGroup);
                }
                // Example: if the first group took 15 cards and ended with a run of 10,
                // firstGroupErrors is 15 - 10 = 5.
                firstGroupErrors =  numberOfAttemptsForFirstGroup - correctAnswerRepeation;
                Log.i("BBBBBB","firstGroupErrors new value = " + firstGroupErrors);

            }
            // Cards dealt so far, minus the first group's attempts, minus this run. Example:
            // finishing stage 2 on cardIndex 39 in the first pass with 15 first-group attempts
            // gives 40 - 15 - 10 = 15.
            if(stage == 2) {
                if(isFirstRoundFinished)
                    secondGroupErrors = cardIndex + 1 + cards.length;
                else
                    secondGroupErrors = cardIndex+1;
                secondGroupErrors = secondGroupErrors -numberOfAttemptsForFirstGroup - correctAnswerRepeation;
                Log.i("BBBBBB","secondGroupErrors new value = " + secondGroupErrors);

            }
            if(stage == 3) {
                if(isFirstRoundFinished)
                    thirdGroupErrors = cardIndex + 1 + cards.length;
                else
                    thirdGroupErrors = cardIndex+1;
                // The term in brackets equals the cards spent in stage 2, because stage 2 also
                // ended on a run of 10. Example: finishing stage 3 on cardIndex 59, with 15
                // first-group attempts and 15 second-group errors, gives 60 - 15 - 10 - (15 + 10)
                // = 10.
                thirdGroupErrors = thirdGroupErrors- numberOfAttemptsForFirstGroup - correctAnswerRepeation - (secondGroupErrors + correctAnswerRepeation);
                Log.i("BBBBBB","thirdGroupErrors new value = " + thirdGroupErrors);

            }
            numberOfCorrectGroupOfCards++;
            Log.i("BBBBB","numberOfCorrectGroupOfCards new value = " + numberOfCorrectGroupOfCards);
            // Stage 6 is the last stage; completing it opens the results screen, and no further
            // card is dealt.
            if (stage == 6) {
                goToNewActivity();
                return;
            } else {
                // The next stage starts with a fresh run, and its first answer is marked for the
                // formerLaw_b check.
                correctAnswerRepeation = 0;
                stage++;
                isFirstMoveOfNewStage = true;
                Log.i("BBBB", "*****NEW STAGE****");
            }

        }
        // Reached for every correct answer except the one completing stage 6. That one returns
        // before this call, so its card is not animated away.
        animateAnswer(cardIndex, position);
    }

    /**
     * Maps a tapped position to the word the card must contain under the current stage. Position 1
     * needs green, star or two; position 2 needs red, square or one; position 3 needs yellow,
     * cross or three; position 4 needs blue, circle or four. Example: "square,red,three" tapped on
     * position 2 is right in stage 1 (red) and stage 2 (square) but not in stage 3. A stage
     * outside 1..6 or a position outside 1..4 gives false. The targets are disabled as a side
     * effect.
     */
    private boolean isAnswerTrue(final int cardIndex, int position) {
        disableAllImages();
        switch (position) {
            case 1:
                if (stage == RANG1 || stage == RANG2) {
                    return crdStr[cardIndex].contains("green");
                }
                if (stage == SHEKL1 || stage == SHEKL2) {
                    return crdStr[cardIndex].contains("star");
                }
                if (stage == TEDAD1 || stage == TEDAD2) {
                    return crdStr[cardIndex].contains("two");
                }
                break;
            case 2:
                if (stage == RANG1 || stage == RANG2) {
                    return crdStr[cardIndex].contains("red");
                }
                if (stage == SHEKL1 || stage == SHEKL2) {
                    return crdStr[cardIndex].contains("square");
                }
                if (stage == TEDAD1 || stage == TEDAD2) {
                    return crdStr[cardIndex].contains("one");
                }
                break;
            case 3:
                if (stage == RANG1 || stage == RANG2) {
                    return crdStr[cardIndex].contains("yellow");
                }
                if (stage == SHEKL1 || stage == SHEKL2) {
                    return crdStr[cardIndex].contains("cross");
                }
                if (stage == TEDAD1 || stage == TEDAD2) {
                    return crdStr[cardIndex].contains("three");
                }
                break;
            case 4:
                if (stage == RANG1 || stage == RANG2) {
                    return crdStr[cardIndex].contains("blue");
                }
                if (stage == SHEKL1 || stage == SHEKL2) {
                    return crdStr[cardIndex].contains("circle");
                }
                if (stage == TEDAD1 || stage == TEDAD2) {
                    return crdStr[cardIndex].contains("four");
                }
                break;

            default:
                break;

        }
        return false;

    }
    /**
     * Uses the same table as isAnswerTrue, but with the previous stage's rule. Example: in stage 4
     * the previous stage is 3, so a tap is matched by count word. Stage 1 has no previous rule and
     * always gives false.
     */
    private boolean isAnswerTrueByFormerLaw(final int cardIndex, int position) {
        if(stage == 1)
            return false;
        switch (position) {
            case 1:
                if (stage-1 == RANG1 || stage-1 == RANG2) {
                    return crdStr[cardIndex].contains("green");
                }
                if (stage-1 == SHEKL1 || stage-1== SHEKL2) {
                    return crdStr[cardIndex].contains("star");
                }
                if (stage-1 == TEDAD1 || stage-1 == TEDAD2) {
                    return crdStr[cardIndex].contains("two");
                }
                break;
            case 2:
                if (stage-1 == RANG1 || stage-1 == RANG2) {
                    return crdStr[cardIndex].contains("red");
                }
                if (stage-1 == SHEKL1 || stage-1 == SHEKL2) {
                    return crdStr[cardIndex].contains("square");
                }
                if (stage-1 == TEDAD1 || stage-1 == TEDAD2) {
                    return crdStr[cardIndex].contains("one");
                }
                break;
            case 3:
                if (stage-1 == RANG1 || stage-1 == RANG2) {
                    return crdStr[cardIndex].contains("yellow");
                }
                if (stage-1 == SHEKL1 || stage-1 == SHEKL2) {
                    return crdStr[cardIndex].contains("cross");
                }
                if (stage-1 == TEDAD1 || stage-1 == TEDAD2) {
                    return crdStr[cardIndex].contains("three");
                }
                break;
            case 4:
                if (stage-1 == RANG1 || stage-1 == RANG2) {
                    return crdStr[cardIndex].contains("blue");
                }
                if (stage-1 == SHEKL1 || stage-1 == SHEKL2) {
                    return crdStr[cardIndex].contains("circle");
                }
                if (stage-1 == TEDAD1 || stage-1 == TEDAD2) {
                    return crdStr[cardIndex].contains("four");
                }
                break;

            default:
                break;

        }
        return false;

    }

    /**
     * Moves the current card to the centre of the tapped target in 260 ms. When the move ends, it
     * shows the card as a green block and then starts the removal. Any position other than 1 to 3
     * is treated as the fourth target.
     */
    private void animateAnswer(final int cardIndex, int position) {
        float left = 0, top = 0;
        if (position == 1) {
            top = firstCard.getY() + firstCard.getHeight() / 2 - iv.getLayoutParams().height / 2;
            left = firstCard.getX() + firstCard.getWidth() / 2 - iv.getLayoutParams().width / 2;
        }else if (position == 2) {
            top = secondCard.getY() + secondCard.getHeight() / 2 - iv.getLayoutParams().height / 2;
            left = secondCard.getX() + secondCard.getWidth() / 2 - iv.getLayoutParams().width / 2;
        }else if (position == 3) {
            top = thirdCard.getY() + thirdCard.getHeight() / 2 - iv.getLayoutParams().height / 2;
            left = thirdCard.getX() + thirdCard.getWidth() / 2 - iv.getLayoutParams().width / 2;
        }else {
            top = forthCard.getY() + forthCard.getHeight() / 2 - iv.getLayoutParams().height / 2;
            left = forthCard.getX() + forthCard.getWidth() / 2 - iv.getLayoutParams().width / 2;
        }
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv, "y", top);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(iv, "x", left);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(260);
        animatorSet.playTogether(anim4, anim3);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Padding of half the width and height on every side leaves no room for the image,
                // so only the background colour shows.
                iv.setPadding(iv.getWidth() / 2, iv.getHeight() / 2, iv.getWidth() / 2, iv.getHeight() / 2);
                int colorFrom =  context.getResources().getColor(R.color.green);
                // Both ends are the same colour, so the background is held at that colour while
                // the animator runs.
                int colorTo =  context.getResources().getColor(R.color.green);
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                colorAnimation.setDuration(250); // milliseconds
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        iv.setBackgroundColor((int) animator.getAnimatedValue());
                    }

                });
                colorAnimation.start();
                // The removal starts at once, not after the 250 ms colour animation ends, so the
                // two run together.
                animateToRemove(cardIndex);
            }
        });
    }
    /**
     * Slides the card to the right corner in 240 ms while squeezing it to zero width. When the
     * squeeze ends, it removes the view, re-enables the targets and deals the next card.
     */
    private void animateToRemove(final int cardIndex) {
        //کارت ها به سمت انتها رفته و سپس حذف میشوند
        float left = rightCorner.getX() + rightCorner.getWidth() / 2 - iv.getLayoutParams().width / 2;
        float top = rightCorner.getY() + rightCorner.getHeight() / 2 - iv.getLayoutParams().height / 2;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(iv, "scaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv, "y", top);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(iv, "x", left);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(240);
        animatorSet.playTogether(anim4, anim3);
        animatorSet.start();
        anim1.setInterpolator(new DecelerateInterpolator());
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim1.setDuration(240);
        anim2.setDuration(240);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                enableAllCards();
                super.onAnimationEnd(animation);

                //Remove end card's image and pop up next:
                rightCorner.setVisibility(View.VISIBLE);
                constraintLayoutl.removeView(iv);
                // Index 63 wraps to 0 once. Example: index 63 in the first pass sets the flag and
                // deals card 0; index 63 in the second pass opens the results. At most 128 cards
                // are dealt.
                if(cardIndex == cards.length-1){
                    if(isFirstRoundFinished)
                        goToNewActivity();
                    else{
                        isFirstRoundFinished = true;
                        showNextCard(0);
                    }
                }else
                    showNextCard(cardIndex + 1);
                anim2.start();
            }
        });
        anim1.start();
    }

    /**
     * The wrong-answer path. The card shows as a red block and goes straight from the middle to
     * the right corner, without stopping at a target. The deal continues exactly as in
     * animateToRemove.
     */
    private void animateToRemove1(final int cardIndex){
        // As in the correct-answer path, the padding hides the image so that only the background
        // colour is seen.
        iv.setPadding(iv.getWidth() / 2, iv.getHeight() / 2, iv.getWidth() / 2, iv.getHeight() / 2);
        int colorFrom =  context.getResources().getColor(R.color.red);
        int colorTo =  context.getResources().getColor(R.color.red);
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(250); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                iv.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
        //animation for normally remove the card:
        //کارت ها به سمت انتها رفته و سپس حذف میشوند
        float left = rightCorner.getX() + rightCorner.getWidth() / 2 - iv.getLayoutParams().width / 2;
        float top = rightCorner.getY() + rightCorner.getHeight() / 2 - iv.getLayoutParams().height / 2;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(iv, "scaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv, "y", top);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(iv, "x", left);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(240);
        animatorSet.playTogether(anim4, anim3);
        animatorSet.start();
        anim1.setInterpolator(new DecelerateInterpolator());
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim1.setDuration(240);
        anim2.setDuration(240);
        anim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                enableAllCards();
                super.onAnimationEnd(animation);

                //Remove end card's image and pop up next:
                rightCorner.setVisibility(View.VISIBLE);
                constraintLayoutl.removeView(iv);

                // Uses the same wrap-around as animateToRemove, so both paths advance the deal
                // identically.
                if(cardIndex == cards.length-1){
                    if(isFirstRoundFinished)
                        goToNewActivity();
                    else{
                        isFirstRoundFinished = true;
                        showNextCard(0);
                    }
                }else
                    showNextCard(cardIndex + 1);
                anim2.start();
            }
        });
        anim1.start();
    }

    /**
     * Saves the results and opens the name-entry activity. It is reached either by completing
     * stage 6 or by removing the last card of the second pass.
     */
    private void goToNewActivity(){
        Intent i = new Intent(context, GettingNameActivity.class);
        i.putExtra("type", "wis");
        // Every judged tap is either right or wrong, so this is the number of answered cards.
        overAllUsedCards = overAllWrongAnswers + overAllCorrectAnswers;
        // Each value is stored as a string under a key that matches its field name, in the private
        // preferences file "WIS". Each apply commits its own edit asynchronously.
        SharedPreferences sharedPreferences = context.getSharedPreferences("WIS", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("overAllUsedCards", String.valueOf(overAllUsedCards)).apply();
        sharedPreferences.edit().putString("overAllCorrectAnswers", String.valueOf(overAllCorrectAnswers)).apply();
        sharedPreferences.edit().putString("overAllWrongAnswers", String.valueOf(overAllWrongAnswers)).apply();
        sharedPreferences.edit().putString("formerLaw_a", String.valueOf(formerLaw_a)).apply();
        sharedPreferences.edit().putString("formerLaw_b", String.valueOf(formerLaw_b)).apply();
        sharedPreferences.edit().putString("perceptionError", String.valueOf(perceptionError)).apply();
        sharedPreferences.edit().putString("numberOfCorrectGroupOfCards", String.valueOf(numberOfCorrectGroupOfCards)).apply();
        sharedPreferences.edit().putString("numberOfAttemptsForFirstGroup", String.valueOf(numberOfAttemptsForFirstGroup)).apply();
        sharedPreferences.edit().putString("failureToHoldTheLaw", String.valueOf(failureToHoldTheLaw)).apply();
        sharedPreferences.edit().putString("firstGroupErrors", String.valueOf(firstGroupErrors)).apply();
        sharedPreferences.edit().putString("secondGroupErrors", String.valueOf(secondGroupErrors)).apply();
        sharedPreferences.edit().putString("thirdGroupErrors", String.valueOf(thirdGroupErrors)).apply();
        String s = "overAllUsedCards = " + overAllUsedCards + "\n" +
        "overAllCorrectAnswers = " + overAllCorrectAnswers + "\n" +
        "overAllWrongAnswers = " + overAllWrongAnswers + "\n" +
        "formerLaw_a = " + formerLaw_a + "\n" +
        "formerLaw_b = " + formerLaw_b + "\n" +
        "perceptionError = " + perceptionError + "\n" +
        "numberOfCorrectGroupOfCards = " + numberOfCorrectGroupOfCards + "\n" +
        "numberOfAttemptsForFirstGroup = " + numberOfAttemptsForFirstGroup + "\n" +
        "failureToHoldTheLaw = " + failureToHoldTheLaw + "\n" +
        "firstGroupErrors = " + firstGroupErrors + "\n" +
        "secondGroupErrors = " + secondGroupErrors + "\n" +
        "thirdGroupErrors = " + thirdGroupErrors + "\n";
        // The same values are also written to the log as one multi-line message.
        Log.i("BBBBBB", s);
        context.startActivity(i);

    }


    // Shuffles both arrays in parallel by swapping each position with a random one
    private static int[] RandomizeArray(int[] array, String[] crdStr){
        Random rgen = new Random();  // Random number generator

        // Both arrays are shuffled in place, and array.length drives both, so crdStr must be at
        // least as long as array.
        for (int i = 0; i < array.length; i++) {
            // The random position ranges over the whole array and may equal i, in which case the
            // swap leaves both arrays unchanged. Example: i = 0 and randomPosition = 5 swap
            // cards[0] with cards[5] and crdStr[0] with crdStr[5].
            int randomPosition = rgen.nextInt(array.length);
            int temp = array[i];
            String temp1 = crdStr[i];
            array[i] = array[randomPosition];
            crdStr[i] = crdStr[randomPosition];
            array[randomPosition] = temp;
            crdStr[randomPosition] = temp1;
        }

        return array;
    }

}
