// Stand-in for the Qiyu (NetEase) customer-service chat SDK: no chat service is there; init logs
// that chat is not available and nothing is ever opened.
package com.qiyukf.unicorn.api;

/** Where a chat is started from: the page's address and title, and the app's own data. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
