/*
 * Turns an XML configuration into a flat list of ParseEvents with a SAX parser, then walks that
 * list to set the context name and properties. configure ties the steps together: it parses,
 * applies, and, when applying added no status, stores the same list in the context under SAFE_KEY,
 * where recallSafeConfiguration reads it back. Because parsing and applying are separate steps, a
 * stored list can be applied again without the file.
 */
package app.config5;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.DefaultHandler;

import app.event.ParseEvent;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.spi.ContextAwareBase;

/**
 * Reads an XML logging configuration into ParseEvents and applies it to the context: the context
 * name (contextName) and the context properties (property name/value). Problems are recorded as
 * error statuses of the context rather than thrown, so StatusChecker can decide on a fallback. A
 * configuration that applied without error is kept as the safe one to fall back on.
 */
class XmlConfigurator extends ContextAwareBase {

    static final String SAFE_KEY = CoreConstants.SAFE_JORAN_CONFIGURATION;

    public void configure(URL url) {
        List<ParseEvent> events;
        // try-with-resources closes the stream even when parsing throws; a file that fails to open
        // or parse is reported, and nothing from it is applied.
        try (InputStream in = url.openStream()) {
            events = parse(in);
        } catch (Exception e) {
            addError("Could not parse configuration from " + url, e);
            return;
        }
        // Comparing the status count before and after shows whether applying reported anything;
        // configureFromEvents adds statuses only through addError, for example for a property
        // without a value.
        int statusesBefore = context.getStatusManager().getCount();
        configureFromEvents(events);
        if (context.getStatusManager().getCount() == statusesBefore) {
            registerSafeConfiguration(events);
        }
    }

    public List<ParseEvent> parse(InputStream in) throws Exception {
        final List<ParseEvent> events = new ArrayList<>();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            Locator locator;

            @Override
            public void setDocumentLocator(Locator locator) {
                this.locator = locator;
            }

            // -1 when the parser supplied no Locator.
            int line() {
                return locator == null ? -1 : locator.getLineNumber();
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < atts.getLength(); i++) {
                    // Attributes are keyed by local name, falling back to the qualified name when
                    // the local name is empty: <property name="LEVEL" value="DEBUG"/> gives
                    // {name=LEVEL, value=DEBUG}.
                    map.put(atts.getLocalName(i).isEmpty() ? atts.getQName(i) : atts.getLocalName(i), atts.getValue(i));
                }
                events.add(new ParseEvent(ParseEvent.Kind.START, name(localName, qName), map, null, line()));
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                // Whitespace between tags trims to nothing and is skipped, so only real text
                // becomes a BODY event.
                String text = new String(ch, start, length).trim();
                if (!text.isEmpty()) {
                    events.add(new ParseEvent(ParseEvent.Kind.BODY, null, null, text, line()));
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                events.add(new ParseEvent(ParseEvent.Kind.END, name(localName, qName), null, null, line()));
            }
        });
        return events;
    }

    static String name(String localName, String qName) {
        // The same fallback as for attributes: the local name, or the qualified name when the
        // local name is null or empty.
        return localName == null || localName.isEmpty() ? qName : localName;
    }

    public void configureFromEvents(List<ParseEvent> events) {
        // open tracks the element whose text may follow; END clears it, so text that comes after a
        // child element closes is ignored.
        String open = null;
        for (ParseEvent event : events) {
            switch (event.kind) {
                case START:
                    open = event.localName;
                    // Matched without regard to case, so <Property> counts too; the property is
                    // set at START, before its element closes.
                    if ("property".equalsIgnoreCase(event.localName)) {
                        String name = event.attributes.get("name");
                        String value = event.attributes.get("value");
                        if (name == null || value == null) {
                            addError("property without name or value at line " + event.lineNumber);
                        } else {
                            context.putProperty(name, value);
                        }
                    }
                    break;
                case BODY:
                    // Trace: <configuration><contextName>app</contextName></configuration> yields
                    // START configuration, START contextName, BODY app, END, END, so
                    // setName("app") runs once.
                    if ("contextName".equalsIgnoreCase(open)) {
                        context.setName(event.text);
                    }
                    break;
                case END:
                    open = null;
                    break;
            }
        }
    }

    public void registerSafeConfiguration(List<ParseEvent> events) {
        context.putObject(SAFE_KEY, events);
    }

    @SuppressWarnings("unchecked")
    public List<ParseEvent> recallSafeConfiguration() {
        // Unchecked cast: whatever is stored under SAFE_KEY is returned as a ParseEvent list.
        return (List<ParseEvent>) context.getObject(SAFE_KEY);
    }
}
