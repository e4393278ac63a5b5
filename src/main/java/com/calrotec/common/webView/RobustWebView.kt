package com.calrotec.common.webView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebView for the app's own pages: JavaScript on, page events to one listener, and the page's
 * calls to the app through the "android" object.
 */
@SuppressLint("SetJavaScriptEnabled")
class RobustWebView(context: Context) : WebView(context) {

    /** What the page can ask of the app. */
    interface JsCallBack {
        /**
         * The page must pass arguments that match these types for the call to reach the app.
         */
        fun goBuyVip(goodsId: Int, payChannel: String, sourceId: Int)

        fun onClose()
    }

    private var listener: WebViewListener? = null

    init {
        // DOM storage lets the pages keep localStorage between loads.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Listeners always get this RobustWebView. With no listener set, page events are
                // dropped.
                listener?.onPageFinished(this@RobustWebView, url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                listener?.onReceivedTitle(this@RobustWebView, title)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                listener?.onProgressChanged(this@RobustWebView, newProgress)
            }
        }
    }

    fun setWebViewListener(listener: WebViewListener?) {
        this.listener = listener
    }

    fun setJsCallBack(callBack: JsCallBack) {
        // The bridge is visible to pages loaded after this call. A second call replaces the
        // "android" object with a new bridge.
        addJavascriptInterface(JsBridge(callBack), "android")
    }

    /** The page calls in on a background thread; the app answers on the main thread. */
    class JsBridge(private val callBack: JsCallBack) {
        private val main = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun goBuyVip(goodsId: Int, payChannel: String, sourceId: Int) {
            main.post { callBack.goBuyVip(goodsId, payChannel, sourceId) }
        }

        @JavascriptInterface
        fun onClose() {
            main.post { callBack.onClose() }
        }
    }
}
