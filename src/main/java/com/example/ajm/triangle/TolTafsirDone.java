package com.example.ajm.triangle;

import android.content.Intent;
import android.os.Bundle;

/**
 * Rebuilds the report of a stored Tower of London result from the launching intent, under the
 * stored code, comparing it through tol.php (which keeps one result a code) with the others.
 */
public class TolTafsirDone extends TolTafsirActivity {
    boolean restored;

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
        restored = true;
        saveInDb();
    }

    /**
     * TolTafsirActivity's onCreate calls this before the stored result is read from the intent;
     * the call that counts comes at the end of onCreate.
     */
    @Override
    void saveInDb() {
        if (restored)
            super.saveInDb();
    }
}
