/*
 * Runs the hair design request for a chosen photo. On the IO dispatcher, requestFace receives the
 * local path and remote URL, and the JSON it returns is parsed with the captured generic type. The
 * result goes to successResult when error_code is 0, or to errorMessage otherwise.
 */
package app.transition

import androidx.lifecycle.viewModelScope
import app.face.BaiDuFaceApi
import app.picture.Logger
import com.calrotec.app_real.model.BaiDuFaceModel
import com.calrotec.app_real.model.RealBaiDuBaseResponse
import com.calrotec.app_real.model.RealPhotoFilterModel
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesignHairViewModel : BaseFaceViewModel() {
    override fun onPhotoSelected(filePath: String, info: RealPhotoFilterModel) {
        // httpImgUrl must be set, because a null value throws before launching.
        generateAiFace(filePath, info.httpImgUrl!!)
    }

    /**
     * AI面部效果
     */
    fun generateAiFace(filePath: String, imageUrl: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // When the call returns null, nothing is posted or logged.
                    BaiDuFaceApi.requestFace(filePath, imageUrl)?.let { jsonResult ->
                        val response = GsonUtils.fromJson<RealBaiDuBaseResponse<BaiDuFaceModel>>(
                            jsonResult,
                            DesignHairFaceResponseType().type
                        )

                        if (response.error_code == 0) {
                            successResult.postValue(response)
                        } else {
                            errorMessage.postValue(response.error_msg)
                        }

                        Logger.INSTANCE.error(response.toString())
                    }
                } catch (e: Exception) {
                    // Any exception from the request or from parsing yields the same generic
                    // message.
                    errorMessage.postValue("生成失败")
                }
            }
        }
    }
}
