package app.transition

import com.calrotec.app_real.model.BaiDuFaceModel
import com.calrotec.app_real.model.RealBaiDuBaseResponse
import K4v0w3.O1k9TzXY

/**
 * Captures the full generic type of the face response, so Gson can rebuild BaiDuFaceModel inside
 * RealBaiDuBaseResponse.
 */
class DesignHairFaceResponseType :
    O1k9TzXY<RealBaiDuBaseResponse<BaiDuFaceModel>>()
