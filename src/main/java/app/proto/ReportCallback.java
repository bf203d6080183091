package app.proto;

import android.content.Context;

/**
 * Receives the outcome of sending one report, with its category and data.
 */
public interface ReportCallback {

	public void onFailure(Context context, String category, String data);

	public void onSuccess(Context context, String category, String data);
}
