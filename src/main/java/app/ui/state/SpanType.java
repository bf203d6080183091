/*
 * Three constants that tell link, mention and self spans apart.
 */
package app.ui.state;

public enum SpanType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF;
}
