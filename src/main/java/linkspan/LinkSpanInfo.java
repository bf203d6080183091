/*
 * An immutable pair of the visible link text and its URL, exposed both as public final fields and
 * through getters.
 */
package linkspan;

/**
 * A link inside an agreement text: the words shown as the link and the page they open.
 */
public class LinkSpanInfo {

    public final String linkText;
    public final String url;

    public LinkSpanInfo(String linkText, String url) {
        this.linkText = linkText;
        this.url = url;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getUrl() {
        return url;
    }
}
