package callback;

/**
 * Result of a request answered with a page: the page's html, or an error code and message.
 */
public interface HtmlCallback {

    void onHtml(String html);

    void onError(int errorCode, String msg);
}
