// Stand-in for ZarinPal's in-app purchase SDK interface
// com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener.
package com.zarinpal.ewallets.purchase;

import android.content.Intent;
import android.net.Uri;

public interface OnCallbackRequestPaymentListener {
    void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
}
