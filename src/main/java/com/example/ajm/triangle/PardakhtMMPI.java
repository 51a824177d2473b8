/*
 * Runs the payment screen for the test's interpretation fee: it loads the base price, lets the
 * user apply a code that the server turns into a percentage discount, then starts a ZarinPal
 * payment for the current price. The code and price are saved to default preferences before the
 * gateway opens and read back in onCreate when the activity is opened again with the gateway's
 * result URI. A successful payment leads to MMPIFinishActivity, going through moaref first when a
 * discounted price was paid. The floating button and the back dialog both return to MainActivity
 * after writing markers into the "MMPI" preferences.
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PardakhtMMPI extends AppCompatActivity {

    TextView price;
    EditText takh ;
    Button button ;
    /**
     * Amount sent to the gateway, in the same unit as the price label; it starts at INITIAL_PRICE
     * and is changed only by a discount or by the cancel button.
     */
    int prc;
    /**
     * Base price read from the "PRICES" preferences on each onCreate, with "30000" used when the
     * key is absent.
     */
    private static int INITIAL_PRICE;
    String code;
    RequestQueue requestQueue ;
    ImageButton yes , no ;
    /**
     * Discount percentage from the last parsed server entry, or 0 after a reset.
     */
    int dis;
    Boolean isTakh ;
    JSONArray jsonArray ;
    String type ;
    FloatingActionButton floatingActionButton ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht_mmpi);

        floatingActionButton = findViewById(R.id.floating_par_mmpi);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores "-1" under key "569" in the "MMPI" preferences, the same write the back
                // dialog's positive choice makes.
                saveAnswers(-1,569);
                Toast.makeText(PardakhtMMPI.this,"می‌تونید آزمون را از بخش آزمون‌های انجام شده، دنبال کنید.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(PardakhtMMPI.this , MainActivity.class);
                startActivity(intent);
                finish();
            }
        });


        SharedPreferences sharedPreferences = getSharedPreferences("PRICES",Context.MODE_PRIVATE);
        INITIAL_PRICE = Integer.parseInt(sharedPreferences.getString("mmpi_price","30000"));
        prc = INITIAL_PRICE ;
        isTakh = false;
        dis = 0 ;

        requestQueue = Volley.newRequestQueue(this) ;
        yes = findViewById(R.id.button2);
        no = findViewById(R.id.button3);
        price = findViewById(R.id.price);
        takh = findViewById(R.id.editText);
        // The cancel button shows only while a discount is applied, and yes and no swap visibility
        // as a pair.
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
                // Cancel restores the undiscounted state and unlocks the code field so another
                // code can be tried.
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



        price.setText(prc + " تومان " );
        // The data URI is the gateway's return address (see myPayment's callback URL) when the
        // activity is reopened after payment, so verification here reports that payment's result.
        Uri data = getIntent().getData();

        ZarinPal purchase  = ZarinPal.getPurchase(this);
        purchase.verificationPayment(data, new OnCallbackVerificationPaymentListener() {
            @Override
            public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PardakhtMMPI.this);
                if (isPaymentSuccess){
                    // Code and price were saved by the pay button just before the gateway opened,
                    // because this activity instance may be new and its fields lost.
                    String code = sharedPreferences.getString("PMMPI","");

                    // A stored price below INITIAL_PRICE means a discount code was used, so the
                    // code is reported through moaref before finishing; a full price goes straight
                    // to MMPIFinishActivity.
                    if (Integer.parseInt(sharedPreferences.getString("prc",""))<INITIAL_PRICE){

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("PMMPI","") ;
                        editor.putString("prc","") ;
                        // Both keys are cleared in every outcome so a later verification cannot
                        // reuse the stored code and price.
                        editor.commit();
                        moaref(code);
                    }
                    else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("PMMPI","") ;
                        editor.putString("prc","") ;
                        editor.commit();
                        Intent intent = new Intent(PardakhtMMPI.this , MMPIFinishActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("PMMPI","");
                    editor.putString("prc","");
                    editor.commit();
                    Toast.makeText(PardakhtMMPI.this,"مشکلی در پرداخت رخ داده است",Toast.LENGTH_LONG).show();
                }
            }
        }) ;

        button = findViewById(R.id.pardakht);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(PardakhtMMPI.this);
                SharedPreferences.Editor editor = sharedPreferences1.edit();
                // commit writes synchronously, so the values are stored before the gateway
                // activity takes over.
                editor.putString("PMMPI",code);
                editor.putString("prc", String.valueOf(prc));
                editor.commit();
                myPayment();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for Calligraphy so the activity's text uses its configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void myPayment() {
        ZarinPal purchase = ZarinPal.getPurchase(this);
        PaymentRequest payment = ZarinPal.getPaymentRequest();
        // باید اطلاعات پذیرنده شما در زرین پال اینجا قرار بگیرند
        payment.setMerchantID("YOUR_MERCHANT_ID");
        // The amount is whatever prc holds when the button is pressed, so an applied discount is
        // charged here.
        payment.setAmount(prc);
        payment.setDescription("پرداخت هزینه تفسیر آزمون");
        // The gateway returns to this URI, which is expected to reopen this activity and feed
        // getIntent().getData() in onCreate.
        payment.setCallbackURL("return2://triangle");
        purchase.startPayment(payment, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent) {
                // Status 100 means the request was created; the returned intent then opens the
                // gateway page.
                if (status == 100){
                    startActivity(intent);
                }else {
                    Toast.makeText(PardakhtMMPI.this, "خطا در ایجاد درخواست پرداخت", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the entered code to the discount endpoint; the reply is expected to be a JSON array of
     * objects with a "discount" string field holding a percentage.
     */
    private void disCount(final String code){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/getDiscount.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Volley decodes bodies as ISO-8859-1 when the response names no charset, so
                    // converting back to those bytes and decoding as UTF-8 recovers UTF-8 text.
                    byte[] utf8Bytes = response.getBytes("ISO-8859-1");
                    response = new String(utf8Bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not a JSON array is handled like an unknown code by the else
                    // branch below.
                    jsonArray = null;
                }


                if (jsonArray != null){
                    for (int i=0 ; i < jsonArray.length() ; i++){
                        try {
                            JSONObject object = (JSONObject) jsonArray.get(i) ;
                            // Each element overwrites dis, so with several entries the last one
                            // decides the final price.
                            dis = Integer.parseInt(object.getString("discount")) ;


                            if (dis>0){
                                prc = INITIAL_PRICE ;
                                // Integer math from the base price, so discounts never stack; for
                                // example 30000 with 20 gives 30000 - 600000/100 = 24000, and with
                                // 33 gives 30000 - 9900 = 20100.
                                prc = prc - (prc*dis/100) ;
                                price.setText(prc + " تومان ");
                                isTakh = true ;
                                yes.setVisibility(View.GONE);
                                no.setVisibility(View.VISIBLE);
                                // Below 500 no payment is requested and the user goes straight to
                                // the finish screen; for example 99 percent of 30000 leaves 300.
                                if (prc<500){

                                    startActivity(new Intent(PardakhtMMPI.this , MMPIFinishActivity.class));
                                    finish();
                                }
                            }
                            // The field is locked after each parsed element, whether or not its
                            // discount was positive.
                            takh.setEnabled(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    Toast.makeText(PardakhtMMPI.this,"کد معرف اشتباه است." , Toast.LENGTH_SHORT).show();
                }
                }



        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PardakhtMMPI.this,"خطا در برقراری ارتباط با سرور" , Toast.LENGTH_SHORT).show();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                HashMap<String , String> hashMap = new HashMap<>() ;
                // Only the trimmed code is sent; it is captured as final so the request keeps the
                // value from the moment it was made.
                hashMap.put("code" , code) ;
                return hashMap ;
            }
        } ;

        requestQueue.add(stringRequest) ;

    }



    /**
     * Reports a discounted purchase with the used code and the test type to the server, and opens
     * MMPIFinishActivity when the call ends.
     */
    private void moaref(final String code) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/updateMo.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Intent intent = new Intent(PardakhtMMPI.this , MMPIFinishActivity.class);
                startActivity(intent);
                finish();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the user still reaches the finish screen, so a failed report never
                // blocks access to a completed payment.
                Intent intent = new Intent(PardakhtMMPI.this , MMPIFinishActivity.class);
                startActivity(intent);
                finish();
            }
        }){

            @Override
            protected Map<String, String> getParams() {
                HashMap<String , String> hashMap = new HashMap<>() ;
                hashMap.put("code" , code) ;
                // The fixed "mmpi" type tells the endpoint which test the code was used for.
                hashMap.put("type" , "mmpi") ;
                return hashMap ;
            }
        } ;

        requestQueue.add(stringRequest) ;

    }
    /**
     * Writes ans as a string under key i in the "MMPI" preferences; apply stores it
     * asynchronously.
     */
    private void saveAnswers(int ans, int i) {
        SharedPreferences sharedPreferences = getSharedPreferences("MMPI", MODE_PRIVATE);
        SharedPreferences.Editor editable = sharedPreferences.edit();
        editable.putString(String.valueOf(i), String.valueOf(ans)).apply();
    }


    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("آزمون ذخیره شود؟");
        dialogBuilder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),"می‌توانید ادامهٔ آزمون را در قسمت آزمون‌های انجام‌شده دنبال کنید.", Toast.LENGTH_LONG).show();
                // Writes the same marker as the floating button before returning to MainActivity.
                saveAnswers(-1,569);

                Intent intent = new Intent(PardakhtMMPI.this , MainActivity.class);
                startActivity(intent);
                finish();


            }
        });
        dialogBuilder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes "-1" under each key from 1 to 569 in the "MMPI" preferences, covering
                // every key the positive branch and the floating button touch, then returns to
                // MainActivity.
                for (int i = 0; i < 569; i++) {
                    saveAnswers(-1,i + 1);
                    finish();
                }
                Intent intent = new Intent(PardakhtMMPI.this , MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialogBuilder.show();
    }
}
