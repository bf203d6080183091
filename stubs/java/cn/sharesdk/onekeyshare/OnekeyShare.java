// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.onekeyshare;

import java.util.LinkedHashSet;
import java.util.Set;

public class OnekeyShare {
    private final Set<String> hiddenPlatforms = new LinkedHashSet<>();

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }
}
