/*
 * Runs a swipeable onboarding guide in a ViewPager2 and, when the user leaves it, opens a payment
 * web page and closes itself. initData sets up the pager, a page-change callback and the two
 * buttons, then starts an ad preload. dispatchTouchEvent records whether each touch move heads
 * left in isSwipingLeft, and the page callback reads that flag so a drag on page index 2 opens the
 * pay page. Skip, next on the last page and that drag all lead to goToPayPage, and each page show
 * and button click is reported to EventTracker.
 */
package com.calrotec.app_real.activity

import adapter.ProcessPagerAdapter
import app.analytics.EventTracker
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.calrotec.app_real.R
import com.calrotec.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import data.ProcessPages
import databinding.ActivityProcessBinding
import display.ScreenUtils
import app.page.PageType
import app.picture.PreferenceStore

class RealProcessActivity : BaseActivity() {

    /**
     * X position of the latest ACTION_DOWN, kept as the reference point for the moves that follow.
     */
    private var startX = 0f
    /**
     * Written by dispatchTouchEvent and read by the pager callback; it is true only while the
     * latest event was a move that did not go right.
     */
    private var isSwipingLeft = false
    private var createdTime: Long = System.currentTimeMillis()

    // The binding's static inflate method is looked up by name
    private val binding: ActivityProcessBinding by lazy {
        (ActivityProcessBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityProcessBinding).also { setContentView(it.root) }
    }

    override fun setupContent() {
    }

    override fun initData() {
        // Each entry in ProcessPages.pages becomes one pager page. Index 2 is handled as the last
        // page here and in both button handlers.
        val adapter = ProcessPagerAdapter(this, ProcessPages.pages)
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Starts on the first page without animation. offscreenPageLimit 1 keeps the pages next to
        // the visible one built.
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.offscreenPageLimit = 1

        // A local var that the callback below captures and overwrites. The first page is reported
        // here because it is already showing.
        var trackName = resources.getString(R.string.new_process_activity_first)
        EventTracker.trackPageShow(trackName)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // A drag that starts while on index 2 and moving left is a swipe past the end, so
                // it opens the pay page instead of scrolling.
                if (binding.viewPager.currentItem == 2 && isSwipingLeft) {
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        goToPayPage()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // Indexes 0 and 1 show the "next" label, and any other index shows the "done"
                // label with the third tracking name.
                when (position) {
                    0 -> {
                        binding.tvNext.text = resources.getString(R.string.process_next)
                        trackName = resources.getString(R.string.new_process_activity_first)
                    }

                    1 -> {
                        binding.tvNext.text = resources.getString(R.string.process_next)
                        trackName = resources.getString(R.string.new_process_activity_second)
                    }

                    else -> {
                        binding.tvNext.text = resources.getString(R.string.process_done)
                        trackName = resources.getString(R.string.new_process_activity_third)
                    }
                }
                EventTracker.trackPageShow(trackName)
            }
        })
        binding.btnSkip.setOnClickListener { onSkipClicked(it) }
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        loadNativeAd()
    }

    /**
     * Leaves for the pay page from any page. currentItem is still readable after goToPayPage,
     * because finish() does not tear the views down at once.
     */
    private fun onSkipClicked(view: View) {
        goToPayPage()
        var trackName = ""
        // The click label names the page the user skipped from.
        when (binding.viewPager.currentItem) {
            0 -> {
                trackName = "新人引导页第一页"
            }

            1 -> {
                trackName = "新人引导页第二页"
            }

            else -> {
                trackName = "新人引导页第三页"
            }
        }
        EventTracker.trackPageClick(trackName, "跳过")
    }

    private fun onNextClicked(view: View) {
        // On the first two pages this advances one page with animation, which fires
        // onPageSelected. On any later index it tracks the click and opens the pay page.
        when (binding.viewPager.currentItem) {
            0 -> {
                val trackName = "新人引导页第一页"
                EventTracker.trackPageClick(trackName, "下一步")
                binding.viewPager.setCurrentItem(1, true)
            }

            1 -> {
                val trackName = "新人引导页第二页"
                EventTracker.trackPageClick(trackName, "下一步")
                binding.viewPager.setCurrentItem(2, true)
            }

            else -> {
                val trackName = "新人引导页第三页"
                EventTracker.trackPageClick(trackName, "下一步")
                goToPayPage()
            }
        }
    }

    private fun loadNativeAd() {
        // Full-width, 13dp-tall logo area centered in its frame, passed to the GDT option for
        // native ads.
        val logoParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(
                applicationContext,
                13f
            ),
            Gravity.CENTER
        )
        val gdtBuilder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(logoParams)

        // Asks for 3 native ads with images as wide as the screen and 340 high, with bid
        // notification on.
        val adSlot = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(gdtBuilder.build())
            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setImageAdSize(ScreenUtils.getScreenWidth(applicationContext).toInt(), 340)
            .setAdCount(3)
            .setBidNotify(true)
            .build()

        val adUnitIds = ArrayList<String>()
        adUnitIds.add("YOUR_AD_UNIT_ID")
        // A single request for the listed unit IDs, wrapped in a list and handed to the SDK
        // preload together with this activity.
        val requestInfo = GMPreloadRequestInfo(adSlot, adUnitIds)

        val requestList = ArrayList<GMPreloadRequestInfo>()
        requestList.add(requestInfo)
        GMMediationAdSdk.preload(this, requestList, 2, 2)
    }

    private fun goToPayPage() {
        // Stores this guide as the order entrance before the pay page opens, so that page's
        // tracking can read it.
        PreferenceStore.getInstance().putString("tracker_order_entrance", PageType.NEW_PEOPLE_PROCESS.label)

        // The stored strategy flag picks which of the two stored pay URLs to open.
        val isStrategyA = PreferenceStore.getInstance().getBoolean("isStrategyA")
        val payUrl: String
        payUrl = if (isStrategyA) {
            PreferenceStore.getInstance().getString("isPayUrlA")
        } else {
            PreferenceStore.getInstance().getString("isPayUrlB")
        }
        PayWebViewActivity.startPayWebView(payUrl)
        // Closes the guide so going back from the pay page does not return here.
        finish()
    }

    // Remembers whether the current move goes left, so a swipe past the last page opens the pay page
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Reset on every event, so ACTION_DOWN, ACTION_UP and ACTION_CANCEL all leave it false.
        isSwipingLeft = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                // For example, down at x=300 then a move to x=120 gives -180, which counts as
                // left. A move with no change, 0, also counts as left.
                val endX = ev.x - startX
                if (endX <= 0) {
                    isSwipingLeft = true
                }
            }
        }
        // Still passes every event on, so the pager handles the swipe as usual.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealProcessActivity::class.java)
        }
    }
}
