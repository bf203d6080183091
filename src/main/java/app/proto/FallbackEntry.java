/*
 * Holds one host's fallback addresses with a score per address and an expiry, and turns a request
 * URL into candidate URLs ordered by those scores. recordSuccess and recordFailure find the
 * address from the URL's host and adjust its score, so later getUrls calls put addresses that
 * worked first. fromJson and toJson carry protocol, timestamp, ttl and scores, while host is set
 * only by the constructor. The reading and mutating methods synchronize on the entry, so outcomes
 * can be recorded from several threads.
 */
package app.proto;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One set of fallback addresses for a host: where requests to the host may go instead, how long
 * the set stays valid and over which protocol. Each address keeps a score from the outcomes
 * recorded for it; getUrls lists the better-scored addresses first.
 */
public class FallbackEntry {
	public static final String PROTOCOL_HTTP = "http";
	public static final String PROTOCOL_HTTPS = "https";
	public static final String PROTOCOL_TCP = "tcp";

	public String host;
	public String protocol = PROTOCOL_HTTP;
	public final ArrayList<String> addresses = new ArrayList<String>();
	/** Score per address: successes add one, failures take two off. */
	public final HashMap<String, Integer> scores = new HashMap<String, Integer>();
	/** When the set was received, in ms. */
	public long timestamp;
	/** How long the set stays valid after timestamp, in ms. */
	public long ttl;

	public FallbackEntry(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public synchronized boolean isAvailable() {
		// An empty address list and an expired set are both unavailable; with ttl 0 the set is
		// never available.
		return !addresses.isEmpty() && System.currentTimeMillis() - timestamp < ttl;
	}

	public boolean isHttps() {
		return PROTOCOL_HTTPS.equals(protocol);
	}

	public boolean isTcp() {
		return PROTOCOL_TCP.equals(protocol);
	}

	/** The same host over the same protocol. */
	public boolean sameAs(FallbackEntry other) {
		return other != null && TextUtils.equals(host, other.host) && TextUtils.equals(protocol, other.protocol);
	}

	/**
	 * The url with its host replaced by each address, best score first; a url that cannot be
	 * parsed throws MalformedURLException.
	 */
	public synchronized ArrayList<String> getUrls(String url) throws MalformedURLException {
		ArrayList<String> urls = new ArrayList<String>();
		URL parsed = new URL(url);
		ArrayList<String> ordered = new ArrayList<String>(addresses);
		// Sorts in descending score. Collections.sort is stable, so equal scores keep the received
		// order; for example, scores a=1, b=-2, c=0 give a, c, b.
		Collections.sort(ordered, (a, b) -> score(b) - score(a));
		for (String address : ordered) {
			try {
				// Keeps the url's scheme, port, and path with query; getFile leaves out any
				// fragment. A port of -1 (none given) stays absent in the new URL.
				String replaced = new URL(parsed.getProtocol(), address, parsed.getPort(), parsed.getFile()).toString();
				// Duplicate addresses would build the same URL, so each URL is listed once.
				if (!urls.contains(replaced)) {
					urls.add(replaced);
				}
			} catch (Exception e) {
				// an address that does not form a URL is skipped
			}
		}
		return urls;
	}

	public synchronized void recordSuccess(String url, long cost, long traffic) {
		String address = addressOf(url);
		if (address != null) {
			// For example, two successes and one failure take an address from 0 to 1, then 2, then
			// back to 0.
			scores.put(address, score(address) + 1);
		}
	}

	public synchronized void recordFailure(String url, long cost, long traffic, Exception e) {
		String address = addressOf(url);
		if (address != null) {
			scores.put(address, score(address) - 2);
		}
	}

	int score(String address) {
		Integer s = scores.get(address);
		return s == null ? 0 : s;
	}

	String addressOf(String url) {
		try {
			String h = new URL(url).getHost();
			// Only hosts in the address list count, so outcomes for URLs of other hosts leave the
			// scores unchanged.
			return addresses.contains(h) ? h : null;
		} catch (Exception e) {
			return null;
		}
	}

	public synchronized FallbackEntry fromJson(JSONObject json) throws JSONException {
		protocol = json.optString("protocol", PROTOCOL_HTTP);
		// A missing timestamp counts as received now; a missing ttl is 0, which makes isAvailable
		// false.
		timestamp = json.optLong("timestamp", System.currentTimeMillis());
		ttl = json.optLong("ttl");
		addresses.clear();
		scores.clear();
		JSONArray arr = json.optJSONArray("addresses");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				// getJSONObject and getString throw JSONException on a malformed item after the
				// old addresses were cleared, leaving only the items read so far.
				JSONObject item = arr.getJSONObject(i);
				String address = item.getString("address");
				addresses.add(address);
				scores.put(address, item.optInt("score"));
			}
		}
		return this;
	}

	public synchronized JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("protocol", protocol);
		json.put("timestamp", timestamp);
		json.put("ttl", ttl);
		JSONArray arr = new JSONArray();
		for (String address : addresses) {
			JSONObject item = new JSONObject();
			item.put("address", address);
			item.put("score", score(address));
			arr.put(item);
		}
		json.put("addresses", arr);
		return json;
	}

	@Override
	public synchronized String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(host).append(" ").append(protocol).append(" ttl=").append(ttl).append("\n");
		// Lists scores in HashMap order, which need not match the address order.
		for (Map.Entry<String, Integer> e : scores.entrySet()) {
			builder.append("  ").append(e.getKey()).append(" ").append(e.getValue()).append("\n");
		}
		return builder.toString();
	}
}
