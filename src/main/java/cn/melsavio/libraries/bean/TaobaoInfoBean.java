/*
 * Serializable shape of the IP lookup reply: the outer object carries a single data field, and the
 * nested class holds the address and place strings with plain getters.
 */
package cn.melsavio.libraries.bean;

import java.io.Serializable;

/**
 * Answer of the IP lookup: the caller's public IP and where it is.
 */
public class TaobaoInfoBean implements Serializable {
    /**
     * getData returns this field as it is, so callers check it for null.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String ip;
        public String region;
        public String city;
        public String isp;

        public String getIp() {
            return ip;
        }

        public String getRegion() {
            return region;
        }

        public String getCity() {
            return city;
        }

        public String getIsp() {
            return isp;
        }
    }
}
