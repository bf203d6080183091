/*
 * Holds the server hosts the app talks to and rebuilds every address whenever the platform or
 * domain changes. buildUrls picks host prefixes from the test mode stored in AppPrefs and joins
 * them with the current scheme and domains into the public URL fields. It then pushes the API
 * address into the app.vpn configuration holders. setPlatform and switchDomain change their input
 * and then call it, and the constructor calls it once so the singleton is ready to use.
 */
package app.api;

import app.user.AppPrefs;
import app.vpn.Constants;
import app.vpn.LogUploader;
import config.ConfigRepository;

/**
 * 运营平台域名配置（a/c 平台按 AppPrefs 中的测试模式切换）
 */
public class ServerConfig {

    public enum Platform2 { a, c }

    public String domain = "gamehub.example";
    public String altDomain = "appbox.example";
    public String scheme = "https";
    public String baseDomain = "mainsite.example";

    public String apiUrl;
    public String imageUrl;
    public String clickUrl;
    public String userUrl;
    public String gameUrl;
    public String qqssUrl;

    public static ServerConfig instance = new ServerConfig();

    public ServerConfig() {
        buildUrls();
    }

    public static ServerConfig getInstance() {
        return instance;
    }

    public boolean isPlatformA() {
        String mode = AppPrefs.getInstance().getTestMode();
        return Platform2.a.name().equalsIgnoreCase(mode);
    }

    public boolean isPlatformC() {
        String mode = AppPrefs.getInstance().getTestMode();
        return Platform2.c.name().equalsIgnoreCase(mode);
    }

    /**
     * Throws if AppPrefs returns a null spare domain; the comparison ignores case.
     */
    public boolean isSameDomain() {
        return AppPrefs.getInstance().getSpareDomain().equalsIgnoreCase(baseDomain);
    }

    // ======= 对外：获取各平台 URL =======
    public String getApiUrl() { return apiUrl; }
    public String getQqssUrl() { return qqssUrl; }
    public String getImageUrl() { return imageUrl; }
    public String getClickUrl() { return clickUrl; }
    public String getUserUrl() { return userUrl; }
    public String getGameUrl() { return gameUrl == null ? "" : gameUrl; }

    public final void buildUrls() {
        String s = AppPrefs.getInstance().getTestMode();
        String apiP, uP, gameP, clickP;

        // Matching ignores case, so "A" and "a" both select platform a. Any other value, including
        // empty, falls through to the default prefixes.
        if (Platform2.a.name().equalsIgnoreCase(s)) {
            apiP = "aaapi"; uP = "aau"; gameP = "aagame"; clickP = "aaclick";
        } else if (Platform2.c.name().equalsIgnoreCase(s)) {
            apiP = "ccapi"; uP = "ccu"; gameP = "ccgame"; clickP = "ccclick";
        } else {
            // 默认平台
            apiP = "qqss"; uP = "u"; gameP = "game"; clickP = "click";
        }

        apiUrl = scheme + "://" + apiP + "." + baseDomain + "/";
        userUrl = scheme + "://" + uP + "." + baseDomain + "/";
        // The game host uses domain instead of baseDomain, so switchDomain never moves it.
        gameUrl = scheme + "://" + gameP + "." + domain + "/";

        // The prefix is fixed, so this host is the same for every platform.
        qqssUrl = scheme + "://" + "qqss" + "." + baseDomain + "/";
        imageUrl = scheme + "://" + "image" + "." + baseDomain + "/";

        // Always https on altDomain, whatever scheme switchDomain has set.
        clickUrl = "https://" + clickP + "." + altDomain + "/";

        // The accelerator's calls (app.vpn) go to the API server too, the production one as backup.
        Constants.setBaseUrls(apiUrl, qqssUrl);
        ConfigRepository.speedConfigUrl = apiUrl + "api/vpn/speedConfig";
        ConfigRepository.lineListUrl = apiUrl + "api/vpn/lineList";
        ConfigRepository.reportUrl = apiUrl + "api/vpn/report";
        LogUploader.uploadUrl = apiUrl + "api/vpn/uploadLog";
    }

    public void setPlatform(Platform2 platform) {
        // null is stored as an empty string, which buildUrls treats as the default platform.
        AppPrefs.getInstance().setTestMode(platform != null ? platform.name() : "");
        buildUrls();
    }

    public void switchDomain() {
        // Acts as a toggle. When already on the spare domain, it returns to https on the main
        // domain; otherwise it moves to http on the spare domain, read from AppPrefs now.
        if (isSameDomain()) {
            scheme = "https";
            baseDomain = "mainsite.example";
        } else {
            scheme = "http";
            baseDomain = AppPrefs.getInstance().getSpareDomain();
        }
        buildUrls();
    }

}
