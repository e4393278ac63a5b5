package config

import app.model.AdConfig

/**
 * The ids the splash ad is shown under.
 */
object AppConfig {
    /**
     * Read from AdConfig on every call and never cached here.
     */
    fun getAdAppId(): String = AdConfig.INSTANCE.appId

    fun getSplashAdId(): String = "YOUR_SPLASH_AD_UNIT_ID"
}
