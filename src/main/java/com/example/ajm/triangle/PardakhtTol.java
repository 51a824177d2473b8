/*
 * Shows a price, lets the user check a code that may lower it, and runs a ZarinPal payment for
 * whatever amount remains. onCreate loads the base price from the "PRICES" preferences and wires
 * the code and pay buttons. It then passes the launching intent's data to verificationPayment, so
 * this activity also handles the result when the gateway comes back. Before the gateway opens, the
 * code and final price are saved to the default preferences, because the return arrives in a new
 * instance whose fields start over. A discounted price under 500 skips payment. A paid, discounted
 * price reports the code through moaref before moving on.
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

public class PardakhtTol extends AppCompatActivity {
    FloatingActionButton save;
    Button button;
    /**
     * Base price reloaded in every onCreate. Because it is static, all instances see the last
     * value loaded. The verification callback also uses it as the threshold that tells whether a
     * code was applied.
     */
    private static int INITIAL_PRICE;
    ImageButton yes, no;
    TextView price;
    /**
     * dis is the last percentage read from the server. prc is the amount shown and charged; it
     * starts at INITIAL_PRICE and each positive discount lowers it in place.
     */
    int dis, prc;
    EditText takh;
    Boolean isTakh;
    /**
     * code holds the trimmed text of the last check, and the pay button saves it as PTOL. It stays
     * null if no code was ever checked.
     */
    String code, type;
    JSONArray jsonArray;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht_tol);

        SharedPreferences preferences;
        // Each new instance resets the "par" flag to "0"; only the positive choice in
        // onBackPressed sets it to "1".
        preferences = getSharedPreferences("TOL", Context.MODE_PRIVATE);
        preferences.edit().putString("par", "0").apply();
        // This must run before verificationPayment below, since that callback compares the saved
        // price with INITIAL_PRICE. The stored string must parse as an int; when the key is
        // absent, 15000 is used.
        INITIAL_PRICE = Integer.parseInt(getSharedPreferences("PRICES", Context.MODE_PRIVATE)
                .getString("tol_price", "15000"));

        prc = INITIAL_PRICE;
        isTakh = false;
        dis = 0;

        requestQueue = Volley.newRequestQueue(this);
        yes = findViewById(R.id.button2);
        no = findViewById(R.id.button3);
        price = findViewById(R.id.price);
        takh = findViewById(R.id.editText);

        // Only one of the two buttons shows at a time: yes while no discount is applied, no once
        // one is.
        no.setVisibility(View.GONE);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in the field as well as passed on, so the pay button can later save the
                // code that was checked.
                code = takh.getText().toString().trim();
                disCount(code);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes a discount by restoring the base price and the starting state from
                // onCreate, and re-enables the code field for another try.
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

        // When the gateway returns here, its result is in the intent's data, and the listener
        // below decides where to go from it.
        Uri data = getIntent().getData();
        ZarinPal purchase = ZarinPal.getPurchase(this);

        purchase.verificationPayment(data, new OnCallbackVerificationPaymentListener() {
            @Override
            public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, final String refID, PaymentRequest paymentRequest) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PardakhtTol.this);
                if (isPaymentSuccess) {
                    // The pay button saved PTOL and prc before the gateway opened, so both survive
                    // the activity being recreated.
                    String Mo = preferences.getString("PTOL", "");
                    int pri = Integer.parseInt(preferences.getString("prc", ""));
                    // A saved price below the base means a discount was applied, e.g. 12000 <
                    // 15000 after 20%. The code is then reported through moaref, which navigates
                    // when its request ends, whether it succeeds or fails.
                    if (pri < INITIAL_PRICE) {
                        // commit writes synchronously, so the keys are cleared before leaving.
                        // Clearing them in every branch stops a later return from reusing an old
                        // code or price.
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("PTOL", "");
                        edit.putString("prc", "");
                        edit.commit();
                        moaref(Mo);
                    } else {
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("PTOL", "");
                        edit.putString("prc", "");
                        edit.commit();
                        Intent intent = new Intent(PardakhtTol.this, TolTafsirActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A failed payment also clears the saved keys and leaves the user on this
                    // screen to try again.
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("PTOL", "");
                    edit.putString("prc", "");
                    edit.commit();
                    Toast.makeText(PardakhtTol.this, "مشکلی در پرداخت رخ داده است", Toast.LENGTH_LONG).show();
                }
            }
        });

        button = findViewById(R.id.pardakht);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved with commit before the gateway starts, so the verification in a later
                // onCreate can read them. PardakhtWis uses the same "prc" key in the default
                // preferences.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PardakhtTol.this);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("PTOL", code);
                edit.putString("prc", String.valueOf(prc));
                edit.commit();
                myPayment();
            }
        });

    }

    /**
     * Posts the code as a form field. On reply, it applies each positive percentage in the
     * returned array to prc.
     */
    private void disCount(final String code) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/getDiscount.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Volley decodes a body as ISO-8859-1 when the response names no charset.
                    // Re-encoding with that charset recovers the raw bytes, which are then read as
                    // UTF-8.
                    byte[] bytes = response.getBytes("ISO-8859-1");
                    response = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Text that is not a JSON array becomes null and triggers the wrong-code toast. An
                // empty array changes nothing and shows no message.
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonArray = null;
                }

                if (jsonArray != null){
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject anObject = null;
                            anObject = (JSONObject) jsonArray.get(i);
                            // "discount" holds a whole-number percentage as a string.
                            dis = Integer.parseInt(anObject.getString("discount"));
                            if (dis > 0) {
                                // Integer math on the current price: 15000 with 20 gives 15000 -
                                // 300000/100 = 12000. Several entries compound, because each one
                                // works on the already lowered prc.
                                prc = prc - (prc * dis/100);
                                price.setText(prc + " تومان ");
                                isTakh = true;

                                yes.setVisibility(View.GONE);
                                no.setVisibility(View.VISIBLE);
                                // A price this low, such as 0 from a 100% discount, skips payment
                                // and goes straight to TolTafsirActivity.
                                if (prc < 500){
                                    Intent intent = new Intent(PardakhtTol.this, TolTafsirActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            // This also runs for zero or negative discounts, so the field gets
                            // locked while yes stays visible.
                            takh.setEnabled(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else
                    Toast.makeText(PardakhtTol.this, "کد معرف اشتباه است.", Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors leave the price and buttons as they were.
                Toast.makeText(PardakhtTol.this, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Reports a code used in a paid, discounted purchase, together with type "tol". The reply is
     * ignored: success and error both open TolTafsirActivity and close this screen.
     */
    private void moaref(final String code) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/updateMo.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent(PardakhtTol.this, TolTafsirActivity.class);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent intent = new Intent(PardakhtTol.this, TolTafsirActivity.class);
                startActivity(intent);
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("type", "tol");

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Asks ZarinPal for a payment of the current prc. Status 100 means the request was accepted,
     * and the returned intent opens the gateway; any other status only shows a toast.
     */
    private void myPayment() {
        ZarinPal ketabShow = ZarinPal.getPurchase(this);

        PaymentRequest payment = ZarinPal.getPaymentRequest();

        payment.setMerchantID("YOUR_ZARINPAL_MERCHANT_ID");
        payment.setAmount(prc);
        payment.setDescription("پرداخت هزینه تفسیر آزمون");
        // The address the gateway returns to. It differs from the return5 URI that PardakhtWis
        // uses.
        payment.setCallbackURL("return4://triangle");

        ketabShow.startPayment(payment, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent) {
                if (status == 100) {
                    startActivity(intent);
                } else {
                    Toast.makeText(PardakhtTol.this, "خطا در ایجاد درخواست پرداخت", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Stores value in the "TOL" preferences under the decimal string of pos.
     */
    private void saveAnswers(int value, int pos) {
        SharedPreferences sharedPref = getSharedPreferences("TOL", Context.MODE_PRIVATE);
        sharedPref.edit().putString(String.valueOf(pos), String.valueOf(value)).apply();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. Both dialog choices open MainActivity and finish; they
        // differ only in the "par" flag they write.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("آیا آزمون ذخیره شود؟");

        // Set the positive button
        alert.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(PardakhtTol.this, "آزمون در بخش آزمون\u200cهای انجام شده ذخیره شد!", Toast.LENGTH_LONG).show();
                SharedPreferences preferences = getSharedPreferences("TOL", Context.MODE_PRIVATE);
                preferences.edit().putString("par", "1").apply();
                Intent intent = new Intent(PardakhtTol.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Set the negative button
        alert.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                SharedPreferences preferences = getSharedPreferences("TOL", Context.MODE_PRIVATE);
                preferences.edit().putString("par", "0").apply();
                Intent intent = new Intent(PardakhtTol.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alert.show();
    }

}
