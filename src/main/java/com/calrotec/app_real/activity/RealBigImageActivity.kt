/*
 * Shows one bitmap full screen on black, fitted without cropping. show passes the bitmap inside a
 * binder in the intent's extras, and setupContent takes it back out.
 */
package com.calrotec.app_real.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.calrotec.common.ui.base.BaseActivity
import utils.RealBitmapBinder

/**
 * A picture over the whole screen; a tap closes it.
 */
class RealBigImageActivity : BaseActivity() {
    override fun setupContent() {
        val image = ImageView(this)
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // If the extra is missing or is not a RealBitmapBinder, the view shows no picture rather
        // than failing.
        image.setImageBitmap((intent.extras?.getBinder("imgBitmap") as? RealBitmapBinder)?.bitmap)
        image.setOnClickListener { finish() }
        setContentView(image)
    }

    override fun initData() {
    }

    companion object {
        fun show(bitmap: Bitmap) {
            val intent = Intent(Utils.getApp(), RealBigImageActivity::class.java)
            intent.putExtras(Bundle().apply { putBinder("imgBitmap", RealBitmapBinder(bitmap)) })
            ActivityUtils.startActivity(intent)
        }
    }
}
