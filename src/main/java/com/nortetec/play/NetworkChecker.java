/*
 * Records a session's connection history for one report: onConnected stamps the connect time and
 * network type and empties the reconnect lists, each onReconnectError appends a timestamped code
 * and the network type, and onDisconnected overwrites the last disconnect. getDisconnectErrorCode
 * returns the stored code, but for one code, when a trace URL is set, it first POSTs the JSON
 * report there and substitutes another code if the post fails.
 */
package com.nortetec.play;

import control.LinkState;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.net.NetworkUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkChecker {

    private LinkState linkState;

    /**
     * Produces the timestamps for the connect time, each reconnect entry, the disconnect info and
     * the report time.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private String padCode = "";

    private String token = "";

    private String userId = "";

    private String controlAddress = "";

    private String connectedTime = "";

    private String networkType = "";

    // 重连异常时记录“时间,异常码”以及当时的网络类型
    private CopyOnWriteArrayList<String> reconnectErrorCodes = new CopyOnWriteArrayList<>();
    /**
     * Appended together with reconnectErrorCodes, so index i in both lists describes the same
     * reconnect error.
     */
    private CopyOnWriteArrayList<String> reconnectNetworkTypes = new CopyOnWriteArrayList<>();

    /**
     * Kept as a number for getDisconnectErrorCode, while disconnectInfo holds the same code with
     * its time for the report.
     */
    private int disconnectErrorCode = 0;

    // 断开连接时更新断开连接的时间以及异常码
    private String disconnectInfo = "";
    private String disconnectNetworkType = "";

    private String traceUrl = "";


    public NetworkChecker(LinkState linkState) {
        this.linkState = linkState;
    }

    public void setControlAddress(String address) {
        controlAddress = address;
    }

    public void setPadCode(String code) {
        padCode = code;
    }

    public LinkState getLinkState() {
        return linkState;
    }

    public void clearController() {
        linkState = null;
    }

    public void setUserId(String id) {
        userId = id;
    }

    // 记录连接时间和连接时的网络状态，同时清空数据
    public void onConnected() {
        connectedTime = timeFormat.format(new Date());
        networkType = NetworkUtil.getNetworkType();
        reconnectErrorCodes.clear();
        reconnectNetworkTypes.clear();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTraceUrl(String traceUrl) {
        this.traceUrl = traceUrl;
    }

    /**
     * Numbers reconnect entries from 1: two recorded errors produce reconnectErrorCode_1,
     * reconnectNetworkType_1, reconnectErrorCode_2 and reconnectNetworkType_2. The
     * disconnectErrorCode key carries the time-and-code string, not the bare number.
     */
    private String buildReport() {
        String reportTime = timeFormat.format(new Date());
        try {
            JSONObject data = new JSONObject();
            data.put("optype", "NetworkCheck");
            data.put("padcode", padCode);
            data.put("token", token);
            data.put("userid", userId);
            data.put("controlAddr", controlAddress);
            data.put("connectedTime", connectedTime);
            data.put("connectedNetworkType", networkType);
            for (int i = 0; i < reconnectErrorCodes.size(); i++) {
                int id = i + 1;
                String reconnectErrorCodeKey = "reconnectErrorCode_" + id;
                String reconnectNetworkTypeKey = "reconnectNetworkType_" + id;
                String errorValue = reconnectErrorCodes.get(i);
                String networkValue = reconnectNetworkTypes.get(i);
                data.put(reconnectErrorCodeKey, errorValue);
                data.put(reconnectNetworkTypeKey, networkValue);
            }
            data.put("disconnectErrorCode", disconnectInfo);
            data.put("disconnectNetworkType", disconnectNetworkType);
            data.put("reportTime", reportTime);
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Runs synchronously with a 3 s connect and 4 s read timeout, so Android needs it off the main
     * thread; true only for HTTP 200, while any other status or any exception gives false.
     */
    private boolean checkTraceServer() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(traceUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(4000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            DataOutputStream
                os =
                new DataOutputStream(connection.getOutputStream());
            os.writeBytes(buildReport());
            os.flush();
            os.close();

            StringBuilder body = new StringBuilder();
            StringBuilder errorBody = new StringBuilder();
            Log.d("result", "result_code=code:" + connection.getResponseCode());

            if (connection.getResponseCode() == 200) {
                SWLog.i("SWNetworkCheck", "net test success");
                return true;
            } else {
                // The error body is read only to log it; the result is false whatever it contains.
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    errorBody.append(line);
                }
                in.close();
                Log.d("result_err", "result_err=" + errorBody.toString());
                Log.d("result", "result=" + body.toString());

                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            SWLog.i("SWNetworkCheck", "traceServer:" + traceUrl);
            SWLog.i("SWNetworkCheck", e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return false;
    }

    // 记录重连异常的时间、异常码和当时的网络类型
    public void onReconnectError(int reason, int errorCode) {
        String reportTime = timeFormat.format(new Date());
        // The entry is the formatted time, a comma, then the code, the same layout as
        // disconnectInfo.
        String errorCodeReason = reportTime + "," + errorCode;
        reconnectErrorCodes.add(errorCodeReason);
        reconnectNetworkTypes.add(NetworkUtil.getNetworkType());
    }

    public void onDisconnected(int errorCode) {
        String reportTime = timeFormat.format(new Date());
        // Overwrites the previous disconnect, so only the latest one is kept and reported.
        disconnectErrorCode = errorCode;
        String errorCodeReason = reportTime + "," + errorCode;
        disconnectInfo = errorCodeReason;
        disconnectNetworkType = NetworkUtil.getNetworkType();
    }

    /**
     * Example: with 262254 stored and a non-empty traceUrl, a failed post returns 10008 and a
     * successful one returns 262254; any other stored code is returned without a request. Blocks
     * for as long as the post takes.
     */
    public int getDisconnectErrorCode() {
        int code = disconnectErrorCode;
        if (disconnectErrorCode == 262254
            && !TextUtils.isEmpty(traceUrl)) {
            if (!checkTraceServer()) {
                code = 10008;
            }
        }
        return code;
    }
}
