// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}
