package app.api

import com.calrotec.common.api.base.BaseResponse
import com.calrotec.common.model.BoughtOrderModel
import com.calrotec.common.model.ConfigModel
import com.calrotec.common.model.PayOrderInfo
import com.calrotec.common.model.UserInfoModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's backend. Every request is a JSON body.
 */
interface ApiService {
    /** Creates the user for a device, or finds the one it already has. */
    @POST("user/createUserOrQuery")
    suspend fun createUserOrQuery(@Body body: RequestBody): BaseResponse<UserInfoModel>

    /**
     * Like the other calls here, this is a suspend call: Retrofit throws HttpException on a
     * non-2xx answer instead of returning.
     */
    @POST("config/getConfigInfo")
    suspend fun getConfigInfo(@Body body: RequestBody): BaseResponse<ConfigModel>

    /** An empty code unbinds WeChat. */
    @POST("user/bindUserWechat")
    suspend fun bindUserWechat(@Body body: RequestBody): BaseResponse<Boolean>

    /** data is "1" once the user has paid for membership, else "0". */
    @POST("user/queryUserSign")
    suspend fun queryUserSign(@Body body: RequestBody): BaseResponse<String>

    /**
     * A failed payment is reported separately, through reportPayError.
     */
    @POST("order/createOrder")
    suspend fun createOrder(@Body body: RequestBody): BaseResponse<PayOrderInfo>

    @POST("order/reportPayError")
    suspend fun reportPayError(@Body body: RequestBody): BaseResponse<Boolean>

    /**
     * The user's orders come back as a list inside BaseResponse.
     */
    @POST("order/boughtOrders")
    suspend fun boughtOrders(@Body body: RequestBody): BaseResponse<List<BoughtOrderModel>>
}
