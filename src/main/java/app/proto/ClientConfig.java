/*
 * A process-wide registry, reached through getInstance, that maps a host name to its HostConfig
 * and records when a host was last marked used. findEntry resolves a URL's host and leaves the
 * choice to that host's HostConfig, and the methods lock on the singleton.
 */
package app.proto;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The fallback addresses known per host (one HostConfig each) and when each host was last chosen.
 */
public class ClientConfig {
	private static final ClientConfig INSTANCE = new ClientConfig();

	public final Map<String, HostConfig> hosts = new HashMap<String, HostConfig>();
	public final Map<String, Long> lastUsed = new HashMap<String, Long>();

	public static ClientConfig getInstance() {
		return INSTANCE;
	}

	public synchronized void putHostConfig(HostConfig config) {
		// Entries without a host are dropped, and a second config for the same host replaces the
		// first.
		if (config != null && !TextUtils.isEmpty(config.getHost())) {
			hosts.put(config.getHost(), config);
		}
	}

	/** The best available fallback entry for the url's host, or null. */
	public FallbackEntry findEntry(String url) {
		String host;
		try {
			// A malformed URL yields null rather than an exception.
			host = new URL(url).getHost();
		} catch (Exception e) {
			return null;
		}
		HostConfig config;
		synchronized (this) {
			config = hosts.get(host);
		}
		// Only the map lookup is guarded; selectBest runs after the lock is released.
		return config == null ? null : config.selectBest();
	}

	public synchronized void markHostUsed(String host) {
		if (!TextUtils.isEmpty(host)) {
			lastUsed.put(host, System.currentTimeMillis());
		}
	}

}
