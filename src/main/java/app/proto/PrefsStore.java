package app.proto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The singleton keeps the context from the first getInstance call; later contexts are ignored.
 */
public class PrefsStore {
	public static volatile PrefsStore instance = null;

	public Context context;

	public PrefsStore(Context context) {
		this.context = context;
	}

	/**
	 * Double-checked locking relies on instance being volatile so a partly built object is never
	 * seen.
	 */
	public static PrefsStore getInstance(Context ctx) {
		if (instance == null) {
			synchronized (PrefsStore.class) {
				if (instance == null) {
					instance = new PrefsStore(ctx);
				}
			}
		}
		return instance;
	}

	/**
	 * Any failure while reading returns the default instead of throwing.
	 */
	public synchronized long getLong(String spName, String key, long defValue) {
		try {
			// MODE_MULTI_PROCESS lets values written by another process be picked up when the
			// preferences are opened.
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
			return sp.getLong(key, defValue);
		} catch (Throwable ignore) {
		}

		return defValue;
	}

	public synchronized String getString(String spName, String key, String defValue) {
		try {
			final SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
			return prefs.getString(key, defValue);
		} catch (Throwable ignore) {
		}
		return defValue;
	}

	public synchronized void putLong(String spName, String key, long value) {
		final SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}

	public synchronized void putString(String spName, String key, String value) {
		final SharedPreferences prefs = context.getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
