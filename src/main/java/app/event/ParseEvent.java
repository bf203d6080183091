/*
 * Immutable record of one parse step, carrying its kind, element name, attributes, text and source
 * line, so a list of them can be walked again later.
 */
package app.event;

import java.util.Collections;
import java.util.Map;

/**
 * One step of a parsed configuration file, kept so the file can be replayed later (the "safe"
 * configuration): the start of an element with its attributes, the text inside it, or its end.
 */
public class ParseEvent {

    public enum Kind {
        START,
        BODY,
        END
    }

    public final Kind kind;
    public final String localName;
    public final Map<String, String> attributes;
    public final String text;
    public final int lineNumber;

    public ParseEvent(Kind kind, String localName, Map<String, String> attributes, String text, int lineNumber) {
        this.kind = kind;
        this.localName = localName;
        // A null map becomes the shared empty map, so readers can iterate without a null check. A
        // given map is kept, not copied, so later changes to it show here.
        this.attributes = attributes == null ? Collections.<String, String>emptyMap() : attributes;
        this.text = text;
        this.lineNumber = lineNumber;
    }

    public String getLocalName() {
        return localName;
    }

    @Override
    public String toString() {
        return kind + "(" + localName + ")@" + lineNumber;
    }
}
