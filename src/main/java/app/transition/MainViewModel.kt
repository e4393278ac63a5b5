/*
 * Wraps the user and configuration API calls. Each public method serializes its request to JSON
 * and sends it through ApiService inside the base class's launch helper. The response is routed to
 * that method's own LiveData, so each caller observes a separate result stream.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import com.calrotec.common.api.base.BaseResponse
import com.calrotec.common.model.ConfigModel
import com.calrotec.common.model.ConfigModelReq
import com.calrotec.common.model.CreateUserReq
import com.calrotec.common.model.UserInfoModel
import com.blankj.utilcode.util.GsonUtils
import app.api.ApiService
import base.BaseViewModel
import app.network.RetrofitClient
import app.picture.RequestBodyUtil

class MainViewModel : BaseViewModel() {

    val userInfoResult = MutableLiveData<BaseResponse<UserInfoModel>>()
    /**
     * This result alone declares a nullable payload.
     */
    val configResult = MutableLiveData<BaseResponse<ConfigModel?>>()
    val strategyConfig = MutableLiveData<BaseResponse<ConfigModel>>()
    val payConfig = MutableLiveData<BaseResponse<ConfigModel>>()

    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launch(
            {
                RequestBodyUtil.createRequestBody(GsonUtils.toJson(createUserReq))
                    .let { RetrofitClient.create(ApiService::class.java).createUserOrQuery(it) }
            }, userInfoResult, false
        )
    }

    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launch(
            {
                RequestBodyUtil.createRequestBody(GsonUtils.toJson(configModelReq))
                    .let { RetrofitClient.create(ApiService::class.java).getConfigInfo(it) }
            }, configResult, false
        )
    }

    /**
     * This method and requestPayUrl call the same getConfigInfo endpoint as getConfigInfo above.
     * Only the LiveData that receives each response tells them apart, so observers must watch the
     * matching one.
     */
    fun requestGroupProbability(configModelReq: ConfigModelReq) = launch({ config(configModelReq) }, strategyConfig, false)

    fun requestPayUrl(configModelReq: ConfigModelReq) = launch({ config(configModelReq) }, payConfig, false)

    /**
     * Builds the JSON request body and awaits the config call. It is a suspend function so it can
     * run inside the launch block.
     */
    private suspend fun config(configModelReq: ConfigModelReq) =
        RetrofitClient.create(ApiService::class.java).getConfigInfo(RequestBodyUtil.createRequestBody(GsonUtils.toJson(configModelReq)))


}
