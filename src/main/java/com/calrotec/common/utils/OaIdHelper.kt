package com.calrotec.common.utils

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper

/**
 * Asks the device-id SDK for the OAID and hands it to the listener; null when the SDK has none.
 */
class OaIdHelper(private val listener: (String?) -> Unit, private val context: Context) {
    fun getDeviceIds() {
        // The application context is used so the SDK holds on to no activity. A null supplier
        // passes null to the listener.
        MdidSdkHelper.InitSdk(context.applicationContext, false) { _, supplier -> listener(supplier?.oaid) }
    }
}
