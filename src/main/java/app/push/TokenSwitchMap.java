/*
 * Declares an empty public class in the push package, with no members.
 */
package app.push;

public class TokenSwitchMap {
}
