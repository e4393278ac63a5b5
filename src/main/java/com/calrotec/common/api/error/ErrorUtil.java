/*
 * Turns any Throwable into an ErrorResult. The code is copied only from ApiException and otherwise
 * stays 0, and a null or empty message is replaced by a fixed fallback text. The two overloads
 * differ only in setting the index, and show is left false by both.
 */
package com.calrotec.common.api.error;

import kotlin.jvm.internal.Intrinsics;

import api.ApiException;

public final class ErrorUtil {

    public static final ErrorUtil INSTANCE = new ErrorUtil();

    private ErrorUtil() {
    }

    /**
     * For example, an ApiException with code 500 and a null message yields code 500, the fallback
     * text and the given index. An IOException with message "timeout" yields code 0 and "timeout".
     */
    public final ErrorResult getError(int index, Throwable e) {
        String str;
        Intrinsics.checkNotNullParameter(e, "e");
        ErrorResult errorResult = new ErrorResult();
        errorResult.setIndex(index);
        if (e instanceof ApiException) {
            errorResult.setCode(((ApiException) e).getCode());
        }
        String message = e.getMessage();
        errorResult.setErrMsg(message);
        String errMsg = errorResult.getErrMsg();
        boolean messageEmpty = true;
        if (errMsg != null && errMsg.length() != 0) {
            messageEmpty = false;
        }
        if (messageEmpty) {
            str = "网络请求失败，请重试";
        } else {
            str = errorResult.getErrMsg();
        }
        errorResult.setErrMsg(str);
        return errorResult;
    }

    /**
     * Same as the indexed overload, except that the index stays at its default of 0.
     */
    public final ErrorResult getError(Throwable e) {
        String str;
        Intrinsics.checkNotNullParameter(e, "e");
        ErrorResult errorResult = new ErrorResult();
        if (e instanceof ApiException) {
            errorResult.setCode(((ApiException) e).getCode());
        }
        String message = e.getMessage();
        errorResult.setErrMsg(message);
        String errMsg = errorResult.getErrMsg();
        boolean messageEmpty = true;
        if (errMsg != null && errMsg.length() != 0) {
            messageEmpty = false;
        }
        if (messageEmpty) {
            str = "网络请求失败，请重试";
        } else {
            str = errorResult.getErrMsg();
        }
        errorResult.setErrMsg(str);
        return errorResult;
    }
}
