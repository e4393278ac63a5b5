/*
 * Shows a finished picture passed in from another screen, lets the user save it to the gallery,
 * and for template results suggests four more templates. start() puts the bitmap in the Intent
 * inside a RealBitmapBinder and adds the entry type and template URL. setupContent reads these
 * back, fills the recommendation grid, the preview and the title bar, and wires the save button.
 * onResume reports a result-page view whose kind depends on the entry type.
 */
package com.calrotec.app_real.activity

import adapter.TemplateAdapter
import app.analytics.EventTracker
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.calrotec.app_real.R
import com.calrotec.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import app.image.TemplateCatalog
import databinding.ActivityRealResultBinding
import coil.load
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import app.picture.ImageSaver
import app.picture.ToastHelper
import utils.RealBitmapBinder
import java.util.Random

class RealResultActivity : BaseActivity() {

    /**
     * Entry type from the Intent. 3 means template result, 4 means cartoon face, and 0 hides the
     * large-photo action.
     */
    private var picType = 0
    private var bitmap: Bitmap? = null
    private var templateUrl: String? = ""

    // The binding's static inflate method is looked up by name
    private val binding: ActivityRealResultBinding by lazy {
        (ActivityRealResultBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRealResultBinding).also { setContentView(it.root) }
    }

    override fun initData() {
    }

    override fun setupContent() {
        // A missing extra defaults to 3, the template result.
        picType = intent.getIntExtra("enterType", 3)
        if (picType == 3) {
            binding.recommendLayout.root.visibility = View.VISIBLE
            val templateAdapter = TemplateAdapter()
            // The template list must hold more than four items, since nextInt needs a positive
            // bound. With 10 templates the start index is 0 to 5, and four items are taken from
            // there.
            val randomIndex = Random().nextInt(TemplateCatalog.getTemplates(0).size - 4)
            val recommendList = ArrayList(TemplateCatalog.getTemplates(0).subList(randomIndex, randomIndex + 4))

            templateAdapter.setOnItemClickListener { _, position ->
                RealSingleTempleActivity.start(position + randomIndex)
            }
            templateAdapter.setData(recommendList)
            val manager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
            binding.recommendLayout.recyclerView.layoutManager = manager
            binding.recommendLayout.recyclerView.adapter = templateAdapter
        }
        templateUrl = intent.getStringExtra("templateUrl")
        val extras = intent.extras
        // The bitmap arrives as an in-process binder object, not parceled pixels, so start() and
        // this line must use the same key and binder type.
        val binder = extras?.getBinder("imgBitmap") as RealBitmapBinder
        bitmap = binder.bitmap

        setupTitle()
        bitmap?.let { // Nullable Bitmap
            binding.ivPreView.load(it) {
                transformations(RoundedCornersTransformation(SizeUtils.dp2px(10f).toFloat()))
            }
        }
        binding.tvSave.setOnClickListener {
            // Locks the button for one second after each tap, whether the save succeeds or fails,
            // so repeated taps do not start overlapping saves.
            binding.tvSave.isClickable = false
            val current = bitmap
            if (current == null) {
                ToastHelper.INSTANCE.show("保存失败", null)
            } else {
                // Writes a JPEG first, then inserts the resulting URI into the gallery. Errors
                // from either step are shown as toasts.
                ImageSaver.INSTANCE.saveJpeg(current, { uri ->
                    ImageSaver.INSTANCE.insertIntoGallery(this, uri) { ToastHelper.INSTANCE.show(it, null) }
                }, { ToastHelper.INSTANCE.show(it, null) })
            }
            binding.tvSave.postDelayed({ binding.tvSave.isClickable = true }, 1000L)
        }
    }

    private fun setupTitle() {
        var title = ""
        when(picType) {
            3 -> {
                title = resources.getString(R.string.result_title_template)
            }
            4 -> {
                title = resources.getString(R.string.result_title_cartoon_face)
            }
            else ->{
                title = ""
            }
        }
        binding.titleBar.setTitle(title)
        binding.titleBar.setStatusBarHeight(true)
        // Types 3, 4 and any other non-zero type get the "look large photo" action. Types other
        // than 3 and 4 get an empty title.
        if (picType != 0) {
            binding.titleBar.setRightAction(resources.getString(R.string.look_large_photo)) {
                bitmap?.let { RealBigImageActivity.show(it) }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the large image screen, so each resume
        // counts as another view.
        when(picType) {
            3 -> {
                // Reports the part after the first "/". For example, "bg/sky.png" becomes
                // "sky.png", and a URL with no "/" is reported whole because indexOf returns -1.
                EventTracker.trackBackgroundChange("替换背景结果页", templateUrl?.let{it.substring(it.indexOf("/") + 1)})
            }
            4 -> {
                EventTracker.trackCartoonFace("漫画脸照片结果页")
            }
        }
    }

    companion object {
        fun start(bitmap: Bitmap, enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealResultActivity::class.java)
            intent.putExtra("enterType", enterType)
            // A null URL is stored as an empty string, so the activity reads "" rather than null.
            intent.putExtra("templateUrl", templateUrl ?: "")
            val bd = Bundle()
            bd.putBinder("imgBitmap", RealBitmapBinder(bitmap))
            intent.putExtras(bd)
            ActivityUtils.startActivity(intent)
        }
    }
}
