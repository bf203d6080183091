/*
 * Checks Token equality. LITERAL tokens are equal only when their text matches. Marker tokens such
 * as DASH and the braces compare by type alone, so DASH equals a new DEFAULT token with null text.
 */
package app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TokenTest {

    @Test
    public void literalsCompareByPayloadAndMarkersByType() {
        assertEquals(new Token(Token.Type.LITERAL, "a"), new Token(Token.Type.LITERAL, "a"));
        assertNotEquals(new Token(Token.Type.LITERAL, "a"), new Token(Token.Type.LITERAL, "b"));
        assertEquals(Token.DASH, new Token(Token.Type.DEFAULT, null));
        assertNotEquals(Token.OPEN_BRACE, Token.CLOSE_BRACE);
    }
}
