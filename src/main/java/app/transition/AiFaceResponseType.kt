/*
 * Captures the full generic response type so Gson can deserialize nested face results.
 */
package app.transition

import com.calrotec.app_real.model.BaiDuFaceModel
import com.calrotec.app_real.model.RealBaiDuBaseResponse
import com.google.gson.reflect.TypeToken

class AiFaceResponseType :
    TypeToken<RealBaiDuBaseResponse<BaiDuFaceModel>>()
