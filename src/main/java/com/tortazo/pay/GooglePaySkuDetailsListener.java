/*
 * Passes each SKU details reply from the billing client, result and list together, to the
 * GooglePay instance given at construction, so all handling of the reply lives in that object.
 */
package com.tortazo.pay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class GooglePaySkuDetailsListener implements SkuDetailsResponseListener {
    public final GooglePay googlePay;

    public GooglePaySkuDetailsListener(GooglePay googlePay) {
        this.googlePay = googlePay;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        googlePay.onSkuDetails(result, details);
    }
}
