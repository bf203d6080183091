package app.minigame.drawable;

/**
 * Load failure reasons, each with a negative code and a message.
 */
public enum DrawableLoadError {
    PARAMS_ERROR(-100, "invalid params."),
    REQUEST_ERROR(-102, "request url failed"),
    DOWNLOAD_ERROR(-103, "download from net failed"),
    LOCAL_PATH_ERROR(-104, "read from local path failed."),
    CREATE_ERROR(-105, "create drawable failed.");

    public final int mErrorCode;
    public final String mErrorMessage;

    DrawableLoadError(int code, String message) {
        mErrorCode = code;
        mErrorMessage = message;
    }

    @Override
    public String toString() {
        // Shows both the code and the message for logging.
        return "DrawableLoadError{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMessage='" + mErrorMessage + '\'' +
                '}';
    }
}
