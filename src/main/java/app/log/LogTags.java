/*
 * Holds two mutable static tag strings, "Job" and "Net", for labelling log lines.
 */
package app.log;

public final class LogTags {
    /**
     * 表示类型的标记
     */
    public static String JOB_TAG = "Job";
    /**
     * 表示类型的标记
     */
    public static String NET_TAG = "Net";

}
