/*
 * Plain holder whose public fields callers fill directly; nothing here checks them, and
 * getTargetPackage just returns targetPackage.
 */
package channel.core;

/**
 * The app a channel ad points to and the ways to open it: a deep link, the host's own referrer
 * link, the launcher page (only when isDirect), or the store link when it is not installed.
 */
public class DeepLinkTarget {

    public String targetPackage;
    public String deepLink;
    public String referrer;
    public String marketUrl;
    public boolean isDirect;

    public String getTargetPackage() {
        return targetPackage;
    }
}
