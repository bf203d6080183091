/*
 * Model filled by Gson from the play-info JSON, with field names matching the JSON keys. It holds
 * a list of control ip/port pairs and an optional gateway address, and has only getters, so values
 * are fixed once parsed.
 */
package com.nortetec.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Control addresses of one group, with the group's gateway when it has one.
 */
public class ControlGroup {
    private List<ControlInfo> controlInfoList = new ArrayList<>();
    /**
     * Stays null when the group's JSON has no gateway key.
     */
    private Gateway gateway;

    public List<ControlInfo> getControlInfoList() {
        return controlInfoList;
    }

    public Gateway getGateway() {
        return gateway;
    }

    public static class ControlInfo {
        private String ip;
        private int port;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }
    }

    public static class Gateway {
        private String gatewayIp;
        private int gatewayPort;

        public String getGatewayIp() {
            return gatewayIp;
        }

        public int getGatewayPort() {
            return gatewayPort;
        }
    }
}
