package app.transition

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import base.BaseViewModel
import com.calrotec.app_real.model.BaiDuFaceModel
import com.calrotec.app_real.model.RealBaiDuBaseResponse
import com.calrotec.app_real.model.RealPhotoFilterModel
import com.calrotec.app_real.model.TencentMergeModel
import constants.GenderCode

/**
 * The view model of an effect screen with a filter list: a filter picked on a photo goes to the
 * effect service, and its picture comes back on tencentResult (face age) or on womanResult or
 * manResult (face merge, by the gender picked on the screen).
 */
abstract class BaseFaceViewModel : BaseViewModel() {
    val errorMessage = MutableLiveData<String>()
    val tencentResult = MutableLiveData<TencentMergeModel>()
    val successResult = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()
    val womanResult = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()
    val manResult = MutableLiveData<RealBaiDuBaseResponse<BaiDuFaceModel>>()
    /**
     * Read when a result arrives, not when the request starts.
     */
    var gender = GenderCode.WOMAN_CODE.code

    /**
     * Any gender other than MAN_CODE goes to womanResult.
     */
    private val byGender = Observer<RealBaiDuBaseResponse<BaiDuFaceModel>> {
        (if (gender == GenderCode.MAN_CODE.code) manResult else womanResult).value = it
    }

    init {
        // observeForever has no lifecycle, so onCleared has to remove this observer, or it would
        // outlive the model.
        successResult.observeForever(byGender)
    }

    abstract fun onPhotoSelected(filePath: String, info: RealPhotoFilterModel)

    fun requestFilter(filePath: String, info: RealPhotoFilterModel) = onPhotoSelected(filePath, info)

    override fun onCleared() {
        successResult.removeObserver(byGender)
    }
}
