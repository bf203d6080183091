/*
 * Plain bean tree for the tunnel configuration. The root holds user info, log level, group
 * configs, server list, local config and app list, each a nested static class with a getter and
 * setter per field. Nothing is checked or given a value beyond Java's 0, false and null. Lists are
 * stored and returned as the same objects, so changing a returned list changes the configuration.
 */
package com.zx.a2_quickfox.bean.line;

/**
 * Tunnel configuration handed to the VPN service as JSON (field names are the JSON keys).
 */
public class LineConfigInfo {
    /**
     * Because the field names are the keys, renaming a field changes the JSON produced while Java
     * callers still compile.
     */
    private UserInfoBean user_info;
    private LogBean log;
    /**
     * The only root section that is a list, with one entry per group.
     */
    private java.util.List<GroupConfigsBean> group_configs;
    private ServerListBean server_list;
    private LocalConfigBean local_config;
    private AppListBean app_list;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public LogBean getLog() {
        return log;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public java.util.List<GroupConfigsBean> getGroup_configs() {
        return group_configs;
    }

    public void setGroup_configs(java.util.List<GroupConfigsBean> group_configs) {
        this.group_configs = group_configs;
    }

    public ServerListBean getServer_list() {
        return server_list;
    }

    public void setServer_list(ServerListBean server_list) {
        this.server_list = server_list;
    }

    public LocalConfigBean getLocal_config() {
        return local_config;
    }

    public void setLocal_config(LocalConfigBean local_config) {
        this.local_config = local_config;
    }

    public AppListBean getApp_list() {
        return app_list;
    }

    public void setApp_list(AppListBean app_list) {
        this.app_list = app_list;
    }

    /**
     * Identity and client data of the user: user_id and appid are ints and the rest are text, so
     * an id beyond int range cannot be held here.
     */
    public static class UserInfoBean {
        private String device_code;
        private String token;
        private int user_id;
        private String cid;
        private String app_version;
        private String channel;
        private String vcode;
        private int appid;

        public String getDevice_code() {
            return device_code;
        }

        public void setDevice_code(String device_code) {
            this.device_code = device_code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getVcode() {
            return vcode;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }
    }

    /**
     * A wrapper around one value, so the level nests one level deeper as "log" holding
     * "log_level".
     */
    public static class LogBean {
        private int log_level;

        public int getLog_level() {
            return log_level;
        }

        public void setLog_level(int log_level) {
            this.log_level = log_level;
        }
    }

    /**
     * One group: its id, a pair of rate limits, and an extension list with its own rate limit.
     */
    public static class GroupConfigsBean {
        private int group_id;
        private RateLimitBean rate_limit;
        private ExtListBean ext_list;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public RateLimitBean getRate_limit() {
            return rate_limit;
        }

        public void setRate_limit(RateLimitBean rate_limit) {
            this.rate_limit = rate_limit;
        }

        public ExtListBean getExt_list() {
            return ext_list;
        }

        public void setExt_list(ExtListBean ext_list) {
            this.ext_list = ext_list;
        }

        /**
         * Two separate int limits, tcp and tcp_v2; an unset one reads 0.
         */
        public static class RateLimitBean {
            private int tcp;
            private int tcp_v2;

            public int getTcp() {
                return tcp;
            }

            public void setTcp(int tcp) {
                this.tcp = tcp;
            }

            public int getTcp_v2() {
                return tcp_v2;
            }

            public void setTcp_v2(int tcp_v2) {
                this.tcp_v2 = tcp_v2;
            }
        }

        /**
         * Pairs one rate_limit with a list of strings; the list is kept as given and may be null.
         */
        public static class ExtListBean {
            private int rate_limit;
            private java.util.List<String> list;

            public int getRate_limit() {
                return rate_limit;
            }

            public void setRate_limit(int rate_limit) {
                this.rate_limit = rate_limit;
            }

            /**
             * Returns the stored list itself, so edits show in the configuration.
             */
            public java.util.List<String> getList() {
                return list;
            }

            public void setList(java.util.List<String> list) {
                this.list = list;
            }
        }
    }

    /**
     * One server entry: a main address and line id, plus an ext_ address and line id. Nothing in
     * the bean links the ext_ fields to the main ones.
     */
    public static class ServerListBean {
        private String server_addr;
        private int line_id;
        private int line_type_id;
        private String ext_server_addr;
        private int ext_line_id;

        public String getServer_addr() {
            return server_addr;
        }

        public void setServer_addr(String server_addr) {
            this.server_addr = server_addr;
        }

        public int getLine_id() {
            return line_id;
        }

        public void setLine_id(int line_id) {
            this.line_id = line_id;
        }

        public int getLine_type_id() {
            return line_type_id;
        }

        public void setLine_type_id(int line_type_id) {
            this.line_type_id = line_type_id;
        }

        public String getExt_server_addr() {
            return ext_server_addr;
        }

        public void setExt_server_addr(String ext_server_addr) {
            this.ext_server_addr = ext_server_addr;
        }

        public int getExt_line_id() {
            return ext_line_id;
        }

        public void setExt_line_id(int ext_line_id) {
            this.ext_line_id = ext_line_id;
        }
    }

    /**
     * Two local switches: a boolean read through isAndroid_acc_self, following the bean rule for
     * booleans, and the int platform_type.
     */
    public static class LocalConfigBean {
        private boolean android_acc_self;
        private int platform_type;

        public boolean isAndroid_acc_self() {
            return android_acc_self;
        }

        public void setAndroid_acc_self(boolean android_acc_self) {
            this.android_acc_self = android_acc_self;
        }

        public int getPlatform_type() {
            return platform_type;
        }

        public void setPlatform_type(int platform_type) {
            this.platform_type = platform_type;
        }
    }

    /**
     * filter is an int kept beside a list of strings; the bean does not tie the two together.
     */
    public static class AppListBean {
        private int filter;
        private java.util.List<String> list;

        public int getFilter() {
            return filter;
        }

        public void setFilter(int filter) {
            this.filter = filter;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public java.util.List<String> getList() {
            return list;
        }

        public void setList(java.util.List<String> list) {
            this.list = list;
        }
    }
}
