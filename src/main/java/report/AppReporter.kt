package report

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport

/**
 * Ties crash reports to the device, once its id is known.
 */
object AppReporter {
    fun init(application: Application, deviceId: String) {
        // Crash reports sent after this carry deviceId as their user id.
        CrashReport.setUserId(application, deviceId)
    }
}
