/*
 * Binds a user's WeChat account. The request object is serialized to JSON, wrapped as a request
 * body and sent through ApiService.bindUserWechat inside the base class's launch helper. The
 * response is delivered to bindResult, which observers watch for the outcome.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import com.calrotec.common.api.base.BaseResponse
import com.blankj.utilcode.util.GsonUtils
import com.jxzy.task.api.models.BindUserWechatReq
import app.api.ApiService
import base.BaseViewModel
import app.network.RetrofitClient
import app.picture.RequestBodyUtil

class BindUserWechatViewModel : BaseViewModel() {

    val bindResult = MutableLiveData<BaseResponse<Boolean>>()

    /**
     * 绑定微信
     * @param cancelRightReq BindUserWechatReq
     */
    fun bindUserWechat(cancelRightReq: BindUserWechatReq) {
        launch(
            {
                RequestBodyUtil.createRequestBody(GsonUtils.toJson(cancelRightReq))
                    .let {
                        RetrofitClient.create(ApiService::class.java).bindUserWechat(
                            it
                        )
                    }
            }, bindResult, false
        )
    }

}
