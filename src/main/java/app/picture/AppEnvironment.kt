package app.picture

import app.server.ServerConfig
import com.blankj.utilcode.util.Utils
import com.calrotec.common.CommonApplication

/**
 * The running application's configuration, as the application built it in onCreate.
 */
object AppEnvironment {
    /**
     * Throws ClassCastException if the application is not a CommonApplication.
     */
    fun getConfig(): ServerConfig = (Utils.getApp() as CommonApplication).appConfig

    fun getServerConfig(): ServerConfig = getConfig()
}
