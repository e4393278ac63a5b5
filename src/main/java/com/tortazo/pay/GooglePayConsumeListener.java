package com.tortazo.pay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Takes the answer to consuming a purchase; a consumed purchase needs nothing more.
 */
public final class GooglePayConsumeListener implements ConsumeResponseListener {
    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
    }
}
