/*
 * Plain holder for the answer to the speed-config check: a latest flag and a nested holder with a
 * version string and a game text, all read and written through getters and setters. Until set,
 * latest is false and socksGroup is null, so a reader has to allow for a missing group.
 */
package com.zx.a2_quickfox.bean.line;

/**
 * Speed config check: whether the stored config is the latest, and the new version if not.
 */
public class SpeedConfig {
    private boolean latest;
    private SocksGroupBean socksGroup;

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public SocksGroupBean getSocksGroup() {
        return socksGroup;
    }

    public void setSocksGroup(SocksGroupBean socksGroup) {
        this.socksGroup = socksGroup;
    }

    public static class SocksGroupBean {
        private String version;
        private String gameText;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getGameText() {
            return gameText;
        }

        public void setGameText(String gameText) {
            this.gameText = gameText;
        }
    }
}
