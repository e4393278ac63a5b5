/*
 * Mutable error record holding a numeric code, a message, a display flag and an index. The
 * defaulting constructor fills omitted fields from a bitmask.
 */
package com.calrotec.common.api.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorResult {
    private int code;

    private String errMsg;
    private int index;
    private boolean show;

    public ErrorResult() {
        this(0, null, false, 0, 15, null);
    }

    public ErrorResult(int code) {
        this(code, null, false, 0, 14, null);
    }

    public ErrorResult(int code, String errMsg) {
        this(code, errMsg, false, 0, 12, null);
    }

    /**
     * Each mask bit replaces one argument with its default: 1 sets code to 0, 2 sets errMsg to "",
     * 4 sets show to false and 8 sets index to 0. For example, the no-argument constructor passes
     * 15 and so resets all four, which means errMsg starts as an empty string rather than null.
     * ErrorResult(code, errMsg) passes 12 and keeps both code and message.
     */
    public ErrorResult(int code, String errMsg, boolean show, int index, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : errMsg, (mask & 4) != 0 ? false : show, (mask & 8) != 0 ? 0 : index);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getShow() {
        return this.show;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    public ErrorResult(int code, String errMsg, boolean show) {
        this(code, errMsg, show, 0, 8, null);
    }

    public ErrorResult(int code, String errMsg, boolean show, int index) {
        this.code = code;
        this.errMsg = errMsg;
        this.show = show;
        this.index = index;
    }
}
