package com.example.ajm.triangle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Rebuilds the report of a stored Tower of London result from the launching intent, under the
 * stored code, without sending the result again.
 */
public class TolTafsirDone extends TolTafsirActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        strName = intent.getStringExtra("name");
        strGender = intent.getStringExtra("gender");
        strAge = intent.getStringExtra("age");
        numberOf3to6StagesWithMinMovements = intent.getStringExtra("minMove");
        numberOfWellTimeStages = intent.getStringExtra("goodTime");
        numberOfFormerError = intent.getStringExtra("formerError");
        numberOfWrongAttempts = intent.getStringExtra("wrongAttempt");
        meanOfFirstMovements = intent.getStringExtra("firstMove");
        numberOfUndoneStages = intent.getStringExtra("undoneStages");
        filename = intent.getStringExtra("code") + ".pdf";
        tv.setText("کد شما: " + filename.replaceAll(".pdf", ""));
    }

    /**
     * The result is already stored, so nothing is sent; the report can be made at once.
     */
    @Override
    void saveInDb() {
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }
}
