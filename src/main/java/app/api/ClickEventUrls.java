/*
 * Holds the click-report address, read from ServerConfig once at interface initialisation, so
 * later host switches leave it unchanged.
 */
package app.api;

/**
 * 点击事件统计 URL（取自 ServerConfig 的 click 地址）
 */
public interface ClickEventUrls {
    String clickEventUrl = ServerConfig.getInstance().getClickUrl() + "click/click/clickEvent";
}
