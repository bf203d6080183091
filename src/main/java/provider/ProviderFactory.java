/*
 * Two shared VpnProvider constants, one per environment; the private constructor keeps the class a
 * static holder.
 */
package provider;

/**
 * The accelerator's API environments; VpnController picks one at initialisation.
 */
public final class ProviderFactory {
    public static final VpnProvider TEST = new VpnProvider("test");
    public static final VpnProvider PRODUCTION = new VpnProvider("production");

    private ProviderFactory() {
    }
}
