/*
 * Page events that RobustWebView passes on, each with the RobustWebView itself.
 */
package com.calrotec.common.webView

interface WebViewListener {
    fun onPageFinished(webView: RobustWebView, url: String)

    fun onReceivedTitle(webView: RobustWebView, title: String)

    fun onProgressChanged(webView: RobustWebView, newProgress: Int)
}
