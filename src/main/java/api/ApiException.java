package api;

/** A request the backend answered with an error code. */
public class ApiException extends RuntimeException {
    /**
     * The backend's error code; the message is kept by RuntimeException.
     */
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
