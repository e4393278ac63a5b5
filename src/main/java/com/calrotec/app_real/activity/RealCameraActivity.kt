/*
 * Runs a camera screen that shows a CameraX preview and lets the user take a photo or pick one
 * from the gallery. It then opens a result screen chosen by the integer enterType passed in the
 * Intent. Permission checks come first: initCameraProvider and bindCameraUseCases run only after
 * camera and storage access is granted. A captured photo goes through takePhoto,
 * handleCapturedPhoto and processImagePath, which rotate, crop or downscale it before
 * navigateToResultPage. The fields frontCamera and imageCapture are shared across these steps.
 * When enterType is 1 and the user leaves, two preference flags are written.
 */
package com.calrotec.app_real.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.analytics.EventTracker
import app.picture.BitmapScaler
import app.picture.ImageSaver
import app.picture.PictureSelectorHelper
import app.picture.PreferenceStore
import app.picture.ToastHelper
import com.calrotec.app_real.databinding.ActivityRealCameraBinding
import com.calrotec.common.AspectRatioHelper
import com.calrotec.common.PhotoPathHelper
import com.calrotec.common.R
import com.calrotec.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.bugly.crashreport.CrashReport
import com.permissionx.guolindev.PermissionX
import ui.permission.ConfirmDialog
import ui.permission.PermissionDialog
import java.io.File

open class RealCameraActivity : BaseActivity() {
    /**
     * The first read of binding inflates the layout and sets it as the content view through
     * ViewBindingFactory, so binding must not be touched before the activity can accept a content
     * view.
     */
    private val bindingDelegate = lazy(ViewBindingFactory(this))

    private val binding: ActivityRealCameraBinding
        get() = bindingDelegate.value as ActivityRealCameraBinding
    
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * This stays null until the first bind, and takePhoto does nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Defaults to true, so the first bind opens the front lens; it also selects the crop branch in
     * processImagePath.
     */
    protected var frontCamera = true  // 是否使用前置摄像头
    
    // 从Intent中获取的入口类型和模板地址
    private var enterType = 1
    /**
     * start stores "" instead of null, so this is null only when the activity is launched without
     * the extra.
     */
    private var templateUrl: String? = ""

    override fun initData() {
    }

    override fun setupContent() {
        enterType = intent.getIntExtra("enterType", 1)
        templateUrl = intent.getStringExtra("templateUrl")

        binding.titleBar.setBackModel(1)
        binding.titleBar.setStatusBarHeight(true)
        // Leaving through the title bar with enterType 1 marks a first-time user as no longer new
        // and sets the interstitial-suppression flag. The handler returns true.
        binding.titleBar.setBackListener(this) {
            if (enterType == 1) {
                val isNotNewPeople = PreferenceStore.getInstance().getBoolean("is_not_new_people")
                if (!isNotNewPeople) {
                    PreferenceStore.getInstance().putBoolean("is_not_new_people", true)
                    PreferenceStore.getInstance().putBoolean("not_show_interstitial_flag", true)
                }
            }
            finish()
            true
        }

        checkCameraPermission()
        bindClickListeners()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This applies the same new-user flag update as the title bar back button.
        if (enterType == 1) {
            val isNotNewPeople = PreferenceStore.getInstance().getBoolean("is_not_new_people")
            if (!isNotNewPeople) {
                PreferenceStore.getInstance().putBoolean("is_not_new_people", true)
                PreferenceStore.getInstance().putBoolean("not_show_interstitial_flag", true)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each entry type reports its own page event on every resume; enterType 1 reports a
        // different page for new and returning users.
        when (enterType) {
            1 -> {
                val isNotNewPeople = PreferenceStore.getInstance().getBoolean("is_not_new_people")
                if (!isNotNewPeople) {
                    EventTracker.trackPageShow("新人订阅页")
                } else {
                    EventTracker.trackTimeCamera("时光相机拍摄页")
                }
            }

            2 -> {
                EventTracker.trackAiChangeFace("AI换脸拍摄页")
            }

            3 -> {
                // Sends the part after the first "/": "a/b/c.png" gives "b/c.png". A URL with no
                // slash has indexOf -1, which gives start 0 and the whole string.
                val result =
                    if (templateUrl != null) templateUrl!!.substring(templateUrl!!.indexOf("/") + 1) else null
                EventTracker.trackBackgroundChange("替换背景拍摄页", result)
            }

            4 -> {
                EventTracker.trackCartoonFace("漫画脸照片拍摄页")
            }

            5 -> {
                EventTracker.trackDesignHair("替换发型拍摄页")
            }
        }
    }

    private fun initCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraUseCases() {
        // A lens switch before the provider is ready binds nothing; the provider binds the lens
        // chosen by then when it arrives.
        if (!::cameraProvider.isInitialized) return
        // Clearing earlier bindings first lets a lens switch replace the old camera instead of
        // adding a second set of use cases.
        cameraProvider.unbindAll()
        val aspectRatio = AspectRatioHelper.getAspectRatio(this)
        // The display is null while the view is detached, so rotation then falls back to 0.
        val rotation = binding.previewView.display?.rotation ?: 0
        val preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()
        // Preview and capture share the aspect ratio and rotation, so the saved frame matches what
        // the preview showed.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(
                if (frontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            )
            .build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
    }

    /**
     * Subclasses may override this. enterType 3 also forwards templateUrl, and any value outside
     * 1–5 opens nothing.
     */
    protected open fun navigateToResultPage(imagePath: String) {
        when (enterType) {
            1 -> RealTimeAgeActivityBasePhotoFilterActivity.start(imagePath, enterType)
            2 -> RealAiFaceActivity.start(imagePath, enterType)
            3 -> RealPhotoGeneratingActivity.start(imagePath, enterType, templateUrl)
            4 -> RealPhotoGeneratingActivity.start(imagePath, enterType)
            5 -> RealDesignHairActivity.start(imagePath, enterType)
        }
    }

    private fun takePhoto() {
        val photoFile = PhotoPathHelper.createPhotoPath()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(File(photoFile)).build()
        // The main executor makes the callbacks, and so handleCapturedPhoto, run on the UI thread.
        imageCapture?.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    ToastHelper.INSTANCE.show(exception.message ?: "拍照失败", null)
                    // Failures are toasted, with a fallback text when the message is null, and
                    // also reported to Bugly.
                    CrashReport.postCatchedException(exception)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    handleCapturedPhoto(photoFile)
                }
            })
    }

    /**
     * finalFile is set inside saveJpeg's success callback and read right after, so the rotated
     * path is only used if that callback has run before saveJpeg returns.
     */
    private fun handleCapturedPhoto(photoFile: String) {
        var finalFile = ""
        val rotationDegrees = ImageUtils.getRotateDegree(photoFile)
        // For example, an EXIF rotation of 90 decodes the file, turns the bitmap 90 degrees and
        // saves a new JPEG, and only that copy is processed further.
        if (rotationDegrees > 0) {
            val bitmap = BitmapFactory.decodeFile(photoFile)
            val rotated = ImageUtils.rotate(bitmap, rotationDegrees, 0f, 0f)
            ImageSaver.INSTANCE.saveJpeg(rotated, { newPath ->
                finalFile = processImagePath(newPath)
            }, ShowErrorCallback.instance)
        } else {
            finalFile = processImagePath(photoFile)
        }
        // An empty path means the photo could not be processed, and the toast has said so.
        if (finalFile.isNotEmpty()) {
            navigateToResultPage(finalFile)
        }
    }

    /**
     * Returns the input path unchanged for a back-camera photo that is not oversized. A
     * front-camera photo is cropped and also scaled if oversized. An oversized back-camera photo
     * is decoded with sampling.
     */
    private fun processImagePath(imagePath: String): String {
        val shouldScale = BitmapScaler.INSTANCE.isOversized(imagePath)
        var currentFile = imagePath
        if (frontCamera || shouldScale) {
            val bitmap = if (frontCamera) {
                var tmpBitmap = ImageSaver.INSTANCE.decodeAndCrop(this, imagePath, true)
                if (shouldScale && tmpBitmap != null) {
                    tmpBitmap = BitmapScaler.INSTANCE.scaleBitmap(tmpBitmap, null, null)
                }
                tmpBitmap
            } else {
                BitmapScaler.INSTANCE.decodeSampled(imagePath, null, null)
            }
            if (bitmap == null) {
                ToastHelper.INSTANCE.show("图片生成出错", null)
                // An empty string marks a failure; the caller then opens no result screen.
                currentFile = ""
            }
            // The bitmap is written to a new JPEG, and the returned path comes from whichever
            // callback runs; an error toasts and returns "".
            if (bitmap != null) {
                ImageSaver.INSTANCE.saveJpeg(bitmap, { newPath ->
                    currentFile = newPath
                }, { err ->
                    ToastHelper.INSTANCE.show(err, null)
                    currentFile = ""
                })
            }
        }
        return currentFile
    }

    private fun pickPhotoFromGallery() {
        PictureSelectorHelper.INSTANCE.openGallery(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first selected item is used; its compressed copy is preferred when the
                // picker produced one.
                result?.get(0)?.let { media ->
                    val selectedPath = if (media.isCompressed) media.compressPath else media.realPath
                    navigateToResultPage(selectedPath)
                }
            }

            override fun onCancel() {}
        })
    }

    private fun bindClickListeners() {
        // Each button ignores taps for 1000 ms after a click, which keeps repeated taps from
        // starting a second capture, lens switch or gallery.
        binding.ivCameraBtn.setOnClickListener {
            it.isClickable = false
            takePhoto()
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.ivReversalBtn.setOnClickListener {
            it.isClickable = false
            // The lens flag flips before the rebind, so bindCameraUseCases picks the new lens.
            frontCamera = !frontCamera
            bindCameraUseCases()
            it.postDelayed({ it.isClickable = true }, 1000)
        }
        binding.ivPhoto.setOnClickListener {
            it.isClickable = false
            pickPhotoFromGallery()
            it.postDelayed({ it.isClickable = true }, 1000)
        }
    }

    // 启动相机需要权限监测
    private fun checkCameraPermission() {
        // The camera starts at once only when all three permissions are already held; otherwise an
        // explanation dialog runs first.
        if (PermissionX.isGranted(this, Manifest.permission.CAMERA) &&
            PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            initCameraProvider()
        } else {
            val tipMessage = getString(R.string.permission_store_camera)
            val permissionCallback = object : ConfirmDialog.ConfirmListener {
                override fun onAgree() {
                    requestPermissions()
                }

                // Declining the dialog applies the same new-user flag update as going back, then
                // closes the screen.
                override fun cancel() {
                    if (enterType == 1) {
                        val isNotNewPeople = PreferenceStore.getInstance().getBoolean("is_not_new_people")
                        if (!isNotNewPeople) {
                            PreferenceStore.getInstance().putBoolean("is_not_new_people", true)
                            PreferenceStore.getInstance().putBoolean("not_show_interstitial_flag", true)
                        }
                    }
                    finish()
                }
            }
            ConfirmDialog(tipMessage, permissionCallback).show(supportFragmentManager, "PermissionDialog")
        }
    }

    // 申请相机及存储权限
    private fun requestPermissions() {
        val permissions = mutableListOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        PermissionX.init(this)
            .permissions(permissions)
            .onForwardToSettings { permissionScope, deniedList ->
                val permissionContent = getString(R.string.permission_store_camera_self)
                permissionScope.showForwardToSettingsDialog(PermissionDialog(permissionContent, deniedList))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    initCameraProvider()
                } else {
                    finish()
                }
            }
    }

    companion object {
        fun start(enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealCameraActivity::class.java)
            intent.putExtra("enterType", enterType)
            // A null template is stored as "", so onResume and navigateToResultPage get an empty
            // string rather than null.
            intent.putExtra("templateUrl", templateUrl ?: "")
            ActivityUtils.startActivity(intent)
        }
    }
}
