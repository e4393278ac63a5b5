package com.calrotec.common.api.base

/**
 * The backend's answer: succ tells whether the request was served, data is its payload.
 */
data class BaseResponse<out T>(val succ: Boolean, val data: T)
