// Stand-in for ZarinPal's in-app purchase SDK class com.zarinpal.ewallets.purchase.ZarinPal.
// It reaches no payment gateway and always answers "unpaid".
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.net.Uri;

public class ZarinPal {

    private static ZarinPal purchase = new ZarinPal();

    public static ZarinPal getPurchase(Context context) {
        return purchase;
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    // No gateway: the request always fails (status other than 100), with no authority, uri or intent.
    public void startPayment(PaymentRequest paymentRequest, OnCallbackRequestPaymentListener listener) {
        listener.onCallbackResultPaymentRequest(-1, null, null, null);
    }

    // Silent without a callback Uri; any callback Uri is reported as not paid.
    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        if (uri == null) {
            return;
        }
        listener.onCallbackResultVerificationPayment(false, null, null);
    }
}
