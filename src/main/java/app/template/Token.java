/*
 * Represents template tokens as values. The four marker constants have a null payload, and equals
 * and hashCode compare type and payload, so a new Token(Type.START, null) equals
 * PLACEHOLDER_START.
 */
package app.template;

/**
 * One piece of a tokenized template: a LITERAL carries its text; the markers "${", "{", "}" and
 * ":-" are shared constants without a payload. Tokens compare by type and payload.
 */
public class Token {

    public enum Type {
        LITERAL,
        START,
        CURLY_LEFT,
        CURLY_RIGHT,
        DEFAULT
    }

    public static final Token PLACEHOLDER_START = new Token(Type.START, null);
    public static final Token OPEN_BRACE = new Token(Type.CURLY_LEFT, null);
    public static final Token CLOSE_BRACE = new Token(Type.CURLY_RIGHT, null);
    public static final Token DASH = new Token(Type.DEFAULT, null);

    public final Type type;
    public final String payload;

    public Token(Type type, String payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Token)) return false;
        Token other = (Token) o;
        // Null payloads are equal only to each other, so a LITERAL with text "" differs from one
        // with a null payload.
        return type == other.type && (payload == null ? other.payload == null : payload.equals(other.payload));
    }

    @Override
    public int hashCode() {
        // Computed from the same two fields as equals, so equal tokens give equal hashes in maps
        // and sets.
        return 31 * type.hashCode() + (payload == null ? 0 : payload.hashCode());
    }

    @Override
    public String toString() {
        return payload == null ? "Token(" + type + ")" : "Token(" + type + ", \"" + payload + "\")";
    }
}
