/*
 * Gson-filled set of WebSocket, UDP and TCP endpoints of one peer. Absent keys leave the ip null
 * and the port 0. Only getters exist, so values are fixed after parsing.
 */
package com.nortetec.base.bean;

/**
 * A peer address set of the WebRTC p2p mode, as answered by the play-info request.
 */
public class RemoteListItem {
    private String remoteWsIp;
    private int remoteWsPort;
    private String remoteUdpIp;
    private int remoteUdpPort;
    private String remoteTcpIp;
    private int remoteTcpPort;

    public String getRemoteWsIp() {
        return remoteWsIp;
    }

    public int getRemoteWsPort() {
        return remoteWsPort;
    }

    public String getRemoteUdpIp() {
        return remoteUdpIp;
    }

    public int getRemoteUdpPort() {
        return remoteUdpPort;
    }

    public String getRemoteTcpIp() {
        return remoteTcpIp;
    }

    public int getRemoteTcpPort() {
        return remoteTcpPort;
    }
}
