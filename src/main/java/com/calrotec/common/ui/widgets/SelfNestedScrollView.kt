/*
 * Turns NestedScrollView's scroll changes into start and stop events, using a flag and a delayed
 * runnable that each change pushes back.
 */
package com.calrotec.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A scroll view that tells when a scroll starts and when it has stopped (no movement for 100 ms).
 */
class SelfNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    interface OnScrollCallBack {
        fun onScrollStart()

        fun onScrollStop()
    }

    private var callBack: OnScrollCallBack? = null
    private var scrolling = false
    private val stopCheck = Runnable {
        scrolling = false
        callBack?.onScrollStop()
    }

    fun setOnScrollCallBack(callBack: OnScrollCallBack?) {
        this.callBack = callBack
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Start fires once per burst: with changes at 0, 40 and 80 ms, onScrollStart runs at 0 and
        // onScrollStop at 180.
        if (!scrolling) {
            scrolling = true
            callBack?.onScrollStart()
        }
        // Removing the pending check first keeps only one check queued, timed from the latest
        // change.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, 100)
    }
}
