/*
 * Runs image edits off the main thread and publishes their outcomes as LiveData for the UI to
 * observe. Each request launches in viewModelScope, switches to Dispatchers.IO, and gives
 * ImageService two callbacks: a success callback that posts to that request's own result field and
 * a failure callback that posts to errorMessage. Every request shares errorMessage, so that field
 * alone does not show which request failed. The background change also parses the segmentation
 * response and composes a bitmap before publishing it.
 */
package app.fenvomex

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.bgchange.ForegroundComposer
import com.calrotec.app_real.model.BaiduChangeBgModel
import com.calrotec.common.model.rgbModel
import com.blankj.utilcode.util.GsonUtils
import app.image.ImageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken

class PhotoGeneratingViewModel : BaseViewModel() {

    /**
     * Receives failure text from every request, including the fixed "生成失败" message from the
     * background change.
     */
    val errorMessage = MutableLiveData<String>()

    val blackAndWhiteResult = MutableLiveData<String>() //黑白上色

    val bitmapResult = MutableLiveData<Bitmap>()

    val photoFilterResult = MutableLiveData<String>()

    val lipsResult = MutableLiveData<String>()

    fun requestPhotoFilter(filePath: String, colorBase: Int) {
        // postValue is used because the callbacks may run off the main thread, where setValue is
        // not allowed.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ImageService.cutoutImage(filePath, colorBase, 80, {
                    photoFilterResult.postValue(it)
                }, {
                    errorMessage.postValue(it)
                })
            }
        }
    }

    fun requestBlackAndWhite(filePath: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ImageService.colorize(filePath, {
                    blackAndWhiteResult.postValue(it)
                }, {
                    errorMessage.postValue(it)
                })
            }
        }
    }

    fun requestChangeLips(filePath: String, info: rgbModel) {
        viewModelScope.launch {
            showLoading()
            withContext(Dispatchers.IO) {
                ImageService.matteImage(filePath, info.r, info.g, info.b, {
                    lipsResult.postValue(it)
                }, {
                    errorMessage.postValue(it)
                })
            }
        }
    }

    /**
     * 切分人像，再叠加模板，生成图片。
     */
    fun requestChangeBg(filePath: String, templateUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                ImageService.segmentBody(filePath, {
                    left ->
                    val result: BaiduChangeBgModel? = GsonUtils.fromJson(left, object : TypeToken<BaiduChangeBgModel>() {}.type)



                    // A null parse result, a missing foreground or an empty foreground string all
                    // skip composing and fall through to the failure message.
                    if (result?.foreground != null && result.foreground!!.length > 0) {

                        val bitmap =
                            ForegroundComposer.loadAndCompose(templateUrl, result)

                        if (bitmap != null)
                        {
                            bitmapResult.postValue(bitmap)
                            // Leaves only the success lambda, so the failure post below is skipped
                            // once a bitmap is published; a null bitmap falls through to it.
                            return@segmentBody
                        }
                    }

                    errorMessage.postValue("生成失败")

                }, {
                    errorMessage.postValue(it)
                })
            }
        }
    }
}
