/*
 * Builds the screen that lists tests the user has started but not finished, and sends each test to
 * the place where it resumes. onCreateView inflates the layout and hides every test row. It then
 * reads one SharedPreferences file per test. TOL and WIS show their row from a single "par" flag,
 * while NEO, MMPI, SCL, BEK and RAVEN scan numbered answer keys to find the first unanswered
 * question. Each scan stores that position in a qu_ field, and the row's click listener later
 * reads it to reopen the quiz there or, at the full question count, to open GettingNameActivity
 * with the test's type.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Each test has a name label, a progress label, a container layout and a resume button. All four
 * start hidden and are shown together once that test's saved data qualifies.
 */
public class TestdoneFragment extends Fragment {
    TextView quiz_neo;
    TextView quiz_mmp;
    TextView quiz_scl ,quiz_bek,quiz_raven,quiz_tol,quiz_wis,introText;
    TextView quiz_neo_question;
    TextView quiz_mmp_question;
    TextView quiz_scl_question;
    TextView quiz_bekl_question;
    TextView quiz_raven_question;
    TextView quiz_tol_question;
    TextView quiz_wis_question;



    View quiz_neo_layout;
    View quiz_mmp_layout;
    View quiz_scl_layout;
    View quiz_bek_layout;
    View quiz_raven_layout;
    View quiz_tol_layout;
    View quiz_wis_layout;


    Button done;
    Button resumeNeoButton;
    Button resumeMmpiButton;
    Button resumeSclButton;
    Button resumeBekButton;
    Button resumeTolButton;
    Button resumeWisButton;
    Button raven;

    private BottomNavigationView bottomNavigationView;
    Menu menu;
    private FragmentTransaction fragmentTransaction;
    /**
     * Parsed answers indexed by question, sized to the NEO (240), MMPI (568) and SCL (91) question
     * counts. Entry k - 1 holds the answer saved under key k.
     */
    int[] savedAnswers=new int[240];
    int[] savedAnswers1=new int[568];
    int[] savedAnswers2=new int[91];
    /**
     * Parallel lists. Each scan that reveals a row appends the test's name to mTest and its
     * answered count to mQuestion in the same step, so equal indexes refer to the same test.
     */
    private ArrayList<String> mTest = new ArrayList<>();
    private ArrayList<String> mQuestion = new ArrayList<>();
    /**
     * Answered-question counts per test, found by the scans in onCreateView and left at 0 when no
     * progress is found. The resume listeners read them only when clicked, so they see the values
     * the scans set.
     */
    int qu_neo=0;
    int qu_mmpi=0;
    int qu_scl=0;
    int qu_bek=0;
    int qu_raven=0;
    int qu_wis=0;
    int qu_tol=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_testdone,container, false);


        // The bottom navigation bar belongs to the host activity, so it is looked up through
        // getActivity() rather than in this fragment's own view.
        bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        menu = bottomNavigationView.getMenu();

        introText=view.findViewById(R.id.azz);
        // Visible by default. Every block below that reveals a test row hides it again, so it
        // remains only when no row is shown.
        introText.setVisibility(View.VISIBLE);

        done=view.findViewById(R.id.testfinish);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button always opens DoneTestAvtivity, whatever progress was found.
                Intent doneIntent=new Intent(getContext(),DoneTestAvtivity.class);
                startActivity(doneIntent);
            }
        });
        // None of the first four navigation items matches this screen, so all are unchecked. This
        // assumes the menu has at least four items.
        menu.getItem(0).setChecked(false);
        menu.getItem(1).setChecked(false);
        menu.getItem(2).setChecked(false);
        menu.getItem(3).setChecked(false);

        ((MainActivity) getActivity())
                .setOnBackPressedListener(new OnBackPressedListener() {
                    @Override
                    public void doBack() {
                        // Back press replaces the main container with a fresh HomeFragment tagged
                        // home_fragment. The cast above requires the host to be MainActivity.
                        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_contentainer, new HomeFragment(),
                                "home_fragment");
                        MenuItem menuItem = menu.getItem(0);
                        // Re-checks the first item only when its id is the test tab, so the bar
                        // matches the home screen being shown.
                        menuItem.setChecked(menuItem.getItemId() == R.id.bottom_test);
                        // commitNow applies the replacement synchronously before doBack returns,
                        // instead of queuing it like commit.
                        fragmentTransaction.commitNow();


                    }
                });



        // Each test's views are looked up by their own ids; the NEO ids carry no test suffix.
        resumeNeoButton=view.findViewById(R.id.resume);
        quiz_neo=(TextView)view.findViewById(R.id.quiz_name);
        quiz_neo_question=(TextView)view.findViewById(R.id.quiz_question);
        quiz_neo_layout=(View)view.findViewById(R.id.lay_quiz_neo);



        resumeMmpiButton=view.findViewById(R.id.resume_mmp);
        quiz_mmp=(TextView)view.findViewById(R.id.quiz_name_mmp);
        quiz_mmp_question=(TextView)view.findViewById(R.id.quiz_question_mmp);
        quiz_mmp_layout=(View)view.findViewById(R.id.lay_quiz_mmpi);


        resumeSclButton=view.findViewById(R.id.resume_scl);
        quiz_scl=(TextView)view.findViewById(R.id.quiz_name_scl);
        quiz_scl_question=(TextView)view.findViewById(R.id.quiz_question_scl);
        quiz_scl_layout=(View)view.findViewById(R.id.lay_quiz_scl);

        resumeBekButton=view.findViewById(R.id.resume_bek);
        quiz_bek=(TextView)view.findViewById(R.id.quiz_name_bek);
        quiz_bekl_question=(TextView)view.findViewById(R.id.quiz_question_bek);
        quiz_bek_layout=(View)view.findViewById(R.id.lay_quiz_bek);

        raven=view.findViewById(R.id.resume_raven);
        quiz_raven=(TextView)view.findViewById(R.id.quiz_name_raven);
        quiz_raven_question=(TextView)view.findViewById(R.id.quiz_question_raven);
        quiz_raven_layout=(View)view.findViewById(R.id.lay_quiz_raven);

        resumeWisButton=view.findViewById(R.id.resume_wis);
        quiz_wis=(TextView)view.findViewById(R.id.quiz_name_wis);
        quiz_wis_question=(TextView)view.findViewById(R.id.quiz_question_wis);
        quiz_wis_layout=(View)view.findViewById(R.id.lay_quiz_wis);


        resumeTolButton=view.findViewById(R.id.resume_tol);
        quiz_tol=(TextView)view.findViewById(R.id.quiz_name_tol);
        quiz_tol_question=(TextView)view.findViewById(R.id.quiz_question_tol);
        quiz_tol_layout=(View)view.findViewById(R.id.lay_quiz_tol);



        // Every row starts hidden, so only the preference checks further down can make a row
        // visible.
        resumeNeoButton.setVisibility(View.GONE);
        quiz_neo.setVisibility(View.GONE);
        quiz_neo_question.setVisibility(View.GONE);
        quiz_neo_layout.setVisibility(View.GONE);



        resumeMmpiButton.setVisibility(View.GONE);
        quiz_mmp.setVisibility(View.GONE);
        quiz_mmp_question.setVisibility(View.GONE);
        quiz_mmp_layout.setVisibility(View.GONE);



        resumeSclButton.setVisibility(View.GONE);
        quiz_scl.setVisibility(View.GONE);
        quiz_scl_question.setVisibility(View.GONE);
        quiz_scl_layout.setVisibility(View.GONE);


        resumeBekButton.setVisibility(View.GONE);
        quiz_bek.setVisibility(View.GONE);
        quiz_bekl_question.setVisibility(View.GONE);
        quiz_bek_layout.setVisibility(View.GONE);

        raven.setVisibility(View.GONE);
        quiz_raven.setVisibility(View.GONE);
        quiz_raven_question.setVisibility(View.GONE);
        quiz_raven_layout.setVisibility(View.GONE);

        resumeTolButton.setVisibility(View.GONE);
        quiz_tol.setVisibility(View.GONE);
        quiz_tol_question.setVisibility(View.GONE);
        quiz_tol_layout.setVisibility(View.GONE);

        resumeWisButton.setVisibility(View.GONE);
        quiz_wis.setVisibility(View.GONE);
        quiz_wis_question.setVisibility(View.GONE);
        quiz_wis_layout.setVisibility(View.GONE);

        resumeMmpiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A qu_mmpi of 568, the full MMPI count, means every answer is saved, so the user
                // goes to GettingNameActivity tagged MMPI. Otherwise MMPIQuiz receives the
                // answered count as the string extra qu; for example, 37 answered sends "37".
                if(qu_mmpi==568){
                    Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                    nameIntent.putExtra("type","MMPI");
                    startActivity(nameIntent);
                }else {
                Intent mmpiIntent = new Intent(getContext(), MMPIQuiz.class);
                mmpiIntent.putExtra("qu",String.valueOf(qu_mmpi));
                startActivity(mmpiIntent);
                }
            }
        });

        resumeNeoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for NEO with 240 questions: a full count goes to GettingNameActivity,
                // and a partial one goes to NEOQuiz with the count as qu.
                if(qu_neo==240){
                    Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                    nameIntent.putExtra("type","NEO");
                    startActivity(nameIntent);
                }else {
                    Intent nameIntent = new Intent(getContext(), NEOQuiz.class);
                    nameIntent.putExtra("qu", String.valueOf(qu_neo));
                    startActivity(nameIntent);
                }

            }
        });

        resumeSclButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SCL completes at 91 answered; below that, SCLQuiz resumes from the count passed
                // as qu.
                if(qu_scl==91){
                    Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                    nameIntent.putExtra("type","SCL");
                    startActivity(nameIntent);
                }else {
                Intent nameIntent = new Intent(getContext(), SCLQuiz.class);
                nameIntent.putExtra("qu",String.valueOf(qu_scl));
                startActivity(nameIntent);
                }
            }
        });
        resumeBekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BEK completes at 21 answered; below that, BekQuiz resumes from qu.
                if(qu_bek==21){
                    Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                    nameIntent.putExtra("type","BEK");
                    startActivity(nameIntent);
                }else {
                Intent nameIntent = new Intent(getContext(), BekQuiz.class);
                nameIntent.putExtra("qu",String.valueOf(qu_bek));
                startActivity(nameIntent);
                }

            }
        });
        raven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RAVEN completes at 60 answered and is tagged RAVAN, matching its preference file
                // name; below that, RavanGame resumes from qu.
                if(qu_raven==60){
                    Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                    nameIntent.putExtra("type","RAVAN");
                    startActivity(nameIntent);
                }else {

                Intent nameIntent = new Intent(getContext(), RavanGame.class);
                nameIntent.putExtra("qu",String.valueOf(qu_raven));
                startActivity(nameIntent);
                }

            }
        });

        resumeTolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TOL and WIS rows carry no question position because they appear only from the
                // par flag, so their buttons always go straight to GettingNameActivity.
                Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                nameIntent.putExtra("type","tol");
                startActivity(nameIntent);

            }
        });    resumeWisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nameIntent = new Intent(getContext(),GettingNameActivity.class);
                nameIntent.putExtra("type","wis");
                startActivity(nameIntent);

            }
        });

        // The TOL row appears only when the TOL file's par key holds "1". If the key is absent,
        // the default "0" keeps the row hidden.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("TOL", Context.MODE_PRIVATE);
        if(sharedPreferences.getString("par","0").equals("1")){
            resumeTolButton.setVisibility(View.VISIBLE);
            quiz_tol.setVisibility(View.VISIBLE);
            quiz_tol_layout.setVisibility(View.VISIBLE);
            quiz_tol_question.setVisibility(View.VISIBLE);
            quiz_tol.setText("آزمون TOL");
            quiz_tol_question.setText("مرحله پرداخت");
            introText.setVisibility(View.GONE);

        }
        // The WIS file uses the same par flag rule for the WCST row.
        SharedPreferences sharedPreferences1= getActivity().getSharedPreferences("WIS", Context.MODE_PRIVATE);
        if(sharedPreferences1.getString("par","0").equals("1")){
            resumeWisButton.setVisibility(View.VISIBLE);
            quiz_wis.setVisibility(View.VISIBLE);
            quiz_wis_layout.setVisibility(View.VISIBLE);
            quiz_wis_question.setVisibility(View.VISIBLE);
            quiz_wis.setText("آزمون WCST");
            quiz_wis_question.setText("مرحله پرداخت");
            introText.setVisibility(View.GONE);

        }



      //for neo
        if(getSavedAnswers(1)!=null) {
            // A null or empty first entry means NEO was never started. Otherwise the first value
            // must parse as an integer above 0 before scanning; parseInt throws on non-numeric
            // text.
            if(!getSavedAnswers(1).equals("")) {
                if (Integer.parseInt(getSavedAnswers(1)) > 0) {
                    int i = 1;
                    // Walks keys 1 to 241 in order. The first key holding "0" marks the first
                    // unanswered question, so qu_neo = i - 1 is the answered count. Example: keys
                    // 1 to 12 hold answers and key 13 holds "0", so qu_neo becomes 12 and the
                    // label names question 13.
                    while (i < 242) {
                        Log.i("DDDDDDD", "the " + i + "is " + getSavedAnswers(i));
                        if (getSavedAnswers(i).equals("0") && i==1) {
                            {i++;
                            continue;}
                        }
                        if (getSavedAnswers(i).equals("0")) {
                            qu_neo = i - 1;
                            i = 281;
                            mTest.add("NEO");
                            mQuestion.add(String.valueOf(qu_neo));

                            resumeNeoButton.setVisibility(View.VISIBLE);
                            quiz_neo.setVisibility(View.VISIBLE);
                            quiz_neo_layout.setVisibility(View.VISIBLE);
                            quiz_neo_question.setVisibility(View.VISIBLE);
                            quiz_neo.setText("آزمون NEO");
                            quiz_neo_question.setText("از سوال شماره " + String.valueOf(qu_neo + 1));
                            introText.setVisibility(View.GONE);
                            break;

                        } else {
                            // Each answered entry is parsed into savedAnswers, with key i stored
                            // at index i - 1.
                            savedAnswers[i - 1] = Integer.parseInt(getSavedAnswers(i));
                            Log.i("UUUUUUU1", "the " + i + "the answer is=" + String.valueOf(savedAnswers[i - 1]));
                        }
                        i++;
                    }
                    // qu_neo equals 240 only when key 241 holds "0" after 240 answers. In that
                    // case the progress label switches to the same text the TOL and WIS rows use.
                    if (qu_neo == 240) {
                        quiz_neo_question.setText("مرحله پرداخت");
                    }

                }
            }
        }
    if(getSavedAnswers1(1)!=null){if(!getSavedAnswers1(1).equals("")) {
            // MMPI uses "-1" instead of "0" as its unanswered marker, so the first entry only
            // needs to exceed -1. Because getSavedAnswers1 defaults to "-1", a key that was never
            // written also ends the scan.
            if (Integer.parseInt(getSavedAnswers1(1)) > -1) {
                int k = 1;
                // Example: keys 1 to 100 answered and key 101 missing gives qu_mmpi 100 and a
                // label naming question 101. Full completion needs key 569 to read "-1", which
                // gives 568.
                while (k < 570) {
                    Log.i("MMMMMMM", "the " + k + "is " + getSavedAnswers1(k));
                    if (getSavedAnswers1(k).equals("-1") && k==1) {
                        {k++;
                            continue;}

                    }
                    if (getSavedAnswers1(k).equals("-1")) {

                        qu_mmpi = k - 1;
                        k = 600;
                        mTest.add("MMPI");
                        mQuestion.add(String.valueOf(qu_mmpi));
                        resumeMmpiButton.setVisibility(View.VISIBLE);
                        quiz_mmp.setVisibility(View.VISIBLE);
                        quiz_mmp_layout.setVisibility(View.VISIBLE);
                        quiz_mmp_question.setVisibility(View.VISIBLE);
                        quiz_mmp.setText("آزمون MMPI");
                        quiz_mmp_question.setText("از سوال شماره " + String.valueOf(qu_mmpi + 1));
                        introText.setVisibility(View.GONE);
                        break;

                    } else {
                        savedAnswers1[k - 1] = Integer.parseInt(getSavedAnswers1(k));
                        Log.i("UUUUUUU2", "the " + k + "the answer is=" + String.valueOf(savedAnswers1[k - 1]));
                    }
                    k++;
                }
                // At 568 answered, the progress label shows the completion text in place of a
                // question number.
                if(qu_mmpi==568){
                    quiz_mmp_question.setText("مرحله پرداخت");

                }
            }
        } }



        // SCL follows the NEO scheme over keys 1 to 92 of the SCL file, with "0" as the unanswered
        // marker.
        if(getSavedAnswers2(1)!=null) {if(!getSavedAnswers2(1).equals(""))
            if (Integer.parseInt(getSavedAnswers2(1)) > 0) {
                int k = 1;
                while (k < 93) {
                    Log.i("SSSSSS", "the " + k + "is " + getSavedAnswers2(k));
                    if (getSavedAnswers2(k).equals("0") && k==1) {
                        {k++;
                            continue;}

                    }
                    if (getSavedAnswers2(k).equals("0")) {
                        qu_scl = k -1;
                        mTest.add("SCL");
                        mQuestion.add(String.valueOf(qu_scl));
                        resumeSclButton.setVisibility(View.VISIBLE);
                        quiz_scl.setVisibility(View.VISIBLE);
                        quiz_scl_layout.setVisibility(View.VISIBLE);
                        quiz_scl_question.setVisibility(View.VISIBLE);
                        quiz_scl.setText("آزمون SCL");
                        quiz_scl_question.setText("از سوال شماره " + String.valueOf(qu_scl + 1));
                        introText.setVisibility(View.GONE);
                        k=241;
                        break;

                    } else {
                        savedAnswers2[k - 1] = Integer.parseInt(getSavedAnswers2(k));
                        Log.i("UUUUUUU3", "the " + k + "the answer is=" + String.valueOf(savedAnswers2[k - 1]));
                    }
                    k++;
                }
                // qu_scl reaches 91 only when key 92 holds "0" after every answer, and the label
                // then shows the completion text.
                if(qu_scl==91){
                    quiz_scl_question.setText("مرحله پرداخت");

                }
            }}

        if(getSavedAnswers2(1)!=null) {if(!getSavedAnswers2(1).equals(""))
            if (Integer.parseInt(getSavedAnswers2(1)) > 0) {
                int k = 1;
                while (k < 93) {
                    Log.i("SSSSSS", "the " + k + "is " + getSavedAnswers2(k));
                    if (getSavedAnswers2(k).equals("0") && k==1) {
                        {k++;
                            continue;}

                    }
                    if (getSavedAnswers2(k).equals("0")) {
                        qu_scl = k -1;
                        mTest.add("SCL");
                        mQuestion.add(String.valueOf(qu_scl));
                        resumeSclButton.setVisibility(View.VISIBLE);
                        quiz_scl.setVisibility(View.VISIBLE);
                        quiz_scl_layout.setVisibility(View.VISIBLE);
                        quiz_scl_question.setVisibility(View.VISIBLE);
                        quiz_scl.setText("آزمون SCL");
                        quiz_scl_question.setText("از سوال شماره " + String.valueOf(qu_scl + 1));
                        introText.setVisibility(View.GONE);
                        k=241;
                        break;

                    } else {
                        savedAnswers2[k - 1] = Integer.parseInt(getSavedAnswers2(k));
                        Log.i("UUUUUUU3", "the " + k + "the answer is=" + String.valueOf(savedAnswers2[k - 1]));
                    }
                    k++;
                }
                if(qu_scl==91){
                    quiz_scl_question.setText("مرحله پرداخت");

                }
            }}
// BEK scans keys 1 to 22 of the BEK file, with "0" as the unanswered marker and the same
// first-entry checks as NEO.
if(getSavedAnswers3(1)!=null) {
    if (!getSavedAnswers3(1).equals("")) {
        if (Integer.parseInt(getSavedAnswers3(1)) > 0) {
            int k = 1;
            while (k < 23) {
                Log.i("SSSSSS", "the " + k + "is " + getSavedAnswers3(k));
                if (getSavedAnswers3(k).equals("0") && k == 1) {
                    {k++;
                        continue;
                    }

                }
                if (getSavedAnswers3(k).equals("0")) {
                    // Example: keys 1 to 5 answered and key 6 holding "0" gives qu_bek 5, and the
                    // label names question 6.
                    qu_bek = k - 1;
                    k = 26;
                    mTest.add("BEK");
                    mQuestion.add(String.valueOf(qu_bek));
                    resumeBekButton.setVisibility(View.VISIBLE);
                    quiz_bek.setVisibility(View.VISIBLE);
                    quiz_bek_layout.setVisibility(View.VISIBLE);
                    quiz_bekl_question.setVisibility(View.VISIBLE);
                    quiz_bek.setText("آزمون BECK");
                    quiz_bekl_question.setText("از سوال شماره " + String.valueOf(qu_bek + 1));
                    introText.setVisibility(View.GONE);
                    break;

                } else {
                    savedAnswers2[k - 1] = Integer.parseInt(getSavedAnswers3(k));
                    Log.i("UUUUUUU3", "the " + k + "the answer is=" + String.valueOf(savedAnswers2[k - 1]));
                }
                k++;
            }
            // A qu_bek of 21 means all BEK questions are answered, so the label shows the
            // completion text.
            if (qu_bek == 21) {
                quiz_bekl_question.setText("مرحله پرداخت");

            }
        }
    }
}

        // RAVEN scans keys 1 to 61 of the RAVAN file with the same "0" marker and first-entry
        // checks.
        if(getSavedAnswers4(1)!=null) {
            if (!getSavedAnswers4(1).equals("")) {
                if (Integer.parseInt(getSavedAnswers4(1)) > 0) {
                    int k = 1;
                    while (k < 62) {
                        Log.i("SSSSSS", "the " + k + "is " + getSavedAnswers4(k));
                        if (getSavedAnswers4(k).equals("0") && k == 1) {
                            {k++;
                                continue;
                            }

                        }
                        if (getSavedAnswers4(k).equals("0")) {
                            qu_raven = k - 1;
                            k = 80;
                            // The test is recorded as RAVAN, the same spelling used by the type
                            // extra and the preference file name.
                            mTest.add("RAVAN");
                            mQuestion.add(String.valueOf(qu_raven));
                            raven.setVisibility(View.VISIBLE);
                            quiz_raven.setVisibility(View.VISIBLE);
                            quiz_raven_layout.setVisibility(View.VISIBLE);
                            quiz_raven_question.setVisibility(View.VISIBLE);
                            quiz_raven.setText("آزمون RAVEN");
                            quiz_raven_question.setText("از سوال شماره " + String.valueOf(qu_raven + 1));
                            introText.setVisibility(View.GONE);

                            break;

                        } else {
                            savedAnswers2[k - 1] = Integer.parseInt(getSavedAnswers4(k));
                            Log.i("UUUUUUU3", "the " + k + "the answer is=" + String.valueOf(savedAnswers2[k - 1]));
                        }
                        k++;
                    }
                    // A qu_raven of 60 means every RAVEN item is answered, so the label shows the
                    // completion text.
                    if (qu_raven == 60) {
                        quiz_raven_question.setText("مرحله پرداخت");

                    }
                }
            }
        }
        return view;
    }

    /**
     * Reads answer key i, as its decimal string, from the RAVAN preference file. A key that was
     * never written comes back as "-1".
     */
    private String getSavedAnswers4(int i) {
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("RAVAN", Context.MODE_PRIVATE);
        if(sharedPreferences.getString(String.valueOf(i),"").equals(null))
            return "-2";
        else
            return sharedPreferences.getString(String.valueOf(i),"-1");
    }

    /**
     * Reads answer key i from the MMPI file. The "-1" default for a missing key is also MMPI's
     * unanswered marker, which is why its scan stops at the first unwritten key.
     */
    private String  getSavedAnswers1(int i){
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("MMPI", Context.MODE_PRIVATE);
        if(sharedPreferences.getString(String.valueOf(i),"").equals(null))
            return "nu";
        else
            return sharedPreferences.getString(String.valueOf(i),"-1");
    }
    /**
     * Reads answer key i from the NEO file, returning "-1" for a missing key.
     */
    private String getSavedAnswers(int i) {
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("NEO", Context.MODE_PRIVATE);
        if(sharedPreferences.getString(String.valueOf(i),"").equals(null))
            return "-2";
        else
            return sharedPreferences.getString(String.valueOf(i),"-1");
    }
    /**
     * Reads answer key i from the SCL file, returning "-1" for a missing key.
     */
    private String getSavedAnswers2(int i) {
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("SCL", Context.MODE_PRIVATE);
        if(sharedPreferences.getString(String.valueOf(i),"").equals(null))
            return "-2";
        else
            return sharedPreferences.getString(String.valueOf(i),"-1");
    }
    /**
     * Reads answer key i from the BEK file, returning "-1" for a missing key.
     */
    private String getSavedAnswers3(int i) {
        SharedPreferences sharedPreferences= getContext().getSharedPreferences("BEK", Context.MODE_PRIVATE);
        if(sharedPreferences.getString(String.valueOf(i),"").equals(null))
            return "-2";
        else
            return sharedPreferences.getString(String.valueOf(i),"-1");
    }
}
