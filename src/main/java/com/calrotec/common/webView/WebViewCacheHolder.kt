package com.calrotec.common.webView

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper

/**
 * Keeps one warmed WebView, so a page opens without the WebView's start-up cost. A WebView is made
 * on the application and bound to the activity that takes it.
 */
object WebViewCacheHolder {
    /**
     * This holds at most one warmed WebView, since prepareWebViewNow adds only when the cache is
     * empty.
     */
    private val cache = ArrayDeque<RobustWebView>()
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    /** Warms a WebView when the main thread is next idle. */
    fun prepareWebView() {
        // The idle handler belongs to the calling thread's queue, so this must be called on the
        // main thread. Returning false removes it after one run.
        Looper.myQueue().addIdleHandler {
            prepareWebViewNow()
            false
        }
    }

    fun prepareWebViewNow() {
        // Before init there is no application, and nothing is warmed.
        val app = application ?: return
        if (cache.isEmpty()) {
            cache.addLast(RobustWebView(MutableContextWrapper(app)))
        }
    }

    fun acquireWebViewInternal(context: Context): RobustWebView {
        // An empty cache gives a fresh WebView. Either way the wrapper's base becomes the caller,
        // so the WebView acts with that activity's context. Every WebView made here wraps a
        // MutableContextWrapper, which is what the cast relies on.
        val webView = cache.removeFirstOrNull() ?: RobustWebView(MutableContextWrapper(context.applicationContext))
        (webView.context as MutableContextWrapper).baseContext = context
        return webView
    }
}
