/*
 * Shows the payable price for this test's interpretation, optionally lowers it with a
 * server-checked discount code, and sends the user to the ZarinPal payment gateway. The fields
 * code, prc, dis and INITIAL_PRICE hold the price state shared by the click handlers and the
 * network callbacks. Before the gateway opens, the code and final price are copied into the
 * default SharedPreferences under PSCL and prc. When the activity is opened again, onCreate
 * verifies the payment and comm reads those saved values back. On a discounted payment it reports
 * the code to the server before opening FinishSCL; otherwise it opens FinishSCL directly.
 */
package com.example.ajm.triangle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PardakhtSCL extends AppCompatActivity {
    Button button;
    /**
     * Discount code sent to the server. It stays "0" until the confirm button reads the text
     * field.
     */
    String code ;
    /**
     * Amount to charge, in toman: INITIAL_PRICE less the current discount percentage.
     */
    int prc ;
    /**
     * Static, so one value is shared by every instance. Each onCreate reloads it from the PRICES
     * preferences.
     */
    private static int INITIAL_PRICE ;
    TextView price ;
    ImageButton yes , no;
    EditText takh ;
    Boolean isTakh ;
    /**
     * Last discount percentage read from the server; 0 means no discount.
     */
    int dis ;
    RequestQueue requestQueue;
    /**
     * Last parsed discount response, or null when the response was not a JSON array.
     */
    JSONArray jsonArray ;
    String type;
    FloatingActionButton floatingActionButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht_scl);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.floating_par_scl);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "0" under key "92" in the SCL preferences, the same write the back
                // dialog's positive button makes, then returns to MainActivity.
                saveAnswers(0, 92);
                Toast.makeText(PardakhtSCL.this, "می‌تونید آزمون را از بخش آزمون‌های انجام شده، دنبال کنید.", Toast.LENGTH_LONG).show();
                Intent i = new Intent(PardakhtSCL.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });



        code = "0" ;
        SharedPreferences sharedPrefs = getSharedPreferences("PRICES", Context.MODE_PRIVATE);
        // Uses the stored scl_price, or 10000 when none is stored. parseInt throws
        // NumberFormatException if the stored text is not an integer.
        INITIAL_PRICE = Integer.parseInt(sharedPrefs.getString("scl_price", "10000"));
        prc = INITIAL_PRICE ;
        isTakh = false ;
        dis = 0 ;
        requestQueue = Volley.newRequestQueue(this);
        yes = (ImageButton) findViewById(R.id.button2);
        no = (ImageButton)findViewById(R.id.button3);
        price =(TextView) findViewById(R.id.price);
        takh = (EditText) findViewById(R.id.editText);
        // The yes and no buttons swap visibility: no is shown only while a discount is applied.
        no.setVisibility(View.GONE);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed field text is sent as is, so an empty field is still sent to the
                // server.
                code = takh.getText().toString().trim();
                disCount(code);
            }

        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes a discount by restoring the full price, re-enabling the field and showing
                // the confirm button again.
                takh.setText("");
                dis = 0 ;
                prc = INITIAL_PRICE ;
                price.setText(prc + " تومان ");
                isTakh = false ;
                no.setVisibility(View.GONE);
                yes.setVisibility(View.VISIBLE);
                takh.setEnabled(true);

            }
        });


        price.setText(prc + " تومان ");
        button = (Button) findViewById(R.id.pardakhtscl);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the code and price before leaving for the gateway, because the
                // verification path reads them from preferences, not from the fields. apply()
                // writes asynchronously.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PardakhtSCL.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("PSCL", code) ;
                editor.putString("prc" , String.valueOf(prc));
                editor.apply();
                myPayment();
            }
        });

        // This runs on every onCreate. The intent data is the gateway's return URI when the
        // activity is opened through the callback scheme set in myPayment.
        final Uri uri = getIntent().getData();
        final ZarinPal purchase = ZarinPal.getPurchase(PardakhtSCL.this);
        purchase.verificationPayment(uri, new OnCallbackVerificationPaymentListener() {
            @Override
            public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest) {
                Log.i("EEEEE" , "E1");
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PardakhtSCL.this);

                if (isPaymentSuccess) {
                    Log.i("WWWWW" , "1");
                    comm();
                } else {
                    Log.i("WWWWW" , "2");
                    // A failed verification clears both keys. commit() writes them synchronously
                    // before the toast.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("PSCL", "");
                    editor.putString("prc" , "");
                    editor.commit();
                    Toast.makeText(PardakhtSCL.this, "مشکلی در پرداخت رخ داده است", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    private void myPayment() {
        Log.i("EEEEE" , "myPayment");
        final ZarinPal purchase = ZarinPal.getPurchase(PardakhtSCL.this);
        PaymentRequest paymentRequest = ZarinPal.getPaymentRequest();
        paymentRequest.setMerchantID("YOUR_MERCHANT_ID");
        paymentRequest.setAmount(prc);
        paymentRequest.setDescription("پرداخت هزینه تفسیر آزمون");
        // This scheme must reach this activity so the onCreate verification receives the result
        // URI.
        paymentRequest.setCallbackURL("return3://triangle");
        purchase.startPayment(paymentRequest, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent) {
                if (status == 100) {
                    Log.i("EEEEE" , "STA");
                    startActivity(intent);
                } else {
                    Toast.makeText(PardakhtSCL.this, "خطا در ایجاد درخواست پرداخت", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    /**
     * Decides from the saved price whether a discount was used. With INITIAL_PRICE 10000, a saved
     * "8000" goes through moaref(code), and a saved "10000" goes straight to FinishSCL. The local
     * code and prc shadow the fields; the log lines print the fields.
     */
    private void comm() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String code = sharedPref.getString("PSCL" , "") ;
        String prc = sharedPref.getString("prc" , "");
        Log.i("WWWW" , "the code is = " + this.code );
        Log.i("WWWW" , "the prc is = " + this.prc);
        // Expects an integer string. An empty value makes parseInt throw NumberFormatException.
        if (Integer.parseInt(prc) < INITIAL_PRICE){
            Log.i("WWWWW" , "1");
            // Both branches clear the saved keys before leaving, so a later verification cannot
            // reuse them.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("PSCL", "");
            editor.putString("prc" , "");
            editor.apply();
            moaref(code);
        }
        else {
            Log.i("WWWWW" , "2");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("PSCL", "");
            editor.putString("prc" , "");
            editor.apply();
            Intent i = new Intent(PardakhtSCL.this, FinishSCL.class);
            startActivity(i);
            finish();
        }
    }
    /**
     * Posts the code as a form parameter, then applies the discount percentage from the JSON array
     * in the response.
     */
    private void disCount(final String code) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/getDiscount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Takes the bytes of the Volley-decoded string as ISO-8859-1 and
                            // decodes them as UTF-8. ISO-8859-1 maps each char to one byte, so
                            // non-ASCII server text comes back intact.
                            byte[] bytes = response.getBytes("ISO-8859-1");
                            response = new String(bytes, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonArray = null;
                        }

                        // A non-array response shows the error toast. An empty array "[]" changes
                        // nothing and shows no toast.
                        if(jsonArray != null){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject j = (JSONObject) jsonArray.get(i);
                                    // Each element overwrites dis, so the last element decides the
                                    // price.
                                    dis = Integer.parseInt(j.getString("discount"));
                                    if (dis > 0) {
                                        prc = INITIAL_PRICE;
                                        // Integer arithmetic on the full price, not the current
                                        // one. With 10000 and dis 20: 10000 - 200000/100 = 8000.
                                        // With dis 33: 10000 - 3300 = 6700.
                                        prc = prc - (prc * dis) / 100;
                                        price.setText(prc + " تومان ");
                                        isTakh = true;
                                        yes.setVisibility(View.GONE);
                                        no.setVisibility(View.VISIBLE);
                                        // A price under 500, for example 400 at 96% off 10000,
                                        // opens FinishSCL without any payment.
                                        if (prc < 500) {
                                            Intent intent = new Intent(PardakhtSCL.this, FinishSCL.class);
                                            startActivity(intent);
                                            finish();

                                        }
                                    }
                                    // The field is locked once any element is read, even when dis
                                    // is 0. In that case the no button stays hidden.
                                    takh.setEnabled(false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else
                            Toast.makeText(PardakhtSCL.this, "کد معرف اشتباه است.", Toast.LENGTH_SHORT).show();

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures leave the price and buttons unchanged.
                Toast.makeText(PardakhtSCL.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The code is captured as a final parameter, so later edits to the text field do
                // not change this request.
                params.put("code", code);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }
    /**
     * Reports a used code with type "scl". Success and error both open FinishSCL, so the server's
     * answer never blocks finishing.
     */
    private  void moaref(final String code ){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/updateMo.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Intent i = new Intent(PardakhtSCL.this , FinishSCL.class);
                        startActivity(i);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("EEEE" , "E3");
                Intent i = new Intent(PardakhtSCL.this , FinishSCL.class);
                startActivity(i);
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("type", "scl");
                return params;
            }
        };

        requestQueue.add(stringRequest);


    }

    /**
     * Stores ans as a string under the question number in the SCL preferences. apply() writes
     * asynchronously.
     */
    private void saveAnswers(int ans, int qNum) {

        SharedPreferences prefs = getSharedPreferences("SCL"
                , Context.MODE_PRIVATE);
        Log.i("UUUUUUU5","the" +String.valueOf(qNum)+ "is =" + String.valueOf(ans));
        prefs.edit().putString(String.valueOf(qNum), String.valueOf(ans)).apply();

    }

    @Override
    public void onBackPressed() {

        // Offers to keep or reset the test before returning to MainActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("آزمون ذخیره شود؟");

        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "می‌توانید ادامهٔ آزمون را در قسمت آزمون‌های انجام‌شده دنبال کنید.", Toast.LENGTH_LONG).show();
                // Writes "0" under key "92" only, leaving the other answer keys as they are.
                saveAnswers(0, 92);
                finish();
                Intent i = new Intent(PardakhtSCL.this, MainActivity.class);
                startActivity(i);
                finish();

            }
        });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // clear all 92 answers of this test
                for (int i = 0; i < 92; i++) {
                    // Writes keys "1" through "92", since i runs from 0 to 91.
                    saveAnswers(0, i + 1);
                    finish();
                }
                Intent i = new Intent(PardakhtSCL.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        builder.show();
    }

}
