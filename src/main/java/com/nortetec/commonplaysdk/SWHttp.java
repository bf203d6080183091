/*
 * Sends signed JSON POST requests to a cloud device service on background threads and hands the
 * outcome to a callback. Each public entry point builds a JSON parameter object, has a UrlSigner
 * produce the signed URL and encrypted body from the SWSign credentials, and starts a
 * RequestThread, which calls the blocking request method and then the listener. Results use 0 for
 * HTTP 200, the HTTP status for other replies and ERROR_EXCEPTION for thrown errors. The connect
 * calls share the process-wide UUID held by CommonUtils, and createConnectParam reads it, so those
 * calls reset and store it first.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.http.UrlValidator;
import com.nortetec.base.util.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SWHttp {
  private static final String TAG = "SWHttp";
  /**
   * Reported as Result.result when the request throws before a response is read, with the
   * exception text as content; being negative, it can't clash with 0 or an HTTP status.
   */
  public static final int ERROR_EXCEPTION = -100;

  /**
   * Outcome of one request: result is 0 for HTTP 200, the HTTP status code otherwise, or
   * ERROR_EXCEPTION; content holds the response body, the error body or the exception text.
   */
  public static class Result {
    public int result = 0;
    public String content = "";
  }

  /**
   * Supplies the per-call endpoint URLs and the credentials that UrlSigner.signUrl uses for the
   * app key, auth version, MD5 secret and triple-DES key.
   */
  public interface SWSign {
    String getAppListURL();

    String getDevicesListURL();

    String getConnectURL();

    String getDisconnectURL();

    String getAuthVer();

    String getAppSecret();

    String getAppKey();

    String getDesKey();
  }

  /**
   * For requests run by RequestThread this is called on that background thread, not on the thread
   * that started the request.
   */
  public interface OnResponseListener {
    void onResponse(int result, String content);
  }

  /**
   * Runs one request off the caller's thread; start() must be called to send it, and cancel() only
   * stops the callback, not the network call.
   */
  public static class RequestThread extends Thread {
    /**
     * Guards isCancel; a zero-length array serves only as a lock object.
     */
    private final byte[] lock = new byte[0];

    private final UrlSigner urlSigner;
    private final OnResponseListener listener;
    private final int timeout;
    /**
     * Written by cancel() and read in run(), both under lock.
     */
    private boolean isCancel = false;

    public RequestThread(UrlSigner urlSigner, int timeout, OnResponseListener listener) {
      this.urlSigner = urlSigner;
      this.listener = listener;
      this.timeout = timeout;
    }

    /**
     * Because run() delivers under the same lock, a cancel() that arrives while the listener is
     * running waits for it to return, and one that arrives earlier suppresses delivery.
     */
    public void cancel() {
      synchronized(lock) {
        isCancel = true;
      }
    }

    @Override
    public void run() {
      // Blocks until the response arrives, the timeout passes or an error occurs; a null result
      // (null signer or invalid URL) means the listener is never called.
      Result result = request(urlSigner, timeout);
      synchronized(lock) {
        if (!isCancel && null != result && null != listener) {
          listener.onResponse(result.result, result.content);
        }
      }
    }
  }

  /**
   * Performs one blocking POST using the signer's URL, optional access token and body, returning
   * null without sending when the signer is null or its URL fails UrlValidator. The same timeout,
   * in milliseconds, applies to connecting and to reading.
   */
  public static Result request(UrlSigner urlSigner, int timeout) {
    if (null == urlSigner) {
      return null;
    }
    if (!UrlValidator.isValidUrl(urlSigner.getUrl())) {
      return null;
    }
    Result result = new Result();
    HttpURLConnection connection = null;
    try {
      URL url = new URL(urlSigner.getUrl());
      connection = (HttpURLConnection) url.openConnection();
      // Redirects are not followed, so a 3xx reply is handled as a non-200 status rather than
      // fetched from its new location.
      connection.setInstanceFollowRedirects(false);
      // 设置请求的方式
      connection.setRequestMethod("POST");
      // 设置超时的时间
      connection.setReadTimeout(timeout);
      connection.setConnectTimeout(timeout);

      // 设置是否向httpUrlConnection输出，post 请求参数要放在http正文内，因此需要设为true
      connection.setDoOutput(true);
      // 设置是否从httpUrlConnection读入，默认情况下是true
      connection.setDoInput(true);
      connection.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
      connection.setRequestProperty("Charset", "UTF-8");
      connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
      // The token header is added only when the signer holds a non-empty token.
      if (!TextUtils.isEmpty(urlSigner.getAccessToken())) {
        connection.setRequestProperty("MCI-ACCESS-TOKEN", urlSigner.getAccessToken());
      }
      connection.setRequestProperty("accept", "application/json");

      String strParams = urlSigner.getBody();

      // A null or blank body sends the POST without content; the length header counts the bytes
      // from getBytes(), which uses the platform default charset.
      if (null != strParams && !"".equals(strParams.trim())) {
        // 获取URLConnection对象对应的输出流
        byte[] binParams = strParams.getBytes();
        connection.setRequestProperty("Content-Length", String.valueOf(binParams.length));
        // Getting the output stream connects, so every request property must be set before this
        // point.
        OutputStream out = connection.getOutputStream();
        out.write(binParams);
        out.flush();
        out.close();
      }

      // 获取响应结果码，码值的意思如http状态码
      int code = connection.getResponseCode();

      // Only 200 counts as success and is mapped to 0; any other status, e.g. 404, is returned as
      // 404 together with the server's error body.
      if (HttpURLConnection.HTTP_OK == code) {
        result.result = 0;
        result.content = responseToString(connection.getInputStream());
      } else {
        result.result = code;
        result.content = responseToString(connection.getErrorStream());
      }
    } catch (Exception e) {
      // 打印异常信息
      e.printStackTrace();
      // Any connection, timeout or stream failure ends here and yields ERROR_EXCEPTION with the
      // exception text as content.
      result.result = ERROR_EXCEPTION;
      result.content = e.toString();
      SWLog.e(TAG, "request, failed:(" + result.result + "), " + result.content);
    }
    return result;
  }

  /**
   * Reads the stream as lines in the default charset and joins them without separators, so a body
   * "a\nb" becomes "ab"; on a read error it returns what was read so far, and it always closes the
   * reader, the wrapper and the stream.
   */
  private static String responseToString(InputStream in) {
    InputStreamReader inputStreamReader = new InputStreamReader(in);
    BufferedReader reader = new BufferedReader(inputStreamReader);
    StringBuilder strBuilder = new StringBuilder();
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        strBuilder.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        reader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        inputStreamReader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        in.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return strBuilder.toString();
  }

  /**
   * Builds the connect request JSON. The uuid field comes from CommonUtils.getUUID(), so the
   * caller must store the UUID first. padCode is omitted when null, groupId when not positive, and
   * autoIP is "on" or "off" per useProxy. A non-empty packageName is sent in place of appId;
   * otherwise appId is sent unless it is -1. JSON errors are printed and whatever was added is
   * still returned.
   */
  private static String createConnectParam(String padCode, int onlineTime, int groupId, int appId, String uuid,
                                           int reserveImg, String packageName, boolean useProxy) {
    JSONObject params = new JSONObject();
    try {
      if (padCode != null) {
        params.put("padCode", padCode);
      }
      // 用户id
      params.put("uuid", CommonUtils.getUUID());
      // 设备类型
      params.put("padType", "0");
      // 在线时长
      params.put("onlineTime", onlineTime);
      // 分组id
      if (groupId > 0) {
        params.put("groupId", groupId);
      }
      if (useProxy) {
        //使用http代理连接
        params.put("autoIP", "on");
      } else {
        params.put("autoIP", "off");
      }

      if (TextUtils.isEmpty(packageName)) {
        // 包id
        if (appId != -1) {
          params.put("appId", appId);
        }
      } else {
        params.put("packageName", packageName);
      }
      params.put("reserveImg", reserveImg);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return params.toString();
  }

  /**
   * Builds the disconnect JSON: padCode only when non-empty, the stored UUID, and appId only when
   * zero or positive, so -1 is left out.
   */
  private static String createDisconnectParam(String padCode, int appId, String packageName) {
    JSONObject params = new JSONObject();
    try {
      if (!TextUtils.isEmpty(padCode)) {
        // 实例唯一Id
        params.put("padCode", padCode);
      }
      // 用户id
      params.put("uuid", CommonUtils.getUUID());
      if (appId >= 0) {
        // 包Id
        params.put("appId", appId);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return params.toString();
  }

  /**
   * Requests the app list with an empty JSON object as the signed body and returns the started
   * thread so the caller can cancel the callback; a null listener sends nothing.
   */
  public static RequestThread appListRequest(SWSign sign, int timeout, OnResponseListener listener) {
    if (null == listener) {
      return null;
    }
    UrlSigner signer = new UrlSigner();
    signer.signUrl(sign.getAppListURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(),
                   "{}");
    RequestThread requestThread = new RequestThread(signer, timeout, listener);
    requestThread.start();
    return requestThread;
  }

  /**
   * Requests one page of devices; size is sent as rows and groupId only when positive. No thread
   * is returned, so this callback can't be cancelled, and a null listener or JSON error returns
   * without calling back.
   */
  public static void devicesListRequest(SWSign sign, int timeout, int page, int size, int groupId,
                                        OnResponseListener listener) {
    if (null == listener) {
      return;
    }

    // 查询参数
    JSONObject params = new JSONObject();

    try {
      // 查询的页码
      params.put("page", page);
      // 查询的数据条数
      params.put("rows", size);
      if (groupId > 0) {
        // 分组Id
        params.put("groupId", groupId);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      return;
    }

    UrlSigner signer = new UrlSigner();
    signer.signUrl(sign.getDevicesListURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(),
                   params.toString());
    RequestThread requestThread = new RequestThread(signer, timeout, listener);
    requestThread.start();
  }

  /**
   * Connects by numeric app id; packageName is passed as null so appId is the field sent.
   */
  public static RequestThread connectRequest(SWSign sign, String padCode, int onlineTime, int groupId, int appId,
                                             String uuid, int reserveImg, int timeout, boolean useProxy,
                                             OnResponseListener listener) {
    return connectRequest(sign, padCode, onlineTime, groupId, appId, null, uuid, reserveImg, timeout, useProxy,
                          listener);
  }

  /**
   * Connects by package name; appId is passed as -1 so it is dropped if packageName turns out
   * empty.
   */
  public static RequestThread connectRequest(SWSign sign, String padCode, int onlineTime, int groupId,
                                             String packageName, String uuid, int reserveImg, int timeout,
                                             boolean useProxy, OnResponseListener listener) {
    return connectRequest(sign, padCode, onlineTime, groupId, -1, packageName, uuid, reserveImg, timeout, useProxy,
                          listener);
  }

  /**
   * Shared connect path: clears the stored UUID, then stores the trimmed uuid, which
   * createConnectParam reads when building the body. A null or blank uuid is reported at once on
   * the caller's thread with code 20006, and null is returned without starting a thread.
   */
  private static RequestThread connectRequest(SWSign sign, String padCode, int onlineTime, int groupId, int appId,
                                              String packageName, String uuid, int reserveImg, int timeout,
                                              boolean useProxy, final OnResponseListener listener) {
    if (null == listener) {
      return null;
    }

    CommonUtils.setUUID(null, true);
    if (uuid != null) {
      uuid = uuid.trim();
      if (!TextUtils.isEmpty(uuid)) {
        CommonUtils.setUUID(uuid, true);
      } else {
        CommonUtils.setUUID(null, true);
        listener.onResponse(20006, "uuid 不能为空！！");
        return null;
      }
    } else {
      CommonUtils.setUUID(null, true);
      listener.onResponse(20006, "uuid 不能为空！！");
      return null;
    }

    String params = createConnectParam(padCode, onlineTime, groupId, appId, uuid, reserveImg, packageName, useProxy);

    UrlSigner signer = new UrlSigner();

    // Forwards every response to the caller's listener unchanged; a 0 result is then also parsed
    // as SWPlayInfo.
    OnResponseListener onResponseListener = new OnResponseListener() {
      @Override
      public void onResponse(int result, String content) {
        listener.onResponse(result, content);
        if (result == 0) {
          SWPlayInfo playInfo = SWPlayInfo.parse(content);
          if (playInfo != null) {
            int resultCode = playInfo.getResultCode();
          }
        }
      }
    };

    signer.signUrl(sign.getConnectURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(),
                   params);

    RequestThread requestThread = new RequestThread(signer, timeout, onResponseListener);
    requestThread.start();
    return requestThread;
  }

  /**
   * Sends the disconnect request with a fixed 10000 ms timeout and discards the response, so the
   * caller learns nothing of its outcome.
   */
  public static void disconnectRequest(SWSign sign, String padCode, int appId, String packageName) {
    UrlSigner signer = new UrlSigner();
    String disconnectParams = createDisconnectParam(padCode, appId, packageName);
    signer.signUrl(sign.getDisconnectURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(),
                   disconnectParams);
    RequestThread requestThread = new RequestThread(signer, 10000, new OnResponseListener() {
      @Override
      public void onResponse(int result, String content) {
      }
    });
    requestThread.start();
  }

  public static void saasLogin(SaasCredential saasCredential, PlayMCISdkManager.OnResponseListener listener) {
    saasCredential.getAccessToken();
    throw null;
  }

  public static void handlerSaasNetwork(SaasCredential saasCredential, int timeout,
                                        PlayMCISdkManager.OnResponseListener listener) {
    new JSONObject();
    saasCredential.getUserId();
    throw null;
  }

  /**
   * Requests a page of simulated phone info; it returns silently, without calling back, when the
   * listener, the API object or its SWSign is null or the JSON fails.
   */
  public static void simulatePhoneInfo(MCIPaasApi _MCIPaasApi, int connectTimeout, int page, int rows,
                                       OnResponseListener listener) {
    if (null == listener) {
      return;
    }
    if (_MCIPaasApi == null) {
      return;
    }
    SWSign sign = _MCIPaasApi.getSwSign();
    if (sign == null) {
      return;
    }

    // 查询参数
    JSONObject params = new JSONObject();

    try {
      // 查询的页码
      params.put("page", page);
      // 查询的数据条数
      params.put("rows", rows);
    } catch (JSONException e) {
      e.printStackTrace();
      return;
    }

    UrlSigner signer = new UrlSigner();
    String simulatePhoneInfoURl = _MCIPaasApi.getSimulatePhoneInfoURl();
    // When hasHttpHead reports false for the configured URL, the API host is put in front of it.
    if (!_MCIPaasApi.hasHttpHead(_MCIPaasApi.getSimulatePhoneInfoURl())) {
      simulatePhoneInfoURl = _MCIPaasApi.getHost() + simulatePhoneInfoURl;
    }

    // The auth version comes from the API object, while key, secret and DES key come from its
    // SWSign.
    signer.signUrl(simulatePhoneInfoURl, sign.getAppKey(), _MCIPaasApi.getAuthVer(), sign.getAppSecret(),
                   sign.getDesKey(), params.toString());
    RequestThread requestThread = new RequestThread(signer, connectTimeout, listener);
    requestThread.start();
  }

  /**
   * Posts requestBody to saasConnectUrl as given, without signing or encryption; if the URL fails
   * validation the thread ends without calling the listener.
   */
  public static RequestThread saasConnectRequest(String saasConnectUrl, String requestBody, int timeout,
                                                 final OnResponseListener listener) {
    if (null == listener) {
      return null;
    }

    UrlSigner signer = new UrlSigner();
    signer.setUrl(saasConnectUrl);
    signer.setBody(requestBody);

    RequestThread requestThread = new RequestThread(signer, timeout, listener);
    requestThread.start();
    return requestThread;
  }

  /**
   * Connects using a ConnectDevicesParams object, whose own timeout is used. The stored UUID is
   * cleared, the params are built and the UUID is read back; if it is null or blank the listener
   * gets code 20006 on the caller's thread and nothing is sent. No thread is returned.
   */
  public static void connectRequest(SWSign sign, ConnectDevicesParams connectDevicesParams,
                                    OnResponseListener listener) {
    if (sign == null || connectDevicesParams == null || listener == null) {
      return;
    }

    CommonUtils.setUUID(null, true);
    String params = connectDevicesParams.createConnectParams();
    CommonUtils.setUUID(params, false);
    String uuid = CommonUtils.getUUID();
    // Trimming is skipped for null, which isEmpty treats as empty.
    if (TextUtils.isEmpty(uuid == null ? uuid : uuid.trim())) {
      CommonUtils.setUUID(null, true);
      listener.onResponse(20006, "uuid 不能为空！！");
      return;
    }

    SWLog.d(7, "connectRequest params = " + params);
    UrlSigner signer = new UrlSigner();

    OnResponseListener onResponseListener = new OnResponseListener() {
      @Override
      public void onResponse(int result, String content) {
        listener.onResponse(result, content);
        if (result == 0) {
          SWPlayInfo playInfo = SWPlayInfo.parse(content);
          if (playInfo != null) {
            int resultCode = playInfo.getResultCode();
          }
        }
      }
    };

    signer.signUrl(sign.getConnectURL(), sign.getAppKey(), sign.getAuthVer(), sign.getAppSecret(), sign.getDesKey(),
                   params);

    RequestThread requestThread =
        new RequestThread(signer, connectDevicesParams.getConnectTimeout(), onResponseListener);
    requestThread.start();
  }
}
