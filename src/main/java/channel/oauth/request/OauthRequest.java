/*
 * Contract for what SdkRequestDispatcher.requestOauth sends: a JSON body plus an endpoint path.
 */
package channel.oauth.request;

public abstract class OauthRequest {

    public abstract String getRequestJsonString();

    public abstract String getPath();
}
