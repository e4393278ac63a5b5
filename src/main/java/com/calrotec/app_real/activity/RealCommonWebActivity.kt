/*
 * Shows a title bar over a WebView that loads one URL. start puts the title and URL in the intent,
 * and setupContent reads them back, using "" when either is missing.
 */
package com.calrotec.app_real.activity

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calrotec.common.ui.base.BaseActivity
import commonbinding.ActivityPrivacyBinding

/**
 * A web page with a title, such as the refund service.
 */
class RealCommonWebActivity : BaseActivity() {
    private val binding by lazy { ActivityPrivacyBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun setupContent() {
        binding.titleBar.setTitle(intent.getStringExtra("title") ?: "")
        binding.titleBar.setStatusBarHeight(true)
        // The WebView is made in code and added to the layout's container; the default
        // WebViewClient keeps link navigation inside this view instead of handing it to another
        // app.
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        binding.container.addView(webView)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initData() {
    }

    companion object {
        fun start(title: String, url: String) {
            val intent = Intent(Utils.getApp(), RealCommonWebActivity::class.java).putExtra("title", title).putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }
    }
}
