/*
 * Lets the user pick a painting style and enter a prompt, sends both to the view model, and shows
 * the finished picture, which can be saved to the gallery. The view model first gives a task id on
 * progressLiveData. Each vilgAiResult that is not done schedules the next query a second later on
 * the main handler. onDestroy clears that handler, so no query runs after the screen is gone.
 * Errors end the loading state and show a toast.
 */
package com.calrotec.app_real.activity

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaintingStyleAdapter
import app.analytics.EventTracker
import app.picture.ImageSaver
import app.picture.PictureLoader
import app.picture.ToastHelper
import app.transition.TransitionViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.calrotec.app_real.R
import com.calrotec.app_real.model.AiPaintingStyleModel
import com.calrotec.common.ui.base.BaseActivity
import databinding.ActivityAiPaintingBinding

/**
 * AI painting: a style and a line of text become a picture. The painting service starts a task,
 * which is asked every second until its picture is done.
 */
class RealAiPaintingActivity : BaseActivity() {
    /**
     * Inflating on first access also sets the content view, so setupContent's first use of binding
     * puts the layout on screen.
     */
    private val binding by lazy { ActivityAiPaintingBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val viewModel: TransitionViewModel by viewModels()
    private val adapter = PaintingStyleAdapter()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until a finished task decodes, and also when the returned image is not a picture; save
     * refuses while it is null.
     */
    private var painting: Bitmap? = null

    override fun setupContent() {
        binding.titleBar.setTitle("AI作画")
        binding.titleBar.setStatusBarHeight(true)
        binding.rvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvStyle.adapter = adapter
        // The first style starts selected, both in its model and in selectedPosition, which
        // generate reads.
        adapter.setData(STYLES.mapIndexed { index, (image, label) -> AiPaintingStyleModel(image, label, index == 0) })
        adapter.selectedPosition = 0
        binding.tvGenerate.setOnClickListener { generate() }
        binding.tvSave.setOnClickListener { save() }
        viewModel.progressLiveData.observe(this) { taskId -> viewModel.requestVilgAiTaskData(taskId) }
        viewModel.vilgAiResult.observe(this) { task ->
            if (task.status == 1) {
                dismissLoadingOnUi()
                // A missing or undecodable image leaves painting null and clears the image view.
                painting = task.image?.let { PictureLoader.loadBitmap(it) }
                binding.ivPainting.setImageBitmap(painting)
                EventTracker.trackAiPainting("AI作画结果页")
            } else {
                handler.postDelayed({ viewModel.requestVilgAiTaskData(task.taskId) }, 1000)
            }
        }
        viewModel.errorLiveData.observe(this) { msg ->
            dismissLoadingOnUi()
            ToastHelper.INSTANCE.show(msg, null)
        }
    }

    override fun initData() {
        EventTracker.trackAiPainting("AI作画页")
    }

    private fun generate() {
        val text = binding.etPrompt.text.toString().trim()
        if (text.isEmpty()) {
            ToastHelper.INSTANCE.show("请输入画面描述", null)
            return
        }
        showLoadingOnUi()
        // Sends the selected style's label, not its index or image.
        viewModel.requestVilgAiTask(text, adapter.items[adapter.selectedPosition].label)
    }

    private fun save() {
        val bitmap = painting ?: return ToastHelper.INSTANCE.show("请先生成图片", null)
        ImageSaver.INSTANCE.saveJpeg(bitmap, { path ->
            ImageSaver.INSTANCE.insertIntoGallery(this, path) { ToastHelper.INSTANCE.show(it, null) }
        }, { ToastHelper.INSTANCE.show(it, null) })
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private val STYLES = listOf(
            R.mipmap.style_1 to "水彩", R.mipmap.style_2 to "油画", R.mipmap.style_3 to "二次元",
            R.mipmap.style_4 to "赛博朋克", R.mipmap.style_5 to "水墨"
        )

        fun start() {
            ActivityUtils.startActivity(RealAiPaintingActivity::class.java)
        }
    }
}
