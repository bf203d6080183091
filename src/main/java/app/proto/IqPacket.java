/*
 * Represents an iq stanza on top of StanzaPacket. It carries an IqType and extra string
 * attributes, stores the type in an Android Bundle under "ext_iq_type", and renders the whole
 * packet as an <iq> element. toXML joins the base packet's id, addresses and channel with the
 * extension map, type, inner XML, extension XML and error, in a fixed order.
 */
package app.proto;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class IqPacket extends StanzaPacket
{
    /**
     * A fixed set of type values; fromString returns the shared constant instances rather than new
     * objects.
     */
    public static class IqType
    {

        public static final IqType GET = new IqType("get");
        public static final IqType SET = new IqType("set");
        public static final IqType RESULT = new IqType("result");
        public static final IqType COMMAND = new IqType("command");
        public static final IqType ERROR = new IqType("error");
        public String value;

        public static IqType fromString(String s)
        {
            if (s == null)
            {
                return null;
            }
            // Matching ignores case, so "SET" returns SET; null or any other text returns null.
            s = s.toLowerCase();
            if (GET.toString().equals(s))
            {
                return GET;
            }
            if (SET.toString().equals(s))
            {
                return SET;
            }
            if (ERROR.toString().equals(s))
            {
                return ERROR;
            }
            if (RESULT.toString().equals(s))
            {
                return RESULT;
            }
            if (COMMAND.toString().equals(s))
            {
                return COMMAND;
            } else
            {
                return null;
            }
        }

        public String toString()
        {
            return value;
        }

        public IqType(String s)
        {
            value = s;
        }
    }


    public IqType type = IqType.GET;
    public final Map<String, String> extensions = new HashMap<>();

    public IqPacket()
    {
    }

    public IqPacket(Bundle bundle)
    {
        super(bundle);
        if (bundle.containsKey("ext_iq_type"))
        {
            // An unknown value stores null here, unlike setType, which falls back to GET; toBundle
            // then omits the key and toXML writes type="get".
            type = IqType.fromString(bundle.getString("ext_iq_type"));
        }
    }

    public Bundle toBundle()
    {
        Bundle bundle = super.toBundle();
        if (type != null)
        {
            bundle.putString("ext_iq_type", type.toString());
        }
        return bundle;
    }

    public String toXML()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("<iq ");
        if (getPacketId() != null)
        {
            stringbuilder.append((new StringBuilder()).append("id=\"").append(getPacketId()).append("\" ").toString());
        }
        if (getTo() != null)
        {
            stringbuilder.append("to=\"").append(XmlUtils.escapeForXml(getTo())).append("\" ");
        }
        if (getFrom() != null)
        {
            stringbuilder.append("from=\"").append(XmlUtils.escapeForXml(getFrom())).append("\" ");
        }
        if (getChannelId() != null)
        {
            stringbuilder.append("chid=\"").append(XmlUtils.escapeForXml(getChannelId())).append("\" ");
        }
        // Each map entry becomes one escaped attribute, in HashMap iteration order, placed before
        // the type attribute that closes the start tag.
        for (Map.Entry<String, String> entry : extensions.entrySet())
        {
            stringbuilder.append(XmlUtils.escapeForXml(entry.getKey()));
            stringbuilder.append("=\"").append(XmlUtils.escapeForXml(entry.getValue())).append("\" ");
        }

        if (type == null)
        {
            stringbuilder.append("type=\"get\">");
        } else
        {
            stringbuilder.append("type=\"").append(getType()).append("\">");
        }
        // The body order is inner XML, then extension XML, then the error element. For example, a
        // SET with id 7 and no body gives <iq id="7" type="set">, then getExtensionsXml's output,
        // then </iq>.
        String innerXml = getInnerXml();
        if (innerXml != null)
        {
            stringbuilder.append(innerXml);
        }
        stringbuilder.append(getExtensionsXml());
        PacketError error = getError();
        if (error != null)
        {
            stringbuilder.append(error.toXML());
        }
        stringbuilder.append("</iq>");
        return stringbuilder.toString();
    }

    /**
     * Merges entries into the attribute map and overwrites keys that already exist.
     */
    public synchronized void addExtensions(Map<String, String> map)
    {
        extensions.putAll(map);
    }

    public IqType getType()
    {
        return type;
    }

    public void setType(IqType iqtype)
    {
        // Null resets the type to GET, so getType stays non-null after this call.
        type = iqtype == null ? IqType.GET : iqtype;
    }

    /**
     * Returns null, so toXML adds no body of its own; a subclass supplies content by overriding
     * this method.
     */
    public String getInnerXml()
    {
        return null;
    }
}
