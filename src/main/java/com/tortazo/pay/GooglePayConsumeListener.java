package com.tortazo.pay;

import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Declares no override of the consume callback.
 */
public final class GooglePayConsumeListener implements ConsumeResponseListener {
}
