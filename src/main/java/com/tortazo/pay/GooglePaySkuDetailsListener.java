package com.tortazo.pay;

import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Keeps the GooglePay it was built with in a public final field.
 */
public final class GooglePaySkuDetailsListener implements SkuDetailsResponseListener {
    public final GooglePay googlePay;

    public GooglePaySkuDetailsListener(GooglePay googlePay) {
        this.googlePay = googlePay;
    }
}
