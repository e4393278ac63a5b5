package com.calrotec.app_real.model

import app.image2.AgeFaceInfo

/**
 * One filter of an effect screen: its picture and name, whether it is picked, and what the effect
 * service needs for it (an age for the time camera, a template picture for face and hairstyle).
 */
data class RealPhotoFilterModel @JvmOverloads constructor(
    val index: Int,
    val code: Int,
    val img: Int,
    val text: String,
    var show: Boolean,
    val rgbModel: com.calrotec.common.model.rgbModel? = null,
    val ageInfo: AgeFaceInfo? = null,
    val httpImgUrl: String? = null
)

/** The face services' answer: error_code 0 is success. */
data class RealBaiDuBaseResponse<T>(val error_code: Int, val error_msg: String?, val result: T)

data class BaiDuFaceModel(val merge_image: String?)

/** The face-age service's answer. */
data class TencentMergeModel(val mergeImage: String?)

/** Body segmentation: the person cut out (a PNG, base64) and each person's box. */
data class BaiduChangeBgModel(val foreground: String?, val person_info: List<PersonInfo>?) {
    /**
     * left and top place the box's corner, and width and height give its size.
     */
    data class PersonInfo(val left: Int, val top: Int, val width: Int, val height: Int)
}

data class BaiduCartoonFaceModel(val image: String?, val error_msg: String?)

data class BaiDuCommonModel(val image: String?, val error_msg: String?)

/** A painting task: status 1 once done, then image holds the picture (base64). */
data class QueryVilgAiModel(val taskId: Int, val status: Int, val image: String?)

/**
 * Only selectedFlag can change after creation, so one list of styles can move the pick in place.
 */
data class AiPaintingStyleModel(val resId: Int, val label: String, var selectedFlag: Boolean)
