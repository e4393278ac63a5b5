/*
 * Runs the membership purchase against the backend. createOrder records the chosen channel and
 * posts the new order to payOrder. queryUserSign posts the sign answer to userSign, and
 * reportPayError sends a failure message whose answer nobody observes. Each body is turned to
 * JSON; the order and error bodies carry the saved user's id.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.network.RetrofitClient
import app.picture.PreferenceStore
import app.picture.RequestBodyUtil
import base.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.calrotec.common.api.base.BaseResponse
import com.calrotec.common.model.PayOrderInfo
import com.calrotec.common.model.QueryUserSignReq
import com.calrotec.common.model.UserInfoModel

/**
 * The membership purchase: an order from the backend, and the user's sign state after paying.
 */
class PayViewModel : BaseViewModel() {
    private val payOrder = MutableLiveData<PayOrderInfo>()
    private val userSign = MutableLiveData<BaseResponse<String>>()
    private var channel = ""

    fun payOrderResult(): LiveData<PayOrderInfo> = payOrder

    /** The channel of the last order: "alipay" or "weixin". */
    fun payChannel(): String = channel

    fun userSignResult(): LiveData<BaseResponse<String>> = userSign

    fun createOrder(goodsId: Int, payChannel: String) {
        // Set before the request, so payChannel names this choice even if the order fails.
        channel = payChannel
        val body = mapOf("appCode" to "052", "userId" to userId(), "goodsId" to goodsId, "payChannel" to payChannel)
        launch({ api().createOrder(json(body)).data }, payOrder, true)
    }

    fun queryUserSign(req: QueryUserSignReq) {
        launch({ api().queryUserSign(json(req)) }, userSign, false)
    }

    fun reportPayError(message: String) {
        val body = mapOf("appCode" to "052", "userId" to userId(), "message" to message)
        // A throwaway LiveData, so the report's answer is dropped.
        launch({ api().reportPayError(json(body)) }, MutableLiveData(), false, false)
    }

    /**
     * An empty id when no user info is saved; the request is sent anyway.
     */
    private fun userId() = PreferenceStore.getInstance().getObject("user_info", UserInfoModel::class.java)?.userId ?: ""

    private fun api() = RetrofitClient.create(ApiService::class.java)

    private fun json(body: Any) = RequestBodyUtil.createRequestBody(GsonUtils.toJson(body))
}
