package com.example.ajm.triangle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import java.util.Arrays;

/**
 * Activity whose calculate turns the stored answers into subscale means, T scores and counts of
 * each answer value.
 */
public class FinishSCL extends AppCompatActivity {
    /**
     * num1 to num5 count answers equal to 0, 1, 2, 3 and 4 in that order; calculate only ever
     * increments them.
     */
    int num1;
    int num2;
    int num3;
    int num4;
    int num5;
    /**
     * Logged by calculate but not read or changed there.
     */
    String strAns = "";
    String strGender;
    /**
     * calculate first stores raw totals in these fields and then overwrites the nine subscales and
     * GSI with means. What a field holds therefore depends on how far calculate has run.
     */
    double SOM,
            I_S,
            O_C,
            DEP,
            ANX,
            HOS,
            PHOB,
            PAR,
            PSY,
            GSI,
            PST,
            PSDI;
    /**
     * T scores from the unprefixed tables.
     */
    double SOMt, I_St, O_Ct, DEPt, ANXt, HOSt, PHOBt, PARt, PSYt, GSIt, PSDIt, PSTt;
    /**
     * T scores from the female tables.
     */
    double fSOMt, fI_St, fO_Ct, fDEPt, fANXt, fHOSt, fPHOBt, fPARt, fPSYt, fGSIt, fPSDIt, fPSTt;
    /**
     * T scores from the male tables.
     */
    double mSOMt, mI_St, mO_Ct, mDEPt, mANXt, mHOSt, mPHOBt, mPARt, mPSYt, mGSIt, mPSDIt, mPSTt;
    /**
     * The T scores chosen by strGender: a copy of the m set for "male", otherwise of the f set.
     */
    double wSOMt, wI_St, wO_Ct, wDEPt, wANXt, wHOSt, wPHOBt, wPARt, wPSYt, wGSIt, wPSDIt, wPSTt;
    /**
     * One slot per answer. calculate reads indices 0 to 89 only, so slot 90 is never read here.
     */
    int[] savedAnswers = new int[91];

    /**
     * Raw subscale totals, summed as int before they are copied into the double fields.
     */
    int som, i_s, o_c, dep, anx, hos, phob, par, psy;

    /**
     * Scores savedAnswers: sums fixed index groups into nine subscale totals and derives GSI, PST
     * and PSDI. It then maps each value to a T score against three table sets (female, male and
     * unprefixed) and copies the female or male set into the w fields. The subscale fields are
     * rebuilt from savedAnswers on each call, but num1 to num5 are not.
     */
    private void calculate() {
        // Each subscale sums a fixed list of answer indices. The length of each list must match
        // the divisor applied later (12 here, then 10, 9, 13, 9, 6, 8, 6, 10), so adding or
        // removing an index means changing the matching divisor.
        som = savedAnswers[0] + savedAnswers[3] + savedAnswers[11] + savedAnswers[26] + savedAnswers[39] + savedAnswers[41] + savedAnswers[47] + savedAnswers[48] + savedAnswers[51] + savedAnswers[52] + savedAnswers[55] + savedAnswers[57];
        SOM = som;
        o_c = savedAnswers[2] + savedAnswers[8] + savedAnswers[9] + savedAnswers[27] + savedAnswers[37] + savedAnswers[44] + savedAnswers[45] + savedAnswers[50] + savedAnswers[54] + savedAnswers[64];
        O_C = o_c;
        i_s = savedAnswers[5] + savedAnswers[20] + savedAnswers[33] + savedAnswers[35] + savedAnswers[36] + savedAnswers[40] + savedAnswers[60] + savedAnswers[68] + savedAnswers[72];
        I_S = i_s;
        dep = savedAnswers[4] + savedAnswers[13] + savedAnswers[14] + savedAnswers[19] + savedAnswers[21] + savedAnswers[25] + savedAnswers[28] + savedAnswers[29] + savedAnswers[30] + savedAnswers[31] + savedAnswers[53] + savedAnswers[70] + savedAnswers[78];
        DEP = dep;
        anx = savedAnswers[1] + savedAnswers[16] + savedAnswers[22] + savedAnswers[32] + savedAnswers[38] + savedAnswers[56] + savedAnswers[71] + savedAnswers[77] + savedAnswers[79];
        ANX = anx;
        hos = savedAnswers[10] + savedAnswers[23] + savedAnswers[62] + savedAnswers[66] + savedAnswers[73] + savedAnswers[80];
        HOS = hos;
        phob = savedAnswers[12] + savedAnswers[24] + savedAnswers[46] + savedAnswers[49] + savedAnswers[69] + savedAnswers[74] + savedAnswers[81] + savedAnswers[85];
        PHOB = phob;
        par = savedAnswers[7] + savedAnswers[17] + savedAnswers[42] + savedAnswers[67] + savedAnswers[75] + savedAnswers[82];
        PAR = par;
        psy = savedAnswers[6] + savedAnswers[15] + savedAnswers[34] + savedAnswers[61] + savedAnswers[76] + savedAnswers[83] + savedAnswers[84] + savedAnswers[86] + savedAnswers[87] + savedAnswers[89];
        PSY = psy;
        // GSI is summed from the raw totals before any of them is divided below; moving it after
        // the divisions would add means instead of totals. It covers 83 item positions (12 + 10 +
        // 9 + 13 + 9 + 6 + 8 + 6 + 10), because answers 18, 43, 58, 59, 63, 65, 88 and slot 90
        // belong to no subscale.
        GSI = SOM + I_S + O_C + DEP + ANX + HOS + PHOB + PAR + PSY;
        Log.i("RRRRRR", "gsi = " + GSI);

        Log.i("RRRRRR", "gsi = " + GSI);
        // PST starts at 90 and drops by one for each of answers 0 to 89 that equals 0, so it
        // counts the non-zero answers. That count includes the seven positions no subscale sums.
        // Slot 90 is outside the loop and never counted.
        PST = 90;
        for (int j = 0; j < 90; j++) {
            if (savedAnswers[j] == 0) {
                PST--;
            }
        }
        // PSDI must use GSI while it is still the raw grand total, so this division has to come
        // before GSI is divided by 90. Example: a total of 60 over PST 30 gives PSDI 2.0. If every
        // answer is 0, both are 0 and this is 0.0 / 0.0, which is NaN. Every comparison in the
        // PSDI lookups is then false, so fPSDIt, mPSDIt and PSDIt keep whatever they held before
        // (0 on a first call).
        PSDI = GSI / PST;
        // From here GSI is the grand total divided by 90, even though only 83 positions feed it.
        // Example: a total of 166 gives 166 / 90 ≈ 1.84.
        GSI = GSI / 90;
        Log.i("ZZZZZZ", "strAns= " + strAns);

        //Find T Score
        // each score takes the index of the nearest table entry plus the table's base T score
        double[] femaleSOM = {0, 0.08, 0.16, 0.25, 0.33, 0.41, 0.50, 0.58, 0.66, 0.74, 0.81, 0.89, 0.95, 1.0, 1.09, 1.16, 1.2, 1.25, 1.33, 1.41, 1.50, 1.58, 1.66, 1.68, 1.75, 1.83, 1.91, 2.00, 2.08, 2.16, 2.25, 2.33, 2.38, 2.42, 2.50, 2.58, 2.66, 2.75, 2.83, 2.89, 2.95, 3.0, 3.08, 3.16, 3.25, 3.33, 3.41, 3.50, 3.58, 3.66, 3.72, 3.78, 3.83};
        // From here each subscale field is divided in place by its item count, turning the total
        // into a mean per item. The male and unprefixed blocks further down reuse these means
        // without dividing again, so this female block must run first. Example: a SOM total of 18
        // becomes 18 / 12.0 = 1.5.
        SOM = SOM / 12.0;
        Log.i("ZZZZZZZ", "SOM = " + SOM + " size = " + femaleSOM.length);
        // Only a value strictly above the last entry gets the cap 87. A value equal to the last
        // entry goes through the loop and gets 35 + 52, the last index, which is also 87. The cap
        // and base are separate constants in every block, so changing a table's length does not
        // move them. Entry 0 is 0, so only a negative mean reaches the lower branch.
        if (SOM > femaleSOM[femaleSOM.length - 1]) {
            fSOMt = 87;
        } else if (SOM < femaleSOM[0]) {
            fSOMt = 35;
        } else {
            // The scan stops at the first entry not below SOM and then picks the nearer of that
            // entry and the one before it. The test is strict, so an equal distance goes to the
            // lower index. Example: SOM 1.5 first meets femaleSOM[20] = 1.50, which is 0 away
            // against 0.09 for 1.41, so fSOMt = 35 + 20 = 55. The scan assumes the table ascends;
            // an entry out of order ends it early.
            for (int k = 1; k < femaleSOM.length; k++) {
                if (femaleSOM[k] >= SOM) {
                    if ((Math.abs(femaleSOM[k] - SOM)) < (Math.abs(femaleSOM[k - 1] - SOM))) {
                        fSOMt = 35 + k;
                    } else {
                        fSOMt = 35 + k - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fSOMt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleSOM);
        if (Arrays.equals(femaleSOM, femaleSOM) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femaleO_C = {0, 0.1, 0.2, 0.25, 0.3, 0.4, 0.5, 0.55, 0.6, 0.7, 0.8, 0.85, 0.9, 1.0, 1.1, 1.2, 1.25, 1.3, 1.4, 1.5, 1.55, 1.6, 1.7, 1.8, 1.85, 1.9, 2.0, 2.1, 2.15, 2.2, 2.3, 2.4, 2.45, 2.5, 2.6, 2.7, 2.75, 2.8, 2.9, 3.0, 3.05, 3.1, 3.2, 3.3, 3.35, 3.4, 3.5, 3.6, 3.7, 3.75, 3.8, 3.9, 4.0};
        // Ten items feed O_C, so a total of 15 becomes 1.5. The top cap 85 equals 33 + 52, the
        // last index of this 53-entry table.
        O_C = O_C / 10.0;
        Log.i("ZZZZZZZ", "O_C = " + O_C + " size = " + femaleO_C.length);
        if (O_C > femaleO_C[femaleO_C.length - 1]) {
            fO_Ct = 85;
        } else if (O_C < femaleO_C[0]) {
            fO_Ct = 33;
        } else {
            for (int x = 1; x < femaleO_C.length; x++) {
                if (femaleO_C[x] >= O_C) {
                    if ((Math.abs(femaleO_C[x] - O_C)) < (Math.abs(femaleO_C[x - 1] - O_C))) {
                        fO_Ct = 33 + x;
                    } else {
                        fO_Ct = 33 + x - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fO_Ct);
        Arrays.sort(femaleO_C);
        if (Arrays.equals(femaleO_C, femaleO_C) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femaleI_S = {0, .05, .11, .22, .33, .39, .44, .55, .60, .66, .77, .88, .94, 1.0, 1.11, 1.16, 1.22, 1.33, 1.44, 1.49, 1.55, 1.66, 1.71, 1.77, 1.88, 1.99, 2.05, 2.11, 2.22, 2.33, 2.44, 2.55, 2.6, 2.66, 2.77, 2.88, 2.94, 3.0, 3.11, 3.16, 3.22, 3.33, 3.44, 3.49, 3.55, 3.66, 3.77, 383.0};
        // Nine items feed I_S, so a total of 18 becomes 2.0 before the lookup with base 32.
        I_S = I_S / 9.0;
        Log.i("ZZZZZZZ", "I_S = " + I_S + " size = " + femaleI_S.length);
        if (I_S > femaleI_S[femaleI_S.length - 1]) {
            fI_St = 80;
        } else if (I_S < femaleI_S[0]) {
            fI_St = 32;
        } else {
            for (int u = 1; u < femaleI_S.length; u++) {
                if (femaleI_S[u] >= I_S) {
                    if ((Math.abs(femaleI_S[u] - I_S)) < (Math.abs(femaleI_S[u - 1] - I_S))) {
                        fI_St = 32 + u;
                    } else {
                        fI_St = 32 + u - 1;
                    }
                    break;
                }
            }
        }
        double[] femaleDEP = {0, 0.15, 0.23, 0.30, 0.38, 0.46, 0.53, 0.61, 0.69, 0.76, 0.84, 0.92, 1.0, 1.15, 1.23, 1.3, 1.38, 1.46, 1.53, 1.61, 1.69, 1.76, 1.84, 1.92, 2.0, 2.15, 2.23, 2.3, 2.38, 2.46, 2.53, 2.61, 2.69, 2.76, 2.84, 3.0, 3.07, 3.16, 3.23, 3.30, 3.38, 3.46, 3.86};
        Log.i("ZZZZZZZZ", "T score is = " + fI_St);
        Arrays.sort(femaleDEP);
        if (Arrays.equals(femaleDEP, femaleDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }

        // Thirteen items feed DEP, so a total of 26 becomes 2.0. This division must stay before
        // the female DEP lookup, which is the first to read DEP as a mean.
        DEP = DEP / 13.0;
        Log.i("ZZZZZZZ", "DEP = " + DEP + " size = " + femaleDEP.length);
        if (DEP > femaleDEP[femaleDEP.length - 1]) {
            fDEPt = 75;
        } else if (DEP < femaleDEP[0]) {
            fDEPt = 33;
        } else {
            for (int y = 1; y < femaleDEP.length; y++) {
                if (femaleDEP[y] >= DEP) {
                    if ((Math.abs(femaleDEP[y] - DEP)) < (Math.abs(femaleDEP[y - 1] - DEP))) {
                        fDEPt = 33 + y;
                    } else {
                        fDEPt = 33 + y - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fDEPt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleDEP);
        if (Arrays.equals(femaleDEP, femaleDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femaleANX = {0, 0.1, 0.15, 0.20, 0.30, 0.40, 0.50, 0.60, 0.65, 0.70, 0.80, 0.90, 1.0, 1.10, 1.15, 1.25, 1.30, 1.40, 1.50, 1.60, 1.70, 1.75, 1.80, 1.90, 2.0, 2.10, 2.20, 2.25, 2.3, 2.4, 2.50, 2.60, 2.70, 2.75, 2.80, 2.90, 3.0, 3.10, 3.20, 3.25, 3.30, 3.40, 3.50, 3.60, 3.70, 3.8};
        // Nine items feed ANX, so a total of 9 becomes 1.0.
        ANX = ANX / 9.0;
        Log.i("ZZZZZZZ", "ANX = " + ANX + " size = " + femaleANX.length);
        if (ANX > femaleANX[femaleANX.length - 1]) {
            fANXt = 79;
        } else if (ANX < femaleANX[0]) {
            fANXt = 34;
        } else {
            for (int m = 1; m < femaleANX.length; m++) {
                if (femaleANX[m] >= ANX) {
                    if ((Math.abs(femaleANX[m] - ANX)) < (Math.abs(femaleANX[m - 1] - ANX))) {
                        fANXt = 34 + m;
                    } else {
                        fANXt = 34 + m - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fANXt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleANX);
        if (Arrays.equals(femaleANX, femaleANX) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] femaleHOS = {0, 0.16, 0.24, 0.33, 0.41, 0.50, 0.58, 0.66, 0.75, 0.83, 0.9, 1.0, 1.08, 1.16, 1.24, 1.33, 1.41, 1.50, 1.58, 1.66, 1.74, 1.83, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.50, 2.58, 2.66, 2.74, 2.83, 2.91, 3.0, 3.08, 3.16, 3.24, 3.33, 3.41, 3.50, 3.6, 3.7, 3.83, 3.91, 4.0};
        // Six items feed HOS, so a total of 9 becomes 1.5.
        HOS = HOS / 6.0;
        Log.i("ZZZZZZZ", "HOS = " + HOS + " size = " + femaleHOS.length);
        if (HOS > femaleHOS[femaleHOS.length - 1]) {
            fHOSt = 81;
        } else if (HOS < femaleHOS[0]) {
            fHOSt = 36;
        } else {
            for (int q = 1; q < femaleHOS.length; q++) {
                if (femaleHOS[q] >= HOS) {
                    if ((Math.abs(femaleHOS[q] - HOS)) < (Math.abs(femaleHOS[q - 1] - HOS))) {
                        fHOSt = 36 + q;
                    } else {
                        fHOSt = 36 + q - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fHOSt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleHOS);
        if (Arrays.equals(femaleHOS, femaleHOS) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] femalePHOB = {0, 0.07, 0.14, 0.21, 0.28, 0.34, 0.40, 0.45, 0.50, 0.57, 0.64, 0.71, 0.80, 0.85, 0.90, 0.95, 1.0, 1.07, 1.14, 1.21, 1.28, 1.35, 1.42, 1.50, 1.57, 1.64, 1.71, 1.78, 1.85, 1.90, 1.95, 2.0, 2.07, 2.14, 2.21, 2.28, 2.35, 2.42, 4.5, 2.57, 2.64, 2.71, 2.77, 2.81, 2.85, 2.92, 3.0, 3.07, 3.14, 3.25, 3.34, 3.72};
        // Eight items feed PHOB, so a total of 12 becomes 1.5.
        PHOB = PHOB / 8.0;
        Log.i("ZZZZZZZ", "PHOB = " + PHOB + " size = " + femalePHOB.length);
        if (PHOB > femalePHOB[femalePHOB.length - 1]) {
            fPHOBt = 90;
        } else if (PHOB < femalePHOB[0]) {
            fPHOBt = 39;
        } else {
            for (int g = 1; g < femalePHOB.length; g++) {
                if (femalePHOB[g] >= PHOB) {
                    if ((Math.abs(femalePHOB[g] - PHOB)) < (Math.abs(femalePHOB[g - 1] - PHOB))) {
                        fPHOBt = 39 + g;
                    } else {
                        fPHOBt = 39 + g - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPHOBt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePHOB);
        if (Arrays.equals(femalePHOB, femalePHOB) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] femalePAR = {0, 0.08, 0.16, 0.24, 0.33, 0.41, 0.50, 0.58, 0.66, 0.74, 0.83, 0.91, 1.0, 1.08, 1.16, 1.33, 1.41, 1.50, 1.58, 1.66, 1.74, 1.83, 1.91, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.5, 2.58, 2.66, 2.74, 2.83, 2.91, 3.0, 3.16, 3.24, 3.33, 3.41, 3.5, 3.58, 3.6, 3.74, 3.83, 3.91, 4.0};
        // Six items feed PAR, so a total of 12 becomes 2.0.
        PAR = PAR / 6.0;
        Log.i("ZZZZZZZ", "PAR = " + PAR + " size = " + femalePAR.length);
        if (PAR > femalePAR[femalePAR.length - 1]) {
            fPARt = 76;
        } else if (PAR < femalePAR[0]) {
            fPARt = 30;
        } else {
            for (int n = 1; n < femalePAR.length; n++) {
                if (femalePAR[n] >= PAR) {
                    if ((Math.abs(femalePAR[n] - PAR)) < (Math.abs(femalePAR[n - 1] - PAR))) {
                        fPARt = 30 + n;
                    } else {
                        fPARt = 30 + n - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPARt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePAR);
        if (Arrays.equals(femalePAR, femalePAR) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] femalePSY = {0, 0.1, 0.15, 0.2, 0.3, 0.4, 0.45, 0.5, 0.6, 0.7, 0.75, 0.8, 0.9, 1.0, 1.05, 1.1, 1.2, 1.3, 1.35, 1.4, 1.5, 1.6, 1.65, 1.7, 1.8, 1.9, 1.95, 2.0, 2.1, 2.2, 2.25, 2.3, 2.4, 2.5, 2.55, 2.6, 2.7, 2.8, 2.85, 2.9, 3.0, 3.1, 3.15, 3.2, 3.25, 3.3, 3.4, 3.5, 3.6, 3.7};
        // Ten items feed PSY. This is the last in-place division, so every later block sees all
        // nine subscales as means.
        PSY = PSY / 10.0;
        Log.i("ZZZZZZZ", "PSY = " + PSY + " size = " + femalePSY.length);
        if (PSY > femalePSY[femalePSY.length - 1]) {
            fPSYt = 85;
        } else if (PSY < femalePSY[0]) {
            fPSYt = 36;
        } else {
            for (int w = 1; w < femalePSY.length; w++) {
                if (femalePSY[w] >= PSY) {
                    if ((Math.abs(femalePSY[w] - PSY)) < (Math.abs(femalePSY[w - 1] - PSY))) {
                        fPSYt = 36 + w;
                    } else {
                        fPSYt = 36 + w - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPSYt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePSY);
        if (Arrays.equals(femalePSY, femalePSY) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] femaleGSI = {0, 0.01, 0.07, 0.13, 0.20, 0.25, 0.31, 0.38, 0.45, 0.51, 0.57, 0.64, 0.7, 0.77, 0.83, 0.90, 0.96, 1.03, 1.10, 1.17, 1.23, 1.30, 1.36, 1.43, 1.50, 1.55, 1.62, 1.68, 1.75, 1.83, 1.88, 1.95, 2.01, 2.08, 2.14, 2.21, 2.28, 2.36, 2.40, 2.44, 2.53, 2.61, 2.70, 2.78, 2.83, 2.87, 2.93, 3.01, 3.07, 3.14, 3.21, 3.28, 3.36, 3.4, 3.47, 3.53, 3.61, 3.67, 3.73};
        // GSI is already the per-90 mean here, so the GSI tables are read with the same
        // nearest-entry rule as the subscales.
        Log.i("ZZZZZZZ", "GSI = " + GSI + " size = " + femaleGSI.length);
        if (GSI > femaleGSI[femaleGSI.length - 1]) {
            fGSIt = 88;
        } else if (GSI < femaleGSI[0]) {
            fGSIt = 30;
        } else {
            for (int c = 1; c < femaleGSI.length; c++) {
                if (femaleGSI[c] >= GSI) {
                    if ((Math.abs(femaleGSI[c] - GSI)) < (Math.abs(femaleGSI[c - 1] - GSI))) {
                        fGSIt = 30 + c;
                    } else {
                        fGSIt = 30 + c - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fGSIt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femaleGSI);
        if (Arrays.equals(femaleGSI, femaleGSI) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] femalePSDI = {0.9, 0.94, 1.0, 1.05, 1.08, 1.15, 1.22, 1.26, 1.32, 1.37, 1.43, 1.49, 1.55, 1.61, 1.67, 1.73, 1.78, 1.84, 1.9, 1.96, 2.02, 2.08, 2.14, 2.2, 2.25, 2.31, 2.37, 2.43, 2.49, 2.54, 2.6, 2.66, 2.72, 2.79, 2.85, 2.9, 2.92, 3.02, 3.08, 3.13, 3.21, 3.26, 3.32, 3.4, 3.47, 3.52, 3.58, 3.63, 3.69, 3.75, 3.81, 3.85};
        Log.i("ZZZZZZZ", "PSDI = " + PSDI + " size = " + femalePSDI.length);

        // Unlike the mean tables, the PSDI tables do not start at 0, so a PSDI below the first
        // entry really takes the lower branch here. Example: PSDI 2.0 first meets femalePSDI[20] =
        // 2.02, which is 0.02 away against 0.04 for 1.96, so fPSDIt = 30 + 20 = 50.
        if (PSDI > femalePSDI[femalePSDI.length - 1]) {
            fPSDIt = 81;
        } else if (PSDI < femalePSDI[0]) {
            fPSDIt = 30;
        } else {
            for (int d = 1; d < femalePSDI.length; d++) {
                if (femalePSDI[d] >= PSDI) {
                    if ((Math.abs(femalePSDI[d] - PSDI)) < (Math.abs(femalePSDI[d - 1] - PSDI))) {
                        fPSDIt = 30 + d;
                    } else {
                        fPSDIt = 30 + d - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPSDIt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePSDI);
        if (Arrays.equals(femalePSDI, femalePSDI) != true) {
            Log.i("FFFFFFFF", "1");
        }
        // PST is a count, not a mean, so this table holds counts; the nearest-entry rule is the
        // same. Example: PST 30 first meets femalePST[7] = 31. Both 31 and femalePST[6] = 29 are 1
        // away, the tie goes to the lower index, and fPSTt = 30 + 6 = 36.
        double[] femalePST = {18, 20, 22, 24, 26, 27, 29, 31, 33, 34, 36, 38, 39, 41, 43, 45, 46, 48, 50, 52, 53, 55, 57, 59, 60, 62, 64, 66, 67, 69, 71, 72, 74, 76, 78, 79, 81, 83, 85, 86, 88, 89};
        Log.i("ZZZZZZZ", "PST = " + PST + " size = " + femalePST.length);
        if (PST > femalePST[femalePST.length - 1]) {
            fPSTt = 71;
        } else if (PST < femalePST[0]) {
            fPSTt = 30;
        } else {
            for (int e = 1; e < femalePST.length; e++) {
                if (femalePST[e] >= PST) {
                    if ((Math.abs(femalePST[e] - PST)) < (Math.abs(femalePST[e - 1] - PST))) {
                        fPSTt = 30 + e;
                    } else {
                        fPSTt = 30 + e - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + fPSTt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(femalePST);
        if (Arrays.equals(femalePST, femalePST) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] maleSOM = {0, 0.01, 0.08, 0.16, 0.25, 0.29, 0.33, 0.41, 0.45, 0.50, 0.58, 0.6, 0.70, 0.8, 0.83, 0.91, 0.95, 0, 1.08, 1.16, 1.20, 1.25, 1.33, 1.41, 1.40, 1.50, 1.58, 1.66, 1.70, 1.75, 1.83, 1.88, 1.91, 2.0, 2.08, 2.11, 2.16, 2.25, 2.33, 2.38, 2.41, 2.50, 2.58, 2.66, 2.74, 2.81, 2.89,2.94, 3.00, 3.08};
        // The male lookups read SOM and the other subscale fields as means already divided by the
        // female block above. Each has its own base T score and cap, and the results go only to
        // the m fields.
        Log.i("ZZZZZZZ", "SOM = " + SOM + " size = " + maleSOM.length);
        if (SOM > maleSOM[maleSOM.length - 1]) {
            mSOMt = 85;
        } else if (SOM < maleSOM[0]) {
            mSOMt = 36;
        } else {
            for (int l = 1; l < maleSOM.length; l++) {
                if (maleSOM[l] >= SOM) {
                    if ((Math.abs(maleSOM[l] - SOM)) < (Math.abs(maleSOM[l - 1] - SOM))) {
                        mSOMt = 36 + l;
                    } else {
                        mSOMt = 36 + l - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mSOMt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleSOM);
        if (Arrays.equals(maleSOM, maleSOM) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] maleO_C = {0, 0.1, 0.15, 0.2, 0.3, 0.35, 0.4, 0.45, 0.5, 0.58, 0.65, 0.7, 0.8, 0.85, 0.9, 1.0, 1.05, 1.1, 1.2, 1.25, 1.3, 1.4, 1.5, 1.55, 1.6, 1.7, 1.75, 1.8, 1.9, 1.95, 2.0, 2.05, 2.1, 2.2, 2.25, 2.3, 2.4, 2.45, 2.5, 2.6, 2.66, 2.7, 2.8, 2.85, 2.9, 2.95, 3, 3.1, 3.2, 3.3, 3.35, 3.4, 3.45};
        Log.i("ZZZZZZZ", "O_C = " + O_C + " size = " + maleO_C.length);
        if (O_C > maleO_C[maleO_C.length - 1]) {
            mO_Ct = 86;
        } else if (O_C < maleO_C[0]) {
            mO_Ct = 33;
        } else {
            for (int p = 1; p < maleO_C.length; p++) {
                if (maleO_C[p] >= O_C) {
                    if ((Math.abs(maleO_C[p] - O_C)) < (Math.abs(maleO_C[p - 1] - O_C))) {
                        mO_Ct = 33 + p;
                    } else {
                        mO_Ct = 33 + p - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mO_Ct);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleO_C);
        if (Arrays.equals(maleO_C, maleO_C) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] maleI_S = {0, .07, .11, .22, .27, .33, .39, .44, .55, .58, .66, .7, .77, .88, .92, 1.0, 1.07, 1.11, 1.17, 1.22, 1.33, 1.38, 1.44, 1.49, 1.55, 1.66, 1.71, 1.77, 1.83, 1.88, 2.0, 2.06, 2.11, 2.16, 2.22, 2.33, 2.39, 2.44, 2.5, 2.55, 2.66, 2.71, 2.77, 2.83, 2.88, 3.0, 3.11, 3.16, 3.22, 3.28, 3.33, 3.44, 3.5, 3.56, 3.61, 3.66};
        Log.i("ZZZZZZZ", "I_S = " + I_S + " size = " + maleI_S.length);
        if (I_S > maleI_S[maleI_S.length - 1]) {
            mI_St = 89;
        } else if (I_S < maleI_S[0]) {
            mI_St = 34;
        } else {
            for (int r = 1; r < maleI_S.length; r++) {
                if (maleI_S[r] >= I_S) {
                    if ((Math.abs(maleI_S[r] - I_S)) < (Math.abs(maleI_S[r - 1] - I_S))) {
                        mI_St = 34 + r;
                    } else {
                        mI_St = 34 + r - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mI_St);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleI_S);
        if (Arrays.equals(maleI_S, maleI_S) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] maleDEP = {0, 0.07, 0.15, 0.23, 0.27, 0.30, 0.38, 0.46, 0.53, 0.61, 0.65, 0.69, 0.76, 0.84, 0.92, 1.0, 1.02, 1.07, 1.15, 1.23, 1.30, 1.38, 1.42, 1.46, 1.53, 1.61, 1.69, 1.76, 1.84, 1.88, 1.92, 2.0, 2.07, 2.15, 2.23, 2.27, 2.30, 2.38, 2.46, 2.54, 2.61, 2.65, 2.69, 2.76, 2.84, 2.92, 3.05, 3.13, 3.21, 3.29, 3.35, 3.4, 3.43, 3.5, 3.56};
        Log.i("ZZZZZZZ", "DEP = " + DEP + " size = " + maleDEP.length);
        if (DEP > maleDEP[maleDEP.length - 1]) {
            mDEPt = 89;
        } else if (DEP < maleDEP[0]) {
            mDEPt = 35;
        } else {
            for (int g = 1; g < maleDEP.length; g++) {
                if (maleDEP[g] >= DEP) {
                    if ((Math.abs(maleDEP[g] - DEP)) < (Math.abs(maleDEP[g - 1] - DEP))) {
                        mDEPt = 35 + g;
                    } else {
                        mDEPt = 35 + g - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mDEPt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleDEP);
        if (Arrays.equals(maleDEP, maleDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] maleANX = {0, 0.05, 0.1, 0.2, 0.25, 0.30, 0.40, 0.45, 0.5, 0.60, 0.65, 0.7, 0.8, 0.85, 0.9, 1.0, 1.05, 1.1, 1.15, 1.2, 1.3, 1.35, 1.4, 1.5, 1.55, 1.6, 1.70, 1.75, 1.8, 1.9, 1.95, 2.0, 2.1, 2.15, 2.2, 2.25, 2.3, 2.4, 2.45, 2.5, 2.55, 2.6, 2.70, 2.80, 2.85, 2.90, 3.0, 3.1, 3.15, 3.2, 3.25, 3.3, 3.35, 3.4};
        Log.i("ZZZZZZZ", "ANX = " + ANX + " size = " + maleANX.length);
        if (ANX > maleANX[maleANX.length - 1]) {
            mANXt = 88;
        } else if (ANX < maleANX[0]) {
            mANXt = 36;
        } else {
            for (int i = 1; i < maleANX.length; i++) {
                if (maleANX[i] >= ANX) {
                    if ((Math.abs(maleANX[i] - ANX)) < (Math.abs(maleANX[i - 1] - ANX))) {
                        mANXt = 36 + i;
                    } else {
                        mANXt = 36 + i - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mANXt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleANX);
        if (Arrays.equals(maleANX, maleANX) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] maleHOS = {0, 0.08, 0.16, 0.24, 0.33, 0.41, 0.50, 0.58, 0.66, 0.74, 0.83, 0.91, 1.0, 1.08, 1.16, 1.24, 1.32, 1.39, 1.45, 1.5, 1.58, 1.66, 1.74, 1.83, 1.91, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.50, 2.58, 2.61, 2.66, 2.74, 2.83, 2.91, 3.0, 3.08, 3.16, 3.24, 3.33, 3.41, 3.5, 3.58, 3.66, 3.74, 3.0, 83.0};
        Log.i("ZZZZZZZ", "HOS = " + HOS + " size = " + maleHOS.length);
        if (HOS > maleHOS[maleHOS.length - 1]) {
            mHOSt = 84;
        } else if (HOS < maleHOS[0]) {
            mHOSt = 36;
        } else {
            for (int i2 = 1; i2 < maleHOS.length; i2++) {
                if (maleHOS[i2] >= HOS) {
                    if ((Math.abs(maleHOS[i2] - HOS)) < (Math.abs(maleHOS[i2 - 1] - HOS))) {
                        mHOSt = 36 + i2;
                    } else {
                        mHOSt = 36 + i2 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mHOSt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(maleHOS);
        if (Arrays.equals(maleHOS, maleHOS) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePSY = {0, 0.05, 0.1, 0.2, 0.25, 0.3, 0.4, 0.45, 0.5, 0.6, 0.65, 0.7, 0.8, 0.85, 0.9, 1.0, 1.05, 1.1, 1.2, 1.25, 1.3, 1.4, 1.45, 1.5, 1.6, 1.65, 1.7, 1.8, 1.85, 1.9, 2.0, 2.05, 2.1, 2.2, 2.3, 2.35, 2.4, 2.45, 2.5, 2.6, 2.65, 2.7, 2.8, 2.85, 2.9, 3.0};
        Log.i("ZZZZZZZ", "PSY = " + PSY + " size = " + malePSY.length);
        if (PSY > malePSY[malePSY.length - 1]) {
            mPSYt = 81;
        } else if (PSY < malePSY[0]) {
            mPSYt = 36;
        } else {
            for (int i3 = 1; i3 < malePSY.length; i3++) {
                if (malePSY[i3] >= PSY) {
                    if ((Math.abs(malePSY[i3] - PSY)) < (Math.abs(malePSY[i3 - 1] - PSY))) {
                        mPSYt = 36 + i3;
                    } else {
                        mPSYt = 36 + i3 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPSYt);
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(malePSY);
        if (Arrays.equals(malePSY, malePSY) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePAR = {0, 0.08, 0.16, 0.24, 0.33, 0.41, 0.45, 0.50, 0.58, 0.66, 0.74, 0.83, 0.91, 1.0, 1.08, 1.16, 1.24, 1.29, 1.33, 1.41, 1.5, 1.58, 1.6, 1.74, 1.83, 1.9, 1.95, 2.0, 2.08, 2.16, 2.24, 2.33, 2.41, 2.5, 2.58, 2.66, 270.0, 2.75, 2.83, 2.91, 3.0, 3.08, 3.16, 3.24, 3.33, 3.41, 3.5};
        Log.i("ZZZZZZZ", "PAR = " + PAR + " size = " + malePAR.length);
        if (PAR > malePAR[malePAR.length - 1]) {
            mPARt = 77;
        } else if (PAR < malePAR[0]) {
            mPARt = 31;
        } else {
            for (int i4 = 1; i4 < malePAR.length; i4++) {
                if (malePAR[i4] >= PAR) {
                    if ((Math.abs(malePAR[i4] - PAR)) < (Math.abs(malePAR[i4 - 1] - PAR))) {
                        mPARt = 31 + i4;
                    } else {
                        mPARt = 31 + i4 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPARt);
        Arrays.sort(malePAR);
        if (Arrays.equals(malePAR, malePAR) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] malePHOB = {0, 0.01, 0.07, 0.14, 0.21, 0.28, 0.35, 0.39, 0.42, 0.49, 0.53, 0.57, 0.64, 0.67, 0.71, 0.78, 0.85, 0.92, 0.96, 1.0, 1.02, 1.07, 1.14, 1.21, 1.24, 1.28, 1.35, 1.42, 1.49, 1.53, 1.57, 1.65, 1.67, 1.71, 1.78, 1.85, 1.92, 1.96, 2.0, 2.02, 2.07, 2.14, 2.21, 2.24, 2.28};
        Log.i("ZZZZZZZ", "PHOB = " + PHOB + " size = " + malePHOB.length);
        if (PHOB > malePHOB[malePHOB.length - 1]) {
            mPHOBt = 88;
        } else if (PHOB < malePHOB[0]) {
            mPHOBt = 40;
        } else {
            for (int i5 = 1; i5 < malePHOB.length; i5++) {
                if (malePHOB[i5] >= PHOB) {
                    if ((Math.abs(malePHOB[i5] - PHOB)) < (Math.abs(malePHOB[i5 - 1] - PHOB))) {
                        mPHOBt = 40 + i5;
                    } else {
                        mPHOBt = 40 + i5 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPHOBt);
        Arrays.sort(malePHOB);
        if (Arrays.equals(malePHOB, malePHOB) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] maleGSI = {0, 0.01, 0.08, 0.13, 0.20, 0.24, .30, .35, .4, .46, .52, .57, .63, .68, .74, .80, 0.85, .90, .96, 1.01, 1.07, 1.13, 1.18, 1.24, 1.30, 1.36, 1.41, 1.44, 1.51, 1.6, 1.62, 1.68, 1.75, 1.81, 1.85, 1.9, 1.97, 2.04, 2.07, 2.14, 2.2, 2.24, 2.31, 2.35, 2.41, 2.46, 2.51, 2.57, 2.65, 2.7, 2.73, 2.78, 2.84, 2.89, 2.95, 3.0, 3.06};
        Log.i("ZZZZZZZ", "GSI = " + GSI + " size = " + maleGSI.length);
        if (GSI > maleGSI[maleGSI.length - 1]) {
            mGSIt = 88;
        } else if (GSI < maleGSI[0]) {
            mGSIt = 32;
        } else {
            for (int i6 = 1; i6 < maleGSI.length; i6++) {
                if (maleGSI[i6] >= GSI) {
                    if ((Math.abs(maleGSI[i6] - GSI)) < (Math.abs(maleGSI[i6 - 1] - GSI))) {
                        mGSIt = 32 + i6;
                    } else {
                        mGSIt = 32 + i6 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mGSIt);
        Arrays.sort(maleGSI);
        if (Arrays.equals(maleGSI, maleGSI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePSDI = {0.85, 0.9, 0.95, 1.0, 1.05, 1.11, 1.16, 1.22, 1.26, 1.31, 1.36, 1.41, 1.47, 1.52, 1.57, 1.62, 1.67, 1.72, 1.78, 1.83, 1.88, 1.93, 1.98, 2.03, 2.09, 2.14, 2.19, 2.24, 2.29, 2.35, 2.4, 2.45, 2.5, 2.55, 2.61, 2.68, 2.75, 2.8, 2.83, 2.86, 2.92, 3, 3.05, 3.11, 3.17, 3.23, 3.27, 3.3, 3.34, 3.39, 3.45, 3.5, 3.56, 3.61, 3.66, 3.72};
        Log.i("ZZZZZZZ", "PSDI = " + PSDI + " size = " + malePSDI.length);

        if (PSDI > malePSDI[malePSDI.length - 1]) {
            mPSDIt = 87;
        } else if (PSDI < malePSDI[0]) {
            mPSDIt = 32;
        } else {
            for (int i7 = 1; i7 < malePSDI.length; i7++) {
                if (malePSDI[i7] >= PSDI) {
                    if ((Math.abs(malePSDI[i7] - PSDI)) < (Math.abs(malePSDI[i7 - 1] - PSDI))) {
                        mPSDIt = 32 + i7;
                    } else {
                        mPSDIt = 32 + i7 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPSDIt);
        Arrays.sort(malePSDI);
        if (Arrays.equals(malePSDI, malePSDI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] malePST = {10, 12, 14, 15, 17, 19, 21, 23, 25, 26, 28, 30, 32, 34, 35, 37, 39, 41, 43, 44, 46, 48, 50, 52, 53, 55, 57, 59, 61, 62, 64, 66, 68, 70, 71, 73, 75, 77, 79, 81, 83, 84};
        Log.i("ZZZZZZZ", "PST = " + PST + " size = " + malePST.length);
        if (PST > malePST[malePST.length - 1]) {
            mPSTt = 84;
        } else if (PST < malePST[0]) {
            mPSTt = 30;
        } else {
            for (int i8 = 1; i8 < malePST.length; i8++) {
                if (malePST[i8] >= PST) {
                    if ((Math.abs(malePST[i8] - PST)) < (Math.abs(malePST[i8 - 1] - PST))) {
                        mPSTt = 30 + i8;
                    } else {
                        mPSTt = 30 + i8 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + mPSTt);
        Arrays.sort(malePST);
        if (Arrays.equals(malePST, malePST) != true) {
            Log.i("FFFFFFFF", "1");
        }


        // A third lookup of the same means against the unprefixed tables. Its results land in the
        // fields without an f, m or w prefix.
        double[] SCLSOM = {0, 0.01, 0.08, 0.16, 0.22, 0.25, 0.33, 0.41, 0.5, 0.56, 0.63, 0.69, 0.75, 0.83, 0.9, 0.98, 1.01, 1.09, 1.16, 1.25, 1.32, 1.39, 1.42, 1.51, 1.56, 1.66, 1.74, 1.8, 1.85, 1.92, 2.0, 2.08, 2.14, 2.22, 2.27, 2.35, 2.43, 2.5, 2.56, 2.63, 2.7, 2.77, 2.83, 2.88, 2.96, 3.02, 3.11, 3.18, 3.25, 3.32, 3.39, 3.45, 3.53, 3.62, 3.72, 3.81,};
        Log.i("ZZZZZZZ", "SOM = " + SOM + " size = " + SCLSOM.length);
        if (SOM > SCLSOM[SCLSOM.length - 1]) {
            SOMt = 90;
        } else if (SOM < SCLSOM[0]) {
            SOMt = 35;
        } else {
            for (int i9 = 1; i9 < SCLSOM.length; i9++) {
                if (SCLSOM[i9] >= SOM) {
                    if ((Math.abs(SCLSOM[i9] - SOM)) < (Math.abs(SCLSOM[i9 - 1] - SOM))) {
                        SOMt = 35 + i9;
                    } else {
                        SOMt = 35 + i9 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + SOMt);
        Arrays.sort(SCLSOM);
        if (Arrays.equals(SCLSOM, SCLSOM) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLO_C = {0, 0.05, 0.12, 0.18, 0.26, 0.32, 0.4, 0.45, 0.55, 0.62, 0.68, 0.75, 0.83, 0.9, 0.96, 1.04, 1.11, 1.18, 1.25, 1.33, 1.4, 1.48, 1.54, 1.62, 1.68, 1.75, 1.82, 1.9, 1.97, 2.04, 2.11, 2.18, 2.25, 2.32, 2.39, 2.46, 2.54, 2.61, 2.67, 2.74, 2.81, 2.89, 2.95, 3.03, 3.11, 3.17, 3.25, 3.32, 3.39, 3.46, 3.53, 3.61, 3.66, 3.75, 3.82, 3.89, 3.96, 4.0,};
        Log.i("ZZZZZZZ", "O_C = " + O_C + " size = " + SCLO_C.length);
        if (O_C > SCLO_C[SCLO_C.length - 1]) {
            O_Ct = 90;
        } else if (O_C < SCLO_C[0]) {
            O_Ct = 33;
        } else {
            for (int j1 = 1; j1 < SCLO_C.length; j1++) {
                if (SCLO_C[j1] >= O_C) {
                    if ((Math.abs(SCLO_C[j1] - O_C)) < (Math.abs(SCLO_C[j1 - 1] - O_C))) {
                        O_Ct = 33 + j1;
                    } else {
                        O_Ct = 33 + j1 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + O_Ct);
        Arrays.sort(SCLO_C);
        if (Arrays.equals(SCLO_C, SCLO_C) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLI_S = {0, 0.07, 0.14, 0.22, 0.29, 0.36, 0.45, 0.52, 0.6, 0.67, 0.74, 0.82, 0.9, 0.97, 1.06, 1.13, 1.2, 1.28, 1.36, 1.43, 1.5, 1.58, 1.66, 1.73, 1.81, 1.89, 1.97, 2.04, 2.11, 2.19, 2.27, 2.35, 2.42, 2.49, 2.57, 2.64, 2.71, 2.79, 2.87, 2.94, 3.03, 3.1, 3.17, 3.25, 3.33, 3.4, 3.47, 3.54, 3.62, 3.7, 3.78, 3.86, 3.94, 4.0,};
        Log.i("ZZZZZZZ", "I_S = " + I_S + " size = " + SCLI_S.length);
        if (I_S > SCLI_S[SCLI_S.length - 1]) {
            I_St = 87;
        } else if (I_S < SCLI_S[0]) {
            I_St = 34;
        } else {
            for (int k1 = 1; k1 < SCLI_S.length; k1++) {
                if (SCLI_S[k1] >= I_S) {
                    if ((Math.abs(SCLI_S[k1] - I_S)) < (Math.abs(SCLI_S[k1 - 1] - I_S))) {
                        I_St = 34 + k1;
                    } else {
                        I_St = 34 + k1 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + I_St);
        Arrays.sort(SCLI_S);
        if (Arrays.equals(SCLI_S, SCLI_S) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLDEP = {0, 0.01, 0.09, 0.16, 0.24, 0.33, 0.41, 0.48, 0.56, 0.64, 0.72, 0.8, 0.88, 0.96, 1.04, 1.12, 1.19, 1.27, 1.35, 1.43, 1.5, 1.58, 1.66, 1.74, 1.82, 1.9, 1.95, 2.06, 2.14, 2.22, 2.3, 2.38, 2.46, 2.53, 2.61, 2.69, 2.77, 2.88, 2.93, 3.01, 3.09, 3.17, 3.25, 3.33, 341, 3.49, 3.57, 3.65, 3.73, 3.81, 3.89, 3.96, 4.0,};
        Log.i("ZZZZZZZ", "DEP = " + DEP + " size = " + SCLDEP.length);
        if (DEP > SCLDEP[SCLDEP.length - 1]) {
            DEPt = 86;
        } else if (DEP < SCLDEP[0]) {
            DEPt = 34;
        } else {
            for (int z = 1; z < SCLDEP.length; z++) {
                if (SCLDEP[z] >= DEP) {
                    if ((Math.abs(SCLDEP[z] - DEP)) < (Math.abs(SCLDEP[z - 1] - DEP))) {
                        DEPt = 34 + z;
                    } else {
                        DEPt = 34 + z - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + DEPt);
        Arrays.sort(SCLDEP);
        if (Arrays.equals(SCLDEP, SCLDEP) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLANX = {0, 0.07, 0.15, 0.23, 0.31, 0.39, 0.47, 0.55, 0.63, 0.7, 0.76, 0.86, 0.94, 1.02, 1.09, 1.17, 1.25, 1.33, 1.4, 1.48, 1.56, 1.64, 1.72, 1.8, 1.87, 1.95, 2.03, 2.11, 2.19, 2.27, 2.35, 2.43, 2.5, 2.55, 2.66, 2.74, 2.82, 2.9, 2.98, 3.05, 3.13, 3.21, 3.29, 3.37, 3.45, 3.53, 3.6, 3.68, 3.76, 3.84, 3.92, 4.0,};
        Log.i("ZZZZZZZ", "ANX = " + ANX + " size = " + SCLANX.length);
        if (ANX > SCLANX[SCLANX.length - 1]) {
            ANXt = 87;
        } else if (ANX < SCLANX[0]) {
            ANXt = 36;
        } else {
            for (int i10 = 1; i10 < SCLANX.length; i10++) {
                if (SCLANX[i10] >= ANX) {
                    if ((Math.abs(SCLANX[i10] - ANX)) < (Math.abs(SCLANX[i10 - 1] - ANX))) {
                        ANXt = 36 + i10;
                    } else {
                        ANXt = 36 + i10 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + ANXt);
        Arrays.sort(SCLANX);
        if (Arrays.equals(SCLANX, SCLANX) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLHOS = {0, 0.02, 0.09, 0.16, 0.23, 0.32, 0.4, 0.49, 0.57, 0.65, 0.73, 0.82, 0.9, 0.99, 1.08, 1.16, 1.24, 1.32, 1.4, 1.49, 1.57, 1.66, 1.74, 1.82, 1.93, 1.99, 2.08, 2.16, 2.24, 2.33, 2.41, 2.50, 2.58, 2.66, 2.74, 2.83, 2.91, 3.0, 3.08, 3.16, 3.25, 3.33, 3.41, 3.5, 3.58, 3.66, 3.74, 3.83, 3.91, 4.0,};
        Log.i("ZZZZZZZ", "HOS = " + HOS + " size = " + SCLHOS.length);
        if (HOS > SCLHOS[SCLHOS.length - 1]) {
            HOSt = 84;
        } else if (HOS < SCLHOS[0]) {
            HOSt = 35;
        } else {
            for (int i11 = 1; i11 < SCLHOS.length; i11++) {
                if (SCLHOS[i11] >= HOS) {
                    if ((Math.abs(SCLHOS[i11] - HOS)) < (Math.abs(SCLHOS[i11 - 1] - HOS))) {
                        HOSt = 35 + i11;
                    } else {
                        HOSt = 35 + i11 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + HOSt);
        Arrays.sort(SCLHOS);
        if (Arrays.equals(SCLHOS, SCLHOS) != true) {
            Log.i("FFFFFFFF", "1");
        }
        double[] SCLPHOB = {0, 0.04, 0.09, 0.16, 0.23, 0.29, 0.33, 0.4, 0.46, 0.52, 0.59, 0.65, 0.71, 0.77, 0.83, 0.89, 0.95, 1.01, 1.07, 1.13, 1.19, 1.25, 1.31, 1.37, 1.44, 1.5, 1.56, 1.62, 1.68, 1.75, 1.8, 1.86, 1.92, 1.98, 2.04, 2.1, 2.17, 2.23, 2.28, 2.34, 2.4, 2.46, 2.52, 2.59, 2.65, 2.71, 2.77, 2.83, 2.89, 2.95, 3.01,};
        Log.i("ZZZZZZZ", "PHOB = " + PHOB + " size = " + SCLPHOB.length);
        if (PHOB > SCLPHOB[SCLPHOB.length - 1]) {
            PHOBt = 90;
        } else if (PHOB < SCLPHOB[0]) {
            PHOBt = 40;
        } else {
            for (int j2 = 1; j2 < SCLPHOB.length; j2++) {
                if (SCLPHOB[j2] >= PHOB) {
                    if ((Math.abs(SCLPHOB[j2] - PHOB)) < (Math.abs(SCLPHOB[j2 - 1] - PHOB))) {
                        PHOBt = 40 + j2;
                    } else {
                        PHOBt = 40 + j2 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PHOBt);
        Arrays.sort(SCLPHOB);
        if (Arrays.equals(SCLPHOB, SCLPHOB) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPAR = {0, 0.06, 0.13, 0.22, 0.30, 0.38, 0.47, 0.55, 0.63, 0.71, 0.79, 0.88, 0.97, 1.06, 1.14, 1.22, 1.30, 1.38, 1.47, 1.55, 1.64, 1.72, 1.80, 1.88, 1.97, 2.05, 2.14, 2.22, 2.30, 2.38, 2.46, 2.54, 2.63, 2.71, 2.80, 2.88, 2.95, 3.05, 3.13, 3.21, 3.3, 3.38, 3.47, 3.55, 3.63, 3.71, 3.79, 3.88, 3.97, 4.0,};
        Log.i("ZZZZZZZ", "PAR = " + PAR + " size = " + SCLPAR.length);
        if (PAR > SCLPAR[SCLPAR.length - 1]) {
            PARt = 80;
        } else if (PAR < SCLPAR[0]) {
            PARt = 31;
        } else {
            for (int i12 = 1; i12 < SCLPAR.length; i12++) {
                if (SCLPAR[i12] >= PAR) {
                    if ((Math.abs(SCLPAR[i12] - PAR)) < (Math.abs(SCLPAR[i12 - 1] - PAR))) {
                        PARt = 31 + i12;
                    } else {
                        PARt = 31 + i12 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PARt);
        Arrays.sort(SCLPAR);
        if (Arrays.equals(SCLPAR, SCLPAR) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPSY = {0, 0.03, 0.1, 0.17, 0.24, 0.31, 0.38, 0.46, 0.53, 0.6, 0.67, 0.74, 0.81, 0.88, 0.95, 1.02, 1.10, 1.17, 1.24, 1.31, 1.38, 1.45, 1.53, 1.6, 1.67, 1.67, 1.74, 1.81, 1.88, 1.95, 2.03, 2.10, 2.17, 2.24, 2.31, 2.38, 2.45, 2.53, 2.60, 2.67, 2.74, 2.81, 2.88, 2.95, 3.03, 3.10, 3.17, 3.24, 3.31, 3.38, 3.45, 3.53, 3.60, 3.67, 3.75, 3.82,};
        Log.i("ZZZZZZZ", "PSY = " + PSY + " size = " + SCLPSY.length);
        if (PSY > SCLPSY[SCLPSY.length - 1]) {
            PSYt = 90;
        } else if (PSY < SCLPSY[0]) {
            PSYt = 36;
        } else {
            for (int i13 = 1; i13 < SCLPSY.length; i13++) {
                if (SCLPSY[i13] >= PSY) {
                    if ((Math.abs(SCLPSY[i13] - PSY)) < (Math.abs(SCLPSY[i13 - 1] - PSY))) {
                        PSYt = 36 + i13;
                    } else {
                        PSYt = 36 + i13 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PSYt);
        Arrays.sort(SCLPSY);
        if (Arrays.equals(SCLPSY, SCLPSY) != true) {
            Log.i("FFFFFFFF", "1");
        }


        double[] SCLGSI = {0, 0.04, 0.1, 0.16, 0.23, 0.29, 0.35, 0.41, 0.47, 0.54, 0.6, 0.66, 0.72, 0.79, 0.85, 0.91, 0.97, 1.04, 1.10, 1.16, 1.22, 1.28, 1.35, 1.41, 1.47, 1.53, 1.6, 1.66, 1.72, 1.78, 1.85, 1.91, 1.97, 2.03, 2.09, 2.15, 2.22, 2.28, 2.34, 2.4, 2.47, 2.53, 2.59, 2.65, 2.72, 2.78, 2.84, 2.9, 2.96, 3.03, 3.09, 3.15, 3.22, 3.28, 3.34, 3.41, 3.47, 3.53, 3.6,};
        Log.i("ZZZZZZZ", "GSI = " + GSI + " size = " + SCLGSI.length);
        if (GSI > SCLGSI[SCLGSI.length - 1]) {
            GSIt = 90;
        } else if (GSI < SCLGSI[0]) {
            GSIt = 32;
        } else {
            for (int i14 = 1; i14 < SCLGSI.length; i14++) {
                if (SCLGSI[i14] >= GSI) {
                    if ((Math.abs(SCLGSI[i14] - GSI)) < (Math.abs(SCLGSI[i14 - 1] - GSI))) {
                        GSIt = 32 + i14;
                    } else {
                        GSIt = 32 + i14 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + GSIt);
        Arrays.sort(SCLGSI);
        if (Arrays.equals(SCLGSI, SCLGSI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPSDI = {0.78, 0.82, 0.88, 0.94, 0.99, 1.05, 1.11, 1.16, 1.22, 1.28, 1.33, 1.39, 1.45, 1.5, 1.56, 1.62, 1.67, 1.73, 1.79, 1.84, 1.9, 1.96, 2.01, 2.07, 2.13, 2.18, 2.24, 2.3, 2.35, 2.41, 2.47, 2.52, 2.58, 2.64, 2.69, 2.75, 2.81, 2.86, 2.92, 2.98, 3.03, 3.09, 3.15, 3.21, 3.26, 3.32, 3.37, 3.43, 3.49, 3.54, 3.6, 3.66, 3.72, 3.78, 3.83, 3.89, 3.95, 4.0,};
        Log.i("ZZZZZZZ", "PSDI = " + PSDI + " size = " + SCLPSDI.length);
        if (PSDI > SCLPSDI[SCLPSDI.length - 1]) {
            PSDIt = 4;
        } else if (PSDI < SCLPSDI[0]) {
            PSDIt = 30;
        } else {
            for (int i15 = 1; i15 < SCLPSDI.length; i15++) {
                if (SCLPSDI[i15] >= PSDI) {
                    if ((Math.abs(SCLPSDI[i15] - PSDI)) < (Math.abs(SCLPSDI[i15 - 1] - PSDI))) {
                        PSDIt = 30 + i15;
                    } else {
                        PSDIt = 30 + i15 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PSDIt);
        Arrays.sort(SCLPSDI);
        if (Arrays.equals(SCLPSDI, SCLPSDI) != true) {
            Log.i("FFFFFFFF", "1");
        }

        double[] SCLPST = {13, 15, 17, 19, 21, 22, 24, 26, 28, 30, 31, 33, 35, 37, 38, 40, 42, 44, 46, 47, 49, 51, 53, 55, 56, 58, 60, 62, 64, 65, 67, 69, 71, 73, 74, 76, 78, 80, 82, 83, 85, 87, 89, 90,};
        Log.i("ZZZZZZZ", "PST = " + PST + " size = " + SCLPST.length);
        if (PST > SCLPST[SCLPST.length - 1]) {
            PSTt = 90;
        } else if (PST < SCLPST[0]) {
            PSTt = 30;
        } else {
            for (int i16 = 1; i16 < SCLPST.length; i16++) {
                if (SCLPST[i16] >= PST) {
                    if ((Math.abs(SCLPST[i16] - PST)) < (Math.abs(SCLPST[i16 - 1] - PST))) {
                        PSTt = 30 + i16;
                    } else {
                        PSTt = 30 + i16 - 1;
                    }
                    break;
                }
            }
        }
        Log.i("ZZZZZZZZ", "T score is = " + PSTt);
        Arrays.sort(SCLPST);
        if (Arrays.equals(SCLPST, SCLPST) != true) {
            Log.i("FFFFFFFF", "1");
        }
        // strGender must not be null here, or equals throws a NullPointerException. Only the exact
        // lowercase "male" selects the male T scores; any other value, "Male" included, selects
        // the female set. The unprefixed T scores are never copied into the w fields.
        if (strGender.equals("male")) {
            wSOMt = mSOMt;
            wI_St = mI_St;
            wO_Ct = mO_Ct;
            wDEPt = mDEPt;
            wANXt = mANXt;
            wHOSt = mHOSt;
            wPHOBt = mPHOBt;
            wPARt = mPARt;
            wPSYt = mPSYt;
            wGSIt = mGSIt;
            wPSDIt = mPSDIt;
            wPSTt = mPSTt;
        } else {
            wSOMt = fSOMt;
            wI_St = fI_St;
            wO_Ct = fO_Ct;
            wDEPt = fDEPt;
            wANXt = fANXt;
            wHOSt = fHOSt;
            wPHOBt = fPHOBt;
            wPARt = fPARt;
            wPSYt = fPSYt;
            wGSIt = fGSIt;
            wPSDIt = fPSDIt;
            wPSTt = fPSTt;
        }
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
        // Tallies how many of answers 0 to 89 equal 0, 1, 2, 3 and 4 into num1 to num5; any other
        // value is counted in none. The counters are not reset in this method, so a second call
        // adds to the totals of the first. Starting from zero, num1 ends equal to 90 minus PST.
        for (int x1=0;x1<90;x1++) {
            if (savedAnswers[x1] == 0) {
                num1++;
            } else if (savedAnswers[x1] == 1) {
                num2++;
            } else if (savedAnswers[x1] == 2) {
                num3++;
            } else if (savedAnswers[x1] == 3) {
                num4++;
            } else if (savedAnswers[x1] == 4) {
                num5++;
            }
        }
        isStoragePermissionGranted();
   }
}
