// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.tencent.qzone;

/**
 * Here it holds only the name, whereas ShareSDK's QZone extends Platform.
 */
public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
