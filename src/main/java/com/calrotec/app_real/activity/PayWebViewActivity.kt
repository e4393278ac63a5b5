/*
 * Shows a payment web page in a WebView from WebViewCacheHolder, turns the page's JavaScript
 * purchase calls into Alipay or WeChat payments, and confirms membership before opening the main
 * screen. setupContent reads the intent extras, attaches the WebView, loads the URL and then
 * registers the order observer and the JavaScript and event callbacks. goBuyVip stores the page's
 * sourceId in payType and asks PayViewModel for an order, and observePayOrder picks the payment
 * route from the channel and payType. Results come back through the Alipay SDK callback, a VIEW
 * intent in onNewIntent, onResume after an external Alipay launch, or a PayResultEvent for WeChat.
 * Successful paths query the sign state through the userSignResult LiveData that refreshVipStatus
 * and refreshSign share.
 */
package com.calrotec.app_real.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.analytics.EventTracker
import app.ads2.RewardAdManager
import app.picture.AppEnvironment
import app.picture.Logger
import app.picture.PreferenceStore
import app.picture.ToastHelper
import viewmodel.PayViewModel
import com.calrotec.app_real.R
import com.calrotec.app_real.databinding.ActivityPayWebviewBinding
import com.calrotec.common.model.AlipayResultInfo
import com.calrotec.common.model.PayOrderInfo
import com.calrotec.common.model.PayResultEvent
import com.calrotec.common.model.QueryUserSignReq
import com.calrotec.common.model.UserInfoModel
import com.calrotec.common.ui.base.BaseActivity
import com.calrotec.common.webView.RobustWebView
import com.calrotec.common.webView.WebViewCacheHolder
import com.calrotec.common.webView.WebViewListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import eventbus.AppViewModelProvider
import eventbus.EventBusCore
import kotlinx.coroutines.Dispatchers
import pay.PayHelper
import vip.SignState

/**
 * The screen can only be left through the page's close call or a confirmed payment, because back
 * presses are swallowed.
 */
class PayWebViewActivity : BaseActivity() {
    private lateinit var url: String
    private lateinit var destination: String
    private lateinit var webView: RobustWebView

    private var subscription: RewardAdManager? = null
    private val TAG = "PayWebViewActivity"

    /**
     * The first access inflates the layout and sets it as the content view; setupContent makes
     * that first access when it adds the WebView.
     */
    private val binding by lazy {
        ActivityPayWebviewBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }


    private val viewModel: PayViewModel by viewModels()

    private var requestCode = 10005

    /**
     * Holds the sourceId of the last goBuyVip call. While it is still -1, or any other negative
     * value, an Alipay order is dropped, because the observer only acts on 0 or positive values.
     */
    private var payType = -1




    companion object {
        fun startPayWebView(url: String, destination: String = "MAIN_ACTIVITY") {
            val context = Utils.getApp()
            val intent = Intent(context, PayWebViewActivity::class.java)
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_destination", destination)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initData() {
    }

    override fun setupContent() {
        // A missing extra becomes an empty string. An empty destination makes navigateTo return
        // without finishing, so the close button then does nothing.
        url=intent.getStringExtra("extra_url") ?: ""
        destination=intent.getStringExtra("extra_destination") ?: ""
        // 启用硬件加速
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        webView = WebViewCacheHolder.acquireWebViewInternal(this)
        webView.setWebViewListener(webViewListener)
        binding.webContainer.addView(webView)
        // The loading indicator stays up until onPageFinished or onPause dismisses it.
        showLoadingOnUi()
        webView.loadUrl(url)// 加载 URL
        // Both must be registered before the page can call goBuyVip, or an order result could
        // arrive with no observer to handle it.
        observePayOrder()
        setupCallbacks()
    }

    /**
     * Set only when the Alipay app is opened by URI and cleared by the returning VIEW intent;
     * while it is true, onResume polls the sign state.
     */
    private var alipayLaunched = false

    private val webViewListener = object : WebViewListener {
        override fun onPageFinished(webView: RobustWebView, url: String) {
            dismissLoadingOnUi()
        }

        override fun onReceivedTitle(webView: RobustWebView, title: String) {}

        override fun onProgressChanged(webView: RobustWebView, newProgress: Int) {}

    }


    private fun observePayOrder() {
        viewModel.payOrderResult().observe(this@PayWebViewActivity) { response ->
            val payInfo = response as PayOrderInfo
            if (viewModel.payChannel() == "alipay") {
                // For example, sourceId 0 opens payStr as a URI in the installed Alipay app, while
                // sourceId 2 pays in-process through PayHelper.aliPay with the same payStr.
                if (payType == 0) {
                    if (checkAlipayInstalled()) {
                        alipayLaunched = true
                        val orderStr = payInfo.payStr
                        val payUri = Uri.parse(orderStr)
                        val intent = Intent(Intent.ACTION_VIEW, payUri)
                        startActivity(intent)
                    } else {
                        ToastHelper.INSTANCE.show("请先安装支付宝", null)
                    }
                } else if (payType > 0) {
                    PayHelper.aliPay(
                        this,
                        payInfo.payStr
                    ) { result ->
                        handleAlipayResult(result)
                    }
                }
            } else {
                // Every channel other than "alipay" is treated as WeChat, and its outcome arrives
                // later as a PayResultEvent.
                PayHelper.wechatPay(this, payInfo.payParam)
            }
        }
    }

    /**
     * 处理支付宝支付结果
     */
    private fun handleAlipayResult(result: Map<String, String>) {
        Logger.INSTANCE.error(GsonUtils.toJson(result))
        // "9000" leads to success handling and "6001" is ignored without logging. Every other
        // status, including a missing one, is tracked, logged and reported.
        val resultStatus: String? = result.get("resultStatus")
        val memo = result.get("memo")
        when (resultStatus) {
            "9000" -> handlePaySuccess()
            "6001" -> {}
            else -> {
                EventTracker.trackOrder(
                    "支付宝订阅失败",
                    "支付宝Code:" + resultStatus,
                    memo.toString()
                )
                Logger.INSTANCE.error(
                    "是否沙箱环境:" + AppEnvironment.getConfig()
                        .isSandbox() + "--支付宝Code:" + resultStatus + "," + memo
                )
                viewModel.reportPayError(
                    "支付宝订阅失败!--支付宝Code:" + resultStatus + "," + memo
                )
                val aliResult = result.get("result")
                // The toast appears only when the SDK returned a non-empty "result" JSON; its
                // sub_msg is shown as it is.
                if (!aliResult.isNullOrEmpty()) {
                    val resultInfo:AlipayResultInfo = GsonUtils.fromJson(aliResult, AlipayResultInfo::class.java)
                    ToastHelper.INSTANCE.show(resultInfo.sub_msg, null)
                }
            }
        }
    }

    /**
     * 设置 JavaScript 接口，处理来自 Web 页面的调用
     */

    private fun setupCallbacks() {
        webView.setJsCallBack(object : RobustWebView.JsCallBack {
            override fun goBuyVip(goodsId: Int, payChannel: String, sourceId: Int) {
                // sourceId is stored first, so payType decides the Alipay route when the order
                // result arrives.
                payType = sourceId
                viewModel.createOrder(goodsId, payChannel)
                // Click tracking happens only while "is_not_new_people" is false; the success
                // paths set it to true.
                if (!PreferenceStore.getInstance().getBoolean("is_not_new_people")) {
                    EventTracker.trackPageClick("新人订阅页", "订阅按钮")
                }
            }

            override fun onClose() {
                if (!PreferenceStore.getInstance().getBoolean("is_not_new_people")) {
                    EventTracker.trackPageClick("新人订阅页", "×")
                }
                navigateTo(destination)
            }
        })
        // Delivers PayResultEvent on the main dispatcher while the activity is at least STARTED.
        AppViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            PayResultEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: PayResultEvent ->
            if (event.errCode == 0) {
                handlePaySuccess()
            } else {
                var msg: String
                // For example, errCode -2 only chooses a message and is not tracked or reported.
                // -1 and every other non-zero code is tracked, logged and reported, with a generic
                // text for codes other than -1.
                if (event.errCode == -2) {
                    msg = "用户取消支付"
                } else {
                    msg =
                        if (event.errCode == -1) "签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常原因等" else "未知错误"
                }
                if (event.errCode != -2) {
                    EventTracker.trackOrder("微信订阅失败", "微信Code:" + event.errCode, msg)
                    Logger.INSTANCE.error(
                        "是否沙箱环境:" + AppEnvironment.getConfig()
                            .isSandbox() + "--微信Code:" + event.errCode + "," + msg
                    )
                    viewModel.reportPayError(
                        "微信订阅失败!--微信Code:" + event.errCode + "," + msg
                    )
                }
            }
        }
    }

    private fun handlePaySuccess() {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so callers on any thread can use it.
        runOnUiThread {
            refreshVipStatus()
        }
    }

    private fun navigateTo(destination: String) {
        // SPLASH and MAIN_ACTIVITY open the main screen and finish. AI_PAINTING_ACTIVITY only
        // finishes, and any other value leaves this screen open.
        when (destination) {
            "SPLASH", "MAIN_ACTIVITY" -> {
                RealMainActivity.start()
            }

            "AI_PAINTING_ACTIVITY" -> {
            }

            else -> return
        }
        finish()
    }

    private fun checkAlipayInstalled(): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which maps
            // to false.
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Returning without calling super stops the system back action.
     */
    override fun onBackPressed() {
        // 阻止用户返回
        return
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewCacheHolder.prepareWebView()
        AppViewModelProvider.getViewModel(EventBusCore::class.java)
            .removeStickyEvent(PayResultEvent::class.java.name)
        subscription?.release()
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only VIEW intents are handled. "10000" counts as success and "6001" is ignored, and any
        // other code is tracked, reported and toasted. A missing sub_msg becomes the text "null"
        // through toString.
        if (intent != null && intent.action == Intent.ACTION_VIEW) {
            alipayLaunched = false
            Logger.INSTANCE.error(intent.data.toString())
            val uri = intent.data
            if (uri != null) {
                val resultCode = uri.getQueryParameter("code")
                val subMsg = uri.getQueryParameter("sub_msg")
                when (resultCode) {
                    "10000" -> { // 成功码
                        handlePaySuccess()
                    }
                    "6001" -> {
                    }
                    else -> { // 其他情况
                        EventTracker.trackOrder(
                            "支付宝订阅失败",
                            "支付宝Code:" + resultCode,
                            subMsg.toString()
                        )
                        viewModel.reportPayError(
                            "支付宝订阅失败!--支付宝Code:" + resultCode + "," + subMsg
                        )
                        ToastHelper.INSTANCE.show(subMsg.toString(), null)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This keeps the loading indicator from staying on screen while another app, such as
        // Alipay, is in front.
        dismissLoadingOnUi()
    }

    override fun onResume() {
        super.onResume()
        if (!PreferenceStore.getInstance().getBoolean("is_not_new_people")) {
            EventTracker.trackPageShow(resources.getString(R.string.new_pay_activity))
        }
        // This covers a return from the Alipay app without a VIEW intent; the query runs again on
        // every resume until onNewIntent clears the flag.
        if (alipayLaunched) {
            refreshSignOnUi()
        }
    }


    private fun refreshSignOnUi() {
        runOnUiThread() {
            refreshSign()
        }
    }

    /**
     * 查询签约状态，签约成功后进入应用
     */
    private fun refreshSign() {
        // Both refresh methods observe the same LiveData. Removing the old observers first stops
        // them from stacking and stops the other method's observer from also reacting.
        viewModel.userSignResult().removeObservers(this)
        viewModel.userSignResult().observe(this) { response ->
            if (response.succ) {
                // The app is entered only when the query succeeds and data is "1"; any other
                // answer leaves the user on this page.
                if ("1" == response.data) {
                    SignState.setAwaitingSign(false)
                    PreferenceStore.getInstance().putBoolean("is_vip", true)
                    PreferenceStore.getInstance().putBoolean("is_not_new_people", true)
                    RealMainActivity.start()
                    finish()
                }
            }
        }
        // The user id comes from the stored "user_info" object, and the request code "052" is
        // passed as it is.
        var userInfo = PreferenceStore.getInstance().getObject("user_info", UserInfoModel::class.java)
        var queryUserSignReq = QueryUserSignReq("052", userInfo.userId)
        viewModel.queryUserSign(queryUserSignReq)
    }
    /**
     * 支付完成后，刷新会员状态（刷新失败也允许进入应用）
     */
    private fun refreshVipStatus() {
        viewModel.userSignResult().removeObservers(this)
        viewModel.userSignResult().observe(this) { response ->
            if (response.succ) {
                // The awaiting flag stays true only if it was already true and data is "0". For
                // example, true with "1" becomes false, and false with "0" stays false.
                SignState.setAwaitingSign(SignState.isAwaitingSign() && "0" == response.data)
                PreferenceStore.getInstance().putBoolean("is_vip", true)
                PreferenceStore.getInstance().putBoolean("is_not_new_people", true)
            }
            // The main screen opens even when the query fails, so a completed payment is never
            // blocked by the status refresh.
            RealMainActivity.start()
            finish()
        }
        var userInfo = PreferenceStore.getInstance().getObject("user_info", UserInfoModel::class.java)
        var queryUserSignReq = QueryUserSignReq("052", userInfo.userId)
        viewModel.queryUserSign(queryUserSignReq)
    }
}
