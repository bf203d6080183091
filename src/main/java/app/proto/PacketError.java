/*
 * Holds a stanza error, carries it through an Android Bundle, and renders it as an XMPP error
 * element. The same four keys serve both the constructor and toBundle, so a Bundle round trip
 * keeps all values.
 */
package app.proto;

import android.os.Bundle;

/**
 * The error of a stanza: code, type, condition and text, written as an XMPP error element.
 */
public class PacketError {
    private final int code;
    private final String type;
    private final String condition;
    private final String message;

    /**
     * Bundle.getInt returns 0 when the code key is missing. Missing strings become null, and
     * toBundle and toXML then leave them out.
     */
    public PacketError(Bundle bundle) {
        code = bundle.getInt("ext_err_code");
        type = bundle.getString("ext_err_type");
        condition = bundle.getString("ext_err_cond");
        message = bundle.getString("ext_err_msg");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The code is always written, even when it is 0; the strings are added only when non-null.
        bundle.putInt("ext_err_code", code);
        if (type != null) {
            bundle.putString("ext_err_type", type);
        }
        if (condition != null) {
            bundle.putString("ext_err_cond", condition);
        }
        if (message != null) {
            bundle.putString("ext_err_msg", message);
        }
        return bundle;
    }

    public String toXML() {
        // For example, code 404, type "cancel", condition "item-not-found" and no message give
        // <error code="404" type="cancel"><item-not-found
        // xmlns="urn:ietf:params:xml:ns:xmpp-stanzas"/></error>. The code is an int and needs no
        // escaping.
        StringBuilder sb = new StringBuilder("<error code=\"").append(code).append("\"");
        if (type != null) {
            sb.append(" type=\"").append(XmlUtils.escapeForXml(type)).append("\"");
        }
        sb.append(">");
        if (condition != null) {
            sb.append("<").append(XmlUtils.escapeForXml(condition)).append(" xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/>");
        }
        if (message != null) {
            sb.append("<text xml:lang=\"en\" xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\">")
                    .append(XmlUtils.escapeForXml(message)).append("</text>");
        }
        return sb.append("</error>").toString();
    }
}
