/*
 * Pairs each gender with a fixed int code: woman 0, man 1.
 */
package constants;

public enum GenderCode {
    WOMAN_CODE(0),
    MAN_CODE(1);

    private final int code;

    GenderCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
