/*
 * Bridges the VPN service and the Tunnel object. It reads the JSON config from the start intent
 * and asks the tunnel to set up routing with optional DNS servers. It also answers the tunnel's
 * host queries from that same config. When the tunnel reports the VPN is established, it adds the
 * files path, the first system DNS server and the service's loopback port to the config and hands
 * it to the native layer. It then runs the tunnel on a worker thread that blocks on a latch until
 * onDestroy counts it down.
 */
package com.zx.a2_quickfox.tunnelvpn.VpnTunnel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.util.Log;

import com.zx.a2_quickfox.tunnelvpn.Common.JsonParser;
import com.zx.a2_quickfox.tunnelvpn.QuickFoxJni.QuickFoxJni;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TunnelManager implements Tunnel.HostService {

    private static final String TAG = "TunnelVpnService";
    private final TunnelVpnService m_parentService;
    private final Tunnel m_tunnel;
    private JSONObject m_config_obj;
    /**
     * Created with a count of 1 for each start, so a single countDown releases the waiting worker
     * thread.
     */
    private CountDownLatch m_tunnelThreadStopSignal;
    /**
     * Non-null means a worker thread has been started and not yet stopped, which makes startTunnel
     * run at most once per start/stop cycle.
     */
    private Thread m_tunnelThread;

    public TunnelManager(TunnelVpnService parentService) {
        Log.e(TAG, "TunnelManager");
        m_parentService = parentService;
        m_tunnel = Tunnel.newTunnel(this);
    }

    //获取主DNS服务器
    private String getLocalDNS() {
        // Scans networks in getAllNetworks order and returns the first DNS server of the first
        // network that has link properties. It reports that server to the native layer first.
        // Networks are not filtered by type or active state.
        ConnectivityManager connectivityManager = (ConnectivityManager) m_parentService.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties != null) {
                for (InetAddress dns : linkProperties.getDnsServers()) {
                    QuickFoxJni.GetInfo("DNS server:" + dns.getHostAddress());
                    return dns.getHostAddress();
                }
            }

        }
        // Fallback when no network lists any DNS server; the caller stores it in local_dns
        // unchanged.
        return "";
    }


    public boolean onManagerStart(Intent intent) {
        Log.e(TAG, "onManagerStart");
        String config_str = intent.getStringExtra(TunnelVpnService.JSON_CONFIG);
        if (config_str == null) {
            Log.e(TAG, "onManagerStart config json empty");
            return false;
        }
        // The parse result is checked only after routing has been attempted. The return value
        // tells the service whether a non-empty object was parsed.
        m_config_obj = JsonParser.parseString(config_str);

        onStartTunnel();

        if (m_config_obj == null || m_config_obj.length() <= 0) return false;
        return true;
    }


    public void onStartTunnel() {

        try {
            JSONObject ext_obj = JsonParser.getObject(m_config_obj, "ext_tools");
            // Stays null when ext_tools or its dns_set entry is absent or null, and startRouting
            // then receives null.
            ArrayList dns_list = null;
            if (ext_obj != null && !ext_obj.isNull("dns_set")) {
                JSONArray dns_arry = ext_obj.getJSONArray("dns_set");
                // The dns_set array is flattened to a string and parsed back into a list by the
                // JsonParser helpers.
                dns_list = JsonParser.parseToArray(JsonParser.parseArrayToString(dns_arry, ""));
            }

            // A nonzero result is only logged; the service keeps running.
            if (m_tunnel.startRouting(dns_list) != 0) {
                Log.e(TAG, "startRouting failed");
            }
        } catch (Tunnel.Exception | JSONException e) {
            Log.e(TAG, "startRouting Exception:" + e);
            // Errors are reported to the app under code 1001 with ext "0" and are not rethrown.
            m_parentService.dispatchBroadcast("error:" + e, 1001, "0");
        }
    }

    @Override
    public boolean getGoogleDNS() {
        return JsonParser.getBoolean(m_config_obj, "google_dns", false);
    }

    @Override
    public String getAppName() {
        return "QuickFox";
    }

    @Override
    public ArrayList<String> getPacketNameList() {
        // A fresh list is built on every call from app_list.list, so later config changes are
        // picked up.
        ArrayList<String> packetList = new ArrayList<>();

        if (!packetList.isEmpty()) return packetList;

        JSONObject app_list = JsonParser.getObject(m_config_obj, "app_list");
        JSONArray packet_array = JsonParser.getJSONArray(app_list, "list");

        // A missing app_list or list yields an empty result; entries that cannot be read as
        // strings are logged and skipped.
        for (int i = 0; packet_array != null && i < packet_array.length(); i++) {
            try {
                String pkt = packet_array.getString(i);
                packetList.add(pkt);
                Log.e(TAG, "add packet:" + pkt);
            } catch (JSONException e) {
                Log.e(TAG, "getPacketNameList:" + e);
            }
        }
        return packetList;
    }

    @Override
    public int getAppListType() {
        JSONObject app_list = JsonParser.getObject(m_config_obj, "app_list");
        // Defaults to 0 when app_list or its filter field is missing.
        return JsonParser.getInt(app_list, "filter", 0);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onVpnEstablished() {
        Log.e(TAG, "onVpnEstablished");
        startTunnel();
    }

    private synchronized void startTunnel() {
        if (m_tunnelThread != null) {
            return;
        }

        // Edits the shared config in place before sending it to native code. If a put fails, it is
        // logged and SetConfig still receives whatever was added.
        m_config_obj.remove("application_list");
        try {
            m_config_obj.put("app_path", getContext().getFilesDir().getAbsolutePath());
            m_config_obj.put("local_dns", getLocalDNS());
            // localPort is written by the service's UdpReceiver thread once its socket binds;
            // until then it holds the int default 0.
            m_config_obj.put("local_port", m_parentService.localPort);
        } catch (JSONException e) {
            Log.e(TAG, "json error:" + e);
        }
        String config_str = JsonParser.objectToString(m_config_obj);
        Log.e(TAG, "json:" + config_str.length());
        // The native layer gets the config before the worker thread starts.
        QuickFoxJni.SetConfig(config_str);

        m_tunnelThreadStopSignal = new CountDownLatch(1);

        m_tunnelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runTunnel();
            }
        });
        m_tunnelThread.start();
    }

    private void runTunnel() {
        // Kept in a local because onDestroy nulls the field while this thread may still be
        // waiting.
        final CountDownLatch stopSignal = m_tunnelThreadStopSignal;
        try {
            // When tunneling cannot start, code 11007 is broadcast and the method returns early;
            // the finally block still stops the tunnel.
            if (!m_tunnel.startTunneling()) {
                Log.e(TAG, "application is not prepared or revoked");
                m_parentService.dispatchBroadcast("application is not prepared or revoked", 11007, "0");
                return;
            }

            try {
                if (stopSignal != null) {
                    stopSignal.await();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and falls through to stop the tunnel.
                Thread.currentThread().interrupt();
            }
        } finally {
            // Runs on every exit path: normal release, early failure or interruption.
            m_tunnel.stop();
        }
    }

    private void signalStopService() {
        if (m_tunnelThreadStopSignal != null) {
            Log.e(TAG, "signalStopService");
            // Releases the worker's await; further calls on a latch already at zero have no
            // effect.
            m_tunnelThreadStopSignal.countDown();
        }
    }

    @Override
    public Context getContext() {
        return m_parentService;
    }

    @Override
    public VpnService getVpnService() {
        return m_parentService;
    }

    @Override
    public VpnService.Builder newVpnServiceBuilder() {
        return m_parentService.newBuilder();
    }

    @Override
    public void onTunnelConnected() {
        Log.e(TAG, "onTunnelConnected");
    }

    @Override
    public void dispatchBroadcast(String data, int tag) {
        // The ext value is always "0" for tunnel-originated broadcasts.
        m_parentService.dispatchBroadcast(data, tag, "0");
    }

    @Override
    public void onDiagnosticMessage(final String message) {
        Log.e(TAG, message);
    }

    public void onDestroy() {
        if (m_tunnelThread == null) {
            /* Already stopped */
            return;
        }
        /* Signal the tunnel thread to stop without waiting for it to exit. */
        signalStopService();
        // Does not join the worker; tunnel.stop runs later on that thread. Clearing both fields
        // lets a later startTunnel create a new thread.
        m_tunnelThreadStopSignal = null;
        m_tunnelThread = null;
    }
}
