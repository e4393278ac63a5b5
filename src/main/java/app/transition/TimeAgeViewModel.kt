/*
 * Sends the photo and the chosen filter's age to the face-age service, then posts the picture on
 * tencentResult, or "生成失败" on errorMessage. The work runs on the IO dispatcher because
 * ImageService.post blocks. Results are posted rather than set because they arrive on a background
 * thread.
 */
package app.transition

import androidx.lifecycle.viewModelScope
import app.image.ImageService
import app.image2.ImageAnalysisConfig
import app.image2.ImageResult
import com.calrotec.app_real.model.RealPhotoFilterModel
import com.calrotec.app_real.model.TencentMergeModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.tencentcloudapi.common.AbstractModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The time camera: the face-age service shows the face at the filter's age.
 */
class TimeAgeViewModel : BaseFaceViewModel() {
    override fun onPhotoSelected(filePath: String, info: RealPhotoFilterModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = ImageAnalysisConfig().apply {
                    setImage(ImageService.encode(filePath))
                    // A filter without ageInfo throws here, and the catch turns that into the same
                    // failure message.
                    setAgeInfos(arrayOf(info.ageInfo!!))
                    rspImgType = "base64"
                }
                // Only fields marked with Gson's Expose annotation go into the body; the answer's
                // payload sits under "Response".
                val answer = JsonParser.parseString(ImageService.post("ft/ChangeAgePic", GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request))).asJsonObject
                val result = AbstractModel.fromJsonString(answer.get("Response").toString(), ImageResult::class.java)
                if (result.resultImage.isNullOrEmpty()) errorMessage.postValue("生成失败")
                else tencentResult.postValue(TencentMergeModel(result.resultImage))
            } catch (e: Exception) {
                errorMessage.postValue("生成失败")
            }
        }
    }
}
