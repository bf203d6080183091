package app.proto;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one host name and its fallback entries, kept in insertion order with later entries
 * preferred by selectBest.
 */
public class HostConfig {
	public String host;
	public final ArrayList<FallbackEntry> fbs;

	public HostConfig() {
		fbs = new ArrayList<FallbackEntry>();
	}

	public HostConfig(String host) {
		this();

		if (TextUtils.isEmpty(host)) {
			throw new IllegalArgumentException("the host is empty");
		}

		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public ArrayList<FallbackEntry> getFbs() {
		return fbs;
	}

	/**
	 * Scans from the end, so the most recently added available entry wins; returns null when none
	 * is available or the list is empty.
	 */
	public synchronized FallbackEntry selectBest() {
		for (int i = (fbs.size() - 1); i >= 0; i--) {
			FallbackEntry entry = fbs.get(i);

			if (entry.isAvailable()) {
				// Picking an entry records the host as used, so a call here has a side effect
				// beyond the lookup.
				ClientConfig.getInstance().markHostUsed(entry.getHost());
				return entry;
			}
		}

		return null;
	}

	/**
	 * Appends to the existing fallback list instead of replacing it, so calling this twice
	 * duplicates entries; each entry is built with the host just read.
	 */
	public synchronized HostConfig fromJson(JSONObject json) throws JSONException {
		host = json.getString("host");
		JSONArray _fbs = json.getJSONArray("fbs");
		for (int i = 0; i < _fbs.length(); i++) {
			JSONObject fbJson = _fbs.getJSONObject(i);
			fbs.add(new FallbackEntry(host).fromJson(fbJson));
		}
		return this;
	}

	/**
	 * Replaces the first entry that sameAs matches, keeping its position, otherwise appends; the
	 * loop index reaching size means no match.
	 */
	public synchronized void putFallback(FallbackEntry f) {
		int i = 0;
		for (; i < fbs.size(); i++) {
			if (fbs.get(i).sameAs(f)) {
				fbs.set(i, f);
				break;
			}
		}

		if (i >= fbs.size()) {
			fbs.add(f);
		}
	}

	public synchronized JSONObject toJson() throws JSONException {
		final JSONObject json = new JSONObject();
		json.put("host", host);
		final JSONArray arr = new JSONArray();
		for (final FallbackEntry fb : fbs) {
			arr.put(fb.toJson());
		}
		json.put("fbs", arr);
		return json;
	}

	/**
	 * Walks backwards so removing by index does not skip the element that shifts into the freed
	 * slot.
	 */
	public synchronized void filterFbs(boolean https) {
		for (int i = (fbs.size() - 1); i >= 0; i--) {
			FallbackEntry entry = fbs.get(i);

			// With https set, entries reporting isHttps are dropped; otherwise every entry not
			// reporting isTcp is dropped.
			if (https) {
				if (entry.isHttps()) {
					fbs.remove(i);
				}
			} else {
				if (!entry.isTcp()) {
					fbs.remove(i);
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(host + "\n");

		for (FallbackEntry entry : fbs) {
			builder.append(entry);
		}

		return builder.toString();
	}
}
