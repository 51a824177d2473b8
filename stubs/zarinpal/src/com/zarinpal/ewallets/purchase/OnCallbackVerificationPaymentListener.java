// Stand-in for ZarinPal's in-app purchase SDK interface
// com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener.
package com.zarinpal.ewallets.purchase;

public interface OnCallbackVerificationPaymentListener {
    void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
}
