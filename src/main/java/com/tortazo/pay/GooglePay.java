/*
 * Keeps the latest product details that Play reports: a query callback feeds onSkuDetails, which
 * replaces the contents of the public list.
 */
package com.tortazo.pay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing: the products Play describes. Nothing here pays.
 */
public final class GooglePay {
    public final List<SkuDetails> skuDetails = new ArrayList<>();

    public void onSkuDetails(BillingResult result, List<SkuDetails> details) {
        // A failed response or null details leave the earlier entries in place, while an OK
        // response with an empty list clears them.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
            skuDetails.clear();
            skuDetails.addAll(details);
        }
    }
}
