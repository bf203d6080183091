// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.tencent.qq;

/**
 * Here it holds only the name, whereas ShareSDK's QQ extends Platform.
 */
public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
