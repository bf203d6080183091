/*
 * Declares an empty type with no fields or methods.
 */
package oauth;

public class OauthMarker {
}
