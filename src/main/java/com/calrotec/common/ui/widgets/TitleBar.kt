package com.calrotec.common.ui.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.calrotec.common.R

/**
 * The title bar of every screen: a back button on the left, the title in the middle and an
 * optional action on the right. Back finishes the screen unless a listener handles it.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val back = TextView(context)
    private val title = TextView(context)
    private val right = TextView(context)
    private var backListener: (() -> Boolean)? = null
    /**
     * This is 48 dp in pixels. At density 3 it is 144 px, which makes the side padding of back and
     * right 48 px each.
     */
    private val barHeight = (48 * resources.displayMetrics.density).toInt()

    init {
        back.id = R.id.title_back
        title.id = R.id.title_text
        right.id = R.id.title_right
        back.setText(R.string.title_back)
        back.gravity = Gravity.CENTER
        back.setPadding(barHeight / 3, 0, barHeight / 3, 0)
        // Only a listener returning true keeps the screen. With no listener, or a false result,
        // the screen is finished, but only if the view's context is an Activity.
        back.setOnClickListener { if (backListener?.invoke() != true) (context as? Activity)?.finish() }
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        title.gravity = Gravity.CENTER
        right.gravity = Gravity.CENTER
        right.setPadding(barHeight / 3, 0, barHeight / 3, 0)
        right.visibility = GONE
        // All three children sit at the bottom. The top padding from setStatusBarHeight then adds
        // height above them instead of overlapping them.
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START or Gravity.BOTTOM))
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.BOTTOM))
        // Every bar starts with dark text on white until a screen picks other modes.
        setBackModel(1)
        setHeadBackgroundMode(0)
    }

    fun setTitle(text: String) {
        title.text = text
    }

    /** With true, the bar reaches under the status bar and keeps its content below it. */
    fun setStatusBarHeight(under: Boolean) {
        // If the system has no status_bar_height dimension, the id is 0 and no padding is added.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // This overwrites all four paddings. With false, the bar goes back to no padding at all.
        setPadding(0, if (under && id > 0) resources.getDimensionPixelSize(id) else 0, 0, 0)
    }

    /** 3 is see-through; any other mode is white. */
    fun setHeadBackgroundMode(mode: Int) {
        setBackgroundColor(if (mode == 3) Color.TRANSPARENT else Color.WHITE)
    }

    /** 1 is dark text, for a light bar; any other mode is white text. */
    fun setBackModel(mode: Int) {
        val color = if (mode == 1) Color.rgb(0x33, 0x33, 0x33) else Color.WHITE
        back.setTextColor(color)
        title.setTextColor(color)
        right.setTextColor(color)
    }

    /** Back finishes the screen. */
    fun initBack() {
        backListener = null
    }

    /** The listener runs on back; the screen is finished when it returns false. */
    fun setBackListener(activity: Activity, listener: () -> Boolean) {
        // The listener returns true to keep the screen and false to let back finish it.
        backListener = listener
    }

    fun setRightAction(text: String, action: () -> Unit) {
        right.text = text
        right.visibility = VISIBLE
        // Each call replaces the previous action and text and shows the right button.
        right.setOnClickListener { action() }
    }
}
