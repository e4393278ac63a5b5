// Stand-in for the MSA device-id SDK (not served; its native part is stubs/native/msaoaidsec.c).
// This machine has no OAID service, so it reports the id as unsupported and all zeros, as the SDK
// does on such devices.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    public static final int INIT_INFO_RESULT_OK = 1008610;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "00000000-0000-0000-0000-000000000000";
            }
        });
        return INIT_INFO_RESULT_OK;
    }
}
