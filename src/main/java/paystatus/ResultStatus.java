/*
 * Maps a pay result's numeric code to one of six statuses, each carrying a message to show.
 */
package paystatus;

/**
 * A pay result's status, by its code.
 */
public enum ResultStatus {
    SUCCEEDED(9000, "处理成功"),
    PAY_WAITING(8000, "支付结果确认中"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    DOUBLE_REQUEST(5000, "重复请求"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常");

    private final int code;
    private final String memo;

    ResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }

    /** An unknown code is a failure. */
    public static ResultStatus fromCode(int code) {
        // Linear search of the six constants: 6001 gives CANCELED, while 1234 matches none and
        // falls through to FAILED.
        for (ResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }
}
