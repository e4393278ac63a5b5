package app.fakefun;

/**
 * The organic home's four features, each with the code stored for the screens that follow.
 */
public enum EnterType {
    /**
     * Codes run from 11 to 14, and the screens that follow store them, so each must stay distinct.
     */
    PHOTO_UP_COLOR_CODE(11),
    REPLACE_BG_CODE(12),
    CHANGE_LIPS_CODE(13),
    PHOTO_FILTER_CODE(14);

    private final int code;

    EnterType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
