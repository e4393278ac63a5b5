package com.calrotec.common.api.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Error details for display: a numeric code, a message, a show flag and an index identifying the
 * source of the error.
 */
public final class ErrorResult {
    private int code;

    private String errMsg;
    private int index;
    private boolean show;

    public ErrorResult() {
        this(0, null, false, 0, 15, null);
    }

    public ErrorResult(int i) {
        this(i, null, false, 0, 14, null);
    }

    public ErrorResult(int i, String str) {
        this(i, str, false, 0, 12, null);
    }

    /**
     * Default-argument constructor: each set bit of the mask swaps in a default (bit 1 code 0, bit
     * 2 empty message, bit 4 show false, bit 8 index 0). Mask 15 takes all defaults.
     */
    public ErrorResult(int i, String str, boolean z, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? 0 : i, (i3 & 2) != 0 ? "" : str, (i3 & 4) != 0 ? false : z, (i3 & 8) != 0 ? 0 : i2);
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

    public final void setCode(int i) {
        this.code = i;
    }

    public final void setErrMsg(String str) {
        this.errMsg = str;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setShow(boolean z) {
        this.show = z;
    }

    public ErrorResult(int i, String str, boolean z) {
        this(i, str, z, 0, 8, null);
    }

    public ErrorResult(int i, String str, boolean z, int i2) {
        this.code = i;
        this.errMsg = str;
        this.show = z;
        this.index = i2;
    }
}
