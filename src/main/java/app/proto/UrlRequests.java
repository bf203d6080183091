package app.proto;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class UrlRequests {

	/**
	 * Plain GET; the type code 1 is what estimateRequestSize checks for.
	 */
	public static class GetRequest extends RequestType {

		public GetRequest() {
			super(1);
		}

		@Override
		public String doRequest(Context context, String url, List<NameValue> params) throws MalformedURLException {
			URL _url = null;

			// Null params leave the URL untouched; otherwise each pair is appended as an encoded
			// query parameter, so duplicate names repeat.
			if (params == null) {
				_url = new URL(url);
			} else {
				Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
				for (NameValue param : params) {
					uriBuilder.appendQueryParameter(param.getName(), param.getValue());
				}

				_url = new URL(uriBuilder.toString());
			}

			return NetUtils.getContent(context, _url);
		}
	}

	/**
	 * Estimate traffic for GET request according to url and response body
	 * 
	 * @param url
	 *            the url address
	 * @param response
	 *            the response body
	 * @return get request traffic
	 */
	public static int estimateSize(int url, int response) {
		// Example: url 50, response 2000 gives 1080 + 2000 + (2243 / 1448) * 132 + 50 = 1080 +
		// 2000 + 132 + 50 = 3262.
		return 1080 + response + ((response + 243) / 1448) * 132 + url;
	}

	/**
	 * Estimate traffic for POST request according to url, body and response
	 * 
	 * @param url
	 *            the url address
	 * @param entity
	 *            the http request body
	 * @param response
	 *            the response body
	 * @return post request traffic
	 */
	public static int estimateSize(int url, int entity, int response) {
		// Example: url 50, entity 1300, response 100 gives 1011 + 1300 + 100 + (1500 / 1448) * 132
		// + 50 = 2593.
		return 1011 + entity + response + ((entity + 200) / 1448) * 132 + url;
	}

	/**
	 * Counts characters, not bytes, then doubles them; null or empty names and values add nothing,
	 * and a null list throws.
	 */
	public static int totalLength(List<NameValue> params) {
		int length = 0;

		for (NameValue param : params) {
			if (!TextUtils.isEmpty(param.getName())) {
				length += param.getName().length();
			}

			if (!TextUtils.isEmpty(param.getValue())) {
				length += param.getValue().length();
			}
		}

		return 2 * length;
	}

	/**
	 * Null or empty input returns 0; UTF-8 is always supported, so the final return is only
	 * reached on that path.
	 */
	public static int utf8Length(String s) {
		if (TextUtils.isEmpty(s)) {
			return 0;
		}

		try {
			return s.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException e) {
			// impossible
		}
		return 0;
	}

	/**
	 * Returns -1 for any type code other than 1 or 2.
	 */
	public static int estimateRequestSize(RequestType requestType, String url, List<NameValue> params, String response) {
		if (requestType.getType() == 1) {
			return estimateSize(url.length(), utf8Length(response));
		} else if (requestType.getType() == 2) {
			int entity = totalLength(params);
			return estimateSize(url.length(), entity, utf8Length(response));
		}

		return -1;
	}

	public static String get(Context context, String url, List<NameValue> params) {
		return fetch(context, url, params, new GetRequest(), true);
	}

	/**
	 * Tries fallback URLs first, then the original URL once at the end if it is not already
	 * listed; returns null when offline or every attempt fails.
	 */
	public static String fetch(Context context, String url, List<NameValue> params, RequestType requestType,
			boolean withFB) {
		String res = null;

		if (!NetUtils.isNetworkAvailable(context)) {
			return res;
		}

		try {
			ArrayList<String> urls = new ArrayList<String>();
			FallbackEntry fb = null;
			if (withFB && null != (fb = ClientConfig.getInstance().findEntry(url))) {
				urls = fb.getUrls(url);
			}

			if (!urls.contains(url)) {
				urls.add(url);
			}

			for (String u : urls) {
				ArrayList<NameValue> _params = null;
				if (params != null) {
					// Each attempt gets its own copy of the params so one request type cannot
					// alter what the next URL receives.
					_params = new ArrayList<NameValue>(params);
				}
				long start = System.currentTimeMillis();
				int netTraffic = 0;

				try {
					if (!requestType.canRequest(context, u, _params)) {
						// A refusal from canRequest stops all remaining URLs, not just this one.
						break;
					}

					res = requestType.doRequest(context, u, _params);
				} catch (IOException e) {
					// need to try the next
					if (fb != null) {
						netTraffic = estimateRequestSize(requestType, u, _params, res);
						fb.recordFailure(u, System.currentTimeMillis() - start, netTraffic, e);
					}
					e.printStackTrace();
					continue;
				}

				// An empty response counts as a failure and moves on to the next URL, like an
				// IOException.
				if (!TextUtils.isEmpty(res)) {
					// Success
					if (fb != null) {
						netTraffic = estimateRequestSize(requestType, u, _params, res);
						fb.recordSuccess(u, System.currentTimeMillis() - start, netTraffic);
					}

					return res;
				}

				// need to try next
				if (fb != null) {
					netTraffic = estimateRequestSize(requestType, u, _params, res);
					fb.recordFailure(u, System.currentTimeMillis() - start, netTraffic, null);
				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return res;
	}
}
