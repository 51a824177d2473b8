package com.example.ajm.triangle;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import java.util.Arrays;

/**
 * Activity that turns the stored answers into scale sums, averages and table scores, then checks
 * storage permission before going on to creatPDF.
 */
public class DoneSCL extends AppCompatActivity {

    /**
     * Holds one answer per item. calculate reads only indexes 0 to 89, and no index appears in
     * more than one scale sum. Indexes 18, 43, 58, 59, 63, 65 and 88 feed no scale sum, but they
     * still count toward PST and the answer tallies.
     */
    int[] savedAnswers = new int[91];
    /**
     * Tallies of answers equal to 0, 1, 2, 3 and 4, in that order. They are filled at the end of
     * calculate.
     */
    int num1,num2,num3,num4,num5;
    /**
     * Raw scale sums, each the sum of answers at a fixed set of indexes.
     */
    int som, o_c, i_s, dep, anx, hos, phob, par, psy;
    /**
     * These start as copies of the raw sums. calculate then replaces each scale with its average
     * per item and GSI with its total over 90. PST holds the count of nonzero answers, and PSDI
     * holds the raw total divided by PST.
     */
    double SOM, O_C, I_S, DEP, ANX, HOS, PHOB, PAR, PSY, GSI , PST , PSDI;
    /**
     * Scores picked from the m set when strGender is exactly "male" and from the f set otherwise.
     */
    double wSOMt, wI_St, wO_Ct, wDEPt, wANXt, wHOSt, wPHOBt, wPARt,wPSYt, wGSIt, wPSDIt, wPSTt;
    /**
     * Scores from the lookups in the "Table F" tables.
     */
    double fSOMt, fI_St, fO_Ct, fDEPt, fANXt, fHOSt, fPHOBt, fPARt,fPSYt, fGSIt, fPSDIt, fPSTt;
    /**
     * Scores from the lookups in the _M tables.
     */
    double mSOMt, mI_St, mO_Ct, mDEPt, mANXt, mHOSt, mPHOBt, mPARt,mPSYt, mGSIt, mPSDIt, mPSTt;
    /**
     * Scores from the lookups in the _S tables, together with SOMt, DEPt, I_St and O_Ct below.
     */
    double ANXt, HOSt, PHOBt, PARt,PSYt, GSIt, PSDIt, PSTt;
    double DEPt;
    double SOMt;
    double I_St;
    double O_Ct;
    String strGender;

    /**
     * Order matters here: the sums come first, then PST and PSDI, then GSI over 90, then each
     * average just before its first lookup. The lookups for all three table sets read the same
     * averaged fields.
     */
    private void calculate(){
        // SOM
        som = savedAnswers[0]
                + savedAnswers[3]
                + savedAnswers[11]
                + savedAnswers[26]
                + savedAnswers[39]
                + savedAnswers[41]
                + savedAnswers[47]
                + savedAnswers[48]
                + savedAnswers[51]
                + savedAnswers[52]
                + savedAnswers[55]
                + savedAnswers[57];
        // Copying the int sum into a double makes the later division by the item count fractional.
        // For example, 18/12 gives 1.5 here, where int division would give 1.
        SOM=som;

        //O - C
        o_c = savedAnswers[2]
                + savedAnswers[8]
                + savedAnswers[9]
                + savedAnswers[27]
                + savedAnswers[37]
                + savedAnswers[44]
                + savedAnswers[45]
                + savedAnswers[50]
                + savedAnswers[54]
                + savedAnswers[64];

        O_C =o_c;

        //I_S
        i_s = savedAnswers[5]
                + savedAnswers[20]
                + savedAnswers[33]
                + savedAnswers[35]
                + savedAnswers[36]
                + savedAnswers[40]
                + savedAnswers[60]
                + savedAnswers[68]
                + savedAnswers[72];

        I_S=i_s;

        //DEP
        dep =savedAnswers[4]
                + savedAnswers[13]
                + savedAnswers[14]
                + savedAnswers[19]
                + savedAnswers[21]
                + savedAnswers[25]
                + savedAnswers[28]
                + savedAnswers[29]
                + savedAnswers[30]
                + savedAnswers[31]
                + savedAnswers[53]
                + savedAnswers[70]
                + savedAnswers[78];

        DEP=dep;

        //ANX
        anx =savedAnswers[1]
                + savedAnswers[16]
                + savedAnswers[22]
                + savedAnswers[32]
                + savedAnswers[38]
                + savedAnswers[56]
                + savedAnswers[71]
                + savedAnswers[77]
                + savedAnswers[79];

        ANX=anx;

        //HOS
        hos = savedAnswers[10]
                + savedAnswers[23]
                + savedAnswers[62]
                + savedAnswers[66]
                + savedAnswers[73]
                + savedAnswers[80];

        HOS = hos;

        //PHOB
        phob = savedAnswers[12]
                + savedAnswers[24]
                + savedAnswers[46]
                + savedAnswers[49]
                + savedAnswers[69]
                + savedAnswers[74]
                + savedAnswers[81]
                + savedAnswers[85];

        PHOB =phob;

        //PAR
        par = savedAnswers[7]
                + savedAnswers[17]
                + savedAnswers[42]
                + savedAnswers[67]
                + savedAnswers[75]
                + savedAnswers[82];

        PAR=par;

        //PSY
        psy = savedAnswers[6]
                + savedAnswers[15]
                + savedAnswers[34]
                + savedAnswers[61]
                + savedAnswers[76]
                + savedAnswers[83]
                + savedAnswers[84]
                + savedAnswers[86]
                + savedAnswers[87]
                + savedAnswers[89];

        PSY=psy;

        //GSI
        GSI = SOM + I_S + O_C + DEP + ANX + HOS + PHOB + PAR + PSY;

        //PST

        PST=90;

        // PST starts at 90 and loses one for each zero answer, so it ends as the count of nonzero
        // answers among indexes 0 to 89. If every answer is 0, PST is 0 and the PSDI division
        // gives 0.0/0.0, which is NaN in double arithmetic. NaN fails every comparison in the PSDI
        // lookups, so those lookups leave their score fields unchanged.
        for (int i =0; i < 90; i++){
            if (savedAnswers[i]==0)
                PST--;
        }

        //PSDI
        PSDI =GSI/PST ;
        // PSDI must be computed before this division, because it needs the raw total of all nine
        // scale sums. For example, a raw total of 120 with PST 60 gives PSDI 2.0 and then GSI
        // 120/90 ≈ 1.33. Swapping the two lines would make PSDI 1.33/60.
        GSI=GSI/90;

        //Table F
        final double [] somTable = {0.0,.08,.16,.25,.33,.41,.5,.58,.66,.74,.81,.89,.95,1,1.09,1.16,1.2,1.25,1.33,1.41,1.5,1.58,1.66,1.68,1.75,1.83,1.91,2,2.08,2.16,2.25,2.33,2.38,2.42,2.5,2.58,2.66,2.75,2.83,2.89,2.95,3,3.08,3.16,3.25,3.33,3.41,3.5,3.58,3.66,3.72,3.78,3.83};
        // This overwrites SOM with the average per item. The _M and _S lookups further down read
        // this already-averaged value and do not divide again. For example, a raw sum of 18
        // becomes 1.5, which matches index 20 and gives fSOMt 55.
        SOM=SOM/(12);
       Log.i("ZZZZZZZ","SOM = "+SOM+" size = "+somTable.length);

        // A value above the last entry gets a fixed top score written as a sum. For this table,
        // 50+37 = 87 equals 52+35, the score the loop gives to the last of its 53 entries.
        if (SOM>somTable[somTable.length-1]){    //greater
            fSOMt=50+37;
        }
        else if (SOM<somTable[0]){
            // Only a value below the first entry reaches this branch. A value equal to the first
            // entry goes through the loop and gets the base score too, because its distance to
            // index 0 is zero.
            fSOMt=35;
        }
        else {
            // The scan stops at the first entry that is greater than or equal to the value. The
            // result is the nearest entry only while the table rises steadily up to that point.
            // The Arrays.sort calls run after each scan, so every scan sees the table in its
            // written order.
            for (int i=1; i<somTable.length;i++){
                if (somTable[i] >= SOM ){        //greater and equal

                    // If the value lies strictly closer to this entry, the score is this entry's
                    // index plus the base. On a tie, or when the previous entry is closer, it is
                    // the previous index plus the base. So each lookup returns the index of the
                    // nearest entry plus a fixed base, and ties go to the lower score. For
                    // example, SOM 0.2 first meets .25 at index 3, but .16 at index 2 is closer
                    // (0.04 against 0.05), so fSOMt is 2+35 = 37.
                    if (Math.abs(somTable[i]-SOM)<Math.abs(somTable[i-1]-SOM)){
                        fSOMt=i+35;
                        break;
                    }
                    else
                    {
                        fSOMt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fSOMt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);

        Arrays.sort(somTable);

        if (!Arrays.equals(somTable, somTable)){
          Log.i("FFFFFFFF","1");
        }


        final double [] ocTable = {0.0,0.1,0.2,0.25,0.3,0.4,0.5,0.55,0.6,0.7,0.8,0.85,0.9,1,1.1,1.2,1.25,1.3,1.4,1.5,1.55,1.6,1.7,1.8,1.85,1.9,2,2.1,2.15,2.2,2.3,2.4,2.45,2.5,2.6,2.7,2.75,2.8,2.9,3,3.05,3.1,3.2,3.3,3.35,3.4,3.5,3.6,3.7,3.75,3.8,3.9,4};
        // Average per item over the 10 O_C answers. For example, a raw sum of 13 gives 1.3, which
        // sits at index 17 of ocTable and gives fO_Ct 50.
        O_C=O_C/(10);
        Log.i("ZZZZZZZ","O_C = "+O_C+" size = "+ocTable.length);
        if (O_C>ocTable[ocTable.length-1]){    //greater
            fO_Ct=52+33;
        }
        else if (O_C<ocTable[0]){
            fO_Ct=33;
        }
        else {
            for (int i=1; i<ocTable.length;i++){
                if (ocTable[i] >= O_C ){        //greater and equal

                    if (Math.abs(ocTable[i]-O_C)<Math.abs(ocTable[i-1]-O_C)){
                        fO_Ct=i+33;
                        break;
                    }
                    else
                    {
                        fO_Ct=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fO_Ct);
        Arrays.sort(ocTable);

        if (!Arrays.equals(ocTable, ocTable)){
            Log.i("FFFFFFFF","1");
        }


        final double [] isTable = {0.0,.05,.11,.22,.33,.39,.44,.55,.6,.66,.77,.88,.94,1,1.11,1.16,1.22,1.33,1.44,1.49,1.55,1.66,1.71,1.77,1.88,1.99,2.05,2.11,2.22,2.33,2.44,2.55,2.6,2.66,2.77,2.88,2.94,3,3.11,3.16,3.22,3.33,3.44,3.49,3.55,3.66,3.77,3.83};
        // Average per item over the 9 I_S answers.
        I_S=I_S/(9);
        Log.i("ZZZZZZZ","I_S = "+I_S+" size = "+isTable.length);
        if (I_S>isTable[isTable.length-1]){    //greater
            fI_St=48+32;
        }
        else if (I_S<isTable[0]){
            fI_St=32;
        }
        else {
            for (int i=1; i<isTable.length;i++){
                if (isTable[i] >= I_S ){        //greater and equal

                    if (Math.abs(isTable[i]-I_S)<Math.abs(isTable[i-1]-I_S)){
                        fI_St=i+32;
                        break;
                    }
                    else
                    {
                        fI_St=i+31;
                        break;
                    }
                }

            }
        }

        final double [] depTable = {0,.15,.23,.3,.38,.46,.53,.61,.69,.76,.84,.92,1,1.15,1.23,1.3,1.38,1.46,1.53,1.61,1.69,1.76,1.84,1.92,2,2.15,2.23,2.3,2.38,2.46,2.53,2.61,2.69,2.76,2.84,3,3.07,3.16,3.23,3.3,3.38,3.46,3.86};
        Log.i("ZZZZZZZZ","T score is = "+fI_St);
        Arrays.sort(depTable);

        if (!Arrays.equals(depTable, depTable)){
            Log.i("FFFFFFFF","1");
        }
        // Average per item over the 13 DEP answers. The division sits after the table declaration
        // but must stay before the first DEP comparison. For example, 20/13 ≈ 1.538 first meets
        // 1.61 at index 19, but 1.53 is closer, so fDEPt is 19+32 = 51.
        DEP=DEP/13;
        Log.i("ZZZZZZZ","DEP = "+DEP+" size = "+depTable.length);
        if (DEP>depTable[depTable.length-1]){    //greater
            fDEPt=42+33;
        }
        else if (DEP<depTable[0]){
            fDEPt=33;
        }
        else {
            for (int i=1; i<depTable.length;i++){
                if (depTable[i] >= DEP ){        //greater and equal

                    if (Math.abs(depTable[i]-DEP)<Math.abs(depTable[i-1]-DEP)){
                        fDEPt=i+33;
                        break;
                    }
                    else
                    {
                        fDEPt=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fDEPt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(depTable);

        if (!Arrays.equals(depTable, depTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] anxTable = {0,.1,.15,.2,.3,.4,.5,.6,.65,.7,.8,.9,1,1.1,1.15,1.25,1.3,1.4,1.5,1.6,1.7,1.75,1.8,1.9,2,2.1,2.2,2.25,2.3,2.4,2.5,2.6,2.7,2.75,2.8,2.9,3,3.1,3.2,3.25,3.3,3.4,3.5,3.6,3.7,3.8};
        // ANX sums 9 answers, so it is divided by 9.
        ANX=ANX/9;
        Log.i("ZZZZZZZ","ANX = "+ANX+" size = "+anxTable.length);
        if (ANX>anxTable[anxTable.length-1]){    //greater
            fANXt=45+34;
        }
        else if (ANX<anxTable[0]){
            fANXt=34;
        }
        else {
            for (int i=1; i<anxTable.length;i++){
                if (anxTable[i] >= ANX ){        //greater and equal

                    if (Math.abs(anxTable[i]-ANX)<Math.abs(anxTable[i-1]-ANX)){
                        fANXt=i+34;
                        break;
                    }
                    else
                    {
                        fANXt=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fANXt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(anxTable);

        if (!Arrays.equals(anxTable, anxTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] hosTable ={0,.16,.24,.33,.41,.5,.58,.66,.75,.83,.9,1,1.08,1.16,1.24,1.33,1.41,1.5,1.58,1.66,1.74,1.83,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.74,2.83,2.91,3,3.08,3.16,3.24,3.33,3.41,3.5,3.6,3.7,3.83,3.91,4};
        // Average per item over the 6 HOS answers.
        HOS=HOS/6;
        Log.i("ZZZZZZZ","HOS = "+HOS+" size = "+hosTable.length);
        if (HOS>hosTable[hosTable.length-1]){    //greater
            fHOSt=45+36;
        }
        else if (HOS<hosTable[0]){
            fHOSt=36;
        }
        else {
            for (int i=1; i<hosTable.length;i++){
                if (hosTable[i] >= HOS ){        //greater and equal

                    if (Math.abs(hosTable[i]-HOS)<Math.abs(hosTable[i-1]-HOS)){
                        fHOSt=i+36;
                        break;
                    }
                    else
                    {
                        fHOSt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fHOSt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(hosTable);

        if (!Arrays.equals(hosTable, hosTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] phobTable = {0,.07,.14,.21,.28,.34,.4,.45,.5,.57,.64,.71,.8,.85,.9,.95,1,1.07,1.14,1.21,1.28,1.35,1.42,1.5,1.57,1.64,1.71,1.78,1.85,1.9,1.95,2,2.07,2.14,2.21,2.28,2.35,2.42,4.5,2.57,2.64,2.71,2.77,2.81,2.85,2.92,3,3.07,3.14,3.25,3.34,3.72};
        // Average per item over the 8 PHOB answers.
        PHOB=PHOB/8;
        Log.i("ZZZZZZZ","PHOB = "+PHOB+" size = "+phobTable.length);
        if (PHOB>phobTable[phobTable.length-1]){    //greater
            fPHOBt=51+39;
        }
        else if (PHOB<phobTable[0]){
            fPHOBt=39;
        }
        else {
            for (int i=1; i<phobTable.length;i++){
                if (phobTable[i] >= PHOB ){        //greater and equal

                    if (Math.abs(phobTable[i]-PHOB)<Math.abs(phobTable[i-1]-PHOB)){
                        fPHOBt=i+39;
                        break;
                    }
                    else
                    {
                        fPHOBt=i+38;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPHOBt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(phobTable);

        if (!Arrays.equals(phobTable, phobTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] parTable = {0,.08,.16,.24,.33,.41,.5,.58,.66,.74,.83,.91,1,1.08,1.16,1.33,1.41,1.5,1.58,1.66,1.74,1.83,1.91,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.74,2.83,2.91,3,3.16,3.24,3.33,3.41,3.5,3.58,3.6,3.74,3.83,3.91,4};
        // Average per item over the 6 PAR answers.
        PAR=PAR/6;
        Log.i("ZZZZZZZ","PAR = "+PAR+" size = "+parTable.length);
        if (PAR>parTable[parTable.length-1]){    //greater
            fPARt=46+30;
        }
        else if (PAR<parTable[0]){
            fPARt=30;
        }
        else {
            for (int i=1; i<parTable.length;i++){
                if (parTable[i] >= PAR ){        //greater and equal

                    if (Math.abs(parTable[i]-PAR)<Math.abs(parTable[i-1]-PAR)){
                        fPARt=i+30;
                        break;
                    }
                    else
                    {
                        fPARt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPARt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(parTable);

        if (!Arrays.equals(parTable, parTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psyTable = {0,.1,.15,.2,.3,.4,.45,.5,.6,.7,.75,.8,.9,1,1.05,1.1,1.2,1.3,1.35,1.4,1.5,1.6,1.65,1.7,1.8,1.9,1.95,2,2.1,2.2,2.25,2.3,2.4,2.5,2.55,2.6,2.7,2.8,2.85,2.9,3,3.1,3.15,3.2,3.25,3.3,3.4,3.5,3.6,3.7};
        // Average per item over the 10 PSY answers.
        PSY=PSY/10;
        Log.i("ZZZZZZZ","PSY = "+PSY+" size = "+psyTable.length);
        if (PSY>psyTable[psyTable.length-1]){    //greater
            fPSYt=49+36;
        }
        else if (PSY<psyTable[0]){
            fPSYt=36;
        }
        else {
            for (int i=1; i<psyTable.length;i++){
                if (psyTable[i] >= PSY ){        //greater and equal

                    if (Math.abs(psyTable[i]-PSY)<Math.abs(psyTable[i-1]-PSY)){
                        fPSYt=i+36;
                        break;
                    }
                    else
                    {
                        fPSYt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPSYt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(psyTable);

        if (!Arrays.equals(psyTable, psyTable)){
            Log.i("FFFFFFFF","1");
        }

        final double [] gsiTable = {0,0.01,0.07,0.13,0.2,0.25,0.31,0.38,0.45,0.51,0.57,0.64,0.7,0.77,0.83,0.9,0.96,1.03,1.1,1.17,1.23,1.3,1.36,1.43,1.5,1.55,1.62,1.68,1.75,1.83,1.88,1.95,2.01,2.08,2.14,2.21,2.28,2.36,2.4,2.44,2.53,2.61,2.7,2.78,2.83,2.87,2.93,3.01,3.07,3.14,3.21,3.28,3.36,3.4,3.47,3.53,3.61,3.67,3.73};
        Log.i("ZZZZZZZ","GSI = "+GSI+" size = "+gsiTable.length);
        if (GSI>gsiTable[gsiTable.length-1]){    //greater
            // GSI here is already the total over 90, not the raw sum.
            fGSIt=58+30;
        }
        else if (GSI<gsiTable[0]){
            fGSIt=30;
        }
        else {
            for (int i=1; i<gsiTable.length;i++){
                if (gsiTable[i] >= GSI ){        //greater and equal

                    if (Math.abs(gsiTable[i]-GSI)<Math.abs(gsiTable[i-1]-GSI)){
                        fGSIt=i+30;
                        break;
                    }
                    else
                    {
                        fGSIt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fGSIt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(gsiTable);

        if (!Arrays.equals(gsiTable, gsiTable)){
            Log.i("FFFFFFFF","1");
        }

        // This table starts at .9 rather than 0, so any PSDI below .9 takes the base score of 30.
        final double [] psdiTable ={.9,.94,1,1.05,1.08,1.15,1.22,1.26,1.32,1.37,1.43,1.49,1.55,1.61,1.67,1.73,1.78,1.84,1.9,1.96,2.02,2.08,2.14,2.2,2.25,2.31,2.37,2.43,2.49,2.54,2.6,2.66,2.72,2.79,2.85,2.9,2.92,3.02,3.08,3.13,3.21,3.26,3.32,3.4,3.47,3.52,3.58,3.63,3.69,3.75,3.81,3.85};
        Log.i("ZZZZZZZ","PSDI = "+PSDI+" size = "+psdiTable.length);
        if (PSDI>psdiTable[psdiTable.length-1]){    //greater
            fPSDIt=51+30;
        }
        else if (PSDI<psdiTable[0]){
            fPSDIt=30;
        }
        else {
            for (int i=1; i<psdiTable.length;i++){
                if (psdiTable[i] >= PSDI ){        //greater and equal

                    if (Math.abs(psdiTable[i]-PSDI)<Math.abs(psdiTable[i-1]-PSDI)){
                        fPSDIt=i+30;
                        break;
                    }
                    else
                    {
                        fPSDIt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPSDIt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(psdiTable);

        if (!Arrays.equals(psdiTable, psdiTable)){
            Log.i("FFFFFFFF","1");
        }

        // PST is a whole count compared against whole-number entries, so halfway cases are common
        // and fall to the lower score. For example, PST 19 is 1 from both 18 and 20, so fPSTt is
        // 1+29 = 30.
        final double [] pstTable ={18,20,22,24,26,27,29,31,33,34,36,38,39,41,43,45,46,48,50,52,53,55,57,59,60,62,64,66,67,69,71,72,74,76,78,79,81,83,85,86,88,89};
        Log.i("ZZZZZZZ","PST = "+PST+" size = "+pstTable.length);
        if (PST>pstTable[pstTable.length-1]){    //greater
            fPSTt=41+30;
        }
        else if (PST<pstTable[0]){
            fPSTt=30;
        }
        else {
            for (int i=1; i<pstTable.length;i++){
                if (pstTable[i] >= PST ){        //greater and equal

                    if (Math.abs(pstTable[i]-PST)<Math.abs(pstTable[i-1]-PST)){
                        fPSTt=i+30;
                        break;
                    }
                    else
                    {
                        fPSTt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+fPSTt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(pstTable);

        if (!Arrays.equals(pstTable, pstTable)){
            Log.i("FFFFFFFF","1");
        }

        //Table M
         final double[] somTable_M = {0,.01,.08,.16,.25,.29,.33,.41,.45,.5,.58,.6,.7,.8,.83,.91,.95,0,1.08,1.16,1.2,1.25,1.33,1.41,1.4,1.5,1.58,1.66,1.7,1.75,1.83,1.88,1.91,2,2.08,2.11,2.16,2.25,2.33,2.38,2.41,2.5,2.58,2.66,2.74,2.81,2.89,2.94,3,3.08};
        // The _M lookups use the same base-plus-index rule with their own bases. They reuse the
        // averages computed for the first table set.
        Log.i("ZZZZZZZ","SOM = "+SOM+" size = "+somTable_M.length);
        if (SOM>somTable_M[somTable_M.length-1]){    //greater
            mSOMt=49+36;
        }
        else if (SOM<somTable_M[0]){
            mSOMt=36;
        }
        else {
            for (int i=1; i<somTable_M.length;i++){
                if (somTable_M[i] >= SOM ){        //greater and equal

                    if (Math.abs(somTable_M[i]-SOM)<Math.abs(somTable_M[i-1]-SOM)){
                        mSOMt=i+36;
                        break;
                    }
                    else
                    {
                        mSOMt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mSOMt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(somTable_M);

        if (!Arrays.equals(somTable_M, somTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] ocTable_M = {0,.1,.15,.2,.3,.35,.4,.45,.5,.58,.65,.7,.8,.85,.9,1,1.05,1.1,1.2,1.25,1.3,1.4,1.5,1.55,1.6,1.7,1.75,1.8,1.9,1.95,2,2.05,2.1,2.2,2.25,2.3,2.4,2.45,2.5,2.6,2.66,2.7,2.8,2.85,2.9,2.95,3,3.1,3.2,3.3,3.35,3.4,3.45};
        Log.i("ZZZZZZZ","O_C = "+O_C+" size = "+ocTable_M.length);
        if (O_C>ocTable_M[ocTable_M.length-1]){    //greater
            mO_Ct=53+33;
        }
        else if (O_C<ocTable_M[0]){
            mO_Ct=33;
        }
        else {
            for (int i=1; i<ocTable_M.length;i++){
                if (ocTable_M[i] >= O_C ){        //greater and equal

                    if (Math.abs(ocTable_M[i]-O_C)<Math.abs(ocTable_M[i-1]-O_C)){
                        mO_Ct=i+33;
                        break;
                    }
                    else
                    {
                        mO_Ct=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mO_Ct);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(ocTable_M);

        if (!Arrays.equals(ocTable_M, ocTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] isTable_M = {0,.07,.11,.22,.27,.33,.39,.44,.55,.58,.66,.7,.77,.88,.92,1,1.07,1.11,1.17,1.22,1.33,1.38,1.44,1.49,1.55,1.66,1.71,1.77,1.83,1.88,2,2.06,2.11,2.16,2.22,2.33,2.39,2.44,2.5,2.55,2.66,2.71,2.77,2.83,2.88,3,3.11,3.16,3.22,3.28,3.33,3.44,3.5,3.56,3.61,3.66};
        Log.i("ZZZZZZZ","I_S = "+I_S+" size = "+isTable_M.length);
        if (I_S>isTable_M[isTable_M.length-1]){    //greater
            mI_St=55+34;
        }
        else if (I_S<isTable_M[0]){
            mI_St=34;
        }
        else {
            for (int i=1; i<isTable_M.length;i++){
                if (isTable_M[i] >= I_S ){        //greater and equal

                    if (Math.abs(isTable_M[i]-I_S)<Math.abs(isTable_M[i-1]-I_S)){
                        mI_St=i+34;
                        break;
                    }
                    else
                    {
                        mI_St=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mI_St);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(isTable_M);

        if (!Arrays.equals(isTable_M, isTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] depTable_M = {0,.07,.15,.23,.27,.3,.38,.46,.53,.61,.65,.69,.76,.84,.92,1,1.02,1.07,1.15,1.23,1.3,1.38,1.42,1.46,1.53,1.61,1.69,1.76,1.84,1.88,1.92,2,2.07,2.15,2.23,2.27,2.3,2.38,2.46,2.54,2.61,2.65,2.69,2.76,2.84,2.92,3.05,3.13,3.21,3.29,3.35,3.4,3.43,3.5,3.56};
        Log.i("ZZZZZZZ","DEP = "+DEP+" size = "+depTable_M.length);
        if (DEP>depTable_M[depTable_M.length-1]){    //greater
            mDEPt=54+35;
        }
        else if (DEP<depTable_M[0]){
            mDEPt=35;
        }
        else {
            for (int i=1; i<depTable_M.length;i++){
                if (depTable_M[i] >= DEP ){        //greater and equal

                    if (Math.abs(depTable_M[i]-DEP)<Math.abs(depTable_M[i-1]-DEP)){
                        mDEPt=i+35;
                        break;
                    }
                    else
                    {
                        mDEPt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mDEPt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(depTable_M);

        if (!Arrays.equals(depTable_M, depTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] anxTable_M = {0,.05,.1,.2,.25,.3,.4,.45,.5,.6,.65,.7,.8,.85,.9,1,1.05,1.1,1.15,1.2,1.3,1.35,1.4,1.5,1.55,1.6,1.7,1.75,1.8,1.9,1.95,2,2.1,2.15,2.2,2.25,2.3,2.4,2.45,2.5,2.55,2.6,2.7,2.8,2.85,2.9,3,3.1,3.15,3.2,3.25,3.3,3.35,3.4};
        Log.i("ZZZZZZZ","ANX = "+ANX+" size = "+anxTable_M.length);
        if (ANX>anxTable_M[anxTable_M.length-1]){    //greater
            mANXt=52+36;
        }
        else if (ANX<anxTable_M[0]){
            mANXt=36;
        }
        else {
            for (int i=1; i<anxTable_M.length;i++){
                if (anxTable_M[i] >= ANX ){        //greater and equal

                    if (Math.abs(anxTable_M[i]-ANX)<Math.abs(anxTable_M[i-1]-ANX)){
                        mANXt=i+36;
                        break;
                    }
                    else
                    {
                        mANXt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mANXt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(anxTable_M);

        if (!Arrays.equals(anxTable_M, anxTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] hosTable_M = {0,.08,.16,.24,.33,.41,.5,.58,.66,.74,.83,.91,1,1.08,1.16,1.24,1.32,1.39,1.45,1.5,1.58,1.66,1.74,1.83,1.91,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.61,2.66,2.74,2.83,2.91,3,3.08,3.16,3.24,3.33,3.41,3.5,3.58,3.66,3.74,3.83};
        Log.i("ZZZZZZZ","HOS = "+HOS+" size = "+hosTable_M.length);
        if (HOS>hosTable_M[hosTable_M.length-1]){    //greater
            mHOSt=48+36;
        }
        else if (HOS<hosTable_M[0]){
            mHOSt=36;
        }
        else {
            for (int i=1; i<hosTable_M.length;i++){
                if (hosTable_M[i] >= HOS ){        //greater and equal

                    if (Math.abs(hosTable_M[i]-HOS)<Math.abs(hosTable_M[i-1]-HOS)){
                        mHOSt=i+36;
                        break;
                    }
                    else
                    {
                        mHOSt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mHOSt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(hosTable_M);

        if (!Arrays.equals(hosTable_M, hosTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psyTable_M = {0,.05,.1,.2,.25,.3,.4,.45,.5,.6,.65,.7,.8,.85,.9,1,1.05,1.1,1.2,1.25,1.3,1.4,1.45,1.5,1.6,1.65,1.7,1.8,1.85,1.9,2,2.05,2.1,2.2,2.3,2.35,2.4,2.45,2.5,2.6,2.65,2.7,2.8,2.85,2.9,3};
        Log.i("ZZZZZZZ","PSY = "+PSY+" size = "+psyTable_M.length);
        if (PSY>psyTable_M[psyTable_M.length-1]){    //greater
            mPSYt=45+36;
        }
        else if (PSY<psyTable_M[0]){
            mPSYt=36;
        }
        else {
            for (int i=1; i<psyTable_M.length;i++){
                if (psyTable_M[i] >= PSY ){        //greater and equal

                    if (Math.abs(psyTable_M[i]-PSY)<Math.abs(psyTable_M[i-1]-PSY)){
                        mPSYt=i+36;
                        break;
                    }
                    else
                    {
                        mPSYt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPSYt);
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(psyTable_M);

        if (!Arrays.equals(psyTable_M, psyTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] parTable_M = {0,.08,.16,.24,.33,.41,.45,.5,.58,.66,.74,.83,.91,1,1.08,1.16,1.24,1.29,1.33,1.41,1.5,1.58,1.6,1.74,1.83,1.9,1.95,2,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.70,2.75,2.83,2.91,3,3.08,3.16,3.24,3.33,3.41,3.5};
        Log.i("ZZZZZZZ","PAR = "+PAR+" size = "+parTable_M.length);
        if (PAR>parTable_M[parTable_M.length-1]){    //greater
            mPARt=46+31;
        }
        else if (PAR<parTable_M[0]){
            mPARt=31;
        }
        else {
            for (int i=1; i<parTable_M.length;i++){
                if (parTable_M[i] >= PAR ){        //greater and equal

                    if (Math.abs(parTable_M[i]-PAR)<Math.abs(parTable_M[i-1]-PAR)){
                        mPARt=i+31;
                        break;
                    }
                    else
                    {
                        mPARt=i+30;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPARt);
        Arrays.sort(parTable_M);

        if (!Arrays.equals(parTable_M, parTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] phobTable_M = {0,.01,.07,.14,.21,.28,.35,.39,.42,.49,.53,.57,.64,.67,.71,.78,.85,.92,.96,1,1.02,1.07,1.14,1.21,1.24,1.28,1.35,1.42,1.49,1.53,1.57,1.65,1.67,1.71,1.78,1.85,1.92,1.96,2,2.02,2.07,2.14,2.21,2.24,2.28};
        Log.i("ZZZZZZZ","PHOB = "+PHOB+" size = "+phobTable_M.length);
        if (PHOB>phobTable_M[phobTable_M.length-1]){    //greater
            mPHOBt=48+40;
        }
        else if (PHOB<phobTable_M[0]){
            mPHOBt=40;
        }
        else {
            for (int i=1; i<phobTable_M.length;i++){
                if (phobTable_M[i] >= PHOB ){        //greater and equal

                    if (Math.abs(phobTable_M[i]-PHOB)<Math.abs(phobTable_M[i-1]-PHOB)){
                        mPHOBt=i+40;
                        break;
                    }
                    else
                    {
                        mPHOBt=i+39;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPHOBt);
        Arrays.sort(phobTable_M);

        if (!Arrays.equals(phobTable_M, phobTable_M)){
            Log.i("FFFFFFFF","1");
        }

        final double [] gsiTable_M = {0,.01,.08,.13,.2,.24,.3,.35,.4,.46,.52,.57,.63,.68,.74,.8,.85,.9,.96,1.01,1.07,1.13,1.18,1.24,1.3,1.36,1.41,1.44,1.51,1.60,1.62,1.68,1.75,1.81,1.85,1.9,1.97,2.04,2.07,2.14,2.2,2.24,2.31,2.35,2.41,2.46,2.51,2.57,2.65,2.7,2.73,2.78,2.84,2.89,2.95,3,3.06};
        Log.i("ZZZZZZZ","GSI = "+GSI+" size = "+gsiTable_M.length);
        if (GSI>gsiTable_M[gsiTable_M.length-1]){    //greater
            mGSIt=56+32;
        }
        else if (GSI<gsiTable_M[0]){
            mGSIt=32;
        }
        else {
            for (int i=1; i<gsiTable_M.length;i++){
                if (gsiTable_M[i] >= GSI ){        //greater and equal

                    if (Math.abs(gsiTable_M[i]-GSI)<Math.abs(gsiTable_M[i-1]-GSI)){
                        mGSIt=i+32;
                        break;
                    }
                    else
                    {
                        mGSIt=i+31;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mGSIt);
        Arrays.sort(gsiTable_M);

        if (!Arrays.equals(gsiTable_M, gsiTable_M)){
            Log.i("FFFFFFFF","1");
        }

        // This table starts at .85, so any PSDI below .85 takes the base score of 32.
        final  double [] psdiTable_M = {.85,.9,.95,1,1.05,1.11,1.16,1.22,1.26,1.31,1.36,1.41,1.47,1.52,1.57,1.62,1.67,1.72,1.78,1.83,1.88,1.93,1.98,2.03,2.09,2.14,2.19,2.24,2.29,2.35,2.4,2.45,2.5,2.55,2.61,2.68,2.75,2.8,2.83,2.86,2.92,3,3.05,3.11,3.17,3.23,3.27,3.3,3.34,3.39,3.45,3.5,3.56,3.61,3.66,3.72};
        Log.i("ZZZZZZZ","PSDI = "+PSDI+" size = "+psdiTable_M.length);
        if (PSDI>psdiTable_M[psdiTable_M.length-1]){    //greater
            mPSDIt=55+32;
        }
        else if (PSDI<psdiTable_M[0]){
            mPSDIt=32;
        }
        else {
            for (int i=1; i<psdiTable_M.length;i++){
                if (psdiTable_M[i] >= PSDI ){        //greater and equal

                    if (Math.abs(psdiTable_M[i]-PSDI)<Math.abs(psdiTable_M[i-1]-PSDI)){
                        mPSDIt=i+32;
                        break;
                    }
                    else
                    {
                        mPSDIt=i+31;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPSDIt);
        Arrays.sort(psdiTable_M);

        if (!Arrays.equals(psdiTable_M, psdiTable_M)){
            Log.i("FFFFFFFF","1");
        }

        // PST is compared as a count here as well. Any count under 10 takes the base score of 30.
        final double [] pstTable_M = {10,12,14,15,17,19,21,23,25,26,28,30,32,34,35,37,39,41,43,44,46,48,50,52,53,55,57,59,61,62,64,66,68,70,71,73,75,77,79,81,83,84};
        Log.i("ZZZZZZZ","PST = "+PST+" size = "+pstTable_M.length);
        if (PST>pstTable_M[pstTable_M.length-1]){    //greater
            mPSTt=54+30;
        }
        else if (PST<pstTable_M[0]){
            mPSTt=30;
        }
        else {
            for (int i=1; i<pstTable_M.length;i++){
                if (pstTable_M[i] >= PST ){        //greater and equal

                    if (Math.abs(pstTable_M[i]-PST)<Math.abs(pstTable_M[i-1]-PST)){
                        mPSTt=i+30;
                        break;
                    }
                    else
                    {
                        mPSTt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+mPSTt);
        Arrays.sort(pstTable_M);

        if (!Arrays.equals(pstTable_M, pstTable_M)){
            Log.i("FFFFFFFF","1");
        }

        //T-Score for female and male

        final double [] somTable_S = {0,.01,.08,.16,.22,.25,.33,.41,.5,.56,.63,.69,.75,.83,.9,.98,1.01,1.09,1.16,1.25,1.32,1.39,1.42,1.51,1.56,1.66,1.74,1.8,1.85,1.92,2,2.08,2.14,2.22,2.27,2.35,2.43,2.5,2.56,2.63,2.7,2.77,2.83,2.88,2.96,3.02,3.11,3.18,3.25,3.32,3.39,3.45,3.53,3.62,3.72,3.81};
        // The _S lookups write to SOMt, O_Ct and the other fields with no prefix. They also read
        // the averages already computed above.
        Log.i("ZZZZZZZ","SOM = "+SOM+" size = "+somTable_S.length);
        if (SOM>somTable_S[somTable_S.length-1]){    //greater
            SOMt=55+35;
        }
        else if (SOM<somTable_S[0]){
            SOMt=35;
        }
        else {
            for (int i=1; i<somTable_S.length;i++){
                if (somTable_S[i] >= SOM ){        //greater and equal

                    if (Math.abs(somTable_S[i]-SOM)<Math.abs(somTable_S[i-1]-SOM)){
                        SOMt=i+35;
                        break;
                    }
                    else
                    {
                        SOMt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+SOMt);
        Arrays.sort(somTable_S);

        if (!Arrays.equals(somTable_S, somTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] ocTable_S = {0,.05,.12,.18,.26,.32,.4,.45,.55,.62,.68,.75,.83,.9,.96,1.04,1.11,1.18,1.25,1.33,1.4,1.48,1.54,1.62,1.68,1.75,1.82,1.9,1.97,2.04,2.11,2.18,2.25,2.32,2.39,2.46,2.54,2.61,2.67,2.74,2.81,2.89,2.95,3.03,3.11,3.17,3.25,3.32,3.39,3.46,3.53,3.61,3.66,3.75,3.82,3.89,3.96,4};
        Log.i("ZZZZZZZ","O_C = "+O_C+" size = "+ocTable_S.length);
        if (O_C>ocTable_S[ocTable_S.length-1]){    //greater
            O_Ct=57+33;
        }
        else if (O_C<ocTable_S[0]){
            O_Ct=33;
        }
        else {
            for (int i=1; i<ocTable_S.length;i++){
                if (ocTable_S[i] >= O_C ){        //greater and equal

                    if (Math.abs(ocTable_S[i]-O_C)<Math.abs(ocTable_S[i-1]-O_C)){
                        O_Ct=i+33;
                        break;
                    }
                    else
                    {
                        O_Ct=i+32;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+O_Ct);
        Arrays.sort(ocTable_S);

        if (!Arrays.equals(ocTable_S, ocTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] isTable_S = {0,.07,.14,.22,.29,.36,.45,.52,.6,.67,.74,.82,.9,.97,1.06,1.13,1.2,1.28,1.36,1.43,1.50,1.58,1.66,1.73,1.81,1.89,1.97,2.04,2.11,2.19,2.27,2.35,2.42,2.49,2.57,2.64,2.71,2.79,2.87,2.94,3.03,3.1,3.17,3.25,3.33,3.4,3.47,3.54,3.62,3.7,3.78,3.86,3.94,4};
        Log.i("ZZZZZZZ","I_S = "+I_S+" size = "+isTable_S.length);
        if (I_S>isTable_S[isTable_S.length-1]){    //greater
            I_St=53+34;
        }
        else if (I_S<isTable_S[0]){
            I_St=34;
        }
        else {
            for (int i=1; i<isTable_S.length;i++){
                if (isTable_S[i] >= I_S ){        //greater and equal

                    if (Math.abs(isTable_S[i]-I_S)<Math.abs(isTable_S[i-1]-I_S)){
                        I_St=i+34;
                        break;
                    }
                    else
                    {
                        I_St=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+I_St);
        Arrays.sort(isTable_S);

        if (!Arrays.equals(isTable_S, isTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] depTable_S = {0,.01,.09,.16,.24,.33,.41,.48,.56,.64,.72,.8,.88,.96,1.04,1.12,1.19,1.27,1.35,1.43,1.50,1.58,1.66,1.74,1.82,1.90,1.95,2.06,2.14,2.22,2.30,2.38,2.46,2.53,2.61,2.69,2.77,2.88,2.93,3.01,3.09,3.17,3.25,3.33,3.41,3.49,3.57,3.65,3.73,3.81,3.89,3.96,4};
        Log.i("ZZZZZZZ","DEP = "+DEP+" size = "+depTable_S.length);
        if (DEP>depTable_S[depTable_S.length-1]){    //greater
            DEPt=52+34;
        }
        else if (DEP<depTable_S[0]){
            DEPt=34;
        }
        else {
            for (int i=1; i<depTable_S.length;i++){
                if (depTable_S[i] >= DEP ){        //greater and equal

                    if (Math.abs(depTable_S[i]-DEP)<Math.abs(depTable_S[i-1]-DEP)){
                        DEPt=i+34;
                        break;
                    }
                    else
                    {
                        DEPt=i+33;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+DEPt);
        Arrays.sort(depTable_S);

        if (!Arrays.equals(depTable_S, depTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] anxTable_S = {0,.07,.15,.23,.31,.39,.47,.55,.63,.7,.76,.86,.94,1.02,1.09,1.17,1.25,1.33,1.40,1.48,1.56,1.64,1.72,1.8,1.87,1.95,2.03,2.11,2.19,2.27,2.35,2.43,2.50,2.55,2.66,2.74,2.82,2.9,2.98,3.05,3.13,3.21,3.29,3.37,3.45,3.53,3.6,3.68,3.76,3.84,3.92,4};
        Log.i("ZZZZZZZ","ANX = "+ANX+" size = "+anxTable_S.length);
        if (ANX>anxTable_S[anxTable_S.length-1]){    //greater
            ANXt=51+36;
        }
        else if (ANX<anxTable_S[0]){
            ANXt=36;
        }
        else {
            for (int i=1; i<anxTable_S.length;i++){
                if (anxTable_S[i] >= ANX ){        //greater and equal

                    if (Math.abs(anxTable_S[i]-ANX)<Math.abs(anxTable_S[i-1]-ANX)){
                        ANXt=i+36;
                        break;
                    }
                    else
                    {
                        ANXt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+ANXt);
        Arrays.sort(anxTable_S);

        if (!Arrays.equals(anxTable_S, anxTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] hosTable_S = {0,.02,.09,.16,.23,.32,.4,.49,.57,.65,.73,.82,.9,.99,1.08,1.16,1.24,1.32,1.4,1.49,1.57,1.66,1.74,1.82,1.93,1.99,2.08,2.16,2.24,2.33,2.41,2.5,2.58,2.66,2.74,2.83,2.91,3,3.08,3.16,3.25,3.33,3.41,3.5,3.58,3.66,3.74,3.83,3.91,4};
        Log.i("ZZZZZZZ","HOS = "+HOS+" size = "+hosTable_S.length);
        if (HOS>hosTable_S[hosTable_S.length-1]){    //greater
            HOSt=49+35;
        }
        else if (HOS<hosTable_S[0]){
            HOSt=35;
        }
        else {
            for (int i=1; i<hosTable_S.length;i++){
                if (hosTable_S[i] >= HOS ){        //greater and equal

                    if (Math.abs(hosTable_S[i]-HOS)<Math.abs(hosTable_S[i-1]-HOS)){
                        HOSt=i+35;
                        break;
                    }
                    else
                    {
                        HOSt=i+34;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+HOSt);
        Arrays.sort(hosTable_S);

        if (!Arrays.equals(hosTable_S, hosTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] phobTable_S = {0,.04,.09,.16,.23,.29,.33,.4,.46,.52,.59,.65,.71,.77,.83,.89,.95,1.01,1.07,1.13,1.19,1.25,1.31,1.37,1.44,1.50,1.56,1.62,1.68,1.75,1.80,1.86,1.92,1.98,2.04,2.10,2.17,2.23,2.28,2.34,2.40,2.46,2.52,2.59,2.65,2.71,2.77,2.83,2.89,2.95,3.01};
        Log.i("ZZZZZZZ","PHOB = "+PHOB+" size = "+phobTable_S.length);
        if (PHOB>phobTable_S[phobTable_S.length-1]){    //greater
            PHOBt=50+40;
        }
        else if (PHOB<phobTable_S[0]){
            PHOBt=40;
        }
        else {
            for (int i=1; i<phobTable_S.length;i++){
                if (phobTable_S[i] >= PHOB ){        //greater and equal

                    if (Math.abs(phobTable_S[i]-PHOB)<Math.abs(phobTable_S[i-1]-PHOB)){
                        PHOBt=i+40;
                        break;
                    }
                    else
                    {
                        PHOBt=i+39;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PHOBt);
        Arrays.sort(phobTable_S);

        if (!Arrays.equals(phobTable_S, phobTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] parTable_S = {0,.06,.13,.22,.3,.38,.47,.55,.63,.71,.79,.88,.97,1.06,1.14,1.22,1.30,1.38,1.47,1.55,1.64,1.72,1.80,1.88,1.97,2.05,2.14,2.22,2.30,2.38,2.46,2.54,2.63,2.71,2.80,2.88,2.95,3.05,3.13,3.21,3.30,3.38,3.47,3.55,3.63,3.71,3.79,3.88,3.97,4};
        Log.i("ZZZZZZZ","PAR = "+PAR+" size = "+parTable_S.length);
        if (PAR>parTable_S[parTable_S.length-1]){    //greater
            PARt=49+31;
        }
        else if (PAR<parTable_S[0]){
            PARt=31;
        }
        else {
            for (int i=1; i<parTable_S.length;i++){
                if (parTable_S[i] >= PAR ){        //greater and equal

                    if (Math.abs(parTable_S[i]-PAR)<Math.abs(parTable_S[i-1]-PAR)){
                        PARt=i+31;
                        break;
                    }
                    else
                    {
                        PARt=i+30;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PARt);
        Arrays.sort(parTable_S);

        if (!Arrays.equals(parTable_S, parTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] psyTable_S = {0,.03,.1,.17,.24,.31,.38,.46,.53,.60,.67,.74,.81,.88,.95,1.02,1.10,1.17,1.24,1.31,1.38,1.45,1.53,1.60,1.67,1.67,1.74,1.81,1.88,1.95,2.03,2.10,2.17,2.24,2.31,2.38,2.45,2.53,2.60,2.67,2.74,2.81,2.88,2.95,3.03,3.10,3.17,3.24,3.31,3.38,3.45,3.53,3.60,3.67,3.75,3.82};
        Log.i("ZZZZZZZ","PSY = "+PSY+" size = "+psyTable_S.length);
        if (PSY>psyTable_S[psyTable_S.length-1]){    //greater
            PSYt=54+36;
        }
        else if (PSY<psyTable_S[0]){
            PSYt=36;
        }
        else {
            for (int i=1; i<psyTable_S.length;i++){
                if (psyTable_S[i] >= PSY ){        //greater and equal

                    if (Math.abs(psyTable_S[i]-PSY)<Math.abs(psyTable_S[i-1]-PSY)){
                        PSYt=i+36;
                        break;
                    }
                    else
                    {
                        PSYt=i+35;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PSYt);
        Arrays.sort(psyTable_S);

        if (!Arrays.equals(psyTable_S, psyTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] gsiTable_S =  {0,.04,.1,.16,.23,.29,.35,.41,.47,.54,.6,.66,.72,.79,.85,.91,.97,1.04,1.10,1.16,1.22,1.28,1.35,1.41,1.47,1.53,1.6,1.66,1.72,1.78,1.85,1.91,1.97,2.03,2.09,2.15,2.22,2.28,2.34,2.40,2.47,2.53,2.59,2.65,2.72,2.78,2.84,2.90,2.96,3.03,3.09,3.15,3.22,3.28,3.34,3.41,3.47,3.53,3.6};
        Log.i("ZZZZZZZ","GSI = "+GSI+" size = "+gsiTable_S.length);
        if (GSI>gsiTable_S[gsiTable_S.length-1]){    //greater
            GSIt=58+32;
        }
        else if (GSI<gsiTable_S[0]){
            GSIt=32;
        }
        else {
            for (int i=1; i<gsiTable_S.length;i++){
                if (gsiTable_S[i] >= GSI ){        //greater and equal

                    if (Math.abs(gsiTable_S[i]-GSI)<Math.abs(gsiTable_S[i-1]-GSI)){
                        GSIt=i+32;
                        break;
                    }
                    else
                    {
                        GSIt=i+31;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+GSIt);
        Arrays.sort(gsiTable_S);

        if (!Arrays.equals(gsiTable_S, gsiTable_S)){
            Log.i("FFFFFFFF","1");
        }

        // This table starts at 0.78, so any PSDI below it takes 30.
        final double [] psdiTable_S = {0.78,.82,.88,.94,.99,1.05,1.11,1.16,1.22,1.28,1.33,1.39,1.45,1.50,1.56,1.62,1.67,1.73,1.79,1.84,1.90,1.96,2.01,2.07,2.13,2.18,2.24,2.3,2.35,2.41,2.47,2.52,2.58,2.64,2.69,2.75,2.81,2.86,2.92,2.98,3.03,3.09,3.15,3.21,3.26,3.32,3.37,3.43,3.49,3.54,3.6,3.66,3.72,3.78,3.83,3.89,3.95,4};
        Log.i("ZZZZZZZ","PSDI = "+PSDI+" size = "+psdiTable_S.length);
        if (PSDI>psdiTable_S[psdiTable_S.length-1]){    //greater
            PSDIt=4;
        }
        else if (PSDI<psdiTable_S[0]){
            PSDIt=30;
        }
        else {
            for (int i=1; i<psdiTable_S.length;i++){
                if (psdiTable_S[i] >= PSDI ){        //greater and equal

                    if (Math.abs(psdiTable_S[i]-PSDI)<Math.abs(psdiTable_S[i-1]-PSDI)){
                        PSDIt=i+30;
                        break;
                    }
                    else
                    {
                        PSDIt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PSDIt);
        Arrays.sort(psdiTable_S);

        if (!Arrays.equals(psdiTable_S, psdiTable_S)){
            Log.i("FFFFFFFF","1");
        }

        final double [] pstTable_S = {13,15,17,19,21,22,24,26,28,30,31,33,35,37,38,40,42,44,46,47,49,51,53,55,56,58,60,62,64,65,67,69,71,73,74,76,78,80,82,83,85,87,89,90};
        Log.i("ZZZZZZZ","PST = "+PST+" size = "+pstTable_S.length);
        if (PST>pstTable_S[pstTable_S.length-1]){    //greater
            PSTt=60+30;
        }
        else if (PST<pstTable_S[0]){
            PSTt=30;
        }
        else {
            for (int i=1; i<pstTable_S.length;i++){
                if (pstTable_S[i] >= PST ){        //greater and equal

                    if (Math.abs(pstTable_S[i]-PST)<Math.abs(pstTable_S[i-1]-PST)){
                        PSTt=i+30;
                        break;
                    }
                    else
                    {
                        PSTt=i+29;
                        break;
                    }
                }

            }
        }
        Log.i("ZZZZZZZZ","T score is = "+PSTt);
        Arrays.sort(pstTable_S);

        if (!Arrays.equals(pstTable_S, pstTable_S)){
            Log.i("FFFFFFFF","1");
        }

        // The comparison is case-sensitive: any value other than exactly "male" selects the f
        // scores. A null strGender throws NullPointerException here, before any score is stored.
        wSOMt= (strGender.equals("male")? mSOMt: fSOMt);
        wI_St= (strGender.equals("male")? mI_St: fI_St);
        wO_Ct= (strGender.equals("male")? mO_Ct: fO_Ct);
        wDEPt= (strGender.equals("male")? mDEPt: fDEPt);
        wANXt= (strGender.equals("male")? mANXt: fANXt);
        wHOSt= (strGender.equals("male")? mHOSt: fHOSt);
        wPHOBt= (strGender.equals("male")? mPHOBt: fPHOBt);
        wPARt = (strGender.equals("male")? mPARt: fPARt);
        wPSYt= (strGender.equals("male")? mPSYt: fPSYt);
        wGSIt= (strGender.equals("male")? mGSIt: fGSIt);
        wPSDIt= (strGender.equals("male")? mPSDIt: fPSDIt);
        wPSTt= (strGender.equals("male")? mPSTt: fPSTt);

        wSOMt=round(wSOMt,2);
        wI_St=round(wI_St,2);
        wO_Ct=round(wO_Ct,2);
        wDEPt=round(wDEPt,2);
        wANXt=round(wANXt,2);
        wHOSt=round(wHOSt,2);
        wPHOBt=round(wPHOBt,2);
        wPARt=round(wPARt,2);
        wPSYt=round(wPSYt,2);
        wGSIt=round(wGSIt,2);
        wPSDIt=round(wPSDIt,2);
        wPSTt=round(wPSTt,2);

        // Only indexes 0 to 89 are tallied. An answer outside 0 to 4 is counted in none of the
        // five fields. The counts are added to the fields' current values.
        for (int i =0; i<90;i++){
            if (savedAnswers[i] ==0)
                num1++;
            else if (savedAnswers[i]==1)
                num2++;
            else if (savedAnswers[i]==2)
                num3++;
            else if (savedAnswers[i]==3)
                num4++;
            else if (savedAnswers[i]==4)
                num5++;

        }
        // This must run last so that creatPDF sees every score and tally already set. Its boolean
        // result is not used here.
        isStoragePermissionGranted();

    }


    public  boolean isStoragePermissionGranted() {
        // checkSelfPermission exists only from API 23, and before that level the permission is
        // granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("PPPPPPPPP","Permission is granted");
                // creatPDF runs on this path only when write permission is already held.
                creatPDF();
                return true;
            } else {

                Log.v("PPPPPPp","Permission is revoked");
                // The request runs asynchronously. The user's answer arrives later through the
                // activity's permission callback with request code 1. Until then creatPDF is not
                // called from this path, and the method returns false.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("PPPPPPp","Permission is granted");
            creatPDF();
            return true;
        }
    }
}
