package com.calrotec.common.webView

import android.app.Application

/**
 * Readies the WebView pool; runs once the user has agreed to the privacy policy.
 */
object WebViewInitTask {
    fun init(application: Application) {
        // This only records the application. No WebView is made until prepareWebView or
        // prepareWebViewNow runs.
        WebViewCacheHolder.init(application)
    }
}
