/*
 * Plain holder for a spare address of a line: ip, port, line id and a ping flag, each read and
 * written through its own getter and setter.
 */
package com.zx.a2_quickfox.bean.ping;

/**
 * 备用地址
 */
public class SpareAddr {
    private String ip;
    private int port;
    private int lineId;
    /**
     * 是否ping过了
     */
    private boolean isPing;

    public String getIp() {
        return ip;
    }

    public int getLineId() {
        return lineId;
    }

    public int getPort() {
        return port;
    }

    public boolean isPing() {
        return isPing;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setPing(boolean ping) {
        isPing = ping;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        // Prints only ip and port; lineId and the ping flag are left out.
        return "SpareAddr{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                '}';
    }
}
