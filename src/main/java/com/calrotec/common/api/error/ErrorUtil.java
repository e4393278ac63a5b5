package com.calrotec.common.api.error;

import kotlin.jvm.internal.Intrinsics;

import api.ApiException;

/**
 * Turns a Throwable into an ErrorResult; only ApiException supplies a code, others keep 0.
 */
public final class ErrorUtil {

    public static final ErrorUtil INSTANCE = new ErrorUtil();

    private ErrorUtil() {
    }

    /**
     * Same as getError(Throwable) but also records the given index on the result.
     */
    public final ErrorResult getError(int i, Throwable th) {
        String str;
        Intrinsics.checkNotNullParameter(th, "e");
        ErrorResult errorResult = new ErrorResult(0, null, false, 0, 15, null);
        errorResult.setIndex(i);
        if (th instanceof ApiException) {
            errorResult.setCode(((ApiException) th).getCode());
        }
        String message = th.getMessage();
        errorResult.setErrMsg(message);
        String errMsg = errorResult.getErrMsg();
        boolean z = true;
        // A null or empty message is replaced by the generic network-failure text, so the result
        // never carries an empty message.
        if (errMsg != null && errMsg.length() != 0) {
            z = false;
        }
        if (z) {
            str = "网络请求失败，请重试";
        } else {
            str = errorResult.getErrMsg();
        }
        errorResult.setErrMsg(str);
        return errorResult;
    }

    public final ErrorResult getError(Throwable th) {
        String str;
        Intrinsics.checkNotNullParameter(th, "e");
        ErrorResult errorResult = new ErrorResult(0, null, false, 0, 15, null);
        if (th instanceof ApiException) {
            errorResult.setCode(((ApiException) th).getCode());
        }
        String message = th.getMessage();
        errorResult.setErrMsg(message);
        String errMsg = errorResult.getErrMsg();
        boolean z = true;
        if (errMsg != null && errMsg.length() != 0) {
            z = false;
        }
        if (z) {
            str = "网络请求失败，请重试";
        } else {
            str = errorResult.getErrMsg();
        }
        errorResult.setErrMsg(str);
        return errorResult;
    }
}
