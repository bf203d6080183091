/*
 * Immutable pair for one request parameter; both parts are fixed by the constructor, and either
 * may be null.
 */
package app.proto;

/**
 * One request parameter: a name and its value.
 */
public class NameValue {
    private final String name;
    private final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
