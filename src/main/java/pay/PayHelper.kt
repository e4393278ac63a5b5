package pay

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.calrotec.sleepButterfly.wxapi.WXPayEntryActivity

/**
 * Starts a payment with Alipay or WeChat Pay.
 */
object PayHelper {
    /** Pays an Alipay order string; the result map (resultStatus, result, memo) comes back on the main thread. */
    fun aliPay(activity: Activity, orderInfo: String, onResult: (Map<String, String>) -> Unit) {
        Thread {
            // payV2 blocks until the payment ends, so it runs on its own thread; the result is
            // posted back to the main thread.
            val result = PayTask(activity).payV2(orderInfo, true)
            Handler(Looper.getMainLooper()).post { onResult(result) }
        }.start()
    }

    /** WeChat pays from its entry activity, which sends the pay parameters (JSON) to WeChat. */
    fun wechatPay(activity: Activity, payParam: String) {
        activity.startActivity(Intent(activity, WXPayEntryActivity::class.java).putExtra("params", payParam))
    }
}
