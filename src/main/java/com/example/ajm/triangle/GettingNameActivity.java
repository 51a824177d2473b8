/*
 * Collects optional profile details for the test named by the "type" intent extra, saves them
 * through UserLocalStore, then fetches test prices and moves on. Radio-group listeners fill string
 * fields that the button handler reads later, and it replaces missing values with defaults before
 * building the User. The handler then calls getPrices, whose response callback calls savePrices,
 * which calls goToNewActivity, so navigation waits for a parsed server reply. Both goToNewActivity
 * and onBackPressed switch on the same "type" value to pick the next screen.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GettingNameActivity extends AppCompatActivity {
    Spinner  age,province,city,tahsilat;
    /**
     * gender, sabeghe and satis stay null until their radio group changes. test holds the "type"
     * extra that both navigation switches use.
     */
    String strName , strCity , gender,strAge,strProvince,strTah,sabeghe,test,satis;
    EditText name ;
    RadioGroup options ;
    RadioGroup satisfaction;
    RadioGroup previous;
    TextView tv ;
    Button button ;
    User user = new User();
    RequestQueue requestQueue;
    /**
     * Prices for the five tests, held here between parsing the reply and writing them to
     * preferences.
     */
    int mmpi,scl,neo,wis ,tol ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getting_name);
        tv = (TextView)findViewById(R.id.frind);
        // A Java switch on a null String throws NullPointerException, so the launching intent must
        // supply "type" before goToNewActivity or onBackPressed runs.
        test = getIntent().getStringExtra("type");
        age = (Spinner) findViewById(R.id.spinner7) ;
        province = (Spinner) findViewById(R.id.spinner5) ;
        city = (Spinner) findViewById(R.id.spinner6) ;
        tahsilat = (Spinner) findViewById(R.id.spinner8);
        requestQueue = Volley.newRequestQueue(this);
        // -1 marks a price that has not yet been read from a server reply.
        mmpi = -1;
        scl =-1;
        neo=-1;
        wis=-1;
        tol=-1;

        SpannableStringBuilder str = new SpannableStringBuilder("اطلاعات زیر در فایل تفسیر درج خواهند شد.\n"
                +" هر کدام را مایلید، وارد نمایید.");
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.parseColor("#df2c22"));
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        str.setSpan(fcsRed, 40,59, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // make characters 40 to 59 red
        str.setSpan(bss, 40,59, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // make characters 40 to 59 bold
        tv.setText(str);
        // DataBaseCity supplies the province names and, for a 1-based province number, that
        // province's cities.
        final DataBaseCity ada = new DataBaseCity(GettingNameActivity.this);
        ArrayAdapter aAdapter0 = new ArrayAdapter(GettingNameActivity.this,R.layout.row_spn,ada.getOstan());
        aAdapter0.setDropDownViewResource(R.layout.row_spn_dropdown);
        province.setAdapter(aAdapter0);

        // Loads the cities of province 1 so the city spinner matches the first province shown
        // before any selection is made.
        ArrayAdapter aAdapter = new ArrayAdapter(GettingNameActivity.this,R.layout.row_spn,ada.getcity(1));
        aAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        city.setAdapter(aAdapter);

        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int pos, long arg3) {
                // Spinner positions start at 0 and getcity takes pos+1, so picking the third
                // province (pos 2) loads getcity(3). A new adapter replaces the city list each
                // time, which resets the city selection.
                ArrayAdapter aAdapter = new ArrayAdapter(GettingNameActivity.this,R.layout.row_spn,ada.getcity(pos+1));
                aAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                city.setAdapter(aAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(GettingNameActivity.this, R.array.age, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        age.setAdapter (adapter);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(GettingNameActivity.this, R.array.tahsilat, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tahsilat.setAdapter (adapter1);

        options = (RadioGroup)findViewById(R.id.radio_group3);
        button = (Button)findViewById(R.id.post_quiz_button);
        name= (EditText)findViewById(R.id.name);
        satisfaction = (RadioGroup)findViewById(R.id.radio_group2);
        previous = (RadioGroup)findViewById(R.id.radio_group);
        name.requestFocus();

        previous.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other id, including -1 after the group is cleared, maps to "no".
                if (checkedId == R.id.yes3) {
                    sabeghe = "yes";

                } else {
                    sabeghe="no";
                }

            }
        });
        satisfaction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.yes) {
                    satis = "yes";

                } else {
                    satis="no";
                }

            }
        });
        options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than male yields "female".
                if (checkedId == R.id.male) {
                    gender = "male";

                } else {
                    gender = "female";
                }

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads every input at submit time rather than on change, so the latest spinner
                // selections are used.
                UserLocalStore userLocalStore = new UserLocalStore(getApplicationContext());
                strName = name.getText().toString().trim();
                // getSelectedItem is null on a spinner with no items, and toString would then
                // throw, so each spinner needs at least one entry.
                strAge = age.getSelectedItem().toString();
                strCity = city.getSelectedItem().toString() ;
                strProvince = province.getSelectedItem().toString() ;
                strTah = tahsilat.getSelectedItem().toString();
                if (strName == null)
                    strName="";
                // Each null check here swaps a missing answer for a default, either "" or "0" for
                // age.
                if (strAge == null || strAge.equals(""))
                    strAge="0";
                if (gender == null)
                    gender="";
                if (strCity == null)
                    strCity="";
                if (satis == null)
                    satis="";
                if (sabeghe == null)
                    sabeghe="";
                if (strProvince == null)
                    strProvince="";
                if (strTah == null)
                    strProvince="";
                // The trimmed name input is stored in user.email.
                user.email = strName ;
                // Any age entry containing the given marker text becomes 0. Any other entry must
                // be an integer string, or parseInt throws NumberFormatException.
                if(strAge.contains("سن")) {
                    user.age=0;
                }
                else
                    user.age = Integer.parseInt(strAge) ;

                user.gender = gender ;
                user.city = strCity ;
                user.province = strProvince;
                user.satisfy= satis ;
                // The name and password are copied from the stored logged-in user so that
                // storeUserData writes them back with the new details.
                String pas = userLocalStore.getLoggedInUser().password ;
                user.name = userLocalStore.getLoggedInUser().name ;
                user.password = pas ;
                // The education choice goes into major and the previous-experience answer goes
                // into job.
                user.major = strTah ;
                user.job = sabeghe ;
                userLocalStore.storeUserData(user);
                // The user is stored first. Leaving this screen happens only after the price reply
                // arrives.
                getPrices();

            }
        });


    }

    /**
     * Sends a POST through the shared Volley queue, and Volley runs these callbacks on the main
     * thread. A reply that is not a JSON object, or that lacks one of the five integer keys,
     * throws JSONException, shows the error toast and keeps the user here. Network failures show
     * the same toast.
     */
    private void getPrices() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://triangle.example/testPrice.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    mmpi = jsonObject.getInt("mmpi");
                    neo = jsonObject.getInt("neo");
                    scl = jsonObject.getInt("scl");
                    tol = jsonObject.getInt("tol");
                    wis = jsonObject.getInt("wis");


                    // Reached only after all five getInt calls succeed, so a partial reply stores
                    // no prices and does not navigate.
                    savePrices();


                } catch (JSONException e) {
                    Toast.makeText(GettingNameActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show();

                    e.printStackTrace();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(GettingNameActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show();



            }
        });

        // The request runs asynchronously, so onClick returns before any price is known.
        requestQueue.add(stringRequest);



    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its custom fonts to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Stores each price as a string under "<test>_price" in "PRICES". For example, neo 150 is
     * written as "150" under "neo_price". apply updates the in-memory preferences at once, so the
     * next screen sees the values even before they reach disk.
     */
    private void savePrices() {


        SharedPreferences spref2 = getSharedPreferences("PRICES", MODE_PRIVATE);
        spref2.edit().putString("neo_price", String.valueOf(neo)).apply();

        spref2.edit().putString("mmpi_price", String.valueOf(mmpi)).apply();

        spref2.edit().putString("tol_price", String.valueOf(tol)).apply();
        spref2.edit().putString("wis_price", String.valueOf(wis)).apply();

        spref2.edit().putString("scl_price", String.valueOf(scl)).apply();

        goToNewActivity();

    }

    /**
     * Maps the test type to its next screen. A Java switch matches named cases regardless of where
     * default sits, so only values not listed, such as "SCL", fall through to PardakhtSCL.
     */
    private void goToNewActivity() {
        switch (test){
            case "NEO":
                startActivity(new Intent(GettingNameActivity.this , PardakhtActivity.class));

                break;
            case "MMPI":
                startActivity(new Intent(GettingNameActivity.this , PardakhtMMPI.class));

                break;
            case "RAVAN":
                startActivity(new Intent(GettingNameActivity.this,RavanTafsir.class));
                break;
            case "BEK":
                startActivity(new Intent(GettingNameActivity.this,BekFinish.class));

                break;
            default:
                startActivity(new Intent(GettingNameActivity.this,PardakhtSCL.class));

                break;
            case "wis":
                startActivity(new Intent(GettingNameActivity.this,PardakhtWis.class));

                break;

            case "tol":
                startActivity(new Intent(GettingNameActivity.this,PardakhtTol.class));

                break;


        }
        // Finishing removes this form from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }
    /**
     * super.onBackPressed runs first and finishes this activity, and the switch then opens the
     * screen for the current type. Types not listed only finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        switch (test){
            case "NEO":
                // Each quiz receives its own "qu" value as a string.
                startActivity(new Intent(GettingNameActivity.this,NEOQuiz.class).putExtra("qu" , "239"));
                break;
            case "RAVAN":
                startActivity(new Intent(GettingNameActivity.this,RavanGame.class).putExtra("qu" , "59"));
                break;
            case "MMPI":
                startActivity(new Intent(GettingNameActivity.this,MMPIQuiz.class).putExtra("qu" , "567"));
                break;
            case "tol":
                Toast.makeText(GettingNameActivity.this, "آزمون در بخش آزمون\u200cهای انجام شده ذخیره شد!", Toast.LENGTH_LONG).show();
                SharedPreferences spref0 = getSharedPreferences("TOL", MODE_PRIVATE);
                // For "tol" and "wis", "par" is set to "1" in that test's own preferences file
                // before returning to MainActivity.
                spref0.edit().putString("par", "1").apply();
                startActivity(new Intent(GettingNameActivity.this , MainActivity.class));
                finish();

                break;

            case "wis":
                Toast.makeText(GettingNameActivity.this, "آزمون در بخش آزمون\u200cهای انجام شده ذخیره شد!", Toast.LENGTH_LONG).show();
                SharedPreferences spref1 = getSharedPreferences("WIS", MODE_PRIVATE);
                spref1.edit().putString("par", "1").apply();
                startActivity(new Intent(GettingNameActivity.this , MainActivity.class));
                finish();
                break;
            case "BEK":

                startActivity(new Intent(GettingNameActivity.this , BekQuiz.class).putExtra("qu","20"));

                break;
            case "SCL":
                startActivity(new Intent(GettingNameActivity.this , SCLQuiz.class).putExtra("qu","90"));

                break;
        }
    }

}
