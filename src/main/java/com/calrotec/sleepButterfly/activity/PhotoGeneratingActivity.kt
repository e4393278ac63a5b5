/*
 * Takes an image path and prepares it as a JPEG: rotated upright, cropped if it came from the back
 * lens, downscaled if oversized. It then asks the view model for one of four transformations,
 * chosen by the mode read from FakefunStore, while a timer-driven progress bar runs. setupContent
 * reads the intent and mode, then starts the loading animation, the timer and the observers.
 * initData then logs the mode, prepares the file and dispatches the request. Every result observer
 * ends in onGenerated, which stores the output path, opens the next screen or sets a result, and
 * finishes.
 */
package com.calrotec.sleepButterfly.activity

import app.analytics.EventTracker
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.calrotec.common.model.rgbModel
import com.calrotec.common.ui.base.BaseActivity
import com.calrotec.sleepButterfly.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import app.fakefun.EnterType
import databinding.LayoutGeneratePictureWaitingBinding
import app.bgchange.FakefunStore
import util.BitmapFileWriter
import app.picture.BitmapScaler
import app.picture.ImageSaver
import app.picture.ToastHelper
import app.fenvomex.PhotoGeneratingViewModel

/**
 * 照片生成中
 */
class PhotoGeneratingActivity : BaseActivity() {
    /**
     * Starts as the intent's path and is replaced in initData by the prepared copy; an empty value
     * means preparation failed.
     */
    private var filePath: String = ""
    private var photoFilter: Int = 1
    /**
     * Overwritten in setupContent from FakefunStore, not from the intent, so the tracking,
     * dispatch and routing branches all follow the stored mode.
     */
    private var mode: Int = EnterType.PHOTO_FILTER_CODE.code
    private var isResult: Boolean = false
    private var isBackLens: Boolean = false
    /**
     * Only the value 3 triggers a gallery insert of the prepared file in initData.
     */
    private var enterType: Int = 0
    /**
     * Percentage shown on the bar: each timer tick adds 1, and updateProgress(100) pins it to 100.
     */
    private var progress: Int = 0
    private var changeLipsParams: rgbModel? = null

    /**
     * The first access inflates the layout and calls setContentView, so the first use of binding
     * in setupContent sets the screen's content.
     */
    private val binding: LayoutGeneratePictureWaitingBinding by lazy {
        LayoutGeneratePictureWaitingBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    private val viewModel: PhotoGeneratingViewModel by viewModels()

    /**
     * Assigned only in startCountDown; cancelCountDown before that would throw. Observers are
     * registered after the timer starts, so results always find it set.
     */
    private lateinit var countDownTimer: CountDownTimer

    companion object Launcher {
        /**
         * Passes no isResult extra, so onGenerated always navigates onward instead of returning a
         * result. A null isBackLens is sent as false.
         */
        fun startWithBackLens(filePath: String, enterType: Int, isBackLens: Boolean? = null) {
            val intent = Intent(Utils.getApp(), PhotoGeneratingActivity::class.java).apply {
                putExtra("filePath", filePath)
                putExtra("enterType", enterType)
                putExtra("isBackLens", isBackLens ?: false)
            }
            ActivityUtils.startActivity(intent)
        }

        /**
         * With isResult true, onGenerated returns the path through setResult instead of opening
         * the filter screen. photo_filter is read only when the stored mode is the filter mode.
         */
        fun startPhotoFilter(
            activity: Activity, filePath: String, photoFilter: Int,
            isResult: Boolean, requestCode: Int
        ) {
            val intent = Intent(activity, PhotoGeneratingActivity::class.java)
                .apply {
                    putExtra("filePath", filePath)
                    putExtra("isResult", isResult)
                    putExtra("photo_filter", photoFilter)
                }
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
        }

        /**
         * changeLipsParams is read back with getSerializableExtra and cast to rgbModel; it is used
         * only when the stored mode is the lip mode.
         */
        fun startChangeLips(
            activity: Activity, filePath: String, changeLipsParams: rgbModel,
            isResult: Boolean, requestCode: Int
        ) {
            val intent = Intent(activity, PhotoGeneratingActivity::class.java)
                .apply {
                    putExtra("filePath", filePath)
                    putExtra("isResult", isResult)
                    putExtra("change_lips", changeLipsParams)
                }
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
        }

    }

    /**
     * When isResult is set, RESULT_OK carries filePath, the prepared input, under extra_file_path;
     * the generated path is in FakefunStore.
     */
    private fun runOrSetResult(action: () -> Unit) {
        if (!isResult) {
            action()
        } else {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("extra_file_path", filePath)
            })
        }
    }


    override fun initData() {
        when (mode) {
            EnterType.PHOTO_FILTER_CODE.code -> EventTracker.trackPhotoFilter("照片滤镜生成页")

            EnterType.REPLACE_BG_CODE.code -> EventTracker.trackBackgroundChange("替换背景生成页")

            EnterType.PHOTO_UP_COLOR_CODE.code -> EventTracker.trackApplyColor("照片上色生成页")

            EnterType.CHANGE_LIPS_CODE.code -> EventTracker.trackLispStick("试唇色生成页")
        }
        // Returns an empty string on any decode or save failure, which closes the screen before a
        // request is sent.
        val outPath = rotateAndProcess(filePath)
        filePath = outPath
        if (outPath.isEmpty()) {
            finish()
        } else {
            // The insert's completion callback is empty, so the dispatch below does not wait for
            // it.
            if (enterType == 3) {
                ImageSaver.INSTANCE.insertIntoGallery(this, filePath) {

                }
            }
            dispatchToViewModel()
        }

    }

    override fun setupContent() {
        mode = FakefunStore.INSTANCE.getFakefunEnterType()
        filePath = intent.getStringExtra("filePath") ?: ""
        isResult = intent.getBooleanExtra("isResult", false)
        isBackLens = intent.getBooleanExtra("isBackLens", false)
        enterType = intent.getIntExtra("enterType", 0)
        when (mode) {
            EnterType.PHOTO_FILTER_CODE.code -> photoFilter =
                intent.getIntExtra("photo_filter", 1)

            EnterType.CHANGE_LIPS_CODE.code -> {
                // If the extra is absent, the default lip color is used, so the non-null assertion
                // in dispatchToViewModel holds for this mode.
                if (intent.getSerializableExtra("change_lips") != null)
                    changeLipsParams =
                        intent.getSerializableExtra("change_lips") as rgbModel
                if (changeLipsParams == null)
                    changeLipsParams = ChangeLipsActivity.defaultLipColor()
            }
        }

        // Loading animation: animated images need ImageDecoder on API 28+, GifDecoder below
        val ivLoading = binding.ivLoading
        val imageLoader = ImageLoader.Builder(ivLoading.context)
            .components(ComponentRegistry.Builder().apply {
                val decoderFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoderDecoder.Factory()
                } else GifDecoder.Factory()
                add(decoderFactory)
            }.build())
            .build()
        imageLoader.enqueue(
            ImageRequest.Builder(ivLoading.context)
                .data(R.drawable.cover_default)
                .target(ivLoading)
                .build()
        )

        // Started before the observers are registered, so onGenerated and the error handler can
        // always cancel it.
        startCountDown()

        observeViewModel()

    }

    /**
     * A mode outside the four branches sends no request; the timer then runs out and the screen
     * stays open.
     */
    private fun dispatchToViewModel() {
        when (mode) {
            EnterType.PHOTO_FILTER_CODE.code -> {
                viewModel.requestPhotoFilter(filePath, photoFilter)
            }

            EnterType.REPLACE_BG_CODE.code -> {
                // The background template's URL comes from the shared store, not from the intent.
                viewModel.requestChangeBg(filePath, FakefunStore.INSTANCE.getTempleModel().getHttpUrl())
            }

            EnterType.PHOTO_UP_COLOR_CODE.code -> {
                viewModel.requestBlackAndWhite(filePath)
            }

            EnterType.CHANGE_LIPS_CODE.code -> {
                viewModel.requestChangeLips(filePath, changeLipsParams!!)
            }
        }
    }

    private fun startCountDown() {
        // Runs 5000 ms with a tick every 50 ms, so about 100 ticks of +1 bring the bar near 100 if
        // no result arrives. onFinish adds 0 and only redraws the text.
        countDownTimer = object : CountDownTimer(1000 * 5, 50) {
            override fun onTick(p0: Long) {
                updateProgress(1)
            }

            override fun onFinish() {
                updateProgress(0)
            }
        }

        countDownTimer.start()
    }

    private fun cancelCountDown() {
        countDownTimer.cancel()
    }

    private fun updateProgress(i: Int) {
        // Any value below 100 is added; 100 or more sets 100. For example, 37 plus a tick gives
        // 38, and 37 with updateProgress(100) gives 100.
        progress = if (i < 100) progress + i else 100
        binding.pbProgress.progress = progress
        val str = "${resources.getString(R.string.photo_generating_progress)}$progress%"
        val spannableString = SpannableString(str)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_white)
                ds.isUnderlineText = false
            }
        }
        // The span runs from the character after the first "片" to the "%" sign. If there is no
        // "片", indexOf gives -1, so the span starts at 0.
        val httpIndex = spannableString.indexOf("片", 0, false) + 1
        val lastIndex = spannableString.indexOf("%", 0, false)
        // The span does nothing on click; it only paints that range white without an underline.
        spannableString.setSpan(clickableSpan, httpIndex, lastIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvProgress.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps touches on the span from showing a colored flash.
        binding.tvProgress.highlightColor=Color.TRANSPARENT
        binding.tvProgress.text = spannableString
    }

    private fun observeViewModel() {
        // On any error, shows the message, stops the timer and closes the screen without setting a
        // result.
        viewModel.errorMessage.observe(this) { msg ->
            ToastHelper.INSTANCE.show(msg, null)
            cancelCountDown()
            finish()
        }
        viewModel.bitmapResult.observe(this) { bitmap ->
            val newPath = BitmapFileWriter.write(bitmap, 100)
            onGenerated(newPath)
        }
        viewModel.blackAndWhiteResult.observe(this) { newPath -> onGenerated(newPath) }
        viewModel.photoFilterResult.observe(this) { newPath -> onGenerated(newPath) }
        viewModel.lipsResult.observe(this) { newPath -> onGenerated(newPath) }
    }

    private fun rotateAndProcess(path: String): String {
        var processedPath = ""
        // Images with no rotation go straight to processImage; those with a rotation are decoded,
        // rotated and saved as a new JPEG first.
        val angle = ImageUtils.getRotateDegree(path)
        if (angle > 0) {
            val rotatedBitmap = ImageUtils.rotate(
                BitmapFactory.decodeFile(path), angle, 0f, 0f
            )
            // On a save failure only the toast runs, so processedPath stays empty and initData
            // finishes.
            ImageSaver.INSTANCE.saveJpeg(rotatedBitmap,
                { processedPath = processImage(it) },
                { ToastHelper.INSTANCE.show(it, null) })
        } else {
            processedPath = processImage(path)
        }
        return processedPath
    }

    /**
     * Returns sourcePath unchanged unless the image is from the back lens or oversized. Otherwise
     * it re-encodes the decoded bitmap to a new JPEG, giving "" if decoding or saving fails.
     */
    private fun processImage(sourcePath: String): String {
        var result = sourcePath
        val isOversize = BitmapScaler.INSTANCE.isOversized(sourcePath)
        if (isBackLens || isOversize) {
            val bitmap = if (isBackLens) {
                // Back-lens images are cropped first, not mirrored as front-camera ones are, and
                // scaled only if also oversized. Other oversized images are decoded with sampling.
                val decodedBitmap = ImageSaver.INSTANCE.decodeAndCrop(this, sourcePath, false)
                // Back-lens images are scaled only when also oversized; a null from decodeAndCrop
                // passes through as null.
                if (isOversize) decodedBitmap?.let { BitmapScaler.INSTANCE.scaleBitmap(it, null, null) } else decodedBitmap
            } else {
                BitmapScaler.INSTANCE.decodeSampled(sourcePath, null, null)
            }
            if (bitmap == null) {
                ToastHelper.INSTANCE.show("图片生成出错", null)
                result = ""
            }
            // A null bitmap has already set result to "" above, so no save is attempted.
            bitmap?.let {
                ImageSaver.INSTANCE.saveJpeg(it,
                    { path -> result = path },
                    { msg ->
                        ToastHelper.INSTANCE.show(msg, null)
                        result = ""
                    })
            }
        }
        return result
    }

    private fun onGenerated(newPath: String?) {
        // Stops the timer before pinning the bar at 100, so no later tick changes the value.
        cancelCountDown()
        updateProgress(100)
        if (newPath.isNullOrEmpty()) {
            ToastHelper.INSTANCE.show("图片生成失败", null)
            finish()
            return
        }
        // Stores the generated path for the next screen, which receives only filePath, the
        // prepared input.
        FakefunStore.INSTANCE.setBitmapString(newPath)
        when (mode) {
            // Background and color modes always open ResultActivity, even when started for a
            // result.
            EnterType.REPLACE_BG_CODE.code, EnterType.PHOTO_UP_COLOR_CODE.code -> {
                ResultActivity.start()
            }

            EnterType.PHOTO_FILTER_CODE.code -> {
                runOrSetResult {
                    PhotoFilterActivity.launcher.start(
                        filePath
                    )
                }
            }

            EnterType.CHANGE_LIPS_CODE.code -> {
                runOrSetResult {
                    ChangeLipsActivity.launcher.start(
                        filePath
                    )
                }
            }
        }
        // Reached in every mode, so a result set by runOrSetResult is delivered when the screen
        // closes.
        finish()
    }

}
