package app.pay;

import android.telephony.TelephonyManager;

/**
 * The kind of network a device is on, for the pay request's device info.
 */
public enum NetworkType {
    NONE, WIFI, G2, G3, G4, G5;

    /** A mobile network by its TelephonyManager subtype. */
    public static NetworkType fromSubtype(int subtype) {
        // Covers mobile subtypes only, so WIFI is never returned here.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return G2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return G4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return G5;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NONE;
            default:
                // Any other subtype, including ones added in later Android releases, counts as 3G.
                return G3;
        }
    }
}
