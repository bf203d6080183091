/*
 * Carries a stanza's id, addressing, channel id, raw extension XML and optional PacketError, and
 * converts them to and from a Bundle. toBundle writes only the non-null fields and a non-empty
 * extension list. The Bundle constructor reads each key back, so after a round trip a missing key
 * becomes null, or an empty list.
 */
package app.proto;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the XML stanzas (IqPacket) the push channel exchanges: packet id, addressing, the
 * channel, extension elements and an error. A stanza travels between processes as a Bundle.
 */
public class StanzaPacket {
    /**
     * toBundle and the Bundle constructor must use these exact keys, case included, or values are
     * lost across the round trip.
     */
    private static final String KEY_ID = "ext_pkt_id";
    private static final String KEY_TO = "ext_to";
    private static final String KEY_FROM = "ext_from";
    private static final String KEY_CHID = "ext_chid";
    private static final String KEY_EXTS = "ext_exts";
    private static final String KEY_ERROR = "ext_ERROR";

    private String packetId;
    private String to;
    private String from;
    private String channelId;
    private final List<String> extensionXmls = new ArrayList<String>();
    private PacketError error;

    public StanzaPacket() {
        // Only a fresh packet gets an id from IdGenerator; a packet rebuilt from a Bundle keeps
        // whatever id the Bundle held, or null if it held none.
        packetId = IdGenerator.generateId();
    }

    public StanzaPacket(Bundle bundle) {
        packetId = bundle.getString(KEY_ID);
        to = bundle.getString(KEY_TO);
        from = bundle.getString(KEY_FROM);
        channelId = bundle.getString(KEY_CHID);
        String[] exts = bundle.getStringArray(KEY_EXTS);
        if (exts != null) {
            Collections.addAll(extensionXmls, exts);
        }
        // The error travels as a nested Bundle and is rebuilt only when that key is present.
        Bundle errorBundle = bundle.getBundle(KEY_ERROR);
        if (errorBundle != null) {
            error = new PacketError(errorBundle);
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (packetId != null) {
            bundle.putString(KEY_ID, packetId);
        }
        if (to != null) {
            bundle.putString(KEY_TO, to);
        }
        if (from != null) {
            bundle.putString(KEY_FROM, from);
        }
        if (channelId != null) {
            bundle.putString(KEY_CHID, channelId);
        }
        if (!extensionXmls.isEmpty()) {
            bundle.putStringArray(KEY_EXTS, extensionXmls.toArray(new String[0]));
        }
        if (error != null) {
            bundle.putBundle(KEY_ERROR, error.toBundle());
        }
        return bundle;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getChannelId() {
        return channelId;
    }

    public PacketError getError() {
        return error;
    }

    /** The extension elements, already XML, one after another. */
    public synchronized String getExtensionsXml() {
        // With no extensions this returns an empty string; the elements are joined with no
        // separator.
        StringBuilder sb = new StringBuilder();
        for (String xml : extensionXmls) {
            sb.append(xml);
        }
        return sb.toString();
    }
}
