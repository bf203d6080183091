/*
 * A mutable holder of an environment name and its token; the token is volatile, so a value set on
 * one thread is seen by readers on others.
 */
package provider;

/**
 * One accelerator API environment: the token that ApiRequest sends with every call. The token
 * comes from the app's configuration for that environment; until it is set, "" is sent.
 */
public class VpnProvider {
    private final String name;
    private volatile String token;

    public VpnProvider(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    /**
     * Setting null sends "" again.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
