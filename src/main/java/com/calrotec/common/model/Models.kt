package com.calrotec.common.model

import java.io.Serializable

/** A config value; some values are JSON themselves, such as pay_url's PayConfigModel. */
data class ConfigModel(val profileValue: String)

/**
 * Asks for one config value by key for one app. The answer comes back as a ConfigModel.
 */
data class ConfigModelReq(val appCode: String, val profileKey: String)

/**
 * Every field is non-null, so an unknown value has to be sent as an empty string, not null.
 */
data class CreateUserReq(
    val appCode: String,
    val oaId: String,
    val channel: String,
    val phoneModel: String,
    val systemVersion: String,
    val appVersion: String,
    val source: String,
    val deviceNo: String,
    val androidId: String,
    val strategy: String
)

data class PayConfigModel(val url_a: String, val url_b: String)

/** The attribution SDK's answer; info.result is "organic" for users that came on their own. */
data class ReYunBean(val info: Info) {
    data class Info(val result: String)
}

/** isMember is "1" for a member; invalidTime is when membership ends, "yyyy-MM-dd HH:mm:ss". */
data class UserInfoModel(
    val userId: String,
    val name: String,
    val isMember: String,
    val invalidTime: String?
)

data class QueryUserSignReq(val appCode: String, val userId: String)

/** payStr is Alipay's order string, payParam WeChat's JSON pay parameters. */
data class PayOrderInfo(val payStr: String, val payParam: String)

/**
 * sub_msg may be absent, so readers must allow null.
 */
data class AlipayResultInfo(val sub_msg: String?)

/** WeChat's errCode for a pay: 0 paid, -1 error, -2 cancelled. */
data class PayResultEvent(val errCode: Int)

/** realTotalFee is in cents; refundStatus is "W" while a refund is dealt with, "S" once it is done. */
data class BoughtOrderModel(
    val payOrderId: String,
    val payChannel: String,
    val realTotalFee: Int?,
    val payedTime: String?,
    val refundStatus: String?
)

/** A colour; (-1, -1, -1) stands for none. */
data class rgbModel(val r: Long, val g: Long, val b: Long) : Serializable
