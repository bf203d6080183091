package app.proto;

public class DebugConfig {
    /**
     * Read by HexUtils.isDebugEnabled; the context argument there has no effect.
     */
    public static boolean enabled = false;
    public static String testHost = "10.237.14.141";
}
