package app.log;

/**
 * 日志输出接口，LogUtil通过它记录日志
 */

public interface Logger {

    /**
     * 设置日志TAG
     */
    void setTag(String tag);

    /**
     * 记录异常信息
     */
    void logError(String message, Throwable throwable);

    /**
     * 记录信息日志
     */
    void log( String message);
}
