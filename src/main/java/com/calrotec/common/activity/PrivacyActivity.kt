/*
 * Shows one of three web pages in a WebView built at runtime, chosen by an integer "type" extra
 * that start puts into the Intent. setupContent creates the WebView, adds it to the container,
 * enables JavaScript and hides the loading indicator when a page finishes. initData then loads the
 * matching URL and sets the title. initData needs setupContent to have run first, because webView
 * is lateinit and reading it earlier throws.
 */
package com.calrotec.common.activity

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.calrotec.common.ui.base.BaseActivity
import commonbinding.ActivityPrivacyBinding
import app.config.AppUrls
import app.picture.StatusBarHelper

/**
 * <pre>
 *     desc   : 用户协议/隐私政策
 * </pre>
 */
class PrivacyActivity : BaseActivity() {

    companion object {
        /**
         * 0 用户协议
         * 1 隐私政策
         * 2 联系客服
         */
        fun start(type: Int, activity: FragmentActivity) {
            val intent = Intent(activity, PrivacyActivity::class.java)
            // This key must match the one read in initData.
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    private lateinit var webView: WebView

    val binding: ActivityPrivacyBinding by lazy {
        ActivityPrivacyBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * These URLs are read from AppUrls once, when the activity object is constructed.
     */
    val userAgreementUrl = AppUrls.INSTANCE.userAgreementUrl
    val privacyPolicyUrl = AppUrls.INSTANCE.privacyPolicyUrl
    val serviceUrl = AppUrls.INSTANCE.platformUrl

    override fun initData() {
        // A missing extra defaults to 0, which opens the user agreement. Any value other than 0, 1
        // or 2 loads nothing, so the loading indicator stays shown.
        when (intent.getIntExtra("type", 0)) {
            0 -> {
                webView.loadUrl(userAgreementUrl)
                binding.titleBar.setTitle("用户协议")
            }
            1 -> {
                webView.loadUrl(privacyPolicyUrl)
                binding.titleBar.setTitle("隐私政策")
            }
            2 -> {
                webView.loadUrl(serviceUrl)
                binding.titleBar.setTitle("联系客服")
            }
        }
    }

    override fun setupContent() {
        showLoadingOnUi()
        StatusBarHelper.fitStatusBar(this)
        StatusBarHelper.setDarkText(this, true)

        webView = WebView(this)
        binding.container.addView(webView)
        binding.titleBar.setStatusBarHeight(true)
        binding.titleBar.setHeadBackgroundMode(0)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // This runs for every finished page load, including pages reached through links, and
            // it dismisses the indicator each time.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoadingOnUi()
            }
        }
    }

    // The back key does nothing on this screen
    override fun onBackPressed() {
    }
}
