/*
 * Runs the launch flow: the privacy choice gates SDK setup and the device-ID request, and the ID
 * callback starts a 15-second progress timer, the analytics reporter and the attribution query.
 * Remote config answers arrive through view-model observers and are stored in PreferenceStore, the
 * shared state most steps read: strategy flag, pay URLs, VIP flag, attribution and genuine flag.
 * prepareAttribution runs once per launch, from a cached attribution, the tracking callback or the
 * timer's end, and creates the user record. The page then leaves through goToNextPage, called by
 * ad callbacks or the timer, which picks the next screen from the stored flags.
 */
package com.calrotec.sleepButterfly.activity

import app.ads2.RewardAdManager
import app.ads2.SplashAdManager
import app.analytics.EventTracker
import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrotec.app_real.activity.PayWebViewActivity
import com.calrotec.app_real.activity.RealMainActivity
import com.calrotec.common.CommonApplication
import com.calrotec.common.api.base.BaseResponse
import com.calrotec.common.model.ConfigModel
import com.calrotec.common.model.ConfigModelReq
import com.calrotec.common.model.CreateUserReq
import com.calrotec.common.model.PayConfigModel
import com.calrotec.common.model.ReYunBean
import com.calrotec.common.model.UserInfoModel
import com.calrotec.common.ui.base.BaseActivity
import com.calrotec.common.utils.OaIdHelper
import com.calrotec.common.webView.WebViewCacheHolder
import com.calrotec.common.webView.WebViewInitTask
import com.calrotec.sleepButterfly.R
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.reyun.tracking.sdk.InitParameters
import com.reyun.tracking.sdk.Tracking
import com.tencent.bugly.crashreport.CrashReport
import config.AppConfig
import databinding.ActivitySplashBinding
import app.privacy.PrivacyDialogFragment
import app.page.PageType
import report.AppReporter
import app.picture.AppEnvironment
import app.picture.PreferenceStore
import app.transition.MainViewModel
import app.AppInit

@SuppressLint("CustomSplashScreen")
/**
 * 应用启动页，负责隐私协议确认、初始化 SDK、获取 OAID 与归因、展示开屏广告，
 * 并根据归因与会员状态决定进入主页或支付页。
 */
class SplashActivity : BaseActivity() {
    /**
     * The layout is inflated and set as content view on the first access of binding, so that first
     * access also puts the layout on screen.
     */
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: MainViewModel by viewModels()

    /**
     * Created only once the device ID is known; until then it is null and the safe calls on it
     * elsewhere do nothing.
     */
    private var progressTimer: ProgressTimer? = null
    /**
     * Taken from the launch_type extra; any value other than 1 makes goToNextPage just close this
     * page without opening another screen.
     */
    private var launchType = 1
    /**
     * Keeps the pay page preload to one WebView, though both the pay-config answer and the
     * tracking answer try to open it.
     */
    private var payPageLoaded = false
    private var oaId = ""
    /**
     * Sent with the user record; prepareAttribution overwrites it with "1" for a genuine user and
     * "2" otherwise.
     */
    private var channel = "2"
    private var adManager: SplashAdManager? = null
    /** Set by prepareAttribution, so a later tracking answer or the timeout does not repeat it. */
    private var attributionPrepared = false

    /**
     * 倒计时驱动进度展示与超时兜底，完成后触发归因处理并跳转。
     *
     * @param mHour 计时总时长
     * @param interval 刷新间隔
     */
    inner class ProgressTimer(mHour: Long, interval: Long) : CountDownTimer(mHour, interval) {

        private var progress = 0f

        override fun onTick(millisUntilFinished: Long) {
            // The isFinishing check skips drawing progress once the page is closing.
            if (!isFinishing) {
                updateProgress(1)
            }
        }

        /**
         * Reached only if nothing cancelled the timer first; the ad's show callback and
         * goToNextPage both cancel it.
         */
        override fun onFinish() {
            if (!isFinishing) {
                updateProgress(0)
            }
            // On timeout, attribution is prepared if the tracking callback never arrived, so a
            // user record is still created before leaving.
            if (!attributionPrepared) {
                prepareAttribution()
            }
            goToNextPage()
        }

        /**
         * 按权重累加进度并更新展示，置 0 时直接拉满。
         */
        fun updateProgress(status: Int) {
            // Each tick adds a third of a point: 15000 ms with 50 ms ticks gives about 300 ticks,
            // so progress nears 100 by the end. Status 0 sets 100 outright; the ad-show callback
            // passes 100, which adds 100/3, about 33 points.
            progress = if (status == 0) {
                100f
            } else {
                status * 1.0f / 3 + progress
            }
            binding.progressBar.progress = progress.toInt()

            // 更改文字内容
            val builder = SpannableString(resources.getString(R.string.loading) + progress.toInt()+"%")
            // The span covers the text after the first '载' up to the first '%', the percentage
            // number, and only recolors it without underline; its click does nothing.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.btn_bg)
                    ds.isUnderlineText = false
                }
            }
            builder.setSpan(clickableSpan, builder.indexOf("载")+1, builder.indexOf("%"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.apply {
                tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
                tvPrivacy.highlightColor = Color.TRANSPARENT
                tvPrivacy.text = builder
            }
        }
    }


    override fun initData() {
        // Three config requests, for the strategy ratio, the pay URLs and the refund URL, all with
        // app code "052"; each answer comes back through the observer registered beside it.
        lifecycleScope.launchWhenCreated {
            //请求策略
            viewModel.requestGroupProbability(ConfigModelReq("052", "group_probability"))
        }
        // Fires on each strategy answer, but StrategyAssigner draws only once across launches.
        viewModel.strategyConfig.observe(this) {
            StrategyAssigner.assignStrategy(it)
        }
        lifecycleScope.launchWhenCreated {
            //请求支付地址配置
            viewModel.requestPayUrl(ConfigModelReq("052", "pay_url"))
        }
        viewModel.payConfig.observe(this) {
            applyPayConfig(it)
        }
        viewModel.userInfoResult.observe(this) {
            applyUserInfo(it)
        }
        lifecycleScope.launchWhenCreated {
            //请求退款地址配置
            viewModel.getConfigInfo(ConfigModelReq("052", "refund_url"))
        }
        viewModel.configResult.observe(this) {
            // A response without data leaves any stored refund_url unchanged.
            it.data?.let { config -> PreferenceStore.getInstance().putString("refund_url", config.profileValue) }
        }

    }

    override fun setupContent() {
        // With no extra, launchType stays 1.
        intent?.getIntExtra("launch_type", 1)?.also { launchType = it }
        //判断隐私协议是否同意
        if (PreferenceStore.getInstance().getBoolean("agreePrivacy")) {
            // Consent stored on an earlier launch skips the dialog; otherwise the same two calls
            // run from the dialog's confirm.
            initSdkAfterConsent()
            requestDeviceIds()
        } else {
            showPrivacyDialog()
        }
    }

    /**
     * 取消倒计时，按启动类型、归因与会员状态跳转到对应页面后关闭启动页。
     */
    private fun goToNextPage() {
        runOnUiThread {
            // The page leaves once; a later ad callback finds it finishing.
            if (isFinishing) return@runOnUiThread
            // Cancelling stops further ticks, and updateProgress(0) shows 100% just before
            // leaving.
            progressTimer?.cancel()
            progressTimer?.updateProgress(0)

            // Route example: genuine, not VIP and is_not_new_people false opens the pay WebView
            // with URL A or B by isStrategyA; genuine and VIP or not new opens RealMainActivity;
            // not genuine opens MainActivity.
            if (launchType == 1) {
                // 根据归因结果和会员状态决定跳转
                if (PreferenceStore.getInstance().getBoolean("isGenuine")) {
                    if (!PreferenceStore.getInstance().getBoolean("is_vip") &&
                        !PreferenceStore.getInstance().getBoolean("is_not_new_people")) {
                        // 新用户，设置 tracker order entrance 并打开支付 WebView
                        PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.NEW_PEOPLE_PROCESS.label)
                        val url = if (PreferenceStore.getInstance().getBoolean("isStrategyA")) {
                            PreferenceStore.getInstance().getString("isPayUrlA")
                        } else {
                            PreferenceStore.getInstance().getString("isPayUrlB")
                        }
                        PayWebViewActivity.startPayWebView(url, "SPLASH")
                    } else {
                        RealMainActivity.start()
                    }
                } else {
                    MainActivity.start()
                }
            }
            // finish runs for every launch type, so a launch type other than 1 only closes this
            // page.
            finish()
        }
    }

    /**
     * 在启动页内预加载支付页 WebView。
     */
    private fun loadPayWebView() {
        // 添加FLAG_HARDWARE_ACCELERATED标志，开启硬件加速
        window.addFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // Takes the WebView warmed by initSdkAfterConsent and attaches it to the splash layout's
        // container, so the pay page loads before it is opened.
        val webView = WebViewCacheHolder.acquireWebViewInternal(this)
        binding.webContainer.addView(webView)
        val key = if (PreferenceStore.getInstance().getBoolean("isStrategyA")) {
            "isPayUrlA"
        } else {
            "isPayUrlB"
        }
        // Uses the same strategy flag as goToNextPage, so the preloaded page matches the one
        // opened later.
        val preloadUrl = PreferenceStore.getInstance().getString(key)
        webView.loadUrl(preloadUrl)
        payPageLoaded = true
    }


    /**
     * 组装并提交创建用户请求，附带归因结果与设备信息。
     */
    private fun createUser() {
        val attribution = PreferenceStore.getInstance().getString("attribution")
        var source: String
        // No stored attribution, an answer without info, or a result equal to "organic" all give
        // "自然量"; any other result string is sent as the source.
        if (!TextUtils.isEmpty(attribution)) {
            val bean = GsonUtils.fromJson(attribution, ReYunBean::class.java)
            // A stored answer without info, such as a failed query's, counts as no attribution.
            source = bean.info?.result ?: "自然量"
            if(Constants.ORGANIC == bean.info?.result){
                source = "自然量"
            }
        } else {
            source = "自然量"
        }
        val phoneModel = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()
        val systemVersion = "安卓" + DeviceUtils.getSDKVersionName()
        // When the OAID was unusable, oaId already holds the Android ID, and deviceNo is then sent
        // empty so that ID does not also fill the device number.
        val deviceNo = if (oaId != DeviceUtils.getAndroidID()) oaId else ""
        val req = CreateUserReq(
            "052",
            oaId,
            channel,
            phoneModel,
            systemVersion,
            "V1.0.5",
            source,
            deviceNo,
            DeviceUtils.getAndroidID(),
            if (PreferenceStore.getInstance().getBoolean("isStrategyA", false)) "A" else "B"
        )
        // The answer arrives in userInfoResult and is handled by applyUserInfo.
        viewModel.createUserOrQuery(req)
    }

    /**
     * 隐私协议同意后才初始化第三方 SDK，并立即预热 WebView 环境。
     */
    private fun initSdkAfterConsent() {
        //异常上报初始化
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        //webview 初始化
        WebViewInitTask.init(application)
        //webview 预热
        WebViewCacheHolder.prepareWebViewNow()
    }

    /**
     * 观察策略接口返回，基于比例决定是否启用支付策略 A，并将结果持久化复用。
     */
    private object StrategyAssigner {

        fun assignStrategy(config: BaseResponse<ConfigModel>) {
            // The default -1 marks that no draw has happened yet.
            val strategyNum = PreferenceStore.getInstance().getInt("strategyNum", -1)
            // A stored strategyNum, zero included, means a draw already happened, so the earlier
            // assignment is reused across launches.
            if (strategyNum >= 0) {
                return
            }
            // Draws 0 to 99; with profileValue "30", draws 0 to 30 give strategy A, 31 of the 100
            // values. toInt throws on a non-numeric profileValue.
            val probability = (Math.random() * 100).toInt()
            PreferenceStore.getInstance().putInt("strategyNum", probability)
            PreferenceStore.getInstance().putBoolean(
                "isStrategyA",
                probability <= config.data.profileValue.toInt()
            )
        }
    }

    /**
     * 解析支付配置并保存 A/B 地址，随后视情况立即预加载支付 WebView。
     */
    private fun applyPayConfig(response: BaseResponse<ConfigModel>) {
        // profileValue holds a JSON string with url_a and url_b fields.
        val config: PayConfigModel =
            GsonUtils.fromJson(response.data.profileValue, PayConfigModel::class.java)
        PreferenceStore.getInstance().putString("isPayUrlA", config.url_a)
        PreferenceStore.getInstance().putString("isPayUrlB", config.url_b)
        // Preload needs both URLs and the genuine flag; whichever of this answer and the tracking
        // answer comes last can trigger it.
        openPayWebViewIfAllowed()
    }

    /**
     * 处理用户信息接口返回，保存用户信息、更新会员标记并传入用户会话。
     */
    private fun applyUserInfo(response: BaseResponse<UserInfoModel>) {
        // A failed response leaves user info and is_vip from earlier launches in place.
        if (response.succ) {
            PreferenceStore.getInstance().putObject("user_info", response.data)
            if ("1" == response.data.isMember) {
                PreferenceStore.getInstance().putBoolean("is_vip", true)
            } else {
                PreferenceStore.getInstance().putBoolean("is_vip", false)
            }
            // userId must parse as a number, since toLong throws otherwise.
            AppInit.init2(
                this,
                response.data.userId.toLong(),
                oaId,
                AppEnvironment.getServerConfig().serverUrlConfig.getUrl("base_url")
            )
        }
    }

    override fun getAssets(): AssetManager? {
        return resources.assets
    }

    /**
     * 创建开屏广告并展示，会员或非新用户设置展示超时。
     */
    private fun initAdSplash() {
        // A shown ad stops the timer, so the page then leaves only through the ad's fail, dismiss
        // or skip callback.
        adManager = SplashAdManager(this, object : SplashAdManager.SplashListener {
            override fun onAdShow() {
                progressTimer?.updateProgress(100)
                progressTimer?.cancel()
            }

            override fun onAdShowFail() {
                goToNextPage()
            }

            override fun onAdDismiss() {
                goToNextPage()
            }

            override fun onAdSkip() {
                goToNextPage()
            }
        })

        // VIP用户或非新用户设置超时
        if (PreferenceStore.getInstance().getBoolean("is_vip") ||
            PreferenceStore.getInstance().getBoolean("is_not_new_people")) {
            // 10000 ms applies only to VIP or returning users; others keep the ad manager's own
            // timeout.
            adManager?.setTimeoutDuration(10000L)
        }

        // 展示开屏广告
        val config = AppConfig
        val adAppId = config.getAdAppId()
        // The ID passed is the one stored by onOaIdReceived, the OAID or its Android ID fallback.
        adManager?.showSplash(
            PreferenceStore.getInstance().getString("oaIdOrImei"),
            adAppId,
            config.getSplashAdId(),
            binding.adContainer
        )
    }

    /**
     * 获取设备 OAID。
     */
    private fun requestDeviceIds() {
        // onOaIdReceived moves its own work onto the main thread.
        OaIdHelper({ result -> onOaIdReceived(result) }, this).getDeviceIds()
    }

    private object Constants {
        const val ORGANIC = "organic"
    }

    private fun onOaIdReceived(result: String?) {
        runOnUiThread {
            // A null result becomes an empty string and then falls back to the Android ID, as does
            // the other unusable result checked below.
            oaId = result ?: ""
            // OAID 不可用时使用 AndroidID
            if (TextUtils.isEmpty(result)||"00000000-0000-0000-0000-000000000000" == result) {
                oaId = DeviceUtils.getAndroidID()
            }
            PreferenceStore.getInstance().putString("oaIdOrImei", oaId)
            // Starts only here, after device IDs are known, so the 15-second fallback counts from
            // this point.
            progressTimer = ProgressTimer(15000L, 50L)
            progressTimer?.start()

            AppReporter.init(application, oaId)

            val storedAttribution = PreferenceStore.getInstance().getString("attribution")
            // When attribution is cached from an earlier launch, the app proceeds right away
            // without waiting for the tracking callback. It still calls initTracking below, whose
            // answer then only updates the stored attribution.
            if (storedAttribution.length > 0) {
                // isFirst false marks a returning launch; the tracking listener sets it back to
                // true when its answer arrives.
                PreferenceStore.getInstance().putBoolean("isFirst", false)
                prepareAttribution()
                initAdSplash()
                RewardAdManager.getInstance().preloadRewardAd(this@SplashActivity)
            }

            //初始化热云
            initTracking()
        }
    }

    private fun prepareAttribution() {
        // Set first so the tracking listener and the timer's end skip a second run.
        attributionPrepared = true
        val attribution = PreferenceStore.getInstance().getString("attribution")
        // userType example: no stored attribution gives "无归因"; attribution_date equal to today's
        // yyyy-MM-dd gives "新用户"; an earlier date gives "老用户". The listener writes today's date
        // before calling here, so a launch that waited for it counts as "新用户".
        val isFirst = attribution.isEmpty()
        channel = if (PreferenceStore.getInstance().getBoolean("isGenuine")) "1" else "2"
        val formatDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        val userType = when {
            isFirst -> "无归因"
            formatDate == PreferenceStore.getInstance().getString("attribution_date") -> "新用户"
            else -> "老用户"
        }
        EventTracker.setUserType(application, userType)
        //埋点--展示隐私弹窗
        EventTracker.trackPopShow("展示隐私协议弹窗")
        //埋点--展示页面
        EventTracker.trackPageShow(resources.getString(R.string.page_splash))
        //聚合广告--用户分群信息
        val segmentInfo = GMConfigUserInfoForSegment().apply {
            this.channel = this@SplashActivity.channel
            userId = oaId
        }
        GMMediationAdSdk.setUserInfoForSegment(segmentInfo)
        // Runs last, after channel is set, because createUser sends channel.
        createUser()
    }

    private fun showPrivacyDialog() {
        PrivacyDialogFragment(object : PrivacyDialogFragment.DialogCallback {
            override fun onConfirm() {
                // Consent is stored before SDK setup so later launches skip the dialog.
                PreferenceStore.getInstance().putBoolean("agreePrivacy", true)
                initSdkAfterConsent()
                requestDeviceIds()
            }

            override fun cancel() {
                // Declining closes the page without setting up any SDK.
                finish()
            }
        }).show(supportFragmentManager, "SplashDialog")
    }

    private fun openPayWebViewIfAllowed() {
        // Checks run in order: already loaded, genuine flag, then both URLs present; any failing
        // check returns without loading.
        if (payPageLoaded) return
        if (!PreferenceStore.getInstance().getBoolean("isGenuine"))
            return
        if (PreferenceStore.getInstance().getString("isPayUrlA").isEmpty() || PreferenceStore.getInstance().getString("isPayUrlB").isEmpty())
            return

        // Posted to the main thread because the tracking listener also calls this.
        runOnUiThread {
            loadPayWebView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // adManager stays null if the page closed before an ad was set up.
        adManager?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Page-show events go out only after consent and tracker setup, so a resume before consent
        // sends nothing.
        if (EventTracker.isInitialized() && PreferenceStore.getInstance()
                .getBoolean("agreePrivacy")
        ) {
            EventTracker.trackPageShow(resources.getString(R.string.page_splash))
        }
    }

    /**
     * The body is empty and super is not called, so the back key does nothing here.
     */
    override fun onBackPressed() {
        //重写防止back键返回
    }

    private fun initTracking() {
        val params = InitParameters().apply {
            appKey = "YOUR_REYUN_APP_KEY"
            channelId = ""
            oid = "YOUR_REYUN_OID"
            oaid = oaId
        }
        // Registered before initWithKeyAndChannelId so it is in place when the SDK starts.
        Tracking.setAttributionQueryListener { code, attribution ->
            with(PreferenceStore.getInstance()) {
                // The answer is stored even when code is not 200, so a failed query still leaves a
                // non-empty attribution and the next launch takes the cached path.
                this.putBoolean("isFirst", true)
                this.putString("attribution", attribution)
                this.putString("attribution_date", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))
                if (code == 200) {
                    val data = GsonUtils.fromJson(attribution, ReYunBean::class.java)
                    if (data?.info != null) {
                        if (Constants.ORGANIC != data.info.result) {
                            // This file only ever stores true for isGenuine, so once set it stays
                            // set on later launches.
                            this.putBoolean("isGenuine", true)
                            openPayWebViewIfAllowed()
                        }
                        this.putString("re_yun_info_result", data.info.result)
                    }
                }
            }
            // These run whether or not the query succeeded, unless a cached attribution or the
            // timeout already ran them on this launch.
            if (!attributionPrepared) {
                // Without this guard, a cached-attribution launch would create the user, show the
                // ad and preload a reward ad twice.
                prepareAttribution()
                initAdSplash()
                RewardAdManager.getInstance().preloadRewardAd(this@SplashActivity)
            }
        }
        Tracking.initWithKeyAndChannelId(application,params)
        Tracking.setLoginSuccessBusiness(oaId)
    }
}
