/*
 * Splits a text in one pass with a three-state machine. tokenize reads each character and hands it
 * to the handler for the current state, and all handlers share one StringBuilder of pending
 * literal text. Before each marker token, that text is flushed as a LITERAL token. A '$' or ':' is
 * held back by a state until the next character shows whether it starts "${" or ":-", and
 * otherwise it goes back into the literal. position and state live on the instance and are never
 * reset, so a second tokenize call does not read the text again.
 */
package app.template;

import ch.qos.logback.core.spi.ScanException;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text into literal tokens and the markers of "${", "{", "}" and ":-".
 */
public class PlaceholderParser {

    /**
     * Carries over between characters. START_STATE means a '$' is pending, and DEFAULT_VAL_STATE
     * means a ':' is pending.
     */
    public ParserState state = ParserState.LITERAL_STATE;

    public int position = 0;

    public final String text;

    public final int length;


    public PlaceholderParser(String text) {
        this.text = text;
        this.length = text.length();
    }

    public enum ParserState {
        LITERAL_STATE,
        START_STATE,
        DEFAULT_VAL_STATE,
    }

    public List<Token> tokenize() throws ScanException {
        List<Token> tokens = new ArrayList<>();
        StringBuilder literal = new StringBuilder();

        while (position < length) {
            char current = text.charAt(position);
            // The character is consumed before dispatch, so every handler sees each character
            // exactly once.
            position++;

            switch (state) {
                case LITERAL_STATE:
                    parseLiteral(current, tokens, literal);
                    break;
                case START_STATE:
                    parseStart(current, tokens, literal);
                    break;
                case DEFAULT_VAL_STATE:
                    parseDefaultValue(current, tokens, literal);
                    break;
            }
        }

        // A '$' or ':' still pending at the end is written back as text. "a$" gives LITERAL "a"
        // and then LITERAL "$".
        switch (state) {
            case LITERAL_STATE:
                addLiteral(tokens, literal);
                break;
            case START_STATE:
                literal.append('$');
                addLiteral(tokens, literal);
                break;
            case DEFAULT_VAL_STATE:
                literal.append(':');
                addLiteral(tokens, literal);
                break;
        }
        return tokens;
    }

    /**
     * Literal text is flushed before every marker, so a token never spans a marker. A '{' without
     * '$' gives OPEN_BRACE.
     */
    public final void parseLiteral(char current, List<Token> tokens, StringBuilder literal) {
        switch (current) {
            case '$':
                addLiteral(tokens, literal);
                literal.setLength(0);
                state = ParserState.START_STATE;
                break;
            case '{':
                addLiteral(tokens, literal);
                tokens.add(Token.OPEN_BRACE);
                literal.setLength(0);
                break;
            case '}':
                addLiteral(tokens, literal);
                tokens.add(Token.CLOSE_BRACE);
                literal.setLength(0);
                break;
            case ':':
                addLiteral(tokens, literal);
                literal.setLength(0);
                state = ParserState.DEFAULT_VAL_STATE;
                break;
            default:
                literal.append(current);
        }
    }

    /**
     * Handles the character after ':'. For "a:-b" the tokens are LITERAL "a", DASH, LITERAL "b",
     * and the colon itself makes no token.
     */
    public final void parseDefaultValue(char current, List<Token> tokens, StringBuilder literal) {
        switch (current) {
            case '$':
                // For a ':' followed by '$', the colon is flushed as text, and then a possible
                // "${" is checked.
                literal.append(':');
                addLiteral(tokens, literal);
                literal.setLength(0);
                state = ParserState.START_STATE;
                break;
            case '{':
                // For a ':' followed by '{', the colon is flushed as text before OPEN_BRACE.
                literal.append(':');
                addLiteral(tokens, literal);
                literal.setLength(0);
                tokens.add(Token.OPEN_BRACE);
                state = ParserState.LITERAL_STATE;
                break;
            case '-':
                tokens.add(Token.DASH);
                state = ParserState.LITERAL_STATE;
                break;
            default:
                // Any other character joins the literal together with the colon. In "::-", the
                // second colon is taken as plain text, so no DASH is produced.
                literal.append(':');
                literal.append(current);
                state = ParserState.LITERAL_STATE;
                break;
        }
    }

    public final void parseStart(char current, List<Token> tokens, StringBuilder literal) {
        // "${" becomes PLACEHOLDER_START. Any other character, including a second '$', is kept as
        // text with the '$'.
        if (current == '{') {
            tokens.add(Token.PLACEHOLDER_START);
        } else {
            literal.append('$');
            literal.append(current);
        }
        state = ParserState.LITERAL_STATE;
    }

    public final void addLiteral(List<Token> tokens, StringBuilder literal) {
        // Empty text is skipped, so markers in a row produce no empty LITERAL tokens.
        if (literal.length() != 0) {
            tokens.add(new Token(Token.Type.LITERAL, literal.toString()));
        }
    }
}
