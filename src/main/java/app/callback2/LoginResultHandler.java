package app.callback2;

/**
 * 登录用户信息的回调接口。
 *
 * <p>实现类：{@link app.login.SdkLoginManager}。
 */
public interface LoginResultHandler {
}
