/*
 * Shows a price, applies a discount code checked by a server, and takes payment through the
 * ZarinPal library. The price comes from the "PRICES" preferences and is lowered by the discount
 * percentage that disCount fetches with Volley. Before the gateway opens, the pay button stores
 * the code and final price in the default preferences under "PNEO" and "prc". When the gateway
 * returns to this activity, onCreate verifies the payment and reads those values back: a
 * discounted payment also reports the code through moaref, then FinishActivity opens. The save
 * button and the back dialog write to the "NEO" preferences and return to MainActivity.
 */
package com.example.ajm.triangle;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

public class PardakhtActivity extends AppCompatActivity {
    EditText takh;
    Button button;
    TextView price;
    String code;
    /**
     * dis is the percentage from the last server reply; prc is the price being shown and charged,
     * starting at INITIAL_PRICE and reduced by disCount.
     */
    int dis, prc;
    /**
     * Set true when a positive discount is accepted and reset by the clear button.
     */
    Boolean isTakh;
    ImageButton yes, no;
    RequestQueue requestQueue;
    JSONArray jsonArray;
    /**
     * Static, and reloaded from preferences on each onCreate; the verification callback compares
     * the paid amount with it to tell whether a discount was used.
     */
    private static int INITIAL_PRICE;
    FloatingActionButton save;
    String type;
    int[] savedAnswers = new int[240];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht);
        save = findViewById(R.id.floating_par_neo);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes "0" under key 241 in the "NEO" preferences, the same as the positive
                // choice in the back dialog.
                saveAnswers(0, 241);
                Toast.makeText(PardakhtActivity.this, "می\u200cتونید آزمون را از بخش آزمون\u200cهای انجام شده، دنبال کنید.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(PardakhtActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        SharedPreferences prefs = getSharedPreferences("PRICES", MODE_PRIVATE);
        // Falls back to "25000" when no price has been stored; the string must parse as an int.
        String p = prefs.getString("neo_price", "25000");
        INITIAL_PRICE = Integer.parseInt(p);
        prc = INITIAL_PRICE;
        isTakh = false;
        dis = 0;
        requestQueue = Volley.newRequestQueue(this);
        yes =  findViewById(R.id.button2);
        no =  findViewById(R.id.button3);
        price =  findViewById(R.id.price);
        takh =  findViewById(R.id.editText);
        // The yes and no buttons swap visibility: no appears only after a discount is accepted,
        // and clearing it shows yes again.
        no.setVisibility(View.GONE);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = takh.getText().toString().trim();
                disCount(code);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing undoes the discount completely: the price goes back to INITIAL_PRICE
                // and the code field becomes editable again.
                takh.setText("");
                dis = 0;
                prc = INITIAL_PRICE;
                price.setText(prc + " تومان ");
                isTakh = false;
                no.setVisibility(View.GONE);
                yes.setVisibility(View.VISIBLE);
                takh.setEnabled(true);
            }
        });
        price.setText(prc + " تومان ");

        // This runs on every onCreate; when the gateway redirects to the callback URL set in
        // myPayment, the intent data carries the result that verificationPayment checks.
        final Uri uri = getIntent().getData();
        ZarinPal purchase = ZarinPal.getPurchase(PardakhtActivity.this);
        purchase.verificationPayment(uri, new OnCallbackVerificationPaymentListener() {
            @Override
            public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PardakhtActivity.this);
                if (isPaymentSuccess) {
                    String code = prefs.getString("PNEO", "");
                    // Reads the price stored by the pay button. For example, a 25000 start price
                    // with a 20% discount stores 20000, which is below 25000, so the code is
                    // reported through moaref.
                    int p = Integer.parseInt(prefs.getString("prc", ""));
                    if (p < INITIAL_PRICE) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // Both keys are blanked in every branch so a later launch does not reuse
                        // an old code or price.
                        editor.putString("PNEO", "");
                        editor.putString("prc", "");
                        editor.commit();
                        moaref(code);
                    } else {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("PNEO", "");
                        editor.putString("prc", "");
                        editor.commit();
                        Intent intent = new Intent(PardakhtActivity.this, FinishActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("PNEO", "");
                    editor.putString("prc", "");
                    editor.commit();
                    Toast.makeText(PardakhtActivity.this, "مشکلی در پرداخت رخ داده است", Toast.LENGTH_LONG).show();
                }

            }
        });
        button = (Button) findViewById(R.id.pardakht);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PardakhtActivity.this);
                SharedPreferences.Editor editor = preferences.edit();
                // Stored before leaving for the gateway because the values are needed again when
                // the activity is recreated from the return URI; commit writes synchronously, so
                // they are saved before myPayment runs.
                editor.putString("PNEO", code);
                editor.putString("prc", String.valueOf(prc));
                editor.commit();
                myPayment();
            }
        });
    }

    private void disCount(final String code) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/getDiscount.php"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Turns the text back into bytes with ISO-8859-1, which maps each char to one
                    // byte, then decodes those bytes as UTF-8 so that non-Latin text in the reply
                    // reads correctly.
                    byte[] byteText = response.getBytes("ISO-8859-1");
                    //to UTF-8
                    response = new String(byteText, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    // A reply that is not a JSON array leaves jsonArray null, which shows the
                    // wrong-code toast below.
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonArray = null;
                }
                JSONObject jsonObject = null;
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            jsonObject = (JSONObject) jsonArray.get(i);
                            // Each element's "discount" string is applied in turn, so a reply with
                            // several elements lowers the price several times.
                            dis = Integer.parseInt(jsonObject.getString("discount"));
                            if (dis > 0) {
                                // Integer arithmetic multiplies before dividing, so truncation
                                // happens only once: 25000 at 20 gives 25000 - 500000/100 = 20000.
                                prc = prc - (prc * dis / 100);
                                price.setText(prc + " تومان ");
                                isTakh = true;
                                yes.setVisibility(View.GONE);
                                // A discounted price under 500 skips payment entirely; for
                                // example, 99% off 25000 leaves 250, which goes straight to
                                // FinishActivity.
                                if (prc < 500) {
                                    startActivity(new Intent(PardakhtActivity.this, FinishActivity.class));
                                    finish();
                                }
                                no.setVisibility(View.VISIBLE);
                            }
                            // The field is locked whenever an element parses, even with a zero
                            // discount, in which case yes stays visible and no stays hidden.
                            takh.setEnabled(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Toast.makeText(PardakhtActivity.this, "کد معرف اشتباه است.", Toast.LENGTH_SHORT).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PardakhtActivity.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // Sends the trimmed text of the code field that the yes button read.
                hashMap.put("code", code);
                return hashMap;

            }
        };
        requestQueue.add(stringRequest);
    }

    private void moaref(final String code) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/updateMo.php"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The response body is ignored; success and failure both lead to FinishActivity,
                // so a failed report never blocks the user after payment.
                Intent intent = new Intent(PardakhtActivity.this, FinishActivity.class);
                startActivity(intent);
                finish();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(PardakhtActivity.this, FinishActivity.class);
                startActivity(intent);
                finish();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("code", code);
                // Sends the fixed type "neo" together with the code.
                hashMap.put("type", "neo");
                return hashMap;

            }
        };
        requestQueue.add(stringRequest);
    }

    private void myPayment() {

        ZarinPal purchase = ZarinPal.getPurchase(PardakhtActivity.this);

        PaymentRequest payment = ZarinPal.getPaymentRequest();

        payment.setMerchantID("YOUR_MERCHANT_ID");

        // Charges the current prc, which includes any accepted discount.
        payment.setAmount(prc);

        payment.setDescription("پرداخت هزینه تفسیر آزمون");

        // The gateway sends the user back to this URI, and onCreate passes its data to
        // verificationPayment.
        payment.setCallbackURL("return://triangle");

        purchase.startPayment(payment, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent) {

                // Only status 100 opens the gateway through the intent the library returns; any
                // other status shows an error toast.
                if (status == 100) {

                    startActivity(intent);

                } else {

                    Toast.makeText(PardakhtActivity.this, "خطا در ایجاد درخواست پرداخت", Toast.LENGTH_LONG).show();

                }

            }
        });
    }


    /**
     * Stores ans as a string under the key q in the private "NEO" preferences; apply saves it
     * asynchronously.
     */
    private void saveAnswers(int ans, int q) {
        SharedPreferences answers = getSharedPreferences("NEO", MODE_PRIVATE);
        answers.edit().putString(String.valueOf(q), String.valueOf(ans)).apply();
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("آزمون ذخیره شود؟");
        dialog.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Confirming keeps the stored progress and writes only the key 241 marker before
                // returning to MainActivity.
                Toast.makeText(getApplicationContext(), "می\u200cتوانید ادامه\u0654 آزمون را در قسمت آزمون\u200cهای انجام\u200cشده دنبال کنید.", Toast.LENGTH_LONG).show();
                saveAnswers(0, 241);
                Intent i = new Intent(PardakhtActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        dialog.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining writes "0" under every key from 1 to 241, overwriting all stored
                // answers before returning to MainActivity.
                for (int i = 0; i < 241; i++) {
                    saveAnswers(0, i + 1);
                }
                Intent I = new Intent(PardakhtActivity.this, MainActivity.class);
                startActivity(I);
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Returns an empty string when no answer has been stored for q.
     */
    private String getSavedAnswers(int q) {
        SharedPreferences answers = getSharedPreferences("NEO", MODE_PRIVATE);
        String s = answers.getString(String.valueOf(q), "");
        return s;
    }
}
