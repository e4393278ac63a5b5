/*
 * Loads the saved user's paid orders from the backend into boughtOrders; failures are exposed
 * through errors.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.network.RetrofitClient
import app.picture.PreferenceStore
import app.picture.RequestBodyUtil
import base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.calrotec.common.api.base.BaseResponse
import com.calrotec.common.model.BoughtOrderModel
import com.calrotec.common.model.UserInfoModel

/**
 * The orders the user has paid for.
 */
class RealBoughtOrderViewModel : BaseViewModel() {
    val boughtOrders = MutableLiveData<BaseResponse<List<BoughtOrderModel>>>()
    /**
     * Exposes error under a public name, read anew on each access.
     */
    val errors get() = error

    fun loadBoughtOrders() {
        // Falls back to an empty id when no user info is saved; the request still goes out.
        val userId = PreferenceStore.getInstance().getObject("user_info", UserInfoModel::class.java)?.userId ?: ""
        val body = RequestBodyUtil.createRequestBody(GsonUtils.toJson(mapOf("appCode" to "052", "userId" to userId)))
        launch({ RetrofitClient.create(ApiService::class.java).boughtOrders(body) }, boughtOrders)
    }
}
